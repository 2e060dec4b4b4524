package com.elnebex.compassionappservices.apiClient

import android.content.Context
import com.android.volley.RequestQueue
import com.elnebex.compassionappservices.bearertoken.BearerTokenManager
import com.elnebex.compassionappservices.connectionmanager.CASConfiguration
import com.elnebex.compassionappservices.connectionmanager.ConnectionKeyManager
import com.elnebex.compassionappservices.helpers.ApiException
import com.elnebex.compassionappservices.helpers.CASCBuildConfiguration

/**
 * Construction throws unless the bearer token manager and the API key are both available.
 */
class AzureApiClient(context: Context, queue: RequestQueue) : ApiClient(queue) {

    private val devInt = "https://api-stage.example/"
    private val stage = "https://api-stage.example/"
    private val prod = "https://api-prod.example/"

    init {
        // The availability of Azure api keys must be ensured before calling this.

        // Ensure the Bearer Token Manager is initialized
        var bearerTokenManagerResult = BearerTokenManager.getInstance(context, queue)

        // A null manager aborts construction with a dedicated exception, so no client is built
        // without token support.
        if (bearerTokenManagerResult == null) {
            throw ApiException.BearerTokenManagerNullException()
        }

        // Ensure the Azure API Key is available
        if (ConnectionKeyManager.shared.key(apiKeyName) == null) {
            // The key is looked up by the name for the current build configuration. A missing key
            // aborts construction.
            throw Exception("AzureApiClient is missing the API key.")
        }
    }

    /**
     * The base URL of the resource. A base URL is defined per environment and ensures that the correct
     * resource is queried on a per-build basis.
     */
    override val baseUrl: String get() {
        val buildConfiguration = CASConfiguration.shared.buildConfiguration

        // The base URL is read at each access, so it always follows the current build
        // configuration.
        return when (buildConfiguration) {
            CASCBuildConfiguration.LOCAL -> "http://10.0.2.2:8080/"
            CASCBuildConfiguration.DEVINT -> devInt
            CASCBuildConfiguration.STAGING -> stage
            CASCBuildConfiguration.PRODUCTION -> prod
        }
    }

    /**
     * A given bearer token for the API.
     */
    val headerToken: String get() {
        val buildConfiguration = CASConfiguration.shared.buildConfiguration

        return when (buildConfiguration) {
            CASCBuildConfiguration.LOCAL -> ""
            CASCBuildConfiguration.DEVINT -> "YOUR_HEADER_TOKEN"
            CASCBuildConfiguration.STAGING -> "YOUR_HEADER_TOKEN"
            CASCBuildConfiguration.PRODUCTION -> "YOUR_HEADER_TOKEN"
        }
    }

    companion object {
        /// The Azure API key name for the current build configuration.
        val apiKeyName: String get() {
            // The init block reads this to check the key before any request can be made.
            val buildConfiguration = CASConfiguration.shared.buildConfiguration

            return when (buildConfiguration) {
                CASCBuildConfiguration.LOCAL -> ""
                CASCBuildConfiguration.DEVINT -> "AzureDevIntApiKeyName"
                CASCBuildConfiguration.STAGING -> "AzureStageApiKeyName"
                CASCBuildConfiguration.PRODUCTION -> "AzureProdApiKeyName"

            }
        }
    }

}
