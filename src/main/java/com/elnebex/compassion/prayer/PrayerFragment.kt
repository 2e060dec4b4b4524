/*
 * Shows one prayer in a bottom sheet and moves it from the prompt screen to the completion screen
 * inside the same container. The prayer, index and notification flag come from the arguments in
 * onCreate, with a fixed default prayer used if the parcelable is missing or of the wrong type.
 * onCreateView adds the prompt child on first creation. When the prompt calls prayerCompleted, the
 * prompt is replaced by a completion child that receives the index and flag. That child's close
 * callback removes the whole sheet from the activity's fragment manager. Both children report back
 * only through listener fields set here, so those fields must be set again after recreation.
 */
package com.elnebex.compassion.prayer

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elnebex.compassion.R
import com.elnebex.compassion.databinding.FragmentPrayerBinding
import com.elnebex.compassion.drivers.AppDrivers
import com.elnebex.compassion.helpers.Helpers.Companion.addFragment
import com.elnebex.compassionappservices.prayer.JsonPrayer
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.jvm.JvmStatic

/**
 * Argument keys read in onCreate, where any key that was never stored reads back as the Bundle
 * default.
 */
private const val ARG_PRAYER = "prayer"
private const val ARG_INDEX = "index"
private const val ARG_NOTIFICATION = "push_notification"
private const val ARG_REMINDER = "reminder"

class PrayerFragment: BottomSheetDialogFragment(), PrayerPromptFragmentListener, PrayerPromptCompleteFragmentListener {
    private lateinit var binding: FragmentPrayerBinding
    private lateinit var prayer: JsonPrayer
    private var prompt: PrayerPromptFragment? = null
    private var promptComplete: PrayerPromptCompleteFragment? = null

    // Default prayer text to display if no prayer is found
    private fun getDefaultPrayer(): JsonPrayer {
        return JsonPrayer(
                uuid = "d8117280-355e-4843-aa9c-b983c0d11dc0",
                countries = listOf("GEN"),
                prayer = "Pray for Compassion center leaders.",
                isUrgent = false,
                lastUpdated = "656002059.79821706"
        )
    }

    // Keep track of the prayer's index and if it was prompted by a push notification
    private var index: Int? = null
    private var fromPushNotification: Boolean = false
    private var fromReminder: Boolean = false

    companion object {

        /**
         * Stores the prayer, index and flag as arguments so they are still there after recreation;
         * the index is -1 when the caller gives none.
         */
        @JvmStatic
        fun newInstance(prayer: JsonPrayer, index: Int = -1, fromPushNotification: Boolean = false) =
                PrayerFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable(ARG_PRAYER, prayer)
                        putInt(ARG_INDEX, index)
                        putBoolean(ARG_NOTIFICATION, fromPushNotification)
                    }
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing or non-JsonPrayer parcelable becomes null through the safe cast, and the
            // default prayer replaces it, so prayer is set whenever arguments exist.
            prayer = it.getParcelable<Parcelable>(ARG_PRAYER) as? JsonPrayer ?: getDefaultPrayer()
            // getInt returns 0 for an absent key, but newInstance always stores one.
            index = it.getInt(ARG_INDEX)
            fromPushNotification = it.getBoolean(ARG_NOTIFICATION)
            fromReminder = it.getBoolean(ARG_REMINDER)
        }
        AppDrivers.analyticsDriver.logEvent("Prayer_View")
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPrayerBinding.inflate(inflater, container, false)
        val view = binding.root

        // On recreation the fragment manager has already restored the child, so adding a new
        // prompt here would put a second one in the container.
        if (savedInstanceState == null) {
            prompt = PrayerPromptFragment.newInstance(prayer = prayer)
            prompt?.let {
                it.listener = this
                addFragment(it, R.id.prayerContainer)
            }
        } else {
            // The listener lives only in a field and does not come back with a restored child, so
            // it is reattached to whichever child now sits in the container.
            when (val restored = childFragmentManager.findFragmentById(R.id.prayerContainer)) {
                is PrayerPromptFragment -> { prompt = restored; restored.listener = this }
                is PrayerPromptCompleteFragment -> { promptComplete = restored; restored.listener = this }
            }
        }

        return view
    }

    override fun prayerCompleted() {
        // The prompt's id is the container view id it was added under, and it becomes the target
        // of the replace.
        val id = prompt?.id

        // Show the completion screen in place of the prompt, or close the prayer modal if there is no prompt
        if (id != null) {
            promptComplete = PrayerPromptCompleteFragment.newInstance(index, fromPushNotification)
            promptComplete?.let {
                it.listener = this
                // commitAllowingStateLoss lets the swap go through even after state has been
                // saved.
                childFragmentManager.beginTransaction().replace(id, it).commitAllowingStateLoss()
            }
            // With prompt cleared, a second prayerCompleted call takes the close branch.
            prompt = null
        } else {
            close()
        }
    }

    override fun close() {
        // Removal is skipped once the fragment is no longer added, for example when close is
        // called twice.
        if (isAdded) {
            activity?.supportFragmentManager?.let {
                it.beginTransaction().remove(this).commitAllowingStateLoss()
            }
        }
    }
}
