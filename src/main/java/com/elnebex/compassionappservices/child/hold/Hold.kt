/*
 * Maps one beneficiary hold response onto a Room entity, with each exposed field taking the JSON
 * key named in its annotation, and parses that entity out of the service's response object.
 */
package com.elnebex.compassionappservices.child.hold

import androidx.room.Entity
import com.elnebex.compassionappservices.helpers.JsonDateDeserializer
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.json.JSONObject
import java.util.Date

@Entity
data class Hold (
    @Expose
    @SerializedName("HoldID")
    var holdID: String? = null,

    @Expose
    @SerializedName("Beneficiary_GlobalID")
    var globalID: String = "",

    @Expose
    @SerializedName("Code")
    var code: Int? = null,

    @Expose
    @SerializedName("Message")
    var message: String? = null
) {
    companion object {
        @Throws(JsonSyntaxException::class)
        fun getHoldInformation(jsonObject: JSONObject): Hold {
            val holdResponseList = jsonObject.getJSONArray("BeneficiaryHoldResponseList")
            // Only the first entry of the list is read; an empty or missing list makes the JSON
            // calls throw, and the service reports that as a failure.
            val responseResult = holdResponseList.getJSONObject(0)
            // Gson fills only the fields marked Expose, so any other keys in the entry are
            // ignored.
            val responseData = GsonBuilder()
                .registerTypeAdapter(Date::class.java, JsonDateDeserializer())
                .excludeFieldsWithoutExposeAnnotation()
                .serializeNulls().create()
                .fromJson(responseResult.toString(), Hold::class.java)
            return responseData
        }
    }
}
