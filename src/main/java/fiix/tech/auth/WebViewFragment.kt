/*
 * Shows a web page whose URL arrives in the fragment arguments, and lets that page use the device
 * camera and upload images. A page request for video capture is kept in pendingPermissionRequest
 * and granted once the CAMERA permission is held, either at once or from
 * onRequestPermissionsResult under request code 1002. A page file-upload request stores the
 * WebView callback and, when camera and storage permissions are held, opens a chooser under
 * request code 1001 that offers an image picker plus a camera capture. onActivityResult answers
 * the callback with the picked or captured image. onResume answers any callback still pending with
 * an empty array.
 */
package fiix.tech.auth

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import databinding.FragmentWebViewBinding
import fiix.navigation.NavigationBaseFragment
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import web.AuthWebViewClient

class WebViewFragment : NavigationBaseFragment() {

    /**
     * Set by launchFileChooser and answered by onActivityResult or onResume, then nulled, so each
     * page upload request is answered once.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var cameraImageUri: Uri? = null
    /**
     * Kept so the grant can still happen after the user answers the system camera permission
     * dialog.
     */
    private var pendingPermissionRequest: PermissionRequest? = null

    private var _binding: FragmentWebViewBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    companion object {
        private const val ARG_URL = "web_url"

        /**
         * A null url is stored as is, and onViewCreated then loads nothing.
         */
        fun newInstance(url: String?): WebViewFragment {
            val fragment = WebViewFragment()
            val args = Bundle()
            args.putString(ARG_URL, url)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentWebViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // WebView settings and clients are set only when arguments exist.
        arguments?.let { bundle ->
            val url = bundle.getString(ARG_URL)
            binding.webView.settings.apply {
                loadsImagesAutomatically = true
                javaScriptEnabled = true
                allowFileAccess = true
                domStorageEnabled = true
                mediaPlaybackRequiresUserGesture = false
            }
            binding.webView.webViewClient = AuthWebViewClient()
            binding.webView.webChromeClient = object : WebChromeClient() {

                override fun onPermissionRequest(request: PermissionRequest) {
                    // Only requests that include video capture go on. A request for audio alone is
                    // denied, while one for video and audio stays pending.
                    if (!request.resources.contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE)) {
                        request.deny()
                        return
                    }
                    pendingPermissionRequest = request
                    // When CAMERA is missing, checkPermissionsOf starts the system request and
                    // returns false, and the grant then comes from onRequestPermissionsResult.
                    if (checkPermissionsOf(listOf(Manifest.permission.CAMERA))) {
                        CoroutineScope(Dispatchers.Main).launch {
                            grantVideoCapture(request)
                        }
                    }

                }

                override fun onShowFileChooser(
                    webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: FileChooserParams?
                ): Boolean {

                    // Returning true tells the WebView that the callback will be answered later.
                    launchFileChooser(filePathCallback)
                    return true
                }
            }
            url?.let { binding.webView.loadUrl(it) }
        }

        toolbarListener?.setNavBarVisible(false)
    }

    /**
     * Only the video-capture resource is granted, so in a request for video and audio the audio
     * part is left out.
     */
    private fun grantVideoCapture(request: PermissionRequest) {
        val resources = request.resources
            .filter { it == PermissionRequest.RESOURCE_VIDEO_CAPTURE }
            .toTypedArray()
        if (resources.isNotEmpty()) request.grant(resources) else request.deny()
    }

    /**
     * Returns true only when every permission is held. Otherwise it asks only for the missing
     * ones, so the caller must carry on from onRequestPermissionsResult.
     */
    private fun checkPermissionsOf(permissions: List<String>): Boolean {
        val permissionsToRequest = mutableListOf<String>()
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissionsToRequest.add(permission)
            }
        }
        if (permissionsToRequest.isNotEmpty()) {
            requestPermissions(permissionsToRequest.toTypedArray(), 1002)
            return false
        }
        return true
    }


    private fun createCameraIntent(): Intent {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        var photoFile: File? = null
        try {
            val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            val storageDir = context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            // createTempFile adds its own characters between the prefix and suffix, so two
            // captures in the same second still get distinct files.
            photoFile = File.createTempFile("JPEG_" + dateFormat + "_", ".jpg", storageDir)
            // The WebView is later given this file URI, while the camera writes through the
            // FileProvider content URI made below.
            cameraImageUri = Uri.fromFile(photoFile)
        } catch (ex: IOException) {
            Logger.debug("Failed to create a file to provide to camera for Guest WO")
        }
        // If the temp file could not be made, the camera intent goes out without EXTRA_OUTPUT.
        if (photoFile != null) {
            val photoURI = FileProvider.getUriForFile(
                requireContext(),
                "fiix.cmms.mobile.file.provider",
                photoFile
            )
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
        }

        return takePictureIntent
    }


    private fun createContentPickerIntent(): Intent {
        val contentIntent = Intent(Intent.ACTION_GET_CONTENT)
        contentIntent.addCategory(Intent.CATEGORY_OPENABLE)
        contentIntent.type = "image/*"
        return Intent.createChooser(contentIntent, "")
    }

    private fun launchFileChooser(valueCallback: ValueCallback<Array<Uri>>?) {
        filePathCallback = valueCallback
        val permissions = listOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        if (checkPermissionsOf(permissions)) {
            val captureIntent = createCameraIntent()
            val contentIntent = createContentPickerIntent()
            // Adds the camera capture as an extra entry beside the image picker in the chooser.
            contentIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(captureIntent))
            // When permissions were missing, nothing is launched here, and the next onResume
            // answers the callback with an empty array.
            startActivityForResult(contentIntent, 1001)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == 1002) {
            for ((permissionIndex, permission) in permissions.withIndex()) {
                // Grants only when the result holds CAMERA alone, as asked by onPermissionRequest.
                // The three-permission request from launchFileChooser grants nothing here and does
                // not reopen the chooser.
                if (permission == Manifest.permission.CAMERA && permissions.size == 1 && grantResults[permissionIndex] == PackageManager.PERMISSION_GRANTED) {

                    CoroutineScope(Dispatchers.Main).launch {

                        pendingPermissionRequest?.let { grantVideoCapture(it) }

                    }

                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // If the user closes the camera or content picker without a result,
        // answering the pending callback with an empty result ensures its consumption by the webview component
        filePathCallback?.onReceiveValue(arrayOf())
        filePathCallback = null
        cameraImageUri = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            // The image picker returns its URI in data. A camera capture may return none, so the
            // temp file URI is used instead.
            val result = data?.data ?: cameraImageUri
            // When both are null, the callback stays pending and onResume answers it with an empty
            // array.
            if (result != null) {
                filePathCallback?.onReceiveValue(arrayOf(result))
                filePathCallback = null
                cameraImageUri = null
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is released here while the fragment lives on, so the binding must not outlive
        // it.
        _binding = null
    }
}
