package app.ims;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import app.model.FragmentTab;
import app.model.FragmentTabAdapter;

import com.dalveno.lovello.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the IMS tabs the user may see: the list of entries with the create or view permission,
 * the monthly and the category summary with the summary permission, the SKU and the SR summary
 * with their own. The tabs keep their view models in this fragment.
 */
public class ImsTabHolderFragment extends Fragment {

    private TabLayout tabLayout;
    private ViewPager2 viewPager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ims_tab_holder_fragment, container, false);
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.view_pager);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImsPermissionsViewModel permissions = new ViewModelProvider(this).get(ImsPermissionsViewModel.class);
        List<FragmentTab> tabs = new ArrayList<>();
        if (permissions.getCanCreate()) {
            tabs.add(new FragmentTab(getString(R.string.ims_tab_list), new ImsListFragment()));
        }
        if (permissions.getCanViewSummary()) {
            tabs.add(new FragmentTab(getString(R.string.ims_tab_summary), new ImsSummaryFragment()));
            tabs.add(new FragmentTab(getString(R.string.ims_tab_category), new ImsCategoryFragment()));
        }
        if (permissions.getCanViewSkuSummary()) {
            tabs.add(new FragmentTab(getString(R.string.ims_tab_sku), new ImsSkuSummaryFragment()));
        }
        if (permissions.getCanViewSrSummary()) {
            tabs.add(new FragmentTab(getString(R.string.ims_tab_user), new ImsSummaryByUserFragment()));
        }
        new FragmentTabAdapter(this, tabs).attach(tabLayout, viewPager);
    }
}
