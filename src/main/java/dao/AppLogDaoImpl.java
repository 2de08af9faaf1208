package dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import entity.AppLogEntry;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppLogDaoImpl implements AppLogDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AppLogEntry> __insertionAdapterOfAppLogEntry;

  public AppLogDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppLogEntry = new EntityInsertionAdapter<AppLogEntry>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `appLog` (`id`,`timeOfLog`,`logInfo`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppLogEntry value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        final Calendar _value2 = value.getTimeOfLog();
        if (_value2 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _value2.getTimeInMillis());
        }
        if (value.getLogInfo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLogInfo());
        }
      }
    };
  }

  // Builds one AppLogEntry from the cursor's current row without moving the cursor. A column missing
  // from the cursor is left as new AppLogEntry() set it.
  private AppLogEntry __entityCursorConverter_entityAppLogEntry(@NonNull final Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfTimeOfLog = cursor.getColumnIndex("timeOfLog");
    final int _cursorIndexOfLogInfo = cursor.getColumnIndex("logInfo");
    final AppLogEntry _entity = new AppLogEntry();
    if (_cursorIndexOfId != -1) {
      if (cursor.isNull(_cursorIndexOfId)) {
        _entity.setId(null);
      } else {
        _entity.setId(cursor.getLong(_cursorIndexOfId));
      }
    }
    if (_cursorIndexOfTimeOfLog != -1) {
      if (cursor.isNull(_cursorIndexOfTimeOfLog)) {
        _entity.setTimeOfLog(null);
      } else {
        final Calendar _calendar = Calendar.getInstance();
        _calendar.setTimeInMillis(cursor.getLong(_cursorIndexOfTimeOfLog));
        _entity.setTimeOfLog(_calendar);
      }
    }
    if (_cursorIndexOfLogInfo != -1) {
      _entity.setLogInfo(cursor.getString(_cursorIndexOfLogInfo));
    }
    return _entity;
  }

  @Override
  public void insert(final AppLogEntry item) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppLogEntry.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<AppLogEntry> getAll() {
    final String _sql = "SELECT * FROM appLog ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<AppLogEntry> _result = new ArrayList<AppLogEntry>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_entityAppLogEntry(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByIds(final List<Long> ids) {
    __db.assertNotMainThread();
    // One placeholder per id, so the statement is built for this call and not shared.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM appLog WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
