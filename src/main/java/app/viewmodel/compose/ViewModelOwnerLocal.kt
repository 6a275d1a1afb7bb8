package app.viewmodel.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner

/**
 * Resolves the owner that view models should be scoped to in Compose. An explicitly provided owner
 * always wins over the one found on the view tree, so nested screens can scope view models to
 * something narrower than the hosting view.
 */
object ViewModelOwnerLocal {
    /**
     * CompositionLocal which provides [ViewModelStoreOwner].
     * It holds null unless a value has been provided; [getCurrent] then falls back to the
     * owner attached to [LocalView].
     */
    private val LocalViewModelStoreOwner = compositionLocalOf<ViewModelStoreOwner?> { null }

    /**
     * Provides [owner] as the value of [LocalViewModelStoreOwner].
     */
    fun provideOwner(owner: ViewModelStoreOwner): ProvidedValue<ViewModelStoreOwner?> =
        LocalViewModelStoreOwner.provides(owner)

    /**
     * Returns the [ViewModelStoreOwner] from the composition local or, if none was provided,
     * the one attached to the current view.
     */
    @Composable
    fun getCurrent() = LocalViewModelStoreOwner.current ?: LocalView.current.findViewTreeViewModelStoreOwner()
}
