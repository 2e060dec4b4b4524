// Stands in for Amplify's Cognito auth plugin (com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin):
// signs in against the stand-in server (POST /auth/signin at the address in the system property
// "compassion.localServer") and keeps the signed-in user and their attributes in the app's preferences
// until sign-out, so a stored session outlives the screens that made it.
package com.amplifyframework.auth.cognito

import android.content.Context
import android.content.SharedPreferences
import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.AuthUser
import com.amplifyframework.auth.AuthUserAttribute
import com.amplifyframework.auth.AuthUserAttributeKey
import com.amplifyframework.auth.cognito.options.AWSCognitoAuthSignInOptions
import com.amplifyframework.auth.cognito.result.AWSCognitoAuthSignOutResult
import com.amplifyframework.auth.result.AuthSignInResult
import com.amplifyframework.auth.result.AuthSignOutResult
import com.amplifyframework.auth.result.step.AuthNextSignInStep
import com.amplifyframework.auth.result.step.AuthSignInStep
import com.amplifyframework.core.AmplifyConfiguration
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONException
import org.json.JSONObject

class AWSCognitoAuthPlugin {
    @Volatile
    private var preferences: SharedPreferences? = null

    internal val isConfigured: Boolean
        get() = preferences != null

    /**
     * This stub ignores the configuration and only opens its preferences. Amplify's Cognito plugin
     * is set up from the Cognito settings in the Amplify configuration.
     */
    internal fun configure(configuration: AmplifyConfiguration, context: Context) {
        preferences = (context.applicationContext ?: context)
            .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    private val prefs: SharedPreferences
        get() = preferences ?: throw AuthException("Amplify has not been configured.", "Call Amplify.configure first.")

    private val signedInUsername: String?
        get() = prefs.getString(KEY_USERNAME, null)

    @Synchronized
    internal fun fetchAuthSession() = AWSCognitoAuthSession(signedInUsername != null)

    @Synchronized
    internal fun signIn(username: String?, password: String?, options: AWSCognitoAuthSignInOptions): AuthSignInResult {
        if (signedInUsername != null) {
            throw AuthException("There is already a user signed in.", "Sign out the user before signing in again.")
        }
        if (username.isNullOrBlank() || password.isNullOrEmpty()) {
            throw AuthException("One or more parameters are incorrect.", "Give both a user name and a password.")
        }

        // This stub posts the name and password to the server named by SERVER_PROPERTY and stores
        // the returned attributes in preferences. Amplify's plugin signs in against Cognito and
        // gets tokens from it.
        val attributes = requestSignIn(username, password)
        prefs.edit()
            .putString(KEY_USERNAME, username)
            .putString(KEY_ATTRIBUTES, attributes.toString())
            .commit()
        return AuthSignInResult(true, AuthNextSignInStep(AuthSignInStep.DONE))
    }

    @Synchronized
    internal fun fetchUserAttributes(): List<AuthUserAttribute> {
        signedInUsername ?: throw signedOut()
        val attributes = JSONObject(prefs.getString(KEY_ATTRIBUTES, null) ?: "{}")
        return attributes.keys().asSequence().map { name ->
            AuthUserAttribute(AuthUserAttributeKey.of(name), attributes.getString(name))
        }.toList()
    }

    @Synchronized
    internal fun getCurrentUser(): AuthUser {
        val username = signedInUsername ?: throw signedOut()
        val attributes = JSONObject(prefs.getString(KEY_ATTRIBUTES, null) ?: "{}")
        return AuthUser(attributes.optString("sub", username), username)
    }

    @Synchronized
    internal fun signOut(): AuthSignOutResult {
        val cleared = prefs.edit().remove(KEY_USERNAME).remove(KEY_ATTRIBUTES).commit()
        return if (cleared) {
            AWSCognitoAuthSignOutResult.CompleteSignOut
        } else {
            AWSCognitoAuthSignOutResult.FailedSignOut(
                AuthException("The stored session could not be removed.", "Try signing out again.")
            )
        }
    }

    private fun signedOut() = AuthException("There is no user signed in.", "Sign in first.")

    /**
     * Returns the user's attributes on success. A refusal becomes an AuthException whose cause carries
     * the service's message.
     */
    private fun requestSignIn(username: String, password: String): JSONObject {
        try {
            val server = System.getProperty(SERVER_PROPERTY)
                ?: throw IOException("No sign-in service address is set ($SERVER_PROPERTY).")
            val connection = URL(server.trimEnd('/') + SIGN_IN_PATH).openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.connectTimeout = TIMEOUT_MS
                connection.readTimeout = TIMEOUT_MS
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                val body = JSONObject().put("username", username).put("password", password).toString()
                connection.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }

                val status = connection.responseCode
                val stream = if (status < 400) connection.inputStream else connection.errorStream
                val text = stream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() } ?: ""
                if (status == HttpURLConnection.HTTP_OK) {
                    return JSONObject(text).getJSONObject("attributes")
                }
                val serviceMessage = try {
                    JSONObject(text).optString("message", "HTTP $status")
                } catch (error: JSONException) {
                    "HTTP $status"
                }
                // Every refusal becomes a plain AuthException. Amplify's plugin throws specific
                // subclasses such as NotAuthorizedException.
                throw AuthException("Sign in failed.", "Check the user name and password.", Exception(serviceMessage))
            } finally {
                connection.disconnect()
            }
        } catch (error: IOException) {
            throw AuthException("Sign in failed: the service could not be reached.", "Check the connection.", error)
        } catch (error: JSONException) {
            throw AuthException("Sign in failed: the service's answer could not be read.", "Try again later.", error)
        }
    }

    private companion object {
        const val PREFERENCES_NAME = "amplify_auth_session"
        const val KEY_USERNAME = "username"
        const val KEY_ATTRIBUTES = "attributes"
        const val SERVER_PROPERTY = "compassion.localServer"
        const val SIGN_IN_PATH = "/auth/signin"
        const val TIMEOUT_MS = 15_000
    }
}
