/*
 * Supplies the base URL of the letter-writing token service for the current build configuration.
 * Headers and parameters come from the caller.
 */
package com.elnebex.compassionappservices.apiClient

import com.android.volley.RequestQueue
import com.elnebex.compassionappservices.connectionmanager.CASConfiguration
import com.elnebex.compassionappservices.helpers.CASCBuildConfiguration

/**
 * The letter-writing token service; the supporter travels in the caller's headers.
 */
class WriteApiClient(queue: RequestQueue?) : ApiClient(queue) {

    private val local = "http://10.0.2.2:8080/write/"
    private val devInt = "https://write-devint.example/api/token/"
    private val stage = "https://write-stage.example/api/token/"
    private val prod = "https://write.example/api/token/"

    /**
     * Evaluated at each access, so changing the build configuration takes effect on the next
     * request. The when lists every enum value, so no else branch is needed.
     */
    override val baseUrl: String get() {
        return when (CASConfiguration.shared.buildConfiguration) {
            CASCBuildConfiguration.LOCAL -> local
            CASCBuildConfiguration.DEVINT -> devInt
            CASCBuildConfiguration.STAGING -> stage
            CASCBuildConfiguration.PRODUCTION -> prod
        }
    }
}
