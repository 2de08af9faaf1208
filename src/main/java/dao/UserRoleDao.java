package dao;

import java.util.List;

import filter.TimeFilter;

public interface UserRoleDao {

    void insertAll(List<TimeFilter> items);

    void deleteAll();
}
