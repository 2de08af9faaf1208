package app.velviren;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ResultListener;
import app.databinding.ForecastListFragmentBinding;
import app.databinding.ForecastListItemBinding;

import com.dalveno.generic.dto.DailySelfVelviRenRequestDTO;
import com.dalveno.lovello.R;

import task.TaskResult;

import util.AmountFormatter;
import util.ValidationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own market targets of this month, one row a market with its retailer sales and
 * collection targets.
 */
public class ForecastListFragment extends Fragment implements ResultListener {

    private Context context;
    private ForecastListFragmentBinding binding;
    private final ForecastAdapter adapter = new ForecastAdapter();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ForecastListFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);
        new VelviRenLoader(context, this).execute();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(TaskResult result) {
        if (result == null || !ValidationUtils.isEqual(result.getTag(), VelviRenLoader.requestId)) {
            return;
        }
        // An EmptyResult leaves the list as it is.
        if (result.getResult() instanceof List) {
            adapter.setItems((List<DailySelfVelviRenRequestDTO>) result.getResult());
        }
    }

    private class ForecastAdapter extends RecyclerView.Adapter<ForecastAdapter.ViewHolder> {

        private List<DailySelfVelviRenRequestDTO> items = new ArrayList<>();

        void setItems(List<DailySelfVelviRenRequestDTO> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(ForecastListItemBinding.inflate(LayoutInflater.from(context), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            DailySelfVelviRenRequestDTO item = items.get(position);
            holder.binding.tvMarket.setText(item.getMarket() != null ? item.getMarket().getMarketName() : "");
            holder.binding.tvSales.setText(getString(R.string.forecast_sales_target,
                    AmountFormatter.format(item.getSalesTargetAmount())));
            holder.binding.tvCollection.setText(getString(R.string.forecast_collection_target,
                    AmountFormatter.format(item.getCollectionTargetAmount())));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final ForecastListItemBinding binding;

            ViewHolder(ForecastListItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
