// Stands in for Amplify's user attribute (com.amplifyframework.auth.AuthUserAttribute): a key and its value.
package com.amplifyframework.auth

data class AuthUserAttribute(val key: AuthUserAttributeKey, val value: String)
