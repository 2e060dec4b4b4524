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

        // Every outcome ends in one fragment replacement, and an empty catalog or a failed request
        // shows the single default story card instead.
        AppDrivers.catalogDriver.getAllItems { r ->
            val default = StoryCardData.default(this)

            val spawn: MutableList<CardData> = arrayListOf()

            when (r) {
                is ServiceResponse.Success -> {
                    if (r.result.isNotEmpty()) {
                        // Items whose type getType cannot resolve, and types other than Article
                        // and Video, are skipped. So a non-empty result can still give an empty
                        // list.
                        r.result.map { c ->
                            c.type?.also { t ->
                                when (t) {
                                    ItemType.Article -> { spawn.add(StoryCardDataListItem(c.id, c.title, c.thumbnailURL)) }
                                    ItemType.Video -> { spawn.add(VideoCardDataListItem(c.id, c.title, c.thumbnailURL, c.videoDuration)) }
                                    else -> {}
                                }
                            }
                        }
                    }
                    else { spawn.add(default) }
                }
                is ServiceResponse.Failure -> {
                    Log.d(this.localClassName, r.error.toString())
                    spawn.add(default)
                }
            }

            // Replaces whatever fragment currently sits in stories_list.
            replaceFragment(CarouselFragmentVertical.newInstance(spawn.toTypedArray()), R.id.stories_list)
        }
    }
}
