/*
 * Binds status rows from a cursor into list items. Each row's "wost_name" fills the label. Rows
 * whose "remote_id" is in the provider's selected ids get the highlight colour. Tapping a row
 * hands that row's remote id to the selection listener. Each view holder records the label's
 * inflated text colour so that a recycled row can be set back to it when it is not selected.
 */
package app.statuspicker;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CursorAdapter;
import app.adapter.ViewTextBinder;
import app.resources2.ColorRes;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.selection.SelectedIdsProvider;
import app.selection.SelectionListener;

public class StatusAdapter extends CursorAdapter {
    private FragmentManager fragmentManager;
    private final SelectionListener listener;
    private final SelectedIdsProvider selectedIdsProvider;

    public StatusAdapter(Context context, Cursor cursor, FragmentManager fragmentManager, SelectedIdsProvider selectedIdsProvider, SelectionListener listener) {
        super(context, cursor);

        this.fragmentManager = fragmentManager;
        this.listener = listener;
        this.selectedIdsProvider = selectedIdsProvider;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor) {
        bindRow((StatusViewHolder) holder, cursor);
    }

    public void bindRow(final StatusViewHolder holder, Cursor cursor) {
        // Captured as final so the click listener below reports this row's id. Each bind replaces
        // the container's listener, so a recycled view never reports the id of the row it showed
        // before.
        final String remoteId = cursor.getString(cursor.getColumnIndex("remote_id"));
        ViewTextBinder.bind(holder.label, "wost_name", cursor);

        // A null provider or a null id list means no row is highlighted. Otherwise membership is
        // an exact string match on remote_id.
        if (selectedIdsProvider != null && selectedIdsProvider.getSelectedIds() != null && selectedIdsProvider.getSelectedIds().contains(remoteId)) {
            holder.label.setTextColor(getContext().getResources().getColor(ColorRes.selected, null));
        } else {
            // Resetting is required because a recycled holder may still carry the highlight from a
            // selected row bound earlier.
            holder.label.setTextColor(holder.textColor);
        }

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelected(v, remoteId);
                }
            }
        });
    }

    @Override
    public StatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches item views itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.statusItem, parent, false);
        return new StatusViewHolder(itemView);
    }

    public static class StatusViewHolder extends RecyclerView.ViewHolder {
        ViewGroup container;
        TextView label;
        ImageView icon;
        private final int textColor;

        public StatusViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(ViewIds.container);
            label = itemView.findViewById(ViewIds.label);
            icon = itemView.findViewById(ViewIds.icon);
            // Read once, right after inflation and before any highlight is applied, so this is the
            // layout's own colour.
            textColor = label.getCurrentTextColor();
        }
    }
}
