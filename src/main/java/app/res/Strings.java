package app.res;

import fiix.tech.R;

/**
 * Ids of the app's string resources, under the names this code uses for them.
 */
public abstract class Strings {
    public static final int auth_token_label = R.string.auth_token_label;
}
