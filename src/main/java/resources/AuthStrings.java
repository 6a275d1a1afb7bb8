package resources;

import fiix.tech.R;

/**
 * Ids of the app's string resources, under the names this code uses for them.
 */
public abstract class AuthStrings {
    public static final int restart = R.string.restart;
    public static final int sessionExpired = R.string.sessionExpired;
    public static final int updateDownloaded = R.string.updateDownloaded;
}
