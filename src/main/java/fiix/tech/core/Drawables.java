/*
 * Holds the app's drawable resource ids as public static final ints in an abstract class with no
 * instances. Some names keep R's snake_case form, while others use camelCase or upper case. A
 * drawable is obtained by resolving a field's id against the resources, for example with
 * ContextCompat.getDrawable.
 */
package fiix.tech.core;

import fiix.tech.R;

/**
 * Ids of the app's drawable resources, under the names this code uses for them.
 */
public abstract class Drawables {
    public static final int ALERT_ICON = R.drawable.alert_icon;
    public static final int assigneeBackground = R.drawable.assignee_background;
    public static final int assigneeBackgroundReadOnly = R.drawable.assignee_background_read_only;
    public static final int defaultEnterAnim = R.drawable.default_enter_anim;
    public static final int groupIcon = R.drawable.group_icon;
    public static final int groupIconReadOnly = R.drawable.group_icon_read_only;
    public static final int ic_action_open_asset = R.drawable.ic_action_open_asset;
    public static final int ic_asset_state = R.drawable.ic_asset_state;
    public static final int ic_notification = R.drawable.ic_notification;
    public static final int newFeatureDialogIcon = R.drawable.new_feature_dialog_icon;
    public static final int placeholder = R.drawable.placeholder;
    public static final int placeholderImage = R.drawable.placeholder_image;
    /**
     * These four read R.drawable entries, while ColorIds has fields of the same names that read
     * R.color entries, so mixing up the two classes yields an id of the wrong resource type.
     */
    public static final int status_offline = R.drawable.status_offline;
    public static final int status_online = R.drawable.status_online;
    public static final int status_retired = R.drawable.status_retired;
    public static final int status_standby = R.drawable.status_standby;
    public static final int toolbarIcon = R.drawable.toolbar_icon;
    public static final int usersIcon = R.drawable.users_icon;
    public static final int usersIconReadOnly = R.drawable.users_icon_read_only;
}
