package income;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.DistributorDTO;

import com.dalveno.generic.dto.microservice.NewIncomeRequestDto;
import com.dalveno.generic.response.IncomeListTotalResponseData;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.distributor.DistributorDetailsActivity;
import com.dalveno.generic.ui.income.IncomeListFragment;
import com.dalveno.lovello.R;
import com.google.gson.Gson;
import com.squareup.picasso.PicassoProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import app.common.PermissionUtil;
import app.dalveno.criteria.DateRangeModel;
import enums.Permission;
import okhttp3.HttpUrl;
import support.StandInRule;
import task.TaskResult;
import util.DateUtils;

@RunWith(RobolectricTestRunner.class)
public class IncomeTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void aDistributorsServiceIncomeRowListsItsIncomesOfThisMonth() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        PermissionUtil.savePreference(standIn.application, Permission.VIEW_SERVICE_INCOME.getName(), true);
        standIn.server.answer("f-sales/api/service-income/list", Map.of("list", List.of(Map.of("id", 1), Map.of("id", 2))));
        DistributorDTO distributor = new Gson().fromJson("{\"id\": 12, \"name\": \"Nadia Traders\","
                + " \"marketList\": [{\"id\": 2, \"marketName\": \"Mirpur\", \"solnoTo\": {\"id\": 1}}]}", DistributorDTO.class);
        Intent intent = new Intent(standIn.application, DistributorDetailsActivity.class).putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
        DistributorDetailsActivity details = Robolectric.buildActivity(DistributorDetailsActivity.class, intent).setup().get();
        RecyclerView menu = StandInRule.laidOut(details.findViewById(R.id.recycler_view));
        menu.findViewHolderForAdapterPosition(0).itemView.performClick();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        StandInRule.waitFor(() -> StandInRule.shown(home) instanceof IncomeListFragment);
        ListView list = StandInRule.shown(home).requireView().findViewById(R.id.list);
        StandInRule.waitFor(() -> list.getCount() == 2);

        assertEquals(2, list.getCount());
        HttpUrl url = standIn.server.received().get(standIn.server.received().size() - 1).getRequestUrl();
        assertEquals("12", url.queryParameter("targetId"));
        assertEquals(DateUtils.formatDate(Calendar.getInstance()), url.queryParameter("toDate"));
    }

    @Test
    public void totalAsksForTheTargetsTotalOfThePeriod() {
        standIn.server.answer("f-sales/api/service-income/total", Map.of("total", 5400));
        StandInRule.Results results = new StandInRule.Results();
        IncomeTotalLoader loader = new IncomeTotalLoader(standIn.application, results);
        loader.setTargetId(12L);
        loader.setFilter(period());

        loader.execute();

        TaskResult result = results.first();
        assertEquals(IncomeTotalLoader.tag, result.getTag());
        assertNotNull((IncomeListTotalResponseData) result.getResult());
        HttpUrl url = standIn.server.received().get(0).getRequestUrl();
        assertEquals("12", url.queryParameter("targetId"));
        assertEquals("2024-08-31", url.queryParameter("toDate"));
    }

    @Test
    public void creatorPostsTheIncomeAndHandsBackItsId() {
        standIn.server.keep("f-sales/api/service-income", Map.of("id", 3));
        StandInRule.Results results = new StandInRule.Results();
        NewIncomeCreator creator = new NewIncomeCreator(standIn.application, results);
        creator.setRequest(new NewIncomeRequestDto());

        creator.execute();

        TaskResult result = results.first();
        assertEquals(NewIncomeCreator.tag, result.getTag());
        assertEquals(4L, result.getResult());
        assertEquals(2, standIn.server.records("f-sales/api/service-income").size());
    }

    private static DateRangeModel period() {
        DateRangeModel period = new DateRangeModel();
        period.setStartDate(new GregorianCalendar(2024, Calendar.AUGUST, 1));
        period.setEndDate(new GregorianCalendar(2024, Calendar.AUGUST, 31));
        return period;
    }
}
