package app.model;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

/**
 * Pages through a list of tabs, each showing its fragment under its title.
 */
public class FragmentTabAdapter extends FragmentStateAdapter {

    private final List<FragmentTab> tabs;

    public FragmentTabAdapter(Fragment host, List<FragmentTab> tabs) {
        super(host);
        this.tabs = tabs;
    }

    public FragmentTabAdapter(FragmentActivity host, List<FragmentTab> tabs) {
        super(host);
        this.tabs = tabs;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return tabs.get(position).getFragment();
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    /**
     * Sets this adapter on the pager and titles the tab layout's tabs with the tabs' titles.
     */
    public void attach(TabLayout tabLayout, ViewPager2 viewPager) {
        viewPager.setAdapter(this);
        new TabLayoutMediator(tabLayout, viewPager,
                (tab, position) -> tab.setText(tabs.get(position).getTitle())).attach();
    }
}
