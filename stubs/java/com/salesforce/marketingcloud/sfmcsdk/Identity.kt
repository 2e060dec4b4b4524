// Stands in for the Marketing Cloud SDK's identity (com.salesforce.marketingcloud.sfmcsdk.Identity): the
// contact's profile id, which picks the inbox, and this install's registration id.
package com.salesforce.marketingcloud.sfmcsdk

import com.salesforce.marketingcloud.MarketingCloudSdk

class Identity internal constructor(private val marketingCloudSdk: MarketingCloudSdk) {
    val registrationId: String
        get() = marketingCloudSdk.registrationId

    /** Sets the profile for every module; the push module then loads that profile's inbox. */
    fun setProfileId(profileId: String) {
        marketingCloudSdk.moduleIdentity.profileId = profileId
    }
}
