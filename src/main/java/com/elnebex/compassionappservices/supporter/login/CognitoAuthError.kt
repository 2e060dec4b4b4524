/*
 * Models the failure kinds of a Cognito sign-in as exception subclasses, so each can be thrown and
 * a when over the sealed type can cover every case.
 */
package com.elnebex.compassionappservices.supporter.login

sealed class CognitoAuthError: Exception() {
    class UserNotFound: CognitoAuthError()
    class UserNotConfirmed: CognitoAuthError()
    class CognitoError: CognitoAuthError()
    class ConfirmWithNewPassword: CognitoAuthError()
    class InvalidPassword: CognitoAuthError()
    class InvalidParameter: CognitoAuthError()
    class PasswordAttemptExceeded: CognitoAuthError()
    class PasswordResetRequired: CognitoAuthError()
    class TemporaryPasswordExpired: CognitoAuthError()
}
