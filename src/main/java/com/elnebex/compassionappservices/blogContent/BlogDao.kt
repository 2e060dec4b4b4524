/*
 * Room data access for stored Blog posts: read all, read one by id, or replace the whole table by
 * clearing it and then inserting the given list.
 */
package com.elnebex.compassionappservices.blogContent

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.elnebex.compassionappservices.helpers.BaseDao

@Dao
abstract class BlogDao : BaseDao<Blog> {
    @Query("SELECT * FROM Blog")
    abstract fun getAll(): List<Blog>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM Blog WHERE id == :id")
    abstract fun getById(id: String): Blog?

    @Query("DELETE FROM Blog")
    abstract fun deleteAll()

    /**
     * Replaces the stored posts with the feed's in one transaction.
     */
    @Transaction
    open fun setCatalogs(blogList: List<Blog>) {
        // Clearing first drops posts missing from blogList; if the insert throws, the transaction
        // undoes the delete.
        deleteAll()
        insert(*blogList.toTypedArray())
    }
}
