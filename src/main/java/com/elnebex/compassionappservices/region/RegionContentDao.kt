package com.elnebex.compassionappservices.region

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.elnebex.compassionappservices.helpers.BaseDao

/**
 * Defines the room data access object for region content items.
 */
@Dao
abstract class RegionContentDao : BaseDao<RegionContent> {
    @Query("SELECT * FROM RegionContent")
    abstract fun getAll(): List<RegionContent>

    /**
     * Returns only this church partner's rows.
     */
    @Query("SELECT * FROM RegionContent WHERE churchPartnerId IS :churchPartnerId")
    abstract fun getAll(churchPartnerId: String): List<RegionContent>

    @Query("DELETE FROM RegionContent")
    abstract fun deleteAll()

    @Transaction
    open fun setRegionContents(regionContentList: List<RegionContent>) {
        // Existing rows for the partners in this list are replaced, so rows for other partners stay.
        regionContentList.map { it.churchPartnerId }.distinct().forEach { id -> getAll(id).forEach { delete(it) } }
        insert(*regionContentList.toTypedArray())
    }
}
