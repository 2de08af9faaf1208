package dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import entity.DistanceItem;

public interface VisitTypeDao {

    void insertAll(List<DistanceItem> items);

    void deleteAll();

    LiveData<List<DistanceItem>> getAll();

    LiveData<DistanceItem> getByName(String name);

    LiveData<List<DistanceItem>> getForDistributor();

    LiveData<List<DistanceItem>> getForCustomer();

    LiveData<List<DistanceItem>> getForProject();

    /**
     * Rows meant for none of distributors, customers and projects.
     */
    LiveData<List<DistanceItem>> getForOthers();
}
