// Stands in for the Auth category of Amplify's Kotlin facade (com.amplifyframework.kotlin.auth): the
// suspending calls AuthService makes, run on the IO dispatcher by the configured plugin.
package com.amplifyframework.kotlin.auth

import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.AuthSession
import com.amplifyframework.auth.AuthUser
import com.amplifyframework.auth.AuthUserAttribute
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin
import com.amplifyframework.auth.cognito.options.AWSCognitoAuthSignInOptions
import com.amplifyframework.auth.result.AuthSignInResult
import com.amplifyframework.auth.result.AuthSignOutResult
import com.amplifyframework.kotlin.core.Amplify
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class Auth internal constructor() {
    private fun plugin(): AWSCognitoAuthPlugin = Amplify.authPlugin?.takeIf { it.isConfigured }
        ?: throw AuthException("Amplify has not been configured.", "Add the auth plugin and call Amplify.configure first.")

    suspend fun fetchAuthSession(): AuthSession = withContext(Dispatchers.IO) { plugin().fetchAuthSession() }

    /**
     * Here the options must be the Cognito options and must always be passed, unlike Amplify's
     * Kotlin facade, where signIn takes any AuthSignInOptions and defaults all three arguments.
     */
    suspend fun signIn(username: String?, password: String?, options: AWSCognitoAuthSignInOptions): AuthSignInResult =
        withContext(Dispatchers.IO) { plugin().signIn(username, password, options) }

    suspend fun fetchUserAttributes(): List<AuthUserAttribute> = withContext(Dispatchers.IO) { plugin().fetchUserAttributes() }

    suspend fun getCurrentUser(): AuthUser = withContext(Dispatchers.IO) { plugin().getCurrentUser() }

    suspend fun signOut(): AuthSignOutResult = withContext(Dispatchers.IO) { plugin().signOut() }
}
