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

import entity.ProductBrand;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductGroupDaoImpl implements ProductGroupDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProductBrand> __insertionAdapterOfProductBrand;

  public ProductGroupDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductBrand = new EntityInsertionAdapter<ProductBrand>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `product_groups` (`__id`,`id`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductBrand value) {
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

  // Builds one ProductBrand from the cursor's current row without moving the cursor. A column missing
  // from the cursor is left as new ProductBrand() set it.
  private ProductBrand __entityCursorConverter_entityProductBrand(@NonNull final Cursor cursor) {
    final int _cursorIndexOfRowId = cursor.getColumnIndex("__id");
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final ProductBrand _entity = new ProductBrand();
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
  public void insertAll(final List<ProductBrand> items) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProductBrand.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ProductBrand>> getAll() {
    final String _sql = "SELECT * FROM product_groups ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"product_groups"}, false, new Callable<List<ProductBrand>>() {
      @Override
      public List<ProductBrand> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ProductBrand> _result = new ArrayList<ProductBrand>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_entityProductBrand(_cursor));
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
  public LiveData<List<ProductBrand>> getActive() {
    final String _sql = "SELECT * FROM product_groups WHERE id IN (SELECT productGroupId FROM products) ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"product_groups","products"}, false, new Callable<List<ProductBrand>>() {
      @Override
      public List<ProductBrand> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ProductBrand> _result = new ArrayList<ProductBrand>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_entityProductBrand(_cursor));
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
