// Stands in for the Cognito plugin's flow types (com.amplifyframework.auth.cognito.options.AuthFlowType):
// the one AuthService asks for, a plain user name and password sign-in.
package com.amplifyframework.auth.cognito.options

enum class AuthFlowType {
    USER_PASSWORD_AUTH
}
