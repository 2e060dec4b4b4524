/*
 * Logs a supporter in either by sending encoded credentials to the login API or, without
 * credentials, by returning the supporter saved from an earlier login. A successful network login
 * parses the JSON response into a Supporter and stores it through the supporter DAO, which is what
 * the cache path later reads. logout clears cached data and asks for supporter info to be deleted
 * too.
 */
package com.elnebex.compassionappservices.supporter.login

import android.content.Context
import android.util.Base64
import com.android.volley.RequestQueue
import com.elnebex.compassionappservices.apiClient.ApiResult
import com.elnebex.compassionappservices.apiClient.LoginApiClient
import com.elnebex.compassionappservices.helpers.ApiException
import com.elnebex.compassionappservices.helpers.DBHelper
import com.elnebex.compassionappservices.helpers.DatabaseCleaner
import com.elnebex.compassionappservices.helpers.ServiceException
import com.elnebex.compassionappservices.helpers.ServiceResponse
import com.elnebex.compassionappservices.supporter.Supporter
import org.json.JSONObject
import org.jetbrains.anko.doAsync

class SupporterLoginService(var context: Context, queue: RequestQueue?) {
    private var dbHelper: DBHelper? = DBHelper.getInstance(context)
    private val apiClient: LoginApiClient = LoginApiClient(queue)

    private fun getFromCache(
        completion: (ServiceResponse<Supporter>) -> Unit): Boolean {

        val supporters = dbHelper?.supporterDao()?.getAll()

        if (!supporters.isNullOrEmpty()) {
            completion(ServiceResponse.Success(supporters.first()))
            // There is no freshness check here: any stored supporter counts as logged in.
            return true
        }
        return false
    }

    private fun loginWithService(
        username: String,
        password: String,
        completion: (ServiceResponse<Supporter>) -> Unit) {

        // Username and password are each Base64-encoded, then the joined pair is encoded again
        val usernameAndPassword =
            Base64
            .encodeToString(
                username.toByteArray(Charsets.UTF_8),
                Base64.NO_WRAP)
            .plus(":")
            .plus(
                Base64
                    .encodeToString(
                        password.toByteArray(Charsets.UTF_8),
                        Base64.NO_WRAP))

        // For username "a" and password "b" the inner step gives "YQ==:Yg==", which is encoded
        // once more here. NO_WRAP keeps line breaks out of the query value.
        val creds =
            Base64
                .encodeToString(
                    usernameAndPassword.toByteArray(Charsets.UTF_8),
                    Base64.NO_WRAP)

        val queryParams = mutableMapOf("action" to "getsummary", "creds" to creds)

        apiClient.get(apiClient.baseUrl, queryParams, null) { result ->
            val responseTask: ServiceResponse<Supporter> = when (result) {
                is ApiResult.Success -> {
                    try {
                        // A null body is thrown as ApiResultDataNullException and caught below, so
                        // it becomes a Failure just like a JSON or parse error.
                        val supporter: Supporter = (result.result
                            ?: throw ApiException.ApiResultDataNullException())
                            .toString(Charsets.UTF_8)
                            .let { JSONObject(it) }
                            .let { Supporter.get(it) }
                        dbHelper?.supporterDao()?.setSupporter(supporter)

                        completion(ServiceResponse.Success(supporter))
                        // Returning from the lambda skips the completion call at its end, so a
                        // success is reported only once.
                        return@get
                    }
                    catch (e: Exception) {
                        ServiceResponse.Failure(e)
                    }
                }
                is ApiResult.Failure -> ServiceResponse.Failure(result.error)
            }

            completion(responseTask)
        }
    }

    fun login(
        username: String?,
        password: String?,
        completion: (ServiceResponse<Supporter>) -> Unit) {

        doAsync {
            // Credentials take priority over the cache. When both are given the network is always
            // used, and when either is null the stored supporter is tried instead.
            if (username != null && password != null) {
                loginWithService(username, password, completion)
                return@doAsync
            }

            if (getFromCache(completion)) {
                return@doAsync
            }

            // Reached only with missing credentials and no stored supporter.
            completion(ServiceResponse.Failure(
                ServiceException.InvalidStateException()))
        }
    }

    fun logout() {
        // Requests that supporter info be deleted along with the cache; the empty lambda discards
        // the clearing's completion signal.
        DatabaseCleaner().clearCache(context, { }, deleteSupporterInfo = true)
    }
}
