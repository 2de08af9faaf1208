package dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import entity.BonusItem;

public interface ProductBrandDao {

    void insertAll(List<BonusItem> items);

    LiveData<List<BonusItem>> getAll();

    /**
     * Only the rows that at least one stored product refers to.
     */
    LiveData<List<BonusItem>> getActive();
}
