/*
 * Builds a vertical carousel of content cards from the whole catalog and shows it in the
 * stories_list container. onCreate sets the layout and then asks the catalog driver for every
 * item. The callback turns each Article into a StoryCardDataListItem and each Video into a
 * VideoCardDataListItem, and skips items whose type is missing or different. An empty catalog or a
 * failed request gets one default story card instead.
 */
package com.elnebex.compassion.content

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.elnebex.compassion.R
import com.elnebex.compassion.content.cards.StoryCardDataListItem
import com.elnebex.compassion.content.cards.VideoCardDataListItem
import com.elnebex.compassion.content.carousel.CarouselFragmentVertical
import com.elnebex.compassion.drivers.AppDrivers
import com.elnebex.compassion.helpers.Helpers.Companion.replaceFragment
import com.elnebex.compassion.home.carousel.cards.CardData
import com.elnebex.compassion.home.carousel.cards.StoryCardData
import com.elnebex.compassionappservices.contentCatalog.ItemType
import com.elnebex.compassionappservices.contentCatalog.type
import com.elnebex.compassionappservices.helpers.ServiceResponse

class ContentListActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_content_list)

        AppDrivers.catalogDriver.getAllItems { response ->
            val defaultCard = StoryCardData.default(this)

            val cards: MutableList<CardData> = arrayListOf()

            when (response) {
                is ServiceResponse.Success -> {
                    // The default card is added only for an empty result. A non-empty result in
                    // which every item has another type leaves the list empty.
                    if (response.result.isNotEmpty()) {
                        response.result.map { item ->
                            item.type?.also { type ->
                                when (type) {
                                    ItemType.Article -> { cards.add(StoryCardDataListItem(item.id, item.title, item.thumbnailURL)) }
                                    ItemType.Video -> { cards.add(VideoCardDataListItem(item.id, item.title, item.thumbnailURL, item.videoDuration)) }
                                    else -> {}
                                }
                            }
                        }
                    }
                    else { cards.add(defaultCard) }
                }
                is ServiceResponse.Failure -> {
                    // A failure is only logged at debug level, tagged with the activity name,
                    // before falling back to the default card.
                    Log.d(this.localClassName, response.error.toString())
                    cards.add(defaultCard)
                }
            }

            // Both branches of the when block end here, so the carousel is shown whether the
            // request succeeded or failed.
            replaceFragment(CarouselFragmentVertical.newInstance(cards.toTypedArray()), R.id.stories_list)
        }
    }
}
