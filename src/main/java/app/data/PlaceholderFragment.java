/*
 * Fragment that fills a placeholder layout with one message taken from its arguments: a string
 * resource id, else a plain string, else a default text that names the fragment's id. It reports a
 * fixed analytics label and adds nothing of its own on activity creation.
 */
package app.data;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fiix.tech.core.AppStrings;
import fiix.tech.core.BaseSearchFragment;
import fiix.tech.core.LayoutIds;
import fiix.tech.core.ResIdsMain;

public class PlaceholderFragment extends BaseSearchFragment {

    private TextView messageView;

    @Override
    public String getFiixAnalyticsLabel() {
        return "Placeholder";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void refreshAfterSiteChange() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_placeholder, container, false);
        messageView = view.findViewById(ResIdsMain.placeholder_message);
        // When both keys are present, res_id wins over message.
        if (getArguments().containsKey("res_id")) {
            // getInt returns a resource id, so the TextView resolves it as a string resource.
            messageView.setText(getArguments().getInt("res_id"));
        } else if (getArguments().containsKey("message")) {
            messageView.setText(getArguments().getString("message"));
        } else {
            // The fragment's id is turned into a string and filled into the default message
            // format.
            String message = getString(AppStrings.placeholder_default_message, getId() + "");
            messageView.setText(message);
        }


        return view;
    }


}
