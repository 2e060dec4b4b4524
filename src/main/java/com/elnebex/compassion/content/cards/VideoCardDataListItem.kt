/*
 * A parcelable list card built from plain strings (id, title, optional preview URL, optional
 * duration). populateView binds them into view_story_card_data_list_item. The title goes through a
 * string resource, and the preview image and duration are set only when they are non-null. onPress
 * opens VideoActivity with the id, passing the caller's source and index through.
 */
package com.elnebex.compassion.content.cards

import android.content.Context
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.bumptech.glide.Glide
import com.elnebex.compassion.R
import com.elnebex.compassion.content.VideoActivity
import com.elnebex.compassion.home.carousel.cards.CardData
import com.elnebex.compassion.home.carousel.cards.CardType
import kotlinx.parcelize.Parcelize

/*
 * Unlike the catalog-backed video card, this one is built from simple strings
 * and uses its own R.layout.view_story_card_data_list_item
 */
@Parcelize
class VideoCardDataListItem(val id: String, val title: String, private val preview: String?, private val duration: String?): CardData {

    override val type: CardType = CardType.VIDEOLIST
    /**
     * populateView looks up parentLayout, titleTextView, childImageView and durationTextView in
     * this layout, so each id must exist here or setting its property fails.
     */
    override val layout: Int = R.layout.view_story_card_data_list_item

    override fun onPress(context: Context, view: View, index: Int, source: String?) {
        val intent = VideoActivity.getIntent(context, id, source, index)
        context.startActivity(intent)
    }

    override fun populateView(context: Context, view: View) {
        val parentLayout = view.findViewById<RelativeLayout>(R.id.parentLayout)
        // The child image is clipped to the parent's outline, so it cannot draw past the layout's
        // background shape.
        parentLayout.clipToOutline = true

        val titleTextView = view.findViewById<AppCompatTextView>(R.id.titleTextView)
        // The title is substituted into the card_video_video_title format string, using the
        // default locale.
        titleTextView.text = String.format(context.getString(R.string.card_video_video_title), title)

        // A null preview leaves the image view untouched rather than clearing it.
        preview?.let{
            val previewImage = view.findViewById<AppCompatImageView>(R.id.childImageView)
            Glide.with(view).load(it).into(previewImage)
        }
        duration?.let{
            val durationTextView = view.findViewById<AppCompatTextView>(R.id.durationTextView)
            durationTextView.text = it
            // Visibility is only ever switched on here. A null duration leaves the view as the
            // layout or an earlier binding left it.
            durationTextView.visibility = View.VISIBLE
        }
    }
}
