/*
 * Lets the user keep, change or cancel one prayer reminder by choosing daily, weekly or monthly
 * frequency, a time, and a day of the week or month. onCreate shows the title extra, stores the
 * source extra, then asks the app state driver for the saved reminder. On the UI thread its
 * callback sets up the radio buttons, spinners, time views and switch from that reminder. Each
 * time view opens a TimePickerFragment tagged with its frequency value, and completedWithTime
 * sends the chosen time back to the matching view. The reminder is saved when the switch is turned
 * on and again in onDestroy while it stays on, and removed when it is turned off.
 */
package com.elnebex.compassion.reminders

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import com.elnebex.compassion.R
import com.elnebex.compassion.appState.ScheduledPrayerReminder
import com.elnebex.compassion.appState.localTime
import com.elnebex.compassion.databinding.ActivityReminderBinding
import com.elnebex.compassion.drivers.AppDrivers
import com.elnebex.compassion.prayer.reminders.ReminderFrequency
import org.joda.time.LocalTime

/**
 * getIntent stores the title under this key, and onCreate reads it back into titleTextView,
 * falling back to an empty string.
 */
private const val ARG_TITLE = "globalIDs"
private const val ARG_SOURCE = "source"

class ReminderActivity : AppCompatActivity(), TimePickerFragmentListener {

    private lateinit var binding: ActivityReminderBinding
    private var source: String? = null
    /**
     * Filled by the driver callback in onCreate; stays null when no reminder is saved.
     */
    private var scheduledPrayerReminder: ScheduledPrayerReminder? = null

    /**
     * Checks the buttons in order, so the last checked one wins; MONTHLY is returned even when
     * none is checked. The click listeners normally keep exactly one checked.
     */
    private fun getFrequencySelected(): TimePickerFrequency {
        var frequency = TimePickerFrequency.MONTHLY
        if (binding.frequencyDailyButton.isChecked) {
            frequency = TimePickerFrequency.DAILY
        }
        if (binding.frequencyWeeklyButton.isChecked) {
            frequency = TimePickerFrequency.WEEKLY
        }
        if (binding.frequencyMonthlyButton.isChecked) {
            frequency = TimePickerFrequency.MONTHLY
        }
        return frequency
    }

    /**
     * Spinner positions are zero-based and the stored days are one-based: position 0 gives day 1.
     * setupSpinners undoes this with minus 1.
     */
    private fun getSelectedDayOfMonth(): Int {
        return binding.dayOfMonthSpinner.selectedItemPosition + 1
    }

    private fun getSelectedDayOfWeek(): Int {
        return binding.dayOfWeekSpinner.selectedItemPosition + 1
    }

    private fun removeReminder() {
        AppDrivers.appStateDriver.removePrayerReminder()
    }

    /**
     * Only the time view for the selected frequency is read; times in the other two views are
     * ignored. Both day values are passed whatever the frequency is.
     */
    private fun setReminder() {
        val selectedFrequency = getFrequencySelected()
        val timeTextView = when (selectedFrequency) {
            TimePickerFrequency.DAILY -> binding.dailyTimeTextView
            TimePickerFrequency.WEEKLY -> binding.weeklyTimeTextView
            TimePickerFrequency.MONTHLY -> binding.monthlyTimeTextView
        }
        val localTime = LocalTime(timeTextView.hour, timeTextView.minutes)
        AppDrivers.appStateDriver.setPrayerReminder(
            this,
            selectedFrequency.toReminderFrequency(),
            localTime,
            getSelectedDayOfWeek(),
            getSelectedDayOfMonth()
        )
    }

    /**
     * Each listener clears the other two buttons by hand so only one stays checked. callOnClick
     * then runs the matching listener to apply the starting choice.
     */
    private fun setupRadioButtons(frequency: ReminderFrequency?) {
        binding.frequencyDailyButton.setOnClickListener {
            binding.frequencyDailyButton.isChecked = true
            binding.frequencyWeeklyButton.isChecked = false
            binding.frequencyMonthlyButton.isChecked = false
        }
        binding.frequencyWeeklyButton.setOnClickListener {
            binding.frequencyDailyButton.isChecked = false
            binding.frequencyWeeklyButton.isChecked = true
            binding.frequencyMonthlyButton.isChecked = false
        }
        binding.frequencyMonthlyButton.setOnClickListener {
            binding.frequencyDailyButton.isChecked = false
            binding.frequencyWeeklyButton.isChecked = false
            binding.frequencyMonthlyButton.isChecked = true
        }
        // No saved reminder defaults to daily
        when (frequency) {
            ReminderFrequency.DAILY, null -> binding.frequencyDailyButton.callOnClick()
            ReminderFrequency.WEEKLY -> binding.frequencyWeeklyButton.callOnClick()
            ReminderFrequency.MONTHLY -> binding.frequencyMonthlyButton.callOnClick()
            else -> {}
        }
    }

