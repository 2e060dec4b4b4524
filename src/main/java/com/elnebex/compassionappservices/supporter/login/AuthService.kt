/*
 * Wraps Amplify's Cognito auth plugin so callers deal only with Supporter values and
 * CognitoAuthError types. init must register the plugin and configure Amplify before any other
 * call. signIn uses the user-password flow, and on completion builds a Supporter through
 * fetchUserAttributes, as currentUser also does. Sign-in failures become typed errors by matching
 * exact message text. An "already signed in" failure triggers one signOut and retry, guarded by
 * the shared retryingSignIn flag.
 */
package com.elnebex.compassionappservices.supporter.login

import android.content.Context
import android.util.Log
import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.AuthUserAttribute
import com.amplifyframework.auth.AuthUserAttributeKey
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.auth.cognito.options.AWSCognitoAuthSignInOptions
import com.amplifyframework.auth.cognito.options.AuthFlowType
import com.amplifyframework.auth.cognito.result.AWSCognitoAuthSignOutResult
import com.amplifyframework.auth.result.step.AuthSignInStep
import com.amplifyframework.core.AmplifyConfiguration
import com.amplifyframework.kotlin.core.Amplify
import com.elnebex.compassionappservices.supporter.Supporter

class AuthService(var context: Context): AuthClient {
    /**
     * True only during the single retry inside signIn, so a second "already signed in" error goes
     * to the generic branch instead of recursing again.
     */
    private var retryingSignIn = false
    /**
     * Returns the value of the first attribute whose key matches, or null when no attribute has
     * that key.
     */
    private fun getByKey(list: List<AuthUserAttribute>, key: AuthUserAttributeKey) =
        list.firstOrNull { it.key == key }?.value

    /**
     * getCurrentUser throws when nobody is signed in. That failure, or any other, is caught here
     * and turns into a null result.
     */
    override suspend fun currentUser() : Supporter? {
        try {
            val user = Amplify.Auth.getCurrentUser()
            val supporter = fetchUserAttributes(user.username)
            return supporter
        } catch(error: Exception) {
            return null
        }
    }

    override suspend fun fetchAuthSession() : AWSCognitoAuthSession? {
        var authSession : AWSCognitoAuthSession? = null
        try {
            val result = Amplify.Auth.fetchAuthSession()
            // Only a Cognito session is returned. Any other session type or a thrown error leaves
            // the result null.
            if (result is AWSCognitoAuthSession) {
                authSession = result
            }
        } catch (error : Exception){
            return authSession
        }
        return authSession
    }


    override suspend fun fetchUserAttributes(username: String?) : Supporter? {
        try {
            // Attributes are fetched for whoever is signed in. The username argument is not used
            // for the lookup, only stored in the result.
            var fetchedAttributes: List<AuthUserAttribute> = Amplify.Auth.fetchUserAttributes()
            // Name and the custom supporter global id are required; if either is missing, no
            // Supporter is built.
            val name = getByKey(fetchedAttributes, AuthUserAttributeKey.name()) ?: return null
            val globalId = getByKey(fetchedAttributes, AuthUserAttributeKey.custom("custom:supporterGlobalId")) ?: return null
            // The role value is taken from the email attribute and may be null.
            val role = getByKey(fetchedAttributes, AuthUserAttributeKey.email())
            // A null username is stored as an empty string.
            val supporter = Supporter(globalId, name, username ?: "", role)
            return supporter
        } catch (fail: Exception){
            Log.e("MAINTAG", "Fetch user attributes failed", fail)
            return null
        }
    }

    /**
     * Any exception while adding the plugin or configuring is swallowed, so setup failures are not
     * reported by this method.
     */
    override fun init(){
        try {
            Amplify.addPlugin(AWSCognitoAuthPlugin())
            val config = AmplifyConfiguration.builder(context).build()
            Amplify.configure(config, context)
        } catch (error: Exception){
        }
    }

    override suspend fun signIn(userName: String?, userPassword: String): Supporter? {
        try {
            val options = AWSCognitoAuthSignInOptions.builder()
                .authFlowType(AuthFlowType.USER_PASSWORD_AUTH)
                .build()
            val result = Amplify.Auth.signIn(userName, userPassword, options)

            // The new-password and reset steps become typed errors. DONE loads the Supporter. Any
            // other step is logged and yields null.
            when(result.nextStep.signInStep){
                AuthSignInStep.CONFIRM_SIGN_IN_WITH_NEW_PASSWORD -> throw CognitoAuthError.ConfirmWithNewPassword()
                AuthSignInStep.RESET_PASSWORD -> throw CognitoAuthError.PasswordResetRequired()
                AuthSignInStep.DONE -> {
                    val supporter = fetchUserAttributes(userName)
                    return supporter
                }
                else -> {}
            }
            Log.e("MAINTAG", "Sign in not complete: ${result.nextStep.signInStep}")
            return null
        } catch(error: AuthException){
            Log.d("MAINTAG", "1: ${error}")
            Log.d("MAINTAG", "2: ${ error.cause?.message}")
            // This check matches the top-level message, while the final branch matches the message
            // of the underlying cause.
            if(error.message ==  "One or more parameters are incorrect."){
                throw CognitoAuthError.InvalidParameter()
            } else if (error.message == "There is already a user signed in." && !retryingSignIn) {
                signOut()
                retryingSignIn = true
                try {
                    val supporter = signIn(userName, userPassword)
                    return supporter
                } finally {
                    retryingSignIn = false
                }
            }
            else {
                // A null cause or an unlisted message matches no branch and ends in the generic
                // CognitoError.
                when(error.cause?.message){
                    "Temporary password has expired and must be reset by an administrator." -> throw CognitoAuthError.TemporaryPasswordExpired()
                    "Incorrect username or password." -> {

                        throw CognitoAuthError.InvalidPassword()}
                    "User is not confirmed." -> throw CognitoAuthError.UserNotConfirmed()
                    "User does not exist." -> throw CognitoAuthError.UserNotFound()
                    "Password attempts exceeded" -> throw CognitoAuthError.PasswordAttemptExceeded()
                    "Password reset required for the user" -> throw CognitoAuthError.PasswordResetRequired()
                }
                Log.d("MAINTAG", "signIn: ${error.cause?.message}")
                throw CognitoAuthError.CognitoError()
            }
        }
    }

    /**
     * Failures never propagate from here. The result and any AuthException are only logged.
     */
    override suspend fun signOut(){
        try {
            val result = Amplify.Auth.signOut()
            when (result) {
                is AWSCognitoAuthSignOutResult.CompleteSignOut -> {
                    Log.i("MAINTAG", "Signed out successfully")

                }
                is AWSCognitoAuthSignOutResult.PartialSignOut -> {
                    // A partial sign-out can carry several sub-errors, and each one present is
                    // logged separately.
                    result.hostedUIError?.let {
                        Log.e("MAINTAG", "HostedUI Error", it.exception)
                    }
                    result.globalSignOutError?.let {
                        Log.e("MAINTAG", "GlobalSignOut Error", it.exception)
                    }
                    result.revokeTokenError?.let {
                        Log.e("MAINTAG", "RevokeToken Error", it.exception)
                    }
                }
                is AWSCognitoAuthSignOutResult.FailedSignOut -> {
                    Log.e("MAINTAG", "Sign out Failed", result.exception)
                }
            }
        }catch(error: AuthException){
            Log.e("MAINTAG", "Sign out failed", error)
        }
    }
}
