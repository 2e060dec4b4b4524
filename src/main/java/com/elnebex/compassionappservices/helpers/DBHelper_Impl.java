/*
 * Connects the app's fifteen SQLite tables to Room and hands out their DAO objects. The SQLite
 * factory from the configuration opens the file with a RoomOpenHelper as its callback. That helper
 * calls back into the delegate built in createOpenHelper: createAllTables for a new file,
 * migrations or dropAllTables when the stored version differs, onValidateSchema to check each
 * table's layout, and onOpen for each connection. The table names are repeated in the create, drop
 * and validate steps, the invalidation tracker and clearAllTables, and these lists must stay in
 * step with one another and with the schema version and identity hash. Each DAO getter builds its
 * instance once, using this object as a shared lock and a volatile field per DAO.
 */
package com.elnebex.compassionappservices.helpers;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.elnebex.compassionappservices.beneficiaryExit.BeneficiaryExitDao;
import com.elnebex.compassionappservices.beneficiaryExit.BeneficiaryExitDao_Impl;
import com.elnebex.compassionappservices.blogContent.BlogDao;
import com.elnebex.compassionappservices.blogContent.BlogDao_Impl;
import com.elnebex.compassionappservices.child.ChildDao;
import com.elnebex.compassionappservices.child.ChildDao_Impl;
import com.elnebex.compassionappservices.churchPartner.ChurchPartnerDao;
import com.elnebex.compassionappservices.churchPartner.ChurchPartnerDao_Impl;
import com.elnebex.compassionappservices.communications.CommunicationDao;
import com.elnebex.compassionappservices.communications.CommunicationDao_Impl;
import com.elnebex.compassionappservices.contentCatalog.CatalogDao;
import com.elnebex.compassionappservices.contentCatalog.CatalogDao_Impl;
import com.elnebex.compassionappservices.gift.GiftDao;
import com.elnebex.compassionappservices.gift.GiftDao_Impl;
import com.elnebex.compassionappservices.joshuaproject.JoshuaProjectDao;
import com.elnebex.compassionappservices.joshuaproject.JoshuaProjectDao_Impl;
import com.elnebex.compassionappservices.packet.PacketDao;
import com.elnebex.compassionappservices.packet.PacketDao_Impl;
import com.elnebex.compassionappservices.packet.T2SDao;
import com.elnebex.compassionappservices.packet.T2SDao_Impl;
import com.elnebex.compassionappservices.region.RegionContentDao;
import com.elnebex.compassionappservices.region.RegionContentDao_Impl;
import com.elnebex.compassionappservices.storyContent.StoryDao;
import com.elnebex.compassionappservices.storyContent.StoryDao_Impl;
import com.elnebex.compassionappservices.supporter.SupporterDao;
import com.elnebex.compassionappservices.supporter.SupporterDao_Impl;
import com.elnebex.compassionappservices.supporter.commitments.SupporterCommitmentDao;
import com.elnebex.compassionappservices.supporter.commitments.SupporterCommitmentDao_Impl;
import com.elnebex.compassionappservices.supporter.information.SupporterInformationDao;
import com.elnebex.compassionappservices.supporter.information.SupporterInformationDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of DBHelper. It creates, validates, drops and clears the fifteen tables,
 * keeps the invalidation tracker informed of them, and hands out one DAO instance per type for the
 * life of this database object.
 */
@SuppressWarnings({"unchecked", "CheckResult"})
public final class DBHelper_Impl extends DBHelper {
  // Stays null until beneficiaryExitDao() first runs. It is volatile so that a thread reading it
  // outside the lock sees either null or the fully built object, never a half-constructed one.
  private volatile BeneficiaryExitDao _beneficiaryExitDao;

  // Written only inside childDao() while holding the lock on this object; nothing in this class
  // resets it, so the same ChildDao_Impl is returned for the life of this database object.
  private volatile ChildDao _childDao;

  // Backs churchPartnerDao(); it is null until the first call and holds that call's instance
  // afterwards.
  private volatile ChurchPartnerDao _churchPartnerDao;

  // Backs communicationDao(); the volatile read is what lets the getter skip the lock once the
  // field is set.
  private volatile CommunicationDao _communicationDao;

  // Backs joshuaProjectDao(); it is filled lazily, so a database object whose DAO is never
  // requested never builds this implementation.
  private volatile JoshuaProjectDao _joshuaProjectDao;

  // Backs packetDao(), following the same one-time, lock-guarded assignment as the other DAO
  // fields.
  private volatile PacketDao _packetDao;

  // Backs storyDao(); it is set once and then read without locking.
  private volatile StoryDao _storyDao;

  // Backs supporterCommitmentDao(); like every DAO field it receives a single instance built
  // around this database.
  private volatile SupporterCommitmentDao _supporterCommitmentDao;

  // Backs supporterDao(); it is assigned at most once, because the getter re-checks it after
  // taking the lock.
  private volatile SupporterDao _supporterDao;

  // Backs supporterInformationDao(); null means the getter has not yet run on any thread.
  private volatile SupporterInformationDao _supporterInformationDao;

  // Backs t2sDao(); the field and the getter differ in capitalisation, so search for both
  // spellings when renaming.
  private volatile T2SDao _t2SDao;

  // Backs giftDao(); it is built on first use and kept for the life of this database object.
  private volatile GiftDao _giftDao;

  // Backs catalogDao(); it shares the lock on this object with every other DAO field.
  private volatile CatalogDao _catalogDao;

  // Backs regionContentDao(); once non-null it never changes.
  private volatile RegionContentDao _regionContentDao;

  // Backs blogDao(), the last of the fifteen lazily built DAO fields.
  private volatile BlogDao _blogDao;

