/*
 * Shows the screen that follows a finished prayer, reading its index and notification flag from
 * the arguments. Also in onCreate, it asks the prayer driver for a reminder title and a thank-you
 * text. The title is only kept in a field and used later, when the reminder button opens
 * ReminderActivity. The thank-you text is put into the view on the UI thread. The close button
 * passes control to the listener that the host sets, and with no listener the button does nothing.
 */
package com.elnebex.compassion.prayer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.elnebex.compassion.databinding.FragmentPrayerPromptCompleteBinding
import com.elnebex.compassion.drivers.AppDrivers
import com.elnebex.compassion.helpers.Property
import com.elnebex.compassion.reminders.ReminderActivity
import com.elnebex.compassionappservices.helpers.ServiceResponse
import kotlin.jvm.JvmStatic
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

private const val ARG_INDEX = "index"
private const val ARG_NOTIFICATION = "push_notification"

class PrayerPromptCompleteFragment : Fragment() {
    internal lateinit var binding: FragmentPrayerPromptCompleteBinding
    var listener: PrayerPromptCompleteFragmentListener? = null
    private var reminderTitle: String? = null
    private var index: Int? = null
    private var fromPushNotification: Boolean = false


    companion object {

        @JvmStatic
        fun newInstance(index: Int? = null, fromPushNotification: Boolean = false) =
                PrayerPromptCompleteFragment().apply {
                    arguments = Bundle().apply {
                        // The index is stored only when it is not null, so reading it back with
                        // getInt gives 0 when it was left out.
                        if (index != null) {
                            putInt(ARG_INDEX, index)
                        }
                        putBoolean(ARG_NOTIFICATION, fromPushNotification)
                    }
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The context is read once; if there is none at this point, the thank-you text is never
        // requested.
        val context = context
        arguments?.let {
            index = it.getInt(ARG_INDEX)
            fromPushNotification = it.getBoolean(ARG_NOTIFICATION)
        }

        // A failure is ignored, which leaves reminderTitle null.
        AppDrivers.prayerDriver.getPrayerReminderTitle { result ->
            when (result) {
                is ServiceResponse.Failure -> {
                }
                is ServiceResponse.Success -> {
                    this.reminderTitle = result.result
                }
            }
        }

        if (context != null) {
            AppDrivers.prayerDriver.getPrayerThankYouText(context) { result ->
                when (result) {
                    is ServiceResponse.Failure -> {
                    }
                    is ServiceResponse.Success -> {
                        // doAsync followed by uiThread moves the text update onto the main thread,
                        // whatever thread the driver callback used.
                        doAsync {
                            uiThread {
                                if  (binding.thankYouTextView != null) {
                                    binding.thankYouTextView.text = result.result
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPrayerPromptCompleteBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.prayerReminderButton.setOnClickListener {
            context?.let {
                // Passes the reminderTitle held at the moment of the click, which is still null if
                // the fetch failed or has not returned yet.
                startActivity(ReminderActivity.getIntent(it, reminderTitle, Property.PrayerReminderScreenViewed.Names.MODAL.s))
            }
        }

        binding.closeButton.setOnClickListener {
            // The null-safe call makes this a no-op when no host listener is attached.
            listener?.close()
        }
    }

}
