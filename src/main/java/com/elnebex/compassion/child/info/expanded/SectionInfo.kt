package com.elnebex.compassion.child.info.expanded

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.TextUtils

/**
 * Object defined to tightly couple titles and subsequent details pulled from the [Child] object
 * consolidate common bucket information for the child
 */
data class SectionInfo(
    val title: String,
    val subtitle: SpannableStringBuilder?
) :
    Parcelable {

    /**
     * Fields must be read in the same order writeToParcel wrote them: title first, then subtitle.
     * A null title becomes "".
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        SpannableStringBuilder.valueOf(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel))
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // TextUtils parcels the character sequence together with its parcelable spans, so a
        // StyleSpan's bold survives.
        TextUtils.writeToParcel(subtitle, parcel, flags)
    }

    override fun describeContents(): Int = 0

    /**
     * Parcelable requires the creator to be exposed as the static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<SectionInfo> {
        override fun createFromParcel(parcel: Parcel): SectionInfo = SectionInfo(parcel)

        override fun newArray(size: Int): Array<SectionInfo?> = arrayOfNulls(size)
    }
}
