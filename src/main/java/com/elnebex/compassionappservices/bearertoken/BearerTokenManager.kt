/*
 * Caches one access token fetched through BearerTokenService and hands callers a "Bearer <token>"
 * string. getBearerToken returns the cached value while isTokenValid holds. Otherwise it fetches a
 * new token and stores it in bearerTokenServiceResult, which isTokenValid, bearerToken and
 * invalidateBearerToken all read or change. setCredentials must be called before any fetch, or the
 * fetch throws. One shared instance is kept in the companion object.
 */
package com.elnebex.compassionappservices.bearertoken

import android.annotation.SuppressLint
import android.content.Context
import com.android.volley.RequestQueue
import com.elnebex.compassionappservices.helpers.ServiceException
import com.elnebex.compassionappservices.helpers.ServiceResponse
import org.joda.time.DateTime
import org.joda.time.Minutes
import java.util.Date

public class BearerTokenManager(
        public var context: Context,
        public var queue: RequestQueue?
) {
  private var clientId: String? = null
  private var clientSecret: String? = null
  internal var bearerTokenService: BearerTokenService? = null
  internal var bearerTokenServiceResult: BearerToken? = null

  /**
   * Null whenever the cached token is missing, empty or within five minutes of expiry, so callers
   * never receive a nearly expired value.
   */
  private val bearerToken: String?
    get() {
      val accessToken = bearerTokenServiceResult?.accessToken
      return if (this.isTokenValid && accessToken != null) "Bearer $accessToken" else null
    }

  public fun getBearerToken(callback: (ServiceResponse<String>) -> Unit) {
    val bearerToken: String? = this.bearerToken // Try get existing token first
    // Calls back at once with the cached value; only a missing or near-expiry token leads to a
    // service request.
    if (this.isTokenValid && bearerToken != null) return callback(ServiceResponse.Success(bearerToken))

    // Else, create new Bearer Token. Then return to parameter callback.
    getBearerTokenFromService { response: ServiceResponse<BearerToken> ->
      when (response) {
        is ServiceResponse.Success -> {
          // The new token is stored first and then reread through bearerToken. A token that
          // arrives already close to expiry, e.g. expires_in of 300, gives five or fewer minutes
          // left and is reported as InvalidStateException instead of being returned.
          bearerTokenServiceResult = response.result
          val cbBearerToken: String? = this.bearerToken
          if (cbBearerToken != null) {
            return@getBearerTokenFromService callback(ServiceResponse.Success(cbBearerToken))
          } else {
            return@getBearerTokenFromService callback(
                    ServiceResponse.Failure(
                            error = ServiceException.InvalidStateException()
                    )
            )
          }
        }
        is ServiceResponse.Failure -> return@getBearerTokenFromService callback(ServiceResponse.Failure(error = response.error
        ))
        else -> {
        }
      }
    }
  }

  /**
   * With a date, keeps the token but moves its expiry, so passing now makes the next
   * getBearerToken fetch again. With null, drops the token entirely. A date does nothing when no
   * token is cached.
   */
  public fun invalidateBearerToken(date: Date? = null) {
    if (date != null) {
      bearerTokenServiceResult?.expirationDate = date
    } else {
      bearerTokenServiceResult = null
    }
  }

  public fun setCredentials(id: String, secret: String) {
    clientId = id
    clientSecret = secret
  }

  /**
   * Failures clear both the service and the cached token so the next call starts fresh. Successes
   * are passed on without being stored, which getBearerToken does.
   */
  private fun getBearerTokenFromService(completion: (ServiceResponse<BearerToken>) -> Unit) {
    val bearerTokenHandler = { result: ServiceResponse<BearerToken> ->
      when (result) {
        is ServiceResponse.Success -> completion(ServiceResponse.Success(result.result))
        is ServiceResponse.Failure -> {
          bearerTokenService = null
          bearerTokenServiceResult = null
          completion(ServiceResponse.Failure(error = result.error
          ))
        }
        else -> {
        }
      }
    }

    if(clientId != null && clientSecret != null) {
      // Each fetch builds a new BearerTokenService, replacing any earlier one.
      bearerTokenService = BearerTokenService(
              context = context,
              queue = queue,
              bearerClient = clientId!!,
              bearerSecret = clientSecret!!
      )
      bearerTokenService?.postBearerToken(completion = bearerTokenHandler)
    } else {
      // Thrown straight out of getBearerToken rather than passed to its callback.
      throw IllegalArgumentException("STb: Must set credentials (client ID and client secret). Call `setCredentials()`.")
    }
  }

  /**
   *  Returns whether or not the current access token is valid.
   *  An access token is valid if it exists, is not empty and
   *  more than 5 mins remain before its expiration date.
   */
  public val isTokenValid: Boolean
    get() {
      val expiry: Date? = bearerTokenServiceResult?.expirationDate
      val accessToken: String? = bearerTokenServiceResult?.accessToken
      val accessTokenExists: Boolean = accessToken != null && accessToken.isNotEmpty()
      if (expiry != null && accessTokenExists) {
        val now = DateTime()
        val expiryTime = DateTime(expiry)
        val isFuture = 0 < expiryTime.compareTo(now)
        // minutesBetween counts whole minutes only, so 5 min 59 s left counts as 5 and fails the
        // check; at least six full minutes are needed.
        val diffInMin: Int = Minutes.minutesBetween(now, expiryTime).minutes
        // Token must not have expired and have more than 5 mins before it expires
        if (isFuture && diffInMin > 5) return true
      }

      return false
    }

  /**
   * Singleton
   */
  companion object {
    /**
     * Once an instance exists, getInstance ignores its arguments, so the first context and queue
     * stay in use.
     */
    @SuppressLint("StaticFieldLeak")
    public var shared: BearerTokenManager? = null
    @Synchronized
    public fun getInstance(context: Context, queue: RequestQueue?): BearerTokenManager? {
      if (shared == null) {
        shared = BearerTokenManager(context, queue)
      }
      return shared
    }
  }
}
