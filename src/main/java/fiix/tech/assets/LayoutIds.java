package fiix.tech.assets;

import fiix.tech.R;

/**
 * Ids of the app's layout resources, under the names this code uses for them.
 */
public abstract class LayoutIds {
    public static final int detailForm = R.layout.detail_form;
    public static final int editForm = R.layout.edit_form;
    public static final int headerRow = R.layout.header_row;
    public static final int itemCard = R.layout.item_card;
    public static final int itemRow = R.layout.asset_item_row;
    public static final int listFragment = R.layout.list_fragment;
    public static final int mainScreen = R.layout.asset_main_screen;
}
