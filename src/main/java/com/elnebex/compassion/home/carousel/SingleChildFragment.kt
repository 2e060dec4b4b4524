/*
 * Shows one child's name, age and photo from a ChildCardData passed in the fragment arguments.
 * Tapping the view opens ChildDetailActivity with a shared-element transition on the photo.
 * onStart reads a pending "outOfSyncEvent" string preference, keeps the part before the first dash
 * as expandedCTASource and fires the same click path. It then clears both the preference and the
 * field. On a click, expandedCTASource is matched against the ExpandedCTASource.Type names, and
 * the matching index goes to the detail intent only when one matches.
 */
package com.elnebex.compassion.home.carousel

import android.app.ActivityOptions
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.elnebex.compassion.child.ChildDetailActivity
import com.elnebex.compassion.child.cta.expanded.ExpandedCTASource
import com.elnebex.compassion.databinding.FragmentSingleChildBinding
import com.elnebex.compassion.helpers.Property
import com.elnebex.compassion.helpers.getStringPreference
import com.elnebex.compassion.helpers.setStringPreference
import com.elnebex.compassion.home.HOME_CHILD_SELECTION_UPDATE_REQUEST
import com.elnebex.compassion.home.carousel.cards.ChildCardData

/**
 * A simple [Fragment] subclass.
 * Use the [SingleChildFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class SingleChildFragment : Fragment() {
    /**
     * Null when the arguments are missing or hold no child; the view setup and the click then do
     * nothing.
     */
    private var child: ChildCardData? = null
    private lateinit var binding: FragmentSingleChildBinding
    var expandedCTASource: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            child = it.getParcelable(ARG_CHILD_DATA)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentSingleChildBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val data = requireContext().getStringPreference("outOfSyncEvent")
        // For example "SPONSOR-12" splits into two parts and yields "SPONSOR", while a string with
        // no dash is used whole.
        val d = data?.split("-")?.let {
            if (it.count() > 1) {
                it[0]
            } else {
                data
            }
        }
        ;d?.let {
            try {
                expandedCTASource = it
                // onClick reads expandedCTASource, so the field must be set before this call and
                // cleared only after it.
                view?.callOnClick()
            }
            catch(e: Exception) {
                e.printStackTrace()
                Log.e("MAINTAG", "onCreate: ${ Unit }")
              }
            // Clearing the preference means a stored event triggers the detail screen on one start
            // only.
            requireContext().setStringPreference("outOfSyncEvent", null)
            expandedCTASource = null
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        child?.let {

            binding.nameTextView.text = it.name
            binding.ageTextView.text = it.ageString()

            Glide.with(this)
                .load(it.imageUrl).into(binding.childImageView)
        }
        view.setOnClickListener { onClick(it) }

    }

    private fun onClick(it: View?) {
        val ctx = this.activity?.baseContext
        if (ctx != null) {
            child?.globalId?.let {
                // indexOfFirst gives -1 when expandedCTASource is null or matches no type name,
                // and -1 selects the intent without an index.
                val index = ExpandedCTASource.Type.values().indexOfFirst { it.name == expandedCTASource }

                val intent = if (index != -1)
                     ChildDetailActivity.getIntent(ctx, it, Property.SharedNames.HOME.s, index)
                else  ChildDetailActivity.getIntent(ctx, it, Property.SharedNames.HOME.s)

                // The result returns under HOME_CHILD_SELECTION_UPDATE_REQUEST, and the photo is
                // shared under the name "child_image" during the transition.
                startActivityForResult(
                    intent, HOME_CHILD_SELECTION_UPDATE_REQUEST,  ActivityOptions.makeSceneTransitionAnimation(this@SingleChildFragment.activity, binding.childImageView, "child_image")
                        .toBundle()
                )
            }

        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param child The child to show.
         * @return A new instance of fragment SingleChildFragment.
         */
        @JvmStatic
        fun newInstance(child: ChildCardData) =
            SingleChildFragment().apply {
                // Keeping the child in the arguments lets onCreate read it back after the fragment
                // is recreated.
                arguments = Bundle().apply {
                    putParcelable(ARG_CHILD_DATA, child)
                }
            }


    }
}
