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

import entity.DeviceEventData;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EventLogDaoImpl implements EventLogDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DeviceEventData> __insertionAdapterOfDeviceEventData;

  public EventLogDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceEventData = new EntityInsertionAdapter<DeviceEventData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `event_log` (`id`,`timeOfEvent`,`event`,`login`,`logOut`,`gpsOn`,`mobileDataON`,`wifiON`,`batterySaverOn`,`appForeground`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceEventData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        final Calendar _value2 = value.getTimeOfEvent();
        if (_value2 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _value2.getTimeInMillis());
        }
        if (value.getEvent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEvent());
        }
        stmt.bindLong(4, value.isLogin() ? 1 : 0);
        stmt.bindLong(5, value.isLogOut() ? 1 : 0);
        stmt.bindLong(6, value.isGpsOn() ? 1 : 0);
        stmt.bindLong(7, value.isMobileDataON() ? 1 : 0);
        stmt.bindLong(8, value.isWifiON() ? 1 : 0);
        stmt.bindLong(9, value.isBatterySaverOn() ? 1 : 0);
        stmt.bindLong(10, value.isAppForeground() ? 1 : 0);
      }
    };
  }

  // Builds one DeviceEventData from the cursor's current row without moving the cursor. A column missing
  // from the cursor is left as new DeviceEventData() set it.
  private DeviceEventData __entityCursorConverter_entityDeviceEventData(@NonNull final Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfTimeOfEvent = cursor.getColumnIndex("timeOfEvent");
    final int _cursorIndexOfEvent = cursor.getColumnIndex("event");
    final int _cursorIndexOfLogin = cursor.getColumnIndex("login");
    final int _cursorIndexOfLogOut = cursor.getColumnIndex("logOut");
    final int _cursorIndexOfGpsOn = cursor.getColumnIndex("gpsOn");
    final int _cursorIndexOfMobileDataON = cursor.getColumnIndex("mobileDataON");
    final int _cursorIndexOfWifiON = cursor.getColumnIndex("wifiON");
    final int _cursorIndexOfBatterySaverOn = cursor.getColumnIndex("batterySaverOn");
    final int _cursorIndexOfAppForeground = cursor.getColumnIndex("appForeground");
    final DeviceEventData _entity = new DeviceEventData();
    if (_cursorIndexOfId != -1) {
      if (cursor.isNull(_cursorIndexOfId)) {
        _entity.setId(null);
      } else {
        _entity.setId(cursor.getLong(_cursorIndexOfId));
      }
    }
    if (_cursorIndexOfTimeOfEvent != -1) {
      if (cursor.isNull(_cursorIndexOfTimeOfEvent)) {
        _entity.setTimeOfEvent(null);
      } else {
        final Calendar _calendar = Calendar.getInstance();
        _calendar.setTimeInMillis(cursor.getLong(_cursorIndexOfTimeOfEvent));
        _entity.setTimeOfEvent(_calendar);
      }
    }
    if (_cursorIndexOfEvent != -1) {
      _entity.setEvent(cursor.getString(_cursorIndexOfEvent));
    }
    if (_cursorIndexOfLogin != -1) {
      _entity.setLogin(cursor.getInt(_cursorIndexOfLogin) != 0);
    }
    if (_cursorIndexOfLogOut != -1) {
      _entity.setLogOut(cursor.getInt(_cursorIndexOfLogOut) != 0);
    }
    if (_cursorIndexOfGpsOn != -1) {
      _entity.setGpsOn(cursor.getInt(_cursorIndexOfGpsOn) != 0);
    }
    if (_cursorIndexOfMobileDataON != -1) {
      _entity.setMobileDataON(cursor.getInt(_cursorIndexOfMobileDataON) != 0);
    }
    if (_cursorIndexOfWifiON != -1) {
      _entity.setWifiON(cursor.getInt(_cursorIndexOfWifiON) != 0);
    }
    if (_cursorIndexOfBatterySaverOn != -1) {
      _entity.setBatterySaverOn(cursor.getInt(_cursorIndexOfBatterySaverOn) != 0);
    }
    if (_cursorIndexOfAppForeground != -1) {
      _entity.setAppForeground(cursor.getInt(_cursorIndexOfAppForeground) != 0);
    }
    return _entity;
  }

  @Override
  public void insert(final DeviceEventData item) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeviceEventData.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DeviceEventData> getAll() {
    final String _sql = "SELECT * FROM event_log ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<DeviceEventData> _result = new ArrayList<DeviceEventData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_entityDeviceEventData(_cursor));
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
    _stringBuilder.append("DELETE FROM event_log WHERE id IN (");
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
