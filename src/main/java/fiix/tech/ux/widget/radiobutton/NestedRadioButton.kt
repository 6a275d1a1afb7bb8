/*
 * Radio button that finds its group by walking up the view tree, so it can sit at any depth under
 * a NestedRadioButtonListener rather than only as a direct child. On attach it makes sure it has
 * an id and registers with the nearest such ancestor. When a clickable parent id is set in XML, it
 * also lets that ancestor's clicks toggle it. On detach it drops its check listener.
 */
package fiix.tech.ux.widget.radiobutton

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewParent
import androidx.appcompat.widget.AppCompatRadioButton
import fiix.tech.core.StyleableIds

open class NestedRadioButton(context: Context, attrs: AttributeSet) :
    AppCompatRadioButton(context, attrs) {

    /**
     * -1 means no clickable parent is configured; the value is read from XML in initAttrs.
     */
    protected var clickableParentId = -1

    init {
        initAttrs(context, attrs, 0)
    }

    private fun toggleOnClick(nestedRadioButton: NestedRadioButton, view: View) {
        // RadioButton.toggle only checks an unchecked button, so clicking the parent never
        // unchecks it.
        nestedRadioButton.toggle()
    }

    private fun initAttrs(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        attrs?.let { attrSet ->
            val typedArray = context.obtainStyledAttributes(attrSet, StyleableIds.nestedRadioButtonAttrs, defStyleAttr, 0)
            clickableParentId = typedArray.getResourceId(StyleableIds.nestedRadioButtonClickableParentId, -1)
            typedArray.recycle()
        }
    }

    // Walks up the hierarchy until the ancestor with the configured id is found and makes it toggle this button.
    protected fun bindClickableParent(view: View?) {
        view?.apply {
            if (id == clickableParentId) {
				// Replaces any click listener already on that ancestor; if no ancestor has the id,
				// the walk ends at the root without binding.
				setOnClickListener { toggleOnClick(this@NestedRadioButton, it) }

            } else if (parent is View) {
                bindClickableParent(parent as? View)
            }
        }
    }

    // Walks up the hierarchy until the enclosing group is found and registers this button with it.
    protected fun registerWithGroup(view: View?) {
        // A missing group is an error: once the walk runs out of View parents it throws, so this
        // button cannot be attached outside a NestedRadioButtonListener.
        if (view is NestedRadioButtonListener) {
			(view as? NestedRadioButtonListener)?.onChecked(this)
		} else {
            val parent: ViewParent? = view?.parent
            if (parent is View) {
                registerWithGroup(parent)
			} else {
				throw ClassCastException("NestedRadioButton should be under a NestedRadioGroup")
			}
		}
	}

    protected fun clearCheckListener() {
        setOnCheckedChangeListener(null)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // -1 equals View.NO_ID; the group selects buttons by id, so each one needs one.
        if (id == -1) {
            id = View.generateViewId()
        }

		registerWithGroup(parent as? View)

        if (clickableParentId != -1) {
            bindClickableParent(parent as? View)
        }
    }

    override fun onDetachedFromWindow() {
        // Removes the group's listener so a detached button no longer drives the group; attaching
        // again registers it anew.
        clearCheckListener()
        super.onDetachedFromWindow()
    }

}
