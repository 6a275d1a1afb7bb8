/*
 * Holds typed references to the views of one form layout whose root is a NestedScrollView. inflate
 * builds the layout from LayoutIds.detailForm and hands its root to bind. bind searches the root's
 * descendants for each required id in a fixed order and builds an instance only when every lookup
 * succeeds, so the public final fields can then be used without further lookups. The getters at
 * the end are not part of that check and search the tree themselves. A missing required view stops
 * binding with a NullPointerException that names the view's resource.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fiix.tech.assets.LayoutIds;
import fiix.tech.assets.ResourceIds;
import fiix.views.FloatingLabelEditText;

/**
 * Instances come only from bind, because the constructor is private, so every field is non-null
 * whenever an instance exists.
 */
public final class DetailFormBinding implements ViewBinding {
  /**
   * The layout's outermost view, returned by getRoot(); it is the very object bind received, cast
   * to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView root;

  /**
   * The fields from here down match bind's lookups one for one and in the same order; each is set
   * once in the constructor and never reassigned.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  /**
   * Group is a ConstraintLayout helper that applies its visibility to the views its layout
   * declares, so changing it can show or hide several views at once.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView label;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView value;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView caption;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final View footer;

  @NonNull
  public final TextView note;

  @NonNull
  public final FloatingLabelEditText nameInput;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final View underline;

  @NonNull
  public final TextView counter;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final View spacer;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final View highlight;

  @NonNull
  public final TextView priorityText;

  @NonNull
  public final TextView ownerText;

  @NonNull
  public final ImageView flagIcon;

  @NonNull
  public final View sepLine;

  @NonNull
  public final FloatingLabelEditText descriptionInput;

  @NonNull
  public final ImageView clearDescription;

  @NonNull
  public final FrameLayout progressHolder;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final View bottomBar;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final LinearLayout optionsList;

  @NonNull
  public final FrameLayout extraPanel;

  @NonNull
  public final ImageView helpIcon;

  @NonNull
  public final FrameLayout emptyState;

  /**
   * Stores the views exactly as bind passes them and checks nothing itself, so the non-null
   * guarantee rests entirely on bind, its only caller.
   */
  private DetailFormBinding(@NonNull NestedScrollView root, @NonNull View divider,
      @NonNull ImageView icon, @NonNull TextView title, @NonNull Group group,
      @NonNull TextView subtitle, @NonNull ImageView avatar, @NonNull TextView label,
      @NonNull View separator, @NonNull TextView value, @NonNull TextView hint,
      @NonNull ConstraintLayout container, @NonNull TextView caption, @NonNull ImageView arrow,
      @NonNull View footer, @NonNull TextView note, @NonNull FloatingLabelEditText nameInput,
      @NonNull ImageView clearIcon, @NonNull TextView errorText, @NonNull View underline,
      @NonNull TextView counter, @NonNull MaterialButton saveButton, @NonNull TextView statusText,
      @NonNull ImageView thumbnail, @NonNull View spacer, @NonNull TextView detailText,
      @NonNull TextView timeText, @NonNull ImageView badge, @NonNull View dividerBottom,
      @NonNull TextView dateText, @NonNull View highlight, @NonNull TextView priorityText,
      @NonNull TextView ownerText, @NonNull ImageView flagIcon, @NonNull View sepLine,
      @NonNull FloatingLabelEditText descriptionInput, @NonNull ImageView clearDescription,
      @NonNull FrameLayout progressHolder, @NonNull ProgressBar progress,
      @NonNull TextView hintText, @NonNull ImageView moreIcon, @NonNull View bottomBar,
      @NonNull TextView footerText, @NonNull SwitchCompat toggle,
      @NonNull LinearLayout optionsList, @NonNull FrameLayout extraPanel,
      @NonNull ImageView helpIcon, @NonNull FrameLayout emptyState) {
    this.root = root;
    this.divider = divider;
    this.icon = icon;
    this.title = title;
    this.group = group;
    this.subtitle = subtitle;
    this.avatar = avatar;
    this.label = label;
    this.separator = separator;
    this.value = value;
    this.hint = hint;
    this.container = container;
    this.caption = caption;
    this.arrow = arrow;
    this.footer = footer;
    this.note = note;
    this.nameInput = nameInput;
    this.clearIcon = clearIcon;
    this.errorText = errorText;
    this.underline = underline;
    this.counter = counter;
    this.saveButton = saveButton;
    this.statusText = statusText;
    this.thumbnail = thumbnail;
    this.spacer = spacer;
    this.detailText = detailText;
    this.timeText = timeText;
    this.badge = badge;
    this.dividerBottom = dividerBottom;
    this.dateText = dateText;
    this.highlight = highlight;
    this.priorityText = priorityText;
    this.ownerText = ownerText;
    this.flagIcon = flagIcon;
    this.sepLine = sepLine;
    this.descriptionInput = descriptionInput;
    this.clearDescription = clearDescription;
    this.progressHolder = progressHolder;
    this.progress = progress;
    this.hintText = hintText;
    this.moreIcon = moreIcon;
    this.bottomBar = bottomBar;
    this.footerText = footerText;
    this.toggle = toggle;
    this.optionsList = optionsList;
    this.extraPanel = extraPanel;
    this.helpIcon = helpIcon;
    this.emptyState = emptyState;
  }

