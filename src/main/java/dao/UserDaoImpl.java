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

import app.entity.UserDetails;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDaoImpl implements UserDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserDetails> __insertionAdapterOfUserDetails;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserDetails = new EntityInsertionAdapter<UserDetails>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `users` (`__id`,`id`,`name`,`code`,`designation`,`userRoleId`,`userRoleName`,`solnoToId`,`rank`,`marketList`,`allMarketIdList`,`image`,`fieldOperationRole`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserDetails value) {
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
        if (value.getCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCode());
        }
        if (value.getDesignation() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDesignation());
        }
        if (value.getUserRoleId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getUserRoleId());
        }
        if (value.getUserRoleName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUserRoleName());
        }
        if (value.getSolnoToId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getSolnoToId());
        }
        if (value.getRank() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getRank());
        }
        if (value.getMarketList() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMarketList());
        }
        if (value.getAllMarketIdList() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAllMarketIdList());
        }
        if (value.getImage() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getImage());
        }
        if (value.getFieldOperationRole() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFieldOperationRole());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM users";
        return _query;
      }
    };
  }

  // Builds one UserDetails from the cursor's current row without moving the cursor. A column missing
  // from the cursor is left as new UserDetails() set it.
  private UserDetails __entityCursorConverter_appEntityUserDetails(@NonNull final Cursor cursor) {
    final int _cursorIndexOfRowId = cursor.getColumnIndex("__id");
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfCode = cursor.getColumnIndex("code");
    final int _cursorIndexOfDesignation = cursor.getColumnIndex("designation");
    final int _cursorIndexOfUserRoleId = cursor.getColumnIndex("userRoleId");
    final int _cursorIndexOfUserRoleName = cursor.getColumnIndex("userRoleName");
    final int _cursorIndexOfSolnoToId = cursor.getColumnIndex("solnoToId");
    final int _cursorIndexOfRank = cursor.getColumnIndex("rank");
    final int _cursorIndexOfMarketList = cursor.getColumnIndex("marketList");
    final int _cursorIndexOfAllMarketIdList = cursor.getColumnIndex("allMarketIdList");
    final int _cursorIndexOfImage = cursor.getColumnIndex("image");
    final int _cursorIndexOfFieldOperationRole = cursor.getColumnIndex("fieldOperationRole");
    final UserDetails _entity = new UserDetails();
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
    if (_cursorIndexOfCode != -1) {
      _entity.setCode(cursor.getString(_cursorIndexOfCode));
    }
    if (_cursorIndexOfDesignation != -1) {
      _entity.setDesignation(cursor.getString(_cursorIndexOfDesignation));
    }
    if (_cursorIndexOfUserRoleId != -1) {
      if (cursor.isNull(_cursorIndexOfUserRoleId)) {
        _entity.setUserRoleId(null);
      } else {
        _entity.setUserRoleId(cursor.getLong(_cursorIndexOfUserRoleId));
      }
    }
    if (_cursorIndexOfUserRoleName != -1) {
      _entity.setUserRoleName(cursor.getString(_cursorIndexOfUserRoleName));
    }
    if (_cursorIndexOfSolnoToId != -1) {
      if (cursor.isNull(_cursorIndexOfSolnoToId)) {
        _entity.setSolnoToId(null);
      } else {
        _entity.setSolnoToId(cursor.getLong(_cursorIndexOfSolnoToId));
      }
    }
    if (_cursorIndexOfRank != -1) {
      if (cursor.isNull(_cursorIndexOfRank)) {
        _entity.setRank(null);
      } else {
        _entity.setRank(cursor.getInt(_cursorIndexOfRank));
      }
    }
    if (_cursorIndexOfMarketList != -1) {
      _entity.setMarketList(cursor.getString(_cursorIndexOfMarketList));
    }
    if (_cursorIndexOfAllMarketIdList != -1) {
      _entity.setAllMarketIdList(cursor.getString(_cursorIndexOfAllMarketIdList));
    }
    if (_cursorIndexOfImage != -1) {
      _entity.setImage(cursor.getString(_cursorIndexOfImage));
    }
    if (_cursorIndexOfFieldOperationRole != -1) {
      _entity.setFieldOperationRole(cursor.getString(_cursorIndexOfFieldOperationRole));
    }
    return _entity;
  }

  @Override
  public void insertAll(final List<UserDetails> items) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserDetails.insert(items);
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
  public LiveData<List<UserDetails>> getAll() {
    final String _sql = "SELECT * FROM users ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"users"}, false, new Callable<List<UserDetails>>() {
      @Override
      public List<UserDetails> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<UserDetails> _result = new ArrayList<UserDetails>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_appEntityUserDetails(_cursor));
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
  public LiveData<List<UserDetails>> getByMarket(final String marketId) {
    final String _sql = "SELECT * FROM users WHERE allMarketIdList LIKE ('%' || ? || '%') ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (marketId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, marketId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"users"}, false, new Callable<List<UserDetails>>() {
      @Override
      public List<UserDetails> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<UserDetails> _result = new ArrayList<UserDetails>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_appEntityUserDetails(_cursor));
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
