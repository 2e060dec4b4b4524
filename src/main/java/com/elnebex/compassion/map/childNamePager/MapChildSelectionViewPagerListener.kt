/*
 * The single callback the pager fires on a tap or when it is dragged to full height.
 */
package com.elnebex.compassion.map.childNamePager

interface MapChildSelectionViewPagerListener {
    fun popToChildDetail()
}
