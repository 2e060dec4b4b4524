/*
 * Lists blog stories in a vertical carousel. onCreate requests all story items, and the callback
 * wraps each one in a StoryCardData and places CarouselFragmentVertical in the stories list
 * container. An empty result or a failed request shows one default story card instead, so the
 * carousel always receives at least one card.
 */
package com.elnebex.compassion.content

import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.elnebex.compassion.content.carousel.CarouselFragmentVertical
import com.elnebex.compassion.databinding.ActivityContentListBinding
import com.elnebex.compassion.drivers.AppDrivers
import com.elnebex.compassion.helpers.Helpers.Companion.replaceFragment
import com.elnebex.compassion.home.carousel.cards.CardData
import com.elnebex.compassion.home.carousel.cards.StoryCardData
import com.elnebex.compassionappservices.helpers.ServiceResponse

class BlogListActivity : AppCompatActivity() {
    private lateinit var binding: ActivityContentListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContentListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppDrivers.storyDriver.getAllItems { response ->
            val storyCard: StoryCardData = StoryCardData.CREATOR.default(this)
            val cardList: MutableList<CardData> = mutableListOf()
            when(response) {
                is ServiceResponse.Success -> {
                    if (response.result.isEmpty()) {
                        cardList.add(storyCard)
                    } else cardList.addAll(response.result.map { StoryCardData(it) })
                }
                is ServiceResponse.Failure -> {
                    // The error is logged at debug level, using the activity's class name as the
                    // tag.
                    Log.d(this.localClassName, response.error.toString())
                    cardList.add(storyCard)
                }
            }
            val fragment = CarouselFragmentVertical.newInstance(cardList.toTypedArray())
            replaceFragment(fragment, binding.storiesList.id)
        }
    }
}
