package com.elnebex.compassion.child.cta.compact

import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import com.elnebex.compassion.child.cta.expanded.BirthdayGiftExpandedCTA
import com.elnebex.compassion.child.cta.expanded.BirthdayWriteExpandedCTA
import com.elnebex.compassion.child.cta.expanded.ChildExitExpandedCTA
import com.elnebex.compassion.child.cta.expanded.ChristmasGiftExpandedCTA
import com.elnebex.compassion.child.cta.expanded.ExpandedCTASource
import com.elnebex.compassion.child.cta.expanded.ExpandedCTASource.Type
import com.elnebex.compassion.child.cta.expanded.ExpandedCTASource.Type.CHILD_EXIT
import com.elnebex.compassion.child.cta.expanded.ExpandedCTASource.Type.GIFT
import com.elnebex.compassion.child.cta.expanded.ExpandedCTASource.Type.GIFT_BIRTHDAY
import com.elnebex.compassion.child.cta.expanded.ExpandedCTASource.Type.GIFT_CHRISTMAS
import com.elnebex.compassion.child.cta.expanded.ExpandedCTASource.Type.WRITE
import com.elnebex.compassion.child.cta.expanded.ExpandedCTASource.Type.WRITE_BIRTHDAY
import com.elnebex.compassion.child.cta.expanded.GiftExpandedCTA
import com.elnebex.compassion.child.cta.expanded.WriteExpandedCTA
import com.elnebex.compassion.databinding.FragmentChildCtaBinding
import com.elnebex.compassion.helpers.Property
import com.elnebex.compassionappservices.child.Child

/**
 * Fragment describing a smaller, non-expanded version of a CTA. It shows an icon, a title, a description and a CTA to proceed.
 *
 * This fragment relies on [FragmentChildCtaBinding]
 */
class CompactCTA : Fragment() {
    // UI properties
    private var glyph: Int? = null
    private var title: String? = null
    private var text: String? = null
    private var textAda: String? = null
    private var cta: String? = null

    private var background: Int? = null

    private var expansionType: ExpandedCTASource? = null

    /**
     * -1 means no position in the set; it is passed to the expanded CTA unchanged.
     */
    private var index: Int = -1

    // Internal properties
    /**
     * Enum describing the type of card displayed, which determines its behavior if expanded.
     */
    private var expansionEnumType: ExpandedCTASource.Type? = null

    /**
     * Child that this object represents. This object needs to find its way into the expanded fragment,
     * so it can be attached to the correct child.
     */
    private var child: Child? = null

    private var shouldExpand: Boolean = false
    private var selectedGlobalId: String? = null

