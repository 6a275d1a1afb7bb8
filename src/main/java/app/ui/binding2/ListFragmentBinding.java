/*
 * Binds the list fragment layout: a title text and a RecyclerView under a ConstraintLayout root,
 * which is also exposed as container. inflate creates the layout from LayoutIds.listFragment
 * without attaching it, attaches it on request, and hands it to bind. bind casts the root first
 * and then checks the two children.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fiix.tech.assets.LayoutIds;
import fiix.tech.assets.ResourceIds;

public final class ListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView listView;

  /**
   * Parameter order (root, container, title, list) differs from field order, and the call in bind
   * follows it.
   */
  private ListFragmentBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout container,
      @NonNull TextView titleView, @NonNull RecyclerView listView) {
    this.root = root;
    this.container = container;
    this.titleView = titleView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.listFragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The root cast comes before any lookup, so a root of the wrong type throws
      // ClassCastException before missing children are reported. container is the same object as
      // root.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ResourceIds.listTitle;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds.list;
      // A view under list that is not a RecyclerView fails this cast.
      RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      return new ListFragmentBinding((ConstraintLayout) rootView, container, titleView, listView);
    }
    // id is either the title id or the list id, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
