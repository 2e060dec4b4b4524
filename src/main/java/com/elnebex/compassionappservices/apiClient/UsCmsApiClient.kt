/*
 * Builds request URLs for a content service from a base address and a fixed path per URL type. The
 * base comes from a custom override when one is set, otherwise from the shared build
 * configuration. getCmsUrl reads baseUrl at each call, so setBaseUrl affects only URLs built after
 * it.
 */
package com.elnebex.compassionappservices.apiClient

import com.android.volley.RequestQueue
import com.elnebex.compassionappservices.connectionmanager.CASConfiguration
import com.elnebex.compassionappservices.helpers.CASCBuildConfiguration
import com.elnebex.compassionappservices.helpers.CmsUrlType

class UsCmsApiClient(queue: RequestQueue?) : ApiClient(queue) {

    private val prod = "https://content-service.example/"
    private val stage = "https://stage.content-service.example/"
    /**
     * DEVINT resolves to the same host as staging.
     */
    private val devInt = "https://stage.content-service.example/"
    private var customBaseUrl = ""

    override val baseUrl: String get() {
        // An empty override means none, so setBaseUrl("") restores per-build selection.
        if (customBaseUrl.isNotEmpty()) return customBaseUrl
        return when (CASConfiguration.shared.buildConfiguration) {
            CASCBuildConfiguration.LOCAL -> "http://10.0.2.2:8080/cms/"
            CASCBuildConfiguration.DEVINT -> devInt
            CASCBuildConfiguration.STAGING -> stage
            CASCBuildConfiguration.PRODUCTION -> prod
        }
    }

    fun getCmsUrl(urlType: CmsUrlType, pathParameter: String? = null): String? {
        var url = ""
        when (urlType) {
            CmsUrlType.GIFT -> {
                url += baseUrl
                url += "api/getAllGifts"
            }
            CmsUrlType.PRAYER -> {
                url += baseUrl
                url += "api/prayers/all"
            }
            CmsUrlType.REGION -> {
                // A null or blank parameter yields null rather than a URL ending in the bare path;
                // "42" gives baseUrl + "api/getProjectRegion/42".
                if (pathParameter.isNullOrBlank()) return null

                url += baseUrl
                url += "api/getProjectRegion/"
                url += pathParameter
            }
            CmsUrlType.IMAGE -> {
                if (pathParameter.isNullOrBlank()) return null

                url += baseUrl
                url += "uploads/"
                url += pathParameter
            }
        }

        return url
    }

    fun setBaseUrl(newBaseUrl: String) {
        customBaseUrl = newBaseUrl
    }

    companion object {
        /**
         * Returns a key name per build, never the key itself.
         */
        val apiKeyName: String
            get() = when (CASConfiguration.shared.buildConfiguration) {
                CASCBuildConfiguration.LOCAL -> "UsCmsLocalApiKeyName"
                CASCBuildConfiguration.DEVINT -> "UsCmsDevIntApiKeyName"
                CASCBuildConfiguration.STAGING -> "UsCmsStageApiKeyName"
                CASCBuildConfiguration.PRODUCTION -> "UsCmsProdApiKeyName"
            }
    }
}
