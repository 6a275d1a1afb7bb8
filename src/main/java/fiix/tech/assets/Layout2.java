package fiix.tech.assets;

import fiix.tech.R;

/**
 * Ids of the app's layout resources, under the names this code uses for them.
 */
public abstract class Layout2 {
    public static final int assetChip = R.layout.asset_chip;
    public static final int cardItem = R.layout.card_item;
    public static final int checkBoxRow = R.layout.check_box_row;
    public static final int detailsRows = R.layout.details_rows;
    public static final int inputField = R.layout.asset_input_field;
    public static final int progressList = R.layout.progress_list;
    public static final int searchEdit = R.layout.search_edit;
    public static final int searchResults = R.layout.search_results;
    public static final int singleEditText = R.layout.single_edit_text;
}
