/*
 * A parcelable carousel card wrapping one Catalog entry. populateView fills view_card_video with
 * the entry's title in white, its thumbnail when the URL is non-empty, and its duration when it is
 * present. onPress opens VideoActivity for the entry's id, passing the caller's source and index
 * through.
 */
package com.elnebex.compassion.home.carousel.cards

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.bumptech.glide.Glide
import com.elnebex.compassion.R
import com.elnebex.compassion.content.VideoActivity
import com.elnebex.compassionappservices.contentCatalog.Catalog
import kotlinx.parcelize.Parcelize

@Parcelize
class VideoCardData(val catalog: Catalog): CardData {

    override val type: CardType = CardType.VIDEO
    override val layout: Int = R.layout.view_card_video

    override fun onPress(context: Context, view: View, index: Int, source: String?) {
        val intent = VideoActivity.getIntent(context, catalog.id, source, index)
        context.startActivity(intent)
    }

    override fun populateView(context: Context, view: View) {
        val parentLayout = view.findViewById<RelativeLayout>(R.id.parentLayout)
        // The child image is clipped to the parent's outline, so it stays inside the layout's
        // background shape.
        parentLayout.clipToOutline = true

        val titleTextView = view.findViewById<AppCompatTextView>(R.id.titleTextView)
        titleTextView.text = catalog.title
        // Setting the colour in code overrides any text colour the layout gives titleTextView.
        view.findViewById<AppCompatTextView>(R.id.titleTextView).setTextColor(Color.WHITE)

        // Only the empty string skips loading. Any other value, even one that is not a valid URL,
        // is handed to Glide.
        if (catalog.thumbnailURL != "") {
            val previewImage = view.findViewById<AppCompatImageView>(R.id.childImageView)
            Glide.with(view).load(catalog.thumbnailURL).into(previewImage)
        }

        // An empty, non-null duration still makes the view visible, showing blank text.
        if (catalog.videoDuration != null){
            val durationTextView = view.findViewById<AppCompatTextView>(R.id.durationTextView)
            durationTextView.text = catalog.videoDuration
            durationTextView.visibility = View.VISIBLE
        }
    }
}
