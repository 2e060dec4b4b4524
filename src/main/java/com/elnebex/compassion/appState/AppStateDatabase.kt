/*
 * Defines the Room database for the app's local state, hands out one shared instance, and holds
 * the SQL that upgrades an older on-disk schema. Callers get the database from getInstance and
 * reach each table through its DAO accessor. On upgrade, Room runs the registered migrations in
 * sequence. When no path covers the stored version, it drops and recreates every table, losing
 * their rows.
 */
package com.elnebex.compassion.appState

import android.annotation.SuppressLint
import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.elnebex.compassion.helpers.RoomTypeConverters

/**
 * Room compares this version with the one stored in the file, and a lower stored version triggers
 * the migrations below.
 */
@Database(
    entities = [UserReadContent::class, UserCompletedPrayer::class, ScheduledPrayerReminder::class, SnoozedNotice::class, ResetAppData::class, UserLoggedIn::class, ScheduledBirthdayReminder::class],
    version = 4,
)
@TypeConverters(RoomTypeConverters::class)
abstract class AppStateDatabase : RoomDatabase() {
    abstract fun userReadContentDao(): UserReadContentDao
    abstract fun userCompletedPrayerDao(): UserCompletedPrayerDao
    abstract fun scheduledPrayerReminderDao(): ScheduledPrayerReminderDao
    abstract fun scheduledBirthdayReminderDao(): ScheduledBirthdayReminderDao
    abstract fun snoozedNoticeDao(): SnoozedNoticeDao
    abstract fun resetAppDataDao(): ResetAppDataDao
    abstract fun userLoggedInDao(): UserLoggedInDao

    companion object {

        /**
         * Volatile so that a thread skipping the lock in getInstance still sees an instance that
         * another thread has finished building.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: AppStateDatabase? = null
        private var databaseName: String = "AppStateDatabase.db"

        /**
         * Adds the two tables introduced at version 2. Each CREATE statement must match the schema
         * Room derives from the entity, or Room rejects the database after migrating.
         */
        val migration1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE `ResetAppData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` INTEGER NOT NULL)")
                database.execSQL("CREATE TABLE `UserLoggedIn` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` INTEGER NOT NULL)")
            }
        }

        /**
         * Dropping the table discards every stored prayer reminder. The new layout leaves
         * dayOfMonth and dayOfWeek nullable, matching the entity's Int? fields.
         */
        val migration2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // drop and recreate ScheduledPrayerReminder table
                database.execSQL("DROP TABLE IF EXISTS `ScheduledPrayerReminder`")
                database.execSQL("CREATE TABLE `ScheduledPrayerReminder` (`id` INTEGER PRIMARY KEY NOT NULL, `frequency` TEXT NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `dayOfMonth` INTEGER, `dayOfWeek` INTEGER, `date` INTEGER NOT NULL)")
            }
        }

        private val migration3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE IF EXISTS `ScheduledBirthdayReminder`")
                // The Boolean isScheduled is stored as INTEGER 0 or 1, and the key is the
                // caller-supplied text id.
                database.execSQL("CREATE TABLE `ScheduledBirthdayReminder` (`id` TEXT PRIMARY KEY NOT NULL, `isScheduled` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL)")
            }
        }

        private val migration4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE IF EXISTS `Supporter`")

                // Recreate the Supporter table
                database.execSQL(
                    "CREATE TABLE `Supporter` (" +
                            "`globalId` TEXT PRIMARY KEY NOT NULL, " +
                            "`internalId` TEXT NOT NULL, " +
                            "`username` TEXT NOT NULL, " +
                            "`email` TEXT NOT NULL, " +
                            "`status` TEXT NOT NULL, " +
                            "`lastUpdated` INTEGER NOT NULL" +
                            ")"
                )
            }
        }


        /**
         * The outer null check skips the lock once the instance is built, and the inner check
         * stops two threads that both passed the first check from building twice. For example, a
         * version 1 file opened here runs 1→2, then 2→3, then 3→4.
         */
        fun getInstance(context: Context): AppStateDatabase? {
            if (instance == null) {
                synchronized(AppStateDatabase::class) {
                    if (instance == null) instance = Room.databaseBuilder(
                        context,
                        AppStateDatabase::class.java,
                        databaseName,
                    )
                        .addMigrations(migration1_2)
                        .addMigrations(migration2_3)
                        .addMigrations(migration3_4)
                        .addMigrations(migration4_5)
                        .fallbackToDestructiveMigration()
                        .build()
                }
            }

            return instance
        }
    }
}
