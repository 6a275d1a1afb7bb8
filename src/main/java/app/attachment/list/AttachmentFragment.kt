/*
 * Drives adding a photo as an attachment. The flow asks for camera permission, then for
 * image-storage permission, then opens the camera activity and turns the returned URI into a new
 * attachment that the view model uploads. The permission steps chain through callbacks: when
 * camera access is granted, requestStoragePermissions runs, and StoragePermissionCallback passes
 * the result on to the caller's callback. The view model is taken from the activity scope in
 * onAttach, which must run before any launch or result uses it. Holder and owner types are stored
 * on the model before the camera opens and read back when the record is built.
 */
package app.attachment.list

import app.attachment.db.AttachmentType
import app.attachment.db.OwnerType
import app.attachment.db.ParentType
import app.attachment.db.TransferState
import app.storage.convert.SyncState
import res.ViewIds
import ui.ViewUtils
import app.util.UriMetadata
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import app.di5.AttachmentComponent
import app.di5.DaggerAttachmentComponent
import fiix.attachment.camera.AttachCameraActivity
import fiix.navigation.FormFragment
import fiix.storage.attachment.FiixAttachment
import fiix.tech.core.AppStrings
import fiix.tech.core.ResIdsPrimary
import fiix.tech.network.sync2.Sync2
import fiix.tech.network.sync2.single.SingleSyncType
import viewmodels.ViewModelFactory
import java.util.UUID
import permissions.PermissionCallback
import logging.Logger

open class AttachmentFragment : FormFragment() {

