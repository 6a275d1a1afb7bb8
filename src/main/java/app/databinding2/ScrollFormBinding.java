/*
 * Binds a form whose root is a ScrollView. It exposes the form's barriers, switch, text inputs
 * with their wrapping layouts, dividers, group, title and Compose host, plus three nested bindings
 * for included sections. inflate forwards the inflated root to bind, which looks each child up
 * under the ScrollView in a fixed order. Each nested binding is built as soon as its section root
 * is found, and the holder is constructed only after the last lookup succeeds. The first child not
 * found stops the process and is reported by resource name.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class ScrollFormBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, the root is a ScrollView rather than a ConstraintLayout, and
   * getRoot returns that type.
   */
  @NonNull
  private final ScrollView root;

  /**
   * Barrier and Group are ConstraintLayout helper views. They carry ids like other children, so
   * bind finds them the same way and treats them as required.
   */
  @NonNull
  public final Barrier startBarrier;

  @NonNull
  public final Barrier endBarrier;

  @NonNull
  public final Switch toggle;

  /**
   * These three section fields hold nested bindings, not views. Each was built by that section's
   * own bind from the view found under its id.
   */
  @NonNull
  public final TextLabelBinding headerSection;

  @NonNull
  public final ComposeRowBinding detailSection;

  @NonNull
  public final FormFieldBinding footerSection;

  /**
   * Each edit field and its TextInputLayout wrapper are found independently by their own ids; bind
   * does not check that an edit field sits inside the matching layout.
   */
  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final TextInputLayout noteLayout;

  @NonNull
  public final TextInputEditText noteInput;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ComposeView composeHost;

  private ScrollFormBinding(@NonNull ScrollView root, @NonNull Barrier startBarrier,
      @NonNull Barrier endBarrier, @NonNull Switch toggle, @NonNull TextLabelBinding headerSection,
      @NonNull ComposeRowBinding detailSection, @NonNull FormFieldBinding footerSection,
      @NonNull TextInputEditText nameInput, @NonNull TextInputEditText emailInput,
      @NonNull TextInputEditText phoneInput, @NonNull TextInputLayout nameLayout,
      @NonNull TextInputLayout emailLayout, @NonNull TextInputLayout phoneLayout,
      @NonNull TextInputLayout noteLayout, @NonNull TextInputEditText noteInput,
      @NonNull View dividerTop, @NonNull View dividerBottom, @NonNull Group contentGroup,
      @NonNull AppCompatTextView titleText, @NonNull ComposeView composeHost) {
    this.root = root;
    this.startBarrier = startBarrier;
    this.endBarrier = endBarrier;
    this.toggle = toggle;
    this.headerSection = headerSection;
    this.detailSection = detailSection;
    this.footerSection = footerSection;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.nameLayout = nameLayout;
    this.emailLayout = emailLayout;
    this.phoneLayout = phoneLayout;
    this.noteLayout = noteLayout;
    this.noteInput = noteInput;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.contentGroup = contentGroup;
    this.titleText = titleText;
    this.composeHost = composeHost;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the ScrollView root itself, which bind later casts. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(LayoutIds.scrollForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollFormBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so the throw after this block reports the first missing child in
    // lookup order. For example, if both the toggle and the name input are missing, only the
    // toggle is named.
    missingId: {
      id = ViewIds.scrollFormStartBarrier;
      Barrier startBarrier = ViewBindings.findChildViewById(rootView, id);
      if (startBarrier == null) {
        break missingId;
      }

      id = ViewIds.scrollFormEndBarrier;
      Barrier endBarrier = ViewBindings.findChildViewById(rootView, id);
      if (endBarrier == null) {
        break missingId;
      }

      id = ViewIds.scrollFormToggle;
      Switch toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = ViewIds.scrollFormHeaderSection;
      View headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }
      // Built right after its section root is found, so anything TextLabelBinding.bind throws
      // propagates from here before later children of this form are checked.
      TextLabelBinding binding_headerSection = TextLabelBinding.bind(headerSection);

      id = ViewIds.scrollFormDetailSection;
      View detailSection = ViewBindings.findChildViewById(rootView, id);
      if (detailSection == null) {
        break missingId;
      }
      ComposeRowBinding binding_detailSection = ComposeRowBinding.bind(detailSection);

      id = ViewIds.scrollFormFooterSection;
      View footerSection = ViewBindings.findChildViewById(rootView, id);
      if (footerSection == null) {
        break missingId;
      }
      FormFieldBinding binding_footerSection = FormFieldBinding.bind(footerSection);

      // The inputs are looked up before their layouts; this order matters only for which id is
      // reported when several are missing.
      id = ViewIds.scrollFormNameInput;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = ViewIds.scrollFormEmailInput;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = ViewIds.scrollFormPhoneInput;
      TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = ViewIds.scrollFormNameLayout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = ViewIds.scrollFormEmailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = ViewIds.scrollFormPhoneLayout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = ViewIds.scrollFormNoteLayout;
      TextInputLayout noteLayout = ViewBindings.findChildViewById(rootView, id);
      if (noteLayout == null) {
        break missingId;
      }

      id = ViewIds.scrollFormNoteInput;
      TextInputEditText noteInput = ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      id = ViewIds.scrollFormDividerTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = ViewIds.scrollFormDividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      // Group is a ConstraintLayout helper that applies its visibility to the views it references;
      // here it is looked up and required like any other child.
      id = ViewIds.scrollFormContentGroup;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = ViewIds.scrollFormTitleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.scrollFormComposeHost;
      ComposeView composeHost = ViewBindings.findChildViewById(rootView, id);
      if (composeHost == null) {
        break missingId;
      }

      // The root is cast to ScrollView only here, after every lookup has succeeded. If rootView is
      // not a ScrollView, this throws ClassCastException instead of the missing-view exception.
      return new ScrollFormBinding((ScrollView) rootView, startBarrier, endBarrier, toggle,
          binding_headerSection, binding_detailSection, binding_footerSection, nameInput, emailInput,
          phoneInput, nameLayout, emailLayout, phoneLayout, noteLayout, noteInput, dividerTop,
          dividerBottom, contentGroup, titleText, composeHost);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
