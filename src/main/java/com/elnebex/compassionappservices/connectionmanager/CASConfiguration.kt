package com.elnebex.compassionappservices.connectionmanager

import com.elnebex.compassionappservices.helpers.CASCBuildConfiguration
import com.elnebex.compassionappservices.helpers.observing
import java.util.prefs.Preferences

class CASConfiguration {

    companion object {
        private var buildConfigHasChanged = false
        val shared = CASConfiguration()
    }

    /**
     * Values live in the Preferences node for this class's package, so they survive process
     * restarts.
     */
    private var userDefaults: Preferences = Preferences.userNodeForPackage(CASConfiguration::class.java)

    private var identifier: String = userDefaults.get("CASConfiguration.group", "")
    var groupIdentifier: String? by observing(identifier) {
        userDefaults.put("CASConfiguration.group", identifier)
    }

    /**
     * Falls back to PRODUCTION when nothing is stored; valueOf throws if the stored text is not a
     * CASCBuildConfiguration name.
     */
    private var configuration = userDefaults.get("CASConfiguration.buildConfig", CASCBuildConfiguration.PRODUCTION.toString())
    var buildConfiguration by observing(CASCBuildConfiguration.valueOf(configuration)) {
        if (!buildConfigHasChanged) {
            userDefaults.put("CASConfiguration.buildConfig", configuration)
            buildConfigHasChanged = true
        }
    }
}
