package fiix.tech.core;

import fiix.tech.R;

/**
 * Ids of the app's style resources, under the names this code uses for them.
 */
public abstract class TextStyles {
    public static final int AppBottomSheetDialogTheme = R.style.AppBottomSheetDialogTheme;
    public static final int BottomSheetDialogTheme = R.style.BottomSheetDialogTheme;
    public static final int dialogTheme = R.style.dialogTheme;
    public static final int filterValuePlaceholder = R.style.filterValuePlaceholder;
    public static final int filterValueSelected = R.style.filterValueSelected;
}
