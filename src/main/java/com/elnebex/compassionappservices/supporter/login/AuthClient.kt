/*
 * Declares the authentication operations for supporters: setup, signing in and out, and loading
 * the signed-in Supporter or the Cognito session.
 */
package com.elnebex.compassionappservices.supporter.login

import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.elnebex.compassionappservices.supporter.Supporter

interface AuthClient {
    fun init()
    suspend fun signIn(userName: String?, userPassword: String):Supporter?
    suspend fun signOut()
    suspend fun currentUser(): Supporter?
    suspend fun fetchAuthSession(): AWSCognitoAuthSession?
    suspend fun fetchUserAttributes(username: String?) : Supporter?
}
