/*
 * Builds an HS256-signed JWT for a logged-in user, taking the secret from the native library by
 * build configuration. The payload is the Gson JSON of the user fields plus iat, fixed at
 * construction. The signature key mixes the secret with an HMAC of internalId.
 */
package com.elnebex.compassionappservices.bearertoken

import android.util.Base64
import com.elnebex.compassionappservices.connectionmanager.CASConfiguration
import com.elnebex.compassionappservices.helpers.CASCBuildConfiguration
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import kotlin.text.Charsets

/**
 * iat is in seconds and defaults to ten minutes ahead, for example 5,000,000 ms gives 5000 + 600 =
 * 5600.
 */
data class LoginBearerToken(val globalId: String, val internalId: String, val username: String, @SerializedName("LastLogin") val lastLogin: String, private val iat: Long = System.currentTimeMillis() / 1000 + 600) {
    /**
     * This runs during construction, while payload itself is still null, so Gson leaves it out;
     * lastLogin is written under the key LastLogin.
     */
    private val payload = Gson().toJson(this)
    companion object {
        init {
            System.loadLibrary("native-lib")
        }
    }
    private external fun loginSecretStage(): String
    private external fun loginSecretProd(): String

    fun createJWT(): String {

        val secret = when(CASConfiguration.shared.buildConfiguration) {
            CASCBuildConfiguration.PRODUCTION -> loginSecretProd()
            else -> loginSecretStage()
        }
        val header = "{\"alg\":\"HS256\",\"typ\":\"JWT\"}"
        val headerBase64 = Base64.encodeToString(header.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        val payloadBase64 = Base64.encodeToString(payload.toByteArray(Charsets.UTF_8), Base64.NO_WRAP).encode()
        // The signature key combines the app secret with an HMAC of the user's internal id
        val signingKey = internalId.hmac(secret).encode()
        return "$headerBase64.$payloadBase64".let {
            "$it.${it.hmac("$secret.$signingKey").encode()}"
        }
    }
}
