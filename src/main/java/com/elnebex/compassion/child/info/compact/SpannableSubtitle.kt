/*
 * Wraps a styled subtitle so it can travel in fragment arguments as a Parcelable.
 */
package com.elnebex.compassion.child.info.compact

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.TextUtils

data class SpannableSubtitle(val subtitle: SpannableStringBuilder): Parcelable {
    /**
     * Reads the text written by TextUtils.writeToParcel but keeps only its plain string, so
     * styling such as the bold range is lost after unparceling.
     */
    constructor(parcel: Parcel) : this(SpannableStringBuilder(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel).toString()))
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        TextUtils.writeToParcel(subtitle, parcel, flags);
    }
    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<SpannableSubtitle> {
        override fun createFromParcel(parcel: Parcel): SpannableSubtitle {
            return SpannableSubtitle(parcel)
        }
        override fun newArray(size: Int): Array<SpannableSubtitle?> {
            return arrayOfNulls(size)
        }
    }
}
