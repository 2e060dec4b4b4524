// Stands in for Amplify's next sign-in step (com.amplifyframework.auth.result.step.AuthNextSignInStep).
package com.amplifyframework.auth.result.step

data class AuthNextSignInStep(val signInStep: AuthSignInStep)
