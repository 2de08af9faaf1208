package app.dao;

import android.content.Context;

import com.dalveno.generic.dto.SolnoToDTO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import util.PreferenceUtils;

/**
 * The market levels of the organisation, each with its rank, kept in the app preferences as one
 * JSON list.
 */
public class SolnoToRepository {
    private static final String KEY = "PREF_MARKET_LEVEL_LIST";

    private final Context context;

    public SolnoToRepository(Context context) {
        this.context = context;
    }

    public void clear() {
        PreferenceUtils.remove(context, KEY);
    }

    /**
     * Adds the levels after the stored ones; a null list adds nothing.
     */
    public void insertAll(List<SolnoToDTO> levels) {
        List<SolnoToDTO> all = getAll();
        if (levels != null) {
            all.addAll(levels);
        }
        PreferenceUtils.putString(context, KEY, new Gson().toJson(all));
    }

    /**
     * Never null: an empty list when nothing is stored.
     */
    public List<SolnoToDTO> getAll() {
        String json = PreferenceUtils.getString(context, KEY, null);
        List<SolnoToDTO> levels = json == null ? null : new Gson().fromJson(json, new TypeToken<List<SolnoToDTO>>() {
        }.getType());
        return levels != null ? levels : new ArrayList<>();
    }

    /**
     * The stored level with this id, or null.
     */
    public SolnoToDTO findById(Long id) {
        for (SolnoToDTO level : getAll()) {
            if (id != null && id.equals(level.getId())) {
                return level;
            }
        }
        return null;
    }

    /**
     * The level with this id and every level ranked below it. An unknown id gives an empty list.
     */
    public List<SolnoToDTO> findMarketLevels(Long solnoToId) {
        SolnoToDTO level = solnoToId != null ? findById(solnoToId) : null;
        if (level == null || level.getRank() == null) {
            return new ArrayList<>();
        }
        return getMarketLevelsBetween(level.getRank(), Integer.MAX_VALUE);
    }

    /**
     * The levels whose rank lies from fromRank to toRank, both included.
     */
    public List<SolnoToDTO> getMarketLevelsBetween(int fromRank, int toRank) {
        List<SolnoToDTO> levels = new ArrayList<>();
        for (SolnoToDTO level : getAll()) {
            if (level.getRank() != null && level.getRank() >= fromRank && level.getRank() <= toRank) {
                levels.add(level);
            }
        }
        return levels;
    }

    /**
     * The levels ranked above the given one, that is with a smaller rank. A level with no rank
     * gives an empty list.
     */
    public List<SolnoToDTO> getParentMarketLevels(SolnoToDTO level) {
        if (level == null || level.getRank() == null) {
            return new ArrayList<>();
        }
        return getMarketLevelsBetween(Integer.MIN_VALUE, level.getRank() - 1);
    }
}
