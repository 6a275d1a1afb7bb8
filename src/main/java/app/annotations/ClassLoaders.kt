/*
 * Looks up a class by name through this loader without initializing it, returning null when it is
 * not found.
 */
package app.annotations

fun ClassLoader.loadClassOrNull(fqName: String): Class<*>? =
    try {
        Class.forName(fqName, /* initialize = */ false, this)
    } catch (e: ClassNotFoundException) {
        null
    }
