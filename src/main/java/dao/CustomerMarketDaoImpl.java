package dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

import t1.RetailerMarket;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomerMarketDaoImpl implements CustomerMarketDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RetailerMarket> __insertionAdapterOfRetailerMarket;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CustomerMarketDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRetailerMarket = new EntityInsertionAdapter<RetailerMarket>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `customer_markets` (`__id`,`customerId`,`marketId`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RetailerMarket value) {
        if (value.getRowId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRowId());
        }
        if (value.getRetailerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getRetailerId());
        }
        if (value.getMarketId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getMarketId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM customer_markets";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<RetailerMarket> items) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRetailerMarket.insert(items);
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
}
