// Stands in for the Marketing Cloud inbox message (com.salesforce.marketingcloud.messages.inbox.InboxMessage):
// the fields the app reads, as the stand-in server gives them.
package com.salesforce.marketingcloud.messages.inbox

import java.util.Date

class InboxMessage internal constructor(
    private val id: String,
    private val subject: String?,
    private val url: String?,
    private val media: Media?,
    private val sendDateUtc: Date?,
    @Volatile internal var isRead: Boolean,
    @Volatile internal var isDeleted: Boolean
) {
    class Media internal constructor(val url: String)

    fun id(): String = id

    fun subject(): String? = subject

    fun url(): String? = url

    fun media(): Media? = media

    fun sendDateUtc(): Date? = sendDateUtc

    fun read(): Boolean = isRead

    override fun equals(other: Any?): Boolean = other is InboxMessage && other.id == id

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = "InboxMessage(id=$id, subject=$subject, read=$isRead)"
}
