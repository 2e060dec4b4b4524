/*
 * Displays one child's details as a page of ChildDetailActivity. onCreate reads the arguments
 * written by newInstance. onViewCreated first hands the root view to readyListener, then fetches
 * the sponsorship duration, the child record and the exited-beneficiary list on a background
 * thread. Once both the child and exit responses are in, the UI thread fills in the photo, name,
 * birthday, country, age, gender and ID, and places the compact call-to-action and info fragments
 * into their containers. ctaToDisplay and selectedGlobalId travel together: both are present only
 * when an expanded CTA was requested, and they decide which compact CTA opens expanded.
 */
package com.elnebex.compassion.child

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.elnebex.compassion.R
import com.elnebex.compassion.child.cta.compact.BirthdayGiftCompactCTA
import com.elnebex.compassion.child.cta.compact.ChildExitCompactCTA
import com.elnebex.compassion.child.cta.compact.CompactCTA
import com.elnebex.compassion.child.cta.compact.GiftCompactCTA
import com.elnebex.compassion.child.cta.compact.WriteCompactCTA
import com.elnebex.compassion.child.cta.expanded.ExpandedCTASource
import com.elnebex.compassion.child.info.compact.ActivityCompactInfo
import com.elnebex.compassion.child.info.compact.EducationCompactInfo
import com.elnebex.compassion.child.info.compact.FamilyCompactInfo
import com.elnebex.compassion.databinding.FragmentChildBinding
import com.elnebex.compassion.databinding.ViewEnlargedIdBinding
import com.elnebex.compassion.drivers.AppDrivers
import com.elnebex.compassion.helpers.Helpers.Companion.replaceFragment
import com.elnebex.compassion.helpers.TimeHelper
import com.elnebex.compassion.helpers.flag
import com.elnebex.compassionappservices.child.Child
import com.elnebex.compassionappservices.child.age
import com.elnebex.compassionappservices.child.childImageUrl
import com.elnebex.compassionappservices.child.country
import com.elnebex.compassionappservices.child.displayName
import com.elnebex.compassionappservices.child.genderObj
import com.elnebex.compassionappservices.child.grade
import com.elnebex.compassionappservices.helpers.PlaceholderSubstitutions
import com.elnebex.compassionappservices.helpers.ServiceResponse

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.joda.time.LocalDate

private const val ARG_GLOBAL_ID = "globalID"
private const val ARG_CTA_TO_DISPLAY = "ctaToDisplay"
private const val ARG_SELECTED_GLOBAL_ID = "alertSelectedGlobalID"
private const val ARG_IS_PADDED = "isPadded"
private const val ARG_SOURCE = "source"

class ChildFragment : Fragment() {
    private lateinit var binding: FragmentChildBinding
    /**
     * It stays true when there are no arguments at all, but with arguments an absent key reads as
     * false from getBoolean.
     */
    private var isPadded = true
    private var globalID = ""
    private var source: String? = null
    /**
     * It is null unless newInstance was given an expanded CTA, and it selects which compact CTA
     * opens expanded.
     */
    private var ctaToDisplay: ExpandedCTASource.Type? = null
    private var selectedGlobalId: String? = null
    /**
     * The host sets this before the view exists, and onViewCreated calls it with the root view.
     */
    var readyListener: ((View) -> Unit)? = null

