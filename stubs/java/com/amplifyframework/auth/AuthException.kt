// Stands in for Amplify's auth error (com.amplifyframework.auth.AuthException): a message, a recovery
// suggestion and the underlying cause, whose message carries the sign-in service's own text.
package com.amplifyframework.auth

open class AuthException @JvmOverloads constructor(
    message: String,
    val recoverySuggestion: String,
    cause: Throwable? = null
) : Exception(message, cause)
