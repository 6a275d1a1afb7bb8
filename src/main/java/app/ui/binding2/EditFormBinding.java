/*
 * Holds typed references to the children of the edit form layout: a frame, five row views, nine
 * labels, four value texts, an input field, four LinearLayout sections and a footer. inflate
 * creates the tree from LayoutIds.editForm without attaching it, adds it to the parent when asked,
 * and passes it to bind. bind resolves twenty-five required children in a fixed sequence. At the
 * first null it leaves the labeled block and turns the failed id into a NullPointerException
 * message, so only a complete set reaches the private constructor. The root must be a
 * ConstraintLayout and is returned by getRoot.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fiix.tech.assets.LayoutIds;
import fiix.tech.assets.ResourceIds;

public final class EditFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout frameView;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView valueOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView valueTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView valueThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView valueFour;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final TextView labelSix;

  @NonNull
  public final TextView labelSeven;

  @NonNull
  public final TextView labelEight;

  @NonNull
  public final TextView labelNine;

  @NonNull
  public final AppCompatEditText inputField;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final LinearLayout sectionOne;

  @NonNull
  public final LinearLayout sectionTwo;

  @NonNull
  public final LinearLayout sectionThree;

  @NonNull
  public final LinearLayout sectionFour;

  /**
   * The five row views are typed as plain View, so bind does no cast on them and any widget class
   * carrying these ids is accepted.
   */
  @NonNull
  public final View rowOneView;

  @NonNull
  public final View rowTwoView;

  @NonNull
  public final View rowThreeView;

  @NonNull
  public final View rowFourView;

  @NonNull
  public final View rowFiveView;

  /**
   * Takes twenty-six arguments in an order unlike the field declarations. The call in bind must
   * match it position by position. Most parameters are TextView or View, so a swapped pair
   * compiles yet wires the wrong child to a field, for example labelTwo's view ending up in
   * labelOne.
   */
  private EditFormBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout frameView,
      @NonNull View rowOneView, @NonNull View rowTwoView, @NonNull View rowThreeView,
      @NonNull View rowFourView, @NonNull View rowFiveView, @NonNull TextView labelOne,
      @NonNull TextView labelTwo, @NonNull TextView labelThree, @NonNull TextView labelFour,
      @NonNull TextView labelFive, @NonNull TextView labelSix, @NonNull TextView labelSeven,
      @NonNull TextView labelEight, @NonNull TextView labelNine,
      @NonNull AppCompatEditText inputField, @NonNull TextView valueOne, @NonNull TextView valueTwo,
      @NonNull TextView valueThree, @NonNull TextView valueFour,
      @NonNull LinearLayout sectionOne, @NonNull LinearLayout sectionTwo,
      @NonNull LinearLayout sectionThree, @NonNull LinearLayout sectionFour,
      @NonNull TextView footerView) {
    this.root = root;
    this.frameView = frameView;
    this.rowOneView = rowOneView;
    this.rowTwoView = rowTwoView;
    this.rowThreeView = rowThreeView;
    this.rowFourView = rowFourView;
    this.rowFiveView = rowFiveView;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
    this.labelEight = labelEight;
    this.labelNine = labelNine;
    this.inputField = inputField;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.valueThree = valueThree;
    this.valueFour = valueFour;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.sectionThree = sectionThree;
    this.sectionFour = sectionFour;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EditFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets the parent supply layout params without the inflater attaching the
    // view; attaching is done separately below.
    View root = inflater.inflate(LayoutIds.editForm, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditFormBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The sequence here fixes which id is reported when several are absent. If both frame and
      // footer are missing, the message names frame because its check runs first.
      id = ResourceIds.frame;
      // A view under this id that is not a FrameLayout fails the cast with ClassCastException, not
      // the missing-view message.
      FrameLayout frameView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameView == null) {
        break missingId;
      }

      id = ResourceIds.rowOne;
      // Kept as a View with no cast, so only absence can fail this step.
      View rowOneView = ViewBindings.findChildViewById(rootView, id);
      if (rowOneView == null) {
        break missingId;
      }

      id = ResourceIds.rowTwo;
      View rowTwoView = ViewBindings.findChildViewById(rootView, id);
      if (rowTwoView == null) {
        break missingId;
      }

      id = ResourceIds.rowThree;
      View rowThreeView = ViewBindings.findChildViewById(rootView, id);
      if (rowThreeView == null) {
        break missingId;
      }

      id = ResourceIds.rowFour;
      View rowFourView = ViewBindings.findChildViewById(rootView, id);
      if (rowFourView == null) {
        break missingId;
      }

      id = ResourceIds.rowFive;
      View rowFiveView = ViewBindings.findChildViewById(rootView, id);
      if (rowFiveView == null) {
        break missingId;
      }

      // Labels one through nine are checked in numeric order, ahead of the input field and the
      // value texts.
      id = ResourceIds.labelOne;
      TextView labelOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = ResourceIds.labelTwo;
      TextView labelTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = ResourceIds.labelThree;
      TextView labelThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = ResourceIds.labelFour;
      TextView labelFour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = ResourceIds.labelFive;
      TextView labelFive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = ResourceIds.labelSix;
      TextView labelSix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      id = ResourceIds.labelSeven;
      TextView labelSeven = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelSeven == null) {
        break missingId;
      }

      id = ResourceIds.labelEight;
      TextView labelEight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelEight == null) {
        break missingId;
      }

      id = ResourceIds.labelNine;
      TextView labelNine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelNine == null) {
        break missingId;
      }

      id = ResourceIds.input;
      // Any view of a class that is not an AppCompatEditText under this id fails the cast.
      AppCompatEditText inputField = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = ResourceIds.valueOne;
      TextView valueOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueOne == null) {
        break missingId;
      }

      id = ResourceIds.valueTwo;
      TextView valueTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueTwo == null) {
        break missingId;
      }

      id = ResourceIds.valueThree;
      TextView valueThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueThree == null) {
        break missingId;
      }

      id = ResourceIds.valueFour;
      TextView valueFour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueFour == null) {
        break missingId;
      }

      id = ResourceIds.sectionOne;
      // The sections are cast to LinearLayout, so changing a section's container class in the
      // layout means changing its field type here too.
      LinearLayout sectionOne = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sectionOne == null) {
        break missingId;
      }

      id = ResourceIds.sectionTwo;
      LinearLayout sectionTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sectionTwo == null) {
        break missingId;
      }

      id = ResourceIds.sectionThree;
      LinearLayout sectionThree = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sectionThree == null) {
        break missingId;
      }

      id = ResourceIds.sectionFour;
      LinearLayout sectionFour = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sectionFour == null) {
        break missingId;
      }

      id = ResourceIds.footer;
      TextView footerView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // The root cast runs last, after all twenty-five children are found. The argument list
      // follows the constructor's order exactly.
      return new EditFormBinding((ConstraintLayout) rootView, frameView, rowOneView, rowTwoView,
          rowThreeView, rowFourView, rowFiveView, labelOne, labelTwo, labelThree, labelFour, labelFive, labelSix, labelSeven, labelEight, labelNine, inputField, valueOne, valueTwo, valueThree, valueFour, sectionOne, sectionTwo, sectionThree, sectionFour, footerView);
    }
    // Reached only through a break. id then holds the id whose lookup returned null, and
    // getResourceName gives its qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns a partly filled binding; a missing child ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
