/*
 * Lists the supported countries with display names and two-letter ISO codes, with companion
 * lookups in both directions.
 */
package com.elnebex.compassionappservices.coreDataTypes

import com.elnebex.compassionappservices.helpers.ParseMethod

enum class CountryType(val countryName:String, val iso:String){
    BANGLADESH ("Bangladesh","BD"),
    BOLIVIA ("Bolivia","BO"),
    BRAZIL ("Brazil","BR"),
    BURKINA_FASO ("Burkina Faso","BF"),
    COLOMBIA ("Colombia","CO"),
    DOMINICAN_REPUBLIC ("Dominican Republic","DO"),
    EAST_INDONESIA ("East Indonesia","ID"),
    ECUADOR ("Ecuador","EC"),
    EL_SALVADOR ("El Salvador","SV"),
    ETHIOPIA ("Ethiopia","ET"),
    GHANA("Ghana","GH"),
    GUATEMALA ("Guatemala","GT"),
    HAITI ("Haiti","HT"),
    HONDURAS ("Honduras","HN"),
    INDIA ("India","IN"),
    INDONESIA ("Indonesia","ID"),
    KENYA ("Kenya","KE"),
    MEXICO ("Mexico","MX"),
    NICARAGUA ("Nicaragua","NI"),
    PERU ("Peru","PE"),
    PHILIPPINES ("Philippines","PH"),
    RWANDA ("Rwanda","RW"),
    SRI_LANKA ("Sri Lanka","LK"),
    TANZANIA ("Tanzania","TZ"),
    THAILAND ("Thailand","TH"),
    TOGO ("Togo","TG"),
    UGANDA ("Uganda","UG"),
    WEST_INDONESIA ("West Indonesia","ID"),
    MYANMAR ("Myanmar","MM");

    companion object {
        /**
         * Builds a new map keyed by ISO on each call. associateBy keeps the last entry for a
         * repeated key, so "ID" yields "West Indonesia", never "East Indonesia" or "Indonesia". A
         * null or unknown code gives null.
         */
        fun countryNameFromISOCode(iso: String?): String? {
            return CountryType.values().associateBy { it.iso }[iso]?.countryName?.capitalize()
        }

        /**
         * The name is first passed through ParseMethod().capitalizeFirstWord and must then equal a
         * stored name exactly. Null input or no match gives null.
         */
        fun isoCodeFromCountryName(name: String?): String? {
            return CountryType.values().associateBy { it.countryName }[name?.let { ParseMethod().capitalizeFirstWord(it) }]?.iso?.toUpperCase()
        }
    }
}
