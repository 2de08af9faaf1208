package dao;

import java.util.List;

import entity.DeviceEventData;

public interface EventLogDao {

    void insert(DeviceEventData item);

    List<DeviceEventData> getAll();

    void deleteByIds(List<Long> ids);
}
