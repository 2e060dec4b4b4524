// Stands in for Amplify's session (com.amplifyframework.auth.AuthSession): whether a user is signed in.
package com.amplifyframework.auth

open class AuthSession(open val isSignedIn: Boolean)
