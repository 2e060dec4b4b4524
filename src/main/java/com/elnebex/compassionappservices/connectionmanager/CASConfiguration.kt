/*
 * Holds the group identifier and build configuration, read from this package's Java user
 * preferences when the shared instance is built and written back by the blocks passed to
 * observing; localUrl uses the build configuration to swap in a development server.
 */
package com.elnebex.compassionappservices.connectionmanager

import com.elnebex.compassionappservices.helpers.CASCBuildConfiguration
import com.elnebex.compassionappservices.helpers.observing
import java.util.prefs.Preferences

class CASConfiguration {

    companion object {
        /**
         * Lives in the companion, so after the first stored change no later build-configuration
         * change in the process is persisted.
         */
        private var buildConfigHasChanged = false
        val shared = CASConfiguration()

        /**
         * In LOCAL, the development server's address is taken from the setting
         * compassion.localServer (scheme://host[:port]) in place of the url's own; otherwise, or
         * when the setting is absent, the url is returned unchanged.
         */
        fun localUrl(url: String): String {
            val server = System.getProperty("compassion.localServer")
            if (shared.buildConfiguration != CASCBuildConfiguration.LOCAL || server.isNullOrEmpty()) return url
            return url.replaceFirst(Regex("^[A-Za-z][A-Za-z0-9+.-]*://[^/?#]*"), server.trimEnd('/'))
        }
    }

    private var userDefaults: Preferences = Preferences.userNodeForPackage(CASConfiguration::class.java)

    private var identifier: String = userDefaults.get("CASConfiguration.group", "")
    var groupIdentifier: String? by observing(identifier) {
        userDefaults.put("CASConfiguration.group", groupIdentifier ?: "")
    }

    private var configuration = userDefaults.get("CASConfiguration.buildConfig", CASCBuildConfiguration.PRODUCTION.toString())
    /**
     * A stored string that is not an enum constant name makes valueOf throw while the instance is
     * built.
     */
    var buildConfiguration: CASCBuildConfiguration by observing(CASCBuildConfiguration.valueOf(configuration)) {
        if (!buildConfigHasChanged) {
            userDefaults.put("CASConfiguration.buildConfig", buildConfiguration.toString())
            buildConfigHasChanged = true
        }
    }
}
