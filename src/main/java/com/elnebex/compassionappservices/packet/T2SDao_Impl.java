package com.elnebex.compassionappservices.packet;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Class;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class T2SDao_Impl extends T2SDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<T2S> __insertionAdapterOfT2S;

  private final EntityDeletionOrUpdateAdapter<T2S> __deletionAdapterOfT2S;

  private final EntityDeletionOrUpdateAdapter<T2S> __updateAdapterOfT2S;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteT2S;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  public T2SDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfT2S = new EntityInsertionAdapter<T2S>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `T2S` (`templateCode`,`versionCode`,`sourceCode`,`sponsorRate`,`programName`,`sponsorPartnerRate`,`packetCode`,`status`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, T2S value) {
        if (value.getTemplateCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTemplateCode());
        }
        if (value.getVersionCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVersionCode());
        }
        if (value.getSourceCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSourceCode());
        }
        if (value.getSponsorRate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSponsorRate());
        }
        if (value.getProgramName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProgramName());
        }
        if (value.getSponsorPartnerRate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSponsorPartnerRate());
        }
        if (value.getPacketCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPacketCode());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStatus());
        }
      }
    };
    this.__deletionAdapterOfT2S = new EntityDeletionOrUpdateAdapter<T2S>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `T2S` WHERE `packetCode` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, T2S value) {
        if (value.getPacketCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPacketCode());
        }
      }
    };
    this.__updateAdapterOfT2S = new EntityDeletionOrUpdateAdapter<T2S>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `T2S` SET `templateCode` = ?,`versionCode` = ?,`sourceCode` = ?,`sponsorRate` = ?,`programName` = ?,`sponsorPartnerRate` = ?,`packetCode` = ?,`status` = ? WHERE `packetCode` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, T2S value) {
        if (value.getTemplateCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTemplateCode());
        }
        if (value.getVersionCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVersionCode());
        }
        if (value.getSourceCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSourceCode());
        }
        if (value.getSponsorRate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSponsorRate());
        }
        if (value.getProgramName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProgramName());
        }
        if (value.getSponsorPartnerRate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSponsorPartnerRate());
        }
        if (value.getPacketCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPacketCode());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStatus());
        }
        if (value.getPacketCode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPacketCode());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM T2S";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteT2S = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM T2S WHERE packetCode IS ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE T2S SET status = ? WHERE packetCode = ?";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insert(final T2S... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfT2S.insertAndReturnIdsList(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final T2S obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfT2S.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final T2S obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfT2S.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long setT2S(final T2S t2s) {
    __db.beginTransaction();
    try {
      long _result = T2SDao_Impl.super.setT2S(t2s);
      __db.setTransactionSuccessful();
      return _result;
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
  public void deleteT2S(final String packetCode) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteT2S.acquire();
    int _argIndex = 1;
    if (packetCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, packetCode);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteT2S.release(_stmt);
    }
  }

  @Override
  public void updateStatus(final String packetCode, final String status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    int _argIndex = 1;
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    _argIndex = 2;
    if (packetCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, packetCode);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  @Override
  public List<T2S> getAll() {
    final String _sql = "SELECT * FROM T2S";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTemplateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "templateCode");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
      final int _cursorIndexOfSourceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceCode");
      final int _cursorIndexOfSponsorRate = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsorRate");
      final int _cursorIndexOfProgramName = CursorUtil.getColumnIndexOrThrow(_cursor, "programName");
      final int _cursorIndexOfSponsorPartnerRate = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsorPartnerRate");
      final int _cursorIndexOfPacketCode = CursorUtil.getColumnIndexOrThrow(_cursor, "packetCode");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final List<T2S> _result = new ArrayList<T2S>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final T2S _item;
        final String _tmpTemplateCode;
        if (_cursor.isNull(_cursorIndexOfTemplateCode)) {
          _tmpTemplateCode = null;
        } else {
          _tmpTemplateCode = _cursor.getString(_cursorIndexOfTemplateCode);
        }
        final String _tmpVersionCode;
        if (_cursor.isNull(_cursorIndexOfVersionCode)) {
          _tmpVersionCode = null;
        } else {
          _tmpVersionCode = _cursor.getString(_cursorIndexOfVersionCode);
        }
        final String _tmpSourceCode;
        if (_cursor.isNull(_cursorIndexOfSourceCode)) {
          _tmpSourceCode = null;
        } else {
          _tmpSourceCode = _cursor.getString(_cursorIndexOfSourceCode);
        }
        final String _tmpSponsorRate;
        if (_cursor.isNull(_cursorIndexOfSponsorRate)) {
          _tmpSponsorRate = null;
        } else {
          _tmpSponsorRate = _cursor.getString(_cursorIndexOfSponsorRate);
        }
        final String _tmpProgramName;
        if (_cursor.isNull(_cursorIndexOfProgramName)) {
          _tmpProgramName = null;
        } else {
          _tmpProgramName = _cursor.getString(_cursorIndexOfProgramName);
        }
        final String _tmpSponsorPartnerRate;
        if (_cursor.isNull(_cursorIndexOfSponsorPartnerRate)) {
          _tmpSponsorPartnerRate = null;
        } else {
          _tmpSponsorPartnerRate = _cursor.getString(_cursorIndexOfSponsorPartnerRate);
        }
        final String _tmpPacketCode;
        if (_cursor.isNull(_cursorIndexOfPacketCode)) {
          _tmpPacketCode = null;
        } else {
          _tmpPacketCode = _cursor.getString(_cursorIndexOfPacketCode);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item = new T2S(_tmpTemplateCode,_tmpVersionCode,_tmpSourceCode,_tmpSponsorRate,_tmpProgramName,_tmpSponsorPartnerRate,_tmpPacketCode,_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public T2S getT2S(final String packetCode) {
    final String _sql = "SELECT * FROM T2S WHERE packetCode IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (packetCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packetCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTemplateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "templateCode");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
      final int _cursorIndexOfSourceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceCode");
      final int _cursorIndexOfSponsorRate = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsorRate");
      final int _cursorIndexOfProgramName = CursorUtil.getColumnIndexOrThrow(_cursor, "programName");
      final int _cursorIndexOfSponsorPartnerRate = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsorPartnerRate");
      final int _cursorIndexOfPacketCode = CursorUtil.getColumnIndexOrThrow(_cursor, "packetCode");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final T2S _result;
      if(_cursor.moveToFirst()) {
        final String _tmpTemplateCode;
        if (_cursor.isNull(_cursorIndexOfTemplateCode)) {
          _tmpTemplateCode = null;
        } else {
          _tmpTemplateCode = _cursor.getString(_cursorIndexOfTemplateCode);
        }
        final String _tmpVersionCode;
        if (_cursor.isNull(_cursorIndexOfVersionCode)) {
          _tmpVersionCode = null;
        } else {
          _tmpVersionCode = _cursor.getString(_cursorIndexOfVersionCode);
        }
        final String _tmpSourceCode;
        if (_cursor.isNull(_cursorIndexOfSourceCode)) {
          _tmpSourceCode = null;
        } else {
          _tmpSourceCode = _cursor.getString(_cursorIndexOfSourceCode);
        }
        final String _tmpSponsorRate;
        if (_cursor.isNull(_cursorIndexOfSponsorRate)) {
          _tmpSponsorRate = null;
        } else {
          _tmpSponsorRate = _cursor.getString(_cursorIndexOfSponsorRate);
        }
        final String _tmpProgramName;
        if (_cursor.isNull(_cursorIndexOfProgramName)) {
          _tmpProgramName = null;
        } else {
          _tmpProgramName = _cursor.getString(_cursorIndexOfProgramName);
        }
        final String _tmpSponsorPartnerRate;
        if (_cursor.isNull(_cursorIndexOfSponsorPartnerRate)) {
          _tmpSponsorPartnerRate = null;
        } else {
          _tmpSponsorPartnerRate = _cursor.getString(_cursorIndexOfSponsorPartnerRate);
        }
        final String _tmpPacketCode;
        if (_cursor.isNull(_cursorIndexOfPacketCode)) {
          _tmpPacketCode = null;
        } else {
          _tmpPacketCode = _cursor.getString(_cursorIndexOfPacketCode);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _result = new T2S(_tmpTemplateCode,_tmpVersionCode,_tmpSourceCode,_tmpSponsorRate,_tmpProgramName,_tmpSponsorPartnerRate,_tmpPacketCode,_tmpStatus);
      } else {
        _result = null;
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
