/*
 * Exposes the generated R.styleable attribute arrays and their index constants as static fields
 * under the names the custom views use. Each int field is an index into the array field of the
 * same view, so it is only meaningful when reading attributes against that array.
 */
package fiix.tech.core;

import fiix.tech.R;

/**
 * The custom views' styleable attribute sets and indices, under the names this code uses.
 */
public abstract class StyleableIds {
    /**
     * DrawingView's attribute array; f0 (color) and g0 (stroke width) index into it.
     */
    public static final int[] e0 = R.styleable.DrawingView;
    public static final int f0 = R.styleable.DrawingView_drawingColor;
    public static final int g0 = R.styleable.DrawingView_drawingStrokeWidth;
    /**
     * NestedRadioButton's array, with one index for its clickable parent id.
     */
    public static final int[] nestedRadioButtonAttrs = R.styleable.NestedRadioButton;
    public static final int nestedRadioButtonClickableParentId = R.styleable.NestedRadioButton_clickableParentId;
    /**
     * FloatingLabelEditText's array; p0 through s0, and t0 declared last, all index into it.
     */
    public static final int[] o0 = R.styleable.FloatingLabelEditText;
    public static final int p0 = R.styleable.FloatingLabelEditText_floatingLabelAllCaps;
    public static final int q0 = R.styleable.FloatingLabelEditText_floatingLabelColor;
    public static final int r0 = R.styleable.FloatingLabelEditText_floatingLabelTextSize;
    public static final int s0 = R.styleable.FloatingLabelEditText_floatingLabel;
    /**
     * StateRecyclerView's array; the five stateRecyclerView_ indices below belong to it.
     */
    public static final int[] stateRecyclerView = R.styleable.StateRecyclerView;
    public static final int stateRecyclerView_emptyState = R.styleable.StateRecyclerView_emptyState;
    public static final int stateRecyclerView_placeholderText = R.styleable.StateRecyclerView_stateRecyclerPlaceholderText;
    public static final int stateRecyclerView_progressAboveText = R.styleable.StateRecyclerView_progressAboveText;
    public static final int stateRecyclerView_progressTintColor = R.styleable.StateRecyclerView_stateRecyclerProgressTint;
    public static final int stateRecyclerView_textSize = R.styleable.StateRecyclerView_stateRecyclerTextSize;
    public static final int[] staticHintEditText = R.styleable.StaticHintEditText;
    public static final int staticHintEditText_staticHint = R.styleable.StaticHintEditText_staticHint;
    public static final int staticHintEditText_staticHintTextColor = R.styleable.StaticHintEditText_staticHintTextColor;
    /**
     * Pairs with o0, not with the StaticHintEditText array declared just above it.
     */
    public static final int t0 = R.styleable.FloatingLabelEditText_floatingLabelVerticalPadding;
}
