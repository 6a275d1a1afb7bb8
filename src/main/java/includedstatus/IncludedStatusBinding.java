package includedstatus;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import fiix.tech.R;

/**
 * Binding for the included_status layout, which other layouts include; it has no inflate, so callers
 * bind a view that is already inflated.
 */
public final class IncludedStatusBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private IncludedStatusBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedStatusBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new IncludedStatusBinding((TextView) rootView);
  }
}
