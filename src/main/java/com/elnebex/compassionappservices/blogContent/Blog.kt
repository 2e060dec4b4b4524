package com.elnebex.compassionappservices.blogContent

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.InputStream
import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Element

/**
 * One post of the blog's RSS feed, keyed by the item's guid (or its link when it has none).
 */
@Entity
data class Blog(
    @PrimaryKey(autoGenerate = false)
    var id: String = "",
    var title: String = "",
    var link: String? = null,
    var description: String = "",
    var imageUrl: String? = null,
    var publishedDate: Date? = null,
    var lastUpdated: Date = Date()
) : Serializable {

    companion object {
        /**
         * Reads the items of an RSS 2.0 feed: title, link, guid, description, pubDate (RFC 822,
         * e.g. "Tue, 05 Mar 2024 14:30:00 +0000") and the url of an enclosure, if any. Items
         * without a guid and a link are skipped. Throws on a document that is not XML.
         */
        fun parseRssFeed(inputStream: InputStream): List<Blog> {
            val document = inputStream.use { DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(it) }
            val items = document.getElementsByTagName("item")
            val blogs = mutableListOf<Blog>()
            for (i in 0 until items.length) {
                val item = items.item(i) as Element
                val link = item.childText("link")
                val id = item.childText("guid") ?: link ?: continue
                val enclosure = item.getElementsByTagName("enclosure").item(0) as Element?
                blogs.add(
                    Blog(
                        id = id,
                        title = item.childText("title") ?: "",
                        link = link,
                        description = item.childText("description") ?: "",
                        imageUrl = enclosure?.getAttribute("url")?.takeIf { it.isNotEmpty() },
                        publishedDate = item.childText("pubDate")?.let { parseDate(it) }
                    )
                )
            }
            return blogs
        }

        private fun Element.childText(name: String): String? {
            return getElementsByTagName(name).item(0)?.textContent?.trim()?.takeIf { it.isNotEmpty() }
        }

        private fun parseDate(text: String): Date? {
            return try {
                SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US).parse(text)
            } catch (e: ParseException) {
                null
            }
        }
    }
}
