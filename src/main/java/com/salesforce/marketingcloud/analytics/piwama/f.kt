/*
 * Builds the tracking payload for a cart update. c() creates a JSONObject and passes it to a(json)
 * first.
 */
package com.salesforce.marketingcloud.analytics.piwama

import com.salesforce.marketingcloud.analytics.PiCart
import java.util.Date
import org.json.JSONObject

/**
 * For custom cart update or empty cart
 *
 * @param piCart current cart
 */
class f(
    piCart: PiCart,
    timestamp: Date
) : c {

    private val a: PiCart = piCart

    private val b: Date = timestamp

    override fun a(): String = ""

    override fun b(): Int = 888

    override fun d(): String = "track_cart"

    override fun e(): Date = b

    override fun c(): JSONObject {
        val json = JSONObject()
        a(json)
        // An empty cart is sent as clear_cart=true instead of as an empty cart object.
        if (!a.cartItems().isEmpty()) {
            json.put("cart", a._toJson())
        } else {
            json.put("clear_cart", true)
        }
        return json
    }
}
