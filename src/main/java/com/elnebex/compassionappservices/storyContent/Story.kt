/*
 * Describes one story item that is built from a JSON object and stored as a Room entity keyed by
 * id. Gson maps most fields, and getContent then overwrites the two dates by parsing their own
 * JSON keys.
 */
package com.elnebex.compassionappservices.storyContent

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

@Parcelize
@Entity
data class Story(
        @PrimaryKey(autoGenerate = false)
        var id: String = "",

        @SerializedName("title")
        var title: String = "",

        var lastUpdated: Date = Date(Date().time),
        @SerializedName("link")
        var blogLink: String? = null,
        var publishedDate: Date? = null,
		@SerializedName("imageUrl")
        var thumbnailURL: String = "",
        
        @SerializedName("description")
        var description: String = "",
        @SerializedName("tag")
        var tag: String = StoryType.COMPASSION.type,
        var lastDatabaseUpdate: Date = Date(Date().time)
) :
        Serializable, Parcelable {

    companion object {
        @Throws(ParseException::class)
        fun getContent(jsonObject: JSONObject): Story {
            // Gson fills fields from matching keys, using the SerializedName keys such as link and
            // imageUrl, before the dates are replaced below.
            val story: Story = GsonBuilder()
                    .serializeNulls()
                    .create()
                    .fromJson(jsonObject.toString(), Story::class.java)

            // Dates are read from the 'updated' and 'published' keys as yyyy-MM-dd in the US
            // locale, interpreted in the default time zone. A missing key or unparseable text
            // throws rather than falling back to a default.
            story.lastUpdated = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(jsonObject.getString("updated"))
                    ?: Date(Date().time)
            story.publishedDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(jsonObject.getString("published"))
            return story
        }

    }

}
