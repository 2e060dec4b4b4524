package com.elnebex.compassion.connectivity

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import java.util.WeakHashMap

import androidx.fragment.app.FragmentActivity

/**
 * Follows the network and the screen in front. Registered by the application for connectivity
 * changes and for the activity lifecycle: when the connection goes, a screen that implements
 * FeatureDisableable shows the connectivity dialog and is disabled; when it comes back, the dialog
 * is dismissed and the screen enabled again.
 */
class ConnectivityReceiver : BroadcastReceiver(), Application.ActivityLifecycleCallbacks {
    companion object {
        val shared = ConnectivityReceiver()
    }

    private var resumedActivity: Activity? = null

    // The state each screen was last shown in: read when it is created, then at each change shown.
    private val shownConnected = WeakHashMap<Activity, Boolean>()

    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }

    override fun onReceive(context: Context, intent: Intent) {
        val activity = resumedActivity ?: return
        val connected = isConnected(context)
        if (connected == shownConnected[activity]) return
        shownConnected[activity] = connected

        val screen = activity as? FeatureDisableable ?: return
        if (connected) {
            // The dialog goes first: enabling may recreate the screen, which would restore it.
            ConnectivityDialog.presentedDialog?.let {
                if (it.isAdded && ConnectivityDialog.displayedDialogType == DialogType.CONNECTIVITY_ERROR) it.dismiss()
            }
            screen.enable()
        } else {
            (screen as? FragmentActivity)?.let {
                ConnectivityDialog(DialogType.CONNECTIVITY_ERROR, true).show(it.supportFragmentManager, "connectivityDialog")
            }
            screen.disable()
        }
    }

    override fun onActivityResumed(activity: Activity) {
        resumedActivity = activity
        onReceive(activity, Intent())
    }

    override fun onActivityPaused(activity: Activity) {
        if (resumedActivity === activity) resumedActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        shownConnected[activity] = isConnected(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
