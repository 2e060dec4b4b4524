/*
 * Base URL, query parameters and headers an API client supplies; headers arrive through a
 * completion callback.
 */
package com.elnebex.compassionappservices.apiClient

import com.elnebex.compassionappservices.helpers.ServiceResponse

interface ApiDefaults {
    val baseUrl: String

    fun getDefaultHeaders(completion: (response: ServiceResponse<MutableMap<String, String>>) -> Unit)

    val defaultParameters: MutableMap<String, String>
}
