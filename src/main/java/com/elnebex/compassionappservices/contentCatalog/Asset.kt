/*
 * Holds one asset's file URL, looked up by id during catalog parsing.
 */
package com.elnebex.compassionappservices.contentCatalog

data class Asset(
    val url: String,
)
