package com.elnebex.compassion.appState;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.elnebex.compassion.helpers.RoomTypeConverters;
import java.lang.Class;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.annotation.processing.Generated;
import org.joda.time.DateTime;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class SnoozedNoticeDao_Impl implements SnoozedNoticeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SnoozedNotice> __insertionAdapterOfSnoozedNotice;

  private final RoomTypeConverters __roomTypeConverters = new RoomTypeConverters();

  public SnoozedNoticeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSnoozedNotice = new EntityInsertionAdapter<SnoozedNotice>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `SnoozedNotice` (`id`,`snoozedUntil`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SnoozedNotice value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final Long _tmp = __roomTypeConverters.dateTimeToLong(value.getSnoozedUntil());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
      }
    };
  }

  @Override
  public void insert(final SnoozedNotice notice) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSnoozedNotice.insert(notice);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SnoozedNotice> getAll() {
    final String _sql = "SELECT * FROM snoozednotice";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSnoozedUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "snoozedUntil");
      final List<SnoozedNotice> _result = new ArrayList<SnoozedNotice>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SnoozedNotice _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final DateTime _tmpSnoozedUntil;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfSnoozedUntil)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfSnoozedUntil);
        }
        _tmpSnoozedUntil = __roomTypeConverters.longToDateTime(_tmp);
        _item = new SnoozedNotice(_tmpId,_tmpSnoozedUntil);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SnoozedNotice> getWith(final String id) {
    final String _sql = "SELECT * FROM snoozednotice WHERE id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSnoozedUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "snoozedUntil");
      final List<SnoozedNotice> _result = new ArrayList<SnoozedNotice>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SnoozedNotice _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final DateTime _tmpSnoozedUntil;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfSnoozedUntil)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfSnoozedUntil);
        }
        _tmpSnoozedUntil = __roomTypeConverters.longToDateTime(_tmp);
        _item = new SnoozedNotice(_tmpId,_tmpSnoozedUntil);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
