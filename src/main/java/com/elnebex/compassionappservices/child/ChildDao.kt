/*
 * Room queries for the Child table: lookup by globalID, fetch all rows, and delete all rows, with
 * inserts inherited from BaseDao.
 */
package com.elnebex.compassionappservices.child

import androidx.room.Dao
import androidx.room.Query
import com.elnebex.compassionappservices.helpers.BaseDao

@Dao
abstract class ChildDao: BaseDao<Child> {
  /**
   * Returns null when no row has that globalID.
   */
  @Query("SELECT * FROM Child WHERE globalID == :globalID")
  abstract fun getWith(globalID: String): Child?

  @Query("SELECT * FROM Child")
  abstract fun getAll(): MutableList<Child>

  @Query("DELETE FROM Child")
  abstract fun deleteAll()
}
