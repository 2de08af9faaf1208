package dao;

import java.util.List;

import t1.RetailerMarket;

public interface CustomerMarketDao {

    void insertAll(List<RetailerMarket> items);

    void deleteAll();
}
