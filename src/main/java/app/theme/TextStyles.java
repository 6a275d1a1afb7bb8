/*
 * Builds a fixed set of G_2 values once, in the static initializer, and hands them out through
 * getters. Three intermediates, accentStyle, primaryStyle and secondaryStyle, are each a G_2
 * holding one weight value, passed to K with baseStyle, which alone carries fontFamily. Every
 * sized style is a G_2 made from a ColorPalette colour and two w_2.g results, passed to K with one
 * of those intermediates; primary15White instead comes from primary15DarkGray through G_2.e. Most
 * names give the intermediate used, the number passed to w_2.g for fontSize, and a colour word.
 */
package app.theme;

import H0.G_2;

import M0.h_2;
import M0.p_2;
import M0.r_2;

import U0.w_2;

public abstract class TextStyles {
    /**
     * These three initializers run before the static block because they come first in the text;
     * the block relies on that when it reads fontFamily, primaryWeight and secondaryWeight.
     */
    private static final r_2 fontFamily = h_2.b.c();
    private static final p_2 primaryWeight = p_2.b.h();
    private static final p_2 secondaryWeight = p_2.b.f();
    /**
     * The blank finals below are each assigned exactly once in the static block; reading one
     * before its assignment there is a compile error, which fixes the build order.
     */
    private static final G_2 baseStyle;
    private static final G_2 accentStyle;
    private static final G_2 primaryStyle;
    private static final G_2 secondaryStyle;
    private static final G_2 primary17Black;
    private final static G_2 secondary14White;
    private static final G_2 secondary14Black;
    private static final G_2 accent17Black;
    private static final G_2 secondary16Gray;
    private static final G_2 secondary16Red;
    private static final G_2 secondary16Blue;
    private static final G_2 primary15DarkGray;
    private static final G_2 secondary17DarkGray;
    private static final G_2 primary15Red;
    private static final G_2 primary15White;
    private static final G_2 primary10Navy;
    private static final G_2 primary10Red;
    private static final G_2 secondary14DarkGray;
    private static final G_2 primary14Black;
    private static final G_2 primary14Blue;
    private static final G_2 secondary12DarkGray;
    private static final G_2 primary12DarkGray;
    private static final G_2 primary12Blue;
    private static final G_2 primary12Red;
    private static final G_2 secondary12LightGray;
    private static final G_2 primary18White;
    private static final G_2 primary18Blue;
    private static final G_2 primary16Blue;
    private static final G_2 primary16White;
    private static final G_2 label12DarkGray;
    private static final G_2 secondary17Black;
    private static final G_2 primary20White;
    private static final G_2 primary20DarkGray;
    private static final G_2 primary17Blue;

    /**
     * Each getter returns the one object built at class initialisation, so every call yields the
     * same instance.
     */
    public static G_2 getPrimary17Black() {
        return primary17Black;
    }

    public static G_2 getSecondary14White() {
        return secondary14White;
    }

    public static G_2 getSecondary14Black() {
        return secondary14Black;
    }

    public static G_2 getAccent17Black() {
        return accent17Black;
    }

    public static G_2 getSecondary16Gray() {
        return secondary16Gray;
    }

    public static G_2 getSecondary16Red() {
        return secondary16Red;
    }

    public static G_2 getSecondary16Blue() {
        return secondary16Blue;
    }

    public static G_2 getPrimary15DarkGray() {
        return primary15DarkGray;
    }

    public static G_2 getSecondary17DarkGray() {
        return secondary17DarkGray;
    }

    public static G_2 getPrimary15Red() {
        return primary15Red;
    }

    public static G_2 getPrimary15White() {
        return primary15White;
    }

    public static G_2 getPrimary10Navy() {
        return primary10Navy;
    }

    public static G_2 getPrimary10Red() {
        return primary10Red;
    }

    public static G_2 getSecondary14DarkGray() {
        return secondary14DarkGray;
    }

    public static G_2 getPrimary14Black() {
        return primary14Black;
    }

    public static G_2 getPrimary14Blue() {
        return primary14Blue;
    }

    public static G_2 getSecondary12DarkGray() {
        return secondary12DarkGray;
    }

    public static G_2 getPrimary12DarkGray() {
        return primary12DarkGray;
    }

    public static G_2 getPrimary12Blue() {
        return primary12Blue;
    }

    public static G_2 getPrimary18White() {
        return primary18White;
    }

    public static G_2 getSecondary12LightGray() {
        return secondary12LightGray;
    }

    public static G_2 getSecondary17Black() {
        return secondary17Black;
    }

    public static G_2 getPrimary18Blue() {
        return primary18Blue;
    }

    public static G_2 getPrimary16Blue() {
        return primary16Blue;
    }

    public static G_2 getPrimary20White() {
        return primary20White;
    }

    public static G_2 getLabel12DarkGray() {
        return label12DarkGray;
    }

    public static G_2 getPrimary17Blue() {
        return primary17Blue;
    }

