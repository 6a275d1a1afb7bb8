/*
 * Shows a centered text view, and optionally a progress bar, over a RecyclerView to report loading
 * and empty states. The init block reads styled attributes into fixed settings. onAttachedToWindow
 * then moves the helper views into the RecyclerView's parent and pins them over it with a
 * ConstraintSet, which relies on that parent being a ConstraintLayout. After that, the adapter
 * observer registered in setAdapter and the public setState and refreshState calls switch the
 * visibility of the list, the text and the progress bar. stateText, emptyStateMessage and
 * placeholderText share one text view, and stateText takes priority over emptyStateMessage when
 * the list becomes empty.
 */
package fiix.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import fiix.tech.core.ColorIds
import fiix.tech.core.StyleableIds
import app.ui.setVisible
import utils.toPx

/**一个 RecyclerView，它会在 recyclerView 处于空状态时显示文本信息或进度指示器。例如，Loading、消息或占位符。 */
class StateRecyclerView(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs) {
    /**
     * Ids are generated at construction because the helper views are built in code, and the
     * ConstraintSet needs ids to address them.
     */
    private val emptyStateViewId = View.generateViewId()
    private val progressBarId = View.generateViewId()

    /** 如果 recyclerView 处于空状态时状态视图应显示的文本。 */
    private val emptyStateView =
        TextView(context).apply {
            id = emptyStateViewId
            // Tags let the helper views be looked up with findViewWithTag once they sit in the
            // parent layout.
            tag = "empty_state"
        }

    /** 指示 recyclerView 处于空状态时应显示的活动的进度视图。 */
    private var progressBar =
        ProgressBar(context).apply {
            id = progressBarId
            tag = "progress_indicator"
        }

    /** 在 recyclerView 为空时显示的文本。 */
    private var emptyStateMessage: String?

    /** 设置当 recyclerView 为空时状态文本/消息的文本大小。 */
    private val textSize: Float

    /** 在将屏幕上显示的占位符文本。 */
    private val placeholderText: String?

    /** 设置进度条是否显示在文本上方。 */
    private val progressAboveText: Boolean

    /** 可绘制进度指示器的色调颜色。 */
    private val progressTintColor: Int

    /**
     * When set, this caller-provided text replaces emptyStateMessage whenever the list becomes
     * empty; null falls back to emptyStateMessage.
     */
    private var stateText: String? = null

    /**
     * Set on attach and cleared on detach; applyConstraints reads it to find the layout to
     * constrain.
     */
    private var parentView: ViewGroup? = null

    /**
     * Only the insert path reads this flag: when false, inserting items no longer makes the list
     * visible.
     */
    private var autoUpdate = true

    @Suppress("PrivatePropertyName")
    private val defaultTextSize = 16F

