/*
 * Shows one summary card about a child as a fragment. The glyph, title, optional subtitle and
 * background travel through the fragment arguments, are read back in onCreate and are bound to the
 * inflated layout in onViewCreated. Callers set expansionType and child right after newInstance.
 * onViewCreated then uses them to build the expanded sheet and attach a click listener that logs
 * an analytics event and shows that sheet.
 */
package com.elnebex.compassion.child.info.compact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.elnebex.compassion.child.info.expanded.ActivityExpandedInfo
import com.elnebex.compassion.child.info.expanded.EducationExpandedInfo
import com.elnebex.compassion.child.info.expanded.ExpandedInfo
import com.elnebex.compassion.child.info.expanded.ExpandedInfoSource
import com.elnebex.compassion.child.info.expanded.FamilyExpandedInfo
import com.elnebex.compassion.databinding.FragmentChildInfoBinding
import com.elnebex.compassion.drivers.AppDrivers
import com.elnebex.compassionappservices.child.Child

class CompactInfo : Fragment() {
    /**
     * Holds the view binding only between onCreateView and onDestroyView. It is reset to null
     * there so the fragment keeps no reference to a destroyed view.
     */
    private var _binding: FragmentChildInfoBinding? = null
    private val binding: FragmentChildInfoBinding? get() = _binding

    private var glyph: Int? = null
    private var title: String? = null
    private var desc: SpannableSubtitle? = null
    private var background: Int? = null

    /**
     * These are set directly rather than through arguments, so they must be assigned before the
     * view is created. If either is null, no click handling is attached.
     */
    var expansionType: ExpandedInfoSource? = null
    var child: Child? = null

    companion object {
        @JvmStatic
        fun newInstance(glyph: Int, title: String, desc: SpannableSubtitle?, background: Int) =
            CompactInfo().apply {
                arguments = Bundle().apply {
                    putInt(ARG_GLYPH, glyph)
                    putString(ARG_TITLE, title)
                    putParcelable(ARG_DESC, desc)
                    putInt(ARG_BACKGROUND, background)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt returns 0 for a missing key, so glyph and background are never null once
            // arguments exist.
            glyph = it.getInt(ARG_GLYPH)
            title = it.getString(ARG_TITLE)
            desc = it.getParcelable(ARG_DESC)
            background = it.getInt(ARG_BACKGROUND)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentChildInfoBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        glyph?.let { binding?.glyphViewInfo?.setImageResource(it) }
        title?.let { binding?.titleTextViewInfo?.text = it }
        if (desc != null)
            binding?.descTextViewInfo?.text = desc?.subtitle
        else
            binding?.descTextViewInfo?.visibility = View.GONE
        background?.let { binding?.parentLayout2?.setBackgroundResource(it) }

        // The sheet is built once per view, so every tap reuses the same instance.
        val bottomSheet: ExpandedInfo? = child?.let {expansionType?.instance(it)}
        bottomSheet?.let {
            view.setOnClickListener{
                // Any expansion type other than these three logs no event.
                when (expansionType){
                    is EducationExpandedInfo -> AppDrivers.analyticsDriver.logEvent("Education_Detail_Viewed")
                    is FamilyExpandedInfo -> AppDrivers.analyticsDriver.logEvent("Family_Detail_Viewed")
                    is ActivityExpandedInfo -> AppDrivers.analyticsDriver.logEvent("Activity_Detail_Viewed")
                }

                val fm = parentFragmentManager
                // Showing is skipped when the sheet is already added, so repeated taps do not add
                // it twice.
                if (!bottomSheet.isAdded)
                    bottomSheet.showNow(fm, bottomSheet.tag)
            }
        }
    }
}
