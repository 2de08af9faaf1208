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

import entity.ProductFilter;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductLineDaoImpl implements ProductLineDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProductFilter> __insertionAdapterOfProductFilter;

  public ProductLineDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductFilter = new EntityInsertionAdapter<ProductFilter>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `product_lines` (`__id`,`id`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductFilter value) {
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

  // Builds one ProductFilter from the cursor's current row without moving the cursor. A column missing
  // from the cursor is left as new ProductFilter() set it.
  private ProductFilter __entityCursorConverter_entityProductFilter(@NonNull final Cursor cursor) {
    final int _cursorIndexOfRowId = cursor.getColumnIndex("__id");
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final ProductFilter _entity = new ProductFilter();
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
  public void insertAll(final List<ProductFilter> items) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProductFilter.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ProductFilter>> getAll() {
    final String _sql = "SELECT * FROM product_lines ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"product_lines"}, false, new Callable<List<ProductFilter>>() {
      @Override
      public List<ProductFilter> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ProductFilter> _result = new ArrayList<ProductFilter>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_entityProductFilter(_cursor));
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
  public LiveData<List<ProductFilter>> getActive() {
    final String _sql = "SELECT * FROM product_lines WHERE id IN (SELECT productLineId FROM products) ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"product_lines","products"}, false, new Callable<List<ProductFilter>>() {
      @Override
      public List<ProductFilter> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ProductFilter> _result = new ArrayList<ProductFilter>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_entityProductFilter(_cursor));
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
