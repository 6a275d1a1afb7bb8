package fiix.tech.assets;

import fiix.tech.R;

/**
 * Ids of the app's layout resources, under the names this code uses for them.
 */
public abstract class Layouts {
    public static final int detailForm = R.layout.detail_form;
    public static final int listItem = R.layout.list_item;
    public static final int mainList = R.layout.main_list;
}
