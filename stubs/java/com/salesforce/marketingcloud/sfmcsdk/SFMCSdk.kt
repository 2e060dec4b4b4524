// Stands in for the Salesforce Marketing Cloud SDK entry point (com.salesforce.marketingcloud.sfmcsdk.SFMCSdk,
// not served): configure, requestSdk, the push module and the identity, as the app calls them.
package com.salesforce.marketingcloud.sfmcsdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.salesforce.marketingcloud.MarketingCloudSdk

class SFMCSdk private constructor(private val marketingCloudSdk: MarketingCloudSdk) {
    val identity: Identity = Identity(marketingCloudSdk)

    /** Hands the push module (the Marketing Cloud SDK) to [ready]. */
    fun mp(ready: (PushModuleInterface) -> Unit) {
        ready(marketingCloudSdk)
    }

    companion object {
        private val lock = Any()
        private var instance: SFMCSdk? = null
        private val waiting = mutableListOf<(SFMCSdk) -> Unit>()

        /**
         * Sets the SDK up for [context]. A later call starts it again on the new context. Callers that
         * asked for the SDK before it was ready get it on the main thread.
         */
        @JvmStatic
        fun configure(context: Context, config: SFMCSdkModuleConfig) {
            val appContext = context.applicationContext ?: context
            val sdk = SFMCSdk(MarketingCloudSdk(appContext, config.pushModuleConfig))
            val pending: List<(SFMCSdk) -> Unit>
            synchronized(lock) {
                instance = sdk
                pending = waiting.toList()
                waiting.clear()
            }
            if (pending.isNotEmpty()) {
                Handler(Looper.getMainLooper()).post { pending.forEach { it(sdk) } }
            }
        }

        /** Gives the SDK to [ready]: at once when configured, else once [configure] has run. */
        @JvmStatic
        fun requestSdk(ready: (SFMCSdk) -> Unit) {
            val sdk = synchronized(lock) {
                instance ?: run {
                    waiting.add(ready)
                    null
                }
            } ?: return
            ready(sdk)
        }
    }
}
