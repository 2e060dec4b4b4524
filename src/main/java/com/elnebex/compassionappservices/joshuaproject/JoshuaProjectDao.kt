/*
 * Room data access for the JoshuaProject table, with reads and deletes by country code and a
 * replace step that runs as one transaction.
 */
package com.elnebex.compassionappservices.joshuaproject

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.elnebex.compassionappservices.helpers.BaseDao

@Dao
abstract class JoshuaProjectDao : BaseDao<JoshuaProject> {
    /**
     * IS also matches NULL; the result is null when no row has the code.
     */
    @Query("SELECT * FROM JoshuaProject WHERE countryCode IS :countryCode")
    abstract fun getJoshuaProject(countryCode: String): JoshuaProject?

    @Query("SELECT * FROM JoshuaProject")
    abstract fun getAll(): List<JoshuaProject>

    @Query("DELETE FROM JoshuaProject WHERE countryCode IS :countryCode")
    abstract fun deleteJoshuaProject(countryCode: String)

    @Query("DELETE FROM JoshuaProject")
    abstract fun deleteAll()

    /**
     * The row removed is chosen by the countryCode argument, not joshuaProject.countryCode. If
     * insert fails, the transaction rolls back the delete.
     */
    @Transaction
    open fun setJoshuaProject(countryCode: String, joshuaProject: JoshuaProject) {
        deleteJoshuaProject(countryCode)
        insert(joshuaProject)
    }
}
