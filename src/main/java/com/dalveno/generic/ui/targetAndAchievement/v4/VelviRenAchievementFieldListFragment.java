package com.dalveno.generic.ui.targetAndAchievement.v4;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.databinding.TargetAndAchievementOptionFragmentBinding;

import com.dalveno.generic.dto.microservice.TeltaFenFieldDto;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the target and achievement fields handed in the arguments. Tapping one opens its market
 * wise report in the parent's container, with back returning to this list.
 */
public class VelviRenAchievementFieldListFragment extends Fragment {

    private TargetAndAchievementOptionFragmentBinding binding;
    private List<TeltaFenFieldDto> fields = new ArrayList<>();

    public static VelviRenAchievementFieldListFragment newInstance() {
        return new VelviRenAchievementFieldListFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TargetAndAchievementOptionFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.getSerializable("MARKET_TARGET_ACHIEVEMENT_FIELD_LIST_KEY") != null) {
            fields = (List<TeltaFenFieldDto>) bundle.getSerializable("MARKET_TARGET_ACHIEVEMENT_FIELD_LIST_KEY");
        }
        List<String> names = new ArrayList<>();
        for (TeltaFenFieldDto field : fields) {
            names.add(field != null && field.getName() != null ? field.getName() : "");
        }
        binding.listView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, names));
        binding.listView.setOnItemClickListener((parent, itemView, position, id) -> showReport(fields.get(position)));
    }

    private void showReport(TeltaFenFieldDto field) {
        Fragment fragment = MarketWiseTeltaFenOfProductReportFragment.newInstance();
        Bundle bundle = new Bundle();
        // The report fragment reads the field from this key.
        bundle.putSerializable("DETAILS_KEY", field);
        fragment.setArguments(bundle);
        getParentFragmentManager().beginTransaction()
                .replace(R.id.layout, fragment)
                .addToBackStack(null)
                .commit();
    }
}
