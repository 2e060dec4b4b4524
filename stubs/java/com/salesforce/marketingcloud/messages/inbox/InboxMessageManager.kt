// Stands in for the Marketing Cloud inbox (com.salesforce.marketingcloud.messages.inbox.InboxMessageManager):
// loads the profile's messages from the stand-in server (GET /sfmc/messages?profileId=...), sends read and
// delete marks to it (POST /sfmc/messages/<id>/read, /delete), keeps the list, and tells the registered
// listeners on the main thread after each change. The server address is the system property
// "compassion.localServer".
package com.salesforce.marketingcloud.messages.inbox

import android.os.Handler
import android.os.Looper
import android.util.Log
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Instant
import java.time.OffsetDateTime
import java.time.format.DateTimeParseException
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Unlike the Marketing Cloud SDK, messages are not kept on the device between starts, so the list
 * is empty until a load ends, and there is no markAllMessagesRead nor any read, unread or count
 * getters.
 */
class InboxMessageManager internal constructor(private val inboxEnabled: Boolean) {
    interface InboxResponseListener {
        fun onInboxMessagesChanged(messages: List<InboxMessage>)
    }

    fun interface InboxRefreshListener {
        fun onRefreshComplete(successful: Boolean)
    }

    private val lock = Any()
    private var profileId: String? = null
    private var allMessages: List<InboxMessage> = emptyList()
    private val listeners = CopyOnWriteArrayList<InboxResponseListener>()

    /** The messages not deleted, read and unread. */
    val messages: List<InboxMessage>
        get() = synchronized(lock) { allMessages.filter { !it.isDeleted } }

    fun registerInboxResponseListener(listener: InboxResponseListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun unregisterInboxResponseListener(listener: InboxResponseListener) {
        listeners.remove(listener)
    }

    /** Loads the messages again; [listener] hears on the main thread whether that worked. */
    fun refreshInbox(listener: InboxRefreshListener) {
        executor.execute {
            val successful = load()
            Handler(Looper.getMainLooper()).post { listener.onRefreshComplete(successful) }
        }
    }

    fun setMessageRead(message: InboxMessage) {
        val changed = synchronized(lock) {
            allMessages.filter { it == message && !it.isRead }.onEach { it.isRead = true }
        }
        message.isRead = true
        if (changed.isNotEmpty()) {
            executor.execute { post("/sfmc/messages/${encode(message.id())}/read") }
            notifyListeners()
        }
    }

    fun deleteMessage(message: InboxMessage) {
        val changed = synchronized(lock) {
            allMessages.filter { it == message && !it.isDeleted }.onEach { it.isDeleted = true }
        }
        message.isDeleted = true
        if (changed.isNotEmpty()) {
            executor.execute { post("/sfmc/messages/${encode(message.id())}/delete") }
            notifyListeners()
        }
    }

    fun markAllMessagesDeleted() {
        val changed = synchronized(lock) {
            allMessages.filter { !it.isDeleted }.onEach { it.isDeleted = true }
        }
        if (changed.isNotEmpty()) {
            executor.execute { changed.forEach { post("/sfmc/messages/${encode(it.id())}/delete") } }
            notifyListeners()
        }
    }

    /** A new profile has its own inbox: the old list goes and the new one is loaded. */
    internal fun setProfileId(profileId: String) {
        synchronized(lock) {
            if (this.profileId == profileId) return
            this.profileId = profileId
            allMessages = emptyList()
        }
        executor.execute { load() }
    }

    private fun notifyListeners() {
        Handler(Looper.getMainLooper()).post {
            val current = messages
            listeners.forEach { it.onInboxMessagesChanged(current) }
        }
    }

    /** Runs on the executor. Returns whether the list was loaded. */
    private fun load(): Boolean {
        if (!inboxEnabled) return false
        val profile = synchronized(lock) { profileId } ?: return false
        return try {
            val body = request("GET", "/sfmc/messages?profileId=${encode(profile)}")
            val loaded = parse(JSONArray(body))
            synchronized(lock) {
                // The profile may have changed while the request ran: that list is not this one.
                if (profileId != profile) return false
                allMessages = loaded
            }
            notifyListeners()
            true
        } catch (error: IOException) {
            Log.w(TAG, "Inbox could not be loaded", error)
            false
        } catch (error: JSONException) {
            Log.w(TAG, "Inbox answer could not be read", error)
            false
        }
    }

    private fun post(path: String) {
        try {
            request("POST", path)
        } catch (error: IOException) {
            Log.w(TAG, "Inbox change not sent: $path", error)
        }
    }

    private fun request(method: String, path: String): String {
        val server = System.getProperty(SERVER_PROPERTY)
            ?: throw IOException("No inbox service address is set ($SERVER_PROPERTY).")
        val connection = URL(server.trimEnd('/') + path).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = method
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            if (method == "POST") {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                connection.outputStream.use { it.write("{}".toByteArray(Charsets.UTF_8)) }
            }
            val status = connection.responseCode
            if (status != HttpURLConnection.HTTP_OK) {
                throw IOException("HTTP $status for $method $path")
            }
            return connection.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
        } finally {
            connection.disconnect()
        }
    }

    private fun parse(array: JSONArray): List<InboxMessage> = (0 until array.length()).map { index ->
        val item = array.getJSONObject(index)
        InboxMessage(
            id = item.getString("id"),
            subject = item.optStringOrNull("subject"),
            url = item.optStringOrNull("url"),
            media = item.optStringOrNull("mediaUrl")?.let { InboxMessage.Media(it) },
            sendDateUtc = item.optStringOrNull("startDateUtc")?.let { parseDate(it) },
            isRead = item.optBoolean("read", false),
            isDeleted = item.optBoolean("deleted", false)
        )
    }

    private fun JSONObject.optStringOrNull(name: String): String? =
        if (isNull(name)) null else optString(name)

    private fun parseDate(text: String): Date? = try {
        Date.from(Instant.parse(text))
    } catch (error: DateTimeParseException) {
        try {
            Date.from(OffsetDateTime.parse(text).toInstant())
        } catch (error: DateTimeParseException) {
            null
        }
    }

    private fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")

    private companion object {
        const val TAG = "MarketingCloudSdk"
        const val SERVER_PROPERTY = "compassion.localServer"
        const val TIMEOUT_MS = 15_000

        // One thread, so loads and marks reach the server in the order they were made.
        val executor = Executors.newSingleThreadExecutor { runnable ->
            Thread(runnable, "sfmc-inbox").apply { isDaemon = true }
        }
    }
}
