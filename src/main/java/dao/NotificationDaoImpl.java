package dao;

import androidx.room.RoomDatabase;

public final class NotificationDaoImpl implements NotificationDao {
  private final RoomDatabase __db;

  public NotificationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
