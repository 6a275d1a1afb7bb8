package app.attachment.list

import fiix.navigation.NavigationConfigurer
import fiix.navigation.ToolbarController
import permissions.PermissionCallback

/**
 * A screen that can add files to a record from the camera: it asks for the access the camera
 * needs and takes the photo through [AttachmentFragment].
 */
abstract class BaseFragment : AttachmentFragment() {

    /** Opening a file needs no access to ask for: its download goes to the app's own storage. */
    fun requestPermission(callback: PermissionCallback) = callback.onGranted()

    /** Takes a photo and adds it to the files of [parentId]. */
    fun requestCameraPermission(parentId: String?, isAttachmentListFragment: Boolean) =
        startCameraFlow(parentId, isAttachmentListFragment)

    @JvmName("assignToolbarConfigListener")
    fun setToolbarConfigListener(listener: NavigationConfigurer?) {
        toolbarConfigListener = listener
    }

    @JvmName("assignToolbarListener")
    fun setToolbarListener(listener: ToolbarController?) {
        toolbarListener = listener
    }
}
