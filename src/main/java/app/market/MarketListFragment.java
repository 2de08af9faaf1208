package app.market;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.common.AppSessionHelper;
import app.common.SettingsReader;
import app.dao.SolnoToRepository;
import app.databinding.MarketFragmentBinding;
import app.entity.Market;

import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.lovello.R;
import com.google.gson.Gson;

import enums.AchievementViewKey;

import repository.MarketRepository;

import util.ValidationUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Picks a market down the market hierarchy: one spinner per market level, from the user's own
 * level to the lowest, each listing the markets under the one picked above it. Every change
 * reports the deepest picked market to the MarketPickCallback, together with whether it lies at
 * the level distributors are attached to.
 */
public class MarketListFragment extends Fragment {

    private static final String MARKET_KEY = "MARKET_KEY";
    private static final String MARKET_LEVEL_KEY = "MARKET_LEVEL_KEY";

    private Context context;
    private MarketFragmentBinding binding;
    private MarketPickCallback marketPickCallback;
    private MarketRepository repository;
    private final List<SolnoToDTO> levels = new ArrayList<>();
    private final List<Spinner> spinners = new ArrayList<>();
    private final List<List<Market>> levelMarkets = new ArrayList<>();
    /**
     * The position each spinner was last filled or moved to. The spinner also reports the
     * position it was filled with, which must not clear the levels below.
     */
    private final List<Integer> positions = new ArrayList<>();
    private Market selectedMarket;
    private int distributorMarketLevel;

    /**
     * Told of every market picked. The two-argument form is the one called; its default handling,
     * in MarketPickDefaults, drops the distributor flag, so a plain pick handler implements only
     * the one-argument form.
     */
    public interface MarketPickCallback {

        void onMarketSelected(Market market);

        default void onMarketSelected(Market market, boolean isValidForDistributors) {
            MarketPickDefaults.onMarketSelected(this, market, isValidForDistributors);
        }
    }

    public MarketListFragment() {
        // Required empty public constructor
    }

    /**
     * Opens with the given market, and the markets above it, already picked; null picks none.
     */
    public static MarketListFragment newInstance(Market market) {
        MarketListFragment fragment = new MarketListFragment();
        Bundle bundle = new Bundle();
        if (market != null) {
            bundle.putString(MARKET_KEY, new Gson().toJson(market));
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Opens with nothing picked; markets of the given level count as valid for distributors.
     */
    public static MarketListFragment newInstance(int distributorMarketLevel) {
        MarketListFragment fragment = new MarketListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(MARKET_LEVEL_KEY, distributorMarketLevel);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setMarketPickCallback(MarketPickCallback marketPickCallback) {
        this.marketPickCallback = marketPickCallback;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = MarketFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        repository = new MarketRepository(context);
        distributorMarketLevel = SettingsReader.getInt(context, AchievementViewKey.DISTRIBUTOR_MARKET_LEVEL);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey(MARKET_LEVEL_KEY)) {
                distributorMarketLevel = bundle.getInt(MARKET_LEVEL_KEY);
            }
            String json = bundle.getString(MARKET_KEY);
            if (json != null) {
                selectedMarket = new Gson().fromJson(json, Market.class);
            }
        }
        loadLevels();
        buildSpinners();
        List<Market> path = findPath(selectedMarket);
        fillLevel(0, null, path);
    }

    /**
     * The user's own level and those below it; every stored level when the user's level is
     * unknown. Sorted from the highest level, which has the smallest rank.
     */
    private void loadLevels() {
        SolnoToRepository solnoToRepository = new SolnoToRepository(context);
        List<SolnoToDTO> userLevels = solnoToRepository.findMarketLevels(AppSessionHelper.getSolnoToId(context));
        levels.clear();
        levels.addAll(ValidationUtils.isNotEmpty(userLevels) ? userLevels : solnoToRepository.getAll());
        Collections.sort(levels, Comparator.comparingInt(level -> level.getRank() != null ? level.getRank() : 0));
    }

    private void buildSpinners() {
        binding.marketLevelContainer.removeAllViews();
        spinners.clear();
        levelMarkets.clear();
        positions.clear();
        for (int i = 0; i < levels.size(); i++) {
            TextView label = new TextView(context);
            label.setText(levels.get(i).getSolnoToName());
            binding.marketLevelContainer.addView(label);
            Spinner spinner = new Spinner(context);
            binding.marketLevelContainer.addView(spinner);
            spinners.add(spinner);
            levelMarkets.add(new ArrayList<>());
            positions.add(0);
        }
    }

    /**
     * Lists the markets of the level under the given parent (all of the level for the first) and
     * picks the one on the path, if any; the levels below are filled the same way.
     */
    private void fillLevel(int index, Market parent, List<Market> path) {
        if (index >= levels.size()) {
            return;
        }
        Integer rank = levels.get(index).getRank();
        List<Market> markets = new ArrayList<>();
        if (rank != null && (index == 0 || parent != null)) {
            markets = repository.getMarketsByLevel(rank, parent != null ? parent.getId() : null);
        }
        levelMarkets.set(index, markets);
        List<String> names = new ArrayList<>();
        names.add(getString(R.string.common_please_select));
        int selection = 0;
        Market picked = null;
        for (int i = 0; i < markets.size(); i++) {
            Market market = markets.get(i);
            names.add(market.getName());
            if (index < path.size() && isSameMarket(market, path.get(index))) {
                selection = i + 1;
                picked = market;
            }
        }
        Spinner spinner = spinners.get(index);
        spinner.setOnItemSelectedListener(null);
        ArrayAdapter<String> adapter =
                new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, names);
        spinner.setAdapter(adapter);
        spinner.setSelection(selection, false);
        positions.set(index, selection);
        spinner.setOnItemSelectedListener(new LevelSelectionListener(index));
        fillLevel(index + 1, picked, path);
    }

