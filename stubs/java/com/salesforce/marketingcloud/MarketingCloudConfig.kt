// Stands in for the Marketing Cloud push module settings (com.salesforce.marketingcloud.MarketingCloudConfig):
// whether the inbox is on.
package com.salesforce.marketingcloud

import android.content.Context

class MarketingCloudConfig private constructor(val inboxEnabled: Boolean) {
    class Builder internal constructor() {
        private var inboxEnabled = false

        fun setInboxEnabled(enabled: Boolean): Builder = apply { inboxEnabled = enabled }

        fun build(context: Context) = MarketingCloudConfig(inboxEnabled)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
