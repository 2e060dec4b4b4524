/*
 * Defines the story carousel card, which shows a story's title, an optional action label and a
 * thumbnail, using its own story layout. onPress logs a crisis or blog analytics event according
 * to the story's tag, then starts BlogActivity with the story id, the source and the index.
 * populateView loads the thumbnail with Picasso unless the story is a crisis update or its URL is
 * empty. The story and action text go through a Parcel in one order, and the companion object also
 * builds a default card with a placeholder story.
 */
package com.elnebex.compassion.home.carousel.cards

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.elnebex.compassion.R
import com.elnebex.compassion.content.BlogActivity
import com.elnebex.compassion.drivers.AppDrivers
import com.elnebex.compassionappservices.storyContent.Story
import com.elnebex.compassionappservices.storyContent.StoryType
import com.squareup.picasso.Picasso
import java.util.Date

class StoryCardData(
        val story: Story?,
        private val actionText: String? = null
) : CardData {

    override val type: CardType = CardType.STORY
    override val layout: Int = R.layout.view_card_story

    override fun onPress(context: Context, view: View, index: Int, source: String?) {
        // Only a story whose tag equals the crisis type logs the crisis event; a null story logs
        // "Blog_Viewed".
        if (story?.tag == StoryType.CRISIS.type) AppDrivers.analyticsDriver.logEvent("Crisis_Update_Viewed")
        else AppDrivers.analyticsDriver.logEvent("Blog_Viewed")
        // With no story or no id, an empty string is passed as the id.
        context.startActivity(BlogActivity.getIntent(context, story?.id ?: "", source, index))
    }

    override fun populateView(context: Context, view: View) {
        view.findViewById<RelativeLayout>(R.id.parentLayout).clipToOutline = true

        view.findViewById<TextView>(R.id.titleTextView).text = story?.title

        // With no actionText the read-more view is not touched, so it keeps whatever text it
        // already has.
        actionText?.let { text ->
            view.findViewById<TextView>(R.id.readMoreTextView).apply {
                setText(text)
                contentDescription = context.getString(R.string.default_read_more_title_ada)
            }
        }

        val imageView = view.findViewById<ImageView>(R.id.childImageView)

        // if no thumbnail or crisis update tag then clear the image
        if (story?.thumbnailURL != "" && story?.tag != StoryType.CRISIS.type) {
            // This branch also runs when story is null, because both null-safe comparisons then
            // come out true.
            Picasso.get().load(story?.thumbnailURL).into(imageView)
        } else imageView.setImageDrawable(null)
    }

    // region Android Parcelable

    constructor(parcel: Parcel) : this(
            parcel.readParcelable<Story?>(Story::class.java.classLoader),
            parcel.readString()
    )

    /**
     * The story is written before the action text, matching the reads in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(story, flags)
        parcel.writeString(actionText)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<StoryCardData> {
        override fun createFromParcel(parcel: Parcel): StoryCardData = StoryCardData(parcel)
        override fun newArray(size: Int): Array<StoryCardData?> = arrayOfNulls(size)

        /**
         * Builds a card whose placeholder story has only a title from resources and the current
         * time as its published date, with no action text.
         */
        fun default(context: Context) = StoryCardData(
                Story(title = context.getString(R.string.default_story_card_title), publishedDate = Date())
        )
    }

    // endregion
}
