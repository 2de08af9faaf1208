package dao;

/**
 * The notification table. Nothing in the app reads or writes it yet.
 */
public interface NotificationDao {
}