    init {
        // No default style is used, and every val is assigned inside the try because this is the
        // only place they are initialised.
        val attributes: TypedArray = context.theme.obtainStyledAttributes(attrs, StyleableIds.stateRecyclerView, 0, 0)
        try {
            emptyStateMessage = attributes.getString(StyleableIds.stateRecyclerView_emptyState)
            // The fallback is 16sp converted to pixels, e.g. 32px at a font scale density of 2.0.
            // The result is later applied with COMPLEX_UNIT_PX so it is not scaled a second time.
            textSize = attributes.getDimension(
                StyleableIds.stateRecyclerView_textSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, defaultTextSize, attributes.resources.displayMetrics),
            )
            placeholderText = attributes.getString(StyleableIds.stateRecyclerView_placeholderText)
            progressAboveText = attributes.getBoolean(StyleableIds.stateRecyclerView_progressAboveText, false)
            progressTintColor = attributes.getColor(StyleableIds.stateRecyclerView_progressTintColor, attributes.resources.getColor(ColorIds.defaultProgressTint))
        } finally {
            // Recycling in finally returns the TypedArray even if one of the reads throws.
            attributes.recycle()
        }
        val padding = toPx(16, context)
        emptyStateView.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, this@StateRecyclerView.textSize)

            gravity = Gravity.CENTER_HORIZONTAL
            // When the progress bar sits above the text, the text starts as the placeholder
            // caption for loading; otherwise it starts as the empty-state message.
            text = if (progressAboveText) placeholderText else emptyStateMessage
            setPadding(padding, 0, padding, 0)
        }
        // Only the indeterminate drawable is tinted, which is the one an indeterminate ProgressBar
        // draws.
        progressBar.indeterminateDrawable.setTint(progressTintColor)
    }

    /** 首次附加此视图时调用，向 recyclerView 的父级添加进度条视图和空状态文本视图。 */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The helper views are siblings of this RecyclerView, so they are added to whatever parent
        // holds it at attach time.
        parentView = parent as? ViewGroup
        // The progress bar is added to the layout only in progressAboveText mode; in the other
        // mode only the text view is placed in the parent.
        if (progressAboveText) {
            // 如果进度条已经附加到父级，则将其移除。
            if (progressBar.parent != null) {
                (progressBar.parent as ViewGroup).removeView(progressBar)
            }
            parentView?.addView(progressBar)
        }
        // A view can have only one parent, and addView throws if the child is still attached
        // elsewhere, so any previous attachment is removed first.
        if (emptyStateView.parent != null) {
            (emptyStateView.parent as ViewGroup).removeView(emptyStateView)
        }
        parentView?.addView(emptyStateView)
        // With an empty adapter already set, the list hides so the text shows instead; with no
        // adapter the visibility is left unchanged.
        if (adapter != null && adapter!!.itemCount == 0) {
            visibility = INVISIBLE
        }
        // The constraints refer to the helper views by id, so this must run after they have been
        // added to the parent.
        applyConstraints()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        parentView = null
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // Unregistering from the old adapter first keeps a replaced adapter from still driving
        // this view's state.
        this.adapter?.unregisterAdapterDataObserver(emptyStateObserver)
        super.setAdapter(adapter)
        // The observer is unregistered from the previous adapter and registered on every adapter
        // passed in.
        adapter?.registerAdapterDataObserver(emptyStateObserver)
    }

    /** 设置当 recyclerView 数据被修改并显示/隐藏时是否应自动更新进度条/状态视图。如果要在自定义进行某些自定义更新，请设置为 false。 */
    fun setAutoUpdate(isAutoUpdate: Boolean) {
        autoUpdate = isAutoUpdate
    }

    /** 成功时显示的空状态消息 View。 */
    fun setEmptyStateMessage(message: String) {
        emptyStateMessage = message
    }

    /** 在 recyclerView 为空时显示的状态文本。 */
    fun setStateText(text: String?) {
        stateText = text
        emptyStateView.setVisible(text != null)
        emptyStateView.text = stateText
    }

    /**
     * Only insert and remove callbacks are overridden, so notifyDataSetChanged and item-change
     * notifications leave the state views unchanged.
     */
    private val emptyStateObserver: AdapterDataObserver =
        object : AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                // If the count is still zero after an insert, the bar hides and the default
                // message is shown.
                if (adapter != null && adapter?.itemCount == 0) {
                    progressBar.setVisible(false)
                    emptyStateView.text = emptyStateMessage
                } else {
                    // With items present, both helper views hide, and the list becomes visible
                    // only when autoUpdate is on.
                    this@StateRecyclerView.setLoadingVisibility(false)
                    if (autoUpdate) this@StateRecyclerView.setVisible(true)
                }
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                super.onItemRangeRemoved(positionStart, itemCount)
                // Removing the last item makes the list INVISIBLE rather than GONE, so it keeps
                // its size and the helper views constrained to it stay in place.
                if (adapter != null && adapter?.itemCount == 0) {
                    progressBar.setVisible(false)
                    emptyStateView.setVisible(true)
                    emptyStateView.text = stateText ?: emptyStateMessage
                    this@StateRecyclerView.visibility = INVISIBLE
                }
            }
        }

    /** 在初始化时应用限制，将需要显示在 recyclerView 顶部的进度条和状态视图居中。 */
    private fun applyConstraints() {
        val constraintSet = ConstraintSet()
        // A parent that is not a ConstraintLayout yields null here.
        val parentLayout = parentView as? ConstraintLayout
        // Cloning copies the parent's existing constraints, so applying the set keeps the layout
        // of the other children.
        constraintSet.clone(parentLayout)
        setProgressConstraints(constraintSet)
        setStateTextConstraints(constraintSet)
        constraintSet.applyTo(parentLayout)
    }

    /** 设置 recyclerView 正在加载时应显示/隐藏的加载指示器的可见性。 */
    private fun setLoadingVisibility(isVisible: Boolean) {
        progressBar.setVisible(isVisible)
        // The text hides together with the bar, so after loading it reappears only through the
        // empty-list paths.
        emptyStateView.setVisible(isVisible)
    }

    /** 为进度指示器设置限制，以便它显示在视图顶部。 */
    private fun setProgressConstraints(constraintSet: ConstraintSet) {
        // The bar is 50dp tall and connected to all four edges of this RecyclerView, so it is
        // centered horizontally. A bias of 0.15 places it 15% of the way down the free vertical
        // space instead of in the middle.
        constraintSet.constrainHeight(progressBarId, toPx(50, context))
        constraintSet.connect(progressBarId, ConstraintSet.TOP, id, ConstraintSet.TOP)
        constraintSet.connect(progressBarId, ConstraintSet.BOTTOM, id, ConstraintSet.BOTTOM)
        constraintSet.connect(progressBarId, ConstraintSet.START, id, ConstraintSet.START)
        constraintSet.connect(progressBarId, ConstraintSet.END, id, ConstraintSet.END)
        constraintSet.setVerticalBias(progressBarId, 0.15f)
    }

    /** 为说明进度条显示内容的文本视图设置约束。 */
    private fun setStateTextConstraints(constraintSet: ConstraintSet) {
        if (!progressAboveText) {
            // 如果进度条未显示在文本上方，则将文本在 recyclerView 中按垂直偏移居中。
            constraintSet.setVerticalBias(emptyStateViewId, 0.15f)
            constraintSet.connect(emptyStateViewId, ConstraintSet.TOP, id, ConstraintSet.TOP)
            constraintSet.connect(emptyStateViewId, ConstraintSet.BOTTOM, id, ConstraintSet.BOTTOM)
        } else {
            // In this mode the text hangs 4dp below the progress bar, so its vertical position
            // follows the bar.
            constraintSet.connect(
                emptyStateViewId,
                ConstraintSet.TOP,
                progressBarId,
                ConstraintSet.BOTTOM,
                toPx(4, context),
            )
        }
        // The start and end connections center the text horizontally over the list in both modes.
        constraintSet.connect(emptyStateViewId, ConstraintSet.START, id, ConstraintSet.START)
        constraintSet.connect(emptyStateViewId, ConstraintSet.END, id, ConstraintSet.END)
    }

    /**
     * 更新 recyclerView 的状态文本和加载状态。
     * @param state - 要设置的状态：0 表示正在加载，1 表示加载完成。
     */
    fun setState(state: Int) {
        // Values other than 0 and 1 are ignored.
        when (state) {
            0 -> {
                // While loading, the list hides and the placeholder text shows together with the
                // bar.
                visibility = INVISIBLE
                emptyStateView.text = placeholderText
                setLoadingVisibility(true)
            }
            // When loading finishes on an empty list, the text switches to stateText or the
            // message and the bar hides, but the list's own visibility is left as it was. With
            // items present, the list is shown regardless of autoUpdate.
            1 -> if (adapter != null && adapter?.itemCount == 0) {
                emptyStateView.text = stateText ?: emptyStateMessage
                emptyStateView.setVisible(true)
                progressBar.setVisible(false)
            } else {
                setLoadingVisibility(false)
                setVisible(true)
            }
        }
    }

    companion object

    /** Shows the list, or the empty-state message when it has no items, as when loading is done. */
    fun refreshState() = setState(1)
}
