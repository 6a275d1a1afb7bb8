/*
 * Builds implicit intents, addressed by action string, for the app's screens and starts them. Most
 * openers fill a Bundle of extras and call startNewTaskActivity (new task plus single top) or
 * startClearTaskActivity (new task plus clear top). Both of these pin the intent to the app's own
 * package and build it with buildIntent, which sets the action, copies the extras and adds the
 * flags. The builder-only methods return intents for the caller to start, with no package set. The
 * store opener tries the market scheme first and falls back to the web listing.
 */
package fiix.tech.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public abstract class IntentLauncher {

    /**
     * Same extras and flags as openAssetDetailRemote.
     */
    public static void openAssetDetail(Context context, String assetRemoteId) {
        Bundle extras = new Bundle();
        extras.putString("remote_id", assetRemoteId);
        startNewTaskActivity(context, "fiix.cmms.mobile.app.ASSET_DETAIL_ACTIVITY", extras);
    }

    /**
     * Adds the navigation path id alongside the asset id.
     */
    public static void openAssetDetailWithPath(Context context,
                                               String assetRemoteId,
                                               String assetPathId) {
        Bundle extras = new Bundle();
        extras.putString("remote_id", assetRemoteId);
        extras.putString("nav_path_id", assetPathId);
        startNewTaskActivity(context, "fiix.cmms.mobile.app.ASSET_DETAIL_ACTIVITY", extras);
    }

    public static void openAssetDetailRemote(Context context, String assetRemoteId) {
        Bundle extras = new Bundle();
        extras.putString("remote_id", assetRemoteId);
        startNewTaskActivity(context, "fiix.cmms.mobile.app.ASSET_DETAIL_ACTIVITY", extras);
    }

    /**
     * Unlike the openers, the returned intent has no package set.
     */
    public static Intent assetDetailIntent(String assetRemoteId) {
        Bundle args = new Bundle();
        args.putString("remote_id", assetRemoteId);
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;
        return buildIntent("fiix.cmms.mobile.app.ASSET_DETAIL_ACTIVITY", args, flags);
    }

    public static void openAssetDetailInNewTask(Context context, String assetRemoteId) {
        Bundle extras = new Bundle();
        extras.putString("remote_id", assetRemoteId);
        // Flags are set here directly, not through startNewTaskActivity, and the extras go only
        // into the intent, not also as start options.
        extras.putBoolean("asset_details_new_path", true);
        Intent intent = new Intent("fiix.cmms.mobile.app.ASSET_DETAIL_ACTIVITY");
        intent.setPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    public static void openTechnician(Context context,
                                      String assetId,
                                      String assetParentId,
                                      String path) {
        Bundle extras = new Bundle();
        extras.putString("asset_id", assetId);
        // The parent id is stored under the asset_parent_name key.
        extras.putString("asset_parent_name", assetParentId);
        extras.putString("nav_path_id", path);
        startNewTaskActivity(context, "fiix.cmms.mobile.app.TECHNICIAN", extras);
    }

    public static void openTechnicianReset(Context context, boolean resetRoot) {
        Bundle args = new Bundle();
        args.putBoolean("asset_list_reset_root", resetRoot);
        startNewTaskActivity(context, "fiix.cmms.mobile.app.TECHNICIAN", args);
    }

    public static Intent buildIntent(String action, Bundle args, int intentFlags) {
        Intent el = new Intent();
        el.setAction(action);
        // A null Bundle adds no extras; flags are OR-ed onto the intent's existing flags, which
        // are none here.
        if (args != null) el.putExtras(args);
        el.addFlags(intentFlags);
        return el;
    }

    public static void openTechnicianHome(Context context) {
        // No extras are sent; CLEAR_TOP removes activities above an existing technician screen in
        // its task.
        startClearTaskActivity(context, "fiix.cmms.mobile.app.TECHNICIAN", null);
    }

    /**
     * NEW_TASK lets a non-activity context (the application) start it; SINGLE_TOP hands a screen
     * already on top the new extras.
     */
    private static void startNewTaskActivity(Context context, String action, Bundle args) {
        int intentFlags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        Intent intent = buildIntent(action, args, intentFlags);
        intent.setPackage(context.getPackageName());
        // The extras Bundle is passed twice: once inside the intent and once as the options
        // argument of startActivity.
        context.startActivity(intent, args);
    }

    private static void startClearTaskActivity(Context context, String action, Bundle args) {
        int intentFlags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;
        Intent intent = buildIntent(action, args, intentFlags);
        intent.setPackage(context.getPackageName());
        context.startActivity(intent);
    }

    public static void openPlayStoreListing(Context context, String packageName) {
        try {
            Intent intent =
                    new Intent(Intent.ACTION_VIEW,
                               Uri.parse("market://details?id=" + packageName));
            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Intent intent =
                    new Intent(Intent.ACTION_VIEW,
                               Uri.parse("https://play.google" +
                                                 ".com/store/apps/details?id=" + packageName));
            context.startActivity(intent);
        }
    }

    public static void openWorkOrderEditForResult(Activity activity, int requestCode) {
        Intent intent = new Intent("fiix.cmms.mobile.app.WORKORDER_EDIT");
        intent.putExtra("visible_files", false);
        intent.setPackage(activity.getPackageName());
        // The result returns to the activity's onActivityResult with requestCode; the
        // visible_files extra is set to false.
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openWorkOrderDetail(Context context, String remoteId) {
        Bundle intentArgs = new Bundle();
        intentArgs.putString("remote_id", remoteId);
        startClearTaskActivity(context, "fiix.cmms.mobile.app.WORKORDER_DETAIL", intentArgs);
    }

    public static Intent buildWorkOrderDetailIntent(String remoteId) {
        Bundle args = new Bundle();
        args.putString("remote_id", remoteId);
        // Carries only CLEAR_TOP, with no NEW_TASK, so it has to be started from an activity
        // context.
        return buildIntent("fiix.cmms.mobile.app.WORKORDER_DETAIL", args, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
