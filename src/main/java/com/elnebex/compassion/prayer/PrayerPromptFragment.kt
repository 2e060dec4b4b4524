/*
 * Shows one prayer that is passed in through the fragment arguments, with buttons to mark it
 * complete, open a reminder screen or close. onCreate reads the prayer back and asks the prayer
 * driver for a reminder title. onViewCreated fills in the title and text, then loads the children
 * on a background thread to choose the link wording, and sets that text on the UI thread.
 * Completion and close go to the listener, which the host must set or the taps are dropped.
 */
package com.elnebex.compassion.prayer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.elnebex.compassion.R
import com.elnebex.compassion.databinding.FragmentPrayerPromptBinding
import com.elnebex.compassion.drivers.AppDrivers
import com.elnebex.compassion.helpers.Property
import com.elnebex.compassion.reminders.ReminderActivity
import com.elnebex.compassionappservices.child.displayName
import com.elnebex.compassionappservices.child.genderObj
import com.elnebex.compassionappservices.helpers.Gender
import com.elnebex.compassionappservices.helpers.PlaceholderSubstitutions
import com.elnebex.compassionappservices.helpers.ServiceResponse
import com.elnebex.compassionappservices.prayer.JsonPrayer
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

private const val ARG_PRAYER = "prayer"

class PrayerPromptFragment : Fragment() {

	var listener: PrayerPromptFragmentListener? = null

	private var prayer: JsonPrayer? = null
	private var reminderTitle: String? = null

	lateinit var binding: FragmentPrayerPromptBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		arguments?.let {
			prayer = it.getParcelable(ARG_PRAYER)
		}
		AppDrivers.prayerDriver.getPrayerReminderTitle { response ->
			when (response) {
				is ServiceResponse.Failure -> {}
				is ServiceResponse.Success -> {
					// If the request fails or has not answered before the reminder button is
					// tapped, reminderTitle stays null and null is passed to ReminderActivity.
					reminderTitle = response.result
				}
			}
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		binding = FragmentPrayerPromptBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		doAsync {
			AppDrivers.childDriver.getChildren { response ->
				val text = when (response) {
					is ServiceResponse.Failure -> getString(R.string.card_prayer_critical_link_multiple)
					is ServiceResponse.Success -> {
						val children = response.result
						// The personal wording is used only when there is exactly one child; zero
						// children or two or more fall back to the general string.
						if (children.isEmpty() || children.size > 1) {
							getString(R.string.card_prayer_critical_link_multiple)
						} else {
							val child = children.first()
							val name = child.displayName ?: ""
							val gender = child.genderObj
							// The single-child string is filled with both pronouns and a name, so
							// it needs a non-empty name and a known gender; an empty name or
							// Gender.UNKNOWN gives the general string.
							if (name.isNotEmpty() && gender != Gender.UNKNOWN) {
								var text = getString(R.string.card_prayer_critical_link_single)
								text = PlaceholderSubstitutions.fillPronouns(text, gender)
								text = PlaceholderSubstitutions.fillName(text, name)
								text
							} else {
								getString(R.string.card_prayer_critical_link_multiple)
							}
						}
					}
				}
				// The binding is written only inside uiThread, while the children lookup and text
				// choice run inside doAsync.
				uiThread {
					binding.prayerCriticalLink?.text = text
				}
			}
		}
		binding.titleTextView.text = prayer?.title
		binding.prayerTextView.text = prayer?.prayer
		binding.prayerCompletionButton.setOnClickListener {
			// With no prayer in the arguments, the tap does nothing and the listener is not told.
			prayer?.also { prayer ->
				AppDrivers.appStateDriver.setPrayerComplete(prayer)
				AppDrivers.todayEngine.reload()
				listener?.prayerCompleted()
			}
		}
		binding.prayerReminderButton.setOnClickListener {
			context?.also { context ->
				this.startActivity(
					ReminderActivity.getIntent(
						context, reminderTitle,
						Property.PrayerReminderScreenViewed.Names.MODAL.s
					)
				)
			}
		}
		binding.closeButton.setOnClickListener {
			listener?.close()
		}
	}

	companion object {

		/**
		 * The prayer is stored in the arguments under ARG_PRAYER so that onCreate can read it
		 * back, including after the fragment is recreated.
		 */
		@JvmStatic
		fun newInstance(prayer: JsonPrayer) =
			PrayerPromptFragment().apply {
				arguments = Bundle().apply {
					putParcelable(ARG_PRAYER, prayer)
				}
			}
	}
}
