/*
 * Stores and reads JoshuaProject records in the SQLite table `JoshuaProject` through Room, with
 * countryCode as the column that deletes, updates and single lookups match on. The constructor
 * builds one adapter or shared statement per write shape, and each write method runs its statement
 * inside a transaction on the shared RoomDatabase. Writes pass entity getters to positional `?`
 * parameters, and reads map cursor columns back through setters. The Date field goes to and from a
 * Long via one Converters instance in both directions. Every read closes its cursor and releases
 * its query in a finally block, so an exception during mapping does not leak them.
 */
package com.elnebex.compassionappservices.joshuaproject;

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
 * Concrete implementation of the abstract JoshuaProjectDao; the abstract methods map to the SQL
 * held below, while setJoshuaProject reuses the superclass body and only adds a transaction around
 * it.
 */
@SuppressWarnings("unchecked")
public final class JoshuaProjectDao_Impl extends JoshuaProjectDao {
  /**
   * Database that every adapter, shared statement and query in this class runs against, and that
   * owns the transactions opened by the write methods.
   */
  private final RoomDatabase __db;

  /**
   * Used by insert; because its SQL is INSERT OR REPLACE, an entity that conflicts with an
   * existing row on a unique or primary key replaces that row instead of raising a constraint
   * error.
   */
  private final EntityInsertionAdapter<JoshuaProject> __insertionAdapterOfJoshuaProject;

  /**
   * Used by delete; it reads only getCountryCode from the entity passed in, so every other field
   * of that entity is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<JoshuaProject> __deletionAdapterOfJoshuaProject;

  /**
   * Used by update; it binds all 22 columns plus a 23rd parameter for the WHERE clause, so the
   * index plan differs from the insertion adapter by that one trailing slot.
   */
  private final EntityDeletionOrUpdateAdapter<JoshuaProject> __updateAdapterOfJoshuaProject;

  /**
   * Parameterless statement reused across deleteAll calls; callers must acquire it and release it
   * afterwards so the next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Single-parameter statement reused across deleteJoshuaProject calls; its one `?` is rebound on
   * every call after acquire.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteJoshuaProject;

  /**
   * Holds the Date to Long conversions used by both the bind and read paths; it is created here
   * directly rather than supplied from outside, which matches the empty list from
   * getRequiredConverters.
   */
  private final Converters __converters = new Converters();