    static {
        // weights is used only to fetch accentStyle's weight through d(); primaryStyle and
        // secondaryStyle take theirs from the fields set by h() and f().
        p_2.a_2 weights = p_2.b;
        // baseStyle is the only constructor call given fontFamily, and it is built first because
        // the next three pass it to K.
        baseStyle = new G_2(0L, 0L, null, null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777183, null);
        // The three intermediates differ only in the third constructor slot: weights.d(),
        // primaryWeight or secondaryWeight. Each later style picks one of them as K's argument.
        accentStyle = (new G_2(0L, 0L, weights.d(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777211, null)).K(baseStyle);
        primaryStyle = (new G_2(0L, 0L, primaryWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777211, null)).K(baseStyle);
        secondaryStyle = (new G_2(0L, 0L, secondaryWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777211, null)).K(baseStyle);
        // fontSize, color and lineHeight are reused for each style below, so all three must be set
        // before each constructor call; one left unset silently carries the previous style's
        // value.
        long fontSize = w_2.g(17);
        long color = ColorPalette.getColorBlack2();
        long lineHeight = w_2.g(22);
        // Size 17 and line height 22 on primaryStyle, coloured by getColorBlack2, which returns
        // colorWhite's 0xFF000000.
        primary17Black = (new G_2(color, fontSize, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16646140, null)).K(primaryStyle);
        fontSize = w_2.g(14);
        color = ColorPalette.getColorWhite2();
        lineHeight = w_2.g(16);
        // Same size and height as secondary14Black below; only the colour differs, from
        // getColorWhite2 (colorIce, 0xFFFFFFFF).
        secondary14White = (new G_2(color, fontSize, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16646140, null)).K(secondaryStyle);
        fontSize = w_2.g(14);
        color = ColorPalette.getColorBlack2();
        lineHeight = w_2.g(16);
        secondary14Black = (new G_2(color, fontSize, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16646140, null)).K(secondaryStyle);
        fontSize = w_2.g(17);
        color = ColorPalette.getColorBlack2();
        lineHeight = w_2.g(20);
        // Size 17 as in primary17Black, but with height 20 and accentStyle, the one intermediate
        // built from weights.d().
        accent17Black = (new G_2(color, fontSize, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16646140, null)).K(accentStyle);
        fontSize = w_2.g(16);
        color = ColorPalette.getColorGreen();
        lineHeight = w_2.g(17);
        // The three secondary size-16 styles share height 17 and differ only in colour:
        // getColorGreen, getColorPeach and getColorGrayDark.
        secondary16Gray = (new G_2(color, fontSize, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16646140, null)).K(secondaryStyle);
        fontSize = w_2.g(16);
        color = ColorPalette.getColorPeach();
        lineHeight = w_2.g(17);
        secondary16Red = (new G_2(color, fontSize, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16646140, null)).K(secondaryStyle);
        fontSize = w_2.g(16);
        color = ColorPalette.getColorGrayDark();
        lineHeight = w_2.g(17);
        secondary16Blue = (new G_2(color, fontSize, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16646140, null)).K(secondaryStyle);
        fontSize = w_2.g(15);
        color = ColorPalette.getColorSnow();
        lineHeight = w_2.g(16);
        // getColorSnow returns colorNavy's 0xFF595959; primary15White below is derived from this
        // style.
        primary15DarkGray = (new G_2(color, fontSize, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16646140, null)).K(primaryStyle);
        fontSize = w_2.g(17);
        color = ColorPalette.getColorSnow();
        lineHeight = w_2.g(22);
        // Pairs size 17 with height 22, the same pair as primary17Black, but on secondaryStyle.
        secondary17DarkGray = (new G_2(color, fontSize, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16646140, null)).K(secondaryStyle);
        fontSize = w_2.g(15);
        color = ColorPalette.getColorPeach();
        lineHeight = w_2.g(16);
        // Keeps primary15DarkGray's 15 and 16 with getColorPeach's colour.
        primary15Red = (new G_2(color, fontSize, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16646140, null)).K(primaryStyle);
        // Same style as primary15DarkGray, recoloured
        color = ColorPalette.getColorWhiteFull();
        // fontSize and lineHeight are not passed here; the only inputs are primary15DarkGray, the
        // new colour and constants, so this line must stay after primary15DarkGray's assignment.
        primary15White = G_2.e(primary15DarkGray, color, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null);
        fontSize = w_2.g(10);
        color = ColorPalette.getColorIvory();
        lineHeight = w_2.g(12);
        // Size 10 with height 12 is the smallest pair here; getColorIvory returns colorIce1,
        // 0xFF00327E.
        primary10Navy = (new G_2(color, fontSize, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16646140, null)).K(primaryStyle);
        fontSize = w_2.g(10);
        color = ColorPalette.getColorPeach();
        lineHeight = w_2.g(12);
        primary10Red = (new G_2(color, fontSize, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16646140, null)).K(primaryStyle);
        fontSize = w_2.g(14);
        color = ColorPalette.getColorSnow();
        lineHeight = w_2.g(18);
        // secondary14DarkGray uses height 18, not the 16 that the other size-14 styles use.
        secondary14DarkGray = (new G_2(color, fontSize, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16646140, null)).K(secondaryStyle);
        fontSize = w_2.g(14);
        color = ColorPalette.getColorBlack2();
        lineHeight = w_2.g(16);
        // This and primary14Blue below share size 14, height 16 and primaryStyle; only the colour
        // getter differs.
        primary14Black = (new G_2(color, fontSize, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16646140, null)).K(primaryStyle);
        fontSize = w_2.g(14);
        color = ColorPalette.getColorGrayDark();
        lineHeight = w_2.g(16);
        primary14Blue = (new G_2(color, fontSize, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16646140, null)).K(primaryStyle);
        fontSize = w_2.g(12);
        color = ColorPalette.getColorSnow();
        lineHeight = w_2.g(13);
        // Every size-12 style uses height 13, whatever its intermediate and colour.
        secondary12DarkGray = (new G_2(color, fontSize, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16646140, null)).K(secondaryStyle);
        // These two pass colour, size and height inline rather than through the reused locals, so
        // the locals still hold secondary12DarkGray's values afterwards; primary12Red resets all
        // three.
        primary12DarkGray = (new G_2(ColorPalette.getColorSnow(), w_2.g(12), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.g(13), null, null, null, 0, 0, null, 16646140, null)).K(primaryStyle);
        primary12Blue = (new G_2(ColorPalette.getColorGrayDark(), w_2.g(12), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.g(13), null, null, null, 0, 0, null, 16646140, null)).K(primaryStyle);
        fontSize = w_2.g(12);
        color = ColorPalette.getColorPeach();
        lineHeight = w_2.g(13);
        primary12Red = (new G_2(color, fontSize, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16646140, null)).K(primaryStyle);
        fontSize = w_2.g(12);
        color = ColorPalette.getColorGrayMid();
        lineHeight = w_2.g(13);
        // getColorGrayMid returns colorBlueDark's 0xFF9B9B9B.
        secondary12LightGray = (new G_2(color, fontSize, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16646140, null)).K(secondaryStyle);
        fontSize = w_2.g(18);
        color = ColorPalette.getColorWhiteFull();
        lineHeight = w_2.g(20);
        // The two size-18 styles share height 20 and differ in colour: getColorWhiteFull versus
        // getColorGrayDark.
        primary18White = (new G_2(color, fontSize, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16646140, null)).K(primaryStyle);
        fontSize = w_2.g(18);
        color = ColorPalette.getColorGrayDark();
        lineHeight = w_2.g(20);
        primary18Blue = (new G_2(color, fontSize, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16646140, null)).K(primaryStyle);
        fontSize = w_2.g(16);
        color = ColorPalette.getColorGrayDark();
        lineHeight = w_2.g(18);
        // The primary size-16 styles use height 18, while the secondary ones above use 17.
        primary16Blue = (new G_2(color, fontSize, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16646140, null)).K(primaryStyle);
        fontSize = w_2.g(16);
        color = ColorPalette.getColorWhiteFull();
        lineHeight = w_2.g(18);
        primary16White = (new G_2(color, fontSize, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16646140, null)).K(primaryStyle);
        fontSize = w_2.g(12);
        color = ColorPalette.getColorSnow();
        lineHeight = w_2.g(13);
        // Same colour, size 12, height 13 and intermediate as primary12DarkGray, built as a
        // separate object.
        label12DarkGray = (new G_2(color, fontSize, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16646140, null)).K(primaryStyle);
        fontSize = w_2.g(17);
        color = ColorPalette.getColorBlack2();
        lineHeight = w_2.g(22);
        // Matches primary17Black's size 17, height 22 and colour, but builds on secondaryStyle.
        secondary17Black = (new G_2(color, fontSize, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16646140, null)).K(secondaryStyle);
        fontSize = w_2.g(20);
        color = ColorPalette.getColorWhite2();
        lineHeight = w_2.g(21);
        // Both size-20 styles use height 21 and differ only in colour.
        primary20White = (new G_2(color, fontSize, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16646140, null)).K(primaryStyle);
        fontSize = w_2.g(20);
        color = ColorPalette.getColorSnow();
        lineHeight = w_2.g(21);
        primary20DarkGray = (new G_2(color, fontSize, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16646140, null)).K(primaryStyle);
        fontSize = w_2.g(17);
        color = ColorPalette.getColorGrayDark();
        lineHeight = w_2.g(19);
        // Of the size-17 styles, this one uses height 19, against 20 for accent17Black and 22 for
        // primary17Black, secondary17DarkGray and secondary17Black.
        primary17Blue = (new G_2(color, fontSize, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16646140, null)).K(primaryStyle);
    }
}