  /**
   * Narrows ViewBinding's return type to NestedScrollView so callers need no cast; this is the
   * view to add to a container or pass to setContentView.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because addView is then
   * called on it directly.
   */
  @NonNull
  public static DetailFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes inflate return the layout's own root instead of parent,
    // which bind needs, while parent still supplies the LayoutParams for that root.
    View root = inflater.inflate(LayoutIds.detailForm, parent, false);
    // Attaching happens before bind runs, so if binding throws, the inflated view has already been
    // added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Reuses bind so that inflated views and views created elsewhere pass through the same checks.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a NestedScrollView. The root itself is never searched, because
   * ViewBindings.findChildViewById looks only at views below rootView.
   */
  @NonNull
  public static DetailFormBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id below.
    int id;
    // A failed lookup breaks out of this labeled block, jumps past the return and reaches the
    // shared error code with id still holding the failing resource; code after the block runs only
    // on failure.
    missingId: {
      // id is assigned before each lookup, so after a break it names the view that was missing; if
      // both icon and title are absent, for example, the break happens at icon and the message
      // names icon's resource.
      id = ResourceIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.icon;
      // The generic result is cast to ImageView at this assignment, so a view under the icon id
      // that is not an ImageView throws ClassCastException here instead of reaching the
      // missing-view message.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.group;
      // A Group is found like any other child because it is itself a View placed in the hierarchy.
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = ResourceIds.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ResourceIds.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ResourceIds.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ResourceIds.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ResourceIds.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = ResourceIds.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = ResourceIds.container;
      // container is a nested layout, but lookups still start from rootView and search the whole
      // tree below it, so views inside container are found without going through it.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = ResourceIds.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = ResourceIds.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = ResourceIds.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = ResourceIds.nameInput;
      // The same implicit cast applies to the custom type, so the layout must declare a
      // FloatingLabelEditText, or a subclass of it, under this id.
      FloatingLabelEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = ResourceIds.clearIcon;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = ResourceIds.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = ResourceIds.underline;
      View underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      id = ResourceIds.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = ResourceIds.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = ResourceIds.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ResourceIds.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = ResourceIds.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = ResourceIds.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = ResourceIds.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = ResourceIds.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = ResourceIds.dividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = ResourceIds.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = ResourceIds.highlight;
      View highlight = ViewBindings.findChildViewById(rootView, id);
      if (highlight == null) {
        break missingId;
      }

      id = ResourceIds.priorityText;
      TextView priorityText = ViewBindings.findChildViewById(rootView, id);
      if (priorityText == null) {
        break missingId;
      }

      id = ResourceIds.ownerText;
      TextView ownerText = ViewBindings.findChildViewById(rootView, id);
      if (ownerText == null) {
        break missingId;
      }

      id = ResourceIds.flagIcon;
      ImageView flagIcon = ViewBindings.findChildViewById(rootView, id);
      if (flagIcon == null) {
        break missingId;
      }

      id = ResourceIds.sepLine;
      View sepLine = ViewBindings.findChildViewById(rootView, id);
      if (sepLine == null) {
        break missingId;
      }

      id = ResourceIds.descriptionInput;
      FloatingLabelEditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInput == null) {
        break missingId;
      }

      id = ResourceIds.clearDescription;
      ImageView clearDescription = ViewBindings.findChildViewById(rootView, id);
      if (clearDescription == null) {
        break missingId;
      }

      id = ResourceIds.progressHolder;
      FrameLayout progressHolder = ViewBindings.findChildViewById(rootView, id);
      if (progressHolder == null) {
        break missingId;
      }

      id = ResourceIds.progress;
      // progress is looked up from rootView like every other view, not from progressHolder, so it
      // is found wherever it sits in the tree.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ResourceIds.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ResourceIds.moreIcon;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = ResourceIds.bottomBar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = ResourceIds.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ResourceIds.toggle;
      // The cast requires SwitchCompat, so a framework Switch under this id would throw
      // ClassCastException at this assignment.
      SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = ResourceIds.optionsList;
      LinearLayout optionsList = ViewBindings.findChildViewById(rootView, id);
      if (optionsList == null) {
        break missingId;
      }

      id = ResourceIds.extraPanel;
      FrameLayout extraPanel = ViewBindings.findChildViewById(rootView, id);
      if (extraPanel == null) {
        break missingId;
      }

