package com.dalveno.generic.ui.targetAndAchievement.v4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.lovello.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import support.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class TargetAndAchievementTest {
    @Rule public StandInRule standIn = new StandInRule();

    @Test
    public void theFieldsAreListedAndOneOpensItsMarketReport() {
        standIn.server.answer("f-sales/api/target-achievement/fields",
                Collections.singletonMap("content", Arrays.asList(field(1, "Volume"), field(2, "Value"))));
        standIn.server.answer("f-sales/api/target-achievement/market-wise",
                Collections.singletonMap("content", Collections.emptyList()));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Fragment shown = open(home, R.id.dest_target_and_achievement_option);
        StandInRule.waitFor(() -> shown.getChildFragmentManager().findFragmentById(R.id.layout) != null);
        Fragment fields = shown.getChildFragmentManager().findFragmentById(R.id.layout);
        assertTrue(String.valueOf(fields), fields instanceof VelviRenAchievementFieldListFragment);
        ListView list = fields.requireView().findViewById(R.id.list_view);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Value", list.getAdapter().getItem(1));

        list.performItemClick(list, 1, 1);
        StandInRule.waitFor(() -> shown.getChildFragmentManager().findFragmentById(R.id.layout)
                instanceof MarketWiseTeltaFenOfProductReportFragment
                && standIn.server.received().stream().anyMatch(r -> r.getPath().endsWith("market-wise")));
        assertTrue(shown.getChildFragmentManager().findFragmentById(R.id.layout) instanceof MarketWiseTeltaFenOfProductReportFragment);
        assertTrue(standIn.server.received().stream().anyMatch(r -> r.getPath().endsWith("target-achievement/market-wise")));
    }

    private static Map<String, Object> field(long id, String name) {
        Map<String, Object> field = new HashMap<>();
        field.put("id", id);
        field.put("name", name);
        return field;
    }

    private static Fragment open(HomeActivity home, int destination) {
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(destination);
        StandInRule.waitFor(() -> false);
        return StandInRule.shown(home);
    }
}
