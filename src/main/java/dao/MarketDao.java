package dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.entity.Market;

public interface MarketDao {

    void insertAll(List<Market> items);

    void deleteAll();

    LiveData<List<Market>> getAll();
}
