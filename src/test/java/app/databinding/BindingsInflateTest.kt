/*
 * Inflates every view binding class in a fixed list by reflection and collects the failures rather
 * than stopping at the first, so one run reports every broken layout. The first test calls each
 * class's static three-argument inflate with no parent. The second inflates each class again and
 * calls its public no-argument getters that return views, recording those that return null. The
 * third checks one merge layout's binding against a real parent. All three share one lazily built
 * inflater from a resumed FragmentActivity, wrapped in a Material Components theme.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Each binding inflates its own layout and finds every view it looks up (bindings that are only
 * bound are reached through the layouts that include them).
 */
@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {
    /** An activity's inflater: the fragments that layouts name are made by its fragment manager. */
    private val inflater: LayoutInflater by lazy {
        // setup() takes the activity through create, start and resume, so fragments named in
        // layouts are added by a fragment manager that is ready to take them.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The clone carries a Material Components theme, because Material widgets throw when
        // inflated without one. The activity's own inflater is left as it was.
        host.layoutInflater.cloneInContext(
            ContextThemeWrapper(host, com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        )
    }

    @Test
    fun everyBindingInflatesItsLayout() {
        val failures = mutableListOf<String>()
        for (type in BINDINGS) {
            try {
                // The lookup asks for the primitive boolean type. A class without this exact
                // three-argument method makes getMethod throw NoSuchMethodException, and that
                // class is then recorded as a failure.
                val inflate = type.getMethod(
                    "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType,
                )
                // The receiver is null because inflate is static. A null parent with false builds
                // the root without attaching it anywhere.
                val binding = inflate.invoke(null, inflater, null, false) as ViewBinding
                assertNotNull(binding.root)
            } catch (e: Exception) {
                // Method.invoke wraps an exception thrown inside inflate in an
                // InvocationTargetException, so the cause is reported. A lookup or cast failure
                // has no cause and is reported as it is.
                failures += "${type.name}: ${e.cause ?: e}"
            }
        }
        // The joined list, one class per line, is the assertion message, and an empty list passes.
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }

    @Test
    fun everyViewABindingLooksUpOnCallIsInItsLayout() {
        val missing = mutableListOf<String>()
        for (type in BINDINGS) {
            // Inflated the same way. A class that fails here is already reported by the first
            // test, so it is skipped instead of being counted twice.
            val binding = try {
                type.getMethod(
                    "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType,
                ).invoke(null, inflater, null, false) as ViewBinding
            } catch (e: Exception) {
                continue
            }
            // declaredMethods holds only the methods the class itself declares, not inherited
            // ones. The public instance getters with no parameters that return a View or a subtype
            // are the lookups checked here. getRoot is left out because the first test already
            // checks it. A null result is recorded as Class.getter.
            type.declaredMethods
                .filter { it.name.startsWith("get") && it.name != "getRoot" && it.parameterCount == 0 }
                .filter { java.lang.reflect.Modifier.isPublic(it.modifiers) && !java.lang.reflect.Modifier.isStatic(it.modifiers) }
                .filter { android.view.View::class.java.isAssignableFrom(it.returnType) }
                .forEach { if (it.invoke(binding) == null) missing += "${type.name}.${it.name}" }
        }
        assertTrue(missing.joinToString("\n"), missing.isEmpty())
    }

    @Test
    fun mergeBindingAddsItsViewsToTheParent() {
        // The parent is made from the inflater's themed context, so the merged views share the
        // theme.
        val parent = FrameLayout(inflater.context)
        // This is the two-argument inflate, which takes a parent that must be given and attaches
        // the merged views to it.
        val binding = databinding.NetworkStatusBannerBinding.inflate(inflater, parent)
        // For this merge layout the binding's root is the parent itself, and the message view is a
        // direct child of that parent with nothing wrapped in between.
        assertSame(parent, binding.root)
        assertSame(parent, binding.message.parent)
    }

    private companion object {
        /**
         * Each listed class must offer the static inflate(LayoutInflater, ViewGroup, boolean), and
         * a binding added here comes under both reflective tests.
         */
        val BINDINGS: List<Class<out ViewBinding>> = listOf(
        app.binding.ScrollFormBinding::class.java,
        app.binding.StateListBinding::class.java,
        app.binding.StateListButtonsBinding::class.java,
        app.binding.StateListContainerBinding::class.java,
        app.binding.TextEditBinding::class.java,
        app.binding.ThreeTextBinding::class.java,
        app.binding2.ScreenBinding::class.java,
        app.databinding.CaptionBinding::class.java,
        app.databinding.ChipActionBinding::class.java,
        app.databinding.ChipFilterBinding::class.java,
        app.databinding.ChipItemBinding::class.java,
        app.databinding.DetailListBinding::class.java,
        app.databinding.FormFieldsBinding::class.java,
        app.databinding.FormScrollBinding::class.java,
        app.databinding.FragmentScreenBinding::class.java,
        app.databinding.IconTextBinding::class.java,
        app.databinding.ItemCheckBinding::class.java,
        app.databinding.ItemDetailBinding::class.java,
        app.databinding.ItemRowBinding::class.java,
        app.databinding.ListScreenBinding::class.java,
        app.databinding.PartsListBinding::class.java,
        app.databinding.ProfileItemBinding::class.java,
        app.databinding.RecyclerStateBinding::class.java,
        app.databinding.SectionsFormBinding::class.java,
        app.databinding.SingleTextBinding::class.java,
        app.databinding.TabPagerBinding::class.java,
        app.databinding.TextLabelBinding::class.java,
        app.databinding2.ActionCardBinding::class.java,
        app.databinding2.AssigneeItemBinding::class.java,
        app.databinding2.CardBinding::class.java,
        app.databinding2.ComposePanelBinding::class.java,
        app.databinding2.DetailScreenBinding::class.java,
        app.databinding2.DrawingButtonBinding::class.java,
        app.databinding2.EditTextBinding::class.java,
        app.databinding2.FormScreenBinding::class.java,
        app.databinding2.FormScrollBinding::class.java,
        app.databinding2.FormScrollPanelBinding::class.java,
        app.databinding2.GroupedHeaderBinding::class.java,
        app.databinding2.ImagePairBinding::class.java,
        app.databinding2.ImageRowBinding::class.java,
        app.databinding2.InfoCardBinding::class.java,
        app.databinding2.InputFieldBinding::class.java,
        app.databinding2.ItemRowBinding::class.java,
        app.databinding2.ListFabBinding::class.java,
        app.databinding2.ListScreenBinding::class.java,
        app.databinding2.ListLayoutBinding::class.java,
        app.databinding2.MainScreenBinding::class.java,
        app.databinding2.NestedLayoutBinding::class.java,
        app.databinding2.RecyclerListBinding::class.java,
        app.databinding2.RecyclerPanelBinding::class.java,
        app.databinding2.ScrollFormBinding::class.java,
        app.databinding2.ScrollPanelBinding::class.java,
        app.databinding2.SearchPanelBinding::class.java,
        app.databinding2.TextPairBinding::class.java,
        app.ui.binding.CameraScreenBinding::class.java,
        app.ui.binding.ListScreenBinding::class.java,
        app.ui.binding2.CardItemBinding::class.java,
        app.ui.binding2.CheckBoxRowBinding::class.java,
        app.ui.binding2.AssetMoveFormBinding::class.java,
        app.ui.binding2.DetailFormBinding::class.java,
        app.ui.binding2.DetailsRowsBinding::class.java,
        app.ui.binding2.EditFormBinding::class.java,
        app.ui.binding2.HeaderRowBinding::class.java,
        app.ui.binding2.InputFieldBinding::class.java,
        app.ui.binding2.ItemCardBinding::class.java,
        app.ui.binding2.ItemRowBinding::class.java,
        app.ui.binding2.ListFragmentBinding::class.java,
        app.ui.binding2.ListItemBinding::class.java,
        app.ui.binding2.MainListBinding::class.java,
        app.ui.binding2.MainScreenBinding::class.java,
        app.ui.binding2.ProgressListBinding::class.java,
        app.ui.binding2.SearchEditBinding::class.java,
        app.ui.binding2.SearchResultsBinding::class.java,
        app.ui.binding2.SingleEditTextBinding::class.java,
        app.databinding.AssigneeIconBinding::class.java,
        app.databinding.FragmentPriorityFilterBinding::class.java,
        app.databinding.IncludedRowBinding::class.java,
        app.databinding.PopupBinding::class.java,
        app.databinding.SignInBinding::class.java,
        app.signin.SignInBinding::class.java,
        app.databinding.WorkOrderFilterBinding::class.java,
        databinding.FragmentPartInfoBinding::class.java,
        databinding.FragmentTabPageBinding::class.java,
        databinding.FragmentWebViewBinding::class.java,
        databinding.FragmentWelcomeBinding::class.java,
        databinding.ItemBomBinding::class.java,
        databinding.ListScreenBinding::class.java,
        databinding.PartListItemBinding::class.java,
        app.ui.binding2.AssetBomBinding::class.java,
        app.ui.binding2.FragmentAssetDetailBinding::class.java,
        app.ui.binding2.ItemMeterReadingBinding::class.java,
        app.ui.binding2.UnsupportedFieldBinding::class.java,
        app.databinding2.ComposeRowBinding::class.java,
        databinding.StockEditBinding::class.java,
        )
    }
}
