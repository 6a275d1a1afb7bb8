package res;

import fiix.tech.R;

/**
 * Ids of the app's id resources, under the names this code uses for them.
 */
public abstract class ViewIds {
    public static final int snackbarText = R.id.snackbarText;
}
