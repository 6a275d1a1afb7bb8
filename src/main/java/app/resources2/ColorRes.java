/*
 * Holds color resource ids as plain int constants, each copied from its R.color field, so that
 * callers can resolve a colour through ContextCompat.getColor without importing R themselves.
 */
package app.resources2;

import fiix.tech.R;

/**
 * Ids of the app's color resources, under the names this code uses for them.
 */
public abstract class ColorRes {
    public static final int accent = R.color.accent;
    public static final int default_type_colour = R.color.default_type_colour;
    public static final int disabled_text = R.color.disabled_text;
    public static final int exitTransition = R.color.exitTransition;
    public static final int popTransition = R.color.popTransition;
    public static final int read_only_text = R.color.read_only_text;
    public static final int sectionHeader = R.color.sectionHeader;
    public static final int sectionHeaderClosed = R.color.sectionHeaderClosed;
    public static final int sectionHeaderOpen = R.color.sectionHeaderOpen;
    /**
     * CycleCountStockRow tints a participant's label with this colour while the participant's id
     * is among the provider's selected ids; any other row keeps the label's own text colour.
     */
    public static final int selected = R.color.selected;
    public static final int task_complete = R.color.task_complete;
    public static final int task_pending = R.color.task_pending;
    public static final int task_started = R.color.task_started;
    public static final int time_spent_placeholder = R.color.time_spent_placeholder;
    public static final int time_spent_text = R.color.time_spent_text;
}
