/*
 * Bottom sheet fragment that shows one titled category of child details. Its content travels only
 * through the arguments Bundle built by newInstance. onCreate copies the Bundle into fields,
 * onCreateView inflates the binding, and onViewCreated fills the header, sizes the sheet and adds
 * one SectionItemView per SectionInfo, so each step relies on the one before it. Keeping the data
 * in arguments means it comes back when the system re-creates the fragment.
 */
package com.elnebex.compassion.child.info.expanded

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.LinearLayoutCompat
import com.elnebex.compassion.R
import com.elnebex.compassion.databinding.FragmentChildExpandedInfoBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt

/**
 * Bottomsheet representing the different information buckets relevant to a child
 */
class ExpandedInfo : BottomSheetDialogFragment() {
    /**
     * These fields keep their defaults until onCreate copies them from the arguments; with no
     * arguments the title stays empty and the list stays null, so no sections are added.
     */
    private var title: String = ""
    private var glyph: Int? = null
    private var background: Int? = null
    private var array: ArrayList<SectionInfo>? = null

    private lateinit var binding: FragmentChildExpandedInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            title = getString(ARG_TITLE) ?: ""
            // Bundle.getInt gives 0 for a missing key, so glyph and background are never null once
            // arguments exist.
            glyph = getInt(ARG_GLYPH)
            background = getInt(ARG_BACKGROUND)
            @Suppress("DEPRECATION")
            array = getParcelableArrayList(ARG_SUBDETAILS)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentChildExpandedInfoBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        glyph?.let(binding.glyphImageView::setImageResource)
        binding.titleTextView?.text = title
        background?.let { binding.expandedParentLayout?.setBackgroundResource(it) }

        val childInfoDetailContainer =
            view.findViewById<LinearLayoutCompat>(R.id.child_info_detail_container)
        (context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            .also {
                // API 30 and later read the current window bounds, and older versions use
                // Display.getSize. The sheet's height is then set to 75 percent of the window
                // height, so 2400 px gives 1800.
                val size: Point = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    it.currentWindowMetrics.bounds.run { Point(width(), height()) }
                } else {
                    Point().apply(it.defaultDisplay::getSize)
                }
                (this@ExpandedInfo.dialog?.findViewById<View?>(R.id.design_bottom_sheet))
                    ?.layoutParams?.height = ((size.y) * 0.75).roundToInt()
            }.also {
                // Sections are added in list order, so they appear in the order the
                // ExpandedInfoSource built them.
                array?.let {
                    if (it.isNotEmpty()) {
                        it.forEach {
                            val sectionItemView = SectionItemView(context)
                            sectionItemView.title.text = it.title
                            sectionItemView.subtitle.text = it.subtitle
                            childInfoDetailContainer?.addView(sectionItemView)
                        }
                    }
                }
            }
    }

    companion object {
        /**
         * Returns an instance of ExpandedInfo fragment constructed from passed arguments
         *
         * @param title       Title to display at the top of the fragment
         * @param glyph       Resource ID to be displayed in tandem with the title as a Glyph icon
         * @param background  Resource ID to be displayed as a background image for the bottomsheet
         * @param array       [ArrayList] of [SectionInfo] objects to be displayed spread between sections
         */
        @JvmStatic
        fun newInstance(
            title: String,
            glyph: Int,
            background: Int,
            array: ArrayList<SectionInfo>
        ) =
            ExpandedInfo().apply {
                // These keys are the ExpandedInfoKt constants that onCreate reads back.
                // SectionInfo is Parcelable, which lets the whole list go into the Bundle.
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putInt(ARG_GLYPH, glyph)
                    putInt(ARG_BACKGROUND, background)
                    putParcelableArrayList(ARG_SUBDETAILS, array)
                }
            }
    }
}
