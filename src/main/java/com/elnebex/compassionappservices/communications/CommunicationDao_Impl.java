/*
 * Stores and loads Communication objects in a SQLite table named Communication through Room. Each
 * object's nested Beneficiary and Supporter are flattened into prefixed columns, so one row holds
 * one object. The constructor builds four reusable statement helpers that all run against the same
 * database handle: an insert-or-replace binder, a delete-by-key binder, a full-row update binder
 * and a shared statement that clears the table. Write methods wrap one helper call in a
 * transaction. The four read methods bind their arguments, walk a cursor and rebuild objects field
 * by field, using one Converters instance for the pages and the two date columns in both
 * directions.
 */
package com.elnebex.compassionappservices.communications;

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
import java.util.List;

/**
 * Concrete implementation of CommunicationDao; every override uses the single database handle and
 * the adapters built in the constructor.
 */
@SuppressWarnings("unchecked")
public final class CommunicationDao_Impl extends CommunicationDao {
  /**
   * Database handle every method runs against; it supplies the transactions and the cursors, and
   * each adapter below is bound to it as well.
   */
  private final RoomDatabase __db;

  /**
   * Binder for the insert statement; it maps the fields of a Communication to fifteen numbered
   * parameters in the same order as the column list in its query.
   */
  private final EntityInsertionAdapter<Communication> __insertionAdapterOfCommunication;

  /**
   * One Converters instance shared by all binders and readers, so writing and reading use the same
   * conversions for pages, createdDate and lastUpdated. Because this class creates it itself,
   * getRequiredConverters can report none.
   */
  private final Converters __converters = new Converters();

  /**
   * Deletes a row matched only by compassionSBCId; no other field of the passed object is looked
   * at.
   */
  private final EntityDeletionOrUpdateAdapter<Communication> __deletionAdapterOfCommunication;

  /**
   * Overwrites every column of the row whose compassionSBCId matches the object's own id.
   */
  private final EntityDeletionOrUpdateAdapter<Communication> __updateAdapterOfCommunication;

