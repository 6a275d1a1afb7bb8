package app.builtins

import Cd.c_2

class FallbackBuiltIns private constructor() :
    yd.g_2(oe.f_2("FallbackBuiltIns")) {

    override fun M(): c_2.a_2 {
        return c_2.a_2.a
    }

    init {
        f(true)
    }

    companion object {
        /**
         * The only instance, because the constructor is private.
         */
        val instance: yd.g_2 = FallbackBuiltIns()
    }
}
