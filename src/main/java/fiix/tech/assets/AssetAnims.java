package fiix.tech.assets;

import fiix.tech.R;

/**
 * Ids of the app's color resources, under the names this code uses for them.
 */
public abstract class AssetAnims {
    public static final int animation = R.color.animation;
}
