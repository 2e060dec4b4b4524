/*
 * Shows a list of children as list or grid rows in a RecyclerView, with a name filter and
 * sponsorship and last-written details loaded after the row is bound. childList holds every child
 * and listFiltered holds the visible subset; the filter rebuilds listFiltered from childList and
 * then refreshes the whole list. isListView picks the view type, so onCreateViewHolder inflates
 * one of two layouts. onBindViewHolder fills a holder and starts driver calls whose callbacks post
 * back to the row and are dropped if the holder has since been bound to another child.
 */
package com.elnebex.compassion.search

import android.annotation.SuppressLint
import android.app.ActivityOptions
import android.content.Context
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elnebex.compassion.R
import com.elnebex.compassion.child.ChildDetailActivity
import com.elnebex.compassion.drivers.AppDrivers
import com.elnebex.compassion.helpers.Property
import com.elnebex.compassionappservices.child.Child
import com.elnebex.compassionappservices.child.LastWrittenFlag
import com.elnebex.compassionappservices.child.childImageUrl
import com.elnebex.compassionappservices.child.displayName
import com.elnebex.compassionappservices.helpers.ServiceResponse
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * When isLastWrittenSort is true, the age line shows how long ago the child was written to;
 * otherwise it shows the birthday.
 */
class RecyclerViewAdapter(
    var context: Context,
    var childList: List<Child>,
    var listFiltered: List<Child>,
    private var isLastWrittenSort: Boolean = false
): RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder>(), Filterable {
    /**
     * LIST_ITEM and GRID_ITEM are the two view type codes returned by getItemViewType and checked
     * again in onCreateViewHolder.
     */
    private var LIST_ITEM = 0
    private val GRID_ITEM = 1

    /**
     * Flipped by toggleItemViewType, which does not notify the adapter, so rows already on screen
     * keep their layout until they are rebound.
     */
    var isListView = true

    fun getString(id: Int): String {
        return context.getString(id)
    }

    /**
     * Formats the date as month/day/year in the US locale and places it in the item_birthday
     * string, e.g. 5 March 2012 becomes 03/05/2012.
     */
    private fun makeBirthdayString(birthDate: Date): SpannableStringBuilder {
        val dateString = SimpleDateFormat("MM/dd/yyyy", Locale.US).format(birthDate)
        val string = String.format(getString(R.string.item_birthday), dateString)
        return SpannableStringBuilder(string)
    }

    /**
     * boundChild records the child this holder was last bound to, so late callbacks can tell
     * whether the holder has been reused.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textViewName: TextView = itemView.findViewById(R.id.childName)
        val textViewAge: TextView = itemView.findViewById(R.id.childAge)
        val childImageView: ImageView = itemView.findViewById(R.id.childSearchImage)
        val sponsorDuration: TextView = itemView.findViewById(R.id.sponsorDuration)
        val parentLayout: ConstraintLayout = itemView.findViewById(R.id.child_container)
        var boundChild: Child? = null
    }

    override fun getItemCount(): Int {
        return listFiltered.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (isListView)
            LIST_ITEM
        else
            GRID_ITEM
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * An empty query returns the full list; otherwise the match is a case-insensitive
             * substring test on displayName, so "an" matches both "Ana" and "Juan", while a child
             * with a null name matches no non-empty query.
             */
            override fun performFiltering(charString: CharSequence?): FilterResults {
                val charSearch = charString.toString()
                val filtered: List<Child>
                if (charSearch.isEmpty()) {
                    filtered = childList
                } else {
                    val resultList = mutableListOf<Child>()
                    for (child in childList) {
                        val name = child.displayName ?: ""
                        if(name.lowercase(Locale.getDefault()).contains(charSearch.lowercase(Locale.getDefault())))
                            resultList.add(child)
                    }
                    filtered = resultList
                }
                val filterResults = FilterResults()
                filterResults.values = filtered
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
                // If the results or their values are missing or not a list, the current list stays
                // as it is and no refresh happens.
                listFiltered = filterResults?.values as? MutableList<Child> ?: return
                notifyDataSetChanged()
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val child = listFiltered[position]
        holder.boundChild = child

        if (child == null) {
            holder.textViewName.text = getString(R.string.search_child_error)
            holder.textViewAge.text = getString(R.string.search_child_error_message)
            return
        }

        val imageUrl = child.childImageUrl

        if(imageUrl != null) {
            // Grab a bigger child photo for this single child view
            val replacedImageUrl = imageUrl.replace("w_150", "w_600,h_400,c_crop,g_face")
            Glide.with(context).load(replacedImageUrl).into(holder.childImageView)
        } else {
            // Clearing the image keeps a recycled holder from showing the previous child's photo.
            Glide.with(context).clear(holder.childImageView)
        }
        holder.textViewName.text = context.getString(R.string.item_name_title, child.displayName, child.localID)

        // The label is blanked first so a reused holder does not show the old child's sponsor text
        // while the request is pending.
        holder.sponsorDuration.text = ""
        AppDrivers.sponsorshipDriver.getSponsorshipStartDate(child.globalID) {
            // Only a successful response sets the sponsor label; other responses leave it
            // blank. The drivers answer off the main thread, so the views are set on it.
            if (it is ServiceResponse.Success) holder.itemView.post {
                 // The identity check drops a result that arrives after the holder was rebound to
                 // a different child.
                 if (holder.boundChild !== child) return@post
                 holder.sponsorDuration.text = context.getString(R.string.item_sponsor_label, it.result)
            }
        }

        if (isLastWrittenSort) {
            AppDrivers.communicationsDriver.getLastWrittenDate(child.globalID) { days -> holder.itemView.post {
                if (holder.boundChild !== child) return@post
                holder.textViewAge.text = ""
                // Both a null value and the no-communications flag count as never written.
                if (days == LastWrittenFlag.NO_COMMUNICATIONS.num || days == null)
                    holder.textViewAge.text = getString(R.string.search_never_written)
                else {
                    // Months are whole 30-day blocks: 10 days shows recently, 45 days gives 45 /
                    // 30 = 1 and shows one month ago, and 95 days shows 3 months ago.
                    val remappedDays =
                        when {
                            days < 30 -> getString(R.string.search_recently)
                            days / 30 == 1 -> getString(R.string.search_one_month_ago)
                            else -> String.format(getString(R.string.search_x_months_ago), days / 30)
                        }
                    val string = String.format(getString(R.string.search_last_written), remappedDays)
                    holder.textViewAge.text = string
                }
            } }
        } else {
            val value = child.birthDate
            if (value != null) {
                holder.textViewAge.text = makeBirthdayString(value)
            } else {
                holder.textViewAge.text = ""
            }
        }

        // Both casts need the adapter's context to be an AppCompatActivity; the photo is shared
        // with the detail screen under the name "child_image", and the result comes back with
        // request code 10.
        holder.parentLayout.setOnClickListener { view ->
            val intent = ChildDetailActivity.getIntent(context, child.globalID, Property.ChildSearch.Names.CHILD_LIST.s)

            (context as AppCompatActivity).startActivityForResult(intent, 10,
                ActivityOptions.makeSceneTransitionAnimation(
                    context as AppCompatActivity, holder.childImageView, "child_image"
                ).toBundle()
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The view type comes from getItemViewType, so the layout always matches the isListView
        // value in force when the holder was created.
        val view = if(viewType == LIST_ITEM) {
            LayoutInflater.from(context).inflate(R.layout.fragment_child_search, parent, false)
        } else {
            LayoutInflater.from(context).inflate(R.layout.fragment_child_search_grid, parent, false)
        }
        return ViewHolder(view)
    }

    /**
     * Returns the new mode, true meaning list rows.
     */
    fun toggleItemViewType(): Boolean {
        isListView = !isListView
        return isListView
    }
}
