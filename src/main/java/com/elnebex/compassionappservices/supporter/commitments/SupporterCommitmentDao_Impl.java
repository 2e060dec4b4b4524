/*
 * Stores, reads and removes SupporterCommitment rows in the SQLite table of the same name through
 * Room. Each of the 36 columns is matched to an entity value by bind position when writing and by
 * column name when reading. Write helpers are built once in the constructor, while the two list
 * queries take a pooled query object on each call. Every write runs in a transaction that commits
 * only after setTransactionSuccessful is reached, so an exception leaves the table unchanged. The
 * four Date values pass through one shared Converters instance in both directions.
 */
package com.elnebex.compassionappservices.supporter.commitments;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class SupporterCommitmentDao_Impl extends SupporterCommitmentDao {
  // Database that every adapter and statement below is bound to; it also supplies the transaction
  // calls that each write method puts around its work.
  private final RoomDatabase __db;

  // Used only by insert; its SQL replaces a conflicting row instead of failing.
  private final EntityInsertionAdapter<SupporterCommitment> __insertionAdapterOfSupporterCommitment;

  // Used only by delete; it matches rows on the id column alone.
  private final EntityDeletionOrUpdateAdapter<SupporterCommitment> __deletionAdapterOfSupporterCommitment;

  // Used only by update; it binds all 36 columns and then binds the id again for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<SupporterCommitment> __updateAdapterOfSupporterCommitment;

  // Backs deleteSupporterCommitment; it is acquired and released around each call so its compiled
  // form can be reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSupporterCommitment;

  // Backs deleteAll, which takes no arguments and so binds nothing before executing.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // A single converter instance shared by both binders that convert dates and by both readers. It
  // turns Date values into Long column values and Long values back into Date.
  private final Converters __converters = new Converters();

  // Builds the five write helpers up front. Each one only records its SQL text here, and SQLite
  // compiles that text the first time the helper acquires a statement, so constructing the DAO
  // does not touch the database.
  public SupporterCommitmentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSupporterCommitment = new EntityInsertionAdapter<SupporterCommitment>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind slots used in bind below, from slot 1 for id to
        // slot 36 for last_update. nullif(?, 0) stores NULL when the id is 0, and SQLite replaces
        // that NULL with a new row id when id is an integer primary key. So a new commitment with
        // id 0 gets the next free id, while one with id 42 keeps 42. OR REPLACE deletes any
        // existing row that clashes on a unique key, such as id 42, before inserting.
        return "INSERT OR REPLACE INTO `SupporterCommitment` (`id`,`supporterInternalId`,`benGlobalId`,`benLocalId`,`benFullName`,`birthdate`,`imageUrl`,`commitmentId`,`commitmentType`,`currentRate`,`endDate`,`frequency`,`fundCode`,`fundDescription`,`inHonorOf`,`inMemoryOf`,`interventionId`,`isCorrespondent`,`isRecurring`,`lastCorrespondenceDate`,`modeOfEntry`,`paymentAmount`,`paymentFrequency`,`walletId`,`paymentPullDate`,`program`,`recordType`,`salesOrderReceiptor`,`sourceCode`,`startDate`,`commitmentStatus`,`subProgram`,`supporterFullName`,`relatedCommitmentID`,`commitmentSFDCID`,`last_update`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SupporterCommitment value) {
        // The id is always bound as a number with no null check; the switch from 0 to NULL happens
        // in the SQL, not here.
        stmt.bindLong(1, value.getId());
        // Each nullable text value follows this pattern. A null value is bound with bindNull,
        // because the platform's bindString refuses a null argument; any other value is stored as
        // text.
        if (value.getSupporterInternalId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSupporterInternalId());
        }
        if (value.getBenGlobalId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBenGlobalId());
        }
        if (value.getBenLocalId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBenLocalId());
        }
        if (value.getBenFullName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBenFullName());
        }
        final Long _tmp;
        // Dates are never bound directly. The converter first turns the Date into a Long, and a
        // null result is written as SQL NULL rather than as a number.
        _tmp = __converters.dateToLong(value.getBirthdate());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImageUrl());
        }
        if (value.getCommitmentId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCommitmentId());
        }
        if (value.getCommitmentType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCommitmentType());
        }
        // The null test must come before bindDouble, because passing a null Double would fail when
        // it is unboxed to the primitive that the method takes.
        if (value.getCurrentRate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getCurrentRate());
        }
        final Long _tmp_1;
        _tmp_1 = __converters.dateToLong(value.getEndDate());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_1);
        }
        if (value.getFrequency() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFrequency());
        }
        if (value.getFundCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFundCode());
        }
        if (value.getFundDescription() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFundDescription());
        }
        if (value.getInHonorOf() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getInHonorOf());
        }
        if (value.getInMemoryOf() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getInMemoryOf());
        }
        if (value.getInterventionId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getInterventionId());
        }
        // The flag is an integer value stored in an integer column. A value of 1 is bound as the
        // long 1, and a null flag stays NULL, so the reader can tell an unset flag from 0.
        if (value.isCorrespondent() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.isCorrespondent().intValue());
        }
        if (value.isRecurring() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.isRecurring().intValue());
        }
        // Unlike the four Date values, this date is kept as text and bound without conversion; the
        // same holds for paymentPullDate in slot 25.
        if (value.getLastCorrespondenceDate() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getLastCorrespondenceDate());
        }
        if (value.getModeOfEntry() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getModeOfEntry());
        }
        if (value.getPaymentAmount() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindDouble(22, value.getPaymentAmount());
        }
        if (value.getPaymentFrequency() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPaymentFrequency());
        }
        if (value.getWalletId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getWalletId());
        }
        if (value.getPaymentPullDate() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getPaymentPullDate());
        }
        if (value.getProgram() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getProgram());
        }
        if (value.getRecordType() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getRecordType());
        }
        if (value.getSalesOrderReceiptor() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getSalesOrderReceiptor());
        }
        if (value.getSourceCode() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getSourceCode());
        }
        // Slot 30 must stay aligned with startDate's place in the column list of createQuery.
        // Reordering either side writes values into the wrong columns without any error.
        final Long _tmp_4;
        _tmp_4 = __converters.dateToLong(value.getStartDate());
        if (_tmp_4 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, _tmp_4);
        }
        if (value.getCommitmentStatus() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getCommitmentStatus());
        }
        if (value.getSubProgram() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getSubProgram());
        }
        if (value.getSupporterFullName() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getSupporterFullName());
        }
        if (value.getRelatedCommitmentID() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getRelatedCommitmentID());
        }
        if (value.getCommitmentSFDCID() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getCommitmentSFDCID());
        }
        // The value from getLastUpdated goes to the column named last_update, the one column whose
        // name differs from its getter. It fills slot 36, the final placeholder of the INSERT.
        final Long _tmp_5;
        _tmp_5 = __converters.dateToLong(value.getLastUpdated());
        if (_tmp_5 == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, _tmp_5);
        }
      }
    };
    // Removes one entity's row; handle runs the statement once for each object passed to it.
    this.__deletionAdapterOfSupporterCommitment = new EntityDeletionOrUpdateAdapter<SupporterCommitment>(__db) {
      @Override
      public String createQuery() {
        // Only the id selects the row. An object whose other fields differ from the stored row
        // still deletes that row, and an id with no stored row deletes nothing.
        return "DELETE FROM `SupporterCommitment` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SupporterCommitment value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Rewrites a stored row, found by its id, with every column taken from the given object.
    this.__updateAdapterOfSupporterCommitment = new EntityDeletionOrUpdateAdapter<SupporterCommitment>(__db) {
      @Override
      public String createQuery() {
        // There are 37 placeholders: the first 36 follow the INSERT column order, and the last one
        // is the id in the WHERE clause. With OR REPLACE, if the new values clash with another
        // row's unique key, that other row is deleted so the update can go through.
        return "UPDATE OR REPLACE `SupporterCommitment` SET `id` = ?,`supporterInternalId` = ?,`benGlobalId` = ?,`benLocalId` = ?,`benFullName` = ?,`birthdate` = ?,`imageUrl` = ?,`commitmentId` = ?,`commitmentType` = ?,`currentRate` = ?,`endDate` = ?,`frequency` = ?,`fundCode` = ?,`fundDescription` = ?,`inHonorOf` = ?,`inMemoryOf` = ?,`interventionId` = ?,`isCorrespondent` = ?,`isRecurring` = ?,`lastCorrespondenceDate` = ?,`modeOfEntry` = ?,`paymentAmount` = ?,`paymentFrequency` = ?,`walletId` = ?,`paymentPullDate` = ?,`program` = ?,`recordType` = ?,`salesOrderReceiptor` = ?,`sourceCode` = ?,`startDate` = ?,`commitmentStatus` = ?,`subProgram` = ?,`supporterFullName` = ?,`relatedCommitmentID` = ?,`commitmentSFDCID` = ?,`last_update` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SupporterCommitment value) {
        // Slots 1 to 36 repeat the insert binder exactly. A change to the column list or to a
        // conversion has to be made in both binders to keep them in step.
        stmt.bindLong(1, value.getId());
        if (value.getSupporterInternalId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSupporterInternalId());
        }
        if (value.getBenGlobalId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBenGlobalId());
        }
        if (value.getBenLocalId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBenLocalId());
        }
        if (value.getBenFullName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBenFullName());
        }
        final Long _tmp;
        // This is the same Date-to-Long conversion as on insert, so a date written by update reads
        // back the same way as one written by insert.
        _tmp = __converters.dateToLong(value.getBirthdate());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImageUrl());
        }
        if (value.getCommitmentId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCommitmentId());
        }
        if (value.getCommitmentType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCommitmentType());
        }
        if (value.getCurrentRate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getCurrentRate());
        }
        final Long _tmp_1;
        _tmp_1 = __converters.dateToLong(value.getEndDate());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_1);
        }
        if (value.getFrequency() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFrequency());
        }
        if (value.getFundCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFundCode());
        }
        if (value.getFundDescription() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFundDescription());
        }
        if (value.getInHonorOf() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getInHonorOf());
        }
        if (value.getInMemoryOf() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getInMemoryOf());
        }
        if (value.getInterventionId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getInterventionId());
        }
        if (value.isCorrespondent() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.isCorrespondent().intValue());
        }
        if (value.isRecurring() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.isRecurring().intValue());
        }
        if (value.getLastCorrespondenceDate() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getLastCorrespondenceDate());
        }
        if (value.getModeOfEntry() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getModeOfEntry());
        }
        if (value.getPaymentAmount() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindDouble(22, value.getPaymentAmount());
        }
        if (value.getPaymentFrequency() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPaymentFrequency());
        }
        if (value.getWalletId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getWalletId());
        }
        if (value.getPaymentPullDate() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getPaymentPullDate());
        }
        if (value.getProgram() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getProgram());
        }
        if (value.getRecordType() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getRecordType());
        }
        if (value.getSalesOrderReceiptor() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getSalesOrderReceiptor());
        }
        if (value.getSourceCode() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getSourceCode());
        }
        final Long _tmp_4;
        _tmp_4 = __converters.dateToLong(value.getStartDate());
        if (_tmp_4 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, _tmp_4);
        }
        if (value.getCommitmentStatus() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getCommitmentStatus());
        }
        if (value.getSubProgram() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getSubProgram());
        }
        if (value.getSupporterFullName() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getSupporterFullName());
        }
        if (value.getRelatedCommitmentID() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getRelatedCommitmentID());
        }
        if (value.getCommitmentSFDCID() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getCommitmentSFDCID());
        }
        final Long _tmp_5;
        _tmp_5 = __converters.dateToLong(value.getLastUpdated());
        if (_tmp_5 == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, _tmp_5);
        }
        // The id is bound a second time for WHERE id = ?. With id 7, the statement sets id to 7 on
        // the row whose id is 7, so the key never changes. If no row has id 7, nothing is updated
        // and no row is added.
        stmt.bindLong(37, value.getId());
      }
    };
    // Shared statement that deletes every row with a given supporterInternalId value.
    this.__preparedStmtOfDeleteSupporterCommitment = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // IS is used instead of = so that a NULL argument matches rows whose supporterInternalId
        // is NULL; with =, a NULL argument would match no rows at all.
        final String _query = "DELETE FROM SupporterCommitment WHERE supporterInternalId IS ?";
        return _query;
      }
    };
    // Shared statement that empties the whole table.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SupporterCommitment";
        return _query;
      }
    };
  }

  @Override
  public void delete(final SupporterCommitment obj) {
    // Room check that throws if this blocking call is made from inside a suspending coroutine
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSupporterCommitment.handle(obj);
      // Marks the work as successful. If handle throws, this line is skipped, and endTransaction
      // in the finally block rolls the delete back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSupporterCommitment(final String supporterInternalId) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement. It must be handed back with release, which happens in
    // the finally block so that an exception does not leave it held.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSupporterCommitment.acquire();
    int _argIndex = 1;
    // The argument is bound before the transaction opens; binding does not change the table.
    if (supporterInternalId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, supporterInternalId);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports how many rows were removed, but the count is discarded, so
      // callers cannot tell whether any row matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returned after the transaction ends, whether it committed or rolled back, so the next call
      // can reuse the statement.
      __preparedStmtOfDeleteSupporterCommitment.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<SupporterCommitment> getAll() {
    final String _sql = "SELECT * FROM SupporterCommitment";
    // Takes a pooled query object sized for 0 bind arguments; release in the finally block returns
    // it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal, so the cursor
    // stays open on the database until it is closed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are found once, by name, before the loop. getColumnIndexOrThrow throws if
      // a column is missing, so a table without any one of these 36 columns fails here before any
      // row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSupporterInternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "supporterInternalId");
      final int _cursorIndexOfBenGlobalId = CursorUtil.getColumnIndexOrThrow(_cursor, "benGlobalId");
      final int _cursorIndexOfBenLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "benLocalId");
      final int _cursorIndexOfBenFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "benFullName");
      final int _cursorIndexOfBirthdate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthdate");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfCommitmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "commitmentId");
      final int _cursorIndexOfCommitmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "commitmentType");
      final int _cursorIndexOfCurrentRate = CursorUtil.getColumnIndexOrThrow(_cursor, "currentRate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
      final int _cursorIndexOfFundCode = CursorUtil.getColumnIndexOrThrow(_cursor, "fundCode");
      final int _cursorIndexOfFundDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "fundDescription");
      final int _cursorIndexOfInHonorOf = CursorUtil.getColumnIndexOrThrow(_cursor, "inHonorOf");
      final int _cursorIndexOfInMemoryOf = CursorUtil.getColumnIndexOrThrow(_cursor, "inMemoryOf");
      final int _cursorIndexOfInterventionId = CursorUtil.getColumnIndexOrThrow(_cursor, "interventionId");
      final int _cursorIndexOfIsCorrespondent = CursorUtil.getColumnIndexOrThrow(_cursor, "isCorrespondent");
      final int _cursorIndexOfIsRecurring = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecurring");
      final int _cursorIndexOfLastCorrespondenceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastCorrespondenceDate");
      final int _cursorIndexOfModeOfEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "modeOfEntry");
      final int _cursorIndexOfPaymentAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentAmount");
      final int _cursorIndexOfPaymentFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentFrequency");
      final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "walletId");
      final int _cursorIndexOfPaymentPullDate = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentPullDate");
      final int _cursorIndexOfProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "program");
      final int _cursorIndexOfRecordType = CursorUtil.getColumnIndexOrThrow(_cursor, "recordType");
      final int _cursorIndexOfSalesOrderReceiptor = CursorUtil.getColumnIndexOrThrow(_cursor, "salesOrderReceiptor");
      final int _cursorIndexOfSourceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceCode");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfCommitmentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "commitmentStatus");
      final int _cursorIndexOfSubProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "subProgram");
      final int _cursorIndexOfSupporterFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "supporterFullName");
      final int _cursorIndexOfRelatedCommitmentID = CursorUtil.getColumnIndexOrThrow(_cursor, "relatedCommitmentID");
      final int _cursorIndexOfCommitmentSFDCID = CursorUtil.getColumnIndexOrThrow(_cursor, "commitmentSFDCID");
      // The last_update column supplies the lastUpdated constructor argument.
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
      // The list is sized to the row count up front, so adding items never has to grow it.
      final List<SupporterCommitment> _result = new ArrayList<SupporterCommitment>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row once and does not run
      // at all for an empty cursor.
      while(_cursor.moveToNext()) {
        final SupporterCommitment _item;
        final int _tmpId;
        // The id is read with getInt and no null check, matching the binders, which always write
        // it as a number.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpSupporterInternalId;
        if (_cursor.isNull(_cursorIndexOfSupporterInternalId)) {
          _tmpSupporterInternalId = null;
        } else {
          _tmpSupporterInternalId = _cursor.getString(_cursorIndexOfSupporterInternalId);
        }
        final String _tmpBenGlobalId;
        if (_cursor.isNull(_cursorIndexOfBenGlobalId)) {
          _tmpBenGlobalId = null;
        } else {
          _tmpBenGlobalId = _cursor.getString(_cursorIndexOfBenGlobalId);
        }
        final String _tmpBenLocalId;
        if (_cursor.isNull(_cursorIndexOfBenLocalId)) {
          _tmpBenLocalId = null;
        } else {
          _tmpBenLocalId = _cursor.getString(_cursorIndexOfBenLocalId);
        }
        final String _tmpBenFullName;
        if (_cursor.isNull(_cursorIndexOfBenFullName)) {
          _tmpBenFullName = null;
        } else {
          _tmpBenFullName = _cursor.getString(_cursorIndexOfBenFullName);
        }
        // Each Date column is read in two steps. A NULL column becomes a null Long, and the
        // converter then turns that Long, null or not, into the Date passed to the constructor.
        final Date _tmpBirthdate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfBirthdate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfBirthdate);
        }
        _tmpBirthdate = __converters.longToDate(_tmp);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final String _tmpCommitmentId;
        if (_cursor.isNull(_cursorIndexOfCommitmentId)) {
          _tmpCommitmentId = null;
        } else {
          _tmpCommitmentId = _cursor.getString(_cursorIndexOfCommitmentId);
        }
        final String _tmpCommitmentType;
        if (_cursor.isNull(_cursorIndexOfCommitmentType)) {
          _tmpCommitmentType = null;
        } else {
          _tmpCommitmentType = _cursor.getString(_cursorIndexOfCommitmentType);
        }
        // The Double values and the two Integer flags below are checked with isNull first, because
        // getDouble and getInt return primitives and cannot express null. Without the check, an
        // unset rate would come back as a number.
        final Double _tmpCurrentRate;
        if (_cursor.isNull(_cursorIndexOfCurrentRate)) {
          _tmpCurrentRate = null;
        } else {
          _tmpCurrentRate = _cursor.getDouble(_cursorIndexOfCurrentRate);
        }
        final Date _tmpEndDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfEndDate);
        }
        _tmpEndDate = __converters.longToDate(_tmp_1);
        final String _tmpFrequency;
        if (_cursor.isNull(_cursorIndexOfFrequency)) {
          _tmpFrequency = null;
        } else {
          _tmpFrequency = _cursor.getString(_cursorIndexOfFrequency);
        }
        final String _tmpFundCode;
        if (_cursor.isNull(_cursorIndexOfFundCode)) {
          _tmpFundCode = null;
        } else {
          _tmpFundCode = _cursor.getString(_cursorIndexOfFundCode);
        }
        final String _tmpFundDescription;
        if (_cursor.isNull(_cursorIndexOfFundDescription)) {
          _tmpFundDescription = null;
        } else {
          _tmpFundDescription = _cursor.getString(_cursorIndexOfFundDescription);
        }
        final String _tmpInHonorOf;
        if (_cursor.isNull(_cursorIndexOfInHonorOf)) {
          _tmpInHonorOf = null;
        } else {
          _tmpInHonorOf = _cursor.getString(_cursorIndexOfInHonorOf);
        }
        final String _tmpInMemoryOf;
        if (_cursor.isNull(_cursorIndexOfInMemoryOf)) {
          _tmpInMemoryOf = null;
        } else {
          _tmpInMemoryOf = _cursor.getString(_cursorIndexOfInMemoryOf);
        }
        final String _tmpInterventionId;
        if (_cursor.isNull(_cursorIndexOfInterventionId)) {
          _tmpInterventionId = null;
        } else {
          _tmpInterventionId = _cursor.getString(_cursorIndexOfInterventionId);
        }
        // A stored 1 comes back as Integer 1 and NULL comes back as null, mirroring how the
        // binders wrote the flag.
        final Integer _tmpIsCorrespondent;
        if (_cursor.isNull(_cursorIndexOfIsCorrespondent)) {
          _tmpIsCorrespondent = null;
        } else {
          _tmpIsCorrespondent = _cursor.getInt(_cursorIndexOfIsCorrespondent);
        }
        final Integer _tmpIsRecurring;
        if (_cursor.isNull(_cursorIndexOfIsRecurring)) {
          _tmpIsRecurring = null;
        } else {
          _tmpIsRecurring = _cursor.getInt(_cursorIndexOfIsRecurring);
        }
        final String _tmpLastCorrespondenceDate;
        if (_cursor.isNull(_cursorIndexOfLastCorrespondenceDate)) {
          _tmpLastCorrespondenceDate = null;
        } else {
          _tmpLastCorrespondenceDate = _cursor.getString(_cursorIndexOfLastCorrespondenceDate);
        }
        final String _tmpModeOfEntry;
        if (_cursor.isNull(_cursorIndexOfModeOfEntry)) {
          _tmpModeOfEntry = null;
        } else {
          _tmpModeOfEntry = _cursor.getString(_cursorIndexOfModeOfEntry);
        }
        final Double _tmpPaymentAmount;
        if (_cursor.isNull(_cursorIndexOfPaymentAmount)) {
          _tmpPaymentAmount = null;
        } else {
          _tmpPaymentAmount = _cursor.getDouble(_cursorIndexOfPaymentAmount);
        }
        final String _tmpPaymentFrequency;
        if (_cursor.isNull(_cursorIndexOfPaymentFrequency)) {
          _tmpPaymentFrequency = null;
        } else {
          _tmpPaymentFrequency = _cursor.getString(_cursorIndexOfPaymentFrequency);
        }
        final String _tmpWalletId;
        if (_cursor.isNull(_cursorIndexOfWalletId)) {
          _tmpWalletId = null;
        } else {
          _tmpWalletId = _cursor.getString(_cursorIndexOfWalletId);
        }
        final String _tmpPaymentPullDate;
        if (_cursor.isNull(_cursorIndexOfPaymentPullDate)) {
          _tmpPaymentPullDate = null;
        } else {
          _tmpPaymentPullDate = _cursor.getString(_cursorIndexOfPaymentPullDate);
        }
        final String _tmpProgram;
        if (_cursor.isNull(_cursorIndexOfProgram)) {
          _tmpProgram = null;
        } else {
          _tmpProgram = _cursor.getString(_cursorIndexOfProgram);
        }
        final String _tmpRecordType;
        if (_cursor.isNull(_cursorIndexOfRecordType)) {
          _tmpRecordType = null;
        } else {
          _tmpRecordType = _cursor.getString(_cursorIndexOfRecordType);
        }
        final String _tmpSalesOrderReceiptor;
        if (_cursor.isNull(_cursorIndexOfSalesOrderReceiptor)) {
          _tmpSalesOrderReceiptor = null;
        } else {
          _tmpSalesOrderReceiptor = _cursor.getString(_cursorIndexOfSalesOrderReceiptor);
        }
        final String _tmpSourceCode;
        if (_cursor.isNull(_cursorIndexOfSourceCode)) {
          _tmpSourceCode = null;
        } else {
          _tmpSourceCode = _cursor.getString(_cursorIndexOfSourceCode);
        }
        final Date _tmpStartDate;
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfStartDate);
        }
        _tmpStartDate = __converters.longToDate(_tmp_4);
        final String _tmpCommitmentStatus;
        if (_cursor.isNull(_cursorIndexOfCommitmentStatus)) {
          _tmpCommitmentStatus = null;
        } else {
          _tmpCommitmentStatus = _cursor.getString(_cursorIndexOfCommitmentStatus);
        }
        final String _tmpSubProgram;
        if (_cursor.isNull(_cursorIndexOfSubProgram)) {
          _tmpSubProgram = null;
        } else {
          _tmpSubProgram = _cursor.getString(_cursorIndexOfSubProgram);
        }
        final String _tmpSupporterFullName;
        if (_cursor.isNull(_cursorIndexOfSupporterFullName)) {
          _tmpSupporterFullName = null;
        } else {
          _tmpSupporterFullName = _cursor.getString(_cursorIndexOfSupporterFullName);
        }
        final String _tmpRelatedCommitmentID;
        if (_cursor.isNull(_cursorIndexOfRelatedCommitmentID)) {
          _tmpRelatedCommitmentID = null;
        } else {
          _tmpRelatedCommitmentID = _cursor.getString(_cursorIndexOfRelatedCommitmentID);
        }
        final String _tmpCommitmentSFDCID;
        if (_cursor.isNull(_cursorIndexOfCommitmentSFDCID)) {
          _tmpCommitmentSFDCID = null;
        } else {
          _tmpCommitmentSFDCID = _cursor.getString(_cursorIndexOfCommitmentSFDCID);
        }
        final Date _tmpLastUpdated;
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfLastUpdated);
        }
        _tmpLastUpdated = __converters.longToDate(_tmp_5);
        // Arguments are passed in the same order as the table's columns, and the constructor's
        // parameters must match that order. Every argument is positional and many are Strings, so
        // swapping two String arguments would still build and would mix up the fields.
        _item = new SupporterCommitment(_tmpId,_tmpSupporterInternalId,_tmpBenGlobalId,_tmpBenLocalId,_tmpBenFullName,_tmpBirthdate,_tmpImageUrl,_tmpCommitmentId,_tmpCommitmentType,_tmpCurrentRate,_tmpEndDate,_tmpFrequency,_tmpFundCode,_tmpFundDescription,_tmpInHonorOf,_tmpInMemoryOf,_tmpInterventionId,_tmpIsCorrespondent,_tmpIsRecurring,_tmpLastCorrespondenceDate,_tmpModeOfEntry,_tmpPaymentAmount,_tmpPaymentFrequency,_tmpWalletId,_tmpPaymentPullDate,_tmpProgram,_tmpRecordType,_tmpSalesOrderReceiptor,_tmpSourceCode,_tmpStartDate,_tmpCommitmentStatus,_tmpSubProgram,_tmpSupporterFullName,_tmpRelatedCommitmentID,_tmpCommitmentSFDCID,_tmpLastUpdated);
        _result.add(_item);
      }
      // The list is returned while the cursor is still open. The finally block closes the cursor
      // afterward, which is fine because every value has already been copied into the entities.
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if a column lookup or a converter
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> insert(final SupporterCommitment... supporterCommitments) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each returned value is the row id SQLite gave that row. For a commitment passed with id 0,
      // this is how the caller learns the id that was chosen.
      List<Long> _result = __insertionAdapterOfSupporterCommitment.insertAndReturnIdsList(supporterCommitments);
      __db.setTransactionSuccessful();
      // The result is returned only after the transaction is marked successful. The commit itself
      // happens in endTransaction in the finally block, so an error there still reaches the caller
      // instead of the list.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setSupporterCommitment(final String supporterInternalId, final List<SupporterCommitment> supporterCommitments) {
    __db.beginTransaction();
    try {
      // If the base method calls this DAO's own write methods, their transactions nest inside this
      // one, and their changes take effect only when this outer transaction commits.
      super.setSupporterCommitment(supporterInternalId, supporterCommitments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SupporterCommitment obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSupporterCommitment.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SupporterCommitment> getSupporterCommitment(final String supporterInternalId) {
    final String _sql = "SELECT * FROM SupporterCommitment WHERE supporterInternalId IS ?";
    // Pooled query sized for one bind argument, the supporterInternalId placeholder at index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as NULL, and because the SQL uses IS, the query then returns the
    // rows that have no supporterInternalId. For example, getSupporterCommitment(null) lists those
    // rows rather than returning an empty result.
    if (supporterInternalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, supporterInternalId);
    }
    __db.assertNotSuspendingTransaction();
    // From here on, rows are read exactly as in getAll; only the WHERE clause and the bound
    // argument differ. Any change to the row mapping has to be made in both methods.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSupporterInternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "supporterInternalId");
      final int _cursorIndexOfBenGlobalId = CursorUtil.getColumnIndexOrThrow(_cursor, "benGlobalId");
      final int _cursorIndexOfBenLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "benLocalId");
      final int _cursorIndexOfBenFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "benFullName");
      final int _cursorIndexOfBirthdate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthdate");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfCommitmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "commitmentId");
      final int _cursorIndexOfCommitmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "commitmentType");
      final int _cursorIndexOfCurrentRate = CursorUtil.getColumnIndexOrThrow(_cursor, "currentRate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
      final int _cursorIndexOfFundCode = CursorUtil.getColumnIndexOrThrow(_cursor, "fundCode");
      final int _cursorIndexOfFundDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "fundDescription");
      final int _cursorIndexOfInHonorOf = CursorUtil.getColumnIndexOrThrow(_cursor, "inHonorOf");
      final int _cursorIndexOfInMemoryOf = CursorUtil.getColumnIndexOrThrow(_cursor, "inMemoryOf");
      final int _cursorIndexOfInterventionId = CursorUtil.getColumnIndexOrThrow(_cursor, "interventionId");
      final int _cursorIndexOfIsCorrespondent = CursorUtil.getColumnIndexOrThrow(_cursor, "isCorrespondent");
      final int _cursorIndexOfIsRecurring = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecurring");
      final int _cursorIndexOfLastCorrespondenceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastCorrespondenceDate");
      final int _cursorIndexOfModeOfEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "modeOfEntry");
      final int _cursorIndexOfPaymentAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentAmount");
      final int _cursorIndexOfPaymentFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentFrequency");
      final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "walletId");
      final int _cursorIndexOfPaymentPullDate = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentPullDate");
      final int _cursorIndexOfProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "program");
      final int _cursorIndexOfRecordType = CursorUtil.getColumnIndexOrThrow(_cursor, "recordType");
      final int _cursorIndexOfSalesOrderReceiptor = CursorUtil.getColumnIndexOrThrow(_cursor, "salesOrderReceiptor");
      final int _cursorIndexOfSourceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceCode");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfCommitmentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "commitmentStatus");
      final int _cursorIndexOfSubProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "subProgram");
      final int _cursorIndexOfSupporterFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "supporterFullName");
      final int _cursorIndexOfRelatedCommitmentID = CursorUtil.getColumnIndexOrThrow(_cursor, "relatedCommitmentID");
      final int _cursorIndexOfCommitmentSFDCID = CursorUtil.getColumnIndexOrThrow(_cursor, "commitmentSFDCID");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
      final List<SupporterCommitment> _result = new ArrayList<SupporterCommitment>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SupporterCommitment _item_1;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpSupporterInternalId;
        if (_cursor.isNull(_cursorIndexOfSupporterInternalId)) {
          _tmpSupporterInternalId = null;
        } else {
          _tmpSupporterInternalId = _cursor.getString(_cursorIndexOfSupporterInternalId);
        }
        final String _tmpBenGlobalId;
        if (_cursor.isNull(_cursorIndexOfBenGlobalId)) {
          _tmpBenGlobalId = null;
        } else {
          _tmpBenGlobalId = _cursor.getString(_cursorIndexOfBenGlobalId);
        }
        final String _tmpBenLocalId;
        if (_cursor.isNull(_cursorIndexOfBenLocalId)) {
          _tmpBenLocalId = null;
        } else {
          _tmpBenLocalId = _cursor.getString(_cursorIndexOfBenLocalId);
        }
        final String _tmpBenFullName;
        if (_cursor.isNull(_cursorIndexOfBenFullName)) {
          _tmpBenFullName = null;
        } else {
          _tmpBenFullName = _cursor.getString(_cursorIndexOfBenFullName);
        }
        final Date _tmpBirthdate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfBirthdate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfBirthdate);
        }
        _tmpBirthdate = __converters.longToDate(_tmp);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final String _tmpCommitmentId;
        if (_cursor.isNull(_cursorIndexOfCommitmentId)) {
          _tmpCommitmentId = null;
        } else {
          _tmpCommitmentId = _cursor.getString(_cursorIndexOfCommitmentId);
        }
        final String _tmpCommitmentType;
        if (_cursor.isNull(_cursorIndexOfCommitmentType)) {
          _tmpCommitmentType = null;
        } else {
          _tmpCommitmentType = _cursor.getString(_cursorIndexOfCommitmentType);
        }
        final Double _tmpCurrentRate;
        if (_cursor.isNull(_cursorIndexOfCurrentRate)) {
          _tmpCurrentRate = null;
        } else {
          _tmpCurrentRate = _cursor.getDouble(_cursorIndexOfCurrentRate);
        }
        final Date _tmpEndDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfEndDate);
        }
        _tmpEndDate = __converters.longToDate(_tmp_1);
        final String _tmpFrequency;
        if (_cursor.isNull(_cursorIndexOfFrequency)) {
          _tmpFrequency = null;
        } else {
          _tmpFrequency = _cursor.getString(_cursorIndexOfFrequency);
        }
        final String _tmpFundCode;
        if (_cursor.isNull(_cursorIndexOfFundCode)) {
          _tmpFundCode = null;
        } else {
          _tmpFundCode = _cursor.getString(_cursorIndexOfFundCode);
        }
        final String _tmpFundDescription;
        if (_cursor.isNull(_cursorIndexOfFundDescription)) {
          _tmpFundDescription = null;
        } else {
          _tmpFundDescription = _cursor.getString(_cursorIndexOfFundDescription);
        }
        final String _tmpInHonorOf;
        if (_cursor.isNull(_cursorIndexOfInHonorOf)) {
          _tmpInHonorOf = null;
        } else {
          _tmpInHonorOf = _cursor.getString(_cursorIndexOfInHonorOf);
        }
        final String _tmpInMemoryOf;
        if (_cursor.isNull(_cursorIndexOfInMemoryOf)) {
          _tmpInMemoryOf = null;
        } else {
          _tmpInMemoryOf = _cursor.getString(_cursorIndexOfInMemoryOf);
        }
        final String _tmpInterventionId;
        if (_cursor.isNull(_cursorIndexOfInterventionId)) {
          _tmpInterventionId = null;
        } else {
          _tmpInterventionId = _cursor.getString(_cursorIndexOfInterventionId);
        }
        final Integer _tmpIsCorrespondent;
        if (_cursor.isNull(_cursorIndexOfIsCorrespondent)) {
          _tmpIsCorrespondent = null;
        } else {
          _tmpIsCorrespondent = _cursor.getInt(_cursorIndexOfIsCorrespondent);
        }
        final Integer _tmpIsRecurring;
        if (_cursor.isNull(_cursorIndexOfIsRecurring)) {
          _tmpIsRecurring = null;
        } else {
          _tmpIsRecurring = _cursor.getInt(_cursorIndexOfIsRecurring);
        }
        final String _tmpLastCorrespondenceDate;
        if (_cursor.isNull(_cursorIndexOfLastCorrespondenceDate)) {
          _tmpLastCorrespondenceDate = null;
        } else {
          _tmpLastCorrespondenceDate = _cursor.getString(_cursorIndexOfLastCorrespondenceDate);
        }
        final String _tmpModeOfEntry;
        if (_cursor.isNull(_cursorIndexOfModeOfEntry)) {
          _tmpModeOfEntry = null;
        } else {
          _tmpModeOfEntry = _cursor.getString(_cursorIndexOfModeOfEntry);
        }
        final Double _tmpPaymentAmount;
        if (_cursor.isNull(_cursorIndexOfPaymentAmount)) {
          _tmpPaymentAmount = null;
        } else {
          _tmpPaymentAmount = _cursor.getDouble(_cursorIndexOfPaymentAmount);
        }
        final String _tmpPaymentFrequency;
        if (_cursor.isNull(_cursorIndexOfPaymentFrequency)) {
          _tmpPaymentFrequency = null;
        } else {
          _tmpPaymentFrequency = _cursor.getString(_cursorIndexOfPaymentFrequency);
        }
        final String _tmpWalletId;
        if (_cursor.isNull(_cursorIndexOfWalletId)) {
          _tmpWalletId = null;
        } else {
          _tmpWalletId = _cursor.getString(_cursorIndexOfWalletId);
        }
        final String _tmpPaymentPullDate;
        if (_cursor.isNull(_cursorIndexOfPaymentPullDate)) {
          _tmpPaymentPullDate = null;
        } else {
          _tmpPaymentPullDate = _cursor.getString(_cursorIndexOfPaymentPullDate);
        }
        final String _tmpProgram;
        if (_cursor.isNull(_cursorIndexOfProgram)) {
          _tmpProgram = null;
        } else {
          _tmpProgram = _cursor.getString(_cursorIndexOfProgram);
        }
        final String _tmpRecordType;
        if (_cursor.isNull(_cursorIndexOfRecordType)) {
          _tmpRecordType = null;
        } else {
          _tmpRecordType = _cursor.getString(_cursorIndexOfRecordType);
        }
        final String _tmpSalesOrderReceiptor;
        if (_cursor.isNull(_cursorIndexOfSalesOrderReceiptor)) {
          _tmpSalesOrderReceiptor = null;
        } else {
          _tmpSalesOrderReceiptor = _cursor.getString(_cursorIndexOfSalesOrderReceiptor);
        }
        final String _tmpSourceCode;
        if (_cursor.isNull(_cursorIndexOfSourceCode)) {
          _tmpSourceCode = null;
        } else {
          _tmpSourceCode = _cursor.getString(_cursorIndexOfSourceCode);
        }
        final Date _tmpStartDate;
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfStartDate);
        }
        _tmpStartDate = __converters.longToDate(_tmp_4);
        final String _tmpCommitmentStatus;
        if (_cursor.isNull(_cursorIndexOfCommitmentStatus)) {
          _tmpCommitmentStatus = null;
        } else {
          _tmpCommitmentStatus = _cursor.getString(_cursorIndexOfCommitmentStatus);
        }
        final String _tmpSubProgram;
        if (_cursor.isNull(_cursorIndexOfSubProgram)) {
          _tmpSubProgram = null;
        } else {
          _tmpSubProgram = _cursor.getString(_cursorIndexOfSubProgram);
        }
        final String _tmpSupporterFullName;
        if (_cursor.isNull(_cursorIndexOfSupporterFullName)) {
          _tmpSupporterFullName = null;
        } else {
          _tmpSupporterFullName = _cursor.getString(_cursorIndexOfSupporterFullName);
        }
        final String _tmpRelatedCommitmentID;
        if (_cursor.isNull(_cursorIndexOfRelatedCommitmentID)) {
          _tmpRelatedCommitmentID = null;
        } else {
          _tmpRelatedCommitmentID = _cursor.getString(_cursorIndexOfRelatedCommitmentID);
        }
        final String _tmpCommitmentSFDCID;
        if (_cursor.isNull(_cursorIndexOfCommitmentSFDCID)) {
          _tmpCommitmentSFDCID = null;
        } else {
          _tmpCommitmentSFDCID = _cursor.getString(_cursorIndexOfCommitmentSFDCID);
        }
        final Date _tmpLastUpdated;
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfLastUpdated);
        }
        _tmpLastUpdated = __converters.longToDate(_tmp_5);
        // Same positional construction as in getAll; keep the two argument lists identical.
        _item_1 = new SupporterCommitment(_tmpId,_tmpSupporterInternalId,_tmpBenGlobalId,_tmpBenLocalId,_tmpBenFullName,_tmpBirthdate,_tmpImageUrl,_tmpCommitmentId,_tmpCommitmentType,_tmpCurrentRate,_tmpEndDate,_tmpFrequency,_tmpFundCode,_tmpFundDescription,_tmpInHonorOf,_tmpInMemoryOf,_tmpInterventionId,_tmpIsCorrespondent,_tmpIsRecurring,_tmpLastCorrespondenceDate,_tmpModeOfEntry,_tmpPaymentAmount,_tmpPaymentFrequency,_tmpWalletId,_tmpPaymentPullDate,_tmpProgram,_tmpRecordType,_tmpSalesOrderReceiptor,_tmpSourceCode,_tmpStartDate,_tmpCommitmentStatus,_tmpSubProgram,_tmpSupporterFullName,_tmpRelatedCommitmentID,_tmpCommitmentSFDCID,_tmpLastUpdated);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released in the finally block so that the query returns to the pool even when reading a
      // row throws.
      _statement.release();
    }
  }

  // Reports no converters that must be supplied from outside; the Converters instance used here is
  // created by this class's own field initialiser.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }
}
