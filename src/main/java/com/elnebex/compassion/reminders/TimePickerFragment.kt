/*
 * Shows the platform time-picker dialog, preset to the current local time, and reports the chosen
 * hour and minute to a listener. Callers create it through newInstance, which puts an optional
 * identifier into the fragment arguments. onCreateDialog reads that identifier back, and onTimeSet
 * passes it along with the time. This lets one listener tell several pickers apart.
 */
package com.elnebex.compassion.reminders

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import android.widget.TimePicker

import androidx.fragment.app.DialogFragment

import java.util.Calendar

@Suppress("UNUSED_PARAMETER")
class TimePickerFragment : DialogFragment(), TimePickerDialog.OnTimeSetListener {

    /**
     * Plain field, not saved in arguments, so it is null on an instance the system recreates, and
     * the chosen time is then not delivered.
     */
    var listener: TimePickerFragmentListener? = null
    var identifier: String? = null

    companion object {
        @JvmStatic
        fun newInstance(identifier: String? = null): TimePickerFragment {
            val timePickerFragment = TimePickerFragment()

            val bundle = Bundle()
            bundle.putString(ARG_CALLER_ID, identifier)
            timePickerFragment.arguments = bundle

            return timePickerFragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Taken from arguments rather than set directly, so the identifier survives fragment
        // recreation.
        arguments?.let {
            identifier = it.getString(ARG_CALLER_ID)
        }

        val calendar = Calendar.getInstance()
        val hour = calendar[Calendar.HOUR_OF_DAY]
        val minute = calendar[Calendar.MINUTE]

        // Uses 24-hour mode only when the device setting asks for it.
        return TimePickerDialog(activity, this, hour, minute, DateFormat.is24HourFormat(activity))
    }

    override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
        listener?.completedWithTime(hourOfDay, minute, identifier)
    }
}
