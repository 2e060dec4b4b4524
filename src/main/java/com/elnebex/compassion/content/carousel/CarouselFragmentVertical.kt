/*
 * Shows a vertical list of cards passed in through the fragment's arguments. newInstance stores
 * the cards in a Bundle, and onCreate reads them back. onCreateView inflates the binding, then
 * onViewCreated attaches a vertical layout manager and an adapter built from those cards. Tapping
 * an item forwards the press to that card, with the see-all-blogs event name as its source.
 */
package com.elnebex.compassion.content.carousel

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.elnebex.compassion.databinding.FragmentCarouselVerticalBinding
import com.elnebex.compassion.helpers.Property
import com.elnebex.compassion.home.carousel.RecyclerViewCarouselAdapter
import com.elnebex.compassion.home.carousel.cards.CardData

private const val ARG_CARDS = "cards"

class CarouselFragmentVertical : Fragment() {

    private lateinit var binding: FragmentCarouselVerticalBinding
    /**
     * Stays empty when the fragment has no arguments, so the list then shows nothing.
     */
    private var cards: Array<CardData> = arrayOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Throws if the arguments lack the cards array, or if any element is not a CardData.
            cards = it.getParcelableArray(ARG_CARDS)!!.map { card -> card as CardData }.toTypedArray();
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // onViewCreated reads this binding, so it depends on onCreateView having run first.
        binding = FragmentCarouselVerticalBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a context, no layout manager or adapter is set and the list stays blank.
        context?.let { context ->
            binding.recyclerViewVertical.layoutManager = LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false)
            binding.recyclerViewVertical.adapter = RecyclerViewCarouselAdapter(
                cards,
                binding.recyclerViewVertical,
                onClick,
                context
            )
        }
    }

    /**
     * The position indexes the same cards array that the adapter was given, so it has to stay in
     * step with the adapter's order.
     */
    private val onClick: (Int, View) -> Unit = { position: Int, view: View ->
        cards[position].let { card ->
            activity?.let {
                card.onPress(it, view, position, Property.SeeAllBlogsClicked.eventName.s)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(cards: Array<CardData>) =
            CarouselFragmentVertical().apply {
                arguments = Bundle().apply {
                    // The array is stored in the Bundle as Parcelable elements, which onCreate
                    // later casts back to CardData.
                    putParcelableArray(ARG_CARDS, cards as Array<Parcelable>)
                }
            }
    }
}
