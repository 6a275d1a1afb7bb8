package attrs;

import fiix.tech.R;

/**
 * The custom views' styleable attribute sets and indices, under the names this code uses.
 */
public abstract class StyleAttributes {
    public static final int STYLE_CLASS = R.styleable.StyleLoader_styleClass;
}
