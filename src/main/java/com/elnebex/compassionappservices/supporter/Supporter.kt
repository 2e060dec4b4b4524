/*
 * Room entity for one supporter that can also be built from JSON through get. get throws a
 * JSONException if any of its four keys is missing, and it leaves username empty.
 */
package com.elnebex.compassionappservices.supporter

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.util.Date
import org.json.JSONObject

@Entity
data class Supporter(
    @SerializedName("supporterGlobalId")
    @PrimaryKey(autoGenerate = false)
    val globalId: String,
    @SerializedName("supporterInternalId") val internalId: String,
    var username: String = "",
    @SerializedName("email") var email: String? = null,
    @SerializedName("status") val status: String = "",
    val lastUpdated: Date = Date(Date().time)
) {

    companion object {
        fun get(jsonObject: JSONObject): Supporter {
            return Supporter(
                globalId = jsonObject.getString("supporterGlobalId"),
                internalId = jsonObject.getString("supporterInternalId"),
                email = jsonObject.getString("email"),
                status = jsonObject.getString("status")
            )
        }
    }
}
