package com.elnebex.compassionappservices.supporter.login

import android.util.Base64
import com.elnebex.compassionappservices.bearertoken.encode
import com.elnebex.compassionappservices.bearertoken.hmac
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class SupporterLoginToken (
    // Defaults to ten minutes from now, in seconds
    @SerializedName("iat")
    val iat: Long = System.currentTimeMillis() / 1000 + 600,
    @SerializedName("username")
    val username: String,
    @SerializedName("password")
    val password: String
) {
    fun createJWT(secret: String): String {
        val payload = Base64.encodeToString(Gson().toJson(this).toByteArray(Charsets.UTF_8), Base64.NO_WRAP).encode()
        val header = Base64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".toByteArray(Charsets.UTF_8), Base64.NO_WRAP).encode()
        // The signing key is the secret joined with an HMAC of the username
        val secondSecret = username.hmac(secret).encode()
        val token = "$header.$payload"
        return "$token.${"$token".hmac("$secret.$secondSecret").encode()}"
    }

}
