/*
 * Holds one supporter's profile as a Room row keyed by globalId, and builds that row from a
 * supporter-details JSON reply. The factory reads ten string fields from the first
 * SupporterDetails entry and maps them onto constructor parameters. It sets address to an empty
 * string and leaves loginName null. lastUpdated falls back to the moment of construction, so a
 * freshly parsed object always looks newly fetched to a cache check.
 */
package com.elnebex.compassionappservices.supporter.information

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import java.util.Date

import org.json.JSONObject

/**
 * The table name defaults to the class name, which the DAO's queries use. globalId is the primary
 * key and is not generated, so callers must supply a unique value.
 */
@Entity
data class SupporterInformation(

        @PrimaryKey(autoGenerate = false)
        val globalId: String,

        @ColumnInfo(name = "internalId")
        val internalId: String? = null,

        @ColumnInfo(name = "loginName")
        val loginName: String? = null,

        @ColumnInfo(name = "primaryLanguage")
        val primaryLanguage: String? = null,

        @ColumnInfo(name = "preferredName")
        val preferredName: String? = null,

        @ColumnInfo(name = "salutation")
        val salutation: String? = null,

        @ColumnInfo(name = "firstName")
        val firstName: String? = null,

        @ColumnInfo(name = "lastName")
        val lastName: String? = null,

        @ColumnInfo(name = "suffix")
        val suffix: String? = null,

        @ColumnInfo(name = "organizationName")
        val organizationName: String? = null,

        @ColumnInfo(name = "address")
        val address: String? = null,

        @ColumnInfo(name = "last_updated")
        
        val lastUpdated: Date = Date(Date().time),

        @ColumnInfo(name = "primaryContactId")
        val primaryContactId: String? = null
) {
    /**
     * Declared outside the constructor, so the data-class equals, hashCode, copy and toString
     * ignore it. It is built once, at construction. For example, globalId "G1" with a null
     * internalId gives "Supporter_GlobalId:\t\tG1\nSupporter_InternalId:\tnull\n".
     */
    var description = "Supporter_GlobalId:\t\t$globalId\nSupporter_InternalId:\t$internalId\n"

    companion object {
        /**
         * Any missing key, or an empty SupporterDetails array, makes the org.json getters throw
         * JSONException, so no partial object is returned.
         */
        fun getSupporterInformationResults(dict: JSONObject): SupporterInformation {
            // Only element 0 is read; any further entries in SupporterDetails are ignored.
            var supporter = dict.getJSONObject("SupporterDetailsRequest").getJSONArray("SupporterDetails").getJSONObject(0)
            // The internal id comes from the "SFDCAccountID" key, and the global id comes from
            // "GlobalID".
            val supporterInternalId = supporter.getString("SFDCAccountID")
            val supporterGlobalId = supporter.getString("GlobalID")
            val supporterLanguage = supporter.getString("PrimaryLanguage")
            val primaryContactId = supporter.getString("PrimaryContactID")
            val preferredName = supporter.getString("PreferredName")
            val salutation = supporter.getString("Salutation")
            val firstName = supporter.getString("FirstName")
            val lastName = supporter.getString("LastName")
            val suffix = supporter.getString("Suffix")
            val orgName = supporter.getString("OrganizationName")

            // address is set to "" rather than null, and lastUpdated is left at its default of
            // now.
            return SupporterInformation(
                    globalId = supporterGlobalId,
                    internalId = supporterInternalId,
                    primaryLanguage = supporterLanguage,
                    preferredName = preferredName,
                    salutation = salutation,
                    firstName = firstName,
                    lastName = lastName,
                    suffix = suffix,
                    organizationName = orgName,
                    address = "",
                    primaryContactId = primaryContactId
            )
        }
    }
}
