/*
 * Supplies children to a filterable list view, narrowed by a case-insensitive substring match on
 * display name. listFull never changes. The filter builds a new list in performFiltering, which
 * Filter runs on a worker thread, and publishResults swaps that list into listFiltered. getCount,
 * getView and the index lookup all read listFiltered, so they reflect the latest published filter.
 * getView shows each child's name and loads a photo with Glide.
 */
package com.elnebex.compassion.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.elnebex.compassion.R
import com.elnebex.compassionappservices.child.Child
import com.elnebex.compassionappservices.child.childImageUrl
import com.elnebex.compassionappservices.child.displayName

import java.util.ArrayList
import java.util.Locale

class AutocompleteAdapter(context: Context, val listFull: List<Child>) :
    ArrayAdapter<Child>(context, 0, listFull), Filterable {

    /**
     * Starts as the same list as listFull, so every child is shown before any filtering.
     */
    var listFiltered: List<Child> = listFull


    override fun getCount(): Int {
        return listFiltered.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {

            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val results = FilterResults()

                val filterPattern = constraint.toString()
                // A null or empty query returns the full list; filterPattern is read only on the
                // non-empty path.
                val filteredList: List<Child> = if (constraint.isNullOrEmpty()) {
                    listFull
                } else {
                    val filteredList = ArrayList<Child>()
                    // Both sides are lowercased in the default locale, so "an" matches "Ana" and
                    // "Juan"; a child with no display name never matches a non-empty query.
                    for (child in listFull) {
                        val name: String? = child.displayName
                        if (name != null && name.lowercase(Locale.getDefault()).contains(filterPattern.lowercase(Locale.getDefault()))) {
                            filteredList.add(child)
                        }
                    }
                    filteredList
                }

                results.values = filteredList
                results.count = filteredList.size

                return results
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Assigned here, on the UI thread, so the adapter uses the new list once
                // notifyDataSetChanged runs.
                @Suppress("UNCHECKED_CAST")
                (results?.values as? List<Child>)?.let { listFiltered = it }
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Maps a filtered position back to listFull by equality. If the filter keeps full items 2 and
     * 5, index 1 returns 5; with equal duplicates, the first match's index is returned.
     */
    fun getIndexForFilteredItemFromFullList(index: Int): Int {
        return listFull.indexOf(listFiltered[index])
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertViewTemp = convertView
        // Reuses a recycled row when one is given and inflates a new one only when none exists.
        if (convertViewTemp == null) {
            convertViewTemp =
                LayoutInflater.from(context).inflate(R.layout.view_search_item, parent, false)
        }

        val nameTextView = convertViewTemp!!.findViewById<TextView>(R.id.textName)
        val imageView = convertViewTemp.findViewById<ImageView>(R.id.childView)
        val child = listFiltered[position]

        //only bind items that are still part of the full list
        if (listFull.contains(child)) {
            nameTextView.text = child.displayName

            // Swaps the "w_150" segment of the image URL for a larger face-cropped size; a URL
            // without that segment is loaded unchanged.
            var imageURL = child.childImageUrl?.replace("w_150", "w_600,h_400,c_crop,g_face")

            Glide.with(context)
                .load(imageURL)
                .into(imageView)
        }
        return convertViewTemp
    }
}
