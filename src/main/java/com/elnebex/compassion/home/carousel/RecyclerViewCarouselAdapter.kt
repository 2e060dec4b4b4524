/*
 * Shows an array of CardData in a RecyclerView, using each card's layout resource id as its view
 * type. onCreateViewHolder inflates the matching layout, through a view binding for four known
 * layouts or the plain inflater for any other id, and attaches a click handler to the root view.
 * onBindViewHolder then lets the card fill its own view. A click is turned into a position by the
 * parent RecyclerView and passed to the listener together with the clicked view.
 */
package com.elnebex.compassion.home.carousel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.elnebex.compassion.R
import com.elnebex.compassion.databinding.ViewCardChildBinding
import com.elnebex.compassion.databinding.ViewCardGenericBinding
import com.elnebex.compassion.databinding.ViewCardStoryBinding
import com.elnebex.compassion.databinding.ViewStoryCardDataListItemBinding
import com.elnebex.compassion.home.carousel.cards.CardData

class RecyclerViewCarouselAdapter(var cards: Array<CardData>, private val parentRecyclerView: RecyclerView?, val listener: ((Int, View) -> Unit)?, val context: Context?
) : RecyclerView.Adapter<RecyclerViewCarouselAdapter.ViewHolder>() {
    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)
    override fun getItemCount(): Int = cards.size
    /**
     * The view type is the card's layout id itself, which lets the else branch of
     * onCreateViewHolder inflate any layout a card names.
     */
    override fun getItemViewType(position: Int): Int {
        return cards[position].layout
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With a null context nothing is bound, so a recycled view keeps whatever it showed
        // before.
        context?.let {
            cards[position].populateView(it, holder.view)
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val i = LayoutInflater.from(context)
        val view = when (viewType) {
            R.layout.view_card_generic ->  {

                val binding = ViewCardGenericBinding.inflate(i, parent, false)
                binding.root
            }

            R.layout.view_card_child -> {

                val binding = ViewCardChildBinding.inflate(i, parent, false)
                binding.root
            }

            R.layout.view_card_story -> {

                val binding = ViewCardStoryBinding.inflate(i, parent, false)
                binding.root
            }
            R.layout.view_story_card_data_list_item -> {

                val binding = ViewStoryCardDataListItemBinding.inflate(i, parent, false)
                binding.root
            }
            else -> LayoutInflater.from(context).inflate(viewType, parent, false)
        }


        view.setOnClickListener { onClick(it) }

        return ViewHolder(view)
    }

    private fun onClick(it: View) {
        // The position comes from parentRecyclerView rather than from this adapter; if either
        // parentRecyclerView or listener is null, the click is ignored.
        parentRecyclerView?.getChildAdapterPosition(it)
            ?.let { position: Int -> listener?.let { cl -> cl(position, it) } }
    }


}
