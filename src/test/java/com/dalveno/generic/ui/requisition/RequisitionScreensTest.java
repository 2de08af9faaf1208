package com.dalveno.generic.ui.requisition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.lovello.R;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import app.dao.ProductRepository;
import entity.Site;
import enums.Permission;
import support.StandInRule;
import util.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class RequisitionScreensTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theOptionsHandTheChosenListOnWithThePendingFlag() {
        PreferenceUtils.putBoolean(standIn.application, Permission.VIEW_SAMPLE_REQUISITIONS_FOR_DISTRIBUTOR.getName(), true);
        PreferenceUtils.putBoolean(standIn.application, Permission.VIEW_SAMPLE_REQUISITIONS_FOR_PROJECT.getName(), true);
        Intent intent = new Intent(standIn.application, RequisitionOptionActivity.class)
                .putExtra("REQUISITION_HISTORY_FROM_PENDING", true);
        RequisitionOptionActivity activity = Robolectric.buildActivity(RequisitionOptionActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        StandInRule.laidOut(list);
        assertEquals(2, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SampleRequisitionListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("IS_FOR_PROJECT", false));
        assertTrue(next.getBooleanExtra("REQUISITION_HISTORY_FROM_PENDING", false));
    }

    @Test
    public void theListShowsThePendingRequisitionsOfTheDistributor() {
        standIn.server.paged("sampleRequisition");
        standIn.server.keep("sampleRequisition",
                Map.of("id", 1, "quantity", 5, "createdAt", "2025-03-03", "product", Map.of("id", 1, "name", "Soap")),
                Map.of("id", 2, "quantity", 8, "createdAt", "2025-03-04", "product", Map.of("id", 2, "name", "Oil")));
        Intent intent = new Intent(standIn.application, SampleRequisitionListActivity.class)
                .putExtra("IS_PRIMARY_ORDER", true)
                .putExtra("ORDER_TYPE", "ORDER_HISTORY_FROM_DISTRIBUTOR")
                .putExtra("DISTRIBUTOR_DETAILS_KEY", distributor())
                .putExtra("REQUISITION_HISTORY_FROM_PENDING", true);
        SampleRequisitionListActivity activity = Robolectric.buildActivity(SampleRequisitionListActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.list);
        StandInRule.waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        JsonObject sent = standIn.sent(0);
        assertEquals(4, sent.get("DistributorId").getAsInt());
        assertEquals("PENDING", sent.get("ApproveFilter").getAsString());
    }

    @Test
    public void addingSendsTheChosenProductAndQuantityForTheProject() {
        keepProducts();
        SampleRequisitionAddActivity activity = openAddForProject();
        ((Spinner) activity.findViewById(R.id.spinner_product)).setSelection(1);
        ((EditText) activity.findViewById(R.id.et_quantity)).setText("12");
        ((EditText) activity.findViewById(R.id.et_remarks)).setText("For the site office");

        activity.findViewById(R.id.btn_submit).performClick();
        StandInRule.waitFor(() -> !standIn.server.records("sampleRequisition/project").isEmpty());

        List<JsonObject> sent = standIn.server.records("sampleRequisition/project");
        assertEquals(1, sent.size());
        assertEquals(9, sent.get(0).get("projectId").getAsInt());
        assertEquals(12.0, sent.get(0).get("quantity").getAsDouble(), 0.0);
        assertEquals("Oil", sent.get(0).getAsJsonObject("product").get("name").getAsString());
    }

    @Test
    public void addingWithoutAQuantityIsRefusedWithoutACall() {
        keepProducts();
        SampleRequisitionAddActivity activity = openAddForProject();

        activity.findViewById(R.id.btn_submit).performClick();
        StandInRule.waitFor(() -> false);

        assertEquals(activity.getString(R.string.return_validation_quantity), ShadowToast.getTextOfLatestToast());
        assertTrue(standIn.server.received().isEmpty());
    }

    private SampleRequisitionAddActivity openAddForProject() {
        Site site = new Site();
        site.setId(9L);
        Intent intent = new Intent(standIn.application, SampleRequisitionAddActivity.class)
                .putExtra("IS_FOR_PROJECT", true)
                .putExtra("site", site);
        return Robolectric.buildActivity(SampleRequisitionAddActivity.class, intent).setup().get();
    }

    private void keepProducts() {
        new ProductRepository(standIn.application).insertProducts(List.of(product(1L, "Soap"), product(2L, "Oil")));
    }

    private static ProductDTO product(Long id, String name) {
        ProductDTO product = new ProductDTO();
        product.setId(id);
        product.setName(name);
        return product;
    }

    private static DistributorDTO distributor() {
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(4L);
        return distributor;
    }
}
