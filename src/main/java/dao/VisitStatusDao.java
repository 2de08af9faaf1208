package dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import entity.VisitStatus;

public interface VisitStatusDao {

    void insertAll(List<VisitStatus> items);

    void deleteAll();

    LiveData<List<VisitStatus>> getForDistributor();

    LiveData<List<VisitStatus>> getForCustomer();

    LiveData<List<VisitStatus>> getForProject();

    /**
     * Rows meant for none of distributors, customers and projects.
     */
    LiveData<List<VisitStatus>> getForOthers();
}
