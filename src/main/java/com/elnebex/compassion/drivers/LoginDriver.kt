/*
 * Signs a supporter in and out through an auth service, keeps the signed-in supporter and its two
 * IDs in memory, and builds a bearer token from them. Each auth call is wrapped in runBlocking, so
 * every method returns only after its work is done, and each completion callback runs on the
 * caller's thread before the method returns. getToken needs the IDs that getLoggedInSupporter or
 * login set, plus a username stored in preferences as Base64 of UTF-32 bytes. The logout that
 * takes a context clears the cached state, resets reminders and can also delete the stored
 * username.
 */
package com.elnebex.compassion.drivers

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.edit
import com.elnebex.compassionappservices.bearertoken.LoginBearerToken
import com.elnebex.compassionappservices.helpers.ServiceResponse
import com.elnebex.compassionappservices.supporter.Supporter
import com.elnebex.compassionappservices.supporter.information.SupporterInformation
import com.elnebex.compassionappservices.supporter.information.SupporterInformationService
import com.elnebex.compassionappservices.supporter.login.AuthService
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class LoginDriver(context: Context) {
    private val authService = AuthService(context)
    private val supporterInformationService = SupporterInformationService(context, AppDrivers.queue)
    private var preferences: SharedPreferences = context.getSharedPreferences("Preferences", Context.MODE_PRIVATE)
    /**
     * Set by getLoggedInSupporter, login and spoof; the context logout checks its globalId to
     * decide on analytics, inbox and notification clearing.
     */
    private var loggedInSupporter: Supporter? = null
    /**
     * getToken requires both IDs; they are set together on a successful lookup or sign-in and
     * cleared together on the context logout.
     */
    private var globalID: String? = null
    private var internalID: String? = null

    fun getLoggedInSupporter(completion: (ServiceResponse<Supporter>) -> Unit) {
        // Dispatchers.IO moves the fetch off the calling thread, but runBlocking still blocks that
        // thread until the result arrives.
        val session = runBlocking(Dispatchers.IO) {
            authService.fetchAuthSession()
        }

        if (session?.isSignedIn == true) {
            val supporter = runBlocking(Dispatchers.IO) {
                authService.currentUser()
            }
            if (supporter != null) {
                // getToken needs both IDs.
                loggedInSupporter = supporter
                globalID = supporter.globalId
                internalID = supporter.internalId
                completion(ServiceResponse.Success(supporter))
                return
            }
        }

        // Reached when there is no signed-in session or no current user; the null credentials make
        // login report its empty-credentials failure.
        return login(null, null, completion)
    }

    fun getSupporterInformation(globalID: String, completion: (ServiceResponse<SupporterInformation>) -> Unit) {
        supporterInformationService.get(globalID, completion)
    }

    fun getToken(): String? {
        val username = preferences.getString(USERNAME, null)?.let {
            // Reverses the storing step: Base64 text to bytes, then those bytes read as UTF-32,
            // the same charset spoof encodes with.
            String(Base64.decode(it, Base64.NO_WRAP), Charsets.UTF_32)
        }

        if (username != null && globalID != null && internalID != null) {
            val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
            formatter.timeZone = TimeZone.getTimeZone("UTC")
            // Uses the second value of the first-and-last-login pair, falling back to the current
            // time when none is recorded.
            val lastLogin = AppDrivers.appStateDriver.getFirstAndLastLoginDate().second?.toDate() ?: Date()
            val token = LoginBearerToken(globalID!!, internalID!!, username, formatter.format(lastLogin))
            return token.createJWT()
        }
        return null
    }

    fun login(username: String?, password: String?, completion: (ServiceResponse<Supporter>) -> Unit) {
        // Null and empty credentials both fail here, before the session is queried.
        if (username.isNullOrEmpty() || password.isNullOrEmpty()) {
            completion(ServiceResponse.Failure(Exception("Username or password is empty")))
            return
        }

        val session = runBlocking(Dispatchers.IO) {
            authService.fetchAuthSession()
        }
        // Only signs in when the session reports signed out; otherwise reports a failure.
        if (session?.isSignedIn == false) {
            try {
                val supporter = runBlocking(Dispatchers.IO) {
                    authService.signIn(username, password)
                }
                if (supporter != null) {
                    loggedInSupporter = supporter
                    globalID = supporter.globalId
                    internalID = supporter.internalId
                    completion(ServiceResponse.Success(supporter))
                } else {
                    // Signing out again leaves the signed-out session that a later login call
                    // requires.
                    runBlocking(Dispatchers.IO) {
                        authService.signOut()
                    }
                    completion(ServiceResponse.Failure(Exception("Failed to get supporter")))
                }
            } catch (exception: Exception) {
                // An exception thrown while signing in or out reaches the caller as a Failure
                // instead of propagating.
                completion(ServiceResponse.Failure(exception))
            }
        } else {
            completion(ServiceResponse.Failure(Exception("No signed-out session to sign in with")))
        }
    }

    /**
     * Only signs out; the cached supporter, IDs and stored username stay as they were.
     */
    fun logout() {
        runBlocking(Dispatchers.IO) {
            authService.signOut()
        }
    }

    fun logout(context: Context, clearUsername: Boolean = false) {
        // Analytics, inbox clearing and notification cancelling run only when a supporter was
        // cached; everything below runs regardless.
        if (loggedInSupporter?.globalId != null) {
            AppDrivers.analyticsDriver.logEvent("ci_logout")
            SFMCSdk.requestSdk { sdk ->
                sdk.mp {
                    (it as MarketingCloudSdk).inboxMessageManager.markAllMessagesDeleted()
                }
            }
            NotificationManagerCompat.from(context).cancelAll()
        }
        loggedInSupporter = null
        globalID = null
        internalID = null

        runBlocking {
            authService.signOut()
        }
        AppDrivers.communicationsDriver.setLetterWrittenSessionCount(0)
        AppDrivers.appStateDriver.removeBirthdayReminders()
        AppDrivers.appStateDriver.removePrayerReminder()

        // With the default false the username survives logout; once it is removed, getToken
        // returns null.
        if (clearUsername) {
            preferences.edit {
                remove(USERNAME)
            }
        }
    }

    /**
     * Caches a supporter from the given IDs and stores a fixed username encoded the way getToken
     * decodes it; globalID and internalID are left unchanged.
     */
    fun spoof(internalID: String, globalID: String): Supporter {
        loggedInSupporter = Supporter(globalID, internalID, "SP000F")
        preferences.edit {
            putString(USERNAME, Base64.encodeToString("SPOOF".toByteArray(Charsets.UTF_32), Base64.NO_WRAP))
        }
        return loggedInSupporter!!
    }
}
