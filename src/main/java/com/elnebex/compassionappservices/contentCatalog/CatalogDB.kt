/*
 * Maps a catalog record's raw itemType string to an ItemType, giving null for any unrecognized
 * value.
 */
package com.elnebex.compassionappservices.contentCatalog

val Catalog.type: ItemType?
    get() = when(this.itemType) {
        "catalogArticle" -> ItemType.Article
        "catalogVideo" -> ItemType.Video
        else -> null
    }
