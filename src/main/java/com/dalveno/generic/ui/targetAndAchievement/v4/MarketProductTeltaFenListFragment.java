package com.dalveno.generic.ui.targetAndAchievement.v4;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.common.ResultListener;
import app.databinding.MarketProductTeltaFenListFragmentBinding;
import app.teltafen.MarketProductTeltaFenLoader;

import com.dalveno.generic.dto.microservice.MarketDto;
import com.dalveno.generic.dto.microservice.MarketProductTeltaFenDto;
import com.dalveno.generic.dto.microservice.TeltaFenFieldDto;

import task.TaskResult;

import util.ValidationUtils;

import java.util.Calendar;
import java.util.List;

/**
 * Shows the products of one market with their target and achievement for the report's month and
 * field.
 */
public class MarketProductTeltaFenListFragment extends DialogFragment implements ResultListener {

    private static final String MARKET_KEY = "MARKET_KEY";
    private static final String CALENDAR_KEY = "CALENDAR_KEY";
    private static final String FIELD_KEY = "FIELD_KEY";

    private Context context;
    private MarketProductTeltaFenListFragmentBinding binding;
    private MarketProductTeltaFenAdapter adapter;

    public static MarketProductTeltaFenListFragment newInstance(MarketDto market, Calendar calendar, TeltaFenFieldDto field) {
        MarketProductTeltaFenListFragment fragment = new MarketProductTeltaFenListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(MARKET_KEY, market);
        bundle.putSerializable(CALENDAR_KEY, calendar);
        bundle.putSerializable(FIELD_KEY, field);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MarketProductTeltaFenListFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = requireArguments();
        MarketDto market = (MarketDto) bundle.getSerializable(MARKET_KEY);
        Calendar calendar = (Calendar) bundle.getSerializable(CALENDAR_KEY);
        TeltaFenFieldDto field = (TeltaFenFieldDto) bundle.getSerializable(FIELD_KEY);
        binding.tvTitle.setText(market != null ? market.getName() : "");
        binding.btnClose.setOnClickListener(v -> dismiss());
        adapter = new MarketProductTeltaFenAdapter(context, field);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);
        new MarketProductTeltaFenLoader(context, this)
                .loadProductTeltaFen(calendar, market != null ? market.getId() : null);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(TaskResult result) {
        if (result == null || !ValidationUtils.isEqual(result.getTag(), MarketProductTeltaFenLoader.requestTag)) {
            return;
        }
        // An EmptyResult leaves the list empty.
        if (result.getResult() instanceof List && adapter != null) {
            adapter.setItems((List<MarketProductTeltaFenDto>) result.getResult());
        }
    }
}
