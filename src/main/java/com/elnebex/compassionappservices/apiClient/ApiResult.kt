/*
 * Request outcome: response bytes, which may be null, or a Volley error.
 */
package com.elnebex.compassionappservices.apiClient

import com.android.volley.VolleyError

sealed class ApiResult {
    class Success(val result: ByteArray?) : ApiResult()

    class Failure(val error: VolleyError) : ApiResult()

}
