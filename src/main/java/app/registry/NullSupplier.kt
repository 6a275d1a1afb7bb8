/*
 * Supplies a null Registry as a modifier-local default.
 */
package app.registry

object NullSupplier : () -> Registry? {
    override fun invoke(): Registry? {
        return null
    }
}