      id = ResourceIds.helpIcon;
      ImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }

      // This is the last check; reaching the return below means every field has a view of its
      // declared type.
      id = ResourceIds.emptyState;
      FrameLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      // The cast to NestedScrollView runs only after all lookups succeed, so a root of another
      // type throws ClassCastException rather than the missing-view NullPointerException.
      return new DetailFormBinding((NestedScrollView) rootView, divider, icon, title, group,
          subtitle, avatar, label, separator, value, hint, container, caption, arrow, footer, note,
          nameInput, clearIcon, errorText, underline, counter, saveButton, statusText, thumbnail,
          spacer, detailText, timeText, badge, dividerBottom, dateText, highlight, priorityText,
          ownerText, flagIcon, sepLine, descriptionInput, clearDescription, progressHolder,
          progress, hintText, moreIcon, bottomBar, footerText, toggle, optionsList, extraPanel,
          helpIcon, emptyState);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; an id
    // with no resource entry makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing required view fails with this one exception type; only the resource name in
    // the message tells which view was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The locationMoveAssetButton view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public android.widget.Button getLocationMoveAssetButton() {
    // The getters are not checked by bind, so a layout without this view still binds. They use
    // fiix.tech.R.id values rather than ResourceIds and search from getRoot() downward.
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.locationMoveAssetButton);
  }

  /** The nameChevron view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public android.widget.ImageView getNameChevron() {
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.nameChevron);
  }

  /** The nameContainer view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public android.view.View getNameContainer() {
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.nameContainer);
  }

  /** The offlineSwitch view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public androidx.appcompat.widget.SwitchCompat getOfflineSwitch() {
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.offlineSwitch);
  }

  /** The subAssetsChevron view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public android.widget.ImageView getSubAssetsChevron() {
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.subAssetsChevron);
  }

  /** The addImageButtonGroup view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.Group getAddImageButtonGroup() {
    // Returns the Group helper itself, not the views it references.
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.addImageButtonGroup);
  }

  /** The barcodeImage view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public android.widget.ImageView getBarcodeImage() {
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.barcodeImage);
  }

  /** The descriptionChevron view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public android.widget.ImageView getDescriptionChevron() {
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.descriptionChevron);
  }

  /** The descriptionContainer view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public android.view.View getDescriptionContainer() {
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.descriptionContainer);
  }

  /** The makeChevron view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public android.widget.ImageView getMakeChevron() {
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.makeChevron);
  }

  /** The makeContainer view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public android.view.View getMakeContainer() {
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.makeContainer);
  }

  /** The modelChevron view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public android.widget.ImageView getModelChevron() {
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.modelChevron);
  }

  /** The modelContainer view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public android.view.View getModelContainer() {
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.modelContainer);
  }

  /** The moreDetailsTextView view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public android.widget.TextView getMoreDetailsTextView() {
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.moreDetailsTextView);
  }

  /** The parentAssetChevron view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public android.widget.ImageView getParentAssetChevron() {
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.parentAssetChevron);
  }

  /** The progressBar view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public android.widget.ProgressBar getProgressBar() {
    // Matches fiix.tech.R.id.progressBar, which is a different lookup from the progress field that
    // bind filled through ResourceIds.progress.
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.progressBar);
  }

  /** The serialChevron view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public android.widget.ImageView getSerialChevron() {
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.serialChevron);
  }

  /** The serialContainer view of the layout, looked up in it on each call. */
  @androidx.annotation.NonNull
  public android.view.View getSerialContainer() {
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.serialContainer);
  }

  /** The location value of the asset's summary, looked up in the layout on each call. */
  @androidx.annotation.NonNull
  public android.widget.TextView getLocation() {
    // Reads from the same tree as the bound fields; because nothing is stored, a caller that uses
    // this view often can keep the returned reference itself.
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.location);
  }

  /** The category value of the asset's summary, looked up in the layout on each call. */
  @androidx.annotation.NonNull
  public android.widget.TextView getCategory() {
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.category);
  }

  /** The make value of the asset's summary, looked up in the layout on each call. */
  @androidx.annotation.NonNull
  public android.widget.TextView getMake() {
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.make);
  }

  /** The model value of the asset's summary, looked up in the layout on each call. */
  @androidx.annotation.NonNull
  public android.widget.TextView getModel() {
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.model);
  }

  /** The serial value of the asset's summary, looked up in the layout on each call. */
  @androidx.annotation.NonNull
  public android.widget.TextView getSerial() {
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.serial);
  }

  /** The description value of the asset's summary, looked up in the layout on each call. */
  @androidx.annotation.NonNull
  public android.widget.TextView getDescription() {
    // Distinct from getDescriptionContainer and getDescriptionChevron above; each getter matches
    // exactly one id.
    return androidx.viewbinding.ViewBindings.findChildViewById(getRoot(), fiix.tech.R.id.description);
  }
}
