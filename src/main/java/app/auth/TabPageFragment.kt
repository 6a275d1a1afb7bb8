/*
 * Shows a single onboarding page with a title string and an image, both passed as resource IDs in
 * the fragment arguments by newInstance. onCreate reads the IDs, onCreateView inflates the
 * binding, and onViewCreated fills the title and image from them. The binding is cleared in
 * onDestroyView so the fragment holds no views after they are gone.
 */
package app.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import databinding.FragmentTabPageBinding

class TabPageFragment : Fragment() {

    /**
     * Throws if accessed outside the window from onCreateView to onDestroyView.
     */
    private val binding get() = checkNotNull(_binding)
    private var _binding: FragmentTabPageBinding? = null

    private var titleRes: Int? = 0
    private var imageRes: Int? = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there are no arguments, both fields become null; if a key is missing, getInt returns
        // 0. In both cases the value later used is 0.
        titleRes = arguments?.getInt(FRAGMENT_TITLE, 0)
        imageRes = arguments?.getInt(IMAGE_ID, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTabPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding
        binding.title.text = getString(titleRes ?: 0)
        binding.image.setImageResource(imageRes ?: 0)
    }

    companion object TabPageFragmentFactory {
        private const val FRAGMENT_TITLE = "fragment_title"
        private const val IMAGE_ID = "image_id"

        /**
         * Values go through the arguments bundle because the fragment manager restores it when it
         * recreates the fragment, which plain constructor fields would not survive.
         */
        fun newInstance(
            @StringRes title: Int,
            @DrawableRes image: Int
        ) = TabPageFragment(
        ).apply {
            arguments = Bundle(
            ).apply {
                putInt(
                    FRAGMENT_TITLE,
                    title,
                )
                putInt(
                    IMAGE_ID,
                    image,
                )
            }
        }
    }

}
