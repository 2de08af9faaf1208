package dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import entity.TourType;

public interface TourTypeDao {

    void insertAll(List<TourType> items);

    void deleteAll();

    LiveData<List<TourType>> getAll();
}
