/*
 * Holds one access token; unless given, expirationDate is set once at construction to now plus
 * expiresIn seconds, or to now when expiresIn is null.
 */
package com.elnebex.compassionappservices.bearertoken

import org.joda.time.DateTime
import java.util.Date

public data class BearerToken(
        public var accessToken: String?,
        public var expiresIn: Long?,
        public var tokenType: String?,
        public var expirationDate: Date = DateTime().plusSeconds(expiresIn?.toInt() ?: 0).toDate()
) {
  public var description: String = "Access Token: \n ${accessToken} \n Expires In: \t $expirationDate \n Token Type: \t ${tokenType}"
}
