/*
 * Picks the content catalog's entries URL for the current build configuration and builds the
 * bearer value callers put in their Authorization header. The base URL and token are computed at
 * each read.
 */
package com.elnebex.compassionappservices.apiClient

import com.android.volley.RequestQueue
import com.elnebex.compassionappservices.connectionmanager.CASConfiguration
import com.elnebex.compassionappservices.connectionmanager.ConnectionKeyManager
import com.elnebex.compassionappservices.helpers.CASCBuildConfiguration

/**
 * The content catalog's entries endpoint. The caller sends [headerToken] as its Authorization
 * header.
 */
class ContentfulApiClient(queue: RequestQueue?) : ApiClient(queue) {

    private val local = "http://10.0.2.2:8080/contentful/"
    private val preview = "https://preview.catalog.example/entries/"
    private val prod = "https://cdn.catalog.example/entries/"

    /**
     * DEVINT and STAGING both map to the preview endpoint; only PRODUCTION reads from the CDN.
     */
    override val baseUrl: String get() {
        return when (CASConfiguration.shared.buildConfiguration) {
            CASCBuildConfiguration.LOCAL -> local
            CASCBuildConfiguration.DEVINT -> preview
            CASCBuildConfiguration.STAGING -> preview
            CASCBuildConfiguration.PRODUCTION -> prod
        }
    }

    /**
     * "Bearer " and the catalog access token registered under [apiKeyName].
     */
    val headerToken: String get() {
        // With no key registered the result is "Bearer " followed by nothing, not null.
        return "Bearer " + (ConnectionKeyManager.shared.key(apiKeyName) ?: "")
    }

    companion object {
        /**
         * Unlike the Connect clients, one key name serves every build configuration.
         */
        const val apiKeyName = "ContentfulApiKeyName"
    }
}
