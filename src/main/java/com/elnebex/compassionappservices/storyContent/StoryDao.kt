/*
 * Room data access for Story rows. Generated queries read and delete rows, optionally by id, and
 * two transactional helpers write through BaseDao's insert.
 */
package com.elnebex.compassionappservices.storyContent

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.elnebex.compassionappservices.helpers.BaseDao

@Dao
abstract class StoryDao : BaseDao<Story>{

    /**
     * Clears the table and inserts the new list inside one transaction, so the replacement is
     * applied as a whole or rolled back. An empty list leaves the table empty.
     */
    @Transaction
    open fun setStories(storyList: List<Story>) {
        deleteAll()
        insert(*storyList.toTypedArray())
    }

    @Transaction
    open fun setStoryItem(storyItem: Story) {
        insert(storyItem)
    }

    @Query("SELECT * FROM Story")
    abstract fun getAll(): List<Story>

    @Query("SELECT * FROM Story WHERE id == :id")
    abstract fun getById(id: String): Story?

    @Query("DELETE FROM Story")
    abstract fun deleteAll()

    @Query("DELETE FROM Story WHERE id == :id")
    abstract fun deleteById(id: String)

}
