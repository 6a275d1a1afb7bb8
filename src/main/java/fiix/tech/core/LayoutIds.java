/*
 * Holds the app's layout resource ids as public static final ints in an abstract class that
 * carries no state, so reading a field has no side effects. A field is meant for a place that
 * expects a layout id, such as LayoutInflater.inflate or setContentView.
 */
package fiix.tech.core;

import fiix.tech.R;

/**
 * Ids of the app's layout resources, under the names this code uses for them.
 */
public abstract class LayoutIds {
    /**
     * fiix.tech.assets has its own LayoutIds with different fields, so the import in use decides
     * which class this simple name resolves to.
     */
    public static final int caption = R.layout.caption;
    public static final int chip_action = R.layout.chip_action;
    public static final int chip_filter = R.layout.chip_filter;
    public static final int chip_item = R.layout.chip_item;
    public static final int detail_list = R.layout.detail_list;
    public static final int dialog = R.layout.dialog;
    public static final int form_scroll = R.layout.form_scroll;
    public static final int fragment_placeholder = R.layout.fragment_placeholder;
    public static final int fragment_screen = R.layout.fragment_screen;
    public static final int icon_text = R.layout.icon_text;
    public static final int item_check = R.layout.item_check;
    public static final int item_detail = R.layout.item_detail;
    /**
     * From layoutEntry on, names are camelCase forms of their R names, except list_screen,
     * sections_form and text_label, which keep R's names as they are.
     */
    public static final int layoutEntry = R.layout.layout_entry;
    public static final int layoutFormFields = R.layout.layout_form_fields;
    public static final int layoutHeader = R.layout.layout_header;
    public static final int layoutItemRow = R.layout.layout_item_row;
    public static final int layoutPartsList = R.layout.layout_parts_list;
    public static final int layoutProfileItem = R.layout.layout_profile_item;
    public static final int layoutRecyclerState = R.layout.layout_recycler_state;
    public static final int layoutSheet = R.layout.layout_sheet;
    public static final int layoutSingleText = R.layout.layout_single_text;
    public static final int layoutTabPager = R.layout.layout_tab_pager;
    public static final int list_screen = R.layout.list_screen;
    public static final int sections_form = R.layout.sections_form;
    public static final int systemDialog = R.layout.system_dialog;
    public static final int text_label = R.layout.text_label;
}
