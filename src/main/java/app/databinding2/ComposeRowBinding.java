package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources2.ViewIds;
import fiix.tech.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a row pairing a compose view with a title; it is bound on an existing view or
 * inflated from the compose_row layout.
 */
public final class ComposeRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TextView titleText;

  private ComposeRowBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView composeView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.compose_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposeRowBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out to the error below.
    int id;
    // id is set before each lookup so the error names the view not found.
    missingId: {
      id = ViewIds.composeRowView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = ViewIds.composeRowTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout.
      return new ComposeRowBinding((ConstraintLayout) rootView, composeView, titleText);
    }
    // Resolves the failing id to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The completeTask view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public android.widget.CheckBox getCompleteTask() {
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.completeTask);
  }

  /** The inputAssignTo view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public com.google.android.material.textfield.TextInputEditText getInputAssignTo() {
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.inputAssignTo);
  }

  /** The inputCompletedBy view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public com.google.android.material.textfield.TextInputEditText getInputCompletedBy() {
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.inputCompletedBy);
  }

  /** The inputCompletionNotes view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public com.google.android.material.textfield.TextInputEditText getInputCompletionNotes() {
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.inputCompletionNotes);
  }

  /** The inputLayoutAssignTo view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public com.google.android.material.textfield.TextInputLayout getInputLayoutAssignTo() {
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.inputLayoutAssignTo);
  }

  /** The inputLayoutCompletedBy view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public com.google.android.material.textfield.TextInputLayout getInputLayoutCompletedBy() {
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.inputLayoutCompletedBy);
  }

  /** The inputLayoutCompletionNotes view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public com.google.android.material.textfield.TextInputLayout getInputLayoutCompletionNotes() {
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.inputLayoutCompletionNotes);
  }

  /** The inputTimeSpent view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public com.google.android.material.textfield.TextInputEditText getInputTimeSpent() {
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.inputTimeSpent);
  }

  /** The inspectionResultView view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public androidx.compose.ui.platform.ComposeView getInspectionResultView() {
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.inspectionResultView);
  }

  /** The noteLayout view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public com.google.android.material.textfield.TextInputLayout getNoteLayout() {
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.noteLayout);
  }

  /** The previouslyLoggedButton view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public android.widget.Button getPreviouslyLoggedButton() {
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.previouslyLoggedButton);
  }

  /** The previouslyLoggedGroup view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.Group getPreviouslyLoggedGroup() {
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.previouslyLoggedGroup);
  }

  /** The detailSection included in the layout, bound on each call. */
  @NonNull
  public LogWorkDetailSectionBinding getDetailSection() {
    return LogWorkDetailSectionBinding.bind(ViewBindings.findChildViewById(getRoot(), R.id.detailSection));
  }

  /** The footerSection included in the layout, bound on each call. */
  @NonNull
  public LogWorkReadingSectionBinding getFooterSection() {
    return LogWorkReadingSectionBinding.bind(ViewBindings.findChildViewById(getRoot(), R.id.footerSection));
  }

  /** The headerSection included in the layout, bound on each call. */
  @NonNull
  public LogWorkHeaderSectionBinding getHeaderSection() {
    return LogWorkHeaderSectionBinding.bind(ViewBindings.findChildViewById(getRoot(), R.id.headerSection));
  }
}
