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

import entity.VisitStatus;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VisitStatusDaoImpl implements VisitStatusDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<VisitStatus> __insertionAdapterOfVisitStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public VisitStatusDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVisitStatus = new EntityInsertionAdapter<VisitStatus>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `visit_status` (`__id`,`id`,`name`,`forDistributor`,`forCustomer`,`forProject`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VisitStatus value) {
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
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM visit_status";
        return _query;
      }
    };
  }

  // Builds one VisitStatus from the cursor's current row without moving the cursor. A column missing
  // from the cursor is left as new VisitStatus() set it.
  private VisitStatus __entityCursorConverter_entityVisitStatus(@NonNull final Cursor cursor) {
    final int _cursorIndexOfRowId = cursor.getColumnIndex("__id");
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfForDistributor = cursor.getColumnIndex("forDistributor");
    final int _cursorIndexOfForCustomer = cursor.getColumnIndex("forCustomer");
    final int _cursorIndexOfForProject = cursor.getColumnIndex("forProject");
    final VisitStatus _entity = new VisitStatus();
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
    return _entity;
  }

  @Override
  public void insertAll(final List<VisitStatus> items) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVisitStatus.insert(items);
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
  public LiveData<List<VisitStatus>> getForDistributor() {
    final String _sql = "SELECT * FROM visit_status WHERE forDistributor = 1 ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"visit_status"}, false, new Callable<List<VisitStatus>>() {
      @Override
      public List<VisitStatus> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<VisitStatus> _result = new ArrayList<VisitStatus>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_entityVisitStatus(_cursor));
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
  public LiveData<List<VisitStatus>> getForCustomer() {
    final String _sql = "SELECT * FROM visit_status WHERE forCustomer = 1 ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"visit_status"}, false, new Callable<List<VisitStatus>>() {
      @Override
      public List<VisitStatus> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<VisitStatus> _result = new ArrayList<VisitStatus>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_entityVisitStatus(_cursor));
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
  public LiveData<List<VisitStatus>> getForProject() {
    final String _sql = "SELECT * FROM visit_status WHERE forProject = 1 ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"visit_status"}, false, new Callable<List<VisitStatus>>() {
      @Override
      public List<VisitStatus> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<VisitStatus> _result = new ArrayList<VisitStatus>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_entityVisitStatus(_cursor));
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
  public LiveData<List<VisitStatus>> getForOthers() {
    final String _sql = "SELECT * FROM visit_status WHERE IFNULL(forDistributor, 0) = 0 AND IFNULL(forCustomer, 0) = 0 AND IFNULL(forProject, 0) = 0 ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"visit_status"}, false, new Callable<List<VisitStatus>>() {
      @Override
      public List<VisitStatus> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<VisitStatus> _result = new ArrayList<VisitStatus>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_entityVisitStatus(_cursor));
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
