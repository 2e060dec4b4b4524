// Stands in for the Marketing Cloud push module (com.salesforce.marketingcloud.MarketingCloudSdk, not
// served): the inbox, analytics and the module's identity. The profile id and this install's
// registration id are kept in the app's preferences.
package com.salesforce.marketingcloud

import android.content.Context
import com.salesforce.marketingcloud.analytics.AnalyticsManager
import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager
import com.salesforce.marketingcloud.sfmcsdk.PushModuleInterface
import java.util.UUID

class MarketingCloudSdk internal constructor(context: Context, config: MarketingCloudConfig?) : PushModuleInterface {
    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    val inboxMessageManager = InboxMessageManager(config?.inboxEnabled == true)

    val analyticsManager = AnalyticsManager()

    val moduleIdentity = ModuleIdentity()

    internal val registrationId: String

    init {
        registrationId = preferences.getString(KEY_REGISTRATION_ID, null)
            ?: UUID.randomUUID().toString().also {
                preferences.edit().putString(KEY_REGISTRATION_ID, it).apply()
            }
        // A profile set on an earlier start has its inbox loaded again.
        preferences.getString(KEY_PROFILE_ID, null)?.let { inboxMessageManager.setProfileId(it) }
    }

    inner class ModuleIdentity internal constructor() {
        var profileId: String?
            get() = preferences.getString(KEY_PROFILE_ID, null)
            internal set(value) {
                preferences.edit().putString(KEY_PROFILE_ID, value).apply()
                if (value != null) inboxMessageManager.setProfileId(value)
            }
    }

    private companion object {
        const val PREFERENCES_NAME = "sfmc_sdk"
        const val KEY_REGISTRATION_ID = "registrationId"
        const val KEY_PROFILE_ID = "profileId"
    }
}
