/*
 * Inflates the child info section layout into this LinearLayout and exposes its title and subtitle
 * text views for callers to set.
 */
package com.elnebex.compassion.child.info.expanded

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.elnebex.compassion.R

@SuppressLint("ViewConstructor")
class SectionItemView(context: Context?) : LinearLayout(context) {
    var title: TextView
    var subtitle: TextView

    init {
        // Inflation must come first, because the lookups below search this view's newly added
        // children.
        View.inflate(context, R.layout.view_child_info_section, this)
        title = findViewById(R.id.sectionTitle)
        subtitle = findViewById(R.id.sectionSubtitle)
    }
}
