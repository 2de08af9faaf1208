package dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import entity.VisitTypeField;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VisitTypeFieldDaoImpl implements VisitTypeFieldDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<VisitTypeField> __insertionAdapterOfVisitTypeField;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public VisitTypeFieldDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVisitTypeField = new EntityInsertionAdapter<VisitTypeField>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `visit_type_fields` (`__id`,`id`,`name`,`required`,`dataType`,`sequence`,`visitTypeId`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VisitTypeField value) {
        if (value.getRowId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRowId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        final Boolean _value4 = value.isRequired();
        if (_value4 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _value4 ? 1 : 0);
        }
        if (value.getDataType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDataType());
        }
        if (value.getSequence() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getSequence());
        }
        if (value.getVisitTypeId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getVisitTypeId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM visit_type_fields";
        return _query;
      }
    };
  }

  // Builds one VisitTypeField from the cursor's current row without moving the cursor. A column missing
  // from the cursor is left as new VisitTypeField() set it.
  private VisitTypeField __entityCursorConverter_entityVisitTypeField(@NonNull final Cursor cursor) {
    final int _cursorIndexOfRowId = cursor.getColumnIndex("__id");
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfRequired = cursor.getColumnIndex("required");
    final int _cursorIndexOfDataType = cursor.getColumnIndex("dataType");
    final int _cursorIndexOfSequence = cursor.getColumnIndex("sequence");
    final int _cursorIndexOfVisitTypeId = cursor.getColumnIndex("visitTypeId");
    final VisitTypeField _entity = new VisitTypeField();
    if (_cursorIndexOfRowId != -1) {
      if (cursor.isNull(_cursorIndexOfRowId)) {
        _entity.setRowId(null);
      } else {
        _entity.setRowId(cursor.getLong(_cursorIndexOfRowId));
      }
    }
    if (_cursorIndexOfId != -1) {
      if (cursor.isNull(_cursorIndexOfId)) {
        _entity.setId(null);
      } else {
        _entity.setId(cursor.getLong(_cursorIndexOfId));
      }
    }
    if (_cursorIndexOfName != -1) {
      _entity.setName(cursor.getString(_cursorIndexOfName));
    }
    if (_cursorIndexOfRequired != -1) {
      if (cursor.isNull(_cursorIndexOfRequired)) {
        _entity.setRequired(null);
      } else {
        _entity.setRequired(cursor.getInt(_cursorIndexOfRequired) != 0);
      }
    }
    if (_cursorIndexOfDataType != -1) {
      _entity.setDataType(cursor.getString(_cursorIndexOfDataType));
    }
    if (_cursorIndexOfSequence != -1) {
      if (cursor.isNull(_cursorIndexOfSequence)) {
        _entity.setSequence(null);
      } else {
        _entity.setSequence(cursor.getInt(_cursorIndexOfSequence));
      }
    }
    if (_cursorIndexOfVisitTypeId != -1) {
      if (cursor.isNull(_cursorIndexOfVisitTypeId)) {
        _entity.setVisitTypeId(null);
      } else {
        _entity.setVisitTypeId(cursor.getLong(_cursorIndexOfVisitTypeId));
      }
    }
    return _entity;
  }

  @Override
  public void insertAll(final List<VisitTypeField> items) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVisitTypeField.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotMainThread();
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
  public LiveData<List<VisitTypeField>> getByVisitTypeId(final Long visitTypeId) {
    final String _sql = "SELECT * FROM visit_type_fields WHERE visitTypeId = ? ORDER BY sequence";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (visitTypeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, visitTypeId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"visit_type_fields"}, false, new Callable<List<VisitTypeField>>() {
      @Override
      public List<VisitTypeField> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<VisitTypeField> _result = new ArrayList<VisitTypeField>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_entityVisitTypeField(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<VisitTypeField> getByDataType(final Long visitTypeId, final String dataType) {
    final String _sql = "SELECT * FROM visit_type_fields WHERE visitTypeId = ? AND dataType = ? ORDER BY sequence LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (visitTypeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, visitTypeId);
    }
    _argIndex = 2;
    if (dataType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dataType);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"visit_type_fields"}, false, new Callable<VisitTypeField>() {
      @Override
      public VisitTypeField call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final VisitTypeField _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_entityVisitTypeField(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
