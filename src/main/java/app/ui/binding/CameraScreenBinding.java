/*
 * Binds the camera screen layout to typed fields: inflate inflates the layout, optionally adds it
 * to a parent, and passes the root to bind. bind looks up ten child views by id in a fixed order.
 * It either builds the binding from all of them or throws NullPointerException naming the first id
 * not found. Every public field is final and set once by the private constructor, so a binding in
 * hand holds all ten views.
 */
package app.ui.binding;

import app.attachment.list.AttachmentIds;
import app.attachment.list.AttachmentLayouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.otaliastudios.cameraview.CameraView;

import fiix.views.ZoomImageView;

public final class CameraScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final ConstraintLayout controls;

  @NonNull
  public final Button captureButton;

  @NonNull
  public final ConstraintLayout bottomPanel;

  @NonNull
  public final FloatingActionButton galleryButton;

  @NonNull
  public final FloatingActionButton switchButton;

  @NonNull
  public final RecyclerView photoList;

  @NonNull
  public final ZoomImageView zoomImage;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances only come from bind, after each view has been found non-null.
   */
  private CameraScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull CameraView cameraView,
      @NonNull ConstraintLayout controls, @NonNull Button captureButton,
      @NonNull ConstraintLayout bottomPanel, @NonNull FloatingActionButton galleryButton,
      @NonNull FloatingActionButton switchButton, @NonNull RecyclerView photoList,
      @NonNull ZoomImageView zoomImage, @NonNull ImageView thumbnail, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.controls = controls;
    this.captureButton = captureButton;
    this.bottomPanel = bottomPanel;
    this.galleryButton = galleryButton;
    this.switchButton = switchButton;
    this.photoList = photoList;
    this.zoomImage = zoomImage;
    this.thumbnail = thumbnail;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the XML are not applied, and the view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so that bind gets the layout root rather than the parent;
    // the parent is still passed so the root gets its layout parameters.
    View root = inflater.inflate(AttachmentLayouts.camera_screen, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraScreenBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the missing view's id in "id".
    int id;
    missingId: {
      // When several views are missing, the order of these lookups decides which one is reported:
      // the first in this sequence.
      id = AttachmentIds.camera_view;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = AttachmentIds.controls;
      ConstraintLayout controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }

      id = AttachmentIds.capture_button;
      Button captureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }

      id = AttachmentIds.bottom_panel;
      ConstraintLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = AttachmentIds.gallery_button;
      FloatingActionButton galleryButton = ViewBindings.findChildViewById(rootView, id);
      if (galleryButton == null) {
        break missingId;
      }

      id = AttachmentIds.switch_button;
      FloatingActionButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = AttachmentIds.photo_list;
      RecyclerView photoList = ViewBindings.findChildViewById(rootView, id);
      if (photoList == null) {
        break missingId;
      }

      id = AttachmentIds.zoom_image;
      ZoomImageView zoomImage = ViewBindings.findChildViewById(rootView, id);
      if (zoomImage == null) {
        break missingId;
      }

      id = AttachmentIds.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = AttachmentIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The layout root must be a CoordinatorLayout, otherwise this cast throws
      // ClassCastException.
      return new CameraScreenBinding((CoordinatorLayout) rootView, cameraView, controls,
          captureButton, bottomPanel, galleryButton, switchButton, photoList, zoomImage, thumbnail,
          toolbar);
    }
    // getResourceName gives the full package:type/entry name, such as a string ending in
    // :id/camera_view when the camera view is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
