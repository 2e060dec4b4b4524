package com.elnebex.compassionappservices.helpers

import androidx.room.TypeConverter
import com.elnebex.compassionappservices.communications.Communication
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Date
import org.joda.time.DateTime

class Converters {
    @TypeConverter
    fun longToDateTime(value: Long?): DateTime? {
        return value?.let { DateTime(value) }
    }

    @TypeConverter
    fun dateTimeToLong(date: DateTime?): Long? {
        return date?.millis
    }

    @TypeConverter
    fun longToDate(value: Long?): Date? {
        return value?.let { Date(value) }
    }

    @TypeConverter
    fun dateToLong(date: Date?): Long? {
        return date?.time
    }

    /**
     * Items must not contain commas. A comma inside an item splits it in two on read.
     */
    @TypeConverter
    fun fromString(value: String): List<String> {
        // An empty list is stored as an empty string.
        return if (value.isEmpty()) emptyList() else value.split(",")
    }

    @TypeConverter
    fun fromList(list: List<String>): String {
        return list.joinToString(",")
    }

    @TypeConverter
    fun fromStringToMutableList(value: String?): List<Any> {
        // A null column or an empty string reads back as an empty list. Items come back as strings
        // whatever type was written.
        return value?.takeIf { it.isNotEmpty() }?.split(",")?.toList() ?: emptyList()
    }

    @TypeConverter
    fun fromMutableList(list: List<Any>): String {
        return list.joinToString(",")
    }

    @TypeConverter
    fun fromPageList(pages: MutableList<Communication.Page>): String {
        val gson = Gson()
        // A TypeToken keeps the generic element type, which erasure would lose, so Gson builds
        // `Page` objects.
        val type = object : TypeToken<List<Communication.Page>>() {}.type
        return gson.toJson(pages, type)
    }

    @TypeConverter
    fun toPageList(pageListString: String): MutableList<Communication.Page> {
        val gson = Gson()
        val type = object : TypeToken<List<Communication.Page>>() {}.type
        // Throws if the stored text is not valid JSON for a page list.
        return gson.fromJson(pageListString, type)
    }
}

// Turns an http URL into https; empty strings and https URLs are returned unchanged.
fun String.ensureHttps(): String {
    if (this.isEmpty()) {
        return this
    }
    // Anything not starting with "https" has every "http" in it replaced.
    return if (!this.startsWith("https")) this.replace("http", "https") else this
}
