// Stands in for Amplify's sign-in result (com.amplifyframework.auth.result.AuthSignInResult).
package com.amplifyframework.auth.result

import com.amplifyframework.auth.result.step.AuthNextSignInStep

data class AuthSignInResult(val isSignedIn: Boolean, val nextStep: AuthNextSignInStep)
