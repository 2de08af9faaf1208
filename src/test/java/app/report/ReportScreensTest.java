package app.report;

import static org.junit.Assert.assertEquals;
import static support.StandInRule.shown;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.PersonMonthlyKpiDetailDTO;
import com.dalveno.generic.dto.ProductBrandDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.lovello.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import app.db.ProductBrandCache;
import dialog.ItemSelectDialog;
import support.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class ReportScreensTest {
    private static final String USER_KPI = "f-sales/api/plan-visit-order-invoice-kpi/get-user-kpi/for-app";

    @Rule public StandInRule standIn = new StandInRule();

    @Test
    public void theKpiFilterHandsTheBrandPickedToTheKpiScreen() {
        standIn.server.answer("f-base/api/market-level/get-sr-market-level", Map.of("id", 3, "name", "Territory"));
        standIn.server.answer(USER_KPI, Map.of("content", List.of(Map.of("orderCount", 4))));
        ProductBrandCache.getInstance(((DalveNoApplication) standIn.application).getDatabase())
                .saveProductBrands(List.of(brand(21, "Aqua"), brand(22, "Blaze")));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_user_kpi);
        StandInRule.waitFor(() -> sent(USER_KPI).size() == 1);
        Fragment kpi = shown(home);

        // The filter action of the KPI screen's menu.
        kpi.onOptionsItemSelected(new RoboMenuItem(R.id.action_filter));
        StandInRule.waitFor(() -> kpi.getChildFragmentManager().findFragmentByTag("filter") != null);
        TargetFilterDialogFragment filter = (TargetFilterDialogFragment) kpi.getChildFragmentManager().findFragmentByTag("filter");
        TargetFilterViewModel filterModel = new ViewModelProvider(filter).get(TargetFilterViewModel.class);
        StandInRule.waitFor(() -> filterModel.getProducts().getValue() != null && filterModel.getProducts().getValue().size() >= 2);
        filter.requireView().findViewById(R.id.product_view).performClick();
        StandInRule.waitFor(() -> filter.getChildFragmentManager().findFragmentByTag("product") != null);
        ItemSelectDialog picker = (ItemSelectDialog) filter.getChildFragmentManager().findFragmentByTag("product");
        StandInRule.waitFor(() -> picker.getView() != null);
        ListView brands = picker.requireView().findViewById(R.id.list_view);
        int blaze = -1;
        for (int i = 0; i < brands.getAdapter().getCount(); i++) {
            if ("Blaze".equals(brands.getAdapter().getItem(i))) blaze = i;
        }
        brands.setItemChecked(blaze, true);
        picker.requireView().findViewById(R.id.btn_ok).performClick();
        filter.requireView().findViewById(R.id.btn_apply).performClick();
        StandInRule.waitFor(() -> sent(USER_KPI).size() == 2);

        assertEquals(2, sent(USER_KPI).size());
        assertEquals("[22]", sent(USER_KPI).get(1).get("brandIds").toString());
    }

    @Test
    public void theKpiDetailShowsOneRowPerAdditionalField() {
        PersonMonthlyKpiDetailDTO detail = new Gson().fromJson(
                "{\"additionalFields\":{\"Outlets covered\":\"42\",\"New outlets\":\"5\"}}", PersonMonthlyKpiDetailDTO.class);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        KpiDetailDialogFragment dialog = KpiDetailDialogFragment.newInstance(detail);
        dialog.show(home.getSupportFragmentManager(), "kpi_detail");
        StandInRule.waitFor(() -> dialog.getView() != null);

        LinearLayout rows = dialog.requireView().findViewById(R.id.ll_additional_field);
        assertEquals(2, rows.getChildCount());
        assertEquals("New outlets", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("5", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_score)).getText().toString());
    }

    private List<JsonObject> sent(String path) {
        return standIn.server.received().stream().filter(r -> r.getPath().contains(path))
                .map(r -> StandInRule.body(r))
                .collect(Collectors.toList());
    }

    private static ProductBrandDTO brand(long id, String name) {
        ProductBrandDTO brand = new ProductBrandDTO();
        brand.setId(id);
        brand.setName(name);
        return brand;
    }
}
