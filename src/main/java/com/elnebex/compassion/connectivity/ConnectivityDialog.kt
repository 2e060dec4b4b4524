package com.elnebex.compassion.connectivity

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.elnebex.compassion.R

// Shown for connectivity errors, connect outages and timeouts.
// Defaults give the no-argument constructor that the fragment manager re-creates it with after a
// rotation or a restored process; the arguments then bring back the shown dialog's values.
class ConnectivityDialog(dialogType: DialogType = DialogType.CONNECTIVITY_ERROR, isConnectivityRequired: Boolean = true) : DialogFragment() {
    private val dialogType get() = requireArguments().getSerializable("dialogType") as DialogType
    private val isConnectivityRequired get() = requireArguments().getBoolean("isConnectivityRequired")

    /**
     * Every construction overwrites both fields, even if that dialog is never shown, so they track
     * the latest instance.
     */
    companion object {
        // Static variables
        var presentedDialog : ConnectivityDialog? = null
        var displayedDialogType: DialogType? = null
    }

    init {
        arguments = Bundle().apply {
            putSerializable("dialogType", dialogType)
            putBoolean("isConnectivityRequired", isConnectivityRequired)
        }
        presentedDialog = this
        displayedDialogType = dialogType
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return activity?.let {
            val builder = AlertDialog.Builder(it)

            // Stays null for timeouts, which show a message with no title.
            var titleToUse: Int? = null
            val messageToUse: Int

            when (dialogType) {
                DialogType.CONNECTIVITY_ERROR -> {
                    titleToUse = R.string.connectivity_alert_title
                    // Use the stricter wording when the caller marks connectivity as required.
                    messageToUse = if (isConnectivityRequired) {
                        R.string.connectivity_alert_description_internet_required
                    } else {
                        R.string.connectivity_alert_description
                    }
                }
                DialogType.CONNECT_OUTAGE -> {
                    titleToUse = R.string.connect_outage_alert_title
                    messageToUse = R.string.connect_outage_alert_description
                }
                DialogType.TIMEOUT_ERROR -> {
                    messageToUse = R.string.timeout_alert_description
                }
            }

            // Add title if titleToUse isn't null
            titleToUse?.let { title ->
                builder.setTitle(title)
            }

            builder.setMessage(messageToUse)
                .setPositiveButton(R.string.ok_button) { _, _ ->
                    // Nothing to implement here
                }

            builder.create()

        } ?: throw IllegalStateException("Activity cannot be null")
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Guard against showing dialog on top of itself
       if (!isAdded) super.show(manager, tag)
    }
}
