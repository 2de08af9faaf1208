package app.salestarget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import app.common.PermissionUtil;
import app.model.FragmentTab;
import app.model.FragmentTabAdapter;

import com.dalveno.lovello.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import enums.Permission;

/**
 * Holds the target and achievement tabs that TargetTabsViewModel builds from the permissions. The
 * tab list comes from a view model of this holder, so each opening gets its own tab fragments; the
 * tabs read the period from the activity's. Opened from a sales menu entry, which names the target
 * level (1 sales, 2 product, 3 product line) in TARGET_AND_ACHIEVEMENT_TYPE, it adds the market
 * targets of that level for a user who may view them.
 */
public class TargetAndAchievementTabHolderFragment extends Fragment {

    /** The primary and secondary market target permissions of each level. */
    private static final Permission[][] MARKET_PERMISSIONS = {
            {Permission.V_3_VIEW_MARKET_PRIMARY_SALES_TARGET, Permission.V_3_VIEW_MARKET_SECONDARY_SALES_TARGET},
            {Permission.V_3_VIEW_MARKET_PRODUCT_PRIMARY_SALES_TARGET, Permission.V_3_VIEW_MARKET_PRODUCT_SECONDARY_SALES_TARGET},
            {Permission.V_3_VIEW_MARKET_PRODUCT_LINE_PRIMARY_SALES_TARGET, Permission.V_3_VIEW_MARKET_PRODUCT_LINE_SECONDARY_SALES_TARGET}
    };

    private TabLayout tabLayout;
    private ViewPager2 viewPager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.target_and_achievement_tab_holder_fragment, container, false);
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.view_pager);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<FragmentTab> tabs = new ArrayList<>(new ViewModelProvider(this).get(TargetTabsViewModel.class).getTabs());
        int level = getArguments() != null ? getArguments().getInt("TARGET_AND_ACHIEVEMENT_TYPE") : 0;
        if (level > 0 && level <= MARKET_PERMISSIONS.length && PermissionUtil.hasEitherPermission(
                requireContext(), MARKET_PERMISSIONS[level - 1][0], MARKET_PERMISSIONS[level - 1][1])) {
            tabs.add(new FragmentTab(getString(R.string.target_market), TeltaFenFragment.newInstance(level, 1)));
        }
        new FragmentTabAdapter(this, tabs).attach(tabLayout, viewPager);
    }
}
