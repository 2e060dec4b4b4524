/*
 * Shows a carousel section with no cards: just a header and a placeholder message, both given as
 * string resource ids through newInstance. onCreate reads the ids from the arguments, onCreateView
 * inflates the layout, and onViewCreated then sets both texts.
 */
package com.elnebex.compassion.home.carousel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.elnebex.compassion.databinding.FragmentCarouselEmptyBinding

private const val ARG_HEADER = "header"
private const val ARG_PLACEHOLDER = "placeholder"

class EmptyCarouselFragment : Fragment() {

    /**
     * Set in onCreateView and read in onViewCreated, which the framework calls after it.
     */
    private lateinit var binding: FragmentCarouselEmptyBinding
    private var headerResourceId: Int? = null
    private var placeholderResourceId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt falls back to 0 when a key is absent, so both ids are non-null once arguments
            // exist.
            headerResourceId = it.getInt(ARG_HEADER)
            placeholderResourceId = it.getInt(ARG_PLACEHOLDER)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without the container as parent, so no layout params from it are applied.
        binding = FragmentCarouselEmptyBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        headerResourceId?.let {
            binding.headerText.setText(it)
        }

        placeholderResourceId?.let {
            binding.placeholderText.setText(it)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(headerResourceId: Int, placeholderResourceId: Int) =
            EmptyCarouselFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_HEADER, headerResourceId)
                    putSerializable(ARG_PLACEHOLDER, placeholderResourceId)
                }
            }
    }
}
