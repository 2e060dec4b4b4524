package com.elnebex.compassion

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build

import androidx.work.Configuration

import com.elnebex.compassion.connectivity.ConnectivityReceiver
import com.elnebex.compassion.drivers.AppDrivers
import com.elnebex.compassion.drivers.UrbanAirshipDriver
import com.elnebex.compassionappservices.apiClient.CiConnectApiClient
import com.elnebex.compassionappservices.apiClient.ContentfulApiClient
import com.elnebex.compassionappservices.apiClient.UsConnectApiClient
import com.elnebex.compassionappservices.bearertoken.BearerTokenManager
import com.elnebex.compassionappservices.connectionmanager.ConnectionKeyManager
import com.elnebex.compassionappservices.supporter.login.AuthService
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkModuleConfig

/**
 * Sets up what the screens, drivers and services read: sign-in, the drivers, the marketing inbox,
 * the bearer-token credentials and API keys, push and the connectivity receiver.
 *
 * Credentials and keys come from the settings compassion.clientId, compassion.clientSecret and
 * compassion.apiKey.<service> (ci, us, contentful); an absent setting registers nothing.
 * WorkManager is initialised on demand from [getWorkManagerConfiguration], as no library manifest
 * declares its start-up provider.
 */
class CompassionApplication : Application(), Configuration.Provider {

    override fun onCreate() {
        super.onCreate()

        // Sign-in first: the analytics driver asks for the stored session while it is built.
        AuthService(this).init()
        AppDrivers.initialize(this)

        SFMCSdk.configure(this, SFMCSdkModuleConfig.build {
            pushModuleConfig = MarketingCloudConfig.builder().setInboxEnabled(true).build(this@CompassionApplication)
        })

        ConnectionKeyManager.context = this
        val clientId = System.getProperty("compassion.clientId")
        val clientSecret = System.getProperty("compassion.clientSecret")
        if (clientId != null && clientSecret != null) {
            BearerTokenManager.getInstance(this, AppDrivers.queue)?.setCredentials(clientId, clientSecret)
        }
        addKey(CiConnectApiClient.apiKeyName, "compassion.apiKey.ci")
        addKey(UsConnectApiClient.apiKeyName, "compassion.apiKey.us")
        addKey(ContentfulApiClient.apiKeyName, "compassion.apiKey.contentful")

        UrbanAirshipDriver().launchUrbanAirship(this)

        registerActivityLifecycleCallbacks(ConnectivityReceiver.shared)
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(ConnectivityReceiver.shared, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(ConnectivityReceiver.shared, filter)
        }
    }

    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    private fun addKey(name: String, setting: String) {
        System.getProperty(setting)?.let { ConnectionKeyManager.shared.addKey(name, it, 1, override = true) }
    }
}
