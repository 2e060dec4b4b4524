/*
 * Room DAO whose setSupporter replaces the whole Supporter table with one row.
 */
package com.elnebex.compassionappservices.supporter

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.elnebex.compassionappservices.helpers.BaseDao

@Dao
abstract class SupporterDao: BaseDao<Supporter> {

    /**
     * The transaction makes the delete and the insert atomic, so no reader sees the table empty
     * partway through.
     */
    @Transaction
    open fun setSupporter(supporter: Supporter) {
        deleteAll()
        insert(supporter)
    }

    @Query("DELETE FROM Supporter")
    abstract fun deleteAll()

    @Query("SELECT * FROM Supporter")
    abstract fun getAll(): List<Supporter>

}
