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

import entity.DistanceItem;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VisitTypeDaoImpl implements VisitTypeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DistanceItem> __insertionAdapterOfDistanceItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public VisitTypeDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDistanceItem = new EntityInsertionAdapter<DistanceItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `visit_types` (`__id`,`id`,`name`,`forDistributor`,`forCustomer`,`forProject`,`maxAllowedDistance`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DistanceItem value) {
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
        final Boolean _value4 = value.getForDistributor();
        if (_value4 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _value4 ? 1 : 0);
        }
        final Boolean _value5 = value.getForCustomer();
        if (_value5 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _value5 ? 1 : 0);
        }
        final Boolean _value6 = value.getForProject();
        if (_value6 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _value6 ? 1 : 0);
        }
        if (value.getMaxAllowedDistance() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getMaxAllowedDistance());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM visit_types";
        return _query;
      }
    };
  }

  // Builds one DistanceItem from the cursor's current row without moving the cursor. A column missing
  // from the cursor is left as new DistanceItem() set it.
  private DistanceItem __entityCursorConverter_entityDistanceItem(@NonNull final Cursor cursor) {
    final int _cursorIndexOfRowId = cursor.getColumnIndex("__id");
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfForDistributor = cursor.getColumnIndex("forDistributor");
    final int _cursorIndexOfForCustomer = cursor.getColumnIndex("forCustomer");
    final int _cursorIndexOfForProject = cursor.getColumnIndex("forProject");
    final int _cursorIndexOfMaxAllowedDistance = cursor.getColumnIndex("maxAllowedDistance");
    final DistanceItem _entity = new DistanceItem();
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
    if (_cursorIndexOfForDistributor != -1) {
      if (cursor.isNull(_cursorIndexOfForDistributor)) {
        _entity.setForDistributor(null);
      } else {
        _entity.setForDistributor(cursor.getInt(_cursorIndexOfForDistributor) != 0);
      }
    }
    if (_cursorIndexOfForCustomer != -1) {
      if (cursor.isNull(_cursorIndexOfForCustomer)) {
        _entity.setForCustomer(null);
      } else {
        _entity.setForCustomer(cursor.getInt(_cursorIndexOfForCustomer) != 0);
      }
    }
    if (_cursorIndexOfForProject != -1) {
      if (cursor.isNull(_cursorIndexOfForProject)) {
        _entity.setForProject(null);
      } else {
        _entity.setForProject(cursor.getInt(_cursorIndexOfForProject) != 0);
      }
    }
    if (_cursorIndexOfMaxAllowedDistance != -1) {
      if (cursor.isNull(_cursorIndexOfMaxAllowedDistance)) {
        _entity.setMaxAllowedDistance(null);
      } else {
        _entity.setMaxAllowedDistance(cursor.getDouble(_cursorIndexOfMaxAllowedDistance));
      }
    }
    return _entity;
  }

  @Override
  public void insertAll(final List<DistanceItem> items) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDistanceItem.insert(items);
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
  public LiveData<List<DistanceItem>> getAll() {
    final String _sql = "SELECT * FROM visit_types ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"visit_types"}, false, new Callable<List<DistanceItem>>() {
      @Override
      public List<DistanceItem> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<DistanceItem> _result = new ArrayList<DistanceItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_entityDistanceItem(_cursor));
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
  public LiveData<DistanceItem> getByName(final String name) {
    final String _sql = "SELECT * FROM visit_types WHERE name = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"visit_types"}, false, new Callable<DistanceItem>() {
      @Override
      public DistanceItem call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final DistanceItem _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_entityDistanceItem(_cursor);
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

  @Override
  public LiveData<List<DistanceItem>> getForDistributor() {
    final String _sql = "SELECT * FROM visit_types WHERE forDistributor = 1 ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"visit_types"}, false, new Callable<List<DistanceItem>>() {
      @Override
      public List<DistanceItem> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<DistanceItem> _result = new ArrayList<DistanceItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_entityDistanceItem(_cursor));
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
  public LiveData<List<DistanceItem>> getForCustomer() {
    final String _sql = "SELECT * FROM visit_types WHERE forCustomer = 1 ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"visit_types"}, false, new Callable<List<DistanceItem>>() {
      @Override
      public List<DistanceItem> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<DistanceItem> _result = new ArrayList<DistanceItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_entityDistanceItem(_cursor));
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
  public LiveData<List<DistanceItem>> getForProject() {
    final String _sql = "SELECT * FROM visit_types WHERE forProject = 1 ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"visit_types"}, false, new Callable<List<DistanceItem>>() {
      @Override
      public List<DistanceItem> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<DistanceItem> _result = new ArrayList<DistanceItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_entityDistanceItem(_cursor));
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
  public LiveData<List<DistanceItem>> getForOthers() {
    final String _sql = "SELECT * FROM visit_types WHERE IFNULL(forDistributor, 0) = 0 AND IFNULL(forCustomer, 0) = 0 AND IFNULL(forProject, 0) = 0 ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"visit_types"}, false, new Callable<List<DistanceItem>>() {
      @Override
      public List<DistanceItem> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<DistanceItem> _result = new ArrayList<DistanceItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_entityDistanceItem(_cursor));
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
