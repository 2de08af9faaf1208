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

import app.entity.Market;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MarketDaoImpl implements MarketDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Market> __insertionAdapterOfMarket;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MarketDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMarket = new EntityInsertionAdapter<Market>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `markets` (`__id`,`id`,`name`,`code`,`rank`,`solnoToId`,`solnoToName`,`parentMarketId`,`effectivePriceListId`,`parentMarketListJson`,`referenceId`,`isDeleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Market value) {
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
        if (value.getRank() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getRank());
        }
        if (value.getSolnoToId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getSolnoToId());
        }
        if (value.getSolnoToName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSolnoToName());
        }
        if (value.getParentMarketId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getParentMarketId());
        }
        if (value.getEffectivePriceListId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getEffectivePriceListId());
        }
        if (value.getParentMarketListJson() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getParentMarketListJson());
        }
        if (value.getReferenceId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getReferenceId());
        }
        final Boolean _value12 = value.isDeleted();
        if (_value12 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _value12 ? 1 : 0);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM markets";
        return _query;
      }
    };
  }

  // Builds one Market from the cursor's current row without moving the cursor. A column missing
  // from the cursor is left as new Market() set it.
  private Market __entityCursorConverter_appEntityMarket(@NonNull final Cursor cursor) {
    final int _cursorIndexOfRowId = cursor.getColumnIndex("__id");
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfCode = cursor.getColumnIndex("code");
    final int _cursorIndexOfRank = cursor.getColumnIndex("rank");
    final int _cursorIndexOfSolnoToId = cursor.getColumnIndex("solnoToId");
    final int _cursorIndexOfSolnoToName = cursor.getColumnIndex("solnoToName");
    final int _cursorIndexOfParentMarketId = cursor.getColumnIndex("parentMarketId");
    final int _cursorIndexOfEffectivePriceListId = cursor.getColumnIndex("effectivePriceListId");
    final int _cursorIndexOfParentMarketListJson = cursor.getColumnIndex("parentMarketListJson");
    final int _cursorIndexOfReferenceId = cursor.getColumnIndex("referenceId");
    final int _cursorIndexOfDeleted = cursor.getColumnIndex("isDeleted");
    final Market _entity = new Market();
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
    if (_cursorIndexOfRank != -1) {
      if (cursor.isNull(_cursorIndexOfRank)) {
        _entity.setRank(null);
      } else {
        _entity.setRank(cursor.getInt(_cursorIndexOfRank));
      }
    }
    if (_cursorIndexOfSolnoToId != -1) {
      if (cursor.isNull(_cursorIndexOfSolnoToId)) {
        _entity.setSolnoToId(null);
      } else {
        _entity.setSolnoToId(cursor.getLong(_cursorIndexOfSolnoToId));
      }
    }
    if (_cursorIndexOfSolnoToName != -1) {
      _entity.setSolnoToName(cursor.getString(_cursorIndexOfSolnoToName));
    }
    if (_cursorIndexOfParentMarketId != -1) {
      if (cursor.isNull(_cursorIndexOfParentMarketId)) {
        _entity.setParentMarketId(null);
      } else {
        _entity.setParentMarketId(cursor.getLong(_cursorIndexOfParentMarketId));
      }
    }
    if (_cursorIndexOfEffectivePriceListId != -1) {
      if (cursor.isNull(_cursorIndexOfEffectivePriceListId)) {
        _entity.setEffectivePriceListId(null);
      } else {
        _entity.setEffectivePriceListId(cursor.getLong(_cursorIndexOfEffectivePriceListId));
      }
    }
    if (_cursorIndexOfParentMarketListJson != -1) {
      _entity.setParentMarketListJson(cursor.getString(_cursorIndexOfParentMarketListJson));
    }
    if (_cursorIndexOfReferenceId != -1) {
      if (cursor.isNull(_cursorIndexOfReferenceId)) {
        _entity.setReferenceId(null);
      } else {
        _entity.setReferenceId(cursor.getLong(_cursorIndexOfReferenceId));
      }
    }
    if (_cursorIndexOfDeleted != -1) {
      if (cursor.isNull(_cursorIndexOfDeleted)) {
        _entity.setDeleted(null);
      } else {
        _entity.setDeleted(cursor.getInt(_cursorIndexOfDeleted) != 0);
      }
    }
    return _entity;
  }

  @Override
  public void insertAll(final List<Market> items) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMarket.insert(items);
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
  public LiveData<List<Market>> getAll() {
    final String _sql = "SELECT * FROM markets ORDER BY rank, name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"markets"}, false, new Callable<List<Market>>() {
      @Override
      public List<Market> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Market> _result = new ArrayList<Market>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_appEntityMarket(_cursor));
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
