package dao;

import androidx.lifecycle.LiveData;

import java.util.Calendar;
import java.util.List;

import entity.CacheEntry;

public abstract class SharedPrefDao {

    public abstract void insert(CacheEntry item);

    public abstract void deleteByKey(String key);

    public abstract void deleteAll();

    /**
     * Deletes the rows written before the given time; rows with no time stay.
     */
    public abstract void deleteOlderThan(Calendar time);

    /**
     * The newest row stored under the key, or null.
     */
    public abstract LiveData<CacheEntry> getByKey(String key);

    /**
     * The rows stored under any of the keys, ordered by key.
     */
    public abstract LiveData<List<CacheEntry>> getByKeys(List<String> keys);

    /**
     * Keeps one row per key: the rows stored under the entry's key give way to the entry.
     */
    public void replace(final CacheEntry entry) {
        deleteByKey(entry.getKey());
        insert(entry);
    }
}
