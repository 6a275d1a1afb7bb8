/*
 * Gives the files screens' code its view ids as constants of one class. Each field copies the R.id
 * entry named on its right when the class is initialized, so the values always equal the resource
 * ids of the app's layouts. The class is abstract and holds only these static fields, so callers
 * read the constants without creating it.
 */
package app.attachment.list;

import fiix.tech.R;

/**
 * Ids of the app's id resources, under the names this code uses for them.
 */
public abstract class AttachmentIds {
    /**
     * Each field's name matches its R.id name exactly, so a view id renamed in a layout needs the
     * same change on its line here.
     */
    public static final int add_button = R.id.add_button;
    public static final int bottom_panel = R.id.bottom_panel;
    public static final int camera_view = R.id.camera_view;
    public static final int capture_button = R.id.capture_button;
    public static final int compose_view = R.id.compose_view;
    public static final int content_layout = R.id.content_layout;
    public static final int controls = R.id.controls;
    public static final int empty_layout = R.id.empty_layout;
    public static final int footer_text = R.id.footer_text;
    public static final int gallery_button = R.id.gallery_button;
    public static final int icon_view = R.id.icon_view;
    public static final int item_list = R.id.item_list;
    public static final int loading_layout = R.id.loading_layout;
    public static final int photo_list = R.id.photo_list;
    public static final int progress_bar = R.id.progress_bar;
    public static final int refresh_layout = R.id.refresh_layout;
    public static final int second_list = R.id.second_list;
    public static final int subtitle_text = R.id.subtitle_text;
    public static final int switch_button = R.id.switch_button;
    public static final int thumbnail = R.id.thumbnail;
    public static final int title_text = R.id.title_text;
    public static final int toolbar = R.id.toolbar;
    public static final int zoom_image = R.id.zoom_image;
}
