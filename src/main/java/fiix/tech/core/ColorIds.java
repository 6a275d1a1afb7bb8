/*
 * Holds the app's color resource ids as public static final ints in an abstract class that carries
 * no state. A field is an id, not a color: the color itself comes from resolving the id against
 * the resources, for example with ContextCompat.getColor.
 */
package fiix.tech.core;

import fiix.tech.R;

/**
 * Ids of the app's color resources, under the names this code uses for them.
 */
public abstract class ColorIds {
    public static final int A = R.color.A;
    public static final int assigneeInitials = R.color.assigneeInitials;
    public static final int assigneeInitialsReadOnly = R.color.assigneeInitialsReadOnly;
    public static final int defaultExitAnim = R.color.defaultExitAnim;
    public static final int defaultPopAnim = R.color.defaultPopAnim;
    public static final int defaultProgressTint = R.color.defaultProgressTint;
    public static final int formTransition = R.color.formTransition;
    public static final int IN_STOCK = R.color.IN_STOCK;
    public static final int lineDivider = R.color.lineDivider;
    public static final int LOW_STOCK = R.color.LOW_STOCK;
    public static final int n = R.color.n;
    public static final int newFeatureDialogForeground = R.color.newFeatureDialogForeground;
    public static final int notification_accent = R.color.notification_accent;
    public static final int o = R.color.o;
    public static final int OUT_OF_STOCK = R.color.OUT_OF_STOCK;
    public static final int primary = R.color.primary;
    public static final int primaryText = R.color.primaryText;
    public static final int selectedText = R.color.selectedText;
    /**
     * The four status_ names also exist in Drawables, where they read R.drawable entries, so the
     * class a name is read from decides whether it gives a color id or a drawable id.
     */
    public static final int status_offline = R.color.status_offline;
    public static final int status_online = R.color.status_online;
    public static final int status_retired = R.color.status_retired;
    public static final int status_standby = R.color.status_standby;
    public static final int TEXT_DEFAULT = R.color.TEXT_DEFAULT;
    /**
     * TEXT_ON_IN_STOCK is its own color entry, separate from IN_STOCK.
     */
    public static final int TEXT_ON_IN_STOCK = R.color.TEXT_ON_IN_STOCK;
    public static final int toolbar = R.color.toolbar;
}
