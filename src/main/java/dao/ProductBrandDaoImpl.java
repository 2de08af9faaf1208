package dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import entity.BonusItem;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductBrandDaoImpl implements ProductBrandDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BonusItem> __insertionAdapterOfBonusItem;

  public ProductBrandDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBonusItem = new EntityInsertionAdapter<BonusItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `product_brands` (`__id`,`id`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BonusItem value) {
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
      }
    };
  }

  // Builds one BonusItem from the cursor's current row without moving the cursor. A column missing
  // from the cursor is left as new BonusItem() set it.
  private BonusItem __entityCursorConverter_entityBonusItem(@NonNull final Cursor cursor) {
    final int _cursorIndexOfRowId = cursor.getColumnIndex("__id");
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final BonusItem _entity = new BonusItem();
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
    return _entity;
  }

  @Override
  public void insertAll(final List<BonusItem> items) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBonusItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<BonusItem>> getAll() {
    final String _sql = "SELECT * FROM product_brands ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"product_brands"}, false, new Callable<List<BonusItem>>() {
      @Override
      public List<BonusItem> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<BonusItem> _result = new ArrayList<BonusItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_entityBonusItem(_cursor));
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
  public LiveData<List<BonusItem>> getActive() {
    final String _sql = "SELECT * FROM product_brands WHERE id IN (SELECT productBrandId FROM products) ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"product_brands","products"}, false, new Callable<List<BonusItem>>() {
      @Override
      public List<BonusItem> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<BonusItem> _result = new ArrayList<BonusItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_entityBonusItem(_cursor));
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
