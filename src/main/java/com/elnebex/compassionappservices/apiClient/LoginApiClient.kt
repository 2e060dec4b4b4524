/*
 * Supplies the login service's base URL for the current build configuration. It sets no default
 * headers or parameters.
 */
package com.elnebex.compassionappservices.apiClient

import com.android.volley.RequestQueue
import com.elnebex.compassionappservices.connectionmanager.CASConfiguration
import com.elnebex.compassionappservices.helpers.CASCBuildConfiguration

/**
 * The legacy supporter login service; the credentials travel in the query.
 */
class LoginApiClient(queue: RequestQueue?) : ApiClient(queue) {

    private val local = "http://10.0.2.2:8080/login/"
    private val devInt = "https://www-devint.example/login/"
    private val stage = "https://www-stage.example/login/"
    private val prod = "https://www.example/login/"

    /**
     * A getter rather than a stored value, so each request uses the build configuration in force
     * at that moment. Each enum case maps to its own host.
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
