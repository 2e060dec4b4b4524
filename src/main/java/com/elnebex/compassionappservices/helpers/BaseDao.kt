/*
 * Shared Room DAO contract that entity DAOs extend to get insert, delete and update for their own
 * type T.
 */
package com.elnebex.compassionappservices.helpers

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

@Dao
interface BaseDao<T> {
    /**
     * REPLACE makes an insert overwrite an existing row with the same primary key; one row id
     * comes back per object.
     */
    @Insert ( onConflict = OnConflictStrategy.REPLACE )
    fun insert(vararg obj: T): List<Long>

    @Delete
    fun delete(obj: T)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(obj: T)

}
