/*
 * Declares the Catalog table's reads and deletes, plus two transactional replace operations that
 * delete before inserting, so a failure midway rolls back instead of leaving rows missing.
 */
package com.elnebex.compassionappservices.contentCatalog

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.elnebex.compassionappservices.helpers.BaseDao

// Room access to the Catalog table
@Dao
abstract class CatalogDao: BaseDao<Catalog> {
    @Query("SELECT * FROM Catalog")
    abstract fun getAll(): List<Catalog>

    @Query("DELETE FROM Catalog")
    abstract fun deleteAll()

    @Query("SELECT * FROM Catalog WHERE id == :id")
    abstract fun getById(id: String): Catalog?

    @Query("DELETE FROM Catalog WHERE id == :id")
    abstract fun deleteById(id: String)

    /**
     * Replaces the whole table; an empty list leaves it empty.
     */
    @Transaction
    open fun setCatalogs(catalogList: List<Catalog>) {
        this.deleteAll()
        this.insert(*catalogList.toTypedArray())
    }

    @Transaction
    open fun setCatalogItem(catalogItem: Catalog) {
        // Deleting by id first keeps exactly one row per id after the insert.
        this.deleteById(catalogItem.id)
        this.insert(catalogItem)
    }
}
