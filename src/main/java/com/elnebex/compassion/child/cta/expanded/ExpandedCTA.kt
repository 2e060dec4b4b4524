/*
 * Shows a call-to-action in a bottom sheet. newInstance stores its title, texts, colors,
 * background and type in the fragment's argument Bundle, onCreate reads them back into fields, and
 * onCreateView applies them to the inflated binding. onViewCreated then attaches a button action
 * chosen by the type: opening the write screen, launching a gift web page, or opening the dialer.
 * The setters for button text, subtitle and correspondent state write into the arguments as well
 * as the fields, so the values survive re-creation, and they touch views only once binding exists.
 * globalId and daysToBirthday come only from setters and are not kept in the arguments.
 */
package com.elnebex.compassion.child.cta.expanded

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.elnebex.compassion.databinding.FragmentExpandedCtaBinding
import com.elnebex.compassion.drivers.AppDrivers
import com.elnebex.compassion.helpers.Helpers.Companion.launchWebPage
import com.elnebex.compassion.write.WriteActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

// the arguments that are passed when programmatically instantiating this class
private const val ARG_CORRESPONDENT = "isNotCorrespondent"
private const val ARG_TITLE = "title"
private const val ARG_SUBTITLE = "subtitle"
private const val ARG_BUTTON_TEXT = "buttonText"
private const val ARG_BUTTON_TEXT_COLOR = "buttonTextColor"
private const val ARG_URL= "url"
private const val ARG_DISCLAIMER = "disclaimer"
private const val ARG_BACKGROUND = "background"
/**
 * The type is stored as its enum ordinal, so reordering ExpandedCTASource.Type constants changes
 * which type a stored int maps to.
 */
