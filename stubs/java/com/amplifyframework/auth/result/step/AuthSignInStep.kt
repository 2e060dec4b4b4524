// Stands in for Amplify's sign-in steps (com.amplifyframework.auth.result.step.AuthSignInStep): the
// steps AuthService names.
package com.amplifyframework.auth.result.step

enum class AuthSignInStep {
    CONFIRM_SIGN_IN_WITH_NEW_PASSWORD,
    RESET_PASSWORD,
    DONE
}
