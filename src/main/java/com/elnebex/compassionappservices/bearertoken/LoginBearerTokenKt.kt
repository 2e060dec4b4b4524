/*
 * Supplies the string helpers for the login JWT: HMAC-SHA256 to Base64, and conversion to unpadded
 * URL-safe Base64.
 */
@file:JvmName("LoginBearerTokenKt")

package com.elnebex.compassionappservices.bearertoken

import android.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * For example, "a+b/c==" becomes "a-b_c".
 */
fun String.encode(): String = replace("/", "_").replace("+", "-").replace("=", "")
fun String.hmac(key: String): String = with(Mac.getInstance("HmacSHA256")) {
    init(SecretKeySpec(key.toByteArray(), "HmacSHA256"))
    Base64.encodeToString(doFinal(toByteArray()), Base64.NO_WRAP)
}
