package fiix.tech.assets;

/**
 * These fields are assigned in a static block, not initialized with a constant expression.
 */
public abstract class DrawableIds {
    public static final int drawableIdFirst;
    public static final int drawableIdSecond;
    public static final int drawableIdThird;

    static {
        // Because they are not compile-time constants, they cannot be used as switch case labels.
        drawableIdFirst = 2131231156;
        drawableIdSecond = 2131231203;
        drawableIdThird = 2131231434;
    }
}