  /**
   * Creates every adapter and shared statement once, so the write methods only bind values and
   * execute, and never rebuild SQL text.
   */
  public JoshuaProjectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfJoshuaProject = new EntityInsertionAdapter<JoshuaProject>(__db) {
      @Override
      public String createQuery() {
        // The 22 column names here line up by position with bind indices 1 to 22 below; adding,
        // removing or reordering a column means changing both together, or values land in the
        // wrong column.
        return "INSERT OR REPLACE INTO `JoshuaProject` (`countryCode`,`population`,`growthRate`,`language`,`primaryReligion`,`christian`,`evangelical`,`buddhist`,`doublyProfessing`,`ethnic`,`hindu`,`muslim`,`non`,`otherSmall`,`unknown`,`anglican`,`independent`,`protestant`,`orthodox`,`other`,`romanCatholic`,`lastUpdated`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, JoshuaProject value) {
        if (value.getCountryCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCountryCode());
        }
        // Population is an Integer that is unboxed and widened to long for bindLong, and getAll
        // and getJoshuaProject read it back with getInt.
        if (value.getPopulation() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getPopulation());
        }
        // GrowthRate is a Float widened to double for binding and read back with getFloat; for
        // example 1.5f binds as 1.5 and reads back as 1.5f.
        if (value.getGrowthRate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getGrowthRate());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLanguage());
        }
        if (value.getPrimaryReligion() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPrimaryReligion());
        }
        // Positions 6 through 21 all hold Double fields bound with bindDouble, in the same column
        // order as the INSERT text.
        if (value.getChristian() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getChristian());
        }
        if (value.getEvangelical() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getEvangelical());
        }
        if (value.getBuddhist() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getBuddhist());
        }
        if (value.getDoublyProfessing() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getDoublyProfessing());
        }
        if (value.getEthnic() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getEthnic());
        }
        if (value.getHindu() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getHindu());
        }
        if (value.getMuslim() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getMuslim());
        }
        if (value.getNon() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getNon());
        }
        if (value.getOtherSmall() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, value.getOtherSmall());
        }
        if (value.getUnknown() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getUnknown());
        }
        if (value.getAnglican() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getAnglican());
        }
        if (value.getIndependent() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.getIndependent());
        }
        if (value.getProtestant() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, value.getProtestant());
        }
        if (value.getOrthodox() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, value.getOrthodox());
        }
        if (value.getOther() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindDouble(20, value.getOther());
        }
        if (value.getRomanCatholic() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindDouble(21, value.getRomanCatholic());
        }
        final Long _tmp;
        // The Date is converted before binding; when the converter yields null, position 22 is
        // stored as NULL rather than a number.
        _tmp = __converters.dateToLong(value.getLastUpdated());
        if (_tmp == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, _tmp);
        }
      }
    };
    this.__deletionAdapterOfJoshuaProject = new EntityDeletionOrUpdateAdapter<JoshuaProject>(__db) {
      @Override
      public String createQuery() {
        // Uses `=`, so if the entity's countryCode is null, the comparison `countryCode = NULL` is
        // never true in SQL and no row is deleted. deleteJoshuaProject uses IS instead and does
        // match NULL.
        return "DELETE FROM `JoshuaProject` WHERE `countryCode` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, JoshuaProject value) {
        // Only the match key is bound, so two entities with the same countryCode delete the same
        // row no matter how their other fields differ.
        if (value.getCountryCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCountryCode());
        }
      }
    };
    this.__updateAdapterOfJoshuaProject = new EntityDeletionOrUpdateAdapter<JoshuaProject>(__db) {
      @Override
      public String createQuery() {
        // The WHERE value comes from the same entity as the SET value, so this statement cannot
        // move a row to a new countryCode; it rewrites the fields of the row that already has that
        // code. OR REPLACE removes any other row that would break a uniqueness constraint.
        return "UPDATE OR REPLACE `JoshuaProject` SET `countryCode` = ?,`population` = ?,`growthRate` = ?,`language` = ?,`primaryReligion` = ?,`christian` = ?,`evangelical` = ?,`buddhist` = ?,`doublyProfessing` = ?,`ethnic` = ?,`hindu` = ?,`muslim` = ?,`non` = ?,`otherSmall` = ?,`unknown` = ?,`anglican` = ?,`independent` = ?,`protestant` = ?,`orthodox` = ?,`other` = ?,`romanCatholic` = ?,`lastUpdated` = ? WHERE `countryCode` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, JoshuaProject value) {
        // Positions 1 to 22 repeat the insertion binding exactly, so the SET list and these
        // indices must be kept in step the same way.
        if (value.getCountryCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCountryCode());
        }
        if (value.getPopulation() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getPopulation());
        }
        if (value.getGrowthRate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getGrowthRate());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLanguage());
        }
        if (value.getPrimaryReligion() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPrimaryReligion());
        }
        if (value.getChristian() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getChristian());
        }
        if (value.getEvangelical() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getEvangelical());
        }
        if (value.getBuddhist() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getBuddhist());
        }
        if (value.getDoublyProfessing() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getDoublyProfessing());
        }
        if (value.getEthnic() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getEthnic());
        }
        if (value.getHindu() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getHindu());
        }
        if (value.getMuslim() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getMuslim());
        }
        if (value.getNon() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getNon());
        }
        if (value.getOtherSmall() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, value.getOtherSmall());
        }
        if (value.getUnknown() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getUnknown());
        }
        if (value.getAnglican() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getAnglican());
        }
        if (value.getIndependent() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.getIndependent());
        }
        if (value.getProtestant() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, value.getProtestant());
        }
        if (value.getOrthodox() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, value.getOrthodox());
        }
        if (value.getOther() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindDouble(20, value.getOther());
        }
        if (value.getRomanCatholic() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindDouble(21, value.getRomanCatholic());
        }
        final Long _tmp;
        _tmp = __converters.dateToLong(value.getLastUpdated());
        if (_tmp == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, _tmp);
        }
        // Position 23 feeds the WHERE clause; with `=`, a null countryCode here updates nothing.
        if (value.getCountryCode() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCountryCode());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM JoshuaProject";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteJoshuaProject = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // `IS ?` instead of `= ?`, so passing null deletes rows whose countryCode is NULL, and
        // passing a string behaves like ordinary equality.
        final String _query = "DELETE FROM JoshuaProject WHERE countryCode IS ?";
        return _query;
      }
    };
  }

  /**
   * Returns no converter classes, because the only converter used here is instantiated inside this
   * class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Deletes the row whose countryCode matches the entity's; a code that matches no row leaves the
   * table unchanged and raises no error.
   */
  @Override
  public void delete(final JoshuaProject project) {
    // Blocking DAO calls are not allowed inside a suspending Room transaction, so this check runs
    // before any work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfJoshuaProject.handle(project);
      // Marking the transaction successful before endTransaction is what lets it commit; if handle
      // throws, this line is skipped and endTransaction rolls the delete back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after endTransaction in the
    // finally block, so it returns to the shared slot even when execution fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of removed rows that executeUpdateDelete returns is discarded; an empty table
      // gives the same result as a full one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteJoshuaProject(final String countryCode) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteJoshuaProject.acquire();
    // The only placeholder is at index 1; a null argument binds NULL, which `IS` matches against
    // NULL keys.
    int _argIndex = 1;
    if (countryCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, countryCode);
    }
    __db.beginTransaction();
    try {
      // As with deleteAll, the affected row count is not reported to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteJoshuaProject.release(_stmt);
    }
  }

  @Override
  public List<JoshuaProject> getAll() {
    final String _sql = "SELECT * FROM JoshuaProject";
    // Zero bound arguments, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query directly on the database with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop instead of once per row; a
      // column missing from the result makes getColumnIndexOrThrow throw rather than read the
      // wrong slot.
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfPopulation = CursorUtil.getColumnIndexOrThrow(_cursor, "population");
      final int _cursorIndexOfGrowthRate = CursorUtil.getColumnIndexOrThrow(_cursor, "growthRate");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfPrimaryReligion = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryReligion");
      final int _cursorIndexOfChristian = CursorUtil.getColumnIndexOrThrow(_cursor, "christian");
      final int _cursorIndexOfEvangelical = CursorUtil.getColumnIndexOrThrow(_cursor, "evangelical");
      final int _cursorIndexOfBuddhist = CursorUtil.getColumnIndexOrThrow(_cursor, "buddhist");
      final int _cursorIndexOfDoublyProfessing = CursorUtil.getColumnIndexOrThrow(_cursor, "doublyProfessing");
      final int _cursorIndexOfEthnic = CursorUtil.getColumnIndexOrThrow(_cursor, "ethnic");
      final int _cursorIndexOfHindu = CursorUtil.getColumnIndexOrThrow(_cursor, "hindu");
      final int _cursorIndexOfMuslim = CursorUtil.getColumnIndexOrThrow(_cursor, "muslim");
      final int _cursorIndexOfNon = CursorUtil.getColumnIndexOrThrow(_cursor, "non");
      final int _cursorIndexOfOtherSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "otherSmall");
      final int _cursorIndexOfUnknown = CursorUtil.getColumnIndexOrThrow(_cursor, "unknown");
      final int _cursorIndexOfAnglican = CursorUtil.getColumnIndexOrThrow(_cursor, "anglican");
      final int _cursorIndexOfIndependent = CursorUtil.getColumnIndexOrThrow(_cursor, "independent");
      final int _cursorIndexOfProtestant = CursorUtil.getColumnIndexOrThrow(_cursor, "protestant");
      final int _cursorIndexOfOrthodox = CursorUtil.getColumnIndexOrThrow(_cursor, "orthodox");
      final int _cursorIndexOfOther = CursorUtil.getColumnIndexOrThrow(_cursor, "other");
      final int _cursorIndexOfRomanCatholic = CursorUtil.getColumnIndexOrThrow(_cursor, "romanCatholic");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      // Sized to the cursor's row count up front so the list does not grow while it fills.
      final List<JoshuaProject> _result = new ArrayList<JoshuaProject>(_cursor.getCount());
      // moveToNext starts before the first row, so each pass maps exactly one row, and the loop
      // ends after the last.
      while (_cursor.moveToNext()) {
        final JoshuaProject _item;
        _item = new JoshuaProject();
        final String _tmpCountryCode;
        // Each column is checked with isNull before its typed getter because a primitive getter
        // has no way to return NULL; without the check a NULL would come back as a plain value and
        // be indistinguishable from real data.
        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
          _tmpCountryCode = null;
        } else {
          _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        }
        _item.setCountryCode(_tmpCountryCode);
        final Integer _tmpPopulation;
        if (_cursor.isNull(_cursorIndexOfPopulation)) {
          _tmpPopulation = null;
        } else {
          // Population was written with bindLong but is read with getInt into an Integer, so the
          // round trip goes through int.
          _tmpPopulation = _cursor.getInt(_cursorIndexOfPopulation);
        }
        _item.setPopulation(_tmpPopulation);
        final Float _tmpGrowthRate;
        if (_cursor.isNull(_cursorIndexOfGrowthRate)) {
          _tmpGrowthRate = null;
        } else {
          // Read as float, matching the Float setter, even though it was bound as a double.
          _tmpGrowthRate = _cursor.getFloat(_cursorIndexOfGrowthRate);
        }
        _item.setGrowthRate(_tmpGrowthRate);
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        _item.setLanguage(_tmpLanguage);
        final String _tmpPrimaryReligion;
        if (_cursor.isNull(_cursorIndexOfPrimaryReligion)) {
          _tmpPrimaryReligion = null;
        } else {
          _tmpPrimaryReligion = _cursor.getString(_cursorIndexOfPrimaryReligion);
        }
        _item.setPrimaryReligion(_tmpPrimaryReligion);
        // Columns christian through romanCatholic all map to Double setters with the same null
        // check.
        final Double _tmpChristian;
        if (_cursor.isNull(_cursorIndexOfChristian)) {
          _tmpChristian = null;
        } else {
          _tmpChristian = _cursor.getDouble(_cursorIndexOfChristian);
        }
        _item.setChristian(_tmpChristian);
        final Double _tmpEvangelical;
        if (_cursor.isNull(_cursorIndexOfEvangelical)) {
          _tmpEvangelical = null;
        } else {
          _tmpEvangelical = _cursor.getDouble(_cursorIndexOfEvangelical);
        }
        _item.setEvangelical(_tmpEvangelical);
        final Double _tmpBuddhist;
        if (_cursor.isNull(_cursorIndexOfBuddhist)) {
          _tmpBuddhist = null;
        } else {
          _tmpBuddhist = _cursor.getDouble(_cursorIndexOfBuddhist);
        }
        _item.setBuddhist(_tmpBuddhist);
        final Double _tmpDoublyProfessing;
        if (_cursor.isNull(_cursorIndexOfDoublyProfessing)) {
          _tmpDoublyProfessing = null;
        } else {
          _tmpDoublyProfessing = _cursor.getDouble(_cursorIndexOfDoublyProfessing);
        }
        _item.setDoublyProfessing(_tmpDoublyProfessing);
        final Double _tmpEthnic;
        if (_cursor.isNull(_cursorIndexOfEthnic)) {
          _tmpEthnic = null;
        } else {
          _tmpEthnic = _cursor.getDouble(_cursorIndexOfEthnic);
        }
        _item.setEthnic(_tmpEthnic);
        final Double _tmpHindu;
        if (_cursor.isNull(_cursorIndexOfHindu)) {
          _tmpHindu = null;
        } else {
          _tmpHindu = _cursor.getDouble(_cursorIndexOfHindu);
        }
        _item.setHindu(_tmpHindu);
        final Double _tmpMuslim;
        if (_cursor.isNull(_cursorIndexOfMuslim)) {
          _tmpMuslim = null;
        } else {
          _tmpMuslim = _cursor.getDouble(_cursorIndexOfMuslim);
        }
        _item.setMuslim(_tmpMuslim);
        final Double _tmpNon;
        if (_cursor.isNull(_cursorIndexOfNon)) {
          _tmpNon = null;
        } else {
          _tmpNon = _cursor.getDouble(_cursorIndexOfNon);
        }
        _item.setNon(_tmpNon);
        final Double _tmpOtherSmall;
        if (_cursor.isNull(_cursorIndexOfOtherSmall)) {
          _tmpOtherSmall = null;
        } else {
          _tmpOtherSmall = _cursor.getDouble(_cursorIndexOfOtherSmall);
        }
        _item.setOtherSmall(_tmpOtherSmall);
        final Double _tmpUnknown;
        if (_cursor.isNull(_cursorIndexOfUnknown)) {
          _tmpUnknown = null;
        } else {
          _tmpUnknown = _cursor.getDouble(_cursorIndexOfUnknown);
        }
        _item.setUnknown(_tmpUnknown);
        final Double _tmpAnglican;
        if (_cursor.isNull(_cursorIndexOfAnglican)) {
          _tmpAnglican = null;
        } else {
          _tmpAnglican = _cursor.getDouble(_cursorIndexOfAnglican);
        }
        _item.setAnglican(_tmpAnglican);
        final Double _tmpIndependent;
        if (_cursor.isNull(_cursorIndexOfIndependent)) {
          _tmpIndependent = null;
        } else {
          _tmpIndependent = _cursor.getDouble(_cursorIndexOfIndependent);
        }
        _item.setIndependent(_tmpIndependent);
        final Double _tmpProtestant;
        if (_cursor.isNull(_cursorIndexOfProtestant)) {
          _tmpProtestant = null;
        } else {
          _tmpProtestant = _cursor.getDouble(_cursorIndexOfProtestant);
        }
        _item.setProtestant(_tmpProtestant);
        final Double _tmpOrthodox;
        if (_cursor.isNull(_cursorIndexOfOrthodox)) {
          _tmpOrthodox = null;
        } else {
          _tmpOrthodox = _cursor.getDouble(_cursorIndexOfOrthodox);
        }
        _item.setOrthodox(_tmpOrthodox);
        final Double _tmpOther;
        if (_cursor.isNull(_cursorIndexOfOther)) {
          _tmpOther = null;
        } else {
          _tmpOther = _cursor.getDouble(_cursorIndexOfOther);
        }
        _item.setOther(_tmpOther);
        final Double _tmpRomanCatholic;
        if (_cursor.isNull(_cursorIndexOfRomanCatholic)) {
          _tmpRomanCatholic = null;
        } else {
          _tmpRomanCatholic = _cursor.getDouble(_cursorIndexOfRomanCatholic);
        }
        _item.setRomanCatholic(_tmpRomanCatholic);
        // The raw Long is read first and only then converted, so a NULL column reaches longToDate
        // as null.
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastUpdated);
        }
        // Uses the same Converters instance as the write path, keeping the Date to Long mapping
        // symmetric.
        final Date _tmpLastUpdated = __converters.longToDate(_tmp);
        _item.setLastUpdated(_tmpLastUpdated);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs whether or not mapping throws, closing the cursor and returning the query object
      // through release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public JoshuaProject getJoshuaProject(final String countryCode) {
    final String _sql = "SELECT * FROM JoshuaProject WHERE countryCode IS ?";
    // One argument slot, matching the single `?` in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null countryCode binds NULL, and with `IS` that finds a row whose key is NULL instead of
    // matching nothing.
    if (countryCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfPopulation = CursorUtil.getColumnIndexOrThrow(_cursor, "population");
      final int _cursorIndexOfGrowthRate = CursorUtil.getColumnIndexOrThrow(_cursor, "growthRate");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfPrimaryReligion = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryReligion");
      final int _cursorIndexOfChristian = CursorUtil.getColumnIndexOrThrow(_cursor, "christian");
      final int _cursorIndexOfEvangelical = CursorUtil.getColumnIndexOrThrow(_cursor, "evangelical");
      final int _cursorIndexOfBuddhist = CursorUtil.getColumnIndexOrThrow(_cursor, "buddhist");
      final int _cursorIndexOfDoublyProfessing = CursorUtil.getColumnIndexOrThrow(_cursor, "doublyProfessing");
      final int _cursorIndexOfEthnic = CursorUtil.getColumnIndexOrThrow(_cursor, "ethnic");
      final int _cursorIndexOfHindu = CursorUtil.getColumnIndexOrThrow(_cursor, "hindu");
      final int _cursorIndexOfMuslim = CursorUtil.getColumnIndexOrThrow(_cursor, "muslim");
      final int _cursorIndexOfNon = CursorUtil.getColumnIndexOrThrow(_cursor, "non");
      final int _cursorIndexOfOtherSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "otherSmall");
      final int _cursorIndexOfUnknown = CursorUtil.getColumnIndexOrThrow(_cursor, "unknown");
      final int _cursorIndexOfAnglican = CursorUtil.getColumnIndexOrThrow(_cursor, "anglican");
      final int _cursorIndexOfIndependent = CursorUtil.getColumnIndexOrThrow(_cursor, "independent");
      final int _cursorIndexOfProtestant = CursorUtil.getColumnIndexOrThrow(_cursor, "protestant");
      final int _cursorIndexOfOrthodox = CursorUtil.getColumnIndexOrThrow(_cursor, "orthodox");
      final int _cursorIndexOfOther = CursorUtil.getColumnIndexOrThrow(_cursor, "other");
      final int _cursorIndexOfRomanCatholic = CursorUtil.getColumnIndexOrThrow(_cursor, "romanCatholic");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final JoshuaProject _result;
      // Only the first row is mapped; if several rows somehow matched, the rest would be ignored.
      if(_cursor.moveToFirst()) {
        _result = new JoshuaProject();
        final String _tmpCountryCode;
        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
          _tmpCountryCode = null;
        } else {
          _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        }
        _result.setCountryCode(_tmpCountryCode);
        final Integer _tmpPopulation;
        if (_cursor.isNull(_cursorIndexOfPopulation)) {
          _tmpPopulation = null;
        } else {
          _tmpPopulation = _cursor.getInt(_cursorIndexOfPopulation);
        }
        _result.setPopulation(_tmpPopulation);
        final Float _tmpGrowthRate;
        if (_cursor.isNull(_cursorIndexOfGrowthRate)) {
          _tmpGrowthRate = null;
        } else {
          _tmpGrowthRate = _cursor.getFloat(_cursorIndexOfGrowthRate);
        }
        _result.setGrowthRate(_tmpGrowthRate);
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        _result.setLanguage(_tmpLanguage);
        final String _tmpPrimaryReligion;
        if (_cursor.isNull(_cursorIndexOfPrimaryReligion)) {
          _tmpPrimaryReligion = null;
        } else {
          _tmpPrimaryReligion = _cursor.getString(_cursorIndexOfPrimaryReligion);
        }
        _result.setPrimaryReligion(_tmpPrimaryReligion);
        final Double _tmpChristian;
        if (_cursor.isNull(_cursorIndexOfChristian)) {
          _tmpChristian = null;
        } else {
          _tmpChristian = _cursor.getDouble(_cursorIndexOfChristian);
        }
        _result.setChristian(_tmpChristian);
        final Double _tmpEvangelical;
        if (_cursor.isNull(_cursorIndexOfEvangelical)) {
          _tmpEvangelical = null;
        } else {
          _tmpEvangelical = _cursor.getDouble(_cursorIndexOfEvangelical);
        }
        _result.setEvangelical(_tmpEvangelical);
        final Double _tmpBuddhist;
        if (_cursor.isNull(_cursorIndexOfBuddhist)) {
          _tmpBuddhist = null;
        } else {
          _tmpBuddhist = _cursor.getDouble(_cursorIndexOfBuddhist);
        }
        _result.setBuddhist(_tmpBuddhist);
        final Double _tmpDoublyProfessing;
        if (_cursor.isNull(_cursorIndexOfDoublyProfessing)) {
          _tmpDoublyProfessing = null;
        } else {
          _tmpDoublyProfessing = _cursor.getDouble(_cursorIndexOfDoublyProfessing);
        }
        _result.setDoublyProfessing(_tmpDoublyProfessing);
        final Double _tmpEthnic;
        if (_cursor.isNull(_cursorIndexOfEthnic)) {
          _tmpEthnic = null;
        } else {
          _tmpEthnic = _cursor.getDouble(_cursorIndexOfEthnic);
        }
        _result.setEthnic(_tmpEthnic);
        final Double _tmpHindu;
        if (_cursor.isNull(_cursorIndexOfHindu)) {
          _tmpHindu = null;
        } else {
          _tmpHindu = _cursor.getDouble(_cursorIndexOfHindu);
        }
        _result.setHindu(_tmpHindu);
        final Double _tmpMuslim;
        if (_cursor.isNull(_cursorIndexOfMuslim)) {
          _tmpMuslim = null;
        } else {
          _tmpMuslim = _cursor.getDouble(_cursorIndexOfMuslim);
        }
        _result.setMuslim(_tmpMuslim);
        final Double _tmpNon;
        if (_cursor.isNull(_cursorIndexOfNon)) {
          _tmpNon = null;
        } else {
          _tmpNon = _cursor.getDouble(_cursorIndexOfNon);
        }
        _result.setNon(_tmpNon);
        final Double _tmpOtherSmall;
        if (_cursor.isNull(_cursorIndexOfOtherSmall)) {
          _tmpOtherSmall = null;
        } else {
          _tmpOtherSmall = _cursor.getDouble(_cursorIndexOfOtherSmall);
        }
        _result.setOtherSmall(_tmpOtherSmall);
        final Double _tmpUnknown;
        if (_cursor.isNull(_cursorIndexOfUnknown)) {
          _tmpUnknown = null;
        } else {
          _tmpUnknown = _cursor.getDouble(_cursorIndexOfUnknown);
        }
        _result.setUnknown(_tmpUnknown);
        final Double _tmpAnglican;
        if (_cursor.isNull(_cursorIndexOfAnglican)) {
          _tmpAnglican = null;
        } else {
          _tmpAnglican = _cursor.getDouble(_cursorIndexOfAnglican);
        }
        _result.setAnglican(_tmpAnglican);
        final Double _tmpIndependent;
        if (_cursor.isNull(_cursorIndexOfIndependent)) {
          _tmpIndependent = null;
        } else {
          _tmpIndependent = _cursor.getDouble(_cursorIndexOfIndependent);
        }
        _result.setIndependent(_tmpIndependent);
        final Double _tmpProtestant;
        if (_cursor.isNull(_cursorIndexOfProtestant)) {
          _tmpProtestant = null;
        } else {
          _tmpProtestant = _cursor.getDouble(_cursorIndexOfProtestant);
        }
        _result.setProtestant(_tmpProtestant);
        final Double _tmpOrthodox;
        if (_cursor.isNull(_cursorIndexOfOrthodox)) {
          _tmpOrthodox = null;
        } else {
          _tmpOrthodox = _cursor.getDouble(_cursorIndexOfOrthodox);
        }
        _result.setOrthodox(_tmpOrthodox);
        final Double _tmpOther;
        if (_cursor.isNull(_cursorIndexOfOther)) {
          _tmpOther = null;
        } else {
          _tmpOther = _cursor.getDouble(_cursorIndexOfOther);
        }
        _result.setOther(_tmpOther);
        final Double _tmpRomanCatholic;
        if (_cursor.isNull(_cursorIndexOfRomanCatholic)) {
          _tmpRomanCatholic = null;
        } else {
          _tmpRomanCatholic = _cursor.getDouble(_cursorIndexOfRomanCatholic);
        }
        _result.setRomanCatholic(_tmpRomanCatholic);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastUpdated);
        }
        final Date _tmpLastUpdated = __converters.longToDate(_tmp);
        _result.setLastUpdated(_tmpLastUpdated);
      } else {
        // Null, not an empty entity, signals that no row matched, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released after the cursor is closed, as in getAll.
      _statement.release();
    }
  }

  @Override
  public List<Long> insert(final JoshuaProject... joshuaProjects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Because of INSERT OR REPLACE, an entity whose key already exists replaces the stored row,
      // and the id returned for it is that of the new row.
      List<Long> _result = __insertionAdapterOfJoshuaProject.insertAndReturnIdsList(joshuaProjects);
      __db.setTransactionSuccessful();
      // The list is returned from inside the try, but the finally still runs endTransaction first,
      // so the inserts are committed by the time the caller gets the ids.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setJoshuaProject(final String countryCode, final JoshuaProject jp) {
    __db.beginTransaction();
    try {
      // Write methods called from the superclass open their own transactions, and those nest
      // inside this one, so nothing is committed until this method's endTransaction.
      super.setJoshuaProject(countryCode, jp);
      // Reached only if the superclass returns normally; an exception skips it and the whole body
      // rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final JoshuaProject project) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds all 23 parameters from the one entity and executes the UPDATE OR REPLACE
      // statement.
      __updateAdapterOfJoshuaProject.handle(project);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
