package com.elnebex.compassionappservices.apiClient

import android.util.Log
import com.android.volley.DefaultRetryPolicy
import com.android.volley.RequestQueue
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.elnebex.compassionappservices.connectionmanager.CustomRequest
import com.elnebex.compassionappservices.helpers.ConnectionMode
import com.elnebex.compassionappservices.helpers.ServiceResponse
import org.jetbrains.anko.doAsync
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Base implementation for working with remote APIs. Provides a consistent interface to consumers for
 * GET, POST and DELETE requests and shares the results of identical inflight requests.
 *
 * @property queue The supplied [RequestQueue] that processes the requests through Volley.
 */
@Suppress("UNCHECKED_CAST")
abstract class ApiClient(var queue: RequestQueue?) : ApiDefaults {
    // [RequestHash, ArrayOfSubscribers]
    internal var inflightCallbacks: MutableMap<String, MutableList<(api_result: ApiResult) -> Unit>> = mutableMapOf()

    //serial queue to process updates to inflight requests, we need to either add to or create an inflight request
    private val singleThreadExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * The base URL of the resource. Defaults to empty.
     */
    override val baseUrl: String get() {
        // Subclasses override this. The base class never reads it, so callers pass complete URLs
        // to get, post and delete.
        return ""
    }

    /**
     * Fetches default headers for a service consumer. This is completely variable and therefore optional and defaults to empty.
     */
    override fun getDefaultHeaders(completion: (response: ServiceResponse<MutableMap<String, String>>) -> Unit) {
        // Runs the completion synchronously. A new map is built on each call because sendRequest
        // merges per-call headers into the map it receives.
        completion(ServiceResponse.Success(mutableMapOf()))

    }

    /**
     * Fetches default URL parameters for a service consumer. This is completely variable and therefore optional and defaults to empty.
     */
    override val defaultParameters: MutableMap<String, String> get() {
        // A new map is returned on each read because sendRequest calls putAll on it. A shared
        // instance would keep parameters from earlier calls.
        return mutableMapOf()
    }

