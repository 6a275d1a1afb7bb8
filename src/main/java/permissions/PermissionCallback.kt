package permissions

/**
 * The outcome of a runtime permission request.
 */
interface PermissionCallback {
    fun onGranted()

    fun onDenied()
}
