/*
 * Adds a flag property to Country that maps its two-letter iso code to a flag drawable resource
 * id. It returns null for any code outside the 27 listed.
 */
package com.elnebex.compassion.helpers

import com.elnebex.compassion.R
import com.elnebex.compassionappservices.coreDataTypes.Country

/**
 * Computed again on every access, with no caching.
 */
val Country.flag: Int?
    get() {
        // Matching is exact and case-sensitive. For example, "KE" gives R.drawable.flag_kenya,
        // while "ke" or "KEN" fall through to null.
        return when(iso){
            "BD" -> R.drawable.flag_bangladesh
            "BF" -> R.drawable.flag_burkina_faso
            "BO" -> R.drawable.flag_bolivia
            "BR" -> R.drawable.flag_brazil
            "CO" -> R.drawable.flag_colombia
            "DO" -> R.drawable.flag_dominican_republic
            "EC" -> R.drawable.flag_ecuador
            "ET" -> R.drawable.flag_ethiopia
            "GH" -> R.drawable.flag_ghana
            "GT" -> R.drawable.flag_guatemala
            "HN" -> R.drawable.flag_honduras
            "HT" -> R.drawable.flag_haiti
            "ID" -> R.drawable.flag_indonesia
            "IN" -> R.drawable.flag_india
            "KE" -> R.drawable.flag_kenya
            "LK" -> R.drawable.flag_sri_lanka
            "MM" -> R.drawable.flag_myanmar
            "MX" -> R.drawable.flag_mexico
            "NI" -> R.drawable.flag_nicaragua
            "PE" -> R.drawable.flag_peru
            "PH" -> R.drawable.flag_philippines
            "RW" -> R.drawable.flag_rwanda
            "SV" -> R.drawable.flag_el_salvador
            "TG" -> R.drawable.flag_togo
            "TH" -> R.drawable.flag_thailand
            "TZ" -> R.drawable.flag_tanzania
            "UG" -> R.drawable.flag_uganda
            else -> null
        }
    }
