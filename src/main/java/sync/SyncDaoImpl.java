package sync;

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

import app.entity.ProductLine;
import app.entity.ProjectCategoryEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SyncDaoImpl extends SyncDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProductLine> __insertionAdapterOfProductLine;

  private final EntityInsertionAdapter<ProjectCategoryEntity> __insertionAdapterOfProjectCategoryEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteProductLinesById;

  public SyncDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductLine = new EntityInsertionAdapter<ProductLine>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `site_markets` (`__id`,`id`,`siteId`,`marketId`,`marketCode`,`marketName`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductLine value) {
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
        if (value.getSiteId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getSiteId());
        }
        if (value.getMarketId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getMarketId());
        }
        if (value.getMarketCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMarketCode());
        }
        if (value.getMarketName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMarketName());
        }
      }
    };
    this.__insertionAdapterOfProjectCategoryEntity = new EntityInsertionAdapter<ProjectCategoryEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `site_product_lines` (`__id`,`id`,`siteId`,`productLineId`,`productLineName`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectCategoryEntity value) {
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
        if (value.getSiteId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getSiteId());
        }
        if (value.getProductLineId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getProductLineId());
        }
        if (value.getProductLineName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProductLineName());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM site_markets WHERE siteId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteProductLinesById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM site_product_lines WHERE siteId = ?";
        return _query;
      }
    };
  }

  // Builds one ProductLine from the cursor's current row without moving the cursor. A column missing
  // from the cursor is left as new ProductLine() set it.
  private ProductLine __entityCursorConverter_appEntityProductLine(@NonNull final Cursor cursor) {
    final int _cursorIndexOfRowId = cursor.getColumnIndex("__id");
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfSiteId = cursor.getColumnIndex("siteId");
    final int _cursorIndexOfMarketId = cursor.getColumnIndex("marketId");
    final int _cursorIndexOfMarketCode = cursor.getColumnIndex("marketCode");
    final int _cursorIndexOfMarketName = cursor.getColumnIndex("marketName");
    final ProductLine _entity = new ProductLine();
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
    if (_cursorIndexOfSiteId != -1) {
      if (cursor.isNull(_cursorIndexOfSiteId)) {
        _entity.setSiteId(null);
      } else {
        _entity.setSiteId(cursor.getLong(_cursorIndexOfSiteId));
      }
    }
    if (_cursorIndexOfMarketId != -1) {
      if (cursor.isNull(_cursorIndexOfMarketId)) {
        _entity.setMarketId(null);
      } else {
        _entity.setMarketId(cursor.getLong(_cursorIndexOfMarketId));
      }
    }
    if (_cursorIndexOfMarketCode != -1) {
      _entity.setMarketCode(cursor.getString(_cursorIndexOfMarketCode));
    }
    if (_cursorIndexOfMarketName != -1) {
      _entity.setMarketName(cursor.getString(_cursorIndexOfMarketName));
    }
    return _entity;
  }

  // Builds one ProjectCategoryEntity from the cursor's current row without moving the cursor. A column missing
  // from the cursor is left as new ProjectCategoryEntity() set it.
  private ProjectCategoryEntity __entityCursorConverter_appEntityProjectCategoryEntity(@NonNull final Cursor cursor) {
    final int _cursorIndexOfRowId = cursor.getColumnIndex("__id");
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfSiteId = cursor.getColumnIndex("siteId");
    final int _cursorIndexOfProductLineId = cursor.getColumnIndex("productLineId");
    final int _cursorIndexOfProductLineName = cursor.getColumnIndex("productLineName");
    final ProjectCategoryEntity _entity = new ProjectCategoryEntity();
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
    if (_cursorIndexOfSiteId != -1) {
      if (cursor.isNull(_cursorIndexOfSiteId)) {
        _entity.setSiteId(null);
      } else {
        _entity.setSiteId(cursor.getLong(_cursorIndexOfSiteId));
      }
    }
    if (_cursorIndexOfProductLineId != -1) {
      if (cursor.isNull(_cursorIndexOfProductLineId)) {
        _entity.setProductLineId(null);
      } else {
        _entity.setProductLineId(cursor.getLong(_cursorIndexOfProductLineId));
      }
    }
    if (_cursorIndexOfProductLineName != -1) {
      _entity.setProductLineName(cursor.getString(_cursorIndexOfProductLineName));
    }
    return _entity;
  }

  @Override
  public void deleteById(final Long siteId) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    if (siteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, siteId);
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
  public LiveData<List<ProductLine>> observeById(final Long siteId) {
    final String _sql = "SELECT * FROM site_markets WHERE siteId = ? ORDER BY marketName";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (siteId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, siteId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"site_markets"}, false, new Callable<List<ProductLine>>() {
      @Override
      public List<ProductLine> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ProductLine> _result = new ArrayList<ProductLine>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_appEntityProductLine(_cursor));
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
  public void insertAll(final List<ProductLine> items) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProductLine.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // super.replace runs inside one transaction, so its writes commit or roll back together.
  @Override
  public void replace(final Long siteId, final List<ProductLine> marketExecs) {
    __db.beginTransaction();
    try {
      super.replace(siteId, marketExecs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteProductLinesById(final Long siteId) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProductLinesById.acquire();
    int _argIndex = 1;
    if (siteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, siteId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteProductLinesById.release(_stmt);
    }
  }

  @Override
  public LiveData<List<ProjectCategoryEntity>> getByProjectId(final Long siteId) {
    final String _sql = "SELECT * FROM site_product_lines WHERE siteId = ? ORDER BY productLineName";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (siteId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, siteId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"site_product_lines"}, false, new Callable<List<ProjectCategoryEntity>>() {
      @Override
      public List<ProjectCategoryEntity> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ProjectCategoryEntity> _result = new ArrayList<ProjectCategoryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_appEntityProjectCategoryEntity(_cursor));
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
  public void insertProductLines(final List<ProjectCategoryEntity> items) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectCategoryEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // super.insertForProject runs inside one transaction, so its writes commit or roll back together.
  @Override
  public void insertForProject(final Long siteId, final List<ProjectCategoryEntity> productLines) {
    __db.beginTransaction();
    try {
      super.insertForProject(siteId, productLines);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
