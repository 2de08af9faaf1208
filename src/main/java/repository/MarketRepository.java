package repository;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.entity.Market;
import util.PreferenceUtils;

/**
 * The reachable markets as a flat list, each with its rank and parent, kept in the app
 * preferences as JSON.
 */
public class MarketRepository {
    private static final String KEY = "PREF_MARKET_LIST";

    private final Context context;

    public MarketRepository(Context context) {
        this.context = context;
    }

    public void clear() {
        PreferenceUtils.remove(context, KEY);
    }

    /**
     * Adds the markets after the stored ones; a null list adds nothing.
     */
    public void insertAll(List<Market> markets) {
        List<Market> all = getAll();
        if (markets != null) {
            all.addAll(markets);
        }
        PreferenceUtils.putString(context, KEY, new Gson().toJson(all));
    }

    /**
     * The markets of this rank; with a parent id, only that parent's markets.
     */
    public List<Market> getMarketsByLevel(int level, Long parentId) {
        List<Market> markets = new ArrayList<>();
        for (Market market : getAll()) {
            if (market.getRank() != null && market.getRank() == level
                    && (parentId == null || parentId.equals(market.getParentMarketId()))) {
                markets.add(market);
            }
        }
        return markets;
    }

    private List<Market> getAll() {
        String json = PreferenceUtils.getString(context, KEY, null);
        List<Market> markets = json == null ? null : new Gson().fromJson(json, new TypeToken<List<Market>>() {
        }.getType());
        return markets != null ? markets : new ArrayList<>();
    }
}
