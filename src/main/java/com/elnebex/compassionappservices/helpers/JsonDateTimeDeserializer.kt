package com.elnebex.compassionappservices.helpers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import org.joda.time.DateTime

/**
 * Reads an ISO-8601 date-time, e.g. "2021-03-05T14:30:00Z" or "2021-03-05T14:30:00.000-05:00"; one
 * without an offset is taken in the device's time zone. A JSON null or an empty string gives null.
 */
class JsonDateTimeDeserializer : JsonDeserializer<DateTime?> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): DateTime? {
        if (json == null || json.isJsonNull) return null
        val text = json.asString
        if (text.isEmpty()) return null
        return try {
            DateTime.parse(text)
        } catch (e: IllegalArgumentException) {
            throw JsonParseException(e)
        }
    }
}
