package app.attachment.list;

import fiix.tech.R;

/**
 * Ids of the app's drawable resources, under the names this code uses for them.
 */
public abstract class DrawableIds {
    public static final int PLACEHOLDER = R.drawable.placeholder;
}