    /**
     * The bold span covers indices 0 to 10, which is exactly "Birthday: " including the space, so
     * only the value stays regular. For example, "Birthday: March 5, 2012" bolds its first 10
     * characters.
     */
    private fun formatBirthdayString(text: String): SpannableStringBuilder {
        val label = "Birthday: $text"
        val spannableStringBuilder = SpannableStringBuilder(label)
        spannableStringBuilder.setSpan(
            StyleSpan(Typeface.BOLD), 0, 10,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spannableStringBuilder
    }

    /**
     * A null date shows "unknown". Otherwise Locale.US gives English month names whatever the
     * device locale, as in "March 5, 2012".
     */
    private fun makeBirthdayString(birthDate: Date?): SpannableStringBuilder {
        val birthDateString =  if (birthDate == null) "unknown" else {
            val dateFormat = SimpleDateFormat("MMMM d, yyyy", Locale.US)
            dateFormat.format(birthDate)
        }
        val birthDateStringProcessed = formatBirthdayString(birthDateString)
        return birthDateStringProcessed
    }

    /**
     * The ID is copied to the clipboard first, then shown enlarged in a focusable popup centred
     * over this fragment.
     */
    private fun showIdOverlay(localId: String) {
        activity?.let { activity ->
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("Child ID", localId))

            val enlargedIdBinding = ViewEnlargedIdBinding.inflate(LayoutInflater.from(activity.baseContext))
            enlargedIdBinding.textView.text = localId

            // The popup is half the window's width and a quarter of its height, for example 540 by
            // 600 px on a 1080 by 2400 window. From API 30 the size comes from
            // currentWindowMetrics, and before that from the default display.
            var size = Point()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                size = Point(activity.windowManager.currentWindowMetrics.bounds.width(), activity.windowManager.currentWindowMetrics.bounds.height())
            } else {
                activity.windowManager.defaultDisplay.getSize(size)
            }

            val popupWindow = PopupWindow(enlargedIdBinding.root, size.x / 2, size.y / 4, true)
            // With outside touches enabled, tapping anywhere around the popup closes it.
            popupWindow.isOutsideTouchable = true
            popupWindow.setBackgroundDrawable(activity.getDrawable(R.drawable.popover_background))
            popupWindow.animationStyle = R.style.popover_anim
            // The fragment's root view supplies the window token the popup is attached to.
            popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument bundle keeps every default: padded, an empty global ID, no source and
        // no CTA.
        arguments?.let {
            isPadded = it.getBoolean(ARG_IS_PADDED)
            globalID = it.getString(ARG_GLOBAL_ID, "")
            source = it.getString(ARG_SOURCE)
            if (it.containsKey(ARG_CTA_TO_DISPLAY)) {
                // The int is used as an ordinal, so a value outside Type.values() throws
                // ArrayIndexOutOfBoundsException. The selected global ID is read only here,
                // because newInstance stores it only together with the CTA.
                ctaToDisplay = ExpandedCTASource.Type.values()[it.getInt(ARG_CTA_TO_DISPLAY)]
                selectedGlobalId = it.getString(ARG_SELECTED_GLOBAL_ID)
            }
        }
    }

