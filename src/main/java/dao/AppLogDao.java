package dao;

import java.util.List;

import entity.AppLogEntry;

public interface AppLogDao {

    void insert(AppLogEntry item);

    List<AppLogEntry> getAll();

    void deleteByIds(List<Long> ids);
}
