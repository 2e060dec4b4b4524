package com.elnebex.compassion.appState;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppStateDatabase_Impl extends AppStateDatabase {
  private volatile UserReadContentDao _userReadContentDao;

  private volatile UserCompletedPrayerDao _userCompletedPrayerDao;

  private volatile ScheduledPrayerReminderDao _scheduledPrayerReminderDao;

  private volatile ScheduledBirthdayReminderDao _scheduledBirthdayReminderDao;

  private volatile SnoozedNoticeDao _snoozedNoticeDao;

  private volatile ResetAppDataDao _resetAppDataDao;

  private volatile UserLoggedInDao _userLoggedInDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserReadContent` (`id` TEXT NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserCompletedPrayer` (`id` TEXT NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ScheduledPrayerReminder` (`id` INTEGER NOT NULL, `frequency` TEXT NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `dayOfMonth` INTEGER, `dayOfWeek` INTEGER, `date` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SnoozedNotice` (`id` TEXT NOT NULL, `snoozedUntil` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ResetAppData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserLoggedIn` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ScheduledBirthdayReminder` (`id` TEXT NOT NULL, `isScheduled` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '69f6391356c22cf6dc3c842fb207e287')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `UserReadContent`");
        _db.execSQL("DROP TABLE IF EXISTS `UserCompletedPrayer`");
        _db.execSQL("DROP TABLE IF EXISTS `ScheduledPrayerReminder`");
        _db.execSQL("DROP TABLE IF EXISTS `SnoozedNotice`");
        _db.execSQL("DROP TABLE IF EXISTS `ResetAppData`");
        _db.execSQL("DROP TABLE IF EXISTS `UserLoggedIn`");
        _db.execSQL("DROP TABLE IF EXISTS `ScheduledBirthdayReminder`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsUserReadContent = new HashMap<String, TableInfo.Column>(2);
        _columnsUserReadContent.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserReadContent.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserReadContent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserReadContent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserReadContent = new TableInfo("UserReadContent", _columnsUserReadContent, _foreignKeysUserReadContent, _indicesUserReadContent);
        final TableInfo _existingUserReadContent = TableInfo.read(_db, "UserReadContent");
        if (! _infoUserReadContent.equals(_existingUserReadContent)) {
          return new RoomOpenHelper.ValidationResult(false, "UserReadContent(com.elnebex.compassion.appState.UserReadContent).\n"
                  + " Expected:\n" + _infoUserReadContent + "\n"
                  + " Found:\n" + _existingUserReadContent);
        }
        final HashMap<String, TableInfo.Column> _columnsUserCompletedPrayer = new HashMap<String, TableInfo.Column>(2);
        _columnsUserCompletedPrayer.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCompletedPrayer.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserCompletedPrayer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserCompletedPrayer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserCompletedPrayer = new TableInfo("UserCompletedPrayer", _columnsUserCompletedPrayer, _foreignKeysUserCompletedPrayer, _indicesUserCompletedPrayer);
        final TableInfo _existingUserCompletedPrayer = TableInfo.read(_db, "UserCompletedPrayer");
        if (! _infoUserCompletedPrayer.equals(_existingUserCompletedPrayer)) {
          return new RoomOpenHelper.ValidationResult(false, "UserCompletedPrayer(com.elnebex.compassion.appState.UserCompletedPrayer).\n"
                  + " Expected:\n" + _infoUserCompletedPrayer + "\n"
                  + " Found:\n" + _existingUserCompletedPrayer);
        }
        final HashMap<String, TableInfo.Column> _columnsScheduledPrayerReminder = new HashMap<String, TableInfo.Column>(7);
        _columnsScheduledPrayerReminder.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduledPrayerReminder.put("frequency", new TableInfo.Column("frequency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduledPrayerReminder.put("hour", new TableInfo.Column("hour", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduledPrayerReminder.put("minute", new TableInfo.Column("minute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduledPrayerReminder.put("dayOfMonth", new TableInfo.Column("dayOfMonth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduledPrayerReminder.put("dayOfWeek", new TableInfo.Column("dayOfWeek", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduledPrayerReminder.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScheduledPrayerReminder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScheduledPrayerReminder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScheduledPrayerReminder = new TableInfo("ScheduledPrayerReminder", _columnsScheduledPrayerReminder, _foreignKeysScheduledPrayerReminder, _indicesScheduledPrayerReminder);
        final TableInfo _existingScheduledPrayerReminder = TableInfo.read(_db, "ScheduledPrayerReminder");
        if (! _infoScheduledPrayerReminder.equals(_existingScheduledPrayerReminder)) {
          return new RoomOpenHelper.ValidationResult(false, "ScheduledPrayerReminder(com.elnebex.compassion.appState.ScheduledPrayerReminder).\n"
                  + " Expected:\n" + _infoScheduledPrayerReminder + "\n"
                  + " Found:\n" + _existingScheduledPrayerReminder);
        }
        final HashMap<String, TableInfo.Column> _columnsSnoozedNotice = new HashMap<String, TableInfo.Column>(2);
        _columnsSnoozedNotice.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSnoozedNotice.put("snoozedUntil", new TableInfo.Column("snoozedUntil", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSnoozedNotice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSnoozedNotice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSnoozedNotice = new TableInfo("SnoozedNotice", _columnsSnoozedNotice, _foreignKeysSnoozedNotice, _indicesSnoozedNotice);
        final TableInfo _existingSnoozedNotice = TableInfo.read(_db, "SnoozedNotice");
        if (! _infoSnoozedNotice.equals(_existingSnoozedNotice)) {
          return new RoomOpenHelper.ValidationResult(false, "SnoozedNotice(com.elnebex.compassion.appState.SnoozedNotice).\n"
                  + " Expected:\n" + _infoSnoozedNotice + "\n"
                  + " Found:\n" + _existingSnoozedNotice);
        }
        final HashMap<String, TableInfo.Column> _columnsResetAppData = new HashMap<String, TableInfo.Column>(2);
        _columnsResetAppData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResetAppData.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResetAppData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResetAppData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResetAppData = new TableInfo("ResetAppData", _columnsResetAppData, _foreignKeysResetAppData, _indicesResetAppData);
        final TableInfo _existingResetAppData = TableInfo.read(_db, "ResetAppData");
        if (! _infoResetAppData.equals(_existingResetAppData)) {
          return new RoomOpenHelper.ValidationResult(false, "ResetAppData(com.elnebex.compassion.appState.ResetAppData).\n"
                  + " Expected:\n" + _infoResetAppData + "\n"
                  + " Found:\n" + _existingResetAppData);
        }
        final HashMap<String, TableInfo.Column> _columnsUserLoggedIn = new HashMap<String, TableInfo.Column>(2);
        _columnsUserLoggedIn.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLoggedIn.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserLoggedIn = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserLoggedIn = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserLoggedIn = new TableInfo("UserLoggedIn", _columnsUserLoggedIn, _foreignKeysUserLoggedIn, _indicesUserLoggedIn);
        final TableInfo _existingUserLoggedIn = TableInfo.read(_db, "UserLoggedIn");
        if (! _infoUserLoggedIn.equals(_existingUserLoggedIn)) {
          return new RoomOpenHelper.ValidationResult(false, "UserLoggedIn(com.elnebex.compassion.appState.UserLoggedIn).\n"
                  + " Expected:\n" + _infoUserLoggedIn + "\n"
                  + " Found:\n" + _existingUserLoggedIn);
        }
        final HashMap<String, TableInfo.Column> _columnsScheduledBirthdayReminder = new HashMap<String, TableInfo.Column>(3);
        _columnsScheduledBirthdayReminder.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduledBirthdayReminder.put("isScheduled", new TableInfo.Column("isScheduled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduledBirthdayReminder.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScheduledBirthdayReminder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScheduledBirthdayReminder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScheduledBirthdayReminder = new TableInfo("ScheduledBirthdayReminder", _columnsScheduledBirthdayReminder, _foreignKeysScheduledBirthdayReminder, _indicesScheduledBirthdayReminder);
        final TableInfo _existingScheduledBirthdayReminder = TableInfo.read(_db, "ScheduledBirthdayReminder");
        if (! _infoScheduledBirthdayReminder.equals(_existingScheduledBirthdayReminder)) {
          return new RoomOpenHelper.ValidationResult(false, "ScheduledBirthdayReminder(com.elnebex.compassion.appState.ScheduledBirthdayReminder).\n"
                  + " Expected:\n" + _infoScheduledBirthdayReminder + "\n"
                  + " Found:\n" + _existingScheduledBirthdayReminder);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "69f6391356c22cf6dc3c842fb207e287", "d8f843484194310427a5962605097d67");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "UserReadContent","UserCompletedPrayer","ScheduledPrayerReminder","SnoozedNotice","ResetAppData","UserLoggedIn","ScheduledBirthdayReminder");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `UserReadContent`");
      _db.execSQL("DELETE FROM `UserCompletedPrayer`");
      _db.execSQL("DELETE FROM `ScheduledPrayerReminder`");
      _db.execSQL("DELETE FROM `SnoozedNotice`");
      _db.execSQL("DELETE FROM `ResetAppData`");
      _db.execSQL("DELETE FROM `UserLoggedIn`");
      _db.execSQL("DELETE FROM `ScheduledBirthdayReminder`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserReadContentDao.class, UserReadContentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserCompletedPrayerDao.class, UserCompletedPrayerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ScheduledPrayerReminderDao.class, ScheduledPrayerReminderDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ScheduledBirthdayReminderDao.class, ScheduledBirthdayReminderDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SnoozedNoticeDao.class, SnoozedNoticeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ResetAppDataDao.class, ResetAppDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserLoggedInDao.class, UserLoggedInDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public UserReadContentDao userReadContentDao() {
    if (_userReadContentDao != null) {
      return _userReadContentDao;
    } else {
      synchronized(this) {
        if(_userReadContentDao == null) {
          _userReadContentDao = new UserReadContentDao_Impl(this);
        }
        return _userReadContentDao;
      }
    }
  }

  @Override
  public UserCompletedPrayerDao userCompletedPrayerDao() {
    if (_userCompletedPrayerDao != null) {
      return _userCompletedPrayerDao;
    } else {
      synchronized(this) {
        if(_userCompletedPrayerDao == null) {
          _userCompletedPrayerDao = new UserCompletedPrayerDao_Impl(this);
        }
        return _userCompletedPrayerDao;
      }
    }
  }

  @Override
  public ScheduledPrayerReminderDao scheduledPrayerReminderDao() {
    if (_scheduledPrayerReminderDao != null) {
      return _scheduledPrayerReminderDao;
    } else {
      synchronized(this) {
        if(_scheduledPrayerReminderDao == null) {
          _scheduledPrayerReminderDao = new ScheduledPrayerReminderDao_Impl(this);
        }
        return _scheduledPrayerReminderDao;
      }
    }
  }

  @Override
  public ScheduledBirthdayReminderDao scheduledBirthdayReminderDao() {
    if (_scheduledBirthdayReminderDao != null) {
      return _scheduledBirthdayReminderDao;
    } else {
      synchronized(this) {
        if(_scheduledBirthdayReminderDao == null) {
          _scheduledBirthdayReminderDao = new ScheduledBirthdayReminderDao_Impl(this);
        }
        return _scheduledBirthdayReminderDao;
      }
    }
  }

  @Override
  public SnoozedNoticeDao snoozedNoticeDao() {
    if (_snoozedNoticeDao != null) {
      return _snoozedNoticeDao;
    } else {
      synchronized(this) {
        if(_snoozedNoticeDao == null) {
          _snoozedNoticeDao = new SnoozedNoticeDao_Impl(this);
        }
        return _snoozedNoticeDao;
      }
    }
  }

  @Override
  public ResetAppDataDao resetAppDataDao() {
    if (_resetAppDataDao != null) {
      return _resetAppDataDao;
    } else {
      synchronized(this) {
        if(_resetAppDataDao == null) {
          _resetAppDataDao = new ResetAppDataDao_Impl(this);
        }
        return _resetAppDataDao;
      }
    }
  }

  @Override
  public UserLoggedInDao userLoggedInDao() {
    if (_userLoggedInDao != null) {
      return _userLoggedInDao;
    } else {
      synchronized(this) {
        if(_userLoggedInDao == null) {
          _userLoggedInDao = new UserLoggedInDao_Impl(this);
        }
        return _userLoggedInDao;
      }
    }
  }
}
