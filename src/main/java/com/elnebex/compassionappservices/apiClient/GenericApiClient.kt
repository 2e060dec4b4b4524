package com.elnebex.compassionappservices.apiClient

import com.android.volley.RequestQueue

/**
 * Client for services that are called with complete URLs (token, story, analytics, weather, country
 * facts): no base URL, no default headers or parameters.
 */
class GenericApiClient(queue: RequestQueue?) : ApiClient(queue)
