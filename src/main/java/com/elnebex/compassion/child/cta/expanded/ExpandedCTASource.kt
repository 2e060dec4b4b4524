package com.elnebex.compassion.child.cta.expanded

import com.elnebex.compassionappservices.child.Child

interface ExpandedCTASource {
    // used to tell what kind of ExpandedCTA to create
    enum class Type {
        /**
         * Entries are stored by ordinal in ExpandedCTA arguments, so reordering or inserting
         * entries changes which type a recreated sheet restores.
         */
        GIFT_BIRTHDAY,
        GIFT_CHRISTMAS,
        GIFT,
        WRITE,
        WRITE_BIRTHDAY,
        CHILD_EXIT,
        SETTINGS;
    }
    // so that ExpandedCTA knows what type it is
    val type: Type
    // creates an instance of ExpandedCTA with the given parameters
    fun instance(child: Child, index: Int, source: String?): ExpandedCTA
}
