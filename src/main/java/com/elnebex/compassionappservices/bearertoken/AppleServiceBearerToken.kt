package com.elnebex.compassionappservices.bearertoken

import android.util.Base64
import com.elnebex.compassionappservices.connectionmanager.CASConfiguration
import com.elnebex.compassionappservices.helpers.CASCBuildConfiguration
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import java.security.KeyFactory
import java.security.PrivateKey
import java.security.interfaces.ECPrivateKey
import java.security.spec.PKCS8EncodedKeySpec
import java.util.Calendar
import java.util.Date

public class AppleServiceBearerToken {
    private external fun iss(): String
    private external fun kid(): String
    private external fun privateKey(): String
    private external fun idProd(): String
    private external fun idStage(): String

    fun createJWT(): String {
        /** Configure the JWT Sub
         * To specify the app client this request will be made from.
         */
        val sub: String = when (CASConfiguration.shared.buildConfiguration) {
            CASCBuildConfiguration.PRODUCTION -> {
                "com.elnebex.compassion.prod"
            }
            else -> {
                "com.elnebex.compassion.dev"
            }
        }

        /** Configure the JWT ID (id)
         * To specify the app ID this request will be made from.
         * This comes from the native library.
         */
        val id: String = when (CASConfiguration.shared.buildConfiguration) {
            CASCBuildConfiguration.PRODUCTION -> {
                idProd()
            }
            else -> {
                idStage()
            }
        }

        /** Configure the JWT Exp
         * To specify the date the token expires.
         * You pick the expiration date here
         */
        val currentDate = Calendar.getInstance()
        currentDate.setTime(Date())
        currentDate.add(Calendar.HOUR_OF_DAY, 6)
        val exp: Date = currentDate.time

        /** Configure the JWT IAT
         * To specify the issued at date.
         * We pick the current date.
         */
        val iatCalendar = Calendar.getInstance()
        iatCalendar.time = Date()
        val iat: Date = iatCalendar.time

        /** Configure the JWT Header
         * To specify the key ID (kid) and id <app_id>
         */
        val header = mutableMapOf<String, Any>(
            "alg" to "ES256",
            "kid" to kid(),
            "id" to id
        )

        /**
         *  Configure the Body of the JWT
         *
         *  To specify the issuer, which comes from the native library,
         *  also specify the expiration date, client Id, and Issue at date.
         */
        val claims = mutableMapOf<String, Any>(
            "iss" to iss(),
            "exp" to exp,
            "sub" to sub,
            "iat" to iat
        )

        /** Configure the JWT Signature
         * To specify the private key
         */

        val bytePkcs8: ByteArray = Base64.decode(removeEncapsulationBoundaries(privateKey()), Base64.NO_WRAP)
        val pKCS8EncodedKeySpec = PKCS8EncodedKeySpec(bytePkcs8)
        val privateKey: PrivateKey = KeyFactory.getInstance("EC").generatePrivate(pKCS8EncodedKeySpec)
        val privateKeySpec: ECPrivateKey = privateKey as ECPrivateKey

        return Jwts.builder()
                .setClaims(claims)
                .setHeader(header)
                .signWith(privateKeySpec, SignatureAlgorithm.ES256).compact()
    }

    companion object {
        init {
            System.loadLibrary("native-lib")
        }

        // removes the encapsulation boundaries from a key string
        private fun removeEncapsulationBoundaries(key: String): String {
            var modifiedKey = key.replace("\n", "")
            modifiedKey = modifiedKey.replace(" ", "")
            modifiedKey = modifiedKey.replace(("-{5}[a-zA-Z]*-{5}").toRegex(), "")

            return modifiedKey
        }
    }
}
