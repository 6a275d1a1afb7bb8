package fiix.tech.shadows

import com.gainsight.px.mobile.GainsightPX
import com.squareup.picasso.Picasso
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter

/*
 * The Application sets these libraries' process-wide singletons once in onCreate, as a device's
 * process does once. Robolectric starts a new Application for every test in one JVM, so after each
 * test the singletons are cleared, as a new process would have them (robolectric.properties names
 * these shadows).
 */

private fun clearStatic(type: Class<*>, field: String) {
    type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
}

@Implements(Picasso::class)
class ShadowPicasso {
    companion object {
        @Resetter
        @JvmStatic
        fun reset() = clearStatic(Picasso::class.java, "singleton")
    }
}

@Implements(GainsightPX::class)
class ShadowGainsightPX {
    companion object {
        @Resetter
        @JvmStatic
        fun reset() = clearStatic(GainsightPX::class.java, "singleton")
    }
}
