/*
 * Turns a string that may be either a country name or an ISO code into a name and ISO pair using
 * CountryType. Both fields stay null when neither lookup succeeds.
 */
package com.elnebex.compassionappservices.coreDataTypes

class Country {

    var name:String? = null
    var iso:String? = null

    constructor(countryName:String){
        var iso = CountryType.isoCodeFromCountryName(countryName)
        val name = CountryType.countryNameFromISOCode(iso)
        if(iso != null && name != null){
            this.name = countryName
            this.iso = iso
        } else{
            // The input may be an ISO code rather than a country name
            val countryName = CountryType.countryNameFromISOCode(countryName)
            iso = CountryType.isoCodeFromCountryName(countryName)
            if(iso != null && countryName != null){
                this.name = countryName
                this.iso = iso
            }

        }
    }
}
