/*
 * Lists the catalog item kinds that Catalog.type can resolve to.
 */
package com.elnebex.compassionappservices.contentCatalog

enum class ItemType {
    Article,
    Video
}
