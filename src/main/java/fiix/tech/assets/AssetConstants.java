/*
 * Gathers color, drawable and id resource ids from R into an abstract holder with no instances.
 * Each field copies the int of its R entry, so renaming or removing that resource stops this class
 * from compiling.
 */
package fiix.tech.assets;

import fiix.tech.R;

/**
 * Ids of the app's color, drawable and id resources, under the names this code uses for them.
 */
public abstract class AssetConstants {
    public static final int ANIM_NONE = R.color.ANIM_NONE;
    /**
     * Holds the same value as AssetAnims.animation, since both read R.color.animation.
     */
    public static final int animation = R.color.animation;
    public static final int COLOR_DISABLED = R.color.COLOR_DISABLED;
    public static final int COLOR_ENABLED = R.color.COLOR_ENABLED;
    public static final int COLOR_SELECTED = R.color.COLOR_SELECTED;
    public static final int COLOR_UNSELECTED = R.color.COLOR_UNSELECTED;
    public static final int DEFAULT_ANIM = R.color.DEFAULT_ANIM;
    public static final int defaultAnim = R.color.defaultAnim;
    public static final int errorTextColor = R.color.errorTextColor;
    public static final int FILTER = R.id.FILTER;
    public static final int pickerAnimation = R.color.pickerAnimation;
    /**
     * SEARCH reads the id named action_search, so its name here and its name in R differ.
     */
    public static final int SEARCH = R.id.action_search;
    public static final int selectedBackground = R.drawable.selected_background;
    public static final int slideAnim = R.color.slideAnim;
    public static final int toolbarAnimation = R.color.toolbarAnimation;
}
