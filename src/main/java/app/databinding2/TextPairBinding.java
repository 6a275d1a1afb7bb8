/*
 * Holds the two text views and the divider of a text-pair layout. inflate hands the new root to
 * bind, which finds the three children in order and throws on the first one missing, naming it.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class TextPairBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a ConstraintLayout. bind casts rootView to that type only
   * once all three children are found.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final View divider;

  private TextPairBinding(@NonNull ConstraintLayout root, @NonNull TextView primaryText,
      @NonNull TextView secondaryText, @NonNull View divider) {
    this.root = root;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TextPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the pair's own root rather than parent, so bind searches the
    // right view; addView then attaches it and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.textPair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextPairBinding bind(@NonNull View rootView) {
    int id;
    // For example, if primaryText is found and secondaryText is not, id still holds the secondary
    // id when the block is left, so the message names that resource.
    missingId: {
      id = ViewIds.textPairPrimary;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = ViewIds.textPairSecondary;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = ViewIds.textPairDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new TextPairBinding((ConstraintLayout) rootView, primaryText, secondaryText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
