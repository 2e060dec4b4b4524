// Stands in for the Cognito plugin's session (com.amplifyframework.auth.cognito.AWSCognitoAuthSession).
package com.amplifyframework.auth.cognito

import com.amplifyframework.auth.AuthSession

class AWSCognitoAuthSession(override val isSignedIn: Boolean) : AuthSession(isSignedIn)
