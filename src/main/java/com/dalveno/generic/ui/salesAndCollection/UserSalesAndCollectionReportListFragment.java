package com.dalveno.generic.ui.salesAndCollection;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ResultListener;
import app.dalveno.criteria.SolnoToDateModel;
import app.databinding.UserSalesAndCollectionReportListFragmentBinding;
import app.databinding.UserSalesAndCollectionReportListItemBinding;
import app.salestarget.SharedTargetViewModel;
import app.velviren.MarketPerformanceLoader;

import com.dalveno.generic.dto.MarketDailySalesAndCollectionPerformanceDTO;
import com.dalveno.lovello.R;

import task.TaskResult;

import util.AmountFormatter;
import util.ValidationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab of the target screen listing each market's retailer sales and collection for the month of
 * the shared target criteria, at their market level. It loads again when the criteria are
 * reloaded.
 */
public class UserSalesAndCollectionReportListFragment extends Fragment implements ResultListener {

    private static final String TYPE_KEY = "TYPE";

    private Context context;
    private UserSalesAndCollectionReportListFragmentBinding binding;
    private SharedTargetViewModel sharedViewModel;
    private final PerformanceAdapter adapter = new PerformanceAdapter();

    public UserSalesAndCollectionReportListFragment() {
        // Required empty public constructor
    }

    public static UserSalesAndCollectionReportListFragment newInstance(int type) {
        UserSalesAndCollectionReportListFragment fragment = new UserSalesAndCollectionReportListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_KEY, type);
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
        binding = UserSalesAndCollectionReportListFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedTargetViewModel.class);
        sharedViewModel.getReload().observe(getViewLifecycleOwner(), this::onReloadSignal);
        loadPerformance();
    }

    private void onReloadSignal(Boolean reload) {
        if (ValidationUtils.isTrue(reload)) {
            loadPerformance();
        }
    }

    private void loadPerformance() {
        SolnoToDateModel target = sharedViewModel.getTarget().getValue();
        MarketPerformanceLoader loader = new MarketPerformanceLoader(context, this);
        if (target != null) {
            loader.setPeriod(target);
            loader.setSolnoToId(target.getSolnoTo() != null ? target.getSolnoTo().getId() : null);
        }
        loader.execute();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(TaskResult result) {
        if (result == null || !ValidationUtils.isEqual(result.getTag(), MarketPerformanceLoader.requestId)) {
            return;
        }
        // Any other result, such as an EmptyResult, clears the list.
        if (result.getResult() instanceof List) {
            adapter.setItems((List<MarketDailySalesAndCollectionPerformanceDTO>) result.getResult());
        } else {
            adapter.setItems(new ArrayList<>());
        }
    }

    private class PerformanceAdapter extends RecyclerView.Adapter<PerformanceAdapter.ViewHolder> {

        private List<MarketDailySalesAndCollectionPerformanceDTO> items = new ArrayList<>();

        void setItems(List<MarketDailySalesAndCollectionPerformanceDTO> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(UserSalesAndCollectionReportListItemBinding.inflate(
                    LayoutInflater.from(context), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            MarketDailySalesAndCollectionPerformanceDTO item = items.get(position);
            holder.binding.tvMarket.setText(item.getMarket() != null ? item.getMarket().getMarketName() : "");
            holder.binding.tvSales.setText(getString(R.string.sales_collection_sales,
                    AmountFormatter.format(item.getSalesAmount())));
            holder.binding.tvCollection.setText(getString(R.string.sales_collection_collection,
                    AmountFormatter.format(item.getCollectionAmount())));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final UserSalesAndCollectionReportListItemBinding binding;

            ViewHolder(UserSalesAndCollectionReportListItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
