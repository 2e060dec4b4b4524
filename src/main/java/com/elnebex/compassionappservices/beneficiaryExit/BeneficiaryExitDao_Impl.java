/*
 * Stores and loads BeneficiaryExit rows through a Room database. The constructor builds the
 * insert, delete and update adapters and a delete-all statement once. Each adapter binds an
 * entity's fields to a fixed SQL statement, and getAll reads rows back through a cursor into new
 * BeneficiaryExit objects. Dates are written and read as longs through a shared Converters
 * instance, and the exited flag is stored as 1 or 0. Each write runs in a transaction that is
 * marked successful only after its statement finishes, so an exception makes endTransaction roll
 * the write back.
 */
package com.elnebex.compassionappservices.beneficiaryExit;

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

@SuppressWarnings("unchecked")
public final class BeneficiaryExitDao_Impl extends BeneficiaryExitDao {
  /**
   * The database that every adapter, statement and query in this class runs against, and on which
   * each method begins and ends its transaction.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BeneficiaryExit> __insertionAdapterOfBeneficiaryExit;

  private final EntityDeletionOrUpdateAdapter<BeneficiaryExit> __deletionAdapterOfBeneficiaryExit;

  private final EntityDeletionOrUpdateAdapter<BeneficiaryExit> __updateAdapterOfBeneficiaryExit;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Turns Date values into Long on the way in and back into Date on the way out, for the
   * effectiveDate and lastUpdated columns.
   */
  private final Converters __converters = new Converters();

