package com.dalveno.generic.ui.customer;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.PermissionUtil;
import app.common.ResultListener;
import app.dao.CustomerRepository;
import app.menu.MenuListAdapter;
import app.model.ActivityNavigationItem;
import app.model.NavigationItem;
import app.visit.EngagementPreference;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.visit.VisitAddActivity;
import com.dalveno.generic.ui.visit.VisitListActivity;
import com.dalveno.lovello.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import constant.VisitType;
import customersync.CustomerDetailsTask;
import enums.Permission;
import task.EmptyResult;
import task.TaskResult;
import util.ValidationUtils;

/**
 * Shows the customer CUSTOMER_DETAILS_KEY, as stored, then as the server has it, and the actions
 * the user may take for it: add an order, start or list visits, edit it or update its image.
 * Any change made from here is handed back to the caller as REFRESH when the screen closes.
 * A visit starts and stops as on the distributor's screen: the start stores the check-in record
 * with the current location, the stop stores its end time and opens the visit form.
 */
public class CustomerDetailsActivity extends DalveNoBaseActivity implements ResultListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    private CustomerDTO customer;

    private ImageView customerImage;
    private TextView nameText;
    private TextView codeText;
    private TextView ownerText;
    private TextView addressText;
    private TextView mobileText;
    private TextView marketText;
    private RecyclerView menuRecyclerView;
    private View visitStartButton;
    private View visitStopButton;

    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;
    private Double currentLatitude = 0.0;
    private Double currentLongitude = 0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_details);
        initScreen();
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            customer = (CustomerDTO) extras.getSerializable("CUSTOMER_DETAILS_KEY");
        }
        // Edits made from the action screens must reach the caller's list.
        Intent result = new Intent();
        result.putExtra("COMMAND", "REFRESH");
        if (customer != null) {
            result.putExtra("CUSTOMER_DETAILS_KEY", customer.getId());
        }
        setResult(RESULT_OK, result);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        customerImage = findViewById(R.id.iv_customer);
        nameText = findViewById(R.id.tv_customer_name);
        codeText = findViewById(R.id.tv_customer_code);
        ownerText = findViewById(R.id.tv_owner_name);
        addressText = findViewById(R.id.tv_address);
        mobileText = findViewById(R.id.tv_customer_mobile);
        marketText = findViewById(R.id.tv_market);
        menuRecyclerView = findViewById(R.id.recycler_view);
        visitStartButton = findViewById(R.id.btn_visit_start);
        visitStopButton = findViewById(R.id.btn_visit_stop);
        visitStartButton.setOnClickListener(view -> startVisit());
        visitStopButton.setOnClickListener(view -> stopVisit());
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        menuRecyclerView.setLayoutManager(layoutManager);
        menuRecyclerView.addItemDecoration(new DividerItemDecoration(this, layoutManager.getOrientation()));
        showCustomer();
        initLocationClient();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateVisitButtons();
    }

    @Override
    protected void onDestroy() {
        if (googleApiClient != null) {
            if (googleApiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            }
            googleApiClient.disconnect();
        }
        super.onDestroy();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        if (customer != null && customer.getId() != null) {
            new CustomerDetailsTask(this, this).setCustomerId(customer.getId()).execute();
        }
    }

    @Override
    public void onResult(TaskResult taskResult) {
        if (taskResult == null || !ValidationUtils.isEqual(taskResult.getTag(), CustomerDetailsTask.requestTag)) {
            return;
        }
        if (taskResult.getResult() instanceof EmptyResult || taskResult.getResult() == null) {
            return;
        }
        customer = (CustomerDTO) taskResult.getResult();
        new CustomerRepository(this).saveCustomer(customer);
        showCustomer();
    }

    private void showCustomer() {
        if (customer == null) {
            return;
        }
        nameText.setText(ValidationUtils.toSafeString(customer.getCustomerName()));
        codeText.setText(ValidationUtils.toSafeString(customer.getCustomerCode()));
        ownerText.setText(ValidationUtils.toSafeString(customer.getOwnerName()));
        addressText.setText(ValidationUtils.toSafeString(customer.getAddress()));
        mobileText.setText(ValidationUtils.toSafeString(customer.getMobile()));
        List<String> marketNames = new ArrayList<>();
        if (customer.getMarketList() != null) {
            for (MarketDTO market : customer.getMarketList()) {
                if (market != null) marketNames.add(market.getMarketName());
            }
        }
        marketText.setText(ValidationUtils.join(marketNames));
        if (ValidationUtils.isNotEmpty(customer.getImage())) {
            Picasso.get()
                    .load(ValidationUtils.getImageUrl(customer.getImage()))
                    .placeholder(R.drawable.ic_customer)
                    .error(R.drawable.ic_customer)
                    .into(customerImage);
        }
        menuRecyclerView.setAdapter(new MenuListAdapter(this, buildMenuItems()));
    }

    private List<NavigationItem> buildMenuItems() {
        List<NavigationItem> items = new ArrayList<>();
        if (PermissionUtil.hasAnyPermission(this,
                Permission.SECONDARY_ORDER_SELLING_PRICE_CREATE_ORDER,
                Permission.SECONDARY_ORDER_TP_NO_DISCOUNT_CREATE_ORDER,
                Permission.SECONDARY_ORDER_TP_DISCOUNT_CREATE_ORDER,
                Permission.SECONDARY_ORDER_OLD_CREATE_ORDER)) {
            items.add(buildItem(getString(R.string.customer_menu_add_order), R.drawable.ic_order_add, HomeActivity.class,
                    buildAddOrderBundle()));
        }
        if (PermissionUtil.hasPermission(this, Permission.VIEW_VISIT)) {
            Bundle bundle = new Bundle();
            bundle.putString("VISIT_FOR", VisitType.VISIT_FOR_CUSTOMER.getName());
            bundle.putString("VISIT_TYPE", "VISIT_HISTORY_FROM_CUSTOMER");
            bundle.putSerializable("CUSTOMER_DETAILS_KEY", customer);
            items.add(buildItem(getString(R.string.menu_engagement_list), R.drawable.ic_visit, VisitListActivity.class, bundle));
        }
        if (PermissionUtil.hasPermission(this, Permission.CREATE_CUSTOMER)) {
            Bundle editBundle = new Bundle();
            editBundle.putSerializable("CUSTOMER_DETAILS_KEY", customer);
            editBundle.putBoolean("EDIT_CUSTOMER", true);
            items.add(buildItem(getString(R.string.title_activity_customer_edit), R.drawable.ic_customer, CustomerRequestActivity.class, editBundle));
            Bundle imageBundle = new Bundle();
            imageBundle.putSerializable("CUSTOMER_DETAILS_KEY", customer);
            items.add(buildItem(getString(R.string.customer_menu_update_image), R.drawable.ic_camera, UpdateCustomerImageActivity.class, imageBundle));
        }
        return items;
    }

    /**
     * Start shows while no visit of this customer runs, stop while one does; neither without the
     * permission to create visits, nor while a visit of someone else runs.
     */
    private void updateVisitButtons() {
        boolean allowed = customer != null && PermissionUtil.hasPermission(this, Permission.CREATE_VISIT);
        List<String> record = EngagementPreference.read(this);
        boolean running = allowed && record != null && record.size() > 1
                && ValidationUtils.isEqual(record.get(0), VisitType.VISIT_FOR_CUSTOMER.getName())
                && ValidationUtils.isEqual(record.get(1), String.valueOf(customer.getId()));
        setViewVisible(visitStartButton, allowed && record == null);
        setViewVisible(visitStopButton, running);
    }

    private void startVisit() {
        if (ValidationUtils.isEmptyLocation(currentLatitude, currentLongitude)) {
            showToastResource(R.string.user_attendance_location_validation);
            return;
        }
        EngagementPreference.save(this, VisitType.VISIT_FOR_CUSTOMER.getName(), customer.getId(),
                System.currentTimeMillis(), currentLongitude, currentLatitude, UUID.randomUUID().toString(), null);
        updateVisitButtons();
    }

    /**
     * Stores the end time beside the check-in, keeping one already stored, and opens the visit form,
     * as the distributor's screen does with visit summaries.
     */
    private void stopVisit() {
        if (ValidationUtils.isEmptyLocation(currentLatitude, currentLongitude)) {
            showToastResource(R.string.user_attendance_location_validation);
            return;
        }
        List<String> record = EngagementPreference.read(this);
        Long startTime = null;
        Double checkInLongitude = currentLongitude;
        Double checkInLatitude = currentLatitude;
        String transactionId = "";
        Long endTime = null;
        try {
            startTime = Long.parseLong(record.get(2));
            checkInLongitude = Double.parseDouble(record.get(3));
            checkInLatitude = Double.parseDouble(record.get(4));
            transactionId = record.get(5);
            endTime = Long.parseLong(record.get(6));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (endTime == null) {
            endTime = System.currentTimeMillis();
        }
        EngagementPreference.save(this, VisitType.VISIT_FOR_CUSTOMER.getName(), customer.getId(),
                startTime, checkInLongitude, checkInLatitude, transactionId, endTime);
        Intent intent = new Intent(this, VisitAddActivity.class);
        intent.putExtra("VISIT_FOR", VisitType.VISIT_FOR_CUSTOMER.getName());
        intent.putExtra("CUSTOMER_DETAILS_KEY", customer);
        startActivityForResult(intent, 2004);
    }

    private void initLocationClient() {
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(10000L);
        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        googleApiClient.connect();
    }

    @Override
    public void onConnected(Bundle bundle) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult result) {
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        currentLatitude = location.getLatitude();
        currentLongitude = location.getLongitude();
    }

    private NavigationItem buildItem(String title, int icon, Class<?> target, Bundle bundle) {
        NavigationItem item = new ActivityNavigationItem(title, icon, target, bundle);
        item.setVisible(true);
        return item;
    }

    /**
     * The order screen follows the first create-order permission held, as in the customer list.
     */
    private Bundle buildAddOrderBundle() {
        int destinationId;
        if (PermissionUtil.hasPermission(this, Permission.SECONDARY_ORDER_SELLING_PRICE_CREATE_ORDER)) {
            destinationId = R.id.dest_akij_order_product_list;
        } else if (PermissionUtil.hasPermission(this, Permission.SECONDARY_ORDER_TP_NO_DISCOUNT_CREATE_ORDER)) {
            destinationId = R.id.dest_rtm_order_product_list;
        } else {
            destinationId = R.id.dest_cart;
        }
        Bundle arguments = new Bundle();
        arguments.putSerializable("CUSTOMER_DETAILS_KEY", customer);
        arguments.putBoolean("IS_PRIMARY", false);
        Bundle bundle = new Bundle();
        bundle.putBoolean("AS_MIDDLEWARE", true);
        bundle.putSerializable("MIDDLEWARE_BUNDLE",
                new NavigationItem(R.string.customer_menu_add_order, R.drawable.ic_order_add, destinationId, arguments));
        return bundle;
    }
}
