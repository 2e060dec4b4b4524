/*
 * Stores and loads Child rows in the SQLite table Child through Room's RoomDatabase. The
 * constructor builds three entity adapters and one shared statement that the write methods reuse:
 * insert-or-replace of all 29 columns, delete by globalID, update of all columns matched by
 * globalID, and an unconditional delete. Each write runs inside its own transaction, which commits
 * only if the statement finishes without throwing. Reads bind their argument, find column
 * positions by name and copy each row back into a Child. On the way back they undo the write-side
 * conversions: Date and List<String> values pass through one shared Converters instance, and
 * Boolean values are stored as 1, 0 or NULL.
 */
package com.elnebex.compassionappservices.child;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elnebex.compassionappservices.helpers.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Binds the 29 Child fields to SQL parameters by position and reads them back by column name. The
 * column lists in the SQL strings, the bind positions and the cursor lookups must therefore change
 * together. Adding a field means a new column name, a new parameter slot in both insert and update
 * (which shifts the update's WHERE slot), and a new read block in both getAll and getWith.
 */
@SuppressWarnings("unchecked")
public final class ChildDao_Impl extends ChildDao {
  /**
   * Database that every adapter and query runs against; its beginTransaction,
   * setTransactionSuccessful and endTransaction calls bracket each write method below.
   */
  private final RoomDatabase __db;

  /**
   * Reused by every insert call; it holds the INSERT OR REPLACE text and binds one Child per
   * execution.
   */
  private final EntityInsertionAdapter<Child> __insertionAdapterOfChild;

  /**
   * One converter instance shared by all write and read paths, so a Date or list column is always
   * written and read with the same pair of methods: dateToLong with longToDate, and fromList with
   * fromString.
   */
  private final Converters __converters = new Converters();

  /**
   * Binds only globalID, so a delete removes whichever row has that globalID, whatever the other
   * fields on the passed Child hold.
   */
  private final EntityDeletionOrUpdateAdapter<Child> __deletionAdapterOfChild;

  /**
   * Binds 30 parameters: the 29 column values in insert order, then globalID again for the WHERE
   * clause.
   */
  private final EntityDeletionOrUpdateAdapter<Child> __updateAdapterOfChild;

  /**
   * Holds the parameterless DELETE FROM Child; the acquire and release calls in deleteAll let
   * repeated calls reuse one compiled statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only wires the adapters and the shared statement to the database. No SQL runs here; each
   * createQuery text is used when its adapter first needs a statement.
   */
  public ChildDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Supplies the insert SQL and the per-entity binding; the Room base class compiles, executes
    // and reuses the statement across the entities of a call.
    this.__insertionAdapterOfChild = new EntityInsertionAdapter<Child>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that if a new row conflicts with an existing row on a unique or primary
        // key, SQLite deletes the old row and writes the new one. Inserting a Child whose key
        // already exists therefore overwrites every column instead of failing. The 29 placeholders
        // match the listed columns one-to-one, in order.
        return "INSERT OR REPLACE INTO `Child` (`globalID`,`localID`,`academicPerformanceName`,`beneficiaryStatus`,`birthDate`,`firstName`,`fullBodyImageUrl`,`fullName`,`gender`,`isInHivAffectedArea`,`isOrphan`,`isSpecialNeeds`,`preferredName`,`christianActivityName`,`chronicIllnessName`,`countryName`,`gradeLevelLocalName`,`gradeLevelUsName`,`householdDutyName`,`churchPartnerId`,`physicalDisabilityName`,`favoriteProjectActivity`,`favoriteSchoolSubject`,`thingsILike`,`lastUpdated`,`primaryCaregiver`,`primaryCaregiverRole`,`lastWrittenDay`,`eligibleForBirthdayGift`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Child value) {
        // globalID is the value the delete and update statements match on; a null here is still
        // written, as NULL.
        if (value.getGlobalID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGlobalID());
        }
        if (value.getLocalID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocalID());
        }
        if (value.getAcademicPerformanceName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAcademicPerformanceName());
        }
        if (value.getBeneficiaryStatus() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBeneficiaryStatus());
        }
        // The Date goes through dateToLong and the resulting Long is stored; a null result becomes
        // SQL NULL. getAll and getWith pass the stored number back through longToDate.
        final Long _tmp;
        _tmp = __converters.dateToLong(value.getBirthDate());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        // Plain String columns such as this one pass through unchanged, with null mapped to SQL
        // NULL.
        if (value.getFirstName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFirstName());
        }
        if (value.getFullBodyImageUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFullBodyImageUrl());
        }
        if (value.getFullName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFullName());
        }
        if (value.getGender() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getGender());
        }
        // The nullable Boolean becomes an integer: true is 1, false is 0, and null stays NULL, so
        // all three states survive a round trip. The read side treats any nonzero value as true.
        final Integer _tmp_1;
        if (value.isInHivAffectedArea() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isInHivAffectedArea() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.isOrphan() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isOrphan() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.isSpecialNeeds() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.isSpecialNeeds() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_3);
        }
        if (value.getPreferredName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPreferredName());
        }
        // List fields are collapsed into one TEXT value by fromList, and the read side rebuilds
        // the list with fromString. The two converter methods must stay inverse for a list to come
        // back as it was stored.
        final String _tmp_4;
        _tmp_4 = __converters.fromList(value.getChristianActivityName());
        if (_tmp_4 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __converters.fromList(value.getChronicIllnessName());
        if (_tmp_5 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_5);
        }
        if (value.getCountryName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCountryName());
        }
        if (value.getGradeLevelLocalName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getGradeLevelLocalName());
        }
        if (value.getGradeLevelUsName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getGradeLevelUsName());
        }
        final String _tmp_6;
        _tmp_6 = __converters.fromList(value.getHouseholdDutyName());
        if (_tmp_6 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_6);
        }
        if (value.getChurchPartnerId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getChurchPartnerId());
        }
        final String _tmp_7;
        _tmp_7 = __converters.fromList(value.getPhysicalDisabilityName());
        if (_tmp_7 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = __converters.fromList(value.getFavoriteProjectActivity());
        if (_tmp_8 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_8);
        }
        final String _tmp_9;
        _tmp_9 = __converters.fromList(value.getFavoriteSchoolSubject());
        if (_tmp_9 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_9);
        }
        final String _tmp_10;
        _tmp_10 = __converters.fromList(value.getThingsILike());
        if (_tmp_10 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_10);
        }
        // Second Date column, slot 25, handled the same way as birthDate in slot 5.
        final Long _tmp_11;
        _tmp_11 = __converters.dateToLong(value.getLastUpdated());
        if (_tmp_11 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, _tmp_11);
        }
        if (value.getPrimaryCaregiver() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getPrimaryCaregiver());
        }
        if (value.getPrimaryCaregiverRole() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getPrimaryCaregiverRole());
        }
        // Unlike the other columns, lastWrittenDay has no null branch: the getter's value is
        // written directly as a number. The read methods load it with getInt into an int.
        stmt.bindLong(28, value.getLastWrittenDay());
        final Integer _tmp_12;
        if (value.getEligibleForBirthdayGift() == null) {
          _tmp_12 = null;
        } else {
          _tmp_12 = value.getEligibleForBirthdayGift() ? 1 : 0;
        }
        if (_tmp_12 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, _tmp_12);
        }
      }
    };
    // Delete adapter: handle() binds the given Child into this statement and runs one DELETE.
    this.__deletionAdapterOfChild = new EntityDeletionOrUpdateAdapter<Child>(__db) {
      @Override
      public String createQuery() {
        // Matches on globalID only. For a Child with a null globalID, NULL is bound, and because
        // '= NULL' is never true in SQL, no row is removed.
        return "DELETE FROM `Child` WHERE `globalID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Child value) {
        if (value.getGlobalID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGlobalID());
        }
      }
    };
    // Update adapter; handle() binds all fields plus the key and runs one UPDATE for the given
    // Child.
    this.__updateAdapterOfChild = new EntityDeletionOrUpdateAdapter<Child>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR REPLACE rewrites all 29 columns of the row whose globalID equals the 30th
        // parameter. If the new values clash with another row's unique key, SQLite deletes that
        // other row instead of failing. A Child whose globalID is not stored matches no row, so
        // nothing is written and nothing is inserted.
        return "UPDATE OR REPLACE `Child` SET `globalID` = ?,`localID` = ?,`academicPerformanceName` = ?,`beneficiaryStatus` = ?,`birthDate` = ?,`firstName` = ?,`fullBodyImageUrl` = ?,`fullName` = ?,`gender` = ?,`isInHivAffectedArea` = ?,`isOrphan` = ?,`isSpecialNeeds` = ?,`preferredName` = ?,`christianActivityName` = ?,`chronicIllnessName` = ?,`countryName` = ?,`gradeLevelLocalName` = ?,`gradeLevelUsName` = ?,`householdDutyName` = ?,`churchPartnerId` = ?,`physicalDisabilityName` = ?,`favoriteProjectActivity` = ?,`favoriteSchoolSubject` = ?,`thingsILike` = ?,`lastUpdated` = ?,`primaryCaregiver` = ?,`primaryCaregiverRole` = ?,`lastWrittenDay` = ?,`eligibleForBirthdayGift` = ? WHERE `globalID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Child value) {
        if (value.getGlobalID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGlobalID());
        }
        if (value.getLocalID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocalID());
        }
        if (value.getAcademicPerformanceName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAcademicPerformanceName());
        }
        if (value.getBeneficiaryStatus() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBeneficiaryStatus());
        }
        // Same Date conversion as in insert, so a row written by update reads back the same as one
        // written by insert.
        final Long _tmp;
        _tmp = __converters.dateToLong(value.getBirthDate());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFirstName());
        }
        if (value.getFullBodyImageUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFullBodyImageUrl());
        }
        if (value.getFullName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFullName());
        }
        if (value.getGender() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getGender());
        }
        final Integer _tmp_1;
        if (value.isInHivAffectedArea() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isInHivAffectedArea() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.isOrphan() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isOrphan() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.isSpecialNeeds() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.isSpecialNeeds() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_3);
        }
        if (value.getPreferredName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPreferredName());
        }
        final String _tmp_4;
        _tmp_4 = __converters.fromList(value.getChristianActivityName());
        if (_tmp_4 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __converters.fromList(value.getChronicIllnessName());
        if (_tmp_5 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_5);
        }
        if (value.getCountryName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCountryName());
        }
        if (value.getGradeLevelLocalName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getGradeLevelLocalName());
        }
        if (value.getGradeLevelUsName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getGradeLevelUsName());
        }
        final String _tmp_6;
        _tmp_6 = __converters.fromList(value.getHouseholdDutyName());
        if (_tmp_6 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_6);
        }
        if (value.getChurchPartnerId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getChurchPartnerId());
        }
        final String _tmp_7;
        _tmp_7 = __converters.fromList(value.getPhysicalDisabilityName());
        if (_tmp_7 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = __converters.fromList(value.getFavoriteProjectActivity());
        if (_tmp_8 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_8);
        }
        final String _tmp_9;
        _tmp_9 = __converters.fromList(value.getFavoriteSchoolSubject());
        if (_tmp_9 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_9);
        }
        final String _tmp_10;
        _tmp_10 = __converters.fromList(value.getThingsILike());
        if (_tmp_10 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_10);
        }
        final Long _tmp_11;
        _tmp_11 = __converters.dateToLong(value.getLastUpdated());
        if (_tmp_11 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, _tmp_11);
        }
        if (value.getPrimaryCaregiver() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getPrimaryCaregiver());
        }
        if (value.getPrimaryCaregiverRole() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getPrimaryCaregiverRole());
        }
        // Slot 28 is again written with no null check, as in insert.
        stmt.bindLong(28, value.getLastWrittenDay());
        final Integer _tmp_12;
        if (value.getEligibleForBirthdayGift() == null) {
          _tmp_12 = null;
        } else {
          _tmp_12 = value.getEligibleForBirthdayGift() ? 1 : 0;
        }
        if (_tmp_12 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, _tmp_12);
        }
        // The WHERE key comes from the same getter as slot 1, so update writes back the globalID
        // it matched on. Changing a stored globalID takes a delete followed by an insert.
        if (value.getGlobalID() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getGlobalID());
        }
      }
    };
    // Shared statement with no parameters, so nothing needs binding before it runs.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Child";
        return _query;
      }
    };
  }

  /**
   * Reports no converter classes that must be supplied from outside; this DAO creates its own
   * Converters instance in its field initializer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Inserts all given children in one transaction and returns the row ids the adapter reports, one
   * per entity, in argument order. If any insert throws, setTransactionSuccessful is skipped and
   * endTransaction rolls the whole batch back before the exception propagates. So either every row
   * is written or none is.
   */
  @Override
  public List<Long> insert(final Child... childs) {
    // Fails at once if called from inside a suspending transaction on this database, which this
    // blocking method cannot join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each Child is bound and executed in turn on the one shared insert statement; a key
      // conflict replaces the old row instead of throwing.
      List<Long> _result = __insertionAdapterOfChild.insertAndReturnIdsList(childs);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both success and failure; without the earlier setTransactionSuccessful it rolls
      // back.
      __db.endTransaction();
    }
  }

  /**
   * Removes the row with the child's globalID in its own transaction. A globalID that is not
   * stored is not an error: the DELETE simply affects zero rows and the caller is not told.
   */
  @Override
  public void delete(final Child child) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfChild.handle(child);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the stored row that has the same globalID with every field of child, nulls included.
   * A Child that was only partly filled in and then saved here clears the columns it lacks.
   */
  @Override
  public void update(final Child child) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfChild.handle(child);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the Child table in one transaction and returns nothing, so the caller cannot learn how
   * many rows were removed.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction opens and handed back in the finally
    // after it closes, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The affected-row count that executeUpdateDelete returns is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Loads every row of the table. There is no ORDER BY, so row order is whatever SQLite returns.
   * An empty table gives an empty list, not null.
   */
  @Override
  public List<Child> getAll() {
    final String _sql = "SELECT * FROM Child";
    // Borrows a pooled query object sized for zero arguments; the finally below returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed, and false tells DBUtil not to copy the cursor into memory
    // first. The cursor stays open until the finally closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. If a column is missing from
      // the result, this throws here, before any Child is built.
      final int _cursorIndexOfGlobalID = CursorUtil.getColumnIndexOrThrow(_cursor, "globalID");
      final int _cursorIndexOfLocalID = CursorUtil.getColumnIndexOrThrow(_cursor, "localID");
      final int _cursorIndexOfAcademicPerformanceName = CursorUtil.getColumnIndexOrThrow(_cursor, "academicPerformanceName");
      final int _cursorIndexOfBeneficiaryStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "beneficiaryStatus");
      final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDate");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfFullBodyImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fullBodyImageUrl");
      final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfIsInHivAffectedArea = CursorUtil.getColumnIndexOrThrow(_cursor, "isInHivAffectedArea");
      final int _cursorIndexOfIsOrphan = CursorUtil.getColumnIndexOrThrow(_cursor, "isOrphan");
      final int _cursorIndexOfIsSpecialNeeds = CursorUtil.getColumnIndexOrThrow(_cursor, "isSpecialNeeds");
      final int _cursorIndexOfPreferredName = CursorUtil.getColumnIndexOrThrow(_cursor, "preferredName");
      final int _cursorIndexOfChristianActivityName = CursorUtil.getColumnIndexOrThrow(_cursor, "christianActivityName");
      final int _cursorIndexOfChronicIllnessName = CursorUtil.getColumnIndexOrThrow(_cursor, "chronicIllnessName");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
      final int _cursorIndexOfGradeLevelLocalName = CursorUtil.getColumnIndexOrThrow(_cursor, "gradeLevelLocalName");
      final int _cursorIndexOfGradeLevelUsName = CursorUtil.getColumnIndexOrThrow(_cursor, "gradeLevelUsName");
      final int _cursorIndexOfHouseholdDutyName = CursorUtil.getColumnIndexOrThrow(_cursor, "householdDutyName");
      final int _cursorIndexOfChurchPartnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "churchPartnerId");
      final int _cursorIndexOfPhysicalDisabilityName = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalDisabilityName");
      final int _cursorIndexOfFavoriteProjectActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteProjectActivity");
      final int _cursorIndexOfFavoriteSchoolSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteSchoolSubject");
      final int _cursorIndexOfThingsILike = CursorUtil.getColumnIndexOrThrow(_cursor, "thingsILike");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfPrimaryCaregiver = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryCaregiver");
      final int _cursorIndexOfPrimaryCaregiverRole = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryCaregiverRole");
      final int _cursorIndexOfLastWrittenDay = CursorUtil.getColumnIndexOrThrow(_cursor, "lastWrittenDay");
      final int _cursorIndexOfEligibleForBirthdayGift = CursorUtil.getColumnIndexOrThrow(_cursor, "eligibleForBirthdayGift");
      // Sized to the row count up front so adding items does not grow the list repeatedly.
      final List<Child> _result = new ArrayList<Child>(_cursor.getCount());
      // Each pass builds a new Child from one row and sets every field through its setter,
      // reversing the insert binding column by column.
      while(_cursor.moveToNext()) {
        final Child _item;
        _item = new Child();
        final String _tmpGlobalID;
        if (_cursor.isNull(_cursorIndexOfGlobalID)) {
          _tmpGlobalID = null;
        } else {
          _tmpGlobalID = _cursor.getString(_cursorIndexOfGlobalID);
        }
        _item.setGlobalID(_tmpGlobalID);
        final String _tmpLocalID;
        if (_cursor.isNull(_cursorIndexOfLocalID)) {
          _tmpLocalID = null;
        } else {
          _tmpLocalID = _cursor.getString(_cursorIndexOfLocalID);
        }
        _item.setLocalID(_tmpLocalID);
        final String _tmpAcademicPerformanceName;
        if (_cursor.isNull(_cursorIndexOfAcademicPerformanceName)) {
          _tmpAcademicPerformanceName = null;
        } else {
          _tmpAcademicPerformanceName = _cursor.getString(_cursorIndexOfAcademicPerformanceName);
        }
        _item.setAcademicPerformanceName(_tmpAcademicPerformanceName);
        final String _tmpBeneficiaryStatus;
        if (_cursor.isNull(_cursorIndexOfBeneficiaryStatus)) {
          _tmpBeneficiaryStatus = null;
        } else {
          _tmpBeneficiaryStatus = _cursor.getString(_cursorIndexOfBeneficiaryStatus);
        }
        _item.setBeneficiaryStatus(_tmpBeneficiaryStatus);
        final Long _tmp;
        // getLong has no null result, so checking isNull first is what lets a NULL column reach
        // longToDate as null rather than as a number.
        if (_cursor.isNull(_cursorIndexOfBirthDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfBirthDate);
        }
        final Date _tmpBirthDate;
        _tmpBirthDate = __converters.longToDate(_tmp);
        _item.setBirthDate(_tmpBirthDate);
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        _item.setFirstName(_tmpFirstName);
        final String _tmpFullBodyImageUrl;
        if (_cursor.isNull(_cursorIndexOfFullBodyImageUrl)) {
          _tmpFullBodyImageUrl = null;
        } else {
          _tmpFullBodyImageUrl = _cursor.getString(_cursorIndexOfFullBodyImageUrl);
        }
        _item.setFullBodyImageUrl(_tmpFullBodyImageUrl);
        final String _tmpFullName;
        if (_cursor.isNull(_cursorIndexOfFullName)) {
          _tmpFullName = null;
        } else {
          _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
        }
        _item.setFullName(_tmpFullName);
        final String _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getString(_cursorIndexOfGender);
        }
        _item.setGender(_tmpGender);
        final Boolean _tmpIsInHivAffectedArea;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsInHivAffectedArea)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsInHivAffectedArea);
        }
        // Undoes the 1/0 encoding: NULL gives null, 0 gives false, and any other integer, such as
        // 1 or 5, gives true.
        _tmpIsInHivAffectedArea = _tmp_1 == null ? null : _tmp_1 != 0;
        _item.setInHivAffectedArea(_tmpIsInHivAffectedArea);
        final Boolean _tmpIsOrphan;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsOrphan)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsOrphan);
        }
        _tmpIsOrphan = _tmp_2 == null ? null : _tmp_2 != 0;
        _item.setOrphan(_tmpIsOrphan);
        final Boolean _tmpIsSpecialNeeds;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsSpecialNeeds)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsSpecialNeeds);
        }
        _tmpIsSpecialNeeds = _tmp_3 == null ? null : _tmp_3 != 0;
        _item.setSpecialNeeds(_tmpIsSpecialNeeds);
        final String _tmpPreferredName;
        if (_cursor.isNull(_cursorIndexOfPreferredName)) {
          _tmpPreferredName = null;
        } else {
          _tmpPreferredName = _cursor.getString(_cursorIndexOfPreferredName);
        }
        _item.setPreferredName(_tmpPreferredName);
        final List<String> _tmpChristianActivityName;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfChristianActivityName)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfChristianActivityName);
        }
        // The stored TEXT, or null for a NULL column, is rebuilt into a list by fromString; what a
        // null becomes is decided inside that converter.
        _tmpChristianActivityName = __converters.fromString(_tmp_4);
        _item.setChristianActivityName(_tmpChristianActivityName);
        final List<String> _tmpChronicIllnessName;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfChronicIllnessName)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfChronicIllnessName);
        }
        _tmpChronicIllnessName = __converters.fromString(_tmp_5);
        _item.setChronicIllnessName(_tmpChronicIllnessName);
        final String _tmpCountryName;
        if (_cursor.isNull(_cursorIndexOfCountryName)) {
          _tmpCountryName = null;
        } else {
          _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
        }
        _item.setCountryName(_tmpCountryName);
        final String _tmpGradeLevelLocalName;
        if (_cursor.isNull(_cursorIndexOfGradeLevelLocalName)) {
          _tmpGradeLevelLocalName = null;
        } else {
          _tmpGradeLevelLocalName = _cursor.getString(_cursorIndexOfGradeLevelLocalName);
        }
        _item.setGradeLevelLocalName(_tmpGradeLevelLocalName);
        final String _tmpGradeLevelUsName;
        if (_cursor.isNull(_cursorIndexOfGradeLevelUsName)) {
          _tmpGradeLevelUsName = null;
        } else {
          _tmpGradeLevelUsName = _cursor.getString(_cursorIndexOfGradeLevelUsName);
        }
        _item.setGradeLevelUsName(_tmpGradeLevelUsName);
        final List<String> _tmpHouseholdDutyName;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfHouseholdDutyName)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfHouseholdDutyName);
        }
        _tmpHouseholdDutyName = __converters.fromString(_tmp_6);
        _item.setHouseholdDutyName(_tmpHouseholdDutyName);
        final String _tmpChurchPartnerId;
        if (_cursor.isNull(_cursorIndexOfChurchPartnerId)) {
          _tmpChurchPartnerId = null;
        } else {
          _tmpChurchPartnerId = _cursor.getString(_cursorIndexOfChurchPartnerId);
        }
        _item.setChurchPartnerId(_tmpChurchPartnerId);
        final List<String> _tmpPhysicalDisabilityName;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfPhysicalDisabilityName)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfPhysicalDisabilityName);
        }
        _tmpPhysicalDisabilityName = __converters.fromString(_tmp_7);
        _item.setPhysicalDisabilityName(_tmpPhysicalDisabilityName);
        final List<String> _tmpFavoriteProjectActivity;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfFavoriteProjectActivity)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfFavoriteProjectActivity);
        }
        _tmpFavoriteProjectActivity = __converters.fromString(_tmp_8);
        _item.setFavoriteProjectActivity(_tmpFavoriteProjectActivity);
        final List<String> _tmpFavoriteSchoolSubject;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfFavoriteSchoolSubject)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfFavoriteSchoolSubject);
        }
        _tmpFavoriteSchoolSubject = __converters.fromString(_tmp_9);
        _item.setFavoriteSchoolSubject(_tmpFavoriteSchoolSubject);
        final List<String> _tmpThingsILike;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfThingsILike)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfThingsILike);
        }
        _tmpThingsILike = __converters.fromString(_tmp_10);
        _item.setThingsILike(_tmpThingsILike);
        final Long _tmp_11;
        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getLong(_cursorIndexOfLastUpdated);
        }
        final Date _tmpLastUpdated;
        // Second Date column, read the same way as birthDate: NULL check first, then longToDate.
        _tmpLastUpdated = __converters.longToDate(_tmp_11);
        _item.setLastUpdated(_tmpLastUpdated);
        final String _tmpPrimaryCaregiver;
        if (_cursor.isNull(_cursorIndexOfPrimaryCaregiver)) {
          _tmpPrimaryCaregiver = null;
        } else {
          _tmpPrimaryCaregiver = _cursor.getString(_cursorIndexOfPrimaryCaregiver);
        }
        _item.setPrimaryCaregiver(_tmpPrimaryCaregiver);
        final String _tmpPrimaryCaregiverRole;
        if (_cursor.isNull(_cursorIndexOfPrimaryCaregiverRole)) {
          _tmpPrimaryCaregiverRole = null;
        } else {
          _tmpPrimaryCaregiverRole = _cursor.getString(_cursorIndexOfPrimaryCaregiverRole);
        }
        _item.setPrimaryCaregiverRole(_tmpPrimaryCaregiverRole);
        final int _tmpLastWrittenDay;
        // Read straight into an int with no isNull check, matching the write side, which always
        // binds a number for this column.
        _tmpLastWrittenDay = _cursor.getInt(_cursorIndexOfLastWrittenDay);
        _item.setLastWrittenDay(_tmpLastWrittenDay);
        final Boolean _tmpEligibleForBirthdayGift;
        final Integer _tmp_12;
        if (_cursor.isNull(_cursorIndexOfEligibleForBirthdayGift)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getInt(_cursorIndexOfEligibleForBirthdayGift);
        }
        _tmpEligibleForBirthdayGift = _tmp_12 == null ? null : _tmp_12 != 0;
        _item.setEligibleForBirthdayGift(_tmpEligibleForBirthdayGift);
        // The Child is added only after all 29 fields are set, so the list never holds a
        // half-filled item.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping a row throws partway
      // through.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row whose globalID equals the argument, or null when none matches. A null
   * argument binds NULL, and because '== NULL' is never true in SQL, it also returns null.
   */
  @Override
  public Child getWith(final String globalID) {
    final String _sql = "SELECT * FROM Child WHERE globalID == ?";
    // Pooled query with one argument slot, filled at index 1 just below and released in the
    // finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (globalID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, globalID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name as in getAll. The mapping blocks below must stay in step
      // with getAll's so that both methods build identical Child objects from the same row.
      final int _cursorIndexOfGlobalID = CursorUtil.getColumnIndexOrThrow(_cursor, "globalID");
      final int _cursorIndexOfLocalID = CursorUtil.getColumnIndexOrThrow(_cursor, "localID");
      final int _cursorIndexOfAcademicPerformanceName = CursorUtil.getColumnIndexOrThrow(_cursor, "academicPerformanceName");
      final int _cursorIndexOfBeneficiaryStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "beneficiaryStatus");
      final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDate");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfFullBodyImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fullBodyImageUrl");
      final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfIsInHivAffectedArea = CursorUtil.getColumnIndexOrThrow(_cursor, "isInHivAffectedArea");
      final int _cursorIndexOfIsOrphan = CursorUtil.getColumnIndexOrThrow(_cursor, "isOrphan");
      final int _cursorIndexOfIsSpecialNeeds = CursorUtil.getColumnIndexOrThrow(_cursor, "isSpecialNeeds");
      final int _cursorIndexOfPreferredName = CursorUtil.getColumnIndexOrThrow(_cursor, "preferredName");
      final int _cursorIndexOfChristianActivityName = CursorUtil.getColumnIndexOrThrow(_cursor, "christianActivityName");
      final int _cursorIndexOfChronicIllnessName = CursorUtil.getColumnIndexOrThrow(_cursor, "chronicIllnessName");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
      final int _cursorIndexOfGradeLevelLocalName = CursorUtil.getColumnIndexOrThrow(_cursor, "gradeLevelLocalName");
      final int _cursorIndexOfGradeLevelUsName = CursorUtil.getColumnIndexOrThrow(_cursor, "gradeLevelUsName");
      final int _cursorIndexOfHouseholdDutyName = CursorUtil.getColumnIndexOrThrow(_cursor, "householdDutyName");
      final int _cursorIndexOfChurchPartnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "churchPartnerId");
      final int _cursorIndexOfPhysicalDisabilityName = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalDisabilityName");
      final int _cursorIndexOfFavoriteProjectActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteProjectActivity");
      final int _cursorIndexOfFavoriteSchoolSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteSchoolSubject");
      final int _cursorIndexOfThingsILike = CursorUtil.getColumnIndexOrThrow(_cursor, "thingsILike");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfPrimaryCaregiver = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryCaregiver");
      final int _cursorIndexOfPrimaryCaregiverRole = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryCaregiverRole");
      final int _cursorIndexOfLastWrittenDay = CursorUtil.getColumnIndexOrThrow(_cursor, "lastWrittenDay");
      final int _cursorIndexOfEligibleForBirthdayGift = CursorUtil.getColumnIndexOrThrow(_cursor, "eligibleForBirthdayGift");
      final Child _result;
      // Only the first row is mapped, so any further rows with the same globalID would be ignored.
      // An empty result skips this branch and leaves the result null.
      if (_cursor.moveToFirst()) {
        _result = new Child();
        final String _tmpGlobalID;
        if (_cursor.isNull(_cursorIndexOfGlobalID)) {
          _tmpGlobalID = null;
        } else {
          _tmpGlobalID = _cursor.getString(_cursorIndexOfGlobalID);
        }
        _result.setGlobalID(_tmpGlobalID);
        final String _tmpLocalID;
        if (_cursor.isNull(_cursorIndexOfLocalID)) {
          _tmpLocalID = null;
        } else {
          _tmpLocalID = _cursor.getString(_cursorIndexOfLocalID);
        }
        _result.setLocalID(_tmpLocalID);
        final String _tmpAcademicPerformanceName;
        if (_cursor.isNull(_cursorIndexOfAcademicPerformanceName)) {
          _tmpAcademicPerformanceName = null;
        } else {
          _tmpAcademicPerformanceName = _cursor.getString(_cursorIndexOfAcademicPerformanceName);
        }
        _result.setAcademicPerformanceName(_tmpAcademicPerformanceName);
        final String _tmpBeneficiaryStatus;
        if (_cursor.isNull(_cursorIndexOfBeneficiaryStatus)) {
          _tmpBeneficiaryStatus = null;
        } else {
          _tmpBeneficiaryStatus = _cursor.getString(_cursorIndexOfBeneficiaryStatus);
        }
        _result.setBeneficiaryStatus(_tmpBeneficiaryStatus);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfBirthDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfBirthDate);
        }
        final Date _tmpBirthDate;
        // The stored number, or null for a NULL column, goes through the same longToDate used by
        // getAll.
        _tmpBirthDate = __converters.longToDate(_tmp);
        _result.setBirthDate(_tmpBirthDate);
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        _result.setFirstName(_tmpFirstName);
        final String _tmpFullBodyImageUrl;
        if (_cursor.isNull(_cursorIndexOfFullBodyImageUrl)) {
          _tmpFullBodyImageUrl = null;
        } else {
          _tmpFullBodyImageUrl = _cursor.getString(_cursorIndexOfFullBodyImageUrl);
        }
        _result.setFullBodyImageUrl(_tmpFullBodyImageUrl);
        final String _tmpFullName;
        if (_cursor.isNull(_cursorIndexOfFullName)) {
          _tmpFullName = null;
        } else {
          _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
        }
        _result.setFullName(_tmpFullName);
        final String _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getString(_cursorIndexOfGender);
        }
        _result.setGender(_tmpGender);
        final Boolean _tmpIsInHivAffectedArea;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsInHivAffectedArea)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsInHivAffectedArea);
        }
        // Same three-way decoding as getAll: NULL gives null, 0 gives false, any other integer
        // gives true.
        _tmpIsInHivAffectedArea = _tmp_1 == null ? null : _tmp_1 != 0;
        _result.setInHivAffectedArea(_tmpIsInHivAffectedArea);
        final Boolean _tmpIsOrphan;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsOrphan)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsOrphan);
        }
        _tmpIsOrphan = _tmp_2 == null ? null : _tmp_2 != 0;
        _result.setOrphan(_tmpIsOrphan);
        final Boolean _tmpIsSpecialNeeds;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsSpecialNeeds)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsSpecialNeeds);
        }
        _tmpIsSpecialNeeds = _tmp_3 == null ? null : _tmp_3 != 0;
        _result.setSpecialNeeds(_tmpIsSpecialNeeds);
        final String _tmpPreferredName;
        if (_cursor.isNull(_cursorIndexOfPreferredName)) {
          _tmpPreferredName = null;
        } else {
          _tmpPreferredName = _cursor.getString(_cursorIndexOfPreferredName);
        }
        _result.setPreferredName(_tmpPreferredName);
        final List<String> _tmpChristianActivityName;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfChristianActivityName)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfChristianActivityName);
        }
        // The list column is rebuilt by fromString, the inverse of the fromList call used when the
        // row was written.
        _tmpChristianActivityName = __converters.fromString(_tmp_4);
        _result.setChristianActivityName(_tmpChristianActivityName);
        final List<String> _tmpChronicIllnessName;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfChronicIllnessName)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfChronicIllnessName);
        }
        _tmpChronicIllnessName = __converters.fromString(_tmp_5);
        _result.setChronicIllnessName(_tmpChronicIllnessName);
        final String _tmpCountryName;
        if (_cursor.isNull(_cursorIndexOfCountryName)) {
          _tmpCountryName = null;
        } else {
          _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
        }
        _result.setCountryName(_tmpCountryName);
        final String _tmpGradeLevelLocalName;
        if (_cursor.isNull(_cursorIndexOfGradeLevelLocalName)) {
          _tmpGradeLevelLocalName = null;
        } else {
          _tmpGradeLevelLocalName = _cursor.getString(_cursorIndexOfGradeLevelLocalName);
        }
        _result.setGradeLevelLocalName(_tmpGradeLevelLocalName);
        final String _tmpGradeLevelUsName;
        if (_cursor.isNull(_cursorIndexOfGradeLevelUsName)) {
          _tmpGradeLevelUsName = null;
        } else {
          _tmpGradeLevelUsName = _cursor.getString(_cursorIndexOfGradeLevelUsName);
        }
        _result.setGradeLevelUsName(_tmpGradeLevelUsName);
        final List<String> _tmpHouseholdDutyName;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfHouseholdDutyName)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfHouseholdDutyName);
        }
        _tmpHouseholdDutyName = __converters.fromString(_tmp_6);
        _result.setHouseholdDutyName(_tmpHouseholdDutyName);
        final String _tmpChurchPartnerId;
        if (_cursor.isNull(_cursorIndexOfChurchPartnerId)) {
          _tmpChurchPartnerId = null;
        } else {
          _tmpChurchPartnerId = _cursor.getString(_cursorIndexOfChurchPartnerId);
        }
        _result.setChurchPartnerId(_tmpChurchPartnerId);
        final List<String> _tmpPhysicalDisabilityName;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfPhysicalDisabilityName)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfPhysicalDisabilityName);
        }
        _tmpPhysicalDisabilityName = __converters.fromString(_tmp_7);
        _result.setPhysicalDisabilityName(_tmpPhysicalDisabilityName);
        final List<String> _tmpFavoriteProjectActivity;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfFavoriteProjectActivity)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfFavoriteProjectActivity);
        }
        _tmpFavoriteProjectActivity = __converters.fromString(_tmp_8);
        _result.setFavoriteProjectActivity(_tmpFavoriteProjectActivity);
        final List<String> _tmpFavoriteSchoolSubject;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfFavoriteSchoolSubject)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfFavoriteSchoolSubject);
        }
        _tmpFavoriteSchoolSubject = __converters.fromString(_tmp_9);
        _result.setFavoriteSchoolSubject(_tmpFavoriteSchoolSubject);
        final List<String> _tmpThingsILike;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfThingsILike)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfThingsILike);
        }
        _tmpThingsILike = __converters.fromString(_tmp_10);
        _result.setThingsILike(_tmpThingsILike);
        final Long _tmp_11;
        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getLong(_cursorIndexOfLastUpdated);
        }
        final Date _tmpLastUpdated;
        _tmpLastUpdated = __converters.longToDate(_tmp_11);
        _result.setLastUpdated(_tmpLastUpdated);
        final String _tmpPrimaryCaregiver;
        if (_cursor.isNull(_cursorIndexOfPrimaryCaregiver)) {
          _tmpPrimaryCaregiver = null;
        } else {
          _tmpPrimaryCaregiver = _cursor.getString(_cursorIndexOfPrimaryCaregiver);
        }
        _result.setPrimaryCaregiver(_tmpPrimaryCaregiver);
        final String _tmpPrimaryCaregiverRole;
        if (_cursor.isNull(_cursorIndexOfPrimaryCaregiverRole)) {
          _tmpPrimaryCaregiverRole = null;
        } else {
          _tmpPrimaryCaregiverRole = _cursor.getString(_cursorIndexOfPrimaryCaregiverRole);
        }
        _result.setPrimaryCaregiverRole(_tmpPrimaryCaregiverRole);
        final int _tmpLastWrittenDay;
        // No NULL check, as in getAll; the write side always stores a number here.
        _tmpLastWrittenDay = _cursor.getInt(_cursorIndexOfLastWrittenDay);
        _result.setLastWrittenDay(_tmpLastWrittenDay);
        final Boolean _tmpEligibleForBirthdayGift;
        final Integer _tmp_12;
        if (_cursor.isNull(_cursorIndexOfEligibleForBirthdayGift)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getInt(_cursorIndexOfEligibleForBirthdayGift);
        }
        _tmpEligibleForBirthdayGift = _tmp_12 == null ? null : _tmp_12 != 0;
        _result.setEligibleForBirthdayGift(_tmpEligibleForBirthdayGift);
      } else {
        // No matching row: the caller gets null, not an empty Child, and must check for it.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen even when mapping throws, the
      // same cleanup order as getAll.
      _cursor.close();
      _statement.release();
    }
  }
}
