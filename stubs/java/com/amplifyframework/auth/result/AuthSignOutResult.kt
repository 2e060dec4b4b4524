// Stands in for Amplify's sign-out result (com.amplifyframework.auth.result.AuthSignOutResult).
package com.amplifyframework.auth.result

abstract class AuthSignOutResult
