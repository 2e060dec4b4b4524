package com.elnebex.compassion.appState;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.elnebex.compassion.helpers.RoomTypeConverters;
import com.elnebex.compassion.prayer.reminders.ReminderFrequency;
import java.lang.Class;
import java.lang.Integer;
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
public final class ScheduledPrayerReminderDao_Impl implements ScheduledPrayerReminderDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ScheduledPrayerReminder> __insertionAdapterOfScheduledPrayerReminder;

  private final RoomTypeConverters __roomTypeConverters = new RoomTypeConverters();

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public ScheduledPrayerReminderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScheduledPrayerReminder = new EntityInsertionAdapter<ScheduledPrayerReminder>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ScheduledPrayerReminder` (`id`,`frequency`,`hour`,`minute`,`dayOfMonth`,`dayOfWeek`,`date`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScheduledPrayerReminder value) {
        stmt.bindLong(1, value.getId());
        final String _tmp = __roomTypeConverters.reminderFrequencyToString(value.getFrequency());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.getHour());
        stmt.bindLong(4, value.getMinute());
        if (value.getDayOfMonth() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getDayOfMonth());
        }
        if (value.getDayOfWeek() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getDayOfWeek());
        }
        final Long _tmp_1 = __roomTypeConverters.dateTimeToLong(value.getDate());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM scheduledprayerreminder";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ScheduledPrayerReminder reminder) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfScheduledPrayerReminder.insert(reminder);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<ScheduledPrayerReminder> getAll() {
    final String _sql = "SELECT * FROM scheduledprayerreminder";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
      final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
      final int _cursorIndexOfMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "minute");
      final int _cursorIndexOfDayOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dayOfMonth");
      final int _cursorIndexOfDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "dayOfWeek");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final List<ScheduledPrayerReminder> _result = new ArrayList<ScheduledPrayerReminder>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScheduledPrayerReminder _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final ReminderFrequency _tmpFrequency;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfFrequency)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfFrequency);
        }
        _tmpFrequency = __roomTypeConverters.stringToReminderFrequency(_tmp);
        final int _tmpHour;
        _tmpHour = _cursor.getInt(_cursorIndexOfHour);
        final int _tmpMinute;
        _tmpMinute = _cursor.getInt(_cursorIndexOfMinute);
        final Integer _tmpDayOfMonth;
        if (_cursor.isNull(_cursorIndexOfDayOfMonth)) {
          _tmpDayOfMonth = null;
        } else {
          _tmpDayOfMonth = _cursor.getInt(_cursorIndexOfDayOfMonth);
        }
        final Integer _tmpDayOfWeek;
        if (_cursor.isNull(_cursorIndexOfDayOfWeek)) {
          _tmpDayOfWeek = null;
        } else {
          _tmpDayOfWeek = _cursor.getInt(_cursorIndexOfDayOfWeek);
        }
        final DateTime _tmpDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = __roomTypeConverters.longToDateTime(_tmp_1);
        _item = new ScheduledPrayerReminder(_tmpId,_tmpFrequency,_tmpHour,_tmpMinute,_tmpDayOfMonth,_tmpDayOfWeek,_tmpDate);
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
