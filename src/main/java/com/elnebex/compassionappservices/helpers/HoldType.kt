/*
 * Hold kinds, each with a readable label in desc.
 */
package com.elnebex.compassionappservices.helpers

enum class HoldType(val desc: String) {
    CONSIGNMENT("Consignment Hold"),
    ECOMMERCE("E-Commerce Hold")
}
