package com.elnebex.compassionappservices.region;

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
import java.lang.Class;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class RegionContentDao_Impl extends RegionContentDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RegionContent> __insertionAdapterOfRegionContent;

  private final Converters __converters = new Converters();

  private final EntityDeletionOrUpdateAdapter<RegionContent> __deletionAdapterOfRegionContent;

  private final EntityDeletionOrUpdateAdapter<RegionContent> __updateAdapterOfRegionContent;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RegionContentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRegionContent = new EntityInsertionAdapter<RegionContent>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `RegionContent` (`churchPartnerId`,`image`,`name`,`text`,`last_updated`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RegionContent value) {
        if (value.getChurchPartnerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChurchPartnerId());
        }
        if (value.getImage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImage());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getText());
        }
        final Long _tmp = __converters.dateToLong(value.getLastUpdated());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
      }
    };
    this.__deletionAdapterOfRegionContent = new EntityDeletionOrUpdateAdapter<RegionContent>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `RegionContent` WHERE `churchPartnerId` = ? AND `name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RegionContent value) {
        if (value.getChurchPartnerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChurchPartnerId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
      }
    };
    this.__updateAdapterOfRegionContent = new EntityDeletionOrUpdateAdapter<RegionContent>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `RegionContent` SET `churchPartnerId` = ?,`image` = ?,`name` = ?,`text` = ?,`last_updated` = ? WHERE `churchPartnerId` = ? AND `name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RegionContent value) {
        if (value.getChurchPartnerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChurchPartnerId());
        }
        if (value.getImage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImage());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getText());
        }
        final Long _tmp = __converters.dateToLong(value.getLastUpdated());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.getChurchPartnerId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getChurchPartnerId());
        }
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RegionContent";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insert(final RegionContent... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfRegionContent.insertAndReturnIdsList(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RegionContent obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRegionContent.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RegionContent obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRegionContent.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setRegionContents(final List<RegionContent> regionContentList) {
    __db.beginTransaction();
    try {
      RegionContentDao_Impl.super.setRegionContents(regionContentList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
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
  public List<RegionContent> getAll() {
    final String _sql = "SELECT * FROM RegionContent";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChurchPartnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "churchPartnerId");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
      final List<RegionContent> _result = new ArrayList<RegionContent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RegionContent _item;
        final String _tmpChurchPartnerId;
        if (_cursor.isNull(_cursorIndexOfChurchPartnerId)) {
          _tmpChurchPartnerId = null;
        } else {
          _tmpChurchPartnerId = _cursor.getString(_cursorIndexOfChurchPartnerId);
        }
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final Date _tmpLastUpdated;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastUpdated);
        }
        _tmpLastUpdated = __converters.longToDate(_tmp);
        _item = new RegionContent(_tmpChurchPartnerId,_tmpImage,_tmpName,_tmpText,_tmpLastUpdated);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RegionContent> getAll(final String churchPartnerId) {
    final String _sql = "SELECT * FROM RegionContent WHERE churchPartnerId IS ?";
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
      final int _cursorIndexOfChurchPartnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "churchPartnerId");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
      final List<RegionContent> _result = new ArrayList<RegionContent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RegionContent _item;
        final String _tmpChurchPartnerId;
        if (_cursor.isNull(_cursorIndexOfChurchPartnerId)) {
          _tmpChurchPartnerId = null;
        } else {
          _tmpChurchPartnerId = _cursor.getString(_cursorIndexOfChurchPartnerId);
        }
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final Date _tmpLastUpdated;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastUpdated);
        }
        _tmpLastUpdated = __converters.longToDate(_tmp);
        _item = new RegionContent(_tmpChurchPartnerId,_tmpImage,_tmpName,_tmpText,_tmpLastUpdated);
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
