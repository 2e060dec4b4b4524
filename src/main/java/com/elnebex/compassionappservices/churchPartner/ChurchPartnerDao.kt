package com.elnebex.compassionappservices.churchPartner

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.elnebex.compassionappservices.helpers.BaseDao

@Dao
abstract class ChurchPartnerDao: BaseDao<ChurchPartner>  {
    /**
     * The transaction makes the delete and the insert atomic, so a reader never sees the partner
     * missing or duplicated between the two steps.
     */
    @Transaction
    open fun setChurchPartner(churchPartnerId: String, churchPartner: ChurchPartner) {
        deleteChurchPartner(churchPartnerId)
        insert(churchPartner)
    }

    @Query("SELECT * FROM ChurchPartner WHERE churchPartnerId == :churchPartnerId LIMIT 1")
    abstract fun getWith(churchPartnerId: String): ChurchPartner?

    @Query("SELECT * FROM ChurchPartner")
    abstract fun getAll(): List<ChurchPartner>

    @Query("DELETE FROM ChurchPartner WHERE churchPartnerId IS :churchPartnerId")
    abstract fun deleteChurchPartner(churchPartnerId: String)

    @Query("DELETE FROM ChurchPartner")
    abstract fun deleteAll()

}
