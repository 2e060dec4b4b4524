package com.elnebex.compassionappservices.apiClient

import android.content.Context
import com.android.volley.RequestQueue
import com.elnebex.compassionappservices.bearertoken.BearerTokenManager
import com.elnebex.compassionappservices.connectionmanager.CASConfiguration
import com.elnebex.compassionappservices.connectionmanager.ConnectionKeyManager
import com.elnebex.compassionappservices.helpers.ApiException
import com.elnebex.compassionappservices.helpers.CASCBuildConfiguration
import com.elnebex.compassionappservices.helpers.ServiceResponse

/**
 * CI Connect (children, holds, availability, church partners). Every request carries the bearer
 * token of BearerTokenManager and the API key registered under [apiKeyName].
 */
class CiConnectApiClient(var context: Context, queue: RequestQueue?) : ApiClient(queue) {

    private val local = "http://10.0.2.2:8080/ci/"
    private val devInt = "https://api-devint.example/ci/v2/"
    private val stage = "https://api-stage.example/ci/v2/"
    private val prod = "https://api.example/ci/v2/"

    /**
     * Read at each access, so it follows the current build configuration.
     */
    override val baseUrl: String get() {
        return when (CASConfiguration.shared.buildConfiguration) {
            CASCBuildConfiguration.LOCAL -> local
            CASCBuildConfiguration.DEVINT -> devInt
            CASCBuildConfiguration.STAGING -> stage
            CASCBuildConfiguration.PRODUCTION -> prod
        }
    }

    /**
     * The Authorization header with the current bearer token, fetched first when it has expired.
     */
    override fun getDefaultHeaders(completion: (response: ServiceResponse<MutableMap<String, String>>) -> Unit) {
        val bearerTokenManager = BearerTokenManager.getInstance(context, queue)
            ?: return completion(ServiceResponse.Failure(ApiException.BearerTokenManagerNullException()))
        bearerTokenManager.getBearerToken { tokenResponse ->
            when (tokenResponse) {
                is ServiceResponse.Success -> completion(ServiceResponse.Success(mutableMapOf("Authorization" to tokenResponse.result)))
                is ServiceResponse.Failure -> completion(ServiceResponse.Failure(tokenResponse.error))
            }
        }
    }

    /**
     * The api_key parameter, when a key is registered.
     */
    override val defaultParameters: MutableMap<String, String> get() {
        val parameters = mutableMapOf<String, String>()
        ConnectionKeyManager.shared.key(apiKeyName)?.let { parameters["api_key"] = it }
        return parameters
    }

    companion object {
        /// The CI Connect API key name for the current build configuration.
        val apiKeyName: String get() {
            return when (CASConfiguration.shared.buildConfiguration) {
                CASCBuildConfiguration.LOCAL -> "CiConnectLocalApiKeyName"
                CASCBuildConfiguration.DEVINT -> "CiConnectDevIntApiKeyName"
                CASCBuildConfiguration.STAGING -> "CiConnectStageApiKeyName"
                CASCBuildConfiguration.PRODUCTION -> "CiConnectProdApiKeyName"
            }
        }
    }
}
