package app.training;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.lovello.R;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Map;

import app.common.DashboardMenu2;
import app.model.NavigationItem;
import enums.Permission;
import support.StandInRule;
import util.DateUtils;
import util.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class TrainingScreensTest {
    @Rule public StandInRule standIn = new StandInRule();

    @Test
    public void theTrainingListShowsTodaysTrainingsAndWhichWereSeen() {
        PreferenceUtils.putBoolean(standIn.application, Permission.VIEW_TRAINING.getName(), true);
        standIn.server.paged("training");
        standIn.server.keep("training", Map.of("id", 1, "title", "Safety", "seen", true),
                Map.of("id", 2, "title", "Product launch", "seen", false));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        NavigationItem entry = DashboardMenu2.buildDashboardItems(home).stream()
                .filter(item -> item.getPosition() == R.id.dest_training_list).findFirst().get();
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(entry.getPosition(), entry.getArguments());
        StandInRule.waitFor(() -> StandInRule.shown(home) instanceof TrainingListFragment);
        RecyclerView list = StandInRule.shown(home).requireView().findViewById(R.id.recycler_view);
        StandInRule.waitFor(() -> list.getAdapter().getItemCount() == 2);
        StandInRule.laidOut(list);

        assertEquals(2, list.getAdapter().getItemCount());
        ViewGroup first = (ViewGroup) list.getChildAt(0);
        ViewGroup second = (ViewGroup) list.getChildAt(1);
        assertEquals("Product launch", ((TextView) second.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, second.getChildAt(1).getVisibility());
        assertEquals(View.VISIBLE, first.getChildAt(1).getVisibility());
        JsonObject sent = standIn.sent(0);
        assertEquals("/fmcgws/training/list", standIn.server.received().get(0).getPath());
        assertEquals("Id,Title,Seen", sent.get("ResponseFields").getAsString());
        assertEquals(DateUtils.formatDate(Calendar.getInstance()), sent.get("FromDate").getAsString());
    }
}
