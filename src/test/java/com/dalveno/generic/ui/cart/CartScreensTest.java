package com.dalveno.generic.ui.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.customer.CustomerDetailsActivity;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.lovello.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.cart.OrderViewModel;
import app.common.PermissionUtil;
import app.common.SettingsReader;
import app.dao.DistributorRepository;
import app.db.ProductCache;
import app.model.NavigationItem;
import app.model.SavedOrder;
import entity.BonusItem;
import entity.CartItem;
import entity.ProductFilter;
import enums.AchievementViewKey;
import enums.Permission;
import support.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class CartScreensTest {
    @Rule public StandInRule standIn = new StandInRule();

    @Test
    public void theCartListsTheStoredProducts() throws Exception {
        Thread writer = new Thread(() -> {
            AppDatabase database = ((DalveNoApplication) standIn.application).getDatabase();
            database.clearAllTables();
            database.productDao().insertAll(Arrays.asList(cartItem(1L, "Tiles"), cartItem(2L, "Basin")));
        });
        writer.start();
        writer.join();
        Bundle arguments = new Bundle();
        arguments.putSerializable("CUSTOMER_DETAILS_KEY", customer());
        arguments.putBoolean("IS_PRIMARY", false);
        Fragment shown = open(R.id.dest_cart, arguments);
        RecyclerView list = shown.requireView().findViewById(R.id.product_recycler_view);
        StandInRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void theBrandPickedInTheBrandFilterIsTheOneTheBrandButtonShows() throws Exception {
        Fragment cart = cartWithBrandAndLine();
        pick(cart, R.id.brand_button, "product_brand");

        assertEquals("Ceramica", ((TextView) cart.requireView().findViewById(R.id.brand_button)).getText().toString());
    }

    @Test
    public void theLinePickedInTheLineFilterIsTheOneTheLineButtonShows() throws Exception {
        Fragment cart = cartWithBrandAndLine();
        pick(cart, R.id.line_button, "product_line");

        assertEquals("Sanitary", ((TextView) cart.requireView().findViewById(R.id.line_button)).getText().toString());
    }

    /** Opens the cart with one brand and one product line stored. */
    private Fragment cartWithBrandAndLine() throws Exception {
        BonusItem brand = new BonusItem();
        brand.setId(10L);
        brand.setName("Ceramica");
        ProductFilter line = new ProductFilter();
        line.setId(20L);
        line.setName("Sanitary");
        StandInRule.offMainThread(() -> {
            AppDatabase database = ((DalveNoApplication) standIn.application).getDatabase();
            database.clearAllTables();
            database.productDao().insertAll(Arrays.asList(cartItem(1L, "Tiles")));
            database.productBrandDao().insertAll(Arrays.asList(brand));
            database.productLineDao().insertAll(Arrays.asList(line));
            return null;
        });
        Bundle arguments = new Bundle();
        arguments.putSerializable("CUSTOMER_DETAILS_KEY", customer());
        arguments.putBoolean("IS_PRIMARY", false);
        return open(R.id.dest_cart, arguments);
    }

    /** Picks the only entry of a filter dialog, then taps the chip, which redraws the filter buttons. */
    private static void pick(Fragment cart, int button, String dialogTag) {
        cart.requireView().findViewById(button).performClick();
        StandInRule.waitFor(() -> cart.getChildFragmentManager().findFragmentByTag(dialogTag) != null);
        View dialog = cart.getChildFragmentManager().findFragmentByTag(dialogTag).requireView();
        ((ListView) dialog.findViewById(R.id.list_view)).setItemChecked(0, true);
        dialog.findViewById(R.id.btn_ok).performClick();
        StandInRule.waitFor(() -> false);
        cart.requireView().findViewById(R.id.primary_chip).performClick();
        StandInRule.waitFor(() -> false);
    }

    @Test
    public void aPrimaryOrderListsTheSyncedProductsAvailableForPrimaryOrders() throws Exception {
        PermissionUtil.savePreference(standIn.application, Permission.PRODUCT_LIST_APP_PLAIN_LIST.getName(), true);
        standIn.server.answer("fmcgws/user/self", Map.of("user", Map.of("id", 12, "userName", "field.officer")));
        standIn.server.answer("f-base/api/user/self/detail", Map.of("role", Map.of("hasSubordinates", false)));
        standIn.server.paged("organizationSettings");
        standIn.server.paged("f-sales/api/product/sync-to-app");
        standIn.server.keep("f-sales/api/product/sync-to-app",
                Map.of("id", 1, "name", "Tiles", "availableForPrimaryOrder", true),
                Map.of("id", 2, "name", "Basin", "availableForPrimaryOrder", true),
                Map.of("id", 3, "name", "Sample kit", "availableForPrimaryOrder", false));
        Robolectric.buildActivity(SyncActivity.class).setup();
        StandInRule.waitFor(() -> standIn.server.received().stream().anyMatch(request -> request.getPath().contains("product/sync-to-app")));

        Bundle arguments = new Bundle();
        arguments.putSerializable("CUSTOMER_DETAILS_KEY", customer());
        arguments.putBoolean("IS_PRIMARY", true);
        RecyclerView list = open(R.id.dest_cart, arguments).requireView().findViewById(R.id.product_recycler_view);
        StandInRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aLineTakesVatOnTheDeclaredOrOnTheDiscountedPriceAsTheSettingsSay() throws Exception {
        // 12 x Tk 185 less 2% is 2175.60; 5% VAT on 2220 adds 111.00, on 2175.60 adds 108.78.
        assertEquals("2286.6", lineTotal(AchievementViewKey.FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE));
        assertEquals("2284.38", lineTotal(AchievementViewKey.FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE));
    }

    private String lineTotal(AchievementViewKey vatSetting) throws Exception {
        for (AchievementViewKey key : new AchievementViewKey[] {AchievementViewKey.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE,
                AchievementViewKey.FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE,
                AchievementViewKey.FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE}) {
            boolean on = key == vatSetting || key == AchievementViewKey.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
            SettingsReader.saveSetting(standIn.application, key.name(), String.valueOf(on), "BOOLEAN");
        }
        CartItem cement = cartItem(1L, "Cement");
        cement.setRetailerPrice(185.0);
        cement.setVat(5.0);
        cement.setDiscountApplicable(true);
        cement.setDefaultDiscount(2.0);
        StandInRule.offMainThread(() -> {
            AppDatabase database = ((DalveNoApplication) standIn.application).getDatabase();
            database.clearAllTables();
            database.productDao().insertAll(Arrays.asList(cement));
            return null;
        });
        Bundle arguments = new Bundle();
        arguments.putSerializable("CUSTOMER_DETAILS_KEY", customer());
        arguments.putBoolean("IS_PRIMARY", false);
        RecyclerView list = open(R.id.dest_cart, arguments).requireView().findViewById(R.id.product_recycler_view);
        StandInRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        View row = StandInRule.laidOut(list).getChildAt(0);
        ((EditText) row.findViewById(R.id.quantity_field)).setText("12");
        return ((TextView) row.findViewById(R.id.total_view)).getText().toString();
    }

    @Test
    public void aQuantityTypedAfterAStrayDotStillUpdatesTheLine() throws Exception {
        CartItem cement = cartItem(1L, "Cement");
        cement.setRetailerPrice(185.0);
        StandInRule.offMainThread(() -> {
            AppDatabase database = ((DalveNoApplication) standIn.application).getDatabase();
            database.clearAllTables();
            database.productDao().insertAll(Arrays.asList(cement));
            return null;
        });
        Bundle arguments = new Bundle();
        arguments.putSerializable("CUSTOMER_DETAILS_KEY", customer());
        arguments.putBoolean("IS_PRIMARY", false);
        RecyclerView list = open(R.id.dest_cart, arguments).requireView().findViewById(R.id.product_recycler_view);
        StandInRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        View row = StandInRule.laidOut(list).getChildAt(0);

        ((EditText) row.findViewById(R.id.quantity_field)).setText(".");
        ((EditText) row.findViewById(R.id.quantity_field)).setText("2");

        assertEquals("370.0", ((TextView) row.findViewById(R.id.total_view)).getText().toString());
    }

    @Test
    public void aQuantitySetBackToZeroLeavesTheCartWithNothingToProceedWith() throws Exception {
        StandInRule.offMainThread(() -> {
            AppDatabase database = ((DalveNoApplication) standIn.application).getDatabase();
            database.clearAllTables();
            database.productDao().insertAll(Arrays.asList(cartItem(1L, "Cement")));
            return null;
        });
        Bundle arguments = new Bundle();
        arguments.putSerializable("CUSTOMER_DETAILS_KEY", customer());
        arguments.putBoolean("IS_PRIMARY", false);
        Fragment cart = open(R.id.dest_cart, arguments);
        RecyclerView list = cart.requireView().findViewById(R.id.product_recycler_view);
        StandInRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        View row = StandInRule.laidOut(list).getChildAt(0);

        ((EditText) row.findViewById(R.id.quantity_field)).setText("2");
        StandInRule.waitFor(() -> false);
        ((EditText) row.findViewById(R.id.quantity_field)).setText("0");
        StandInRule.waitFor(() -> false);

        assertEquals(View.GONE, cart.requireView().findViewById(R.id.cart_layout).getVisibility());
    }

    @Test
    public void theCartDetailsShowTheLinesAndAskForTheirPreview() {
        Map<String, Object> preview = new HashMap<>();
        Map<String, Object> order = new HashMap<>();
        order.put("totalAmount", 350.0);
        preview.put("fenroBex", order);
        standIn.server.answer("fmcgws/fenroBex/preview", preview);
        SavedOrder savedOrder = new SavedOrder();
        savedOrder.setCustomer(customer());
        savedOrder.setOrderDetails(new ArrayList<>(Arrays.asList(line(1L, 2.0, 100.0), line(2L, 1.0, 150.0))));
        Bundle arguments = new Bundle();
        arguments.putSerializable("ORDER", savedOrder);
        arguments.putBoolean("IS_PRIMARY", false);
        Fragment shown = open(R.id.dest_cart_details, arguments);
        StandInRule.waitFor(() -> standIn.server.received().stream()
                .anyMatch(request -> request.getPath().startsWith("/fmcgws/fenroBex/preview")));
        RecyclerView list = shown.requireView().findViewById(R.id.rv_order_details);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(standIn.server.received().stream()
                .anyMatch(request -> request.getPath().startsWith("/fmcgws/fenroBex/preview")));
    }

    @Test
    public void aLineGivenADiscountIsTheOneItsDeleteButtonRemoves() {
        standIn.server.answer("fmcgws/fenroBex/preview", Map.of("fenroBex", Map.of("totalAmount", 250.0)));
        List<OrderDetailsBaseDTO> lines = new ArrayList<>(Arrays.asList(line(1L, 2.0, 100.0), line(2L, 1.0, 150.0)));
        for (OrderDetailsBaseDTO line : lines) {
            ProductDTO product = line.getProduct();
            product.setMinDiscount(0.0);
            product.setMaxDiscount(10.0);
            product.setDefaultDiscount(0.0);
            product.setMinDiscountAmountForRetailer(0.0);
            product.setMaxDiscountAmountForRetailer(10.0);
            product.setDefaultDiscountAmountForRetailer(0.0);
        }
        SavedOrder savedOrder = new SavedOrder();
        savedOrder.setCustomer(customer());
        savedOrder.setOrderDetails(lines);
        Bundle arguments = new Bundle();
        arguments.putSerializable("ORDER", savedOrder);
        arguments.putBoolean("IS_PRIMARY", false);
        Fragment shown = open(R.id.dest_cart_details, arguments);
        RecyclerView list = StandInRule.laidOut(shown.requireView().findViewById(R.id.rv_order_details));

        ((EditText) list.getChildAt(0).findViewById(R.id.edit_text_quantity)).setText("5");
        list.getChildAt(0).findViewById(R.id.image_add).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        OrderViewModel order = new ViewModelProvider(shown).get(OrderViewModel.class);
        StandInRule.waitFor(() -> order.getOrderDetails().size() == 1);

        List<OrderDetailsBaseDTO> left = order.getOrderDetails();
        assertEquals(1, left.size());
        assertEquals(2L, (long) left.get(0).getProduct().getId());
    }

    @Test
    public void anOrderForACustomerWithOneDistributorIsSubmittedFromTheCartWithThatDistributor() throws Exception {
        PermissionUtil.savePreference(standIn.application, Permission.SECONDARY_ORDER_TP_DISCOUNT_CREATE_ORDER.getName(), true);
        Map<String, Object> preview = new HashMap<>();
        preview.put("fenroBex", Map.of("totalAmount", 500.0));
        standIn.server.answer("fmcgws/fenroBex/preview", preview);
        AppDatabase database = ((DalveNoApplication) standIn.application).getDatabase();
        StandInRule.offMainThread(() -> {
            database.clearAllTables();
            return null;
        });
        ProductCache.getInstance(database).saveProducts(new Gson().fromJson("[{\"id\": 1, \"name\": \"Tiles\", \"tradePrice\": 100},"
                + " {\"id\": 2, \"name\": \"Basin\", \"tradePrice\": 150}]", new TypeToken<List<ProductDTO>>() {}.getType()));
        new DistributorRepository(standIn.application).save(new Gson().fromJson(
                "[{\"id\": 3, \"name\": \"Nadia Traders\"}]", new TypeToken<List<DistributorDTO>>() {}.getType()));
        CustomerDTO customer = new Gson().fromJson("{\"id\": 7, \"customerName\": \"Rahim Store\","
                + " \"marketList\": [{\"id\": 2, \"marketName\": \"Mirpur\"}], \"distributorList\": [{\"id\": 3}]}", CustomerDTO.class);
        CustomerDetailsActivity details = Robolectric.buildActivity(CustomerDetailsActivity.class,
                new Intent(standIn.application, CustomerDetailsActivity.class).putExtra("CUSTOMER_DETAILS_KEY", customer)).setup().get();
        RecyclerView menu = StandInRule.laidOut(details.findViewById(R.id.recycler_view));
        menu.findViewHolderForAdapterPosition(0).itemView.performClick();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        StandInRule.waitFor(() -> false);
        RecyclerView list = StandInRule.shown(home).requireView().findViewById(R.id.product_recycler_view);
        StandInRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        StandInRule.laidOut(list);
        ((EditText) list.getChildAt(0).findViewById(R.id.quantity_field)).setText("2");
        ((EditText) list.getChildAt(1).findViewById(R.id.quantity_field)).setText("3");
        StandInRule.shown(home).requireView().findViewById(R.id.details_button).performClick();
        StandInRule.waitFor(() -> false);
        ((Spinner) StandInRule.shown(home).requireView().findViewById(R.id.sp_market)).setSelection(1);
        StandInRule.shown(home).requireView().findViewById(R.id.btn_submit).performClick();
        StandInRule.waitFor(() -> !standIn.server.records("fenroBex").isEmpty());

        JsonObject order = standIn.server.records("fenroBex").get(0);
        assertEquals(3, order.getAsJsonObject("distributor").get("id").getAsLong());
        assertEquals(2, order.getAsJsonArray("fenroBexDetailList").size());
    }

    private static CustomerDTO customer() {
        CustomerDTO customer = new CustomerDTO();
        customer.setId(7L);
        customer.setCustomerName("Rahim Store");
        return customer;
    }

    private static CartItem cartItem(long id, String name) {
        CartItem item = new CartItem();
        item.setId(id);
        item.setName(name);
        item.setTradePrice(100.0);
        return item;
    }

    private static OrderDetailsBaseDTO line(long productId, double quantity, double totalAmount) {
        ProductDTO product = new ProductDTO();
        product.setId(productId);
        product.setName("Product " + productId);
        OrderDetailsBaseDTO line = new OrderDetailsBaseDTO();
        line.setProduct(product);
        line.setQuantity(quantity);
        line.setTotalAmount(totalAmount);
        return line;
    }

    /** Opens a destination as the customer screens do: HomeActivity as a middleware to it. */
    static Fragment open(int destination, Bundle arguments) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        Bundle extras = new Bundle();
        extras.putBoolean("AS_MIDDLEWARE", true);
        extras.putSerializable("MIDDLEWARE_BUNDLE", new NavigationItem(R.string.customer_menu_add_order,
                R.drawable.ic_order_add, destination, arguments));
        intent.putExtras(extras);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        StandInRule.waitFor(() -> false);
        return StandInRule.shown(home);
    }
}
