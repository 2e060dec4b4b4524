/*
 * Stores ChurchPartner records in the SQLite table `ChurchPartner` through Room. When writing,
 * each entity field is bound to a statement position; when reading, each field is matched to its
 * column by name. The constructor builds one insert adapter, one delete adapter, one update
 * adapter and two shared delete statements, all tied to the same database, and the public methods
 * reuse them. Every write runs in its own transaction, which commits only if
 * setTransactionSuccessful ran before endTransaction. Reads open a cursor and copy each row into a
 * new ChurchPartner, and one Converters instance maps lastUpdated between Date and a nullable Long
 * on both paths.
 */
package com.elnebex.compassionappservices.churchPartner;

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
public final class ChurchPartnerDao_Impl extends ChurchPartnerDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ChurchPartner> __insertionAdapterOfChurchPartner;

  private final EntityDeletionOrUpdateAdapter<ChurchPartner> __deletionAdapterOfChurchPartner;

  private final EntityDeletionOrUpdateAdapter<ChurchPartner> __updateAdapterOfChurchPartner;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteChurchPartner;

  // This one Converters instance serves insert, update and both reads, so any change to its
  // dateToLong or longToDate mapping changes stored and loaded dates together.
  private final Converters __converters = new Converters();

  public ChurchPartnerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChurchPartner = new EntityInsertionAdapter<ChurchPartner>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes a NULL id when the entity's id is 0, which leaves the key to the
        // table if `id` is its integer primary key. Any other id is kept, and OR REPLACE
        // overwrites a row that clashes on a unique key instead of failing.
        return "INSERT OR REPLACE INTO `ChurchPartner` (`id`,`churchPartnerId`,`churchPartnerName`,`fieldOfficeName`,`fieldOfficeCountry`,`latitude`,`longitude`,`lastUpdated`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChurchPartner value) {
        // Positions 1 to 8 must follow the column order in createQuery exactly; reordering either
        // one alone puts values in the wrong columns.
        stmt.bindLong(1, value.getId());
        if (value.getChurchPartnerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChurchPartnerId());
        }
        if (value.getChurchPartnerName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChurchPartnerName());
        }
        if (value.getFieldOfficeName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFieldOfficeName());
        }
        if (value.getFieldOfficeCountry() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFieldOfficeCountry());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getLongitude());
        }
        // The Date becomes a nullable Long first, and whenever the converter returns null the
        // column gets NULL instead of a number.
        final Long _tmp;
        _tmp = __converters.dateToLong(value.getLastUpdated());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
      }
    };
    this.__deletionAdapterOfChurchPartner = new EntityDeletionOrUpdateAdapter<ChurchPartner>(__db) {
      @Override
      public String createQuery() {
        // Only the id is matched, so the other fields of the entity passed to delete have no
        // effect on which row goes.
        return "DELETE FROM `ChurchPartner` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChurchPartner value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfChurchPartner = new EntityDeletionOrUpdateAdapter<ChurchPartner>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice: position 1 sets the column and position 9 selects the row. Both
        // come from getId, so an update never moves a row to a new key. OR REPLACE removes any
        // other row that the new values would clash with on a unique key.
        return "UPDATE OR REPLACE `ChurchPartner` SET `id` = ?,`churchPartnerId` = ?,`churchPartnerName` = ?,`fieldOfficeName` = ?,`fieldOfficeCountry` = ?,`latitude` = ?,`longitude` = ?,`lastUpdated` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChurchPartner value) {
        stmt.bindLong(1, value.getId());
        if (value.getChurchPartnerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChurchPartnerId());
        }
        if (value.getChurchPartnerName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChurchPartnerName());
        }
        if (value.getFieldOfficeName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFieldOfficeName());
        }
        if (value.getFieldOfficeCountry() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFieldOfficeCountry());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getLongitude());
        }
        final Long _tmp;
        _tmp = __converters.dateToLong(value.getLastUpdated());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        // This is the WHERE id, the ninth placeholder, bound after the eight SET values.
        stmt.bindLong(9, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ChurchPartner";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteChurchPartner = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // IS also matches NULL, so a null id deletes the rows whose churchPartnerId is NULL.
        // getWith uses ==, which matches nothing when given NULL.
        final String _query = "DELETE FROM ChurchPartner WHERE churchPartnerId IS ?";
        return _query;
      }
    };
  }

  // The list is empty because Converters is created inside this class rather than supplied to it.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // All entities are inserted in one transaction, and the returned row ids follow the argument
  // order. If any insert throws, endTransaction runs without the success flag and none of the
  // batch is kept.
  @Override
  public List<Long> insert(final ChurchPartner... churchPartners) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfChurchPartner.insertAndReturnIdsList(churchPartners);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ChurchPartner churchPartner) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds only the id and runs the DELETE; the count of removed rows is not passed back
      // to the caller.
      __deletionAdapterOfChurchPartner.handle(churchPartner);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ChurchPartner churchPartner) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfChurchPartner.handle(churchPartner);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The superclass body runs inside this transaction, so whatever writes it makes through this DAO
  // commit or roll back as one unit. Unlike the other writes, this method does not call
  // assertNotSuspendingTransaction first.
  @Override
  public void setChurchPartner(final String churchPartnerId, final ChurchPartner churchPartner) {
    __db.beginTransaction();
    try {
      super.setChurchPartner(churchPartnerId, churchPartner);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction opens. It is released in finally
    // after endTransaction, so it goes back for reuse even when the delete throws.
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
  public void deleteChurchPartner(final String churchPartnerId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChurchPartner.acquire();
    int _argIndex = 1;
    // The argument is bound before the transaction starts; a null id binds SQL NULL, which the IS
    // comparison then matches.
    if (churchPartnerId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, churchPartnerId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteChurchPartner.release(_stmt);
    }
  }

  @Override
  public List<ChurchPartner> getAll() {
    final String _sql = "SELECT * FROM ChurchPartner";
    // The second argument is the number of placeholders, here 0; the pooled query object is given
    // back in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once, before the loop, and the call throws if a column is
      // missing, so renaming a column in the table breaks this read here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChurchPartnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "churchPartnerId");
      final int _cursorIndexOfChurchPartnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "churchPartnerName");
      final int _cursorIndexOfFieldOfficeName = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldOfficeName");
      final int _cursorIndexOfFieldOfficeCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldOfficeCountry");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      // The list is sized to the row count up front; an empty table gives an empty list, never
      // null.
      final List<ChurchPartner> _result = new ArrayList<ChurchPartner>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChurchPartner _item;
        _item = new ChurchPartner();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpChurchPartnerId;
        if (_cursor.isNull(_cursorIndexOfChurchPartnerId)) {
          _tmpChurchPartnerId = null;
        } else {
          _tmpChurchPartnerId = _cursor.getString(_cursorIndexOfChurchPartnerId);
        }
        _item.setChurchPartnerId(_tmpChurchPartnerId);
        final String _tmpChurchPartnerName;
        if (_cursor.isNull(_cursorIndexOfChurchPartnerName)) {
          _tmpChurchPartnerName = null;
        } else {
          _tmpChurchPartnerName = _cursor.getString(_cursorIndexOfChurchPartnerName);
        }
        _item.setChurchPartnerName(_tmpChurchPartnerName);
        final String _tmpFieldOfficeName;
        if (_cursor.isNull(_cursorIndexOfFieldOfficeName)) {
          _tmpFieldOfficeName = null;
        } else {
          _tmpFieldOfficeName = _cursor.getString(_cursorIndexOfFieldOfficeName);
        }
        _item.setFieldOfficeName(_tmpFieldOfficeName);
        final String _tmpFieldOfficeCountry;
        if (_cursor.isNull(_cursorIndexOfFieldOfficeCountry)) {
          _tmpFieldOfficeCountry = null;
        } else {
          _tmpFieldOfficeCountry = _cursor.getString(_cursorIndexOfFieldOfficeCountry);
        }
        _item.setFieldOfficeCountry(_tmpFieldOfficeCountry);
        // Coordinates are read with getFloat, so only float precision comes back, even though the
        // write path binds them as doubles.
        final Float _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
        }
        _item.setLatitude(_tmpLatitude);
        final Float _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
        }
        _item.setLongitude(_tmpLongitude);
        // The isNull check keeps a NULL timestamp as a null Long, so longToDate gets null rather
        // than whatever getLong returns for NULL.
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastUpdated);
        }
        final Date _tmpLastUpdated;
        _tmpLastUpdated = __converters.longToDate(_tmp);
        _item.setLastUpdated(_tmpLastUpdated);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ChurchPartner getWith(final String churchPartnerId) {
    // With a null argument, == compares against NULL and matches no row, so getWith(null) returns
    // null. If several rows share the id, LIMIT 1 keeps one of them, and the query sets no order.
    final String _sql = "SELECT * FROM ChurchPartner WHERE churchPartnerId == ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (churchPartnerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, churchPartnerId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChurchPartnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "churchPartnerId");
      final int _cursorIndexOfChurchPartnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "churchPartnerName");
      final int _cursorIndexOfFieldOfficeName = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldOfficeName");
      final int _cursorIndexOfFieldOfficeCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldOfficeCountry");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final ChurchPartner _result;
      // moveToFirst is false when no row matched, and the method then returns null instead of an
      // empty entity, so callers must check for null.
      if(_cursor.moveToFirst()) {
        _result = new ChurchPartner();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpChurchPartnerId;
        if (_cursor.isNull(_cursorIndexOfChurchPartnerId)) {
          _tmpChurchPartnerId = null;
        } else {
          _tmpChurchPartnerId = _cursor.getString(_cursorIndexOfChurchPartnerId);
        }
        _result.setChurchPartnerId(_tmpChurchPartnerId);
        final String _tmpChurchPartnerName;
        if (_cursor.isNull(_cursorIndexOfChurchPartnerName)) {
          _tmpChurchPartnerName = null;
        } else {
          _tmpChurchPartnerName = _cursor.getString(_cursorIndexOfChurchPartnerName);
        }
        _result.setChurchPartnerName(_tmpChurchPartnerName);
        final String _tmpFieldOfficeName;
        if (_cursor.isNull(_cursorIndexOfFieldOfficeName)) {
          _tmpFieldOfficeName = null;
        } else {
          _tmpFieldOfficeName = _cursor.getString(_cursorIndexOfFieldOfficeName);
        }
        _result.setFieldOfficeName(_tmpFieldOfficeName);
        final String _tmpFieldOfficeCountry;
        if (_cursor.isNull(_cursorIndexOfFieldOfficeCountry)) {
          _tmpFieldOfficeCountry = null;
        } else {
          _tmpFieldOfficeCountry = _cursor.getString(_cursorIndexOfFieldOfficeCountry);
        }
        _result.setFieldOfficeCountry(_tmpFieldOfficeCountry);
        final Float _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
        }
        _result.setLatitude(_tmpLatitude);
        final Float _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
        }
        _result.setLongitude(_tmpLongitude);
        // NULL stays null here for the same reason as in getAll before longToDate builds the Date.
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastUpdated);
        }
        final Date _tmpLastUpdated;
        _tmpLastUpdated = __converters.longToDate(_tmp);
        _result.setLastUpdated(_tmpLastUpdated);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both happen even if reading a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
