/*
 * Gives typed access to a list row layout with a title, a quantity and a chevron image: inflate
 * inflates the row detached and passes its root to bind, which finds the three children by id and
 * wraps them with the root cast to ConstraintLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fiix.tech.R;

/**
 * Binding for the item_bom layout: each view below is looked up once in bind, so none is
 * null after construction.
 */
public final class ItemBomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textQuantity;

  @NonNull
  public final ImageView imgChevron;

  private ItemBomBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textTitle, @NonNull TextView textQuantity, @NonNull ImageView imgChevron) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.textQuantity = textQuantity;
    this.imgChevron = imgChevron;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the returned view the row's root and lets parent supply layout params only; a
    // true attachToParent adds the row itself and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBomBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Order is text_title, text_quantity, img_chevron; if the quantity and chevron are both
    // absent, id is left at text_quantity when the break happens, so that is the one reported.
    missingId: {
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_quantity;
      TextView textQuantity = ViewBindings.findChildViewById(rootView, id);
      if (textQuantity == null) {
        break missingId;
      }

      id = R.id.img_chevron;
      ImageView imgChevron = ViewBindings.findChildViewById(rootView, id);
      if (imgChevron == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ItemBomBinding((ConstraintLayout) rootView, textTitle, textQuantity, imgChevron);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
