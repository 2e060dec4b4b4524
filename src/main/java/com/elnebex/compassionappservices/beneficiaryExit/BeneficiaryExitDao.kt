/*
 * Gives Room access to the exit table. setBeneficiaryExits clears the table and inserts the new
 * list in one transaction, so the old rows are replaced as one unit.
 */
package com.elnebex.compassionappservices.beneficiaryExit

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import com.elnebex.compassionappservices.helpers.BaseDao

@Dao
abstract class BeneficiaryExitDao : BaseDao<BeneficiaryExit> {

    @Query("DELETE FROM BeneficiaryExit")
    abstract fun deleteAll()

    @Query("SELECT * FROM BeneficiaryExit")
    abstract fun getAll(): List<BeneficiaryExit>

    @Transaction
    open fun setBeneficiaryExit(beneficiaryExit: BeneficiaryExit) {
        // Unlike setBeneficiaryExits, nothing is deleted first.
        insert(beneficiaryExit)
    }

    @Transaction
    open fun setBeneficiaryExits(beneficiaryExitList: List<BeneficiaryExit>) {
        deleteAll()
        insert(*beneficiaryExitList.toTypedArray())
    }
}