    private void onLevelSelected(int index, int position) {
        if (positions.get(index) == position) {
            return;
        }
        positions.set(index, position);
        List<Market> markets = levelMarkets.get(index);
        Market picked = position > 0 && position <= markets.size() ? markets.get(position - 1) : null;
        fillLevel(index + 1, picked, new ArrayList<>());
        // Clearing a level falls back to the market picked above it.
        Market market = picked;
        for (int i = index - 1; market == null && i >= 0; i--) {
            int above = spinners.get(i).getSelectedItemPosition();
            if (above > 0 && above <= levelMarkets.get(i).size()) {
                market = levelMarkets.get(i).get(above - 1);
            }
        }
        if (isSameMarket(market, selectedMarket)) {
            return;
        }
        selectedMarket = market;
        if (marketPickCallback != null) {
            marketPickCallback.onMarketSelected(market, isValidForDistributors(market));
        }
    }

    /**
     * A market at the distributors' level; at the lowest level when that setting is not given.
     */
    private boolean isValidForDistributors(Market market) {
        if (market == null || market.getRank() == null || levels.isEmpty()) {
            return false;
        }
        if (distributorMarketLevel > 0) {
            return market.getRank() == distributorMarketLevel;
        }
        Integer lowestRank = levels.get(levels.size() - 1).getRank();
        return market.getRank().equals(lowestRank);
    }

    /**
     * The stored markets from the highest level down to the given one, by following the parent
     * ids; empty when the market is not stored.
     */
    private List<Market> findPath(Market market) {
        List<Market> path = new ArrayList<>();
        Market current = market != null ? findMarket(market.getId()) : null;
        while (current != null) {
            path.add(0, current);
            current = current.getParentMarketId() != null ? findMarket(current.getParentMarketId()) : null;
        }
        return path;
    }

    private Market findMarket(Long id) {
        if (id == null) {
            return null;
        }
        for (SolnoToDTO level : levels) {
            if (level.getRank() == null) {
                continue;
            }
            for (Market market : repository.getMarketsByLevel(level.getRank(), null)) {
                if (id.equals(market.getId())) {
                    return market;
                }
            }
        }
        return null;
    }

    private static boolean isSameMarket(Market first, Market second) {
        if (first == null || second == null) {
            return first == second;
        }
        return first.getId() != null && first.getId().equals(second.getId());
    }

    private class LevelSelectionListener implements AdapterView.OnItemSelectedListener {

        private final int index;

        LevelSelectionListener(int index) {
            this.index = index;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            onLevelSelected(index, position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
