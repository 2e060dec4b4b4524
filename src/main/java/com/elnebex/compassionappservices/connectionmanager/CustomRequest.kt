/*
 * Volley request that hands back the response body as a UTF-8 string. Volley calls the overrides
 * while it runs the request: getUrl appends params as an encoded query, getHeaders passes the
 * headers through, and getBody sends uploadPayload. On non-GET calls without a payload, getBody
 * falls back to Volley's default body, which is built from getParams.
 */
package com.elnebex.compassionappservices.connectionmanager

import com.android.volley.AuthFailureError
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.Response.ErrorListener
import com.android.volley.Response.Listener
import com.android.volley.toolbox.HttpHeaderParser
import com.elnebex.compassionappservices.helpers.ConnectionMode
import java.net.URLEncoder
import java.util.LinkedHashMap

class CustomRequest(
    method: Int,
    private val url: String,
    private val headers: Map<String, String>?,
    private val uploadPayload: ByteArray?,
    private val params: Map<String, String>?,
    responseListener: Listener<String>, errorListener: ErrorListener
) :
    Request<String>(method, url, errorListener) {

    private var listener: Listener<String>? = responseListener
    /**
     * Only ever set from the non-null constructor argument, which is why getMethod can cast it
     * back.
     */
    private var method: Int? = method

    @Throws(AuthFailureError::class)
    override fun getParams(): Map<String, String>? {
        val requestParams: MutableMap<String, String> = LinkedHashMap()
        if (params != null) {
            requestParams.putAll(params)
        }
        return requestParams
    }

    @Throws(AuthFailureError::class)
    override fun getBody(): ByteArray? {

        // If the method matches the ordinal of ConnectionMode.GET, only uploadPayload is sent
        // (null when absent), so params never become a body.
        return if (method == ConnectionMode.GET.ordinal) {
            uploadPayload
        } else {
            // When there is no payload, Volley's base getBody form-encodes getParams, so params
            // then go in both the query string and the body.
            uploadPayload ?: super.getBody()
        }
    }

    @Throws(AuthFailureError::class)
    override fun getHeaders(): Map<String, String>? {
        val requestHeaders: MutableMap<String, String> = LinkedHashMap()
        if (headers != null) {
            requestHeaders.putAll(headers)
        }
        return requestHeaders
    }

    override fun getMethod(): Int {
        return method as Int
    }

    override fun getUrl(): String {
        if (params != null) {
            if (params.isNotEmpty()) {
                val encodedParams: MutableList<String> = mutableListOf()

                // UTF-8 url encode each of the params values
                for ((key, value) in params) {
                    // Only values are encoded, not keys; a space becomes '+'.
                    encodedParams.add("$key=${URLEncoder.encode(value, "UTF-8")}")
                }

                // Example: url a/b?x=1 with params {q: "c d"} gives a/b?x=1&q=c+d.
                return url + (if (url.contains("?")) '&' else '?') + "${encodedParams.joinToString("&")}"
            }
        }
        return url
    }

    /**
     * Decodes as UTF-8 whatever charset the response headers declare.
     */
    override fun parseNetworkResponse(response: NetworkResponse): Response<String>? {
        return try {
            val jsonString = String(
                response.data,
                Charsets.UTF_8
            )
            Response.success(
                jsonString,
                HttpHeaderParser.parseCacheHeaders(response)
            )
        } catch (e: Error) {
            Response.error(ParseError(e))
        } catch (e: Exception) {
            Response.error(ParseError(e))
        }
    }

    override fun deliverResponse(response: String?) {
        // Maps null to "", so the listener never receives null.
        if (response == null) {
            this.listener?.onResponse("")
        } else {
            this.listener?.onResponse(response)
        }
    }

}