  // Builds the SQLite open helper for the configured file. The RoomOpenHelper wraps the delegate
  // defined inline and becomes the SQLite callback, so create, upgrade and open events on the file
  // reach the delegate methods below. It runs before any DAO can touch the database.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 22 is the schema version that the open helper compares with the version stored in the file.
    // Raising it needs a matching migration, or a destructive fallback in the configuration;
    // otherwise opening an older file fails. Of the two strings passed after this delegate, the
    // first is the identity hash and must equal the one inserted into room_master_table. The
    // second is the legacy hash, accepted for files written by older setups.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(22) {
      // Builds every table on a file with no schema yet. Each CREATE uses IF NOT EXISTS, so a
      // table that already exists keeps its layout and rows instead of making the statement fail.
      // Any column change here must be matched in onValidateSchema, or the check run after a
      // migration will report the table as different.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Child is keyed by the text column globalID, so a second row with the same globalID
        // conflicts with the first. Besides the key, only lastUpdated, primaryCaregiverRole and
        // lastWrittenDay are NOT NULL, so an insert that leaves any of those three empty is
        // rejected by SQLite.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Child` (`globalID` TEXT NOT NULL, `localID` TEXT, `academicPerformanceName` TEXT, `beneficiaryStatus` TEXT, `birthDate` INTEGER, `firstName` TEXT, `fullBodyImageUrl` TEXT, `fullName` TEXT, `gender` TEXT, `isInHivAffectedArea` INTEGER, `isOrphan` INTEGER, `isSpecialNeeds` INTEGER, `preferredName` TEXT, `christianActivityName` TEXT, `chronicIllnessName` TEXT, `countryName` TEXT, `gradeLevelLocalName` TEXT, `gradeLevelUsName` TEXT, `householdDutyName` TEXT, `churchPartnerId` TEXT, `physicalDisabilityName` TEXT, `favoriteProjectActivity` TEXT, `favoriteSchoolSubject` TEXT, `thingsILike` TEXT, `lastUpdated` INTEGER NOT NULL, `primaryCaregiver` TEXT, `primaryCaregiverRole` TEXT NOT NULL, `lastWrittenDay` INTEGER NOT NULL, `eligibleForBirthdayGift` INTEGER, PRIMARY KEY(`globalID`))");
        // One row per countryCode. Of the 22 columns, only countryCode and lastUpdated are NOT
        // NULL, so any of the other 20 may be stored as NULL and will read back as NULL rather
        // than zero.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `JoshuaProject` (`countryCode` TEXT NOT NULL, `population` INTEGER, `growthRate` REAL, `language` TEXT, `primaryReligion` TEXT, `christian` REAL, `evangelical` REAL, `buddhist` REAL, `doublyProfessing` REAL, `ethnic` REAL, `hindu` REAL, `muslim` REAL, `non` REAL, `otherSmall` REAL, `unknown` REAL, `anglican` REAL, `independent` REAL, `protestant` REAL, `orthodox` REAL, `other` REAL, `romanCatholic` REAL, `lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`countryCode`))");
        // id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite picks ids that never reuse a value,
        // even after rows are deleted. Nothing else is unique, so the same commitmentId can sit on
        // several rows. The timestamp column here is last_update, not lastUpdated.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SupporterCommitment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `supporterInternalId` TEXT NOT NULL, `benGlobalId` TEXT, `benLocalId` TEXT, `benFullName` TEXT, `birthdate` INTEGER, `imageUrl` TEXT, `commitmentId` TEXT, `commitmentType` TEXT, `currentRate` REAL, `endDate` INTEGER, `frequency` TEXT, `fundCode` TEXT, `fundDescription` TEXT, `inHonorOf` TEXT, `inMemoryOf` TEXT, `interventionId` TEXT, `isCorrespondent` INTEGER, `isRecurring` INTEGER, `lastCorrespondenceDate` TEXT, `modeOfEntry` TEXT, `paymentAmount` REAL, `paymentFrequency` TEXT, `walletId` TEXT, `paymentPullDate` TEXT, `program` TEXT, `recordType` TEXT, `salesOrderReceiptor` TEXT, `sourceCode` TEXT, `startDate` INTEGER, `commitmentStatus` TEXT, `subProgram` TEXT, `supporterFullName` TEXT, `relatedCommitmentID` TEXT, `commitmentSFDCID` TEXT, `last_update` INTEGER NOT NULL)");
        // Every column except email is NOT NULL, so a Supporter row cannot be written without its
        // internalId, username and status.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Supporter` (`globalId` TEXT NOT NULL, `internalId` TEXT NOT NULL, `username` TEXT NOT NULL, `email` TEXT, `status` TEXT NOT NULL, `lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`globalId`))");
        // Only globalId, last_updated and description are NOT NULL; all the name, language and
        // address columns may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SupporterInformation` (`globalId` TEXT NOT NULL, `internalId` TEXT, `loginName` TEXT, `primaryLanguage` TEXT, `preferredName` TEXT, `salutation` TEXT, `firstName` TEXT, `lastName` TEXT, `suffix` TEXT, `organizationName` TEXT, `address` TEXT, `last_updated` INTEGER NOT NULL, `primaryContactId` TEXT, `description` TEXT NOT NULL, PRIMARY KEY(`globalId`))");
        // Rows get a surrogate autoincrement id, and churchPartnerId is an ordinary nullable
        // column with no unique constraint, so two rows may carry the same churchPartnerId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChurchPartner` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `churchPartnerId` TEXT, `churchPartnerName` TEXT, `fieldOfficeName` TEXT, `fieldOfficeCountry` TEXT, `latitude` REAL, `longitude` REAL, `lastUpdated` INTEGER NOT NULL)");
        // Keyed by its first text column. Only that key and lastUpdated are NOT NULL, so the
        // beneficiary_ and supporter_ prefixed columns may all be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Communication` (`compassionSBCId` TEXT NOT NULL, `pages` TEXT, `objectURL` TEXT, `translationLanguage` TEXT, `sbcGlobalStatus` TEXT, `isReadBySupporter` INTEGER, `isFinalLetter` INTEGER, `globalPartnerSBCId` TEXT, `direction` TEXT, `createdDate` INTEGER, `lastUpdated` INTEGER NOT NULL, `beneficiary_beneficiaryGlobalID` TEXT, `supporter_preferredName` TEXT, `supporter_globalID` TEXT, `supporter_internalID` TEXT, PRIMARY KEY(`compassionSBCId`))");
        // All five columns are NOT NULL, but only the surrogate id is unique, so the same globalId
        // and holdId pair may be stored on more than one row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Packet` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `globalId` TEXT NOT NULL, `holdId` TEXT NOT NULL, `localId` TEXT NOT NULL, `status` TEXT NOT NULL)");
        // isExitedBeneficiary is NOT NULL along with lastUpdated, so every insert must supply it.
        // globalId is nullable and not unique.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BeneficiaryExit` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reasonForExit` TEXT, `globalId` TEXT, `fullName` TEXT, `fullBodyImageUrl` TEXT, `commitmentSalesforceInternalId` TEXT, `commitmentId` TEXT, `effectiveDate` INTEGER, `lastUpdated` INTEGER NOT NULL, `isExitedBeneficiary` INTEGER NOT NULL)");
        // Keyed by packetCode even though it is the seventh column. All eight columns are NOT NULL
        // TEXT, including the two rate columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `T2S` (`templateCode` TEXT NOT NULL, `versionCode` TEXT NOT NULL, `sourceCode` TEXT NOT NULL, `sponsorRate` TEXT NOT NULL, `programName` TEXT NOT NULL, `sponsorPartnerRate` TEXT NOT NULL, `packetCode` TEXT NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`packetCode`))");
        // Story carries two NOT NULL INTEGER timestamps, lastUpdated and lastDatabaseUpdate.
        // blogLink and publishedDate are its only nullable columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Story` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `lastUpdated` INTEGER NOT NULL, `blogLink` TEXT, `publishedDate` INTEGER, `thumbnailURL` TEXT NOT NULL, `description` TEXT NOT NULL, `tag` TEXT NOT NULL, `lastDatabaseUpdate` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The backticks let `desc` and `order` serve as column names; without them SQLite would
        // read these as keywords and reject the statement. Gift is keyed by category, so there is
        // one row per category.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Gift` (`category` TEXT NOT NULL, `desc` TEXT, `image_name` TEXT, `link` TEXT, `name` TEXT, `call_to_action` TEXT, `order` INTEGER, `last_updated` INTEGER NOT NULL, PRIMARY KEY(`category`))");
        // Catalog keeps both updatedAt and lastUpdated as NOT NULL integers, while priorityUntil,
        // subtitle and videoDuration may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Catalog` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT, `priorityUntil` INTEGER, `itemType` TEXT NOT NULL, `itemBody` TEXT NOT NULL, `thumbnailURL` TEXT NOT NULL, `videoDuration` TEXT, `updatedAt` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The key spans two columns, so rows ('A','x') and ('A','y') can coexist, while a second
        // ('A','x') conflicts with the first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RegionContent` (`churchPartnerId` TEXT NOT NULL, `image` TEXT, `name` TEXT NOT NULL, `text` TEXT, `last_updated` INTEGER NOT NULL, PRIMARY KEY(`churchPartnerId`, `name`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Blog` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `link` TEXT, `description` TEXT NOT NULL, `imageUrl` TEXT, `publishedDate` INTEGER, `lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Bookkeeping table that RoomOpenHelper reads when it opens the file, to compare the
        // stored identity hash against the one it was given.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 with INSERT OR REPLACE means repeated runs overwrite the same row, so
        // this code leaves at most one hash row in the table.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '211af660c295b9cfdf99f7794224a3b0')");
      }

      // Drops each of the fifteen tables. The open helper uses this when a destructive fallback
      // replaces a file whose version has no migration path. No table declares foreign keys (every
      // expected foreign-key set below is empty), so the drop order does not matter.
      // room_master_table is left in place; the INSERT OR REPLACE in createAllTables overwrites
      // its hash.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Child`");
        _db.execSQL("DROP TABLE IF EXISTS `JoshuaProject`");
        _db.execSQL("DROP TABLE IF EXISTS `SupporterCommitment`");
        _db.execSQL("DROP TABLE IF EXISTS `Supporter`");
        _db.execSQL("DROP TABLE IF EXISTS `SupporterInformation`");
        _db.execSQL("DROP TABLE IF EXISTS `ChurchPartner`");
        _db.execSQL("DROP TABLE IF EXISTS `Communication`");
        _db.execSQL("DROP TABLE IF EXISTS `Packet`");
        _db.execSQL("DROP TABLE IF EXISTS `BeneficiaryExit`");
        _db.execSQL("DROP TABLE IF EXISTS `T2S`");
        _db.execSQL("DROP TABLE IF EXISTS `Story`");
        _db.execSQL("DROP TABLE IF EXISTS `Gift`");
        _db.execSQL("DROP TABLE IF EXISTS `Catalog`");
        _db.execSQL("DROP TABLE IF EXISTS `RegionContent`");
        _db.execSQL("DROP TABLE IF EXISTS `Blog`");
        // mCallbacks is null when no callbacks were registered. The callbacks run after all
        // fifteen drops, so they see a file without any of these tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Only notifies the registered callbacks. By the time this runs, the open helper has already
      // called createAllTables, so the callbacks can rely on the tables existing.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs for every connection the open helper opens, not just the first.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the connection in the base-class field before anything else, so that queries made
        // from the callbacks below go through this connection.
        mDatabase = _db;
        // Sets up the invalidation tracker on this connection before the user callbacks run, so
        // any writes those callbacks make are seen by the observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes full-text-search sync triggers before the migration statements run, so that the
      // statements altering tables do not fire those triggers part-way through.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: no step runs after the migrations for this schema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the tables in the same order as createAllTables. For each table it builds the
      // expected TableInfo from hard-coded columns and compares it with TableInfo.read of that
      // table in the file. The first mismatch returns false with an Expected/Found message, and
      // the tables after it are not checked. A false result makes the open helper fail the open
      // with this message instead of handing out a database whose layout differs from the
      // entities.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column gives its name, declared type, NOT NULL flag, primary-key position (0 for
        // none, 1 and up in key order) and default value (null meaning none is expected). The
        // initial capacity of 29 matches Child's 29 columns.
        final HashMap<String, TableInfo.Column> _columnsChild = new HashMap<String, TableInfo.Column>(29);
        // Position 1 matches PRIMARY KEY(`globalID`), and notNull true mirrors the NOT NULL in the
        // CREATE statement.
        _columnsChild.put("globalID", new TableInfo.Column("globalID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChild.put("localID", new TableInfo.Column("localID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChild.put("academicPerformanceName", new TableInfo.Column("academicPerformanceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChild.put("beneficiaryStatus", new TableInfo.Column("beneficiaryStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChild.put("birthDate", new TableInfo.Column("birthDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChild.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChild.put("fullBodyImageUrl", new TableInfo.Column("fullBodyImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChild.put("fullName", new TableInfo.Column("fullName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChild.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChild.put("isInHivAffectedArea", new TableInfo.Column("isInHivAffectedArea", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChild.put("isOrphan", new TableInfo.Column("isOrphan", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChild.put("isSpecialNeeds", new TableInfo.Column("isSpecialNeeds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChild.put("preferredName", new TableInfo.Column("preferredName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChild.put("christianActivityName", new TableInfo.Column("christianActivityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChild.put("chronicIllnessName", new TableInfo.Column("chronicIllnessName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChild.put("countryName", new TableInfo.Column("countryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChild.put("gradeLevelLocalName", new TableInfo.Column("gradeLevelLocalName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChild.put("gradeLevelUsName", new TableInfo.Column("gradeLevelUsName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChild.put("householdDutyName", new TableInfo.Column("householdDutyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChild.put("churchPartnerId", new TableInfo.Column("churchPartnerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChild.put("physicalDisabilityName", new TableInfo.Column("physicalDisabilityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChild.put("favoriteProjectActivity", new TableInfo.Column("favoriteProjectActivity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChild.put("favoriteSchoolSubject", new TableInfo.Column("favoriteSchoolSubject", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChild.put("thingsILike", new TableInfo.Column("thingsILike", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected notNull is true, so a file where lastUpdated was declared nullable fails
        // the check even if every stored row has a value.
        _columnsChild.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChild.put("primaryCaregiver", new TableInfo.Column("primaryCaregiver", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChild.put("primaryCaregiverRole", new TableInfo.Column("primaryCaregiverRole", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChild.put("lastWrittenDay", new TableInfo.Column("lastWrittenDay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChild.put("eligibleForBirthdayGift", new TableInfo.Column("eligibleForBirthdayGift", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Child expects no foreign keys and no indices; both sets start empty and stay empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysChild = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChild = new HashSet<TableInfo.Index>(0);
        // Combines the expected columns, foreign keys and indices under the table name that
        // TableInfo.read looks up next.
        final TableInfo _infoChild = new TableInfo("Child", _columnsChild, _foreignKeysChild, _indicesChild);
        // Reads Child's current layout from the open file, so the comparison reflects what
        // migrations actually produced, not what createAllTables would have made.
        final TableInfo _existingChild = TableInfo.read(_db, "Child");
        // Differences such as a changed NOT NULL flag, a changed primary-key position, or a column
        // present on only one side make the two descriptions unequal.
        if (! _infoChild.equals(_existingChild)) {
          // The message names the table and its entity class, then prints both descriptions so the
          // differing column can be read off directly.
          return new RoomOpenHelper.ValidationResult(false, "Child(com.elnebex.compassionappservices.child.Child).\n"
                  + " Expected:\n" + _infoChild + "\n"
                  + " Found:\n" + _existingChild);
        }
        // JoshuaProject expects 22 columns: countryCode as key position 1, lastUpdated NOT NULL,
        // and 20 nullable columns typed INTEGER, TEXT or REAL as in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsJoshuaProject = new HashMap<String, TableInfo.Column>(22);
        _columnsJoshuaProject.put("countryCode", new TableInfo.Column("countryCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJoshuaProject.put("population", new TableInfo.Column("population", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJoshuaProject.put("growthRate", new TableInfo.Column("growthRate", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJoshuaProject.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJoshuaProject.put("primaryReligion", new TableInfo.Column("primaryReligion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJoshuaProject.put("christian", new TableInfo.Column("christian", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJoshuaProject.put("evangelical", new TableInfo.Column("evangelical", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJoshuaProject.put("buddhist", new TableInfo.Column("buddhist", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJoshuaProject.put("doublyProfessing", new TableInfo.Column("doublyProfessing", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJoshuaProject.put("ethnic", new TableInfo.Column("ethnic", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJoshuaProject.put("hindu", new TableInfo.Column("hindu", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJoshuaProject.put("muslim", new TableInfo.Column("muslim", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJoshuaProject.put("non", new TableInfo.Column("non", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJoshuaProject.put("otherSmall", new TableInfo.Column("otherSmall", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJoshuaProject.put("unknown", new TableInfo.Column("unknown", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJoshuaProject.put("anglican", new TableInfo.Column("anglican", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJoshuaProject.put("independent", new TableInfo.Column("independent", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJoshuaProject.put("protestant", new TableInfo.Column("protestant", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJoshuaProject.put("orthodox", new TableInfo.Column("orthodox", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJoshuaProject.put("other", new TableInfo.Column("other", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJoshuaProject.put("romanCatholic", new TableInfo.Column("romanCatholic", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The only NOT NULL column in this table besides the key; a migration that recreates the
        // table must keep it NOT NULL to pass.
        _columnsJoshuaProject.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJoshuaProject = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJoshuaProject = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJoshuaProject = new TableInfo("JoshuaProject", _columnsJoshuaProject, _foreignKeysJoshuaProject, _indicesJoshuaProject);
        final TableInfo _existingJoshuaProject = TableInfo.read(_db, "JoshuaProject");
        if (! _infoJoshuaProject.equals(_existingJoshuaProject)) {
          return new RoomOpenHelper.ValidationResult(false, "JoshuaProject(com.elnebex.compassionappservices.joshuaproject.JoshuaProject).\n"
                  + " Expected:\n" + _infoJoshuaProject + "\n"
                  + " Found:\n" + _existingJoshuaProject);
        }
        // 36 columns are expected. The autoincrement id sits at key position 1 and is NOT NULL,
        // even though SQLite fills it in when an insert leaves it out.
        final HashMap<String, TableInfo.Column> _columnsSupporterCommitment = new HashMap<String, TableInfo.Column>(36);
        _columnsSupporterCommitment.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupporterCommitment.put("supporterInternalId", new TableInfo.Column("supporterInternalId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupporterCommitment.put("benGlobalId", new TableInfo.Column("benGlobalId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupporterCommitment.put("benLocalId", new TableInfo.Column("benLocalId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupporterCommitment.put("benFullName", new TableInfo.Column("benFullName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupporterCommitment.put("birthdate", new TableInfo.Column("birthdate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupporterCommitment.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupporterCommitment.put("commitmentId", new TableInfo.Column("commitmentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupporterCommitment.put("commitmentType", new TableInfo.Column("commitmentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupporterCommitment.put("currentRate", new TableInfo.Column("currentRate", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupporterCommitment.put("endDate", new TableInfo.Column("endDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupporterCommitment.put("frequency", new TableInfo.Column("frequency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupporterCommitment.put("fundCode", new TableInfo.Column("fundCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupporterCommitment.put("fundDescription", new TableInfo.Column("fundDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupporterCommitment.put("inHonorOf", new TableInfo.Column("inHonorOf", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupporterCommitment.put("inMemoryOf", new TableInfo.Column("inMemoryOf", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupporterCommitment.put("interventionId", new TableInfo.Column("interventionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupporterCommitment.put("isCorrespondent", new TableInfo.Column("isCorrespondent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupporterCommitment.put("isRecurring", new TableInfo.Column("isRecurring", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupporterCommitment.put("lastCorrespondenceDate", new TableInfo.Column("lastCorrespondenceDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupporterCommitment.put("modeOfEntry", new TableInfo.Column("modeOfEntry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupporterCommitment.put("paymentAmount", new TableInfo.Column("paymentAmount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupporterCommitment.put("paymentFrequency", new TableInfo.Column("paymentFrequency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupporterCommitment.put("walletId", new TableInfo.Column("walletId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupporterCommitment.put("paymentPullDate", new TableInfo.Column("paymentPullDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupporterCommitment.put("program", new TableInfo.Column("program", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupporterCommitment.put("recordType", new TableInfo.Column("recordType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupporterCommitment.put("salesOrderReceiptor", new TableInfo.Column("salesOrderReceiptor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupporterCommitment.put("sourceCode", new TableInfo.Column("sourceCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupporterCommitment.put("startDate", new TableInfo.Column("startDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupporterCommitment.put("commitmentStatus", new TableInfo.Column("commitmentStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupporterCommitment.put("subProgram", new TableInfo.Column("subProgram", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupporterCommitment.put("supporterFullName", new TableInfo.Column("supporterFullName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupporterCommitment.put("relatedCommitmentID", new TableInfo.Column("relatedCommitmentID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupporterCommitment.put("commitmentSFDCID", new TableInfo.Column("commitmentSFDCID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected name is last_update. Renaming it to lastUpdated in one place but not the
        // other fails the check, since the column would then appear on only one side.
        _columnsSupporterCommitment.put("last_update", new TableInfo.Column("last_update", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSupporterCommitment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSupporterCommitment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSupporterCommitment = new TableInfo("SupporterCommitment", _columnsSupporterCommitment, _foreignKeysSupporterCommitment, _indicesSupporterCommitment);
        final TableInfo _existingSupporterCommitment = TableInfo.read(_db, "SupporterCommitment");
        if (! _infoSupporterCommitment.equals(_existingSupporterCommitment)) {
          return new RoomOpenHelper.ValidationResult(false, "SupporterCommitment(com.elnebex.compassionappservices.supporter.commitments.SupporterCommitment).\n"
                  + " Expected:\n" + _infoSupporterCommitment + "\n"
                  + " Found:\n" + _existingSupporterCommitment);
        }
        // Worked case: a migration that adds a seventh column to Supporter without a matching
        // entry here leaves 6 expected columns against 7 found, so equals fails and this message
        // is returned.
        final HashMap<String, TableInfo.Column> _columnsSupporter = new HashMap<String, TableInfo.Column>(6);
        _columnsSupporter.put("globalId", new TableInfo.Column("globalId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupporter.put("internalId", new TableInfo.Column("internalId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupporter.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupporter.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupporter.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupporter.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSupporter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSupporter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSupporter = new TableInfo("Supporter", _columnsSupporter, _foreignKeysSupporter, _indicesSupporter);
        final TableInfo _existingSupporter = TableInfo.read(_db, "Supporter");
        if (! _infoSupporter.equals(_existingSupporter)) {
          return new RoomOpenHelper.ValidationResult(false, "Supporter(com.elnebex.compassionappservices.supporter.Supporter).\n"
                  + " Expected:\n" + _infoSupporter + "\n"
                  + " Found:\n" + _existingSupporter);
        }
        // Fourteen columns with globalId as the key. description and last_updated are the only
        // other NOT NULL columns expected.
        final HashMap<String, TableInfo.Column> _columnsSupporterInformation = new HashMap<String, TableInfo.Column>(14);
        _columnsSupporterInformation.put("globalId", new TableInfo.Column("globalId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupporterInformation.put("internalId", new TableInfo.Column("internalId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupporterInformation.put("loginName", new TableInfo.Column("loginName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupporterInformation.put("primaryLanguage", new TableInfo.Column("primaryLanguage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupporterInformation.put("preferredName", new TableInfo.Column("preferredName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupporterInformation.put("salutation", new TableInfo.Column("salutation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupporterInformation.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupporterInformation.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupporterInformation.put("suffix", new TableInfo.Column("suffix", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupporterInformation.put("organizationName", new TableInfo.Column("organizationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupporterInformation.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupporterInformation.put("last_updated", new TableInfo.Column("last_updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupporterInformation.put("primaryContactId", new TableInfo.Column("primaryContactId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupporterInformation.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSupporterInformation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSupporterInformation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSupporterInformation = new TableInfo("SupporterInformation", _columnsSupporterInformation, _foreignKeysSupporterInformation, _indicesSupporterInformation);
        final TableInfo _existingSupporterInformation = TableInfo.read(_db, "SupporterInformation");
        if (! _infoSupporterInformation.equals(_existingSupporterInformation)) {
          return new RoomOpenHelper.ValidationResult(false, "SupporterInformation(com.elnebex.compassionappservices.supporter.information.SupporterInformation).\n"
                  + " Expected:\n" + _infoSupporterInformation + "\n"
                  + " Found:\n" + _existingSupporterInformation);
        }
        // The ChurchPartner check expects the autoincrement id at key position 1; every other
        // column except lastUpdated is nullable.
        final HashMap<String, TableInfo.Column> _columnsChurchPartner = new HashMap<String, TableInfo.Column>(8);
        _columnsChurchPartner.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChurchPartner.put("churchPartnerId", new TableInfo.Column("churchPartnerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChurchPartner.put("churchPartnerName", new TableInfo.Column("churchPartnerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChurchPartner.put("fieldOfficeName", new TableInfo.Column("fieldOfficeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChurchPartner.put("fieldOfficeCountry", new TableInfo.Column("fieldOfficeCountry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChurchPartner.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChurchPartner.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChurchPartner.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChurchPartner = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChurchPartner = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChurchPartner = new TableInfo("ChurchPartner", _columnsChurchPartner, _foreignKeysChurchPartner, _indicesChurchPartner);
        final TableInfo _existingChurchPartner = TableInfo.read(_db, "ChurchPartner");
        if (! _infoChurchPartner.equals(_existingChurchPartner)) {
          return new RoomOpenHelper.ValidationResult(false, "ChurchPartner(com.elnebex.compassionappservices.churchPartner.ChurchPartner).\n"
                  + " Expected:\n" + _infoChurchPartner + "\n"
                  + " Found:\n" + _existingChurchPartner);
        }
        // Fifteen columns are expected, keyed on the first; the four prefixed columns are plain
        // nullable TEXT columns of this table.
        final HashMap<String, TableInfo.Column> _columnsCommunication = new HashMap<String, TableInfo.Column>(15);
        _columnsCommunication.put("compassionSBCId", new TableInfo.Column("compassionSBCId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunication.put("pages", new TableInfo.Column("pages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunication.put("objectURL", new TableInfo.Column("objectURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunication.put("translationLanguage", new TableInfo.Column("translationLanguage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunication.put("sbcGlobalStatus", new TableInfo.Column("sbcGlobalStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunication.put("isReadBySupporter", new TableInfo.Column("isReadBySupporter", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunication.put("isFinalLetter", new TableInfo.Column("isFinalLetter", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunication.put("globalPartnerSBCId", new TableInfo.Column("globalPartnerSBCId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunication.put("direction", new TableInfo.Column("direction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunication.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunication.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunication.put("beneficiary_beneficiaryGlobalID", new TableInfo.Column("beneficiary_beneficiaryGlobalID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunication.put("supporter_preferredName", new TableInfo.Column("supporter_preferredName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunication.put("supporter_globalID", new TableInfo.Column("supporter_globalID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunication.put("supporter_internalID", new TableInfo.Column("supporter_internalID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommunication = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommunication = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommunication = new TableInfo("Communication", _columnsCommunication, _foreignKeysCommunication, _indicesCommunication);
        final TableInfo _existingCommunication = TableInfo.read(_db, "Communication");
        if (! _infoCommunication.equals(_existingCommunication)) {
          return new RoomOpenHelper.ValidationResult(false, "Communication(com.elnebex.compassionappservices.communications.Communication).\n"
                  + " Expected:\n" + _infoCommunication + "\n"
                  + " Found:\n" + _existingCommunication);
        }
        // All five Packet columns are expected to be NOT NULL, matching the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsPacket = new HashMap<String, TableInfo.Column>(5);
        _columnsPacket.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPacket.put("globalId", new TableInfo.Column("globalId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPacket.put("holdId", new TableInfo.Column("holdId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPacket.put("localId", new TableInfo.Column("localId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPacket.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPacket = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPacket = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPacket = new TableInfo("Packet", _columnsPacket, _foreignKeysPacket, _indicesPacket);
        final TableInfo _existingPacket = TableInfo.read(_db, "Packet");
        if (! _infoPacket.equals(_existingPacket)) {
          return new RoomOpenHelper.ValidationResult(false, "Packet(com.elnebex.compassionappservices.packet.Packet).\n"
                  + " Expected:\n" + _infoPacket + "\n"
                  + " Found:\n" + _existingPacket);
        }
        // Ten columns. isExitedBeneficiary and lastUpdated are the NOT NULL columns besides the id
        // key.
        final HashMap<String, TableInfo.Column> _columnsBeneficiaryExit = new HashMap<String, TableInfo.Column>(10);
        _columnsBeneficiaryExit.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeneficiaryExit.put("reasonForExit", new TableInfo.Column("reasonForExit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeneficiaryExit.put("globalId", new TableInfo.Column("globalId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeneficiaryExit.put("fullName", new TableInfo.Column("fullName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeneficiaryExit.put("fullBodyImageUrl", new TableInfo.Column("fullBodyImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeneficiaryExit.put("commitmentSalesforceInternalId", new TableInfo.Column("commitmentSalesforceInternalId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeneficiaryExit.put("commitmentId", new TableInfo.Column("commitmentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeneficiaryExit.put("effectiveDate", new TableInfo.Column("effectiveDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeneficiaryExit.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeneficiaryExit.put("isExitedBeneficiary", new TableInfo.Column("isExitedBeneficiary", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBeneficiaryExit = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBeneficiaryExit = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBeneficiaryExit = new TableInfo("BeneficiaryExit", _columnsBeneficiaryExit, _foreignKeysBeneficiaryExit, _indicesBeneficiaryExit);
        final TableInfo _existingBeneficiaryExit = TableInfo.read(_db, "BeneficiaryExit");
        if (! _infoBeneficiaryExit.equals(_existingBeneficiaryExit)) {
          return new RoomOpenHelper.ValidationResult(false, "BeneficiaryExit(com.elnebex.compassionappservices.beneficiaryExit.BeneficiaryExit).\n"
                  + " Expected:\n" + _infoBeneficiaryExit + "\n"
                  + " Found:\n" + _existingBeneficiaryExit);
        }
        // The columns are listed in table order, so templateCode comes first with position 0;
        // packetCode further down carries key position 1.
        final HashMap<String, TableInfo.Column> _columnsT2S = new HashMap<String, TableInfo.Column>(8);
        _columnsT2S.put("templateCode", new TableInfo.Column("templateCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsT2S.put("versionCode", new TableInfo.Column("versionCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsT2S.put("sourceCode", new TableInfo.Column("sourceCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsT2S.put("sponsorRate", new TableInfo.Column("sponsorRate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsT2S.put("programName", new TableInfo.Column("programName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsT2S.put("sponsorPartnerRate", new TableInfo.Column("sponsorPartnerRate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The key position follows the PRIMARY KEY clause, not the column order, which is why the
        // seventh column holds position 1.
        _columnsT2S.put("packetCode", new TableInfo.Column("packetCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsT2S.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysT2S = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesT2S = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoT2S = new TableInfo("T2S", _columnsT2S, _foreignKeysT2S, _indicesT2S);
        final TableInfo _existingT2S = TableInfo.read(_db, "T2S");
        if (! _infoT2S.equals(_existingT2S)) {
          return new RoomOpenHelper.ValidationResult(false, "T2S(com.elnebex.compassionappservices.packet.T2S).\n"
                  + " Expected:\n" + _infoT2S + "\n"
                  + " Found:\n" + _existingT2S);
        }
        // The nine expected Story columns include the two NOT NULL timestamps and two nullable
        // columns.
        final HashMap<String, TableInfo.Column> _columnsStory = new HashMap<String, TableInfo.Column>(9);
        _columnsStory.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStory.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStory.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStory.put("blogLink", new TableInfo.Column("blogLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStory.put("publishedDate", new TableInfo.Column("publishedDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStory.put("thumbnailURL", new TableInfo.Column("thumbnailURL", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStory.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStory.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStory.put("lastDatabaseUpdate", new TableInfo.Column("lastDatabaseUpdate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStory = new TableInfo("Story", _columnsStory, _foreignKeysStory, _indicesStory);
        final TableInfo _existingStory = TableInfo.read(_db, "Story");
        if (! _infoStory.equals(_existingStory)) {
          return new RoomOpenHelper.ValidationResult(false, "Story(com.elnebex.compassionappservices.storyContent.Story).\n"
                  + " Expected:\n" + _infoStory + "\n"
                  + " Found:\n" + _existingStory);
        }
        // Gift's expected columns use the unquoted names desc and order; quoting is needed only in
        // SQL text, not in these map keys.
        final HashMap<String, TableInfo.Column> _columnsGift = new HashMap<String, TableInfo.Column>(8);
        _columnsGift.put("category", new TableInfo.Column("category", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGift.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGift.put("image_name", new TableInfo.Column("image_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGift.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGift.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGift.put("call_to_action", new TableInfo.Column("call_to_action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGift.put("order", new TableInfo.Column("order", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGift.put("last_updated", new TableInfo.Column("last_updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGift = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGift = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGift = new TableInfo("Gift", _columnsGift, _foreignKeysGift, _indicesGift);
        final TableInfo _existingGift = TableInfo.read(_db, "Gift");
        if (! _infoGift.equals(_existingGift)) {
          return new RoomOpenHelper.ValidationResult(false, "Gift(com.elnebex.compassionappservices.gift.Gift).\n"
                  + " Expected:\n" + _infoGift + "\n"
                  + " Found:\n" + _existingGift);
        }
        // Catalog's ten expected columns include updatedAt and lastUpdated, both NOT NULL INTEGER.
        final HashMap<String, TableInfo.Column> _columnsCatalog = new HashMap<String, TableInfo.Column>(10);
        _columnsCatalog.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalog.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalog.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalog.put("priorityUntil", new TableInfo.Column("priorityUntil", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalog.put("itemType", new TableInfo.Column("itemType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalog.put("itemBody", new TableInfo.Column("itemBody", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalog.put("thumbnailURL", new TableInfo.Column("thumbnailURL", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalog.put("videoDuration", new TableInfo.Column("videoDuration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalog.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalog.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCatalog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCatalog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCatalog = new TableInfo("Catalog", _columnsCatalog, _foreignKeysCatalog, _indicesCatalog);
        final TableInfo _existingCatalog = TableInfo.read(_db, "Catalog");
        if (! _infoCatalog.equals(_existingCatalog)) {
          return new RoomOpenHelper.ValidationResult(false, "Catalog(com.elnebex.compassionappservices.contentCatalog.Catalog).\n"
                  + " Expected:\n" + _infoCatalog + "\n"
                  + " Found:\n" + _existingCatalog);
        }
        // RegionContent has a composite key, so two columns carry non-zero key positions.
        final HashMap<String, TableInfo.Column> _columnsRegionContent = new HashMap<String, TableInfo.Column>(5);
        _columnsRegionContent.put("churchPartnerId", new TableInfo.Column("churchPartnerId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionContent.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Position 2 records that name is the second column of PRIMARY KEY(`churchPartnerId`,
        // `name`); reversing the key order in the CREATE statement alone would fail this check.
        _columnsRegionContent.put("name", new TableInfo.Column("name", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionContent.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionContent.put("last_updated", new TableInfo.Column("last_updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRegionContent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRegionContent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRegionContent = new TableInfo("RegionContent", _columnsRegionContent, _foreignKeysRegionContent, _indicesRegionContent);
        final TableInfo _existingRegionContent = TableInfo.read(_db, "RegionContent");
        if (! _infoRegionContent.equals(_existingRegionContent)) {
          return new RoomOpenHelper.ValidationResult(false, "RegionContent(com.elnebex.compassionappservices.region.RegionContent).\n"
                  + " Expected:\n" + _infoRegionContent + "\n"
                  + " Found:\n" + _existingRegionContent);
        }
        // Blog is the last table checked. Its seven expected columns have id as key and title,
        // description and lastUpdated as NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsBlog = new HashMap<String, TableInfo.Column>(7);
        _columnsBlog.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlog.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlog.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlog.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlog.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlog.put("publishedDate", new TableInfo.Column("publishedDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlog.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBlog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBlog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBlog = new TableInfo("Blog", _columnsBlog, _foreignKeysBlog, _indicesBlog);
        final TableInfo _existingBlog = TableInfo.read(_db, "Blog");
        if (! _infoBlog.equals(_existingBlog)) {
          return new RoomOpenHelper.ValidationResult(false, "Blog(com.elnebex.compassionappservices.blogContent.Blog).\n"
                  + " Expected:\n" + _infoBlog + "\n"
                  + " Found:\n" + _existingBlog);
        }
        // Reached only when all fifteen tables match their expected layout.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "211af660c295b9cfdf99f7794224a3b0", "30eb028193292faf816b81fc02f68118");
    // context and name come from the caller's configuration. The RoomOpenHelper is set as the
    // callback, so SQLite lifecycle events reach the delegate above. A null name opens an
    // in-memory database instead of a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    // Delegates to whatever factory the configuration carries, so the SQLite implementation can be
    // swapped without touching this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Registers the tables that observers can watch. A name left out of the list below cannot be
  // observed, and writes to it would not reach any observer.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty because none of these tables is a full-text-search table with shadow tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because the schema defines no views.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The same fifteen names, in the same order, as the create, drop and clear lists.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Child","JoshuaProject","SupporterCommitment","Supporter","SupporterInformation","ChurchPartner","Communication","Packet","BeneficiaryExit","T2S","Story","Gift","Catalog","RegionContent","Blog");
  }

  // Deletes every row from all fifteen tables in one transaction, keeping the tables themselves,
  // then compacts the file.
  @Override
  public void clearAllTables() {
    // Rejects a call made on the main thread, since the deletes, the checkpoint and VACUUM all
    // block on disk work.
    super.assertNotMainThread();
    // Takes the writable connection up front, because the checkpoint and VACUUM in the finally
    // block run on it after the transaction has ended.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Goes through the database object rather than _db so that the invalidation tracker learns
      // of the changes when the transaction ends.
      super.beginTransaction();
      // DELETE does not reset the AUTOINCREMENT counters. For example, if ChurchPartner held ids
      // up to 10, the next insert after clearing still gets 11.
      _db.execSQL("DELETE FROM `Child`");
      _db.execSQL("DELETE FROM `JoshuaProject`");
      _db.execSQL("DELETE FROM `SupporterCommitment`");
      _db.execSQL("DELETE FROM `Supporter`");
      _db.execSQL("DELETE FROM `SupporterInformation`");
      _db.execSQL("DELETE FROM `ChurchPartner`");
      _db.execSQL("DELETE FROM `Communication`");
      _db.execSQL("DELETE FROM `Packet`");
      _db.execSQL("DELETE FROM `BeneficiaryExit`");
      _db.execSQL("DELETE FROM `T2S`");
      _db.execSQL("DELETE FROM `Story`");
      _db.execSQL("DELETE FROM `Gift`");
      _db.execSQL("DELETE FROM `Catalog`");
      _db.execSQL("DELETE FROM `RegionContent`");
      _db.execSQL("DELETE FROM `Blog`");
      // Without this mark, endTransaction rolls back, and a failure in any of the fifteen deletes
      // leaves every table as it was.
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete throws, so the transaction is always closed before the exception
      // propagates.
      super.endTransaction();
      // A full WAL checkpoint writes the logged pages back into the main file. The returned cursor
      // is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller wrapped this method in its own outer
      // transaction, inTransaction stays true and the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation needs, so the base class
  // can match them against the converters supplied in the configuration.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // The map has fifteen entries, one per DAO; a DAO added to this database without an entry here
    // would not have its converter needs checked.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ChildDao.class, ChildDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(JoshuaProjectDao.class, JoshuaProjectDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CommunicationDao.class, CommunicationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SupporterCommitmentDao.class, SupporterCommitmentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SupporterDao.class, SupporterDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SupporterInformationDao.class, SupporterInformationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChurchPartnerDao.class, ChurchPartnerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PacketDao.class, PacketDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BeneficiaryExitDao.class, BeneficiaryExitDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(T2SDao.class, T2SDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StoryDao.class, StoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GiftDao.class, GiftDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CatalogDao.class, CatalogDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RegionContentDao.class, RegionContentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BlogDao.class, BlogDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration needs a spec class, so an empty set is returned.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // A new set is built on each call, so a caller that changes it does not affect later calls.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No auto-migrations exist, so upgrades rely on the migrations and fallback set in the
  // configuration.
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // With no arguments, this gives an empty fixed-size list; adding to it throws
    // UnsupportedOperationException.
    return Arrays.asList();
  }

  // Lazily builds the DAO with double-checked locking. If threads A and B both see null, A takes
  // the lock and builds the instance while B waits; B then re-checks inside the lock, finds A's
  // instance and returns it, so only one object is ever built.
  @Override
  public BeneficiaryExitDao beneficiaryExitDao() {
    // Fast path: once the field is set, callers return without taking any lock.
    if (_beneficiaryExitDao != null) {
      return _beneficiaryExitDao;
    } else {
      // The lock is this database object, which all fifteen getters share, so first calls to
      // different DAOs briefly wait on one another.
      synchronized(this) {
        // The second check is what stops a thread that waited for the lock from replacing the
        // instance another thread just built.
        if(_beneficiaryExitDao == null) {
          _beneficiaryExitDao = new BeneficiaryExitDao_Impl(this);
        }
        return _beneficiaryExitDao;
      }
    }
  }

  // Same lock-guarded, build-once pattern, passing this database to ChildDao_Impl so that its
  // queries run through the connection and tracker set up in onOpen.
  @Override
  public ChildDao childDao() {
    if (_childDao != null) {
      return _childDao;
    } else {
      synchronized(this) {
        if(_childDao == null) {
          _childDao = new ChildDao_Impl(this);
        }
        return _childDao;
      }
    }
  }

  // Builds ChurchPartnerDao_Impl at most once. Later calls skip the lock because the volatile
  // field is already non-null.
  @Override
  public ChurchPartnerDao churchPartnerDao() {
    if (_churchPartnerDao != null) {
      return _churchPartnerDao;
    } else {
      synchronized(this) {
        if(_churchPartnerDao == null) {
          _churchPartnerDao = new ChurchPartnerDao_Impl(this);
        }
        return _churchPartnerDao;
      }
    }
  }

  // Returns the single CommunicationDao instance, creating it under the shared lock on the first
  // call only.
  @Override
  public CommunicationDao communicationDao() {
    if (_communicationDao != null) {
      return _communicationDao;
    } else {
      synchronized(this) {
        if(_communicationDao == null) {
          _communicationDao = new CommunicationDao_Impl(this);
        }
        return _communicationDao;
      }
    }
  }

  // Creates JoshuaProjectDao_Impl only on first request; until then the field is null and no
  // instance exists.
  @Override
  public JoshuaProjectDao joshuaProjectDao() {
    if (_joshuaProjectDao != null) {
      return _joshuaProjectDao;
    } else {
      synchronized(this) {
        if(_joshuaProjectDao == null) {
          _joshuaProjectDao = new JoshuaProjectDao_Impl(this);
        }
        return _joshuaProjectDao;
      }
    }
  }

  // Same double-checked build for PacketDao. Returning from inside the synchronized block hands
  // back the value the thread saw while holding the lock.
  @Override
  public PacketDao packetDao() {
    if (_packetDao != null) {
      return _packetDao;
    } else {
      synchronized(this) {
        if(_packetDao == null) {
          _packetDao = new PacketDao_Impl(this);
        }
        return _packetDao;
      }
    }
  }

  // Builds StoryDao_Impl once and returns it to every later caller on any thread.
  @Override
  public StoryDao storyDao() {
    if (_storyDao != null) {
      return _storyDao;
    } else {
      synchronized(this) {
        if(_storyDao == null) {
          _storyDao = new StoryDao_Impl(this);
        }
        return _storyDao;
      }
    }
  }

  // Gives out the single SupporterCommitmentDao; the re-check under the lock prevents a duplicate
  // when two threads make the first call together.
  @Override
  public SupporterCommitmentDao supporterCommitmentDao() {
    if (_supporterCommitmentDao != null) {
      return _supporterCommitmentDao;
    } else {
      synchronized(this) {
        if(_supporterCommitmentDao == null) {
          _supporterCommitmentDao = new SupporterCommitmentDao_Impl(this);
        }
        return _supporterCommitmentDao;
      }
    }
  }

  // Returns the shared SupporterDao, building it with this database on the first call.
  @Override
  public SupporterDao supporterDao() {
    if (_supporterDao != null) {
      return _supporterDao;
    } else {
      synchronized(this) {
        if(_supporterDao == null) {
          _supporterDao = new SupporterDao_Impl(this);
        }
        return _supporterDao;
      }
    }
  }

  // Same pattern for SupporterInformationDao; after the first call, readers touch only the
  // volatile field.
  @Override
  public SupporterInformationDao supporterInformationDao() {
    if (_supporterInformationDao != null) {
      return _supporterInformationDao;
    } else {
      synchronized(this) {
        if(_supporterInformationDao == null) {
          _supporterInformationDao = new SupporterInformationDao_Impl(this);
        }
        return _supporterInformationDao;
      }
    }
  }

  // Builds the T2S DAO once. Note that the getter is named t2sDao while its field is _t2SDao.
  @Override
  public T2SDao t2sDao() {
    if (_t2SDao != null) {
      return _t2SDao;
    } else {
      synchronized(this) {
        if(_t2SDao == null) {
          _t2SDao = new T2SDao_Impl(this);
        }
        return _t2SDao;
      }
    }
  }

  // Returns the single GiftDao, created under the lock on this object the first time any thread
  // asks.
  @Override
  public GiftDao giftDao() {
    if (_giftDao != null) {
      return _giftDao;
    } else {
      synchronized(this) {
        if(_giftDao == null) {
          _giftDao = new GiftDao_Impl(this);
        }
        return _giftDao;
      }
    }
  }

  // Builds CatalogDao_Impl at most once and reuses it for the life of this database object.
  @Override
  public CatalogDao catalogDao() {
    if (_catalogDao != null) {
      return _catalogDao;
    } else {
      synchronized(this) {
        if(_catalogDao == null) {
          _catalogDao = new CatalogDao_Impl(this);
        }
        return _catalogDao;
      }
    }
  }

  // Lazily creates RegionContentDao_Impl with the same double-checked locking as the other
  // getters.
  @Override
  public RegionContentDao regionContentDao() {
    if (_regionContentDao != null) {
      return _regionContentDao;
    } else {
      synchronized(this) {
        if(_regionContentDao == null) {
          _regionContentDao = new RegionContentDao_Impl(this);
        }
        return _regionContentDao;
      }
    }
  }

  // The last DAO getter. It builds BlogDao_Impl once under the shared lock, and later calls return
  // it without locking.
  @Override
  public BlogDao blogDao() {
    if (_blogDao != null) {
      return _blogDao;
    } else {
      synchronized(this) {
        if(_blogDao == null) {
          _blogDao = new BlogDao_Impl(this);
        }
        return _blogDao;
      }
    }
  }
}