    // View Binding
    private var _binding: FragmentChildCtaBinding? = null
    private val binding get() = _binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.run {
            // getInt returns 0 when the key is absent, so glyph and background are never null once
            // arguments exist.
            glyph = getInt(ARG_GLYPH)
            // Title and CTA may be absent (see newInstance) and then stay null, which keeps the
            // layout's own text.
            title = getString(ARG_TITLE)
            text = getString(ARG_TEXT)
            textAda = getString(ARG_TEXT_ADA)
            cta = getString(ARG_CTA)

            /**
             * Any implementation, unless explicitly stated otherwise, must contain this argument,
             * since it contains all the data that the fragment needs to function properly.
             */
            child = getParcelable<Parcelable>(ARG_CHILD) as? Child

            background = getInt(ARG_BACKGROUND)

            // The type is stored as an enum ordinal, so reordering Type changes how saved
            // arguments are read. A missing key reads as ordinal 0.
            expansionEnumType = Type.values()[getInt(ARG_TYPE)]
            // Types not listed leave expansionType null, and tapping the card then does nothing.
            expansionType = when (expansionEnumType) {
                GIFT -> GiftExpandedCTA
                GIFT_BIRTHDAY -> BirthdayGiftExpandedCTA
                GIFT_CHRISTMAS -> ChristmasGiftExpandedCTA
                WRITE -> WriteExpandedCTA
                WRITE_BIRTHDAY -> BirthdayWriteExpandedCTA
                CHILD_EXIT -> ChildExitExpandedCTA
                else -> null
            }

            index = getInt(ARG_INDEX)

            // newInstance writes these keys only when shouldExpand is true, so they are absent
            // otherwise.
            if (containsKey(ARG_DISPLAY_CTA)) {
                shouldExpand = getBoolean(ARG_DISPLAY_CTA)

                if (containsKey(ARG_SELECTED_GLOBAL_ID)) {
                    selectedGlobalId = getString(ARG_SELECTED_GLOBAL_ID)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentChildCtaBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped with the view; setText then updates only the fields and
        // arguments.
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        // Expand the CTA if that was requested
        if (shouldExpand && !selectedGlobalId.isNullOrEmpty() && child?.globalID == selectedGlobalId) {
            shouldExpand = false
            arguments?.putBoolean(ARG_DISPLAY_CTA, false)
            // Runs the listener set in onViewCreated; without a child there is none, so nothing
            // happens.
            view?.callOnClick()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // UI Setup
        glyph?.let {
            binding?.glyphView?.setImageResource(it)
            binding?.glyphView?.setColorFilter(Color.WHITE)
        }
        title?.let {
            binding?.titleTextView?.text = it
        }
        text?.let {
            binding?.descTextView?.text = it
        }
        background?.let {
            binding?.parentLayout?.setBackgroundResource(it)
        }

        // The accessibility text is applied only together with a CTA; with no CTA the whole button
        // is hidden.
        if (cta != null) {
            binding?.ctaTextView?.text = cta
            textAda?.let {
                binding?.ctaTextView?.contentDescription = it
            }
        }
        else {
            binding?.ctaTextView?.visibility = View.GONE
        }

        // OnClick event forwarding here
        child?.let { nnChild ->
            view.setOnClickListener {
                // A null expansionType makes the tap a no-op.
                val fragment = expansionType?.instance(nnChild, index, Property.SharedNames.HOME.s)
                fragment?.show(parentFragmentManager, fragment.tag)
            }
        }
    }

    /**
     * Replaces the current text with the [text] string, and optionally shows the CTA and sets the [ctaText] and [ctaTextAda] strings.
     */
    fun setText(text: String, ctaText: String? = null, ctaTextAda: String? = null) {
        // Writing into arguments lets a recreated fragment read the new text back in onCreate.
        // Without arguments only the field and view change.
        arguments?.putString(ARG_TEXT, text)
        this.text = text
        binding?.descTextView?.text = text

        // A null ctaText leaves the current CTA as it is; it does not hide the button.
        if (ctaText != null) {
            arguments?.putString(ARG_CTA, ctaText)
            cta = ctaText
            binding?.ctaTextView?.text = ctaText
            binding?.ctaTextView?.visibility = View.VISIBLE

            // The accessibility text is only updated when a new ctaText is given too.
            if (ctaTextAda != null) {
                arguments?.putString(ARG_TEXT_ADA, ctaTextAda)
                textAda = ctaTextAda
                binding?.ctaTextView?.contentDescription = ctaTextAda
            }
        }
    }

    companion object {
        /**
         * @param glyph                 ID of the glyph to be displayed. The glyph is shown large and center-aligned.
         * @param title                 Displayed title. The title is displayed in a dark color, large and above the description.
         * @param cta                   Text for the button that expands the [CompactCTA]. The button is displayed center-aligned at the bottom of the [CompactCTA].
         * @param ctaAda                Content description for the CTA button.
         * @param background            Drawable resource used as the background.
         * @param type                  Source of the expanded CTA; its type identifies the CTA type
         * @param child                 Child with which this CTA is identified. The exact nature of the relationship (gift for... or write to...) depends on [type]
         * @param index                 Integer representing the index of this object in the set of objects of type [type]. Defaults to -1.
         * @param shouldExpand          If true, start in the expanded view
         * @param selectedGlobalId      If the passed global ID is equal to the [child]'s global ID and [shouldExpand] is true, start in the expanded view
         */
        @JvmStatic
        fun newInstance(
            glyph: Int,
            title: String?,
            cta: String?,
            ctaAda: String?,
            @DrawableRes background: Int,
            type: ExpandedCTASource,
            child: Child,
            index: Int = -1,
            shouldExpand: Boolean = false,
            selectedGlobalId: String? = null
        ): CompactCTA {
            val fragment = CompactCTA()
            val args = Bundle()
            args.putInt(ARG_GLYPH, glyph)
            // Do not add the title and CTA arguments if they are null.
            // Thus when get methods later return null, the default value of title and CTA won't be changed at onViewCreated()
            title?.let{ args.putString(ARG_TITLE, it)}
            cta?.let { args.putString(ARG_CTA, it)}
            ctaAda?.let { args.putString(ARG_TEXT_ADA, it)}
            args.putInt(ARG_BACKGROUND, background)
            args.putParcelable(ARG_CHILD, child)
            // Stored as an ordinal; onCreate indexes Type.values() with it.
            args.putInt(ARG_TYPE, type.type.ordinal)
            args.putInt(ARG_INDEX, index)

            // When false, neither key is written, so the selected ID is ignored.
            if (shouldExpand) {
                args.putBoolean(ARG_DISPLAY_CTA, shouldExpand)
                // A null ID may be stored here, but onResume needs it non-empty before it expands.
                args.putString(ARG_SELECTED_GLOBAL_ID, selectedGlobalId)
            }

            fragment.arguments = args
            return fragment
        }
    }
}
