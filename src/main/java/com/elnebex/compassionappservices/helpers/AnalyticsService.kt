package com.elnebex.compassionappservices.helpers

import com.android.volley.RequestQueue
import com.elnebex.compassionappservices.apiClient.ApiResult
import com.elnebex.compassionappservices.apiClient.GenericApiClient

class AnalyticsService(queue: RequestQueue?) {
    val apiClient = GenericApiClient(queue)


    /**
     * Method to call endpoint to log analytics info
     * @param supporterId obfc for current user
     * @param action Name of action that has taken place
     * @param appVersion Name and version of app that is currently running
     * @param deviceType Name of device that is reporting activity
     */
    fun sendAnalytics(
        supporterId: String,
        action: String,
        appVersion: String,
        deviceType: String,
        completion: (ServiceResponse<String>) -> Unit
    ) {
        // The app version is always sent with an "Android:" prefix.
        val urlEndpoint =
            "https://analytics.app.example/api/mobile/2/app-log?action=$action&obfc=$supporterId&app_version=Android:$appVersion&device_type=$deviceType"
        // The query values go into the URL as given, with no encoding here.
        apiClient.get(urlEndpoint, null, null) { result ->
            when (result) {
                is ApiResult.Success -> {
                    // ignore the response
                }
                is ApiResult.Failure -> {
                    // The completion runs only on failure; a successful call returns without
                    // invoking it.
                    completion(ServiceResponse.Failure(result.error))
                }
            }
        }
    }
}
