/*
 * Room database that holds the library's cached entities, with one DAO accessor per entity table.
 * Callers reach it only through getInstance, which builds it on the first call and returns that
 * same object afterwards. Converters supplies the column mappings for dates, DateTime values,
 * string lists and page lists. When the stored schema version has no migration path, Room drops
 * the tables and recreates them empty.
 */
package com.elnebex.compassionappservices.helpers

import android.annotation.SuppressLint
import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.elnebex.compassionappservices.beneficiaryExit.BeneficiaryExitDao
import com.elnebex.compassionappservices.blogContent.BlogDao
import com.elnebex.compassionappservices.child.ChildDao
import com.elnebex.compassionappservices.churchPartner.ChurchPartnerDao
import com.elnebex.compassionappservices.communications.CommunicationDao
import com.elnebex.compassionappservices.contentCatalog.CatalogDao
import com.elnebex.compassionappservices.gift.GiftDao
import com.elnebex.compassionappservices.joshuaproject.JoshuaProjectDao
import com.elnebex.compassionappservices.packet.PacketDao
import com.elnebex.compassionappservices.packet.T2SDao
import com.elnebex.compassionappservices.region.RegionContentDao
import com.elnebex.compassionappservices.storyContent.StoryDao
import com.elnebex.compassionappservices.supporter.SupporterDao
import com.elnebex.compassionappservices.supporter.commitments.SupporterCommitmentDao
import com.elnebex.compassionappservices.supporter.information.SupporterInformationDao

/**
 * Raise version whenever an entity's columns change; because migration is destructive, an upgrade
 * from an older version loses all cached rows.
 */
@Database(
    entities = [
        com.elnebex.compassionappservices.child.Child::class,
        com.elnebex.compassionappservices.joshuaproject.JoshuaProject::class,
        com.elnebex.compassionappservices.supporter.commitments.SupporterCommitment::class,
        com.elnebex.compassionappservices.supporter.Supporter::class,
        com.elnebex.compassionappservices.supporter.information.SupporterInformation::class,
        com.elnebex.compassionappservices.churchPartner.ChurchPartner::class,
        com.elnebex.compassionappservices.communications.Communication::class,
        com.elnebex.compassionappservices.packet.Packet::class,
        com.elnebex.compassionappservices.beneficiaryExit.BeneficiaryExit::class,
        com.elnebex.compassionappservices.packet.T2S::class,
        com.elnebex.compassionappservices.storyContent.Story::class,
        com.elnebex.compassionappservices.gift.Gift::class,
        com.elnebex.compassionappservices.contentCatalog.Catalog::class,
        com.elnebex.compassionappservices.region.RegionContent::class,
        com.elnebex.compassionappservices.blogContent.Blog::class
    ],
    version = 22
)
/**
 * Registers the converters for every entity and DAO in this database.
 */
@TypeConverters(Converters::class)
abstract class DBHelper : RoomDatabase() {
    /**
     * Room generates these accessors; each returns the DAO for one of the entities listed above.
     */
    abstract fun childDao(): ChildDao
    abstract fun joshuaProjectDao(): JoshuaProjectDao
    abstract fun supporterCommitmentDao(): SupporterCommitmentDao
    abstract fun supporterDao(): SupporterDao
    abstract fun supporterInformationDao(): SupporterInformationDao
    abstract fun churchPartnerDao(): ChurchPartnerDao
    abstract fun communicationDao(): CommunicationDao
    abstract fun packetDao(): PacketDao
    abstract fun beneficiaryExitDao(): BeneficiaryExitDao
    abstract fun t2sDao(): T2SDao
    abstract fun storyDao(): StoryDao
    abstract fun giftDao(): GiftDao
    abstract fun catalogDao(): CatalogDao
    abstract fun regionContentDao(): RegionContentDao
    abstract fun blogDao(): BlogDao

    companion object {
        /**
         * Lint flags a static field that holds an object built from a Context; that warning is
         * suppressed here.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile private var INSTANCE: DBHelper? = null
        private var databaseName = "Compassion" + (".db")
        /**
         * Only the context from the first call is used to build the database; contexts passed on
         * later calls are ignored.
         */
        fun getInstance(context: Context): DBHelper? {
            // This unlocked check spares every call after the first build from synchronizing.
            if (INSTANCE == null) {
                synchronized(DBHelper::class) {
                    // The second check inside the lock stops two threads that both passed the
                    // first check from building two databases; @Volatile makes the finished write
                    // visible to other threads.
                    if (INSTANCE == null) INSTANCE = Room.databaseBuilder(context, DBHelper::class.java, databaseName)
                        .fallbackToDestructiveMigration()
                        .build()
                }
            }
            // This reads INSTANCE again, so each caller gets the database built by whichever
            // thread won the lock.
            return INSTANCE
        }

    }
}