private const val ARG_CTA_TYPE = "ctaType"
private const val ARG_INDEX = "index"
class ExpandedCTA: BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView. Any code that reads it earlier throws, unless it first checks
     * isInitialized as setButtonText and setSubtitle do.
     */
    private lateinit var binding: FragmentExpandedCtaBinding
    /**
     * Not saved in the arguments, so a re-created fragment has null here until setGlobalId is
     * called again.
     */
    internal var globalId: String? = null
    private var isNotCorrespondent = true
    private var title = ""
    private var subtitle: String? = null
    private var buttonText: String? = null
    @ColorRes private var buttonTextColor: Int? = null
    private var url = ""
    private var disclaimer: String? = null
    private var ctaType: ExpandedCTASource.Type? = null
    /**
     * -1 is passed to WriteActivity when setDaysToBirthday was never called.
     */
    internal var daysToBirthday = -1
    private var carouselIndex: Int? = null
    @DrawableRes private var background: Int? = null
    companion object {
        @JvmStatic
        fun newInstance(
            isNotCorrespondent: Boolean = true,
            title: String,
            subtitle: String?,
            buttonText: String?,
            @ColorRes buttonTextColor: Int,
            url: String,
            disclaimer: String?,
            @DrawableRes background: Int,
            type: ExpandedCTASource.Type,
            carouselIndex: Int = -1
        ) =
            ExpandedCTA().apply {
                // parse all constructor parameters
                // to show the correct cta in the bottom sheet
                arguments = Bundle().apply {
                    putBoolean(ARG_CORRESPONDENT, isNotCorrespondent)
                    putString(ARG_TITLE, title)
                    putString(ARG_SUBTITLE, subtitle)
                    putString(ARG_BUTTON_TEXT, buttonText)
                    putInt(ARG_BUTTON_TEXT_COLOR, buttonTextColor)
                    putString(ARG_URL, url)
                    putString(ARG_DISCLAIMER, disclaimer)
                    putInt(ARG_BACKGROUND, background)
                    putInt(ARG_CTA_TYPE, type.ordinal)
                    // Defaults to -1 when the caller gives no carousel position.
                    putInt(ARG_INDEX, carouselIndex)
                }
            }
    }

    /**
     * substringAfter returns the text after the prefix, or the whole name if the prefix is absent.
     * The result is null when the fragment has no activity.
     */
    private fun getSourceName() =
        activity?.localClassName?.substringAfter("com.elnebex.compassion")
    /**
     * Writes the title to both the arguments and the field, so a restored instance shows the same
     * text.
     */
    private fun setTitle() {
        arguments?.putString(ARG_TITLE, "Writing Not Available")
        title = "Writing Not Available"
        binding.titleTextView.text = title
    }

    /**
     * Reads the CTA's type and contents from the arguments passed
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isNotCorrespondent = it.getBoolean(ARG_CORRESPONDENT)
            title = it.getString(ARG_TITLE) ?: ""
            subtitle = it.getString(ARG_SUBTITLE)
            buttonText = it.getString(ARG_BUTTON_TEXT)
            // getInt returns 0 for a missing key, so after this block the Int fields are non-null
            // and the let checks in onCreateView always run.
            buttonTextColor = it.getInt(ARG_BUTTON_TEXT_COLOR)
            url = it.getString(ARG_URL) ?: ""
            disclaimer = it.getString(ARG_DISCLAIMER)
            background = it.getInt(ARG_BACKGROUND)
            // The stored ordinal indexes values(); if the key is missing, index 0 selects
            // GIFT_BIRTHDAY.
            ctaType = ExpandedCTASource.Type.values()[it.getInt(ARG_CTA_TYPE)]
            carouselIndex = it.getInt(ARG_INDEX)
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentExpandedCtaBinding.inflate(inflater, container, false)
        val view = binding.root
        // Clips child views to the outline of the layout's background shape.
        binding.parentLayout.clipToOutline = true
        binding.titleTextView.text = title
        subtitle?.let { binding.subtitleTextView.text = it }
        buttonText?.let { binding.ctaButton.text = it }
        // An empty disclaimer hides its view, while a null disclaimer leaves the view as the
        // layout defines it.
        disclaimer?.let {
            if (it.isNotEmpty()) binding.disclaimerTextView.text = it else
                binding.disclaimerTextView.visibility = View.GONE
        }
        background?.let {
            binding.parentLayout.setBackgroundResource(background!!)
        }
        buttonTextColor?.let {
            context?.let {
                binding.ctaButton.setTextColor(ContextCompat.getColor(context!!,buttonTextColor!!))
            }
        }
        // For example, button text "Write" and disclaimer "Free" give "Write. Free". An empty
        // disclaimer gives "Write. ".
        buttonText?.let {
            // set the content description for the CTA for accessibility
            // use the button text and concatenate with the disclaimer, if the disclaimer isn't null
            binding.ctaView.contentDescription = disclaimer?.let { disclaimer ->
                "$buttonText. $disclaimer" } ?: buttonText
        }
        return view
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ctaButton.setOnClickListener {
            when (ctaType) {
                // Both write types open WriteActivity, but only when globalId is set; otherwise
                // the click does nothing.
                ExpandedCTASource.Type.WRITE_BIRTHDAY, ExpandedCTASource.Type.WRITE ->
                    globalId?.let {
                        // write action
                        startActivity(WriteActivity.getIntent(context, it, getSourceName(), carouselIndex,
                            daysToBirthday))
                        AppDrivers.analyticsDriver.logEvent("Write_View")
                    }
                ExpandedCTASource.Type.GIFT_BIRTHDAY,
                ExpandedCTASource.Type.GIFT ->{
                    // Without a url, context or globalId, the page is not opened and only the
                    // event below is logged.
                    if (url.isNotEmpty() && ctaType != null && globalId != null) {
                        context?.let {
                            it.launchWebPage(ctaType!!, globalId, url)
                            AppDrivers.analyticsDriver.logEvent("Give_a_Gift")
                            // Returning here skips the logEvent after the if, so each click logs
                            // the event once.
                            return@setOnClickListener
                        }
                    }
                    AppDrivers.analyticsDriver.logEvent("Give_a_Gift")
                }
                ExpandedCTASource.Type.GIFT_CHRISTMAS ->{
                    // Unlike the other gift types, globalId is not required here and may be passed
                    // as null.
                    if (url.isNotEmpty() && ctaType != null) {
                        context?.let {
                            it.launchWebPage(ctaType!!, globalId, url)
                            AppDrivers.analyticsDriver.logEvent("Give_a_Gift")
                            return@setOnClickListener
                        }
                    }
                    AppDrivers.analyticsDriver.logEvent("Give_a_Gift")
                }
                ExpandedCTASource.Type.CHILD_EXIT-> {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call.
                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550100100"))
                    startActivity(intent)
                }
                else -> Unit // ignored
            }
        }
    }
    /**
     * The following are convenience functions to modify the contents of ExpandedCTA dynamically
     **/
    fun setButtonText(text: String) {
        // keep track of the button text of the CTA for later in case of orientation change
        arguments?.putString(ARG_BUTTON_TEXT, text)
        // Kept in the field so that onCreateView shows this text if the view does not exist yet.
        this.buttonText = text
        // Before the view exists, onCreateView shows the text kept above
        if (!::binding.isInitialized) return
        // The description always gets ". " appended, so with a null disclaimer it reads "Call Now.
        // ".
        binding.ctaButton.text = text
        // set the content description for the CTA for accessibility
        // concatenate with the disclaimer, if the disclaimer isn't null
        binding.ctaView.contentDescription = "$text. ${disclaimer ?: ""}"
    }

    /**
     * Stored only in the field; it reaches WriteActivity on the next write click.
     */
    fun setDaysToBirthday(daysToBirthday: Int){
        this.daysToBirthday = daysToBirthday
    }
    fun setGlobalId(globalId: String) {
        this.globalId = globalId
    }
    /**
     * Keeps only isNotCorrespondent in the arguments; the title, subtitle and button text saved by
     * the calls below are restored too, but the dial listener is not.
     */
    fun setIsNotCorrespondent() {
        // keep track of the correspondent status for later in case of orientation change
        arguments?.putBoolean(ARG_CORRESPONDENT, true)
        isNotCorrespondent = true
        // Only the plain WRITE type changes; WRITE_BIRTHDAY keeps its contents and action.
        if (ctaType == ExpandedCTASource.Type.WRITE) {
            setTitle()
            setSubtitle("You cannot write a letter at this time. You have assigned someone else as the correspondent for this beneficiary or do not have writing permission.\n\n If you feel this is an error, please Contact Us at 555-010-0199")
            setButtonText("Call Now")
            // Replaces the listener set in onViewCreated, so the button dials instead of opening
            // the write screen.
            binding.ctaButton.setOnClickListener {
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550100199"))
                startActivity(intent)
            }
        }
    }
    fun setSubtitle(text: String) {
        // keep track of the subtitle of the CTA for later in case of orientation change
        arguments?.putString(ARG_SUBTITLE, text)
        // The field is updated before the isInitialized check, so a subtitle set before the view
        // exists is shown by onCreateView.
        this.subtitle = text
        if (!::binding.isInitialized) return
        binding.subtitleTextView.text = subtitle
    }
}
