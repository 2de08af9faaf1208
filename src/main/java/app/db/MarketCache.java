package app.db;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.microservice.SyncReachableMarketDto;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.entity.Market;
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

    private static List<Market> toEntities(List<SyncReachableMarketDto> markets) {
        List<Market> entities = new ArrayList<>();
        if (markets != null) {
            Gson gson = new Gson();
            for (SyncReachableMarketDto dto : markets) {
                if (dto != null) {
                    Market market = new Market();
                    market.setId(dto.getId());
                    market.setName(dto.getName());
                    market.setCode(dto.getCode());
                    market.setRank(dto.getRank());
                    market.setParentMarketListJson(gson.toJson(dto.getParentMarketList()));
                    entities.add(market);
                }
            }
        }
        return entities;
    }
}
