/*
 * Describes one story entry for a card list and knows how to draw itself, react to a tap and
 * travel through a Parcel. populateView binds the title and optional image into the item layout,
 * and onPress opens the article for the stored id. The Parcel constructor and CREATOR rebuild an
 * instance from the three strings that writeToParcel wrote.
 */
package com.elnebex.compassion.content.cards

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.elnebex.compassion.R
import com.elnebex.compassion.content.ArticleActivity
import com.elnebex.compassion.home.carousel.cards.CardData
import com.elnebex.compassion.home.carousel.cards.CardType

class StoryCardDataListItem(
    val id: String?,
    val title: String?,
    private val image: String?
) : CardData {

    override fun describeContents() = 0

    override fun populateView(context: Context, view: View) {
        view.findViewById<RelativeLayout>(R.id.parentLayout).apply {
            // Makes the layout's children draw only inside its outline shape, so the image follows
            // the card's shape.
            clipToOutline = true
        }
        view.findViewById<TextView>(R.id.titleTextView).apply {
            text = title
        }
        // With no image, nothing is loaded and the image view keeps its current content.
        image?.let {
            Glide.with(context).load(image).into(
                view.findViewById<ImageView>(R.id.childImageView))
        }
    }

    override fun onPress(context: Context, view: View, index: Int, source: String?) {
        // A null id makes the tap do nothing.
        id?.let {
            context.startActivity(ArticleActivity.getIntent(context, it, source, index))
        }
    }

    override val layout: Int = R.layout.view_story_card_data_list_item

    /**
     * The write order (id, title, image) must match the read order in the Parcel constructor, or
     * the fields come back swapped.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(image)
    }

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Android finds this object through the CREATOR name to rebuild items from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<StoryCardDataListItem> {
        override fun createFromParcel(parcel: Parcel): StoryCardDataListItem {
            return StoryCardDataListItem(parcel)
        }

        override fun newArray(size: Int): Array<StoryCardDataListItem?> {
            return arrayOfNulls(size)
        }
    }

    override val type: CardType
        get() = CardType.STORYLIST
}
