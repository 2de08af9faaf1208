package dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

import com.dalveno.generic.database.entity.CyvoRixEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProjectConsultantDaoImpl implements ProjectConsultantDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CyvoRixEntity> __insertionAdapterOfCyvoRixEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ProjectConsultantDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCyvoRixEntity = new EntityInsertionAdapter<CyvoRixEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `project_consultants` (`__id`,`id`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CyvoRixEntity value) {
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
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM project_consultants";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<CyvoRixEntity> items) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCyvoRixEntity.insert(items);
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
