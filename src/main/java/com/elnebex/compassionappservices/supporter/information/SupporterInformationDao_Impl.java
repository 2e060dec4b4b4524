/*
 * Stores and reads SupporterInformation rows in a SQLite table through Room, implementing the
 * abstract DAO's operations. The constructor builds an insert adapter, a delete adapter, an update
 * adapter and two reusable delete statements, all tied to the same RoomDatabase. Each write runs
 * inside a transaction on that database, and each read runs one query. Reads copy each cursor row,
 * column by column, into a SupporterInformation. One Converters instance turns the Date in
 * last_updated into a long when writing and back into a Date when reading. setInformation runs the
 * parent class's version inside a single transaction, so its database work commits or rolls back
 * as a whole.
 */
package com.elnebex.compassionappservices.supporter.information;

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
 * Room-backed implementation of SupporterInformationDao; every operation goes through the
 * RoomDatabase passed to the constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SupporterInformationDao_Impl extends SupporterInformationDao {
  // The database that every adapter and shared statement below is bound to; it also opens and ends
  // each transaction in the public methods.
  private final RoomDatabase __db;
  
  // Writes whole entities with INSERT OR REPLACE, so inserting a row that conflicts with an
  // existing one replaces that row instead of failing.
  private final EntityInsertionAdapter<SupporterInformation> __insertionAdapterOfSupporterInformation;
  
  // Converts the Date field to and from the long stored in last_updated. The same instance is used
  // by both bind methods and both read methods, so stored and loaded values use one mapping.
  private final Converters __converters = new Converters();
  
  // Deletes the single row whose globalId equals the entity's globalId.
  private final EntityDeletionOrUpdateAdapter<SupporterInformation> __deletionAdapterOfSupporterInformation;
  
  // Rewrites every column of the row whose globalId matches the entity's globalId.
  private final EntityDeletionOrUpdateAdapter<SupporterInformation> __updateAdapterOfSupporterInformation;
  
  // Compiled once and reused across calls; it must be acquired before use and released afterwards.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
  
  // Shared statement for deleting by a bare globalId, reused the same way as the delete-all
  // statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSupporterInformation;
  
  public SupporterInformationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSupporterInformation = new EntityInsertionAdapter<SupporterInformation>(__db) {
      public String createQuery() {
        // The 14 placeholders are filled by position in bind below, so this column order and the
        // bind indexes 1 to 14 must change together.
        return "INSERT OR REPLACE INTO `SupporterInformation` (`globalId`,`internalId`,`loginName`,`primaryLanguage`,`preferredName`,`salutation`,`firstName`,`lastName`,`suffix`,`organizationName`,`address`,`last_updated`,`primaryContactId`,`description`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
      
      // Each nullable getter is checked first so that a missing value is stored as SQL NULL rather
      // than passed to bindString.
      public void bind(SupportSQLiteStatement stmt, SupporterInformation value) {
        if (value.getGlobalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGlobalId());
        }
        if (value.getInternalId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getInternalId());
        }
        if (value.getLoginName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLoginName());
        }
        if (value.getPrimaryLanguage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPrimaryLanguage());
        }
        if (value.getPreferredName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPreferredName());
        }
        if (value.getSalutation() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSalutation());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLastName());
        }
        if (value.getSuffix() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSuffix());
        }
        if (value.getOrganizationName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOrganizationName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAddress());
        }
        // last_updated is stored as a long: the Date goes through the converter, and when the
        // converter returns null the column gets NULL.
        final Long _tmp;
        _tmp = __converters.dateToLong(value.getLastUpdated());
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp);
        }
        if (value.getPrimaryContactId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPrimaryContactId());
        }
        // description is bound last, at index 14, matching its position in the column list above.
        if (value.getDescription() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDescription());
        }
      }
    };
    this.__deletionAdapterOfSupporterInformation = new EntityDeletionOrUpdateAdapter<SupporterInformation>(__db) {
      public String createQuery() {
        // Uses = rather than IS, so an entity with a null globalId binds NULL, matches no row, and
        // deletes nothing.
        return "DELETE FROM `SupporterInformation` WHERE `globalId` = ?";
      }
      
      // Only the key is bound, because the WHERE clause is the whole statement.
      public void bind(SupportSQLiteStatement stmt, SupporterInformation value) {
        if (value.getGlobalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGlobalId());
        }
      }
    };
    this.__updateAdapterOfSupporterInformation = new EntityDeletionOrUpdateAdapter<SupporterInformation>(__db) {
      public String createQuery() {
        // Placeholders 1 to 14 set the columns and placeholder 15 is the WHERE key, so globalId is
        // rewritten with its own value. OR REPLACE means that if the new values clash with a
        // uniqueness constraint, the clashing row is removed instead of the update failing.
        return "UPDATE OR REPLACE `SupporterInformation` SET `globalId` = ?,`internalId` = ?,`loginName` = ?,`primaryLanguage` = ?,`preferredName` = ?,`salutation` = ?,`firstName` = ?,`lastName` = ?,`suffix` = ?,`organizationName` = ?,`address` = ?,`last_updated` = ?,`primaryContactId` = ?,`description` = ? WHERE `globalId` = ?";
      }
      
      // The column bindings repeat the insert adapter's order exactly. Only the extra index 15
      // differs.
      public void bind(SupportSQLiteStatement stmt, SupporterInformation value) {
        if (value.getGlobalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGlobalId());
        }
        if (value.getInternalId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getInternalId());
        }
        if (value.getLoginName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLoginName());
        }
        if (value.getPrimaryLanguage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPrimaryLanguage());
        }
        if (value.getPreferredName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPreferredName());
        }
        if (value.getSalutation() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSalutation());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLastName());
        }
        if (value.getSuffix() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSuffix());
        }
        if (value.getOrganizationName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOrganizationName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAddress());
        }
        final Long _tmp;
        _tmp = __converters.dateToLong(value.getLastUpdated());
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp);
        }
        if (value.getPrimaryContactId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPrimaryContactId());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDescription());
        }
        // The same globalId is bound a second time to pick the row. For example, an entity with
        // globalId "a" updates only the row whose globalId is "a".
        if (value.getGlobalId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getGlobalId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        // Has no WHERE clause and no parameters, so every row in the table is removed.
        final String _query = "DELETE FROM SupporterInformation";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSupporterInformation = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        // IS treats NULL as a matchable value, so passing null deletes the rows whose globalId is
        // NULL, unlike the entity delete adapter.
        final String _query = "DELETE FROM SupporterInformation WHERE globalId IS ?";
        return _query;
      }
    };
  }
  
  // Reports that no converter has to be supplied from outside; Converters is created directly in
  // the field above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
  
  // Removes the row matching the entity's globalId. The count of deleted rows that handle returns
  // is dropped, so a missing row produces no signal.
  public void delete(final SupporterInformation information) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSupporterInformation.handle(information);
      // Marks the work to commit. If handle throws, this line is skipped, and endTransaction rolls
      // the delete back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
  
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction opens and released only in finally,
    // so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows that executeUpdateDelete returns is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the statement is not handed to another caller while
      // this transaction is still open.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
  
  // Deletes by key without needing a loaded entity. A null key deletes rows whose globalId is
  // NULL, as the IS query allows.
  public void deleteSupporterInformation(final String globalId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSupporterInformation.acquire();
    // Positional parameters start at 1, and this statement has only one.
    int _argIndex = 1;
    // A null argument is bound with bindNull because bindString takes no null.
    if (globalId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, globalId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSupporterInformation.release(_stmt);
    }
  }
  
  // Loads the whole table into memory in cursor order. The query has no ORDER BY, so callers
  // should not rely on any row order.
  public List<SupporterInformation> getAll() {
    final String _sql = "SELECT * FROM SupporterInformation";
    // Takes a pooled query object with zero arguments. It must be released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs without copying the cursor and without a cancellation signal. The rows are read
    // straight from the live cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. If a column is missing, a
      // renamed column fails here at once instead of producing wrong fields.
      final int _cursorIndexOfGlobalId = CursorUtil.getColumnIndexOrThrow(_cursor, "globalId");
      final int _cursorIndexOfInternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "internalId");
      final int _cursorIndexOfLoginName = CursorUtil.getColumnIndexOrThrow(_cursor, "loginName");
      final int _cursorIndexOfPrimaryLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryLanguage");
      final int _cursorIndexOfPreferredName = CursorUtil.getColumnIndexOrThrow(_cursor, "preferredName");
      final int _cursorIndexOfSalutation = CursorUtil.getColumnIndexOrThrow(_cursor, "salutation");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfSuffix = CursorUtil.getColumnIndexOrThrow(_cursor, "suffix");
      final int _cursorIndexOfOrganizationName = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationName");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
      final int _cursorIndexOfPrimaryContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryContactId");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      // Sized to the row count up front. An empty table gives an empty list, never null.
      final List<SupporterInformation> _result = new ArrayList<SupporterInformation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SupporterInformation _item;
        final String _tmpGlobalId;
        if (_cursor.isNull(_cursorIndexOfGlobalId)) {
          _tmpGlobalId = null;
        } else {
          _tmpGlobalId = _cursor.getString(_cursorIndexOfGlobalId);
        }
        final String _tmpInternalId;
        if (_cursor.isNull(_cursorIndexOfInternalId)) {
          _tmpInternalId = null;
        } else {
          _tmpInternalId = _cursor.getString(_cursorIndexOfInternalId);
        }
        final String _tmpLoginName;
        if (_cursor.isNull(_cursorIndexOfLoginName)) {
          _tmpLoginName = null;
        } else {
          _tmpLoginName = _cursor.getString(_cursorIndexOfLoginName);
        }
        final String _tmpPrimaryLanguage;
        if (_cursor.isNull(_cursorIndexOfPrimaryLanguage)) {
          _tmpPrimaryLanguage = null;
        } else {
          _tmpPrimaryLanguage = _cursor.getString(_cursorIndexOfPrimaryLanguage);
        }
        final String _tmpPreferredName;
        if (_cursor.isNull(_cursorIndexOfPreferredName)) {
          _tmpPreferredName = null;
        } else {
          _tmpPreferredName = _cursor.getString(_cursorIndexOfPreferredName);
        }
        final String _tmpSalutation;
        if (_cursor.isNull(_cursorIndexOfSalutation)) {
          _tmpSalutation = null;
        } else {
          _tmpSalutation = _cursor.getString(_cursorIndexOfSalutation);
        }
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        final String _tmpSuffix;
        if (_cursor.isNull(_cursorIndexOfSuffix)) {
          _tmpSuffix = null;
        } else {
          _tmpSuffix = _cursor.getString(_cursorIndexOfSuffix);
        }
        final String _tmpOrganizationName;
        if (_cursor.isNull(_cursorIndexOfOrganizationName)) {
          _tmpOrganizationName = null;
        } else {
          _tmpOrganizationName = _cursor.getString(_cursorIndexOfOrganizationName);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        // The stored long is read as a boxed Long so that a NULL column stays null instead of
        // becoming 0.
        final Long _tmpLastUpdated;
        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
          _tmpLastUpdated = null;
        } else {
          _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        }
        final Date _tmpLastUpdated_1;
        // The converter turns the long back into a Date, mirroring dateToLong in the bind methods.
        _tmpLastUpdated_1 = __converters.longToDate(_tmpLastUpdated);
        final String _tmpPrimaryContactId;
        if (_cursor.isNull(_cursorIndexOfPrimaryContactId)) {
          _tmpPrimaryContactId = null;
        } else {
          _tmpPrimaryContactId = _cursor.getString(_cursorIndexOfPrimaryContactId);
        }
        // The constructor takes 13 values in column order. description is not one of them and is
        // filled in afterwards through its setter.
        _item = new SupporterInformation(_tmpGlobalId,_tmpInternalId,_tmpLoginName,_tmpPrimaryLanguage,_tmpPreferredName,_tmpSalutation,_tmpFirstName,_tmpLastName,_tmpSuffix,_tmpOrganizationName,_tmpAddress,_tmpLastUpdated_1,_tmpPrimaryContactId);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        // Without this setter call, description would keep whatever value the constructor gives
        // it, and the stored text would be lost on read.
        _item.setDescription(_tmpDescription);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor first, then returns the query object to the pool, whether reading
      // succeeded or threw.
      _cursor.close();
      _statement.release();
    }
  }
  
  // Finds at most one supporter by key and returns null when none matches.
  public SupporterInformation getSupporterByGlobalId(final String globalId) {
    // IS lets a null argument find a row with a NULL globalId. LIMIT 1 keeps only the first match
    // if several rows qualify.
    final String _sql = "SELECT * FROM SupporterInformation WHERE globalId IS ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (globalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, globalId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGlobalId = CursorUtil.getColumnIndexOrThrow(_cursor, "globalId");
      final int _cursorIndexOfInternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "internalId");
      final int _cursorIndexOfLoginName = CursorUtil.getColumnIndexOrThrow(_cursor, "loginName");
      final int _cursorIndexOfPrimaryLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryLanguage");
      final int _cursorIndexOfPreferredName = CursorUtil.getColumnIndexOrThrow(_cursor, "preferredName");
      final int _cursorIndexOfSalutation = CursorUtil.getColumnIndexOrThrow(_cursor, "salutation");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfSuffix = CursorUtil.getColumnIndexOrThrow(_cursor, "suffix");
      final int _cursorIndexOfOrganizationName = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationName");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
      final int _cursorIndexOfPrimaryContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryContactId");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final SupporterInformation _result;
      // moveToFirst is false when the query returns no rows. That leaves the result null, so
      // callers must handle a missing supporter.
      if(_cursor.moveToFirst()) {
        final String _tmpGlobalId;
        if (_cursor.isNull(_cursorIndexOfGlobalId)) {
          _tmpGlobalId = null;
        } else {
          _tmpGlobalId = _cursor.getString(_cursorIndexOfGlobalId);
        }
        final String _tmpInternalId;
        if (_cursor.isNull(_cursorIndexOfInternalId)) {
          _tmpInternalId = null;
        } else {
          _tmpInternalId = _cursor.getString(_cursorIndexOfInternalId);
        }
        final String _tmpLoginName;
        if (_cursor.isNull(_cursorIndexOfLoginName)) {
          _tmpLoginName = null;
        } else {
          _tmpLoginName = _cursor.getString(_cursorIndexOfLoginName);
        }
        final String _tmpPrimaryLanguage;
        if (_cursor.isNull(_cursorIndexOfPrimaryLanguage)) {
          _tmpPrimaryLanguage = null;
        } else {
          _tmpPrimaryLanguage = _cursor.getString(_cursorIndexOfPrimaryLanguage);
        }
        final String _tmpPreferredName;
        if (_cursor.isNull(_cursorIndexOfPreferredName)) {
          _tmpPreferredName = null;
        } else {
          _tmpPreferredName = _cursor.getString(_cursorIndexOfPreferredName);
        }
        final String _tmpSalutation;
        if (_cursor.isNull(_cursorIndexOfSalutation)) {
          _tmpSalutation = null;
        } else {
          _tmpSalutation = _cursor.getString(_cursorIndexOfSalutation);
        }
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        final String _tmpSuffix;
        if (_cursor.isNull(_cursorIndexOfSuffix)) {
          _tmpSuffix = null;
        } else {
          _tmpSuffix = _cursor.getString(_cursorIndexOfSuffix);
        }
        final String _tmpOrganizationName;
        if (_cursor.isNull(_cursorIndexOfOrganizationName)) {
          _tmpOrganizationName = null;
        } else {
          _tmpOrganizationName = _cursor.getString(_cursorIndexOfOrganizationName);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final Long _tmpLastUpdated;
        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
          _tmpLastUpdated = null;
        } else {
          _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        }
        final Date _tmpLastUpdated_1;
        _tmpLastUpdated_1 = __converters.longToDate(_tmpLastUpdated);
        final String _tmpPrimaryContactId;
        if (_cursor.isNull(_cursorIndexOfPrimaryContactId)) {
          _tmpPrimaryContactId = null;
        } else {
          _tmpPrimaryContactId = _cursor.getString(_cursorIndexOfPrimaryContactId);
        }
        // The same mapping as getAll: 13 constructor values, then description through its setter.
        _result = new SupporterInformation(_tmpGlobalId,_tmpInternalId,_tmpLoginName,_tmpPrimaryLanguage,_tmpPreferredName,_tmpSalutation,_tmpFirstName,_tmpLastName,_tmpSuffix,_tmpOrganizationName,_tmpAddress,_tmpLastUpdated_1,_tmpPrimaryContactId);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.setDescription(_tmpDescription);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
  
  // Inserts all the given entities in one transaction, so a failure part way through rolls back
  // every row in this call.
  public List<Long> insert(final SupporterInformation... informations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row ids in the order the entities were passed. With REPLACE, a row that
      // replaces an older one gets a new id.
      List<Long> _result = __insertionAdapterOfSupporterInformation.insertAndReturnIdsList(informations);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
  
  // Unlike the other writes, this one does not check for a suspending transaction. It only wraps
  // the parent's setInformation.
  public void setInformation(final String globalId, final SupporterInformation information) {
    __db.beginTransaction();
    try {
      // DAO writes made inside the parent method open nested transactions, which commit only when
      // this outer one does.
      super.setInformation(globalId, information);
      // Reached only if the parent call returns normally. An exception skips it, and all its
      // changes roll back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
  
  // Overwrites the stored row that has the same globalId. If no row matches, nothing changes and
  // no error is raised, because the count that handle returns is ignored.
  public void update(final SupporterInformation information) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds all 15 parameters from the entity and runs the UPDATE OR REPLACE statement once for
      // this single entity.
      __updateAdapterOfSupporterInformation.handle(information);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
