package com.dalveno.generic.ui.fridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.microservice.FridgeDto;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.lovello.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.dao.ProductRepository;
import app.model.StockSurveyData;
import enums.Permission;
import okhttp3.HttpUrl;
import scanner.ScannerFragment;
import support.CodeFrames;
import support.StandInRule;
import util.DateUtils;
import util.PreferenceUtils;

/**
 * The fridge screens: the stock survey list from the report menu; the others, which nothing in the
 * app opens yet, hosted in the home screen with the arguments they read (the camera is a frame
 * handed to the scanner).
 */
@RunWith(RobolectricTestRunner.class)
public class FridgeScreensTest {
    private static final String FRIDGES = "f-sales/api/fridge";
    private static final String SURVEYS = "f-sales/api/fridge-stock-survey";
    private static final String STOCK_QR = "PRD-1,250ml,MFG:150324,EXP:150325,B:AB12,SN 0007";

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theListShowsTheRetailersFridges() {
        PreferenceUtils.putBoolean(standIn.application, Permission.VIEW_FRIDGE.getName(), true);
        standIn.server.paged(FRIDGES);
        standIn.server.keep(FRIDGES, Map.of("id", 5, "imageUrl", "fridge5.jpg"), Map.of("id", 6, "imageUrl", "fridge6.jpg"));
        Fragment list = host(new FridgeListFragment(), "CUSTOMER_DETAILS_KEY", retailer());
        RecyclerView fridges = list.requireView().findViewById(R.id.recycler_view);
        StandInRule.waitFor(() -> fridges.getAdapter().getItemCount() == 2);
        assertEquals(2, fridges.getAdapter().getItemCount());
        assertEquals("12", standIn.server.received().get(0).getRequestUrl().queryParameter("retailerId"));
    }

    @Test
    public void theReportMenuOpensThisMonthsStockSurveys() {
        PreferenceUtils.putBoolean(standIn.application, Permission.VIEW_STOCK_SURVEY.getName(), true);
        standIn.server.paged(SURVEYS);
        standIn.server.keep(SURVEYS, Map.of("id", 1), Map.of("id", 2));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The summary report and the stock surveys.
        StandInRule.reportMenu(home).findViewHolderForAdapterPosition(1).itemView.performClick();
        StandInRule.waitFor(() -> StandInRule.shown(home) instanceof FridgeStockSurveyListFragment);
        ListView list = StandInRule.shown(home).requireView().findViewById(R.id.list);
        StandInRule.waitFor(() -> list.getCount() == 2);

        assertEquals(2, list.getCount());
        HttpUrl url = standIn.server.received().get(0).getRequestUrl();
        assertEquals(DateUtils.formatDate(Calendar.getInstance()), url.queryParameter("toDate"));
        assertEquals("1", url.queryParameter("pageNumber"));
    }

    @Test
    public void theImageEditResubmitsTheFridgeWithItsPhoto() {
        FridgeDto fridge = new Gson().fromJson("{\"id\":5,\"imageUrl\":\"fridge5.jpg\"}", FridgeDto.class);
        Fragment edit = host(new FridgeImageEditFragment(), "FRIDGE_DETAIL", fridge);

        edit.requireView().findViewById(R.id.submit_button).performClick();
        StandInRule.waitFor(() -> !standIn.server.records(FRIDGES).isEmpty());

        JsonObject sent = standIn.server.records(FRIDGES).get(0);
        assertEquals(5, sent.get("id").getAsInt());
        assertEquals("fridge5.jpg", sent.get("image").getAsString());
    }

    @Test
    public void theScannerHandsBackTheCodesOfKnownProducts() throws Exception {
        keepProducts();
        FridgeSurveyBarcodeScannerActivity scanner = scan(STOCK_QR);
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        StockSurveyData survey = (StockSurveyData) shadowOf(scanner).getResultIntent().getSerializableExtra("DETAILS_KEY");
        assertEquals(Map.of(1L, Set.of(STOCK_QR)), survey.getProductCodes());
    }

    @Test
    public void aCodeGoesToTheProductWithTheLongestMatchingCode() throws Exception {
        keepProducts();
        ProductDTO larger = new ProductDTO();
        larger.setId(2L);
        larger.setName("Cola 1L");
        larger.setCode("PRD-10");
        new ProductRepository(standIn.application).insertProducts(List.of(larger));
        String code = "PRD-10,1L,MFG:150324,EXP:150325,B:AB12,SN 0008";
        FridgeSurveyBarcodeScannerActivity scanner = scan(code);
        StockSurveyData survey = (StockSurveyData) shadowOf(scanner).getResultIntent().getSerializableExtra("DETAILS_KEY");
        assertEquals(Map.of(2L, Set.of(code)), survey.getProductCodes());
    }

    @Test
    public void theSurveyListsWhatTheScannerHandsBackAndSavesItWithTheProjection() throws Exception {
        keepProducts();
        Fragment survey = host(new FridgeStockSurveyAddFragment(), "CUSTOMER_DETAILS_KEY", retailer());

        survey.requireView().findViewById(R.id.scan_button).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(survey.requireActivity()).getNextStartedActivityForResult();
        assertEquals(FridgeSurveyBarcodeScannerActivity.class.getName(), opened.intent.getComponent().getClassName());
        FridgeSurveyBarcodeScannerActivity scanner = scan(STOCK_QR);
        survey.onActivityResult(1014, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        StandInRule.waitFor(() -> false);
        ViewGroup products = survey.requireView().findViewById(R.id.products_container);
        assertEquals(1, products.getChildCount());

        survey.requireView().findViewById(R.id.save_button).performClick();
        assertEquals(survey.getString(R.string.stock_survey_sales_projection_validation), ShadowToast.getTextOfLatestToast());
        assertTrue(standIn.server.received().isEmpty());

        ((EditText) survey.requireView().findViewById(R.id.sales_projection_input)).setText("1500");
        survey.requireView().findViewById(R.id.save_button).performClick();
        StandInRule.waitFor(() -> !standIn.server.records(SURVEYS).isEmpty());

        JsonObject sent = standIn.server.records(SURVEYS).get(0);
        assertEquals(12, sent.get("retailerId").getAsInt());
        assertEquals(1500.0, sent.get("salesProjection").getAsDouble(), 0.0);
        assertEquals(1, sent.getAsJsonArray("stockSurveyProducts").size());
        assertEquals("0007", sent.getAsJsonArray("stockSurveyProducts").get(0).getAsJsonObject().get("serial").getAsString());
    }

    private FridgeSurveyBarcodeScannerActivity scan(String code) throws Exception {
        FridgeSurveyBarcodeScannerActivity scanner = Robolectric.buildActivity(FridgeSurveyBarcodeScannerActivity.class).setup().get();
        CodeFrames.show((ScannerFragment) scanner.getSupportFragmentManager().findFragmentById(R.id.fragment_container), code);
        scanner.findViewById(R.id.btn_done).performClick();
        return scanner;
    }

    private void keepProducts() {
        ProductDTO product = new ProductDTO();
        product.setId(1L);
        product.setName("Cola 250ml");
        product.setCode("PRD-1");
        new ProductRepository(standIn.application).insertProducts(List.of(product));
    }

    private static CustomerDTO retailer() {
        CustomerDTO retailer = new CustomerDTO();
        retailer.setId(12L);
        return retailer;
    }

    private static Fragment host(Fragment fragment, String key, Serializable value) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(key, value);
        fragment.setArguments(arguments);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        StandInRule.waitFor(() -> false);
        return fragment;
    }
}
