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

import app.model.FragmentTab;
import app.model.FragmentTabAdapter;

import com.dalveno.lovello.R;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * Holds the target and achievement tabs that TargetTabsViewModel builds from the permissions. The
 * tab list comes from a view model of this holder, so each opening gets its own tab fragments; the
 * tabs read the period from the activity's.
 */
public class TargetAndAchievementTabHolderFragment extends Fragment {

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
        List<FragmentTab> tabs = new ViewModelProvider(this).get(TargetTabsViewModel.class).getTabs();
        new FragmentTabAdapter(this, tabs).attach(tabLayout, viewPager);
    }
}
