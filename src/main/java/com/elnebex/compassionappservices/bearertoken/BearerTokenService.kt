/*
 * Fetches an OAuth2 client-credentials bearer token from an auth server chosen by build
 * configuration. Construction registers an API key with the shared ConnectionKeyManager and builds
 * a GenericApiClient over the given queue. postBearerToken then checks that key, form-encodes the
 * credentials and posts them to the token endpoint. It turns the JSON reply into a BearerToken for
 * the completion, or forwards the API failure.
 */
package com.elnebex.compassionappservices.bearertoken

import android.content.Context
import com.android.volley.RequestQueue
import com.elnebex.compassionappservices.apiClient.ApiResult
import com.elnebex.compassionappservices.apiClient.GenericApiClient
import com.elnebex.compassionappservices.connectionmanager.CASConfiguration
import com.elnebex.compassionappservices.connectionmanager.ConnectionKeyManager
import com.elnebex.compassionappservices.helpers.ApiException
import com.elnebex.compassionappservices.helpers.CASCBuildConfiguration
import com.elnebex.compassionappservices.helpers.ServiceResponse
import org.json.JSONObject
import java.net.URLEncoder
import kotlin.text.Charsets

class BearerTokenService(var context: Context, queue: RequestQueue?, var bearerClient: String, var bearerSecret: String) {
    private val apiClient: GenericApiClient
    companion object {
        const val apiKeyName = "PostBearerTokenApiKey"
    }

    init {
        apiClient = GenericApiClient(queue)
        ConnectionKeyManager.context = context
        // Passing override = false keeps any key already registered under this name rather than
        // replacing it.
        ConnectionKeyManager.shared.addKey( apiKeyName, "PostBearerTokenApiKey", 1, override = false)
    }

    private fun getBaseUrl(): String {
        val buildConfiguration = CASConfiguration.shared.buildConfiguration
        // The when covers every build configuration, so STAGING always yields the stage host, and
        // a new enum value will not compile until it is added here.
        return when(buildConfiguration) {
            CASCBuildConfiguration.LOCAL -> "http://10.0.2.2:8080"
            CASCBuildConfiguration.DEVINT -> "https://auth-devint.example"
            CASCBuildConfiguration.STAGING -> "https://auth-stage.example"
            CASCBuildConfiguration.PRODUCTION -> "https://auth.example"
        }
    }

    fun postBearerToken(completion:(ServiceResponse<BearerToken>) -> Unit) {
        // Credentials are URL-encoded so characters such as & or = in the secret cannot split the
        // form fields; grant type and scope are fixed.
        val params = "client_id=" + URLEncoder.encode(bearerClient, "UTF-8") + "&client_secret=" + URLEncoder.encode(bearerSecret, "UTF-8") + "&grant_type=client_credentials&scope=connect/read-write"

        // Only post when the API key is registered with the connection manager
        if (ConnectionKeyManager.shared.key(apiKeyName) == null) {
            return
        }

        val dataCompletion: (ApiResult) -> Unit = { apiResult ->
            when (apiResult) {
                is ApiResult.Success -> {
                    apiResult.result?.let {
                        // The body is decoded as UTF-8 and must be a JSON object, otherwise the
                        // JSONObject constructor throws.
                        val bearerTokenDictionary = JSONObject(String(it, Charsets.UTF_8))
                        val result = parseBearerTokenResult(bearerTokenDictionary)
                        completion(ServiceResponse.Success(result))
                    } ?: throw ApiException.ApiResultDataNullException()
                }
                is ApiResult.Failure -> completion(ServiceResponse.Failure(apiResult.error))
            }
        }
        val url = "${getBaseUrl()}/oauth2/token"

        apiClient.post(url, null, null, params.toByteArray(Charsets.UTF_8), dataCompletion)
    }

}