    /**
     * Set in onAttach; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var model: AttachmentViewModel

    /**
     * Registered while the fragment is constructed, because AndroidX only accepts result
     * registrations made before the fragment is created.
     */
    private val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleCameraResult(result)
    }

    /**
     * The callback gets onGranted only once both camera and storage permissions are held. A camera
     * denial goes straight to onDenied and storage is never asked for. A null callback means the
     * outcome is only logged.
     */
    fun requestCameraPermission(callback: PermissionCallback?) {
        if (!checkHasPermissions(Manifest.permission.CAMERA)) {
            Logger.log("App does not have camera permissions yet, we need to ask for it.")
            doRequestPermissions(
                AppStrings.cameraPermissionRationaleTitle,
                AppStrings.permissionRationaleMessage,
                getPermissionCallback(
                    AppStrings.cameraPermissionDeniedTitle,
                    AppStrings.cameraPermissionDeniedMessage,
                    AppStrings.openSettings,
                    "fiix.cmms.mobile",
                    object : PermissionCallback {
                        // Storage permission is requested only after camera access succeeds, so
                        // the two system prompts appear in sequence.
                        override fun onGranted() {
                            Logger.log("Camera permissions were granted.")
                            requestStoragePermissions(callback)
                        }

                        override fun onDenied() {
                            Logger.log("Camera permissions were refused.")
                            callback?.onDenied()
                        }
                    }),
                Manifest.permission.CAMERA
            )
        } else {
            Logger.log("App has camera permissions, so we'll get on with it.")
            requestStoragePermissions(callback)
        }
    }

    /**
     * attachmentHolderId reaches the camera activity as its "hint" extra. If permission is
     * refused, a long snackbar is shown with an action that opens the app's permission settings.
     */
    fun startCameraFlow(
        attachmentHolderId: String?,
        isAttachmentListFragment: Boolean
    ) {
        requestCameraPermission(object : PermissionCallback {
            override fun onGranted() {
                launchCameraIntent(attachmentHolderId, isAttachmentListFragment)
            }

            override fun onDenied() {
                view?.let {
                    Snackbar.make(it, AppStrings.storagePermissionDeniedMessage, Snackbar.LENGTH_LONG).let { snackbar ->
                        val actionSnackbar = ViewUtils.withAction(
                            snackbar,
                            requireContext(),
                            AppStrings.openSettings
                        ) {
                            doOpenPermissionSettings("fiix.cmms.mobile")
                        }
                        // Sets the text view's line limit from a resource, so the message can wrap
                        // to that many lines.
                        actionSnackbar.view
                            .findViewById<TextView>(ViewIds.snackbarText).setMaxLines(
                                resources.getInteger(
                                    ResIdsPrimary.snackbarMaxLines
                                )
                            )
                        actionSnackbar.show()
                    }
                }
            }
        })
    }

    private fun requestStoragePermissions(callback: PermissionCallback?) {
        // From API 33 (TIRAMISU), READ_MEDIA_IMAGES covers image access in place of
        // READ_EXTERNAL_STORAGE. For example, SDK 33 checks and requests READ_MEDIA_IMAGES, while
        // SDK 32 uses READ_EXTERNAL_STORAGE.
        val isAtLeastT = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

        val hasStoragePermission: Boolean = if (isAtLeastT) {
            checkHasPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            checkHasPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        if (!hasStoragePermission) {
            Logger.log("App does not have storage permissions yet, we need to ask for it.")
            val storageCallback = getPermissionCallback(
                AppStrings.storagePermissionDeniedTitle,
                AppStrings.storagePermissionDeniedMessage,
                AppStrings.openSettings,
                "fiix.cmms.mobile",
                StoragePermissionCallback(callback)
            )
            if (isAtLeastT) {
                doRequestPermissions(
                    AppStrings.storagePermissionRationaleTitle,
                    AppStrings.permissionRationaleMessage,
                    storageCallback,
                    Manifest.permission.READ_MEDIA_IMAGES
                )
            } else {
                doRequestPermissions(
                    AppStrings.storagePermissionRationaleTitle,
                    AppStrings.permissionRationaleMessage,
                    storageCallback,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            }
        } else {
            Logger.log("App has storage permissions, so we'll get on with it.")
            callback?.onGranted()
        }
    }

    /**
     * Stores the holder and owner types on the model before launching, so they are available when
     * handleCameraResult builds the record. ParentType.valueOf and OwnerType.valueOf throw
     * IllegalArgumentException on an unknown name. A missing argument leaves the model's earlier
     * value in place.
     */
    private fun launchCameraIntent(
        parentId: String?,
        isAttachmentListFragment: Boolean
    ) {
        val cameraIntent = Intent(context, AttachCameraActivity::class.java)
        cameraIntent.putExtra("hint", parentId)
        arguments?.let {
            it.getString("attachment_holder_type")?.let { str ->
                model.setAttachmentHolderType(
                    ParentType.valueOf(str)
                )
            }
        }
        if (isAttachmentListFragment) {
            arguments?.let {
                it.getString("entity_hint")?.let { str ->
                    model.setOwnerType(OwnerType.valueOf(str))
                }
            }
        } else {
            // Outside the list fragment, the owner type is always ASSET, whatever the arguments
            // hold.
            model.setOwnerType(OwnerType.ASSET)
        }
        cameraLauncher.launch(cameraIntent)
    }

    /**
     * A cancelled result, or an OK result with no data URI, creates nothing.
     */
    private fun handleCameraResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            val imageUri = data?.data
            // Calling toString on a null String? gives the text "null", so a missing extra is
            // passed on as "null".
            val cameraSourceType = data?.getStringExtra("camera_source_type").toString()

            imageUri?.let {
                createAttachmentFromUri(
                    it,
                    model,
                    cameraSourceType
                )
            }
        }
    }


    /**
     * Reads name, MIME type, size and last-modified time from the URI, fills a new attachment
     * marked for upload, and hands it to the model. It also reads parent and holder values from
     * the model, so those must already be set.
     */
    fun createAttachmentFromUri(
        uri: Uri?,
        model: AttachmentViewModel,
        cameraSource: String
    ) {
        val uriMetadata = UriMetadata.read(
            requireContext(), uri
        )
        FiixAttachment().apply {
            contentType = uriMetadata.mimeType
            created = System.currentTimeMillis()
            retrievalUri = null
            // A new record starts with modified equal to created.
            modified = created
            name = uriMetadata.name
            notes = "Uploaded from Android"
            type = AttachmentType.fromMimeType(contentType)
            parentId = model.parentId.value
            parentType =
                model.ownerType.value
            // The remote id is a random UUID made on the device, before the server has seen the
            // record.
            remoteId = UUID.randomUUID().toString()
            holderType =
                model.attachmentHolderType.value
            secured = false
            // An unknown size is stored as 0.
            size = uriMetadata.size ?: 0L
            syncRef = null
            // CREATED, together with syncUpdated 0 and transferHint UPLOAD, describes a local
            // record that has not been synced and whose file still has to be sent.
            syncState = SyncState.CREATED
            syncUpdated = 0
            systemContentUri = uri
            // Falls back to the current time when the URI gives no last-modified value.
            timestamp = uriMetadata.lastModified
                ?: System.currentTimeMillis()
            transferHint = TransferState.UPLOAD
            model.uploadAttachment(this, cameraSource)
            // The snackbar and the immediate ADD_ATTACHMENT sync run only when the model reports
            // ready. Otherwise this method does nothing after uploadAttachment.
            if (model.isReady) {
                view?.let {
                    Snackbar.make(it, AppStrings.attachmentUploadStarted, Snackbar.LENGTH_LONG).show()
                }
                Sync2.singleSync(
                    requireContext(),
                    SingleSyncType.ADD_ATTACHMENT
                )
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The component is built before the factory lambda below casts it to AttachmentComponent,
        // so this order matters.
        componentInjectable = DaggerAttachmentComponent.builder()
            .appComponent(appComponent)
            .build()
        model =
            ViewModelProvider(requireActivity(), ViewModelFactory {
                // The provider's result is cast to AttachmentViewModel without a check.
                @Suppress("UNCHECKED_CAST")
                (componentInjectable as AttachmentComponent)
                    .let { component -> component.attachmentViewModelProvider().get() as AttachmentViewModel }
            }).get(
                AttachmentViewModel::class.java
            ) ?: ViewModelProvider(requireActivity())
                .get(AttachmentViewModel::class.java)
    }

    /**
     * Logs the storage outcome and passes it on unchanged. With a null callback it only logs.
     */
    class StoragePermissionCallback(
        private val callback: PermissionCallback?
    ) : PermissionCallback {
        override fun onGranted() {
            Logger.log("Storage permissions were granted.")
            callback?.onGranted()
        }

        override fun onDenied() {
            Logger.log("Storage permissions were refused.")
            callback?.onDenied()
        }

    }

}

/** Whether the file is kept from other users; a new upload never is. */
private var FiixAttachment.secured: Boolean
    get() = isSecured
    set(value) {
        // Maps the Kotlin-style property onto the attachment's isSecured field.
        isSecured = value
    }

/**
 * Exposes isReady() as a property, so createAttachmentFromUri can read model.isReady.
 */
private val AttachmentViewModel.isReady: Boolean get() = isReady()
