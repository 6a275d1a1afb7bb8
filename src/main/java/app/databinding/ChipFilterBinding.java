/*
 * Binds the filter chip layout, whose root view is itself the Chip that the chip field exposes;
 * inflate() builds that layout and delegates to bind(), which does no ID lookups at all.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

import fiix.tech.core.LayoutIds;

public final class ChipFilterBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  @NonNull
  public final Chip chip;

  private ChipFilterBinding(@NonNull Chip rootView, @NonNull Chip chip) {
    this.rootView = rootView;
    this.chip = chip;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipFilterBinding bind(@NonNull View rootView) {
    // Null roots are stopped here with a NullPointerException naming the rootView parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The whole layout is the Chip, so the root is cast and reused instead of searched for a
    // child, and a non-Chip root throws ClassCastException.
    Chip chip = (Chip) rootView;

    return new ChipFilterBinding((Chip) rootView, chip);
  }

  @NonNull
  public static ChipFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; it gets the chip only when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.chip_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