    private fun setupSpinners(dayOfWeek: Int?, dayOfMonth: Int?) {
        val dayOfWeekAdapter = ArrayAdapter.createFromResource(
            this, R.array.DaysOfWeek, android.R.layout.simple_spinner_item)
        dayOfWeekAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.dayOfWeekSpinner.adapter = dayOfWeekAdapter
        // A missing value selects the first entry; a saved dayOfWeek of 3 selects position 2.
        val dayOfWeekDefault = dayOfWeek ?: 1
        binding.dayOfWeekSpinner.setSelection(dayOfWeekDefault - 1)

        val daysOfMonthAdapter = ArrayAdapter.createFromResource(
            this, R.array.DaysOfMonth, android.R.layout.simple_spinner_item)
        daysOfMonthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.dayOfMonthSpinner.adapter = daysOfMonthAdapter
        val dayOfMonthDefault = dayOfMonth ?: 1
        binding.dayOfMonthSpinner.setSelection(dayOfMonthDefault - 1)
    }

    /**
     * isChecked is set before the listener is attached, so starting in the on state does not call
     * setReminder.
     */
    private fun setupSwitch() {
        val on = this.getString(R.string.activity_reminder_state_on)
        val off = this.getString(R.string.activity_reminder_state_off)
        binding.reminderSetSwitch.text = on
        binding.reminderSetSwitch.isChecked = true
        // Turning the switch on saves the current selections; turning it off removes the saved
        // reminder and shows the off label.
        binding.reminderSetSwitch.setOnCheckedChangeListener { _, isChecked ->
            var state = on
            if (isChecked) {
                setReminder()
            } else {
                removeReminder()
                state = off
            }
            binding.reminderSetSwitch.text = state
        }
    }

    /**
     * The frequency value given to newInstance comes back as the identifier in completedWithTime,
     * which selects the view to update. Only the view for the saved frequency shows the saved
     * time.
     */
    private fun setupTextViews(frequency: ReminderFrequency?, localTime: LocalTime?) {
        binding.dailyTimeTextView.setOnClickListener {
            val timePicker = TimePickerFragment.newInstance(TimePickerFrequency.DAILY.value)
                .apply { listener = this@ReminderActivity }
                timePicker.show(supportFragmentManager, "timePicker")
        }
        binding.weeklyTimeTextView.setOnClickListener {
            val timePicker = TimePickerFragment.newInstance(TimePickerFrequency.WEEKLY.value)
                .apply { listener = this@ReminderActivity }
            timePicker.show(supportFragmentManager, "timePicker")
        }
        binding.monthlyTimeTextView.setOnClickListener {
            val timePicker = TimePickerFragment.newInstance(TimePickerFrequency.MONTHLY.value)
                .apply { listener = this@ReminderActivity }
            timePicker.show(supportFragmentManager, "timePicker")
        }
        if (frequency != null && localTime != null) {
            when (frequency) {
                ReminderFrequency.DAILY ->  binding.dailyTimeTextView.setTime(localTime.hourOfDay, localTime.minuteOfHour)
                ReminderFrequency.WEEKLY ->  binding.weeklyTimeTextView.setTime(localTime.hourOfDay, localTime.minuteOfHour)
                ReminderFrequency.MONTHLY ->  binding.monthlyTimeTextView.setTime(localTime.hourOfDay, localTime.minuteOfHour)
                else -> {}
            }
        }
    }

    /**
     * A null or unknown identifier matches no view, so the picked time is dropped.
     */
    override fun completedWithTime(hour: Int, minute: Int, identifier: String?) {
        val timeTextView = when (identifier) {
            TimePickerFrequency.DAILY.value -> binding.dailyTimeTextView
            TimePickerFrequency.WEEKLY.value -> binding.weeklyTimeTextView
            TimePickerFrequency.MONTHLY.value -> binding.monthlyTimeTextView
            else -> null
        }
        timeTextView?.setTime(hour, minute)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityReminderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val extras = intent.extras
        binding.titleTextView.text = extras?.getString(ARG_TITLE) ?: ""
        source = extras?.getString(ARG_SOURCE)

        // All view setup waits for the saved reminder. runOnUiThread makes sure the views are
        // changed on the main thread, whichever thread calls back. setupSwitch runs last so its
        // listener is not yet attached while the other controls are set.
        AppDrivers.appStateDriver.getScheduledPrayerReminder { scheduledPrayerReminder ->
            runOnUiThread {
                this.scheduledPrayerReminder = scheduledPrayerReminder
                setupRadioButtons(this.scheduledPrayerReminder?.frequency)
                setupSpinners(this.scheduledPrayerReminder?.dayOfWeek, this.scheduledPrayerReminder?.dayOfMonth)
                setupTextViews(this.scheduledPrayerReminder?.frequency, this.scheduledPrayerReminder?.localTime)
                setupSwitch()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Saves again on exit, so time or day changes made after switching on are kept without
        // toggling the switch.
        if (binding.reminderSetSwitch.isChecked) setReminder()
    }

    companion object {
        /**
         * Callable from Java as a static method. Uses the application context, and stores source
         * and title under the keys that onCreate reads.
         */
        @JvmStatic
        fun getIntent(context: Context, title: String?, source: String?): Intent =
            Intent(context.applicationContext, ReminderActivity::class.java).apply {
                putExtra(ARG_SOURCE, source)
                putExtra(ARG_TITLE, title)
            }
    }
}
