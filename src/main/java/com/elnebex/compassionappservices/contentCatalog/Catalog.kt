package com.elnebex.compassionappservices.contentCatalog

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.json.JSONException
import org.json.JSONObject

/**
 * Room entity keyed by the item's sys id. The parser does not deduplicate, so a repeated id in one
 * response appears twice in the result.
 */
@Entity
data class Catalog(
    @PrimaryKey(autoGenerate = false)
    var id: String = "",
    var title: String = "",
    var subtitle: String? = null,
    var priorityUntil: Date? = null,
    var itemType: String = "",
    var itemBody: String = "",
    var thumbnailURL: String = "",
    var videoDuration: String? = null,
    var updatedAt: Date = Date(),
    var lastUpdated: Date = Date()
) : Serializable {

    companion object {
        /// A protocol-less URL begins with "//" and therefore needs a protocol prepended in order to work
        private fun fixProtocollessURL(url: String): String {
            return if (url.startsWith("//")) {
                "https:$url"
            } else {
                url
            }
        }

        @Throws(ParseException::class, JSONException::class)
        fun parseCatalog(jsonObject: JSONObject): List<Catalog> {
            val result = ArrayList<Catalog>()

            val entryMap = mutableMapOf<String, Entry>()
            val assetMap = mutableMapOf<String, Asset>()

            // Nothing to parse when no records were returned
            if (jsonObject.getInt("total") == 0) {
                return result
            }

            // 1. Let's build a map of all the Assets and Entries so we can parse later
            val includes = jsonObject.getJSONObject("includes")
            // Throws when "Asset" is absent, so every response with records must carry both
            // include arrays.
            val includeAssets = includes.getJSONArray("Asset")
            val includeAssetsCount = includeAssets.length()
            // Assets are mapped before entries because entries resolve asset ids through assetMap.
            for (i in 0 until includeAssetsCount)
            {
                val currentAsset = includeAssets.getJSONObject(i)

                // Let's grab the ID and URL and create an item to add to our map out of it
                val id = currentAsset.getJSONObject("sys").getString("id")
                val url = currentAsset.getJSONObject("fields").getJSONObject("file").getString("url")
                val asset = Asset(url = url)
                // A later asset with the same id replaces the earlier one.
                assetMap[id] = asset
            }

            val includeEntries = includes.getJSONArray("Entry")
            val includeEntriesCount = includeEntries.length()
            for (i in 0 until includeEntriesCount) {
                val currentEntry = includeEntries.getJSONObject(i)

                // Let's grab the ID and create an item to add to our map out of it
                val sys = currentEntry.getJSONObject("sys")
                val id = sys.getString("id")

                // Let's get the catalogArticle and catalogVideo content types parsed only since we're only interested in those
                val type = sys.getJSONObject("contentType").getJSONObject("sys").getString("id")

                val fields = currentEntry.getJSONObject("fields")
                // Entries of other content types are skipped. Items that point at them keep empty
                // body, type and thumbnail.
                if (type == "catalogArticle") {
                    // The only fields we are interested in are the body field and thumbnail references
                    val body = fields.getString("body")
                    val thumbnailId = fields.getJSONObject("thumbnail").getJSONObject("sys").getString("id")

                    // For articles the body is the text itself. For videos it is the video asset's
                    // URL.
                    val entry = Entry(body = body, itemType = type)
                    val thumbnailAsset = assetMap.get(thumbnailId)
                    if (thumbnailAsset != null) {
                        entry.thumbnailLink = fixProtocollessURL(thumbnailAsset.url)
                    }

                    entryMap[id] = entry

                } else if (type == "catalogVideo") {
                    // The only fields we are interested in are the video duration, body, and thumbnail references
                    val bodyAssetId = fields.getJSONObject("body").getJSONObject("sys").getString("id")
                    val thumbnailAssetId = fields.getJSONObject("thumbnail").getJSONObject("sys").getString("id")
                    var videoDuration = fields.getString("videoDuration")
                    // Drops only the first segment: "00:04:32" becomes "04:32", and "00:00:45"
                    // becomes "00:45".
                    if (videoDuration.startsWith("00")) {
                        videoDuration = videoDuration.substringAfter(":")
                    }

                    val entry = Entry(itemType = type)
                    val bodyAsset = assetMap[bodyAssetId]
                    if (bodyAsset != null) {
                        entry.body = fixProtocollessURL(bodyAsset.url)
                    }
                    val thumbnailAsset = assetMap[thumbnailAssetId]
                    if (thumbnailAsset != null) {
                        // Stored unprefixed here; the thumbnailURL assignment in the items loop
                        // adds the protocol for every item.
                        entry.thumbnailLink = thumbnailAsset.url
                    }

                    entry.videoDuration = videoDuration
                    entryMap[id] = entry

                }
            }

            // 2. Let's parse out the items
            val items = jsonObject.getJSONArray("items")
            val itemsCount = items.length()
            for (i in 0 until itemsCount) {
                val catalog = Catalog()

                val currentItem = items.getJSONObject(i)
                val itemSys = currentItem.getJSONObject("sys")
                val catalogId = itemSys.getString("id")
                catalog.id = catalogId

                // Only the text up to the seconds is read. Fraction and zone suffix are
                // ignored, and the time is taken as UTC.
                val catalogUpdatedAt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(itemSys.getString("updatedAt")) ?: Date()
                catalog.updatedAt = catalogUpdatedAt

                val fields = currentItem.getJSONObject("fields")
                val title = fields.getString("title")
                catalog.title = title

                try {
                    val subtitle = fields.getString("subtitle")
                    catalog.subtitle = subtitle
                } catch (e: JSONException) {
                    // Suppress the exception. If this field is not set, we will get a JSONException, so we should
                    // just use the default value here and move on
                    catalog.subtitle = null
                }

                try {
                    val priorityUntil = fields.getString("priorityUntil")
                    // Only a missing field is tolerated. A malformed date throws ParseException
                    // out of parseCatalog.
                    val priorityDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(priorityUntil)
                    catalog.priorityUntil = priorityDate
                } catch (e: JSONException) {
                    // Suppress the exception. If this field is not set, we will get a JSONException, so we should
                    // just use the default value here and move on
                    catalog.priorityUntil = null
                }

                // Now we need to match the type with the entry that corresponds with this item
                val itemEntryId = fields.getJSONObject("item").getJSONObject("sys").getString("id")

                // With no matching entry, the catalog keeps its default empty fields and is still
                // added.
                val itemParentEntry = entryMap[itemEntryId]
                if (itemParentEntry != null) {
                    catalog.itemBody = itemParentEntry.body
                    // Harmless for article thumbnails, which already carry a protocol.
                    catalog.thumbnailURL = fixProtocollessURL(itemParentEntry.thumbnailLink)
                    catalog.itemType = itemParentEntry.itemType
                    catalog.videoDuration = itemParentEntry.videoDuration
                }

                result.add(catalog)
            }

            return result
        }
    }
}
