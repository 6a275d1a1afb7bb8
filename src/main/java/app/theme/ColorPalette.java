/*
 * Builds a fixed set of colour values once, when the class is first used, by passing ARGB hex
 * literals to Compose's Color. Some of them are exposed through static getters that return the
 * packed long. Each getter returns one private field, and the field's name generally differs from
 * the getter's, so a getter's colour is found by tracing it to its field. TextStyles reads its
 * colours this way.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorPalette {
    /**
     * The L suffix selects Color's Long overload, which reads the value as 0xAARRGGBB; alpha FF,
     * as in each long literal here, is fully opaque.
     */
    private static final long colorWhite = ColorKt.Color(0xFF000000L);
    private static final long colorNavy = ColorKt.Color(0xFF595959L);
    /**
     * colorIce, colorMist and colorBlack hold the same value, so getters returning any of them
     * give identical colours.
     */
    private static final long colorIce = ColorKt.Color(0xFFFFFFFFL);
    private static final long colorGreen = ColorKt.Color(0xFF707070L);
    private static final long colorMist = ColorKt.Color(0xFFFFFFFFL);
    private static final long colorWhiteFull = ColorKt.Color(0xFF14499AL);
    private static final long colorBlueDark = ColorKt.Color(0xFF9B9B9BL);
    private static final long colorIvory = ColorKt.Color(0xFF14499AL);
    private static final long colorBlueNight = ColorKt.Color(0xFF0097DCL);
    private static final long colorPale = ColorKt.Color(0xFF4A4A4AL);
    private static final long colorOcean = ColorKt.Color(0xFFEFEFF0L);
    private static final long colorMint = ColorKt.Color(0xFFFAFAFAL);
    private static final long colorIce1 = ColorKt.Color(0xFF00327EL);
    private static final long colorCream = ColorKt.Color(0xFF4D2E85L);
    private static final long colorOlive = ColorKt.Color(0xFFF2F7FFL);
    private static final long colorSlate = ColorKt.Color(0xFFE1EDFFL);
    private static final long colorLavender = ColorKt.Color(0xFF2478CBL);
    private static final long colorTaupe = ColorKt.Color(0xFFF5FFF4L);
    private static final long colorBlack = ColorKt.Color(0xFFFFFFFFL);
    private static final long colorPeach = ColorKt.Color(0xFFB60000L);
    private static final long colorRose = ColorKt.Color(0xFFEE0000L);
    private static final long colorForest = ColorKt.Color(0xFF0D6300L);
    private static final long colorSilver = ColorKt.Color(0xFF56931AL);
    private static final long colorSteel = ColorKt.Color(0xFF23C720L);
    private static final long colorFog = ColorKt.Color(0xFFC2C2C2L);
    private static final long colorPearl = ColorKt.Color(0xFFCE8000L);
    private static final long colorLinen = ColorKt.Color(0xFF415963L);
    private static final long colorSnow = ColorKt.Color(0xFFC2C2C2L);
    private static final long colorSand = ColorKt.Color(0xFF9B9B9BL);
    private static final long colorGrayMid = ColorKt.Color(0xFF7D9AC7L);

    private static final long colorGrayDeep = ColorKt.Color(0xFF707070L);

    private static final long colorAmber = ColorKt.Color(0xFFEBEBEBL);

    private static final long colorSky = ColorKt.Color(0xFF757575L);

    private static final long colorLilac = ColorKt.Color(0xFF8A8A8AL);

    /**
     * Unlike the fields above it, this one goes through Color with an int literal, not with
     * a long.
     */
    private static final long colorOverlay = ColorKt.Color(0x66000000);

    public static long getColorBlack() {
        // Returns colorCream's 0xFF4D2E85.
        return colorCream;
    }

    public static long getColorBlueDark() {
        return colorOlive;
    }

    public static long getColorWhite() {
        return colorTaupe;
    }

    public static long getColorAmber() {
        return colorLilac;
    }

    public static long getColorWhiteFull() {
        // Returns colorMist's 0xFFFFFFFF for primary15White, primary18White and primary16White;
        // secondary14White and primary20White use getColorWhite2, which returns the same value
        // from colorIce.
        return colorMist;
    }

    public static long getColorGreen() {
        return colorGreen;
    }

    public static long getColorMist() {
        return colorSnow;
    }

    public static long getColorSteel() {
        return colorGrayMid;
    }

    /**
     * The styles named Blue in TextStyles read this getter, which returns colorWhiteFull's
     * 0xFF14499A.
     */
    public static long getColorGrayDark() {
        return colorWhiteFull;
    }

    public static long getColorGrayMid() {
        return colorBlueDark;
    }

    public static long getColorIvory(){
        return colorIce1;
    }

    public static long getColorNavy() {
        return colorBlueNight;
    }

    public static long getColorSlate() {
        return colorPale;
    }

    public static long getColorLavender() {
        return colorPearl;
    }

    /**
     * Returns colorPeach's 0xFFB60000; every Red style in TextStyles reads it.
     */
    public static long getColorPeach() {
        return colorPeach;
    }

    public static long getColorOlive() {
        return colorSteel;
    }

    public static long getColorOcean() {
        return colorOcean;
    }

    /**
     * Returns colorWhite's 0xFF000000; every Black style in TextStyles uses this getter.
     */
    public static long getColorBlack2() {
        return colorWhite;
    }

    /**
     * Returns colorNavy's 0xFF595959, the colour of every DarkGray style in TextStyles.
     */
    public static long getColorSnow() {
        return colorNavy;
    }

    public static long getColorWhite2() {
        return colorIce;
    }

    public static long getColorOcean2() {
        return colorLavender;
    }

    public static long getColorSnow2() {
        return colorBlack;
    }

}
