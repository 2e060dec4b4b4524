// Stands in for Amplify's signed-in user (com.amplifyframework.auth.AuthUser).
package com.amplifyframework.auth

data class AuthUser(val userId: String, val username: String)
