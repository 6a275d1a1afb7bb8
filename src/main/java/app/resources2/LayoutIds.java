/*
 * Maps layout resource ids from R.layout onto int constants. Inflating code, such as
 * CycleCountStockRow, passes one of these constants to LayoutInflater.inflate instead of reading R
 * directly. Several constants share one layout under different names, so a name's case or spelling
 * does not tell which file it inflates.
 */
package app.resources2;

import fiix.tech.R;

/**
 * Ids of the app's layout resources, under the names this code uses for them.
 */
public abstract class LayoutIds {
    public static final int actionCard = R.layout.action_card;
    public static final int assetItem = R.layout.asset_item;
    public static final int assetPicker = R.layout.asset_picker;
    public static final int assigneeItem = R.layout.assignee_item;
    public static final int card = R.layout.card;
    public static final int compose_panel = R.layout.compose_panel;
    public static final int detailLayout = R.layout.detail_layout;
    public static final int drawing_button = R.layout.drawing_button;
    public static final int editText = R.layout.edit_text;
    /**
     * form_scroll and formScroll both point at R.layout.form_scroll_panel, so the two names
     * inflate the same layout.
     */
    public static final int form_scroll = R.layout.form_scroll_panel;
    public static final int formLayout = R.layout.form_layout;
    public static final int formScroll = R.layout.form_scroll_panel;
    public static final int fragmentObvaRen = R.layout.fragment_obva_ren;
    public static final int groupedHeader = R.layout.grouped_header;
    public static final int image_pair = R.layout.image_pair;
    public static final int image_row = R.layout.image_row;
    public static final int infoCard = R.layout.info_card;
    public static final int inputField = R.layout.input_field;
    public static final int itemRow = R.layout.item_row;
    public static final int L = R.layout.l;
    public static final int listFabLayout = R.layout.list_fab_layout;
    public static final int listLayout = R.layout.list_layout;
    public static final int listScreen = R.layout.list_screen_content;
    public static final int M = R.layout.m;
    public static final int mainScreen = R.layout.main_screen;
    public static final int nestedLayout = R.layout.nested_layout;
    public static final int recycler_list = R.layout.recycler_list;
    public static final int recycler_panel = R.layout.recycler_panel;
    public static final int scrollForm = R.layout.scroll_form;
    public static final int scrollPanel = R.layout.scroll_panel;
    public static final int search_panel = R.layout.search_panel;
    public static final int sheet_workorder_part = R.layout.sheet_workorder_part;
    public static final int site_select_sheet = R.layout.site_select_sheet;
    /**
     * CycleCountStockRow inflates this layout once for each participant row. The layout must hold
     * views with the ids ViewIds.container, label and icon, because ParticipantViewHolder looks
     * all three up as it is built.
     */
    public static final int statusItem = R.layout.status_item;
    public static final int statusPicker = R.layout.status_picker;
    public static final int task_row = R.layout.task_row;
    public static final int task_section_header = R.layout.task_section_header;
    public static final int textPair = R.layout.text_pair;
    /**
     * WORK_ORDER_EDIT points at work_order_edit, while workOrderEdit below points at
     * work_order_edit_field. The two names differ only in case, yet they name different layouts.
     */
    public static final int WO_DETAILS = R.layout.wo_details;
    public static final int WORK_ORDER_EDIT = R.layout.work_order_edit;
    public static final int workorderAssetSheet = R.layout.workorder_asset_sheet;
    public static final int workOrderEdit = R.layout.work_order_edit_field;
}