  /**
   * Reusable statement for clearing the table; a caller must acquire it and release it afterwards,
   * as deleteAll does.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds every adapter once per DAO instance; each keeps its own SQL text and binder, and all of
   * them share the database passed in.
   */
  public CommunicationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous subclass supplying only the SQL text and the binding logic; executing the
    // statement is left to the adapter it extends.
    this.__insertionAdapterOfCommunication = new EntityInsertionAdapter<Communication>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means inserting a Communication whose key already has a row deletes the old
        // row and writes the new one instead of failing, so insert also acts as an upsert.
        // Parameter positions 1 to 15 follow this column list, so adding or moving a column means
        // changing both this text and bind.
        return "INSERT OR REPLACE INTO `Communication` (`compassionSBCId`,`pages`,`objectURL`,`translationLanguage`,`sbcGlobalStatus`,`isReadBySupporter`,`isFinalLetter`,`globalPartnerSBCId`,`direction`,`createdDate`,`lastUpdated`,`beneficiary_beneficiaryGlobalID`,`supporter_preferredName`,`supporter_globalID`,`supporter_internalID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Communication value) {
        if (value.getCompassionSBCId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCompassionSBCId());
        }
        // The page list is stored as one string produced by the shared converter, and toPageList
        // must read it back, so the two conversions have to stay in step.
        final String _tmp = __converters.fromPageList(value.getPages());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getObjectURL() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getObjectURL());
        }
        if (value.getTranslationLanguage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTranslationLanguage());
        }
        if (value.getSbcGlobalStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSbcGlobalStatus());
        }
        // Boolean is a nullable wrapper, so three states are kept: true is stored as 1, false as 0
        // and null as NULL. For example, a letter already read binds 1 at position 6.
        final Integer _tmp_1;
        if(value.isReadBySupporter() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isReadBySupporter()?1:0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        // Same three-state encoding as position 6, here for isFinalLetter at position 7.
        final Integer _tmp_2;
        if(value.isFinalLetter() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isFinalLetter()?1:0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_2);
        }
        if (value.getGlobalPartnerSBCId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGlobalPartnerSBCId());
        }
        if (value.getDirection() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDirection());
        }
        // createdDate and lastUpdated pass through different converter pairs, dateTimeToLong here
        // and dateToLong below, so each column must be read back with its matching longToDateTime
        // or longToDate.
        final Long _tmp_3 = __converters.dateTimeToLong(value.getCreatedDate());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_3);
        }
        final Long _tmp_4 = __converters.dateToLong(value.getLastUpdated());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_4);
        }
        // The embedded Beneficiary is flattened into the single prefixed column 12. A missing
        // Beneficiary and one whose id is null both store NULL, and the readers turn either case
        // back into a null Beneficiary.
        final Communication.Beneficiary _tmpBeneficiary = value.getBeneficiary();
        if (_tmpBeneficiary != null) {
          if (_tmpBeneficiary.getBeneficiaryGlobalID() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpBeneficiary.getBeneficiaryGlobalID());
          }
        } else {
          stmt.bindNull(12);
        }
        // The embedded Supporter spreads over columns 13 to 15. A null Supporter writes NULL to
        // all three, which the readers treat as no Supporter at all.
        final Communication.Supporter _tmpSupporter = value.getSupporter();
        if (_tmpSupporter != null) {
          if (_tmpSupporter.getPreferredName() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpSupporter.getPreferredName());
          }
          if (_tmpSupporter.getGlobalID() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpSupporter.getGlobalID());
          }
          if (_tmpSupporter.getInternalID() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpSupporter.getInternalID());
          }
        } else {
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
      }
    };
    // Binder for deleting by key alone; only parameter 1 is filled.
    this.__deletionAdapterOfCommunication = new EntityDeletionOrUpdateAdapter<Communication>(__db) {
      @Override
      public String createQuery() {
        // Deleting a Communication whose id has no row changes nothing and raises no error. A null
        // id binds NULL, which '=' never matches, so nothing is removed.
        return "DELETE FROM `Communication` WHERE `compassionSBCId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Communication value) {
        if (value.getCompassionSBCId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCompassionSBCId());
        }
      }
    };
    // Binder for the full-row update; it binds the same fifteen values as the insert, plus the key
    // again for the WHERE clause.
    this.__updateAdapterOfCommunication = new EntityDeletionOrUpdateAdapter<Communication>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR REPLACE resolves a uniqueness clash during the update by removing the clashing
        // row. Parameter 1 and parameter 16 both receive the object's id, so the key column is
        // rewritten with its current value. An object whose id has no row leaves the table as it
        // was.
        return "UPDATE OR REPLACE `Communication` SET `compassionSBCId` = ?,`pages` = ?,`objectURL` = ?,`translationLanguage` = ?,`sbcGlobalStatus` = ?,`isReadBySupporter` = ?,`isFinalLetter` = ?,`globalPartnerSBCId` = ?,`direction` = ?,`createdDate` = ?,`lastUpdated` = ?,`beneficiary_beneficiaryGlobalID` = ?,`supporter_preferredName` = ?,`supporter_globalID` = ?,`supporter_internalID` = ? WHERE `compassionSBCId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Communication value) {
        // Positions 1 to 15 follow the insert binder exactly; a change to the column order of one
        // binder must be made in both.
        if (value.getCompassionSBCId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCompassionSBCId());
        }
        final String _tmp = __converters.fromPageList(value.getPages());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getObjectURL() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getObjectURL());
        }
        if (value.getTranslationLanguage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTranslationLanguage());
        }
        if (value.getSbcGlobalStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSbcGlobalStatus());
        }
        final Integer _tmp_1;
        if(value.isReadBySupporter() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isReadBySupporter()?1:0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        final Integer _tmp_2;
        if(value.isFinalLetter() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isFinalLetter()?1:0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_2);
        }
        if (value.getGlobalPartnerSBCId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGlobalPartnerSBCId());
        }
        if (value.getDirection() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDirection());
        }
        final Long _tmp_3 = __converters.dateTimeToLong(value.getCreatedDate());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_3);
        }
        final Long _tmp_4 = __converters.dateToLong(value.getLastUpdated());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_4);
        }
        // Embedded objects are flattened exactly as in the insert binder, so a row written by
        // either statement reads back the same way.
        final Communication.Beneficiary _tmpBeneficiary = value.getBeneficiary();
        if (_tmpBeneficiary != null) {
          if (_tmpBeneficiary.getBeneficiaryGlobalID() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpBeneficiary.getBeneficiaryGlobalID());
          }
        } else {
          stmt.bindNull(12);
        }
        final Communication.Supporter _tmpSupporter = value.getSupporter();
        if (_tmpSupporter != null) {
          if (_tmpSupporter.getPreferredName() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpSupporter.getPreferredName());
          }
          if (_tmpSupporter.getGlobalID() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpSupporter.getGlobalID());
          }
          if (_tmpSupporter.getInternalID() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpSupporter.getInternalID());
          }
        } else {
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
        // Position 16 feeds the WHERE clause; it repeats position 1, so the update finds the row
        // by the id the object carries. A null id matches no row.
        if (value.getCompassionSBCId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCompassionSBCId());
        }
      }
    };
    // Statement with no parameters, shared between calls to deleteAll.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Communication";
        return _query;
      }
    };
  }

  /**
   * Reports that no type converters need to be supplied from outside at runtime, since the
   * Converters used here are created by this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Writes all given objects inside one transaction, so either every row is kept or, if any insert
   * throws, none is. Returns one row id per argument, in argument order; with no arguments the
   * list is empty.
   */
  @Override
  public List<Long> insert(Communication... communications) {
    // Room's guard against calling this blocking method from inside a coroutine-based transaction
    // context; it throws rather than run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the insert once per object in argument order and collects each new row id.
      List<Long> _result = __insertionAdapterOfCommunication.insertAndReturnIdsList(communications);
      // Marking success before leaving the try block is what makes endTransaction commit. If the
      // insert throws, this line is skipped and endTransaction rolls everything back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on every exit path and ends the transaction whether it commits or rolls back, so no
      // transaction stays open.
      __db.endTransaction();
    }
  }

  /**
   * Removes the row with the object's compassionSBCId inside its own transaction; the number of
   * removed rows is not returned.
   */
  @Override
  public void delete(Communication communication) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds the object's id and runs the delete once.
      __deletionAdapterOfCommunication.handle(communication);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the matching row inside a transaction. When no row has the id, nothing is written and
   * no row is added, unlike insert.
   */
  @Override
  public void update(Communication communication) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds all sixteen parameters from the object and runs the update once.
      __updateAdapterOfCommunication.handle(communication);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the table in one transaction using the shared statement.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction begins and handed back in the finally block after it ends,
    // so the shared statement is returned even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows is discarded; an empty table simply deletes zero rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Loads every row into a new list. An empty table gives an empty list, never null. Row order is
   * whatever SQLite returns, since the query has no ORDER BY.
   */
  @Override
  public List<Communication> getAll() {
    final String _sql = "SELECT * FROM Communication";
    // Pooled query object with zero arguments; it must be released after use, which the finally
    // block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false tells Room not to copy the cursor into memory first, and null passes no cancellation
    // signal, so the loop reads rows straight from the cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop, so the reader does not depend
      // on the table's column order. A missing column throws here instead of producing wrong data
      // later.
      final int _cursorIndexOfCompassionSBCId = CursorUtil.getColumnIndexOrThrow(_cursor, "compassionSBCId");
      final int _cursorIndexOfPages = CursorUtil.getColumnIndexOrThrow(_cursor, "pages");
      final int _cursorIndexOfObjectURL = CursorUtil.getColumnIndexOrThrow(_cursor, "objectURL");
      final int _cursorIndexOfTranslationLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "translationLanguage");
      final int _cursorIndexOfSbcGlobalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sbcGlobalStatus");
      final int _cursorIndexOfIsReadBySupporter = CursorUtil.getColumnIndexOrThrow(_cursor, "isReadBySupporter");
      final int _cursorIndexOfIsFinalLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "isFinalLetter");
      final int _cursorIndexOfGlobalPartnerSBCId = CursorUtil.getColumnIndexOrThrow(_cursor, "globalPartnerSBCId");
      final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfBeneficiaryBeneficiaryGlobalID = CursorUtil.getColumnIndexOrThrow(_cursor, "beneficiary_beneficiaryGlobalID");
      final int _cursorIndexOfSupporterPreferredName = CursorUtil.getColumnIndexOrThrow(_cursor, "supporter_preferredName");
      final int _cursorIndexOfSupporterGlobalID = CursorUtil.getColumnIndexOrThrow(_cursor, "supporter_globalID");
      final int _cursorIndexOfSupporterInternalID = CursorUtil.getColumnIndexOrThrow(_cursor, "supporter_internalID");
      // Sized to the row count; the loop then adds exactly one object per row.
      final List<Communication> _result = new ArrayList<Communication>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Communication _item;
        final Communication.Beneficiary _tmpBeneficiary;
        // A Beneficiary is created only when its id column is non-NULL; otherwise the object gets
        // a null Beneficiary, matching how the binders store a missing one.
        if (! (_cursor.isNull(_cursorIndexOfBeneficiaryBeneficiaryGlobalID))) {
          _tmpBeneficiary = new Communication.Beneficiary();
          final String _tmpBeneficiaryGlobalID;
          if (_cursor.isNull(_cursorIndexOfBeneficiaryBeneficiaryGlobalID)) {
            _tmpBeneficiaryGlobalID = null;
          } else {
            _tmpBeneficiaryGlobalID = _cursor.getString(_cursorIndexOfBeneficiaryBeneficiaryGlobalID);
          }
          _tmpBeneficiary.setBeneficiaryGlobalID(_tmpBeneficiaryGlobalID);
        }  else  {
          _tmpBeneficiary = null;
        }
        final Communication.Supporter _tmpSupporter;
        // A Supporter is created if at least one of its three columns is non-NULL. A row with a
        // NULL name, a NULL global id and an internal id set yields a Supporter holding only the
        // internal id. A row with all three NULL yields null, so a saved Supporter whose fields
        // were all null comes back as no Supporter.
        if (!(_cursor.isNull(_cursorIndexOfSupporterPreferredName) && _cursor.isNull(_cursorIndexOfSupporterGlobalID) && _cursor.isNull(_cursorIndexOfSupporterInternalID))) {
          _tmpSupporter = new Communication.Supporter();
          final String _tmpPreferredName;
          if (_cursor.isNull(_cursorIndexOfSupporterPreferredName)) {
            _tmpPreferredName = null;
          } else {
            _tmpPreferredName = _cursor.getString(_cursorIndexOfSupporterPreferredName);
          }
          _tmpSupporter.setPreferredName(_tmpPreferredName);
          final String _tmpGlobalID;
          if (_cursor.isNull(_cursorIndexOfSupporterGlobalID)) {
            _tmpGlobalID = null;
          } else {
            _tmpGlobalID = _cursor.getString(_cursorIndexOfSupporterGlobalID);
          }
          _tmpSupporter.setGlobalID(_tmpGlobalID);
          final String _tmpInternalID;
          if (_cursor.isNull(_cursorIndexOfSupporterInternalID)) {
            _tmpInternalID = null;
          } else {
            _tmpInternalID = _cursor.getString(_cursorIndexOfSupporterInternalID);
          }
          _tmpSupporter.setInternalID(_tmpInternalID);
        }  else  {
          _tmpSupporter = null;
        }
        // The object is built through its no-argument constructor and setters, so Communication
        // must keep both for this reader to work.
        _item = new Communication();
        final String _tmpCompassionSBCId;
        if (_cursor.isNull(_cursorIndexOfCompassionSBCId)) {
          _tmpCompassionSBCId = null;
        } else {
          _tmpCompassionSBCId = _cursor.getString(_cursorIndexOfCompassionSBCId);
        }
        _item.setCompassionSBCId(_tmpCompassionSBCId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPages)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPages);
        }
        // The stored pages text goes back through toPageList, the reverse of the conversion the
        // binders apply.
        _item.setPages(__converters.toPageList(_tmp));
        final String _tmpObjectURL;
        if (_cursor.isNull(_cursorIndexOfObjectURL)) {
          _tmpObjectURL = null;
        } else {
          _tmpObjectURL = _cursor.getString(_cursorIndexOfObjectURL);
        }
        _item.setObjectURL(_tmpObjectURL);
        final String _tmpTranslationLanguage;
        if (_cursor.isNull(_cursorIndexOfTranslationLanguage)) {
          _tmpTranslationLanguage = null;
        } else {
          _tmpTranslationLanguage = _cursor.getString(_cursorIndexOfTranslationLanguage);
        }
        _item.setTranslationLanguage(_tmpTranslationLanguage);
        final String _tmpSbcGlobalStatus;
        if (_cursor.isNull(_cursorIndexOfSbcGlobalStatus)) {
          _tmpSbcGlobalStatus = null;
        } else {
          _tmpSbcGlobalStatus = _cursor.getString(_cursorIndexOfSbcGlobalStatus);
        }
        _item.setSbcGlobalStatus(_tmpSbcGlobalStatus);
        // Stored integers map back to Boolean: NULL gives null, 0 gives false and any other value
        // gives true. A stored 1 reads as true, and so would a stored 2.
        final Boolean _tmpIsReadBySupporter;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsReadBySupporter)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsReadBySupporter);
        }
        if(_tmp_1 == null) {
          _tmpIsReadBySupporter = null;
        } else {
          _tmpIsReadBySupporter = _tmp_1 != 0;
        }
        _item.setReadBySupporter(_tmpIsReadBySupporter);
        final Boolean _tmpIsFinalLetter;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsFinalLetter)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsFinalLetter);
        }
        if(_tmp_2 == null) {
          _tmpIsFinalLetter = null;
        } else {
          _tmpIsFinalLetter = _tmp_2 != 0;
        }
        _item.setFinalLetter(_tmpIsFinalLetter);
        final String _tmpGlobalPartnerSBCId;
        if (_cursor.isNull(_cursorIndexOfGlobalPartnerSBCId)) {
          _tmpGlobalPartnerSBCId = null;
        } else {
          _tmpGlobalPartnerSBCId = _cursor.getString(_cursorIndexOfGlobalPartnerSBCId);
        }
        _item.setGlobalPartnerSBCId(_tmpGlobalPartnerSBCId);
        final String _tmpDirection;
        if (_cursor.isNull(_cursorIndexOfDirection)) {
          _tmpDirection = null;
        } else {
          _tmpDirection = _cursor.getString(_cursorIndexOfDirection);
        }
        _item.setDirection(_tmpDirection);
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfCreatedDate);
        }
        // createdDate is rebuilt with longToDateTime and lastUpdated below with longToDate, the
        // inverses of the two converters the binders use.
        _item.setCreatedDate(__converters.longToDateTime(_tmp_3));
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfLastUpdated);
        }
        _item.setLastUpdated(__converters.longToDate(_tmp_4));
        // The embedded objects were prepared before the Communication existed and are attached
        // last.
        _item.setBeneficiary(_tmpBeneficiary);
        _item.setSupporter(_tmpSupporter);
        _result.add(_item);
      }
      // Returned only after every row has been read; the finally block then closes the cursor and
      // releases the pooled query.
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen even when a column lookup throws, so
      // neither is left open.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one Communication by its compassionSBCId and returns it, or null when no row matches.
   */
  @Override
  public Communication getCommunicationWith(String id) {
    // '==' is SQLite equality. A null id binds NULL, and a comparison with NULL is never true, so
    // a null id returns null.
    final String _sql = "SELECT * FROM Communication WHERE compassionSBCId == ?";
    // Pooled query sized for exactly one argument; argument indexes start at 1, as SQLite
    // parameters do.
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
      final int _cursorIndexOfCompassionSBCId = CursorUtil.getColumnIndexOrThrow(_cursor, "compassionSBCId");
      final int _cursorIndexOfPages = CursorUtil.getColumnIndexOrThrow(_cursor, "pages");
      final int _cursorIndexOfObjectURL = CursorUtil.getColumnIndexOrThrow(_cursor, "objectURL");
      final int _cursorIndexOfTranslationLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "translationLanguage");
      final int _cursorIndexOfSbcGlobalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sbcGlobalStatus");
      final int _cursorIndexOfIsReadBySupporter = CursorUtil.getColumnIndexOrThrow(_cursor, "isReadBySupporter");
      final int _cursorIndexOfIsFinalLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "isFinalLetter");
      final int _cursorIndexOfGlobalPartnerSBCId = CursorUtil.getColumnIndexOrThrow(_cursor, "globalPartnerSBCId");
      final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfBeneficiaryBeneficiaryGlobalID = CursorUtil.getColumnIndexOrThrow(_cursor, "beneficiary_beneficiaryGlobalID");
      final int _cursorIndexOfSupporterPreferredName = CursorUtil.getColumnIndexOrThrow(_cursor, "supporter_preferredName");
      final int _cursorIndexOfSupporterGlobalID = CursorUtil.getColumnIndexOrThrow(_cursor, "supporter_globalID");
      final int _cursorIndexOfSupporterInternalID = CursorUtil.getColumnIndexOrThrow(_cursor, "supporter_internalID");
      final Communication _result;
      // Only the first row is read. Any further rows with the same id are ignored, and an empty
      // cursor takes the else branch.
      if(_cursor.moveToFirst()) {
        final Communication.Beneficiary _tmpBeneficiary;
        if (! (_cursor.isNull(_cursorIndexOfBeneficiaryBeneficiaryGlobalID))) {
          _tmpBeneficiary = new Communication.Beneficiary();
          final String _tmpBeneficiaryGlobalID;
          if (_cursor.isNull(_cursorIndexOfBeneficiaryBeneficiaryGlobalID)) {
            _tmpBeneficiaryGlobalID = null;
          } else {
            _tmpBeneficiaryGlobalID = _cursor.getString(_cursorIndexOfBeneficiaryBeneficiaryGlobalID);
          }
          _tmpBeneficiary.setBeneficiaryGlobalID(_tmpBeneficiaryGlobalID);
        }  else  {
          _tmpBeneficiary = null;
        }
        final Communication.Supporter _tmpSupporter;
        if (!(_cursor.isNull(_cursorIndexOfSupporterPreferredName) && _cursor.isNull(_cursorIndexOfSupporterGlobalID) && _cursor.isNull(_cursorIndexOfSupporterInternalID))) {
          _tmpSupporter = new Communication.Supporter();
          final String _tmpPreferredName;
          if (_cursor.isNull(_cursorIndexOfSupporterPreferredName)) {
            _tmpPreferredName = null;
          } else {
            _tmpPreferredName = _cursor.getString(_cursorIndexOfSupporterPreferredName);
          }
          _tmpSupporter.setPreferredName(_tmpPreferredName);
          final String _tmpGlobalID;
          if (_cursor.isNull(_cursorIndexOfSupporterGlobalID)) {
            _tmpGlobalID = null;
          } else {
            _tmpGlobalID = _cursor.getString(_cursorIndexOfSupporterGlobalID);
          }
          _tmpSupporter.setGlobalID(_tmpGlobalID);
          final String _tmpInternalID;
          if (_cursor.isNull(_cursorIndexOfSupporterInternalID)) {
            _tmpInternalID = null;
          } else {
            _tmpInternalID = _cursor.getString(_cursorIndexOfSupporterInternalID);
          }
          _tmpSupporter.setInternalID(_tmpInternalID);
        }  else  {
          _tmpSupporter = null;
        }
        // Built the same way as each list item in getAll; a change to the row layout must be made
        // in all four readers.
        _result = new Communication();
        final String _tmpCompassionSBCId;
        if (_cursor.isNull(_cursorIndexOfCompassionSBCId)) {
          _tmpCompassionSBCId = null;
        } else {
          _tmpCompassionSBCId = _cursor.getString(_cursorIndexOfCompassionSBCId);
        }
        _result.setCompassionSBCId(_tmpCompassionSBCId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPages)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPages);
        }
        _result.setPages(__converters.toPageList(_tmp));
        final String _tmpObjectURL;
        if (_cursor.isNull(_cursorIndexOfObjectURL)) {
          _tmpObjectURL = null;
        } else {
          _tmpObjectURL = _cursor.getString(_cursorIndexOfObjectURL);
        }
        _result.setObjectURL(_tmpObjectURL);
        final String _tmpTranslationLanguage;
        if (_cursor.isNull(_cursorIndexOfTranslationLanguage)) {
          _tmpTranslationLanguage = null;
        } else {
          _tmpTranslationLanguage = _cursor.getString(_cursorIndexOfTranslationLanguage);
        }
        _result.setTranslationLanguage(_tmpTranslationLanguage);
        final String _tmpSbcGlobalStatus;
        if (_cursor.isNull(_cursorIndexOfSbcGlobalStatus)) {
          _tmpSbcGlobalStatus = null;
        } else {
          _tmpSbcGlobalStatus = _cursor.getString(_cursorIndexOfSbcGlobalStatus);
        }
        _result.setSbcGlobalStatus(_tmpSbcGlobalStatus);
        final Boolean _tmpIsReadBySupporter;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsReadBySupporter)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsReadBySupporter);
        }
        if(_tmp_1 == null) {
          _tmpIsReadBySupporter = null;
        } else {
          _tmpIsReadBySupporter = _tmp_1 != 0;
        }
        _result.setReadBySupporter(_tmpIsReadBySupporter);
        final Boolean _tmpIsFinalLetter;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsFinalLetter)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsFinalLetter);
        }
        if(_tmp_2 == null) {
          _tmpIsFinalLetter = null;
        } else {
          _tmpIsFinalLetter = _tmp_2 != 0;
        }
        _result.setFinalLetter(_tmpIsFinalLetter);
        final String _tmpGlobalPartnerSBCId;
        if (_cursor.isNull(_cursorIndexOfGlobalPartnerSBCId)) {
          _tmpGlobalPartnerSBCId = null;
        } else {
          _tmpGlobalPartnerSBCId = _cursor.getString(_cursorIndexOfGlobalPartnerSBCId);
        }
        _result.setGlobalPartnerSBCId(_tmpGlobalPartnerSBCId);
        final String _tmpDirection;
        if (_cursor.isNull(_cursorIndexOfDirection)) {
          _tmpDirection = null;
        } else {
          _tmpDirection = _cursor.getString(_cursorIndexOfDirection);
        }
        _result.setDirection(_tmpDirection);
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfCreatedDate);
        }
        _result.setCreatedDate(__converters.longToDateTime(_tmp_3));
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfLastUpdated);
        }
        _result.setLastUpdated(__converters.longToDate(_tmp_4));
        _result.setBeneficiary(_tmpBeneficiary);
        _result.setSupporter(_tmpSupporter);
      } else {
        // With no matching row the method returns null rather than throwing, so callers must check
        // the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every Communication whose flattened supporter_internalID equals the argument, as a new
   * unsorted list that is empty when nothing matches.
   */
  @Override
  public List<Communication> getCommunicationsWith(String supporterId) {
    // Filters on the Supporter's internal id column only. Rows whose Supporter was null store NULL
    // there and are never returned, and a null argument returns an empty list.
    final String _sql = "SELECT * FROM Communication WHERE supporter_internalID == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (supporterId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, supporterId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCompassionSBCId = CursorUtil.getColumnIndexOrThrow(_cursor, "compassionSBCId");
      final int _cursorIndexOfPages = CursorUtil.getColumnIndexOrThrow(_cursor, "pages");
      final int _cursorIndexOfObjectURL = CursorUtil.getColumnIndexOrThrow(_cursor, "objectURL");
      final int _cursorIndexOfTranslationLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "translationLanguage");
      final int _cursorIndexOfSbcGlobalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sbcGlobalStatus");
      final int _cursorIndexOfIsReadBySupporter = CursorUtil.getColumnIndexOrThrow(_cursor, "isReadBySupporter");
      final int _cursorIndexOfIsFinalLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "isFinalLetter");
      final int _cursorIndexOfGlobalPartnerSBCId = CursorUtil.getColumnIndexOrThrow(_cursor, "globalPartnerSBCId");
      final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfBeneficiaryBeneficiaryGlobalID = CursorUtil.getColumnIndexOrThrow(_cursor, "beneficiary_beneficiaryGlobalID");
      final int _cursorIndexOfSupporterPreferredName = CursorUtil.getColumnIndexOrThrow(_cursor, "supporter_preferredName");
      final int _cursorIndexOfSupporterGlobalID = CursorUtil.getColumnIndexOrThrow(_cursor, "supporter_globalID");
      final int _cursorIndexOfSupporterInternalID = CursorUtil.getColumnIndexOrThrow(_cursor, "supporter_internalID");
      // Same row-to-object mapping as getAll, applied to each matching row.
      final List<Communication> _result = new ArrayList<Communication>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Communication _item;
        final Communication.Beneficiary _tmpBeneficiary;
        if (! (_cursor.isNull(_cursorIndexOfBeneficiaryBeneficiaryGlobalID))) {
          _tmpBeneficiary = new Communication.Beneficiary();
          final String _tmpBeneficiaryGlobalID;
          if (_cursor.isNull(_cursorIndexOfBeneficiaryBeneficiaryGlobalID)) {
            _tmpBeneficiaryGlobalID = null;
          } else {
            _tmpBeneficiaryGlobalID = _cursor.getString(_cursorIndexOfBeneficiaryBeneficiaryGlobalID);
          }
          _tmpBeneficiary.setBeneficiaryGlobalID(_tmpBeneficiaryGlobalID);
        }  else  {
          _tmpBeneficiary = null;
        }
        final Communication.Supporter _tmpSupporter;
        // For every returned row the internal id column equals a non-null argument, so this test
        // always passes here and each item gets a Supporter.
        if (!(_cursor.isNull(_cursorIndexOfSupporterPreferredName) && _cursor.isNull(_cursorIndexOfSupporterGlobalID) && _cursor.isNull(_cursorIndexOfSupporterInternalID))) {
          _tmpSupporter = new Communication.Supporter();
          final String _tmpPreferredName;
          if (_cursor.isNull(_cursorIndexOfSupporterPreferredName)) {
            _tmpPreferredName = null;
          } else {
            _tmpPreferredName = _cursor.getString(_cursorIndexOfSupporterPreferredName);
          }
          _tmpSupporter.setPreferredName(_tmpPreferredName);
          final String _tmpGlobalID;
          if (_cursor.isNull(_cursorIndexOfSupporterGlobalID)) {
            _tmpGlobalID = null;
          } else {
            _tmpGlobalID = _cursor.getString(_cursorIndexOfSupporterGlobalID);
          }
          _tmpSupporter.setGlobalID(_tmpGlobalID);
          final String _tmpInternalID;
          if (_cursor.isNull(_cursorIndexOfSupporterInternalID)) {
            _tmpInternalID = null;
          } else {
            _tmpInternalID = _cursor.getString(_cursorIndexOfSupporterInternalID);
          }
          _tmpSupporter.setInternalID(_tmpInternalID);
        }  else  {
          _tmpSupporter = null;
        }
        _item = new Communication();
        final String _tmpCompassionSBCId;
        if (_cursor.isNull(_cursorIndexOfCompassionSBCId)) {
          _tmpCompassionSBCId = null;
        } else {
          _tmpCompassionSBCId = _cursor.getString(_cursorIndexOfCompassionSBCId);
        }
        _item.setCompassionSBCId(_tmpCompassionSBCId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPages)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPages);
        }
        _item.setPages(__converters.toPageList(_tmp));
        final String _tmpObjectURL;
        if (_cursor.isNull(_cursorIndexOfObjectURL)) {
          _tmpObjectURL = null;
        } else {
          _tmpObjectURL = _cursor.getString(_cursorIndexOfObjectURL);
        }
        _item.setObjectURL(_tmpObjectURL);
        final String _tmpTranslationLanguage;
        if (_cursor.isNull(_cursorIndexOfTranslationLanguage)) {
          _tmpTranslationLanguage = null;
        } else {
          _tmpTranslationLanguage = _cursor.getString(_cursorIndexOfTranslationLanguage);
        }
        _item.setTranslationLanguage(_tmpTranslationLanguage);
        final String _tmpSbcGlobalStatus;
        if (_cursor.isNull(_cursorIndexOfSbcGlobalStatus)) {
          _tmpSbcGlobalStatus = null;
        } else {
          _tmpSbcGlobalStatus = _cursor.getString(_cursorIndexOfSbcGlobalStatus);
        }
        _item.setSbcGlobalStatus(_tmpSbcGlobalStatus);
        final Boolean _tmpIsReadBySupporter;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsReadBySupporter)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsReadBySupporter);
        }
        if(_tmp_1 == null) {
          _tmpIsReadBySupporter = null;
        } else {
          _tmpIsReadBySupporter = _tmp_1 != 0;
        }
        _item.setReadBySupporter(_tmpIsReadBySupporter);
        final Boolean _tmpIsFinalLetter;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsFinalLetter)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsFinalLetter);
        }
        if(_tmp_2 == null) {
          _tmpIsFinalLetter = null;
        } else {
          _tmpIsFinalLetter = _tmp_2 != 0;
        }
        _item.setFinalLetter(_tmpIsFinalLetter);
        final String _tmpGlobalPartnerSBCId;
        if (_cursor.isNull(_cursorIndexOfGlobalPartnerSBCId)) {
          _tmpGlobalPartnerSBCId = null;
        } else {
          _tmpGlobalPartnerSBCId = _cursor.getString(_cursorIndexOfGlobalPartnerSBCId);
        }
        _item.setGlobalPartnerSBCId(_tmpGlobalPartnerSBCId);
        final String _tmpDirection;
        if (_cursor.isNull(_cursorIndexOfDirection)) {
          _tmpDirection = null;
        } else {
          _tmpDirection = _cursor.getString(_cursorIndexOfDirection);
        }
        _item.setDirection(_tmpDirection);
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfCreatedDate);
        }
        _item.setCreatedDate(__converters.longToDateTime(_tmp_3));
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfLastUpdated);
        }
        _item.setLastUpdated(__converters.longToDate(_tmp_4));
        _item.setBeneficiary(_tmpBeneficiary);
        _item.setSupporter(_tmpSupporter);
        _result.add(_item);
      }
      // Empty when no row matched; a new list is built on each call.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Narrows the previous query to one supporter and one beneficiary; a row must match both ids.
   */
  @Override
  public List<Communication> getCommunicationsWith(String supporterId,
      String beneficiaryId) {
    // If either argument is null, no row can match and the result is empty. Because both columns
    // must equal a value, every returned item has a non-null Beneficiary and a non-null Supporter.
    final String _sql = "SELECT * FROM Communication WHERE supporter_internalID == ? AND beneficiary_beneficiaryGlobalID == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (supporterId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, supporterId);
    }
    // The second argument goes to the second placeholder, matching the order of the placeholders
    // in the WHERE clause.
    _argIndex = 2;
    if (beneficiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, beneficiaryId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCompassionSBCId = CursorUtil.getColumnIndexOrThrow(_cursor, "compassionSBCId");
      final int _cursorIndexOfPages = CursorUtil.getColumnIndexOrThrow(_cursor, "pages");
      final int _cursorIndexOfObjectURL = CursorUtil.getColumnIndexOrThrow(_cursor, "objectURL");
      final int _cursorIndexOfTranslationLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "translationLanguage");
      final int _cursorIndexOfSbcGlobalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sbcGlobalStatus");
      final int _cursorIndexOfIsReadBySupporter = CursorUtil.getColumnIndexOrThrow(_cursor, "isReadBySupporter");
      final int _cursorIndexOfIsFinalLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "isFinalLetter");
      final int _cursorIndexOfGlobalPartnerSBCId = CursorUtil.getColumnIndexOrThrow(_cursor, "globalPartnerSBCId");
      final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfBeneficiaryBeneficiaryGlobalID = CursorUtil.getColumnIndexOrThrow(_cursor, "beneficiary_beneficiaryGlobalID");
      final int _cursorIndexOfSupporterPreferredName = CursorUtil.getColumnIndexOrThrow(_cursor, "supporter_preferredName");
      final int _cursorIndexOfSupporterGlobalID = CursorUtil.getColumnIndexOrThrow(_cursor, "supporter_globalID");
      final int _cursorIndexOfSupporterInternalID = CursorUtil.getColumnIndexOrThrow(_cursor, "supporter_internalID");
      // Capacity is set from the matching row count.
      final List<Communication> _result = new ArrayList<Communication>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Communication _item;
        final Communication.Beneficiary _tmpBeneficiary;
        if (! (_cursor.isNull(_cursorIndexOfBeneficiaryBeneficiaryGlobalID))) {
          _tmpBeneficiary = new Communication.Beneficiary();
          final String _tmpBeneficiaryGlobalID;
          if (_cursor.isNull(_cursorIndexOfBeneficiaryBeneficiaryGlobalID)) {
            _tmpBeneficiaryGlobalID = null;
          } else {
            _tmpBeneficiaryGlobalID = _cursor.getString(_cursorIndexOfBeneficiaryBeneficiaryGlobalID);
          }
          _tmpBeneficiary.setBeneficiaryGlobalID(_tmpBeneficiaryGlobalID);
        }  else  {
          _tmpBeneficiary = null;
        }
        final Communication.Supporter _tmpSupporter;
        if (!(_cursor.isNull(_cursorIndexOfSupporterPreferredName) && _cursor.isNull(_cursorIndexOfSupporterGlobalID) && _cursor.isNull(_cursorIndexOfSupporterInternalID))) {
          _tmpSupporter = new Communication.Supporter();
          final String _tmpPreferredName;
          if (_cursor.isNull(_cursorIndexOfSupporterPreferredName)) {
            _tmpPreferredName = null;
          } else {
            _tmpPreferredName = _cursor.getString(_cursorIndexOfSupporterPreferredName);
          }
          _tmpSupporter.setPreferredName(_tmpPreferredName);
          final String _tmpGlobalID;
          if (_cursor.isNull(_cursorIndexOfSupporterGlobalID)) {
            _tmpGlobalID = null;
          } else {
            _tmpGlobalID = _cursor.getString(_cursorIndexOfSupporterGlobalID);
          }
          _tmpSupporter.setGlobalID(_tmpGlobalID);
          final String _tmpInternalID;
          if (_cursor.isNull(_cursorIndexOfSupporterInternalID)) {
            _tmpInternalID = null;
          } else {
            _tmpInternalID = _cursor.getString(_cursorIndexOfSupporterInternalID);
          }
          _tmpSupporter.setInternalID(_tmpInternalID);
        }  else  {
          _tmpSupporter = null;
        }
        _item = new Communication();
        final String _tmpCompassionSBCId;
        if (_cursor.isNull(_cursorIndexOfCompassionSBCId)) {
          _tmpCompassionSBCId = null;
        } else {
          _tmpCompassionSBCId = _cursor.getString(_cursorIndexOfCompassionSBCId);
        }
        _item.setCompassionSBCId(_tmpCompassionSBCId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPages)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPages);
        }
        _item.setPages(__converters.toPageList(_tmp));
        final String _tmpObjectURL;
        if (_cursor.isNull(_cursorIndexOfObjectURL)) {
          _tmpObjectURL = null;
        } else {
          _tmpObjectURL = _cursor.getString(_cursorIndexOfObjectURL);
        }
        _item.setObjectURL(_tmpObjectURL);
        final String _tmpTranslationLanguage;
        if (_cursor.isNull(_cursorIndexOfTranslationLanguage)) {
          _tmpTranslationLanguage = null;
        } else {
          _tmpTranslationLanguage = _cursor.getString(_cursorIndexOfTranslationLanguage);
        }
        _item.setTranslationLanguage(_tmpTranslationLanguage);
        final String _tmpSbcGlobalStatus;
        if (_cursor.isNull(_cursorIndexOfSbcGlobalStatus)) {
          _tmpSbcGlobalStatus = null;
        } else {
          _tmpSbcGlobalStatus = _cursor.getString(_cursorIndexOfSbcGlobalStatus);
        }
        _item.setSbcGlobalStatus(_tmpSbcGlobalStatus);
        final Boolean _tmpIsReadBySupporter;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsReadBySupporter)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsReadBySupporter);
        }
        if(_tmp_1 == null) {
          _tmpIsReadBySupporter = null;
        } else {
          _tmpIsReadBySupporter = _tmp_1 != 0;
        }
        _item.setReadBySupporter(_tmpIsReadBySupporter);
        final Boolean _tmpIsFinalLetter;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsFinalLetter)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsFinalLetter);
        }
        if(_tmp_2 == null) {
          _tmpIsFinalLetter = null;
        } else {
          _tmpIsFinalLetter = _tmp_2 != 0;
        }
        _item.setFinalLetter(_tmpIsFinalLetter);
        final String _tmpGlobalPartnerSBCId;
        if (_cursor.isNull(_cursorIndexOfGlobalPartnerSBCId)) {
          _tmpGlobalPartnerSBCId = null;
        } else {
          _tmpGlobalPartnerSBCId = _cursor.getString(_cursorIndexOfGlobalPartnerSBCId);
        }
        _item.setGlobalPartnerSBCId(_tmpGlobalPartnerSBCId);
        final String _tmpDirection;
        if (_cursor.isNull(_cursorIndexOfDirection)) {
          _tmpDirection = null;
        } else {
          _tmpDirection = _cursor.getString(_cursorIndexOfDirection);
        }
        _item.setDirection(_tmpDirection);
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfCreatedDate);
        }
        _item.setCreatedDate(__converters.longToDateTime(_tmp_3));
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfLastUpdated);
        }
        _item.setLastUpdated(__converters.longToDate(_tmp_4));
        _item.setBeneficiary(_tmpBeneficiary);
        _item.setSupporter(_tmpSupporter);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing and releasing here mirror the other readers, so the pooled query goes back to the
      // pool on every exit path.
      _cursor.close();
      _statement.release();
    }
  }
}
