package dao;

import java.util.List;

import com.dalveno.generic.database.entity.NotificationEntity;

/**
 * The notification table, read by the notifications tab.
 */
public interface NotificationDao {

    List<NotificationEntity> getAll();
}
