/*
 * Builds a BearerToken from JSON with access_token, expires_in and token_type keys, so its expiry
 * counts from the moment of parsing.
 */
package com.elnebex.compassionappservices.bearertoken

import org.json.JSONObject

public fun parseBearerTokenResult(jsonObj: JSONObject): BearerToken {
  val accessToken: String = jsonObj.getString("access_token")
  val expiresIn: Long = jsonObj.getLong("expires_in")
  val tokenType: String = jsonObj.getString("token_type")

  return BearerToken(accessToken = accessToken, expiresIn = expiresIn, tokenType = tokenType)
}
