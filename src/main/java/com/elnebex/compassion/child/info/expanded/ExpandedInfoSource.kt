package com.elnebex.compassion.child.info.expanded

import com.elnebex.compassionappservices.child.Child
import java.io.Serializable

/**
 * Interface for the information categories of a child,
 * where relevant information to each category is defined
 */
interface ExpandedInfoSource : Serializable {
    /**
     * Builds a new bottom sheet for the given child. Serializable allows a source to be stored in
     * a Bundle.
     */
    fun instance(child: Child): ExpandedInfo
}
