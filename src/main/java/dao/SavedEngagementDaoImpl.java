package dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import com.dalveno.generic.database.entity.SavedEngagementEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SavedEngagementDaoImpl implements SavedEngagementDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SavedEngagementEntity> __insertionAdapterOfSavedEngagementEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SavedEngagementDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSavedEngagementEntity = new EntityInsertionAdapter<SavedEngagementEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `saved_engagement` (`__id`,`id`,`json`,`visitJson`,`visitFor`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SavedEngagementEntity value) {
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
        if (value.getJson() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getJson());
        }
        if (value.getVisitJson() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVisitJson());
        }
        if (value.getVisitFor() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVisitFor());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM saved_engagement WHERE id IS ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM saved_engagement";
        return _query;
      }
    };
  }

  // Builds one SavedEngagementEntity from the cursor's current row without moving the cursor. A column missing
  // from the cursor is left as new SavedEngagementEntity() set it.
  private SavedEngagementEntity __entityCursorConverter_comDalvenoGenericDatabaseEntitySavedEngagementEntity(@NonNull final Cursor cursor) {
    final int _cursorIndexOfRowId = cursor.getColumnIndex("__id");
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfJson = cursor.getColumnIndex("json");
    final int _cursorIndexOfVisitJson = cursor.getColumnIndex("visitJson");
    final int _cursorIndexOfVisitFor = cursor.getColumnIndex("visitFor");
    final SavedEngagementEntity _entity = new SavedEngagementEntity();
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
    if (_cursorIndexOfJson != -1) {
      _entity.setJson(cursor.getString(_cursorIndexOfJson));
    }
    if (_cursorIndexOfVisitJson != -1) {
      _entity.setVisitJson(cursor.getString(_cursorIndexOfVisitJson));
    }
    if (_cursorIndexOfVisitFor != -1) {
      _entity.setVisitFor(cursor.getString(_cursorIndexOfVisitFor));
    }
    return _entity;
  }

  @Override
  public void insert(final SavedEngagementEntity item) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSavedEngagementEntity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SavedEngagementEntity> getAll() {
    final String _sql = "SELECT * FROM saved_engagement ORDER BY __id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<SavedEngagementEntity> _result = new ArrayList<SavedEngagementEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_comDalvenoGenericDatabaseEntitySavedEngagementEntity(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteById(final Long id) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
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
}
