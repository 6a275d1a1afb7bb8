/*
 * Composes two child bindings for a layout that includes a radio-options section and an
 * input-field section. bind finds each included section's top view by id and hands it to that
 * section's own bind, so children are resolved two levels deep. A missing section root throws
 * here; checks inside a section are left to that section's bind.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class NestedLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RadioOptionsBinding subSection;

  @NonNull
  public final InputFieldSectionBinding inputSection;

  private NestedLayoutBinding(@NonNull ConstraintLayout root,
      @NonNull RadioOptionsBinding subSection, @NonNull InputFieldSectionBinding inputSection) {
    this.root = root;
    this.subSection = subSection;
    this.inputSection = inputSection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static NestedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.nestedLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NestedLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.nestedSubSection;
      // Only the included section's top view is checked here; RadioOptionsBinding.bind is then
      // given that view to resolve the section's own children.
      View subSection = ViewBindings.findChildViewById(rootView, id);
      if (subSection == null) {
        break missingId;
      }
      RadioOptionsBinding binding_subSection = RadioOptionsBinding.bind(subSection);

      id = ViewIds.nestedInputSection;
      View inputSection = ViewBindings.findChildViewById(rootView, id);
      if (inputSection == null) {
        break missingId;
      }
      // InputFieldSectionBinding has no inflate, so this call is how its views get bound; its own
      // bind throws if any of its five children is missing.
      InputFieldSectionBinding binding_inputSection = InputFieldSectionBinding.bind(inputSection);

      return new NestedLayoutBinding((ConstraintLayout) rootView, binding_subSection,
          binding_inputSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
