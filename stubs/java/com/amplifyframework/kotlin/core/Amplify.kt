// Stands in for Amplify's Kotlin facade (com.amplifyframework.kotlin.core.Amplify, not served): the
// calls AuthService makes, handed to the stand-in Cognito plugin.
package com.amplifyframework.kotlin.core

import android.content.Context
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin
import com.amplifyframework.core.AmplifyConfiguration
import com.amplifyframework.kotlin.auth.Auth as AuthCategory

object Amplify {
    @Volatile
    internal var authPlugin: AWSCognitoAuthPlugin? = null

    @JvmField
    val Auth: AuthCategory = AuthCategory()

    fun addPlugin(plugin: AWSCognitoAuthPlugin) {
        authPlugin = plugin
    }

    fun configure(configuration: AmplifyConfiguration, context: Context) {
        val plugin = authPlugin ?: throw IllegalStateException("No auth plugin was added before configure.")
        plugin.configure(configuration, context)
    }
}
