package dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import entity.ProductFilter;

public interface ProductLineDao {

    void insertAll(List<ProductFilter> items);

    LiveData<List<ProductFilter>> getAll();

    /**
     * Only the rows that at least one stored product refers to.
     */
    LiveData<List<ProductFilter>> getActive();
}
