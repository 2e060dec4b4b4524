// Stands in for the Marketing Cloud analytics (com.salesforce.marketingcloud.analytics.AnalyticsManager):
// the inbox-open event the app tracks, written to the log since no analytics service stands in here.
package com.salesforce.marketingcloud.analytics

import android.util.Log
import com.salesforce.marketingcloud.messages.inbox.InboxMessage

class AnalyticsManager internal constructor() {
    fun trackInboxOpenEvent(message: InboxMessage) {
        Log.i("MarketingCloudSdk", "Inbox message opened: ${message.id()}")
    }
}
