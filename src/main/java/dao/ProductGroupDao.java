package dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import entity.ProductBrand;

public interface ProductGroupDao {

    void insertAll(List<ProductBrand> items);

    LiveData<List<ProductBrand>> getAll();

    /**
     * Only the rows that at least one stored product refers to.
     */
    LiveData<List<ProductBrand>> getActive();
}
