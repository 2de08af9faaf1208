package dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

import com.dalveno.generic.database.entity.NotificationEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDaoImpl implements NotificationDao {
  private final RoomDatabase __db;

  public NotificationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  // Builds one NotificationEntity from the cursor's current row without moving the cursor. A column
  // missing from the cursor is left as new NotificationEntity() set it.
  private NotificationEntity __entityCursorConverter_comDalvenoGenericDatabaseEntityNotificationEntity(@NonNull final Cursor cursor) {
    final int _cursorIndexOfTitle = cursor.getColumnIndex("title");
    final int _cursorIndexOfBody = cursor.getColumnIndex("body");
    final int _cursorIndexOfReceivedAt = cursor.getColumnIndex("receivedAt");
    final NotificationEntity _entity = new NotificationEntity();
    if (_cursorIndexOfTitle != -1) {
      _entity.setTitle(cursor.getString(_cursorIndexOfTitle));
    }
    if (_cursorIndexOfBody != -1) {
      _entity.setBody(cursor.getString(_cursorIndexOfBody));
    }
    if (_cursorIndexOfReceivedAt != -1) {
      _entity.setReceivedAt(cursor.getString(_cursorIndexOfReceivedAt));
    }
    return _entity;
  }

  @Override
  public List<NotificationEntity> getAll() {
    final String _sql = "SELECT * FROM notification ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<NotificationEntity> _result = new ArrayList<NotificationEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_comDalvenoGenericDatabaseEntityNotificationEntity(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
