package com.elnebex.compassionappservices.helpers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Reads the dates of the CI Connect replies, "yyyy-MM-dd" or "yyyy-MM-dd'T'HH:mm:ss", in the
 * device's time zone. A JSON null or an empty string gives null.
 */
class JsonDateDeserializer : JsonDeserializer<Date?> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Date? {
        if (json == null || json.isJsonNull) return null
        val text = json.asString
        if (text.isEmpty()) return null
        val pattern = if (text.contains("T")) "yyyy-MM-dd'T'HH:mm:ss" else "yyyy-MM-dd"
        return try {
            SimpleDateFormat(pattern, Locale.US).parse(text)
        } catch (e: ParseException) {
            throw JsonParseException(e)
        }
    }
}
