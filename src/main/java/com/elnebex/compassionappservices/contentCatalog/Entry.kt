/*
 * Holds an item's content fields, with empty-string defaults and a null videoDuration when absent.
 */
package com.elnebex.compassionappservices.contentCatalog

data class Entry(
    var body: String = "",
    var thumbnailLink: String = "",
    var itemType: String = "",
    var videoDuration: String? = null
)
