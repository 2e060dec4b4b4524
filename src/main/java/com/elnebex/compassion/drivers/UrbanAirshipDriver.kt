/*
 * Starts the Urban Airship SDK and links its push channel to a sponsor. The sponsor id becomes the
 * named user. The push tags are rebuilt from the church partner ids of the children returned by
 * AppDrivers.childDriver, and the ids arrive asynchronously. Prefixed church and location tags are
 * replaced, and all other tags are kept.
 */
package com.elnebex.compassion.drivers

import android.util.Log
import com.elnebex.compassion.CompassionApplication
import com.elnebex.compassionappservices.child.Child
import com.elnebex.compassionappservices.helpers.ServiceResponse
import com.urbanairship.UAirship

class UrbanAirshipDriver {

    /**
     * Both prefixes are matched case-insensitively in setUserTags to drop old church and location
     * tags before the new ones are added.
     */
    private val churchPartnerPrefixTag = "zz_icpid"
    private val locPrefixTag = "zz_locid"

    companion object {
        fun getChannelId(): String? {
            val airship = UAirship.shared()
            return airship.pushManager.channelId
        }
    }

    fun launchUrbanAirship(app: CompassionApplication) {

        // takeOff runs only when the SDK is not already flying, so repeated launches do not start
        // it twice.
        if (!UAirship.isFlying()) {
            UAirship.takeOff(app) {
                it.pushManager.setUserNotificationsEnabled(true)
            }

            val airship = UAirship.shared()
            airship.pushManager.setUserNotificationsEnabled(true)
        }
    }

    fun setUrbanAirshipNamedUserAndTags(sponsorGlobalId: String?) {
        setNamedUser(sponsorGlobalId)
        setUserTags(sponsorGlobalId)
    }


    private fun setNamedUser(sponsorGlobalId: String?) {
        val airship = UAirship.shared()
        airship.namedUser.id = sponsorGlobalId
    }

    private fun setUserTags(sponsorGlobalId: String?) {
        val airship = UAirship.shared()

        // keep every tag except the church partner and location ones, which are rebuilt below
        var tags =
            airship.pushManager.tags.asSequence().filter { !it.startsWith(churchPartnerPrefixTag, true) && !it.startsWith(locPrefixTag, true) }
                .toMutableSet()
        // With no sponsor id, every tag is cleared, including the ones the filter kept, and
        // registration is sent right away.
        if (sponsorGlobalId == null) {
            val airship = UAirship.shared()
            airship.pushManager.tags.clear()
            airship.pushManager.updateRegistration()

            return
        }

        // The callback can run after this method returns, so the log below may print first. A
        // Failure or an empty child list leaves the current tags unchanged.
        AppDrivers.childDriver.getChildren { response ->
            if (response is ServiceResponse.Success) {
                val benGlobalIdList = response.result
                if (benGlobalIdList.isNullOrEmpty()) {
                    return@getChildren
                }
                addChildTags(benGlobalIdList, tags)
            }
        }


        Log.d("CompassionApp", "Urban Airship channel ID: ${getChannelId()}")
    }

    private fun addChildTags(benGlobalIdList: List<Child>, tags: MutableSet<String>) {

        benGlobalIdList.forEach { child ->
            val churchPartnerId = child.churchPartnerId
            // Ids shorter than two characters are skipped because the location tag takes the first
            // two characters. For example, id AB123 gives zz_icpid_AB123 and zz_locid_AB.
            if (churchPartnerId != null && churchPartnerId.length >= 2) {
                val churchPartnerTag = "${churchPartnerPrefixTag}_$churchPartnerId"
                val locationTag = "${locPrefixTag}_${churchPartnerId.substring(0, 2)}"
                if (!tags.contains(churchPartnerTag))
                    tags.add(churchPartnerTag)
                if (!tags.contains(locationTag))
                    tags.add(locationTag)
            }
        }

        val airship = UAirship.shared()
        // Assigning the set replaces the channel's tags, and updateRegistration then sends them.
        airship.pushManager.tags = tags

        airship.pushManager.updateRegistration()
    }
}
