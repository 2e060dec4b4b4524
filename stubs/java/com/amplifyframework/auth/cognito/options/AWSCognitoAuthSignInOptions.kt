// Stands in for the Cognito plugin's sign-in options
// (com.amplifyframework.auth.cognito.options.AWSCognitoAuthSignInOptions): the builder AuthService uses.
package com.amplifyframework.auth.cognito.options

class AWSCognitoAuthSignInOptions private constructor(val authFlowType: AuthFlowType?) {
    class Builder internal constructor() {
        private var authFlowType: AuthFlowType? = null

        fun authFlowType(type: AuthFlowType): Builder = apply { authFlowType = type }

        fun build() = AWSCognitoAuthSignInOptions(authFlowType)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
