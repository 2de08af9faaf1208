/*
 * Lists the campaigns passed in its arguments in a vertical RecyclerView with dividers between
 * rows. onAttach saves the context and onCreateView inflates the binding. onActivityCreated runs
 * after both; it reads the campaign list, builds the layout manager and a ProductOfferAdapter with
 * that context, and attaches them. Row taps are handled by the adapter, which swaps this fragment
 * for a campaign's details.
 */
package app.cart;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ProductOfferListContainerFragmentBinding;

import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.lovello.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductOfferListFragment extends Fragment {

    private Context context;
    private ProductOfferAdapter adapter;
    private ProductOfferListContainerFragmentBinding binding;
    private ProductOfferViewModel viewModel;
    private List<CampaignDTO> campaigns;

    public static ProductOfferListFragment newInstance(List<CampaignDTO> value) {
        ProductOfferListFragment fragment = new ProductOfferListFragment();
        Bundle args = new Bundle();
        // The list must itself implement Serializable, such as ArrayList, or the cast throws
        // ClassCastException.
        args.putSerializable("CAMPAIGN_DETAILS_KEY", (Serializable) value);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(ProductOfferViewModel.class);
        Bundle args = getArguments();
        // A missing argument or a null list becomes an empty list, so the adapter shows no rows
        // instead of failing.
        if (args != null && args.containsKey("CAMPAIGN_DETAILS_KEY"))
            campaigns = (List<CampaignDTO>) args.getSerializable("CAMPAIGN_DETAILS_KEY");
        if (campaigns == null) campaigns = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(context, layoutManager.getOrientation());
        // Declares that adapter changes do not alter the RecyclerView's own size, letting it skip
        // a full layout pass for them.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        // The adapter acts on row taps only when this context is an Activity.
        adapter = new ProductOfferAdapter(context, campaigns);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding =
                DataBindingUtil.inflate(
                        inflater,
                        R.layout.product_offer_list_container_fragment,
                        container,
                        false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