    companion object {
        private const val ARG_IS_PADDED = "isPadded"
        private const val ARG_GLOBAL_ID = "globalID"
        private const val ARG_SOURCE = "source"
        private const val ARG_CTA_TO_DISPLAY = "ctaToDisplay"
        private const val ARG_SELECTED_GLOBAL_ID = "alertSelectedGlobalID"
        @JvmStatic
        fun newInstance(isPadded: Boolean, globalID: String, source: String?, expandedCTA: Int?, selectedGlobalId: String?): ChildFragment {
            val fragment = ChildFragment()
            val args = Bundle().apply {
                putBoolean(ARG_IS_PADDED, isPadded)
                putString(ARG_GLOBAL_ID, globalID)
                putString(ARG_SOURCE, source)
                if (expandedCTA != null) {
                    putInt(ARG_CTA_TO_DISPLAY, expandedCTA)
                    putString(ARG_SELECTED_GLOBAL_ID, selectedGlobalId)
                }
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // binding is lateinit and first assigned here, so nothing may read it before onCreateView
        // runs.
        binding = FragmentChildBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is called before padding and before any data loads, so the host can tag the image
        // view and resume its postponed transition as soon as the layout exists.
        readyListener?.let { it(view) }

        if (activity == null) return
        // The values are raw pixels, not dp: 32 on each side when padded, and always 32 on top.
        val windowMargin = if (isPadded) 32 else 0

        binding.parentLayout.setPadding(windowMargin,32, windowMargin, 0)
        binding.parentLayout.clipToOutline = true
        binding.childImageView.clipToOutline = true

        // Both requests start from the same background block and their callbacks can finish in
        // either order. They are safe in either order because each one updates separate views.
        doAsync {
            // fetch and display sponsorship duration
            AppDrivers.sponsorshipDriver.getSponsorshipDurationDescription(globalID) { sponsorshipResponse ->
                val frag = weakRef.get() ?: return@getSponsorshipDurationDescription
                // weakRef holds this fragment weakly, so if the fragment has been collected the
                // duration result is dropped.
                when (sponsorshipResponse) {
                    is ServiceResponse.Success<String> -> {
                        val sponsorshipDuration = sponsorshipResponse.result
                        uiThread {
                            // context is null once the fragment is detached, and in that case the
                            // label is set to null text.
                            val str = context?.getString(R.string.child_detail_sponsorship_duration, sponsorshipDuration)
                            frag.binding.sponsorDurationLabel.text = str
                        }
                    }
                    is ServiceResponse.Failure -> {
                        uiThread {
                            frag.binding.sponsorDurationLabel.text =
                                    context?.getString(R.string.child_detail_sponsorship_no_duration)
                        }
                    }
                }
            }

            // get child and exits
            AppDrivers.childDriver.getChild(globalID) { childResponse ->
                val frag = weakRef.get() ?: return@getChild
                // Only a successful child lookup fills the page; on failure nothing further is
                // shown.
                if (childResponse is ServiceResponse.Success) {
                    val child = childResponse.result
                    // The exit lookup is nested inside the child callback so that both results are
                    // available together on the UI thread.
                    AppDrivers.sponsorshipDriver.getExitedBeneficiary { exitResponse ->
                        run {
                            // The child counts as exited when any exited beneficiary has the same
                            // global ID. If the exit lookup fails, the child is treated as not
                            // exited.
                            val isExited = exitResponse is ServiceResponse.Success &&
                                    exitResponse.result.any { it.globalId == globalID}

                            // Here frag is the fragment taken from the weak reference, and views
                            // are filled only while it is still attached to an activity.
                            uiThread { frag ->
                                if (frag.activity != null) {
                                    val success = childResponse as ServiceResponse.Success<Child>
                                    val imageUrl = success.result.childImageUrl
                                    // Both URLs replace the "w_150" segment of the image URL with
                                    // other transform parameters: one for the header image and a
                                    // larger one for the external viewer. A URL without that
                                    // segment is used unchanged, and a null URL stays null.
                                    val faceUrl = imageUrl?.replace("w_150", "w_600,h_400,c_crop,g_face")
                                    val largeUrl = imageUrl?.replace("w_150", "w_800")
                                    Glide.with(frag).load(faceUrl).into(binding.childImageView)

                                    // Tapping the image opens the larger version in another app.
                                    // When no app handles ACTION_VIEW for an image type, the
                                    // thrown exception leads to an explanatory dialog, and so does
                                    // any exception from startActivity.
                                    binding.childImageView.setOnClickListener {
                                            AppDrivers.analyticsDriver.logEvent("Child_Image_Viewed")

                                            val intent = Intent(Intent.ACTION_VIEW)
                                            intent.setDataAndType(Uri.parse(largeUrl), "image/*")

                                            try {
                                                activity?.let {
                                                    if (intent.resolveActivity(activity!!.packageManager) == null) {
                                                        throw Exception()
                                                    }
                                                    frag.startActivity(intent)
                                                }
                                            } catch (e: Exception) {
                                                context?.let {
                                                    val builder = AlertDialog.Builder(context!!, R.style.Dialog)
                                                    builder.setTitle(getString(R.string.failed_web_access_sorry_title))
                                                            .setMessage("This feature requires an enabled photo browser app")
                                                            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                                                                dialog.dismiss()
                                                            }
                                                    builder.show()
                                                }
                                            }


                                        }

                                    val name = child.displayName
                                    name?.let {
                                        binding.nameLabel.text = it
                                    }

                                    val birthDate = makeBirthdayString(child.birthDate)
                                    binding.birthdateLabel.text = birthDate

                                    // Each field is written only when its value is present, so a
                                    // missing name, flag, country, age or ID leaves the layout's
                                    // existing text in place.
                                    val flag = child.country?.flag
                                    flag?.let { binding.flagImage.setImageResource(it) }

                                    val countryString = child.country?.name?.uppercase(
                                            Locale.getDefault()
                                    )
                                    countryString?.let {
                                        binding.countryLabel.text = it
                                        // The content description pairs the uppercased country
                                        // with the word flag, for example "PERU flag".
                                        binding.countryLabel.contentDescription = "$it flag"
                                    }
                                    val age = child.age
                                    age?.let { binding.ageLabel.text = it.toString() }

                                    // A null gender becomes an empty string, which gives empty
                                    // letter and name labels. Otherwise, for example, "Female"
                                    // shows "F" and "FEMALE".
                                    val gender = child.gender ?: ""
                                    binding.genderLetterLabel.text = gender.firstOrNull()?.toString() ?: ""
                                    binding.genderNameLabel.text = gender.uppercase(Locale.getDefault())

                                    child.localID?.let { binding.idLabel.text = it }

                                    // A null ID makes the tap do nothing; otherwise the ID is
                                    // copied and shown enlarged.
                                    binding.idContainer.setOnClickListener {
                                        child.localID?.let { showIdOverlay(it) }
                                    }

                                    // The day count is recovered from TimeHelper's text: spaces
                                    // are removed and letters are filtered out before parsing. A
                                    // result such as "45 days" gives 45, while text with no digits
                                    // left makes parseInt throw NumberFormatException.
                                    val nextBirthday = TimeHelper.nextBirthday(LocalDate(child.birthDate))
                                    val duration = TimeHelper.duration(LocalDate.now(),
                                            nextBirthday, TimeHelper.TimeUnit.DAYS).replace(" ", "")
                                    val daysLeftFromBirthday = Integer.parseInt(duration.filter {
                                        !it.isLetter()
                                    })

                                    // The pronoun placeholders in the template are filled
                                    // according to the child's gender before the text is shown.
                                    context?.let {
                                        val str = context!!.getString(R.string.child_detail_child_information)
                                        val filledStr = PlaceholderSubstitutions
                                                .fillPronouns(str, child.genderObj)
                                        binding.childLifeTextView.text = filledStr
                                    }

                                    // The birthday gift CTA is placed only when a recurring gift
                                    // is active and the next birthday is at most 90 days away, so
                                    // at 91 days it is not shown. The isAdded check covers a
                                    // callback that arrives after the fragment has been removed.
                                    AppDrivers.sponsorshipDriver.checkForRecurringBirthdayGift(child) { activeBirthdayGift ->
                                        if (activeBirthdayGift && daysLeftFromBirthday <= 90) {
                                            // It opens expanded, carrying the selected global ID,
                                            // only when the host asked for the birthday gift CTA.
                                            val birthdayGiftCCA = if (ctaToDisplay == ExpandedCTASource.Type.GIFT_BIRTHDAY) {
                                                BirthdayGiftCompactCTA.instance(child, true, selectedGlobalId)
                                            } else {
                                                BirthdayGiftCompactCTA.instance(child)
                                            }

                                            if (frag.isAdded) {
                                                frag.replaceFragment(birthdayGiftCCA,
                                                        binding.birthdayGiftCtaContainer.id)
                                            }
                                        }
                                    }

                                    // This CTA is shown only when the exited-beneficiary list
                                    // contains this child's global ID.
                                    if (isExited) {
                                        val childExitCta = ChildExitCompactCTA.instance(child)
                                        frag.replaceFragment(childExitCta,
                                                binding.childExitCtaContainer.id)
                                    }

                                    // The write CTA reaches its container only through this
                                    // callback, which is handed to WriteCompactCTA.instance.
                                    val onCCACompletion: (CompactCTA) -> Unit = { cta ->
                                        frag.replaceFragment(cta, binding.writeCtaContainer.id)
                                    }
                                    if (ctaToDisplay == ExpandedCTASource.Type.WRITE) {
                                        WriteCompactCTA.instance(child, true, selectedGlobalId, onCCACompletion)
                                    } else {
                                        WriteCompactCTA.instance(child) { cta -> onCCACompletion(cta) }
                                    }
                                    // As with the birthday gift and write CTAs, the gift CTA opens
                                    // expanded only when ctaToDisplay names it.
                                    val giftCta = if (ctaToDisplay == ExpandedCTASource.Type.GIFT) {
                                        GiftCompactCTA.instance(child, true, selectedGlobalId)
                                    } else {
                                        GiftCompactCTA.instance(child)
                                    }

                                    if (frag.isAdded) {
                                        frag.replaceFragment(giftCta, binding.giftCtaContainer.id)
                                    }

                                    // The comparison is exact and case-sensitive, so any other
                                    // grade string shows the education info.
                                    if (child.grade != "not enrolled") {
                                        val educationInfo = EducationCompactInfo.instance(child)
                                        frag.replaceFragment(educationInfo,
                                                binding.educationInfoContainer.id)
                                    }

                                    // Family and activity info are placed for every child, with no
                                    // isAdded check.
                                    val family = FamilyCompactInfo.instance(child)
                                    frag.replaceFragment(family, binding.familyInfoContainer.id)

                                    val activityInfo = ActivityCompactInfo.instance(child)
                                    frag.replaceFragment(activityInfo, binding.activityInfoContainer.id)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
