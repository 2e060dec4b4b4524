/*
 * Contract for objects that build a child's CompactInfo card and name the expanded view it opens.
 */
package com.elnebex.compassion.child.info.compact

import com.elnebex.compassion.child.info.expanded.ExpandedInfoSource
import com.elnebex.compassionappservices.child.Child

interface CompactInfoSource {
    fun instance(child: Child): CompactInfo
    val expanded: ExpandedInfoSource
}
