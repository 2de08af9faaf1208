package dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import entity.ChannelFilter;

public interface ProductTypeDao {

    void insertAll(List<ChannelFilter> items);

    LiveData<List<ChannelFilter>> getAll();

    /**
     * Only the rows that at least one stored product refers to.
     */
    LiveData<List<ChannelFilter>> getActive();
}
