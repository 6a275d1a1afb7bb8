package app.builtins

import Bd.C_2
import Bd.Z_2
import Bd.b_2
import Bd.e_2
import Bd.t_2
import Dd.G_2
import Zd.f_2
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations

class CloneFunctionDescriptor constructor(
    storageManager: oe.n_2,
    containingClass: e_2
) :

    ie.e_2(storageManager, containingClass) {

    /**
     * Returns a list of exactly one open function, named "clone".
     */
    override fun i(): List<G_2> =
        G_2.l1(
            l(),
            Annotations.EMPTY,
            cloneName,
            b_2.a_2.DECLARATION,
            Z_2.a
        ).apply {
            R0(
                null,
                this@CloneFunctionDescriptor.l().J0(),
                emptyList(),
                emptyList(),
                emptyList(),
                fe.c_2.j(this@CloneFunctionDescriptor.l()).i(),
                C_2.OPEN,
                t_2.c
            )
        }.let { listOf(it) }

    companion object {
        /**
         * Built once and shared by every instance.
         */
        val cloneName = f_2.i("clone")
    }
}
