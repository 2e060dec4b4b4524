package com.salesforce.marketingcloud.analytics.piwama

import android.text.TextUtils
import com.salesforce.marketingcloud.internal.m_2
import java.util.Date
import org.json.JSONObject

/**
 * For custom view
 *
 * @param url     url the user is viewing
 * @param title   title of the current view
 * @param item    item being viewed
 * @param searchTerms search value if viewing search results
 */
class h @Throws(IllegalArgumentException::class) constructor(
    url: String,
    title: String?,
    item: String?,
    searchTerms: String?,
    timestamp: Date
) : c {
    private val a: Date = timestamp
    private val b: String = a(url, "url", true)
    private val c: String?
    private val d: String?
    private val e: String?

    override fun a(): String = ""

    override fun b(): Int = 8888

    override fun d(): String = "track_view"

    override fun e(): Date = a

    /**
     * The getters do not follow field letters: f returns item, g returns search, h returns title.
     */
    fun f(): String? = d

    fun g(): String? = e

    fun h(): String? = c

    fun i(): String = b

    override fun c(): JSONObject {
        val json = JSONObject()
        json.put("api_endpoint", d())
        json.put("timestamp", m_2.a(e()))
        json.put("url", b)
        // Empty or null optional values are left out of the JSON, while url is always written.
        if (!TextUtils.isEmpty(c)) json.put("title", c)
        if (!TextUtils.isEmpty(d)) json.put("item", d)
        if (!TextUtils.isEmpty(e)) json.put("search", e)
        return json
    }

    /**
     * This runs after the property initializers, so url is checked first; a null title, item or
     * search stays null and is not checked.
     */
    init {
        this.c = if (title != null) a(title, "title", false) else null
        this.d = if (item != null) a(item, "item", false) else null
        this.e = if (searchTerms != null) a(searchTerms, "search", false) else null
    }
}
