package app.db;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.microservice.SyncReachableMarketDto;

import java.util.List;

import app.entity.Market;
import app.mapper.MarketHierarchy;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Process-wide holder for the reachable markets, stored as Market rows.
 */
public class MarketCache {
    private final AppDatabase database;
    private static MarketCache instance;

    private MarketCache(final AppDatabase database) {
        this.database = database;
    }

    /**
     * Only the first call's database is kept; later arguments are ignored.
     */
    public static MarketCache getInstance(AppDatabase database) {
        if (MarketCache.instance == null) {
            synchronized (MarketCache.class) {
                if (MarketCache.instance == null) {
                    MarketCache.instance = new MarketCache(database);
                }
            }
        }
        return MarketCache.instance;
    }

    public LiveData<List<Market>> getAll() {
        return database.marketDao().getAll();
    }

    /**
     * Stores the markets as received, each with its parent markets as JSON. Returns before the
     * insert runs.
     */
    @SuppressLint("CheckResult")
    public void saveMarkets(List<SyncReachableMarketDto> markets) {
        Observable.just(this.database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> database.marketDao().insertAll(toEntities(markets)));
    }

    /**
     * The rows the market table's readers read: each market with its level and nearest parent, as
     * MarketHierarchy builds them.
     */
    private static List<Market> toEntities(List<SyncReachableMarketDto> markets) {
        return MarketHierarchy.flatten(MarketHierarchy.build(markets));
    }
}
