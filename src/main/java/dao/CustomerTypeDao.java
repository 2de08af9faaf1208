package dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import entity.CustomerType;

public interface CustomerTypeDao {

    void insertAll(List<CustomerType> items);

    void deleteAll();

    LiveData<List<CustomerType>> getAll();
}
