package resources;

import fiix.tech.R;

/**
 * Ids of the app's menu resources, under the names this code uses for them.
 */
public abstract class MenuIds {
    public static final int WORK_ORDER_EDIT = R.menu.work_order_edit;
}
