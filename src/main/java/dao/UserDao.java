package dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.entity.UserDetails;

public interface UserDao {

    void insertAll(List<UserDetails> items);

    void deleteAll();

    LiveData<List<UserDetails>> getAll();

    /**
     * Users whose market list holds the market id; the id is matched as text anywhere in the list.
     */
    LiveData<List<UserDetails>> getByMarket(String marketId);
}