    /**
     * Combines the default headers and query parameters with the provided ones and sends the request.
     *
     * Identical requests that are already inflight are shared: the completion is added to the subscriber
     * collection of the request's hash. Once the parent request completes all subscriptions associated with
     * that hash are notified with the result of the request.
     *
     * Lookups, additions and removals of the subscriber collection are processed on a single-thread executor;
     * the completions run outside it.
     */
    private fun sendRequest(method: Int, urlString: String, headers: MutableMap<String, String>?, params: MutableMap<String, String>?, payload: ByteArray?, completion: (api_result: ApiResult) -> Unit) {
        // Everything below runs only after the headers are delivered. On failure, no network call
        // is queued and no subscriber is registered.
        getDefaultHeaders { response: ServiceResponse<MutableMap<String, String>> ->
            when (response) {
                is ServiceResponse.Failure -> {
                    // We were unable to obtain our headers. Report a failure to the completion block.
                    completion(ApiResult.Failure(VolleyError()))
                }
                is ServiceResponse.Success -> {
                    // Start from the fetched default values
                    val headerAccumulator = response.result

                    // Set passed in values, prioritizing options passed into the API call. This only really matters
                    // for a content-type header.
                    if (headers != null) {
                        // Per-call headers replace defaults that have the same key. For example, a
                        // passed Content-Type replaces a default one.
                        headerAccumulator.putAll(headers)
                    }

                    // Get the default fetched values
                    var paramsAccumulator = this.defaultParameters

                    if (params != null) {
                        // Set the resulting values, overriding default values in defaultParameters with the passed in values
                        paramsAccumulator.putAll(params)
                    }

                    // Lists and maps hash by content, but a ByteArray hashes by identity. Two
                    // calls with equal payload bytes in separate arrays therefore get different
                    // keys and are not shared. A GET passes a null payload, so identical GETs
                    // always share.
                    val requestHash = listOf(method, urlString, headerAccumulator, paramsAccumulator, payload).hashCode().toString()

                    //add the callback to a serial queue, then process it
                    singleThreadExecutor.submit {
                        // Query or create callback collection
                        val requestInProgress = inflightCallbacks[requestHash]

                        // Joins the call already in flight. No second network call is made, and
                        // this completion gets the same result as the first.
                        if (requestInProgress != null) {
                            requestInProgress.add(completion)
                        } else {
                            // The key is registered before the request is built. A duplicate that
                            // runs next on the executor then joins instead of starting its own
                            // call.
                            inflightCallbacks[requestHash] = mutableListOf(completion)

                            var request = CustomRequest(method, urlString, headerAccumulator, payload, paramsAccumulator,
                                { response ->
                                    doAsync {
                                        // Take the callback collection out (an identical call made after this
                                        // starts a fresh network request instead of joining a finished one)
                                        val callbackQueue = takeCallbacks(requestHash)

                                        // Run the callback
                                        callbackQueue?.forEach { callback ->
                                            callback(ApiResult.Success(response.toByteArray()))
                                        }
                                    } },
                                { error ->
                                    if (error is TimeoutError) {
                                        // Take the callback collection out
                                        val callbackQueue = takeCallbacks(requestHash)

                                        // Run the callback
                                        callbackQueue?.forEach { callback ->
                                            callback(ApiResult.Failure(error))
                                        }

                                        // Timeouts are handled on the error listener's own thread,
                                        // with no logging.
                                    }
                                    else {
                                        // Other errors are logged off the listener thread before
                                        // subscribers are notified.
                                        doAsync {
                                            try {
                                                // A Volley error may have no networkResponse, for
                                                // example when no connection was made. The catch
                                                // below then logs the exception message instead.
                                                val errorData: String = error.networkResponse.data.toString(charset = Charsets.UTF_8)
                                                Log.d("volley error", "status : ${error.networkResponse.statusCode} data : $errorData")
                                            }
                                            catch (e: Exception) {
                                                Log.d("volley error", "error: ${e.message}")
                                            }

                                            // Take the callback collection out
                                            val callbackQueue = takeCallbacks(requestHash)

                                            // Run the callback
                                            callbackQueue?.forEach { callback ->
                                                callback(ApiResult.Failure(error))
                                            }
                                        }
                                    }
                                })

                            // The first attempt times out after 120 s. With Volley's default
                            // retries and multiplier, a retry's timeout grows by itself: 120 000 +
                            // 120 000 × 1 = 240 000 ms.
                            request.retryPolicy = DefaultRetryPolicy(
                                120_000,
                                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                            )

                            // Add the request to the RequestQueue.
                            val requestQueue = queue
                            if (requestQueue != null) {
                                requestQueue.add(request)
                            } else {
                                // No queue to send through: take the collection out and report a failure
                                val callbackQueue = inflightCallbacks.remove(requestHash)
                                doAsync {
                                    callbackQueue?.forEach { callback ->
                                        callback(ApiResult.Failure(VolleyError()))
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Looks up and removes the subscribers of [requestHash] in one step on the executor, so that no identical
     * request joins a collection that is already being notified.
     */
    private fun takeCallbacks(requestHash: String) =
        singleThreadExecutor.submit(Callable { inflightCallbacks.remove(requestHash) }).get()

    /**
     * The payload has no default, so callers must pass one, even if it is null. The ConnectionMode
     * ordinal is the method code that CustomRequest receives, so reordering that enum changes the
     * verb sent.
     */
    fun post(urlString: String, params: MutableMap<String, String>? = null, headers: MutableMap<String, String>? = null, payload: ByteArray?, completion: (api_result: ApiResult) -> Unit) {
        sendRequest(ConnectionMode.POST.ordinal, urlString, headers, params, payload, completion)
    }

    /**
     * The payload defaults to null.
     */
    fun delete(urlString: String, params: MutableMap<String, String>? = null, headers: MutableMap<String, String>? = null, payload: ByteArray? = null, completion: (api_result: ApiResult) -> Unit) {
        sendRequest(ConnectionMode.DELETE.ordinal, urlString, headers, params, payload, completion)
    }

    /**
     * A GET never carries a payload.
     */
    fun get(urlString: String, params: MutableMap<String, String>? = null, headers: MutableMap<String, String>? = null, completion: (api_result: ApiResult) -> Unit) {
        sendRequest(ConnectionMode.GET.ordinal, urlString, headers, params,null, completion)
    }

}
