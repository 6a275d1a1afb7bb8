/*
 * Keeps drawable resource ids as ints: three literals set in the static block and three copied
 * from R.drawable.
 */
package fiix.tech.assets;

import fiix.tech.R;

public abstract class DrawableIds {
    /**
     * Set in the static block, so these are not compile-time constants and cannot be used as
     * switch case labels.
     */
    public static final int drawableIdFirst;
    public static final int drawableIdSecond;
    public static final int drawableIdThird;

    static {
        drawableIdFirst = 2131231156;
        drawableIdSecond = 2131231203;
        drawableIdThird = 2131231434;
    }

    // Resources the code names through this holder, as the build numbers them.
    public static final int addImagePlaceholder = R.drawable.add_image_placeholder;
    public static final int ASSET_PLACEHOLDER = R.drawable.asset_placeholder;
    public static final int warningIcon = R.drawable.warning_icon;
}
