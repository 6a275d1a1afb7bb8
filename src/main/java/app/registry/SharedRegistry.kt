/*
 * Declares a Compose modifier local for Registry, defaulting to null.
 */
package app.registry

import androidx.compose.ui.modifier.modifierLocalOf

object SharedRegistry {
    val registry = modifierLocalOf(NullSupplier)
}
