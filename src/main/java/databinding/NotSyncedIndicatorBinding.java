package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import fiix.tech.R;

/**
 * Binding for the not_synced_indicator layout, which other layouts include; it has no inflate, so callers
 * bind a view that is already inflated.
 */
public final class NotSyncedIndicatorBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private NotSyncedIndicatorBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotSyncedIndicatorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new NotSyncedIndicatorBinding((ImageView) rootView);
  }
}