  public BeneficiaryExitDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBeneficiaryExit = new EntityInsertionAdapter<BeneficiaryExit>(__db) {
      @Override
      public String createQuery() {
        // nullif stores an id of 0 as NULL, so a new entity whose id is still 0 is not written
        // with key 0. OR REPLACE makes a conflicting row, for example one with the same id, be
        // overwritten rather than fail the insert.
        return "INSERT OR REPLACE INTO `BeneficiaryExit` (`id`,`reasonForExit`,`globalId`,`fullName`,`fullBodyImageUrl`,`commitmentSalesforceInternalId`,`commitmentId`,`effectiveDate`,`lastUpdated`,`isExitedBeneficiary`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BeneficiaryExit value) {
        // Placeholder indexes 1 to 10 follow the column order in the query above, so adding or
        // moving a column means changing both together.
        stmt.bindLong(1, value.getId());
        // Each nullable string is bound as SQL NULL explicitly rather than handed to bindString.
        if (value.getReasonForExit() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getReasonForExit());
        }
        if (value.getGlobalId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGlobalId());
        }
        if (value.getFullName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFullName());
        }
        if (value.getFullBodyImageUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFullBodyImageUrl());
        }
        if (value.getCommitmentSalesforceInternalId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCommitmentSalesforceInternalId());
        }
        if (value.getCommitmentId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCommitmentId());
        }
        final Long _tmp;
        // A null Long from the converter is stored as NULL, and getAll turns that NULL back into a
        // null Long before calling longToDate.
        _tmp = __converters.dateToLong(value.getEffectiveDate());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = __converters.dateToLong(value.getLastUpdated());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
        final int _tmp_2;
        // The boolean is stored as an integer, 1 for true and 0 for false.
        _tmp_2 = value.isExitedBeneficiary() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
      }
    };
    this.__deletionAdapterOfBeneficiaryExit = new EntityDeletionOrUpdateAdapter<BeneficiaryExit>(__db) {
      @Override
      public String createQuery() {
        // Only the id is matched, so the other fields of the passed entity do not affect which row
        // is removed.
        return "DELETE FROM `BeneficiaryExit` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BeneficiaryExit value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfBeneficiaryExit = new EntityDeletionOrUpdateAdapter<BeneficiaryExit>(__db) {
      @Override
      public String createQuery() {
        // The SET clause rewrites id as well, but the WHERE placeholder takes the same id, so the
        // row keeps its key while the other columns are replaced.
        return "UPDATE OR REPLACE `BeneficiaryExit` SET `id` = ?,`reasonForExit` = ?,`globalId` = ?,`fullName` = ?,`fullBodyImageUrl` = ?,`commitmentSalesforceInternalId` = ?,`commitmentId` = ?,`effectiveDate` = ?,`lastUpdated` = ?,`isExitedBeneficiary` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BeneficiaryExit value) {
        stmt.bindLong(1, value.getId());
        if (value.getReasonForExit() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getReasonForExit());
        }
        if (value.getGlobalId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGlobalId());
        }
        if (value.getFullName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFullName());
        }
        if (value.getFullBodyImageUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFullBodyImageUrl());
        }
        if (value.getCommitmentSalesforceInternalId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCommitmentSalesforceInternalId());
        }
        if (value.getCommitmentId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCommitmentId());
        }
        final Long _tmp;
        _tmp = __converters.dateToLong(value.getEffectiveDate());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = __converters.dateToLong(value.getLastUpdated());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
        final int _tmp_2;
        _tmp_2 = value.isExitedBeneficiary() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        // The eleventh placeholder is the WHERE id and gets the same value as placeholder 1.
        stmt.bindLong(11, value.getId());
      }
    };
    // One compiled statement shared across calls; deleteAll acquires it and must release it when
    // done.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BeneficiaryExit";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<Long> insert(final BeneficiaryExit... beneficiaryExits) {
    // Rejects calls made from inside a coroutine-based Room transaction, because this method
    // blocks the calling thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per argument, in argument order. For example, inserting two entities
      // that both have id 0 yields two newly assigned ids.
      List<Long> _result =  __insertionAdapterOfBeneficiaryExit.insertAndReturnIdsList(beneficiaryExits);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final BeneficiaryExit beneficiaryExit) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deleting an entity that has no matching row changes nothing and raises no error.
      __deletionAdapterOfBeneficiaryExit.handle(beneficiaryExit);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final BeneficiaryExit beneficiaryExit) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBeneficiaryExit.handle(beneficiaryExit);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setBeneficiaryExit(final BeneficiaryExit beneficiaryExit) {
    // The superclass logic runs inside this outer transaction, so any inner begin and end pairs of
    // the DAO methods it calls nest within it. Nothing is committed until this outer
    // endTransaction, and a throw anywhere rolls all of it back.
    __db.beginTransaction();
    try {
      super.setBeneficiaryExit(beneficiaryExit);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setBeneficiaryExits(final List<BeneficiaryExit> beneficiaryExits) {
    __db.beginTransaction();
    try {
      // Same wrapping as setBeneficiaryExit, so every write made for the whole list commits
      // together or not at all.
      super.setBeneficiaryExits(beneficiaryExits);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released in the finally after
    // endTransaction, so it returns to the share even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The statement has no WHERE clause, so it removes every row in the table.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<BeneficiaryExit> getAll() {
    final String _sql = "SELECT * FROM BeneficiaryExit";
    // Zero arguments because the query has no placeholders. The query object is released in the
    // finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop, so the column order of SELECT
      // * does not matter. A missing column throws here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfReasonForExit = CursorUtil.getColumnIndexOrThrow(_cursor, "reasonForExit");
      final int _cursorIndexOfGlobalId = CursorUtil.getColumnIndexOrThrow(_cursor, "globalId");
      final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
      final int _cursorIndexOfFullBodyImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fullBodyImageUrl");
      final int _cursorIndexOfCommitmentSalesforceInternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "commitmentSalesforceInternalId");
      final int _cursorIndexOfCommitmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "commitmentId");
      final int _cursorIndexOfEffectiveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveDate");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfExitedBeneficiary = CursorUtil.getColumnIndexOrThrow(_cursor, "isExitedBeneficiary");
      // Sized to the row count up front. An empty table gives an empty list, not null.
      final List<BeneficiaryExit> _result = new ArrayList<BeneficiaryExit>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BeneficiaryExit _item;
        _item = new BeneficiaryExit();
        final int _tmpId;
        // The id is read with getInt, while the insert and update adapters bind it with bindLong.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpReasonForExit;
        // A SQL NULL is kept as a Java null instead of being read through getString.
        if (_cursor.isNull(_cursorIndexOfReasonForExit)) {
          _tmpReasonForExit = null;
        } else {
          _tmpReasonForExit = _cursor.getString(_cursorIndexOfReasonForExit);
        }
        _item.setReasonForExit(_tmpReasonForExit);
        final String _tmpGlobalId;
        if (_cursor.isNull(_cursorIndexOfGlobalId)) {
          _tmpGlobalId = null;
        } else {
          _tmpGlobalId = _cursor.getString(_cursorIndexOfGlobalId);
        }
        _item.setGlobalId(_tmpGlobalId);
        final String _tmpFullName;
        if (_cursor.isNull(_cursorIndexOfFullName)) {
          _tmpFullName = null;
        } else {
          _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
        }
        _item.setFullName(_tmpFullName);
        final String _tmpFullBodyImageUrl;
        if (_cursor.isNull(_cursorIndexOfFullBodyImageUrl)) {
          _tmpFullBodyImageUrl = null;
        } else {
          _tmpFullBodyImageUrl = _cursor.getString(_cursorIndexOfFullBodyImageUrl);
        }
        _item.setFullBodyImageUrl(_tmpFullBodyImageUrl);
        final String _tmpCommitmentSalesforceInternalId;
        if (_cursor.isNull(_cursorIndexOfCommitmentSalesforceInternalId)) {
          _tmpCommitmentSalesforceInternalId = null;
        } else {
          _tmpCommitmentSalesforceInternalId = _cursor.getString(_cursorIndexOfCommitmentSalesforceInternalId);
        }
        _item.setCommitmentSalesforceInternalId(_tmpCommitmentSalesforceInternalId);
        final String _tmpCommitmentId;
        if (_cursor.isNull(_cursorIndexOfCommitmentId)) {
          _tmpCommitmentId = null;
        } else {
          _tmpCommitmentId = _cursor.getString(_cursorIndexOfCommitmentId);
        }
        _item.setCommitmentId(_tmpCommitmentId);
        final Date _tmpEffectiveDate;
        final Long _tmp;
        // The stored long, or null for a NULL column, is handed to longToDate, the reverse of the
        // dateToLong call used when writing.
        if (_cursor.isNull(_cursorIndexOfEffectiveDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfEffectiveDate);
        }
        _tmpEffectiveDate = __converters.longToDate(_tmp);
        _item.setEffectiveDate(_tmpEffectiveDate);
        final Date _tmpLastUpdated;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfLastUpdated);
        }
        _tmpLastUpdated = __converters.longToDate(_tmp_1);
        _item.setLastUpdated(_tmpLastUpdated);
        final boolean _tmpExitedBeneficiary;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfExitedBeneficiary);
        // Any nonzero value reads as true. For example, a stored 1 gives true and a stored 0 gives
        // false.
        _tmpExitedBeneficiary = _tmp_2 != 0;
        _item.setExitedBeneficiary(_tmpExitedBeneficiary);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if a column lookup or a row read throws.
      _cursor.close();
      _statement.release();
    }
  }
}
