// Stands in for the Cognito plugin's sign-out results
// (com.amplifyframework.auth.cognito.result.AWSCognitoAuthSignOutResult) and the errors of a partial one.
package com.amplifyframework.auth.cognito.result

import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.result.AuthSignOutResult

sealed class AWSCognitoAuthSignOutResult : AuthSignOutResult() {
    object CompleteSignOut : AWSCognitoAuthSignOutResult()

    /**
     * This stub's signOut never returns it; Amplify's does when part of sign-out fails.
     */
    data class PartialSignOut(
        val hostedUIError: HostedUIError? = null,
        val globalSignOutError: GlobalSignOutError? = null,
        val revokeTokenError: RevokeTokenError? = null
    ) : AWSCognitoAuthSignOutResult()

    data class FailedSignOut(val exception: AuthException) : AWSCognitoAuthSignOutResult()
}

data class HostedUIError(val exception: AuthException)

data class GlobalSignOutError(val exception: AuthException)

data class RevokeTokenError(val exception: AuthException)
