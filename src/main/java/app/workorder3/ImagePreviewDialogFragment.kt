/*
 * Shows one image from a URL in a full-screen, transparent dialog, and a tap on the background or
 * on firstImage dismisses it. The URL is read only from the arguments that newInstance sets. The
 * binding exists only between onCreateView and onDestroyView. onViewCreated wires the clicks and
 * starts the load inside that window, because getBinding throws outside it.
 */
package app.workorder3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.databinding2.ImagePairBinding
import app.ui.ImageLoader
import com.squareup.picasso.Picasso

class ImagePreviewDialogFragment :
    DialogFragment() {

    /**
     * Re-read from arguments on each access; null when newInstance was given a null URL.
     */
    private val imageUrl: String? get() = arguments?.getString("image_url")
    private var binding: ImagePairBinding? = null
    private fun getBinding() = binding!!

    companion object {
        fun newInstance(imageUrl: String?) = ImagePreviewDialogFragment().apply {
            arguments = Bundle().apply { putString("image_url", imageUrl) }
        }

        /**
         * FLAG_NOT_FOCUSABLE keeps the dialog window from taking input focus.
         */
        private const val DEFAULT_FLAGS = WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
    }

    private fun onBackgroundClick() {
        dismiss()
    }


    private fun onImageClick() {
        dismiss()
    }

    private fun loadImage() {
        // With a null URL no request is made and secondImage is left as inflated.
        imageUrl?.let { url ->
            val requestCreator = Picasso.get().load(url)
            ImageLoader.wrap(requestCreator)
                .into(getBinding().secondImage)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ImagePairBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed views; any later getBinding call would
        // throw.
        binding = null
    }

    override fun onStart() {
        dialog?.window?.apply {
            // Window flags, the full-screen size and the transparent background are set before
            // super.onStart, which is where DialogFragment shows the dialog.
            setFlags(DEFAULT_FLAGS, DEFAULT_FLAGS)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setBackgroundDrawableResource(android.R.color.transparent)
        }
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnClickListener { onBackgroundClick() }
        getBinding().firstImage.setOnClickListener { onImageClick() }
        loadImage()
    }
}
