package filters;

/**
 * The activity that hosts a list with a filter dropdown (the work order and work request lists).
 * A {@code FilterDropdownFragment} can only be attached to an activity that implements it.
 */
public interface FilterDropdownContainer {
}
