/*
 * Drives the cart screen of an order. It shows the order lines, computes local totals, asks the
 * server for a priced preview with campaign offers, lets the user pick campaigns, and then either
 * submits the order to the server or stores it locally as a saved order. Primary and secondary
 * orders follow parallel paths chosen by isPrimaryOrder, each with its own DTO builder, preview
 * loader and save task, and all of them report back through onResult. An activity-scoped
 * OrderPreviewViewModel carries three flags (confirmed, offersLoaded, detailsLoaded): a submit or
 * save first reloads the preview, and once the preview result marks the order confirmed, the
 * observer on that flag resumes the pending action. Edits to order lines are debounced for two
 * seconds before a new preview is requested.
 */
package com.dalveno.generic.ui.cart;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import app.common.AppSessionHelper;
import app.common.DatePickerHelper;
import common.OrderCalculator;
import app.common.PermissionUtil;
import app.common.ProductUtils;

import app.cart.CartDetailsAdapter;
import app.cart.OfferViewModel;
import app.cart.OnOrderItemChangedListener;
import app.cart.OnOrderItemsLoadedListener;
import app.cart.OnOrderItemsSelectedListener;
import app.cart.OnProductSelectedListener;
import app.cart.OrderViewModel;
import app.cart.ProductOfferDialogFragment;

import app.campaign.CampaignListTask;

import dao.CustomerLogRepository;
import repository.DealerRepository;
import app.dao.DistributorRepository;
import app.dao.ProductRepository;
import repository.SavedOrderRepository;

import app.databinding.CartDetailsCampaignListItemBinding;
import app.databinding.CartDetailsFragmentBinding;

import app.model.CustomerFilter;
import app.model.OrderSaveRequest;
import app.model.SavedOrder;

import app.order2.PrimaryOrderDetailsLoader;
import app.order2.PrimaryOrderSaveTask;

import app.order4.OrderPreviewViewModel;

import app.orders.FenroBexDetailsTask;
import app.orders.FenroBexSaveLoader;

import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.CreditOptionDTO;
import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.DealerMarketDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.OrderOfferDTO;
import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.dto.PrimaryOrderDetailDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.dto.FenroBexDetailDTO;
import com.dalveno.generic.dto.TransportModeDTO;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.response.PrimaryOrderDetailsResponse;
import com.dalveno.generic.response.FenroBexDetailsResponse;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.campaign.CampaignListActivity;
import com.dalveno.generic.ui.order.OrderStockListActivity;
import com.dalveno.generic.workmanager.VisitWorker;
import com.dalveno.lovello.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import util.AmountFormatter;
import util.DateUtils;
import util.DialogUtils;
import util.NetworkUtil;
import util.PreferenceUtils;
import util.ValidationUtils;

import app.common.ResultListener;
import task.TaskResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.type.OrderType;
import enums.Permission;
import enums.QuantityType;

import exception.ValidationException;

/**
 * Implements the adapter's item callbacks, the Google location client callbacks and
 * ResultListener, so the list adapter, the location client and every background task report
 * straight into this fragment; onResult tells the tasks apart by their tag.
 */
public class CartDetailsFragment extends Fragment implements OnOrderItemChangedListener
                      , OnOrderItemsLoadedListener
                      , GoogleApiClient.ConnectionCallbacks
                      , GoogleApiClient.OnConnectionFailedListener
                      , LocationListener
                      , ResultListener
        , OnOrderItemsSelectedListener, View.OnKeyListener, OnProductSelectedListener
{
    /**
     * Rebuilt by setupOrderList each time the order lines are replaced; the fragment itself is
     * handed to it as its listener.
     */
    private CartDetailsAdapter ordersDetailsAdapter;
    /**
     * Null stands for the "please select" entry at index 0 of the transport spinner; a saved order
     * restores it before the spinner is built.
     */
    private @Nullable TransportModeDTO selectedTransportMode;
    /**
     * Backing list of the market spinner: index 0 holds a null placeholder, so spinner position i
     * maps straight to marketList.get(i), and a null result means no market was chosen.
     */
    private List<MarketDTO> marketList;
    /**
     * Read from IS_PRIMARY; it selects the primary or the secondary DTO, preview loader and save
     * task throughout.
     */
    private boolean isPrimaryOrder;
    /**
     * Last preview returned by the server; null after resetState, which also leaves the offer list
     * empty.
     */
    private OrderBaseDTO order;
    /**
     * Campaign groups from the last preview: each inner list is one group, where a single entry
     * applies without a choice and two or more entries need a radio selection.
     */
    private List<List<CampaignDTO>> applicableCampaigns;
    /**
     * Parallel to applicableCampaigns, with one radio list per group; showCampaignDialog builds
     * it, and applyCampaigns and checkCampaignRadio read it.
     */
    private List<List<RadioButton>> radioButtons;
    /**
     * One entry per group, in group order, holding the chosen campaign or null; onResult compares
     * its size with applicableCampaigns to decide whether the campaign dialog is still needed.
     */
    private List<CampaignDTO> appliedCampaigns;
    private List<CampaignDTO> campaignSuggestions;
    /**
     * True while the credit radio is checked; together with the primary flag and the view model
     * setting, it decides whether the credit option row shows and whether it is required.
     */
    private Boolean isCreditClicked = false;
    /**
     * Chosen delivery date; null until the user picks one or a saved order supplies it, and
     * refreshDeliveryDate leaves the label untouched while it is null.
     */
    private Calendar deliveryDateVal;
    private CartDetailsFragmentBinding cartDetailsBinder;
    private OrderViewModel orderViewModel;
    /**
     * Holds the confirmed, offersLoaded and detailsLoaded flags that checkPreviewState,
     * requestSubmit and requestPreview use to resume work after a preview.
     */
    private OrderPreviewViewModel orderStateViewModel;
    private OfferViewModel navigationViewModel;
    /**
     * Connected in setupLocation; onConnected then uses locationRequest to start fused location
     * updates.
     */
    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;
    private boolean distributorLoaded = false;
    /**
     * Locally computed payable amount from updateTotals, stored with a locally saved order.
     */
    private double totalPayable = 0.0;
    /**
     * Starting values for the discount and adjustment fields, filled from a saved order;
     * updateTotals uses its own local for the computed discount amount, so this field keeps the
     * loaded value.
     */
    private double additionalDiscount = 0.0;
    private double adjustment = 0.0;
    private List<CampaignDTO> selectedCampaigns; // campaigns checked when the campaign dialog opens
    /**
     * Set in onAttach; every repository, dialog and task in this class uses it.
     */
    private Context context;
    private String orderType; // e.g. SAVED_ORDER
    /**
     * Set only when the screen is opened with a saved order; saveLocalOrder then updates that row,
     * and isSavedOrderMode makes the DTO builders reuse its visit id and age.
     */
    private SavedOrder savedOrderVal;
    private boolean isSavedOrderMode = false;
    /**
     * Chosen by loadDistributor; these feed the market list, the engagement key and locally saved
     * orders.
     */
    private DistributorDTO distributorValue;
    private DealerDTO dealerValue;
    private boolean isDealerOrder;
    /**
     * Created in onConnected only when a location permission is granted; both stay null otherwise,
     * which setupLocation and onDestroy check before removing updates.
     */
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationCallback mLocationCallback;
    /**
     * Set once the suggestions have been listed in the campaign dialog, so later previews do not
     * reopen the dialog for suggestions alone; resetState clears it.
     */
    private boolean campaignSuggestionsShown;
    /**
     * Sum of the order-level offer discounts of the applied campaigns, subtracted from the gross
     * total in updateTotals.
     */
    private double campaignDiscount = 0.0;
    /**
     * Main-thread handler that debounces preview requests after line edits; pendingRunnable is the
     * one request waiting to run.
     */
    private Handler cartHandler = new Handler(Looper.getMainLooper());
    private Runnable pendingRunnable;
    /**
     * Request code that ties the stock list result back to onActivityResult.
     */
    private static final int SAVE_REQUEST = 1010;

    // attaches view model components, sets up the order form and loads the preview
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The order of these calls matters: arguments must be read before loadDistributor, which
        // depends on the order kind and the customer; markets need the dealer or distributor it
        // picks; discount fields must be filled before updateTotals reads them; setupPaymentType
        // sets isCreditClicked before the credit options are built; and listeners come last, so
        // filling the fields does not fire the text watchers.
        super.onActivityCreated(savedInstanceState);

        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            // The host activity must have a support action bar, because requireNonNull throws
            // otherwise.
            Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }

        // Fragment-scoped, so each cart screen starts with its own lines and campaigns, while the
        // two activity-scoped models below are shared with other screens of the same activity.
        orderViewModel = new ViewModelProvider(this).get(OrderViewModel.class);
        orderViewModel.setCampaigns(null); // clears previously loaded campaigns
        orderStateViewModel = new ViewModelProvider(this.requireActivity()).get(OrderPreviewViewModel.class);
        navigationViewModel = new ViewModelProvider(this.requireActivity()).get(OfferViewModel.class);
        orderStateViewModel.reset();
        cartDetailsBinder.setViewModel(orderViewModel);
        observeViewModels();
        readArguments();
        setupLocation();
        loadDistributor();
        setupStub();
        setupOrderList();
        setDiscountFields();
        updateTotals();
        setupMarkets();
        initEmptyState();
        renderCampaignOffers();
        setupPaymentType();
        setupCreditOptions();
        setupTransportModes();
        refreshDeliveryDate();
        setupListeners();
        // Requests the first server preview as soon as the screen is set up, without running
        // validateSubmit.
        submitOrderByType();
    }

    // fetches/sets relevant data to class variables...
    private void readArguments() {
        // IS_PRIMARY and FOR_DEALER_ORDER default to false and ORDER_TYPE to an empty string;
        // ORDER carries a SavedOrder in both modes.
        Bundle arguments = getArguments();
        if(arguments != null) {
            isPrimaryOrder = arguments.getBoolean("IS_PRIMARY", false);
            orderViewModel.setPrimaryOrder(isPrimaryOrder);
            isDealerOrder = arguments.getBoolean("FOR_DEALER_ORDER", false);
            orderType = arguments.getString("ORDER_TYPE","");

            boolean isSavedOrder = ValidationUtils.isEqual(orderType, "SAVED_ORDER");
            SavedOrder savedOrder = (SavedOrder) arguments.getSerializable("ORDER");

            // With ORDER_TYPE SAVED_ORDER the whole saved order is restored, including payment,
            // campaigns and discounts; otherwise only its lines, location, customer and
            // distributor are copied, and only when it has lines.
            if(isSavedOrder){
                //  Saved order is passed
                savedOrderVal = savedOrder;
                isSavedOrderMode = true;
                cartDetailsBinder.setIsSavedOrder(true);
                loadSavedOrder(); // passes saved order to current order (view)
            }else {
                //  New order is passed
                if(savedOrder != null){

                    if (ValidationUtils.isNotEmpty(savedOrder.getOrderDetails())) {
                        orderViewModel.setOrderDetails(savedOrder.getOrderDetails());
                        orderViewModel.setLatitude(savedOrder.getLatitude());
                        orderViewModel.setLongitude(savedOrder.getLongitude());
                        if(savedOrder.getCustomer() != null){
                            orderViewModel.setCustomer(savedOrder.getCustomer());
                        }

                        if(savedOrder.getDistributor() != null){
                            orderViewModel.setDistributor(savedOrder.getDistributor());
                        }
                    }
                }
            }

        }
    }

    // prepares the location request and connects the api client
    private void setupLocation() {
        // High-accuracy updates every 10 seconds, with the fastest interval equal to the normal
        // one.
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10 * 1000);
        locationRequest.setFastestInterval( 10 *1000);

        // Earlier updates and any earlier connection are dropped first, so running this again does
        // not leave two clients active.
        if (mFusedLocationClient != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }

        // Without a context no client is built, and the coordinates stay as the view model already
        // holds them; onConnected starts the updates once the client connects.
        if(context != null)        // connection builder
            googleApiClient = new GoogleApiClient.Builder(context)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();

        if(googleApiClient != null) googleApiClient.connect();
    }

    // picks the dealer or distributor when exactly one is available
    private void loadDistributor() {
            // distributorLoaded ends true only in the three lookup branches that find exactly one
            // entry; with zero or several entries the method returns early and nothing is
            // selected.
            distributorLoaded = false;
        if( isDealerOrder ){
              if(!isPrimaryOrder){
                  // Secondary dealer order: the dealer is taken only when the local table holds
                  // exactly one.
                  DealerRepository dealerRepository = new DealerRepository(context);
                  List<DealerDTO> dealers = dealerRepository.getAll();
                  if( dealers == null || dealers.size() != 1 )
                      return;

                  dealerValue = dealers.get(0);
               } else {
                  // Primary dealer order: a single stored distributor becomes the order's
                  // distributor.
                  DistributorRepository distributorRepository2 = new DistributorRepository(context);
                  List<DistributorDTO> distributors = distributorRepository2.getAll();
                  if( distributors == null || distributors.size() != 1)
                      return;

                  distributorValue = distributors.get(0);
                  orderViewModel.setDistributor(distributorValue);
                }
                distributorLoaded = true;

        } else if( ValidationUtils.isFalse(isPrimaryOrder) ){

                // Secondary customer order: it needs a customer with an id, then looks up the
                // distributors linked to that customer; with two linked distributors, for example,
                // the view model keeps whatever distributor the arguments supplied.
                if( orderViewModel.getCustomer() == null ||  orderViewModel.getCustomer().getId() == null )
                    return;

                DistributorRepository distRepository = new DistributorRepository(context);
                List<DistributorDTO> distributors = distRepository.getByCustomer( orderViewModel.getCustomer());
                if( distributors == null || distributors.size() != 1)
                    return;

                distributorValue = distributors.get(0);
                orderViewModel.setDistributor(distributorValue);
                distributorLoaded = true;
        } else {
                // Primary non-dealer order: the distributor comes from the view model, as set from
                // the arguments; setupMarkets and the distributor engagement key need it.
                distributorValue = orderViewModel.getDistributor();
        }
    }

    /**
     * Only the confirmed flag drives the flow, through checkPreviewState; offersLoaded and
     * detailsLoaded get empty handlers, and checkPreviewState reads their values directly when it
     * runs.
     */
    private void observeViewModels() {
        observeSubmitFlag(orderStateViewModel.getOffersLoaded());
        observePreviewFlag(orderStateViewModel.getDetailsLoaded());
        observeCreditFlag(orderStateViewModel.getConfirmed());

        observeCampaigns(orderViewModel.getCampaigns());
    }

    // observers for fields in the main structure
    private void observeCreditFlag(LiveData<Boolean> confirmed) {
        confirmed.observe(getViewLifecycleOwner(), this::onCreditStateChanged);
    }

    /**
     * The value passed in is ignored, because checkPreviewState reads all three flags from the
     * view model itself.
     */
    private void onCreditStateChanged(Boolean confirmed) {
        checkPreviewState();
    }

    /**
     * Each non-empty campaign list set on the view model opens the product offer dialog; the null
     * set before each lookup opens nothing.
     */
    private void observeCampaigns(LiveData<List<CampaignDTO>> campaigns) {
        campaigns.observe(getViewLifecycleOwner(), this::showSuggestedCampaigns);
    }

    private void observePreviewFlag(LiveData<Boolean> offersLoaded) {
        offersLoaded.observe(getViewLifecycleOwner(), CartDetailsFragment::ignoreFlagChange);
    }

    private static void ignoreFlagChange(Boolean loaded) {
    }

    private void observeSubmitFlag(LiveData<Boolean> offersLoaded) {
        offersLoaded.observe(this.getViewLifecycleOwner(), CartDetailsFragment::ignoreFlagUpdate);
    }

    private static void ignoreFlagUpdate(Boolean flag) {
    }

    // continues a pending submit or save once the preview is confirmed
    private void checkPreviewState() {
        // offersLoaded marks a pending submit and detailsLoaded a pending save, and submit wins if
        // both are set. For example, tapping Save while unconfirmed sets detailsLoaded and reloads
        // the preview; when the result sets confirmed, this calls requestPreview again, which now
        // saves locally.
        if (ValidationUtils.isTrue(orderStateViewModel.getConfirmed().getValue())) {

            if (ValidationUtils.isTrue(orderStateViewModel.getOffersLoaded().getValue())) {
                requestSubmit();

            } else {
                if (ValidationUtils.isTrue(orderStateViewModel.getDetailsLoaded().getValue()))
                    requestPreview();
            }
        }
    }

    // submits the order, or loads the preview first when it is not confirmed yet
    private void requestSubmit() {
        // Clearing detailsLoaded cancels any pending save, so only the submit resumes.
        orderStateViewModel.setDetailsLoaded(false);
        if (validatePreview()) {
            Boolean isConfirmed = orderStateViewModel.getConfirmed().getValue();
            // Not yet confirmed: offersLoaded records the pending submit and refreshAfterChange
            // reloads the preview; checkPreviewState calls back here once that preview arrives
            // without needing the campaign dialog.
            if (ValidationUtils.isTrue(isConfirmed)) {
                // Cleared before submitting, so a later change to confirmed does not start a
                // second submit.
                orderStateViewModel.setOffersLoaded(false);
                submitOrder();
            } else {
                orderStateViewModel.setOffersLoaded(true);
                refreshAfterChange();
            }
        }
    }

    // saves the order locally, as a new saved order or over the opened one
    private void saveLocalOrder() {
        // Builds a SavedOrder from the view model and the form controls; the market is read from
        // marketList by spinner position, so the placeholder position stores a null market.
        SavedOrder order = new SavedOrder();
        order.setDistributor(orderViewModel.getDistributor());
        // The visit id is the fifth underscore-separated part of the engagement entry stored for
        // the distributor or the customer.
        List<String> lst = loadEngagementIds(isPrimaryOrder);
        if (ValidationUtils.isNotEmpty(lst)) {
            order.setVisitXid(lst.get(4));
        }
        order.setSavedOn(System.currentTimeMillis());
        order.setDealer(dealerValue);
        order.setCustomer(orderViewModel.getCustomer());
        order.setPrimaryOrder(isPrimaryOrder);
        order.setDealerOrder(isDealerOrder);
        MarketDTO market = marketList.get(cartDetailsBinder.spMarket.getSelectedItemPosition());
        order.setMarket(market);
        order.setOrderDetails(orderViewModel.getOrderDetails());
        order.setAppliedCampaigns(appliedCampaigns);
        Double additionalDiscountValue = 0.0;
        // Double.valueOf throws on an empty field, which the catch turns into 0.0; the adjustment
        // below goes through parseDoubleOrZero instead.
        try{
            additionalDiscountValue = Double.valueOf(cartDetailsBinder.etAdditionalDiscount.getText().toString());
        }catch (NumberFormatException ex){
            ex.printStackTrace();
        }
        order.setAdditionalDiscount(additionalDiscountValue);
        double adjustmentValue = 0.0;
        try{
            adjustmentValue = parseDoubleOrZero(cartDetailsBinder.etAdjustment.getText().toString());
        }catch (NumberFormatException ex){
            ex.printStackTrace();
        }
        order.setAdjustment(adjustmentValue);
        order.setTotalAmount(this.totalPayable);
        String createdBy = AppSessionHelper.getUserName(context);
        order.setCreatedBy(createdBy);
        String createdAt = DateUtils.formatDateTime(Calendar.getInstance());
        order.setCreatedAt(createdAt);
        order.setLatitude(orderViewModel.getLatitude());
        order.setLongitude(orderViewModel.getLongitude());

        // The payment type stays an empty string when neither radio is checked, and the credit
        // option is stored only for credit.
        String paymentType = "";
        if (cartDetailsBinder.rbCash.isChecked()) {
            paymentType = "CASH";
        } else if (cartDetailsBinder.rbCredit.isChecked()) {
            order.setCreditOption(orderViewModel.getSelectedCreditOption());
            paymentType = "CREDIT";
        }

        order.setPaymentType(paymentType);
        order.setTransportMode(selectedTransportMode);
        order.setDeliveryDate(deliveryDateVal);
        String remarks = cartDetailsBinder.etRemarks.getText().toString();
        order.setRemarks(remarks);
        SavedOrderRepository orderRepository = new SavedOrderRepository(context);
        // An opened saved order is updated in place under its id; the insert below also runs when
        // that update changed no rows.
        if (savedOrderVal != null) {
            order.setId(savedOrderVal.getId());
            if (orderRepository.update(order) > 0) {
                DialogUtils.showDialog(context, R.string.dialog_title_success, R.string.order_add_save_success);
                return;
            }
        }
        // not saved before, or the update changed nothing
        if (orderRepository.insert(order) > 0) {
            DialogUtils.showDialog(context, R.string.dialog_title_success, R.string.order_add_save_success);
        } else {

            DialogUtils.showDialog(context, R.string.dialog_title_error, R.string.order_add_save_failed);
        }
    }

    /**
     * Drops the last preview and every campaign choice except selectedCampaigns, so a reopened
     * campaign dialog still pre-checks earlier picks; confirmed becomes false, so a submit or save
     * must wait for a fresh preview, and re-rendering with a null order empties the offer list.
     */
    private void resetState() {
        applicableCampaigns = null;
        radioButtons = null;
        appliedCampaigns = null;
        order = null;
        campaignSuggestionsShown = false;
        orderStateViewModel.setConfirmed(false);
        renderCampaignOffers();
    }

    // loads the secondary order preview
    private void submitSecondaryDraft() {
        // Its result arrives in onResult under FenroBexDetailsTask.requestCode.
        FenroBexDTO fenroBexDTO = buildFenroBex();
        FenroBexDetailsTask loader = new FenroBexDetailsTask(context, this);
        loader.loadDetails(fenroBexDTO, true);
    }

    // loads the primary order preview
    private void submitPrimaryDraft() {
        // Its result arrives in onResult under PrimaryOrderDetailsLoader.taskId.
        PrimaryOrderDTO primaryOrder = buildPrimaryOrder();
        PrimaryOrderDetailsLoader loader = new PrimaryOrderDetailsLoader(context, this);
        loader.fetchDetails(primaryOrder, true);
    }

    // saves the order, or loads the preview first when it is not confirmed yet
    private void requestPreview() {
        // Clearing offersLoaded cancels a pending submit, so only the save resumes after the
        // preview.
        orderStateViewModel.setOffersLoaded(false);
        if( !validatePreview() )
            return;

        Boolean isConfirmed = orderStateViewModel.getConfirmed().getValue();

        // Three cases: when confirmed, the order is saved now; when online, the preview is
        // reloaded and detailsLoaded marks the pending save; when offline, the user is asked, and
        // confirmOfflineSubmit then sets both flags so the observer saves without a preview.
        if( ValidationUtils.isTrue(isConfirmed) ){

            orderStateViewModel.setDetailsLoaded(false);
            saveLocalOrder();

        }else if( NetworkUtil.isConnected(context) ){

            orderStateViewModel.setDetailsLoaded(true);
            refreshAfterChange();

        }else
            DialogUtils.showConfirmDialog(context, R.string.dialog_title_warning,
                    R.string.order_no_internet_preview_confirm,
                    this::confirmOfflineSubmit, null);

    }

    private void openCampaignList() {
        // Opens the campaign list for the same order kind; no result is expected back.
        Intent intent = new Intent(context, CampaignListActivity.class);
        intent.putExtra("IS_PRIMARY", isPrimaryOrder);
        intent.putExtra("FOR_DEALER_ORDER", isDealerOrder);
        startActivity(intent);
    }

    private void openProductSelection() {
        Bundle arguments = new Bundle();
        // Hands the current lines, order kind, customer and distributor to the product screen
        // through the navigation graph; the cast needs the lines list to be Serializable.
        arguments.putSerializable("ORDER", (Serializable) orderViewModel.getOrderDetails());
        arguments.putBoolean("IS_PRIMARY", orderViewModel.isPrimaryOrder());
        arguments.putBoolean("FOR_DEALER_ORDER", isDealerOrder);
        arguments.putSerializable("CUSTOMER_DETAILS_KEY", orderViewModel.getCustomer());
        arguments.putSerializable("DISTRIBUTOR_DETAILS_KEY", orderViewModel.getDistributor());
        // The nav controller is found from a view of the hosting activity, so the stored context
        // must be that activity.
        Navigation.findNavController(((Activity) context)
                .findViewById(R.id.my_nav_host_fragment))
                .navigate(R.id.action_details_to_cart_product, arguments);
    }

    // clears the campaign state and reloads the preview
    private void refreshAfterChange() {

        // Validation here uses validateSubmit, which shows one toast for the first missing piece
        // and sends no request.
        resetState();
        if (validateSubmit()) {
            //  Primary order/secondary order
            submitOrderByType();

        }
    }

    // splits on type secondary/primary
    private void submitOrderByType() {

        // Both paths report through onResult, which checks campaigns before it marks the preview
        // confirmed.
        if (isPrimaryOrder) {

            submitPrimaryDraft();

        } else {

            submitSecondaryDraft();
        }

    }

    private void markPreviewConfirmed() {
        // Setting the shared flag wakes the confirmed observer, which resumes any submit or save
        // waiting on this preview.
        orderStateViewModel.setConfirmed(true);
    }

    // lets the user pick among applicable campaigns, or applies them directly when there is no choice
    private void showCampaignDialog() {

        // With no campaign groups and no suggestions there is nothing to pick, so only a notice is
        // shown and the preview stays unconfirmed.
        if (!ValidationUtils.isNotEmpty(applicableCampaigns) && !ValidationUtils.isNotEmpty(campaignSuggestions)) {

            DialogUtils.showDialog(context, R.string.dialog_title_success, R.string.campaign_nothing_to_apply);

        } else {

            // Rebuilt on every opening, so its indexes match the current applicableCampaigns.
            radioButtons = new ArrayList<>();
            Dialog dialog;
            // Material light dialog theme on API 21 and newer, the default dialog theme below
            // that.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                dialog = new Dialog(context,android.R.style.Theme_Material_Light_Dialog);
            }
            else {
                dialog = new Dialog(context);
            }

            Window window = dialog.getWindow();
            if(window != null) window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            // Neither back nor an outside touch closes the dialog; only its two buttons do.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            dialog.setContentView(R.layout.dialog_campaign);

            LinearLayout llCampaignSelect = (LinearLayout) dialog.findViewById(R.id.ll_campaign_select);

            Button btnCancel = dialog.findViewById(R.id.btn_cancel);
            Button btnConfirm = dialog.findViewById(R.id.btn_campaign_selection_done);

            //  Radio Group
            List<RadioGroup> radioGroups = new ArrayList<>();
            // campaignAlreadyApplied marks a single-entry group, campaignAlreadySelected a group
            // that needs a choice, and campaignSelectionShown whether any radio row was actually
            // added.
            boolean campaignAlreadyApplied = false;
            boolean campaignAlreadySelected = false;
            boolean campaignSelectionShown = false;

            if (ValidationUtils.isNotEmpty(applicableCampaigns)) {

                // single campaigns are applied, multiple ones need a selection
                for (List<CampaignDTO> lst : applicableCampaigns) {
                    if(ValidationUtils.size(lst) == 1) {
                        campaignAlreadyApplied = true;
                    } else if(ValidationUtils.size(lst) > 1) {
                        campaignAlreadySelected = true;
                    }
                }

                // If any campaign is already applied, we should display an already applied options
                if(campaignAlreadyApplied) {
                    TextView tvCampaignAlreadyApplied = new TextView(context);
                    tvCampaignAlreadyApplied.setText(R.string.campaign_applied);
                    tvCampaignAlreadyApplied.setTypeface(tvCampaignAlreadyApplied.getTypeface(), Typeface.BOLD);
                    llCampaignSelect.addView(tvCampaignAlreadyApplied);

                    // Single-entry groups are listed as text only; applyCampaigns applies their
                    // campaign without a choice.
                    for (List<CampaignDTO> lst : applicableCampaigns) {
                        if(ValidationUtils.size(lst) == 1) { // no selection
                            for(CampaignDTO campaign: lst) {
                                if(campaign != null) {
                                    TextView tvAlreadyApplied = new TextView(context);
                                    String alreadyApplied = DialogUtils.formatString(context, R.string.campaign_applied_tv, campaign.getName());
                                    tvAlreadyApplied.setText(alreadyApplied);
                                    llCampaignSelect.addView(tvAlreadyApplied);
                                }
                            }
                        }
                    }
                }


                // A radio group and a radio list are added for every group, even empty or
                // single-entry ones, so index i in radioButtons matches index i in
                // applicableCampaigns.
                for (int i = 0; i < applicableCampaigns.size(); i++) {
                    List<CampaignDTO> campaignList = applicableCampaigns.get(i);
                    RadioGroup radioGroup = new RadioGroup(context);
                    List<RadioButton> radioSet = new ArrayList<>();

                    if (ValidationUtils.isNotEmpty(campaignList)) {
                        if (ValidationUtils.size(campaignList) > 1) {
                            // Add a divider to separate campaign and this
                            addDivider(llCampaignSelect);

                            TextView tvCampaignSelect = new TextView(context);
                            tvCampaignSelect.setText(R.string.campaign_select);
                            tvCampaignSelect.setTypeface(tvCampaignSelect.getTypeface(), Typeface.BOLD);
                            llCampaignSelect.addView(tvCampaignSelect);
                        }

                        for (CampaignDTO c : campaignList) {
                            if (c != null) {

                                // Single-entry groups still get a radio button, although it is
                                // never added to a layout; applyCampaigns treats a one-button list
                                // as the group's only campaign.
                                RadioButton radioButton = new RadioButton(context);
                                radioButton.setId(View.generateViewId());
                                radioSet.add(radioButton);

                                // keeps the earlier selection checked
                                if(ValidationUtils.isNotEmpty(selectedCampaigns)){
                                    for(CampaignDTO cD: selectedCampaigns){
                                        if (cD != null && ValidationUtils.isEqual(c.getId(), cD.getId())) {
                                            radioButton.setChecked(true);
                                        }
                                    }
                                }

                                if (ValidationUtils.size(campaignList) > 1) {
                                    // Each radio button sits in its own row layout, so the
                                    // RadioGroup does not see it as a direct child and cannot
                                    // uncheck the others; the click listener calls
                                    // checkCampaignRadio to do that.
                                    LinearLayout linearLayout = new LinearLayout(context);
                                    LinearLayout innerLayout = new LinearLayout(context);
                                    innerLayout.setOrientation(LinearLayout.VERTICAL);
                                    linearLayout.addView(radioButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT));
                                    linearLayout.addView(innerLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT));

                                    TextView textView = new TextView(context);
                                    String campaignText = DialogUtils.getDisplayText(context, c.getName());
                                    textView.setText(campaignText);
                                    innerLayout.addView(textView);

                                    // groupIndex copies i because a lambda can only capture
                                    // effectively final locals.
                                    final int groupIndex = i;
                                    radioButton.setOnClickListener(view -> onCampaignRadioClick(groupIndex, view));
                                    radioGroup.addView(linearLayout);

                                    campaignSelectionShown = true;
                                }
                            }
                        }
                    }
                    llCampaignSelect.addView(radioGroup);
                    radioGroups.add(radioGroup);
                    radioButtons.add(radioSet);
                }
            }

            //  Check for suggestions
            if (ValidationUtils.isNotEmpty(campaignSuggestions)) {

                // Add a divider
                if (campaignAlreadyApplied || campaignAlreadySelected) {
                    // The divider only separates suggestions from campaign text already added
                    // above.
                    addDivider(llCampaignSelect);
                }

                TextView tvCampaignSuggestion = new TextView(context);
                tvCampaignSuggestion.setText(R.string.campaign_suggestion);
                tvCampaignSuggestion.setTypeface(tvCampaignSuggestion.getTypeface(), Typeface.BOLD);
                llCampaignSelect.addView(tvCampaignSuggestion);
                for (CampaignDTO c : campaignSuggestions) {
                    if(c != null) {
                        TextView textView = new TextView(context);
                        String suggestionText = DialogUtils.formatString(context, R.string.campaign_suggestion_tv, c.getName());
                        textView.setText(suggestionText);
                        llCampaignSelect.addView(textView);
                    }
                }
                // Marking the suggestions as shown stops later preview results from reopening the
                // dialog just to list them again.
                campaignSuggestionsShown = true;
            }

            // Campaign dialog buttons
            btnCancel.setOnClickListener(view -> dismissDialog(dialog, view));
            btnConfirm.setOnClickListener(view -> onCampaignConfirm(dialog, view));
            // With no suggestions and no choice to make, the single-entry groups are applied,
            // totals and offers are refreshed and a new preview is requested straight away,
            // without showing the dialog; for example, groups [A] and [B] apply A and B directly.
            if(!ValidationUtils.isNotEmpty(campaignSuggestions) && !campaignSelectionShown) {
                // Apply automatically
                applyCampaigns();
                updateTotals();
                renderCampaignOffers();
                dialog.dismiss();
                submitOrderByType();
            }
            else {
                dialog.show();
            }
        }
    }

    // calculates the gross total, additional discount, adjustment and payable amount
    private void updateTotals() {

        // Local totals shown before the server preview. Example: lines with totals 600 and 400 and
        // subtotals 500 and 400 give grossTotal 1000 and grossSub 900; a campaign discount of 70
        // leaves 930; a 10 in the discount field takes 93 when isCalculateAdditionalDiscount is
        // on, else 90 from grossSub; an adjustment of 5 then leaves 832 or 835.
        if (orderViewModel.getOrderDetails() != null){
            double grossTotal = 0.0;
            double grossSub= 0.0;
            double grossPayable;
            double additionalDiscount;

            if (orderViewModel.getOrderDetails() != null) {
                for (OrderDetailsBaseDTO orderDetail : orderViewModel.getOrderDetails()) {
                    if (orderDetail != null) {
                        if(orderDetail.getTotalAmount() != null) grossTotal += orderDetail.getTotalAmount();
                        if (orderDetail.getSubTotal() != null) grossSub += orderDetail.getSubTotal();
                    }

                }
            }

            cartDetailsBinder.tvTotalAmount.setText(AmountFormatter.format(grossTotal));
            grossPayable = (grossTotal - campaignDiscount); // payable...

            if (orderViewModel.isAdditionalDiscountEnabled()){

                // The discount field holds a percentage; empty or unparsable text counts as 0.
                double additionalDiscountPercentage = parseDoubleOrZero(cartDetailsBinder.etAdditionalDiscount.getText().toString());

                if (orderViewModel.isCalculateAdditionalDiscount()) {
                    additionalDiscount = (grossPayable * additionalDiscountPercentage) / 100;
                } else {
                    additionalDiscount = (grossSub * additionalDiscountPercentage) / 100;
                }
            } else {
                additionalDiscount = 0.0;
            }

            grossPayable -= additionalDiscount;

            double grossAdjustment;
            if (orderViewModel.isAdjustmentApplied()) {
                grossAdjustment = parseDoubleOrZero(cartDetailsBinder.etAdjustment.getText().toString());
            } else {
                grossAdjustment = 0.0;
            }

            grossPayable -= grossAdjustment;

            totalPayable = grossPayable;
            cartDetailsBinder.tvPayableAmount.setText(AmountFormatter.format(totalPayable));
            // Shows the raw double, unformatted, for example 93.0.
            cartDetailsBinder.tvAdditionalDiscountAmount.setText("" + additionalDiscount);

        }
    }

    // fills the market spinner from the dealer, distributor or customer
    private void setupMarkets() {

        // Dealer orders use the dealer's markets with duplicates removed, primary orders use the
        // distributor's markets and secondary customer orders use the customer's.
        marketList = null;

        if(isDealerOrder) {
            if(dealerValue != null) marketList = uniqueMarkets(dealerValue.getDealerMarketList());
        } else {
            if (isPrimaryOrder) {
                //  get the selected market from distributor
                if (distributorValue != null && distributorValue.getMarketList() != null) {
                    marketList = distributorValue.getMarketList();
                }
            } else {
                //  get the selected market from customer
                if (orderViewModel.getCustomer() != null && orderViewModel.getCustomer().getMarketList() != null) {
                    marketList = orderViewModel.getCustomer().getMarketList();
                }
            }

        }

        if(marketList == null) {
            marketList = new ArrayList<>();
        }

        List<Long> indices = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // The placeholder is inserted only when index 0 is not already null, so a list that
        // already carries one from an earlier run gets no second placeholder.
        if(marketList.isEmpty() || marketList.get(0) != null) {
            marketList.add(0, null);
        }

        for (MarketDTO market : marketList) {
            if (market == null) {
                indices.add(null);
                names.add(getResources().getString(R.string.market_select));
            } else {
                indices.add(market.getId());
                String displayName = market.getMarketName();
                // Only secondary customer orders prefix the first parent market, for example
                // "North -> Town A".
                if(!isPrimaryOrder && !isDealerOrder) {
                    List<MarketDTO> parentMarketList = market.getParentMarketList();
                    if (ValidationUtils.isNotEmpty(parentMarketList)) {
                        MarketDTO parentMarket = parentMarketList.get(0);
                        if (parentMarket != null) {
                            String parentMarketName = parentMarket.getMarketName();
                            if (ValidationUtils.hasText(parentMarketName)) {
                                displayName = parentMarketName + " -> " + displayName;
                            }
                        }
                    }
                }
                names.add(displayName);
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, names);
        cartDetailsBinder.spMarket.setAdapter(adapter);
        // selects the market of the saved order
        int defaultMarketIndex = 0;
        // A saved order selects its market by id through the parallel indices list, which holds
        // null at the placeholder position.
        if(savedOrderVal != null && savedOrderVal.getMarket() != null) {
            defaultMarketIndex = DialogUtils.indexOf(indices, savedOrderVal.getMarket().getId());
        }
        cartDetailsBinder.spMarket.setSelection(defaultMarketIndex);


        // hasMultipleItems is applied to the list including the placeholder.
        if(ValidationUtils.hasMultipleItems(marketList)) {
            cartDetailsBinder.llMarket.setVisibility(View.VISIBLE);
        } else {
            cartDetailsBinder.llMarket.setVisibility(View.GONE);
        }
    }


    private void renderCampaignOffers() {

        // The container is cleared first, so repeated calls do not stack rows; with no preview it
        // simply stays empty.
        cartDetailsBinder.llCampaignOffers.removeAllViews();
        // Order-level offers are listed first, then item-level offers.
        List<OrderOfferDTO> offers = new ArrayList<>();
        if(order != null && ValidationUtils.isNotEmpty(order.getOrderOfferList())){
            offers.addAll(order.getOrderOfferList());
        }
        if(order != null && ValidationUtils.isNotEmpty(order.getItemOfferList())){
            offers.addAll(order.getItemOfferList());
        }

        if (ValidationUtils.isNotEmpty(offers)){
            cartDetailsBinder.setHasCampaignOffers(true);
            int sn = 0;
            for (OrderOfferDTO offer : offers) {
                if (offer != null) {

                    CartDetailsCampaignListItemBinding cartDetailsCampaignItemBinding = (CartDetailsCampaignListItemBinding)
                            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.cart_details_campaign_list_item, null,
                                    false);
                    // isLast marks the final row by comparing the running count with the combined
                    // list size.
                    boolean isLastItem = sn == offers.size() - 1;
                    cartDetailsCampaignItemBinding.setIsLast(isLastItem);
                    sn++;
                    // An offer without a product is shown under the amount-discount label.
                    if (offer.getProduct() == null) {
                        cartDetailsCampaignItemBinding.tvName.setText(getResources().getString(R.string.cart_amount_discount));
                    } else {
                        cartDetailsCampaignItemBinding.tvName.setText(offer.getProduct().getName());
                    }
                    Double amount = offer.getOffer().getAmount();
                    Double qty = offer.getQuantity();
                    Double discount = offer.getDiscount();
                    if (offer.getOffer().getPercentage()) {
                        cartDetailsCampaignItemBinding.setShowPercentage(true);
                        cartDetailsCampaignItemBinding.tvPercentage.setText(amount + "%");
                    }

                    // Quantity and discount are shown only when set and above zero.
                    if(qty != null && qty > 0.0) {
                        cartDetailsCampaignItemBinding.setShowQuantity(true);
                        cartDetailsCampaignItemBinding.tvQuantity.setText(String.valueOf(qty));
                    }

                    if(discount != null && discount > 0.0) {
                        cartDetailsCampaignItemBinding.setShowDiscount(true);
                        cartDetailsCampaignItemBinding.tvDiscount.setText(String.valueOf(discount));
                    }
                    cartDetailsBinder.llCampaignOffers.addView(cartDetailsCampaignItemBinding.getRoot());
                }
            }
        }
    }

    private void setupCreditOptions() {

        // Called at start and again on every payment change, so the same checks run each time the
        // row's visibility may change.
        List<CreditOptionDTO> creditOptions = orderViewModel.getCreditOptions();
        if (creditOptions == null) {
            creditOptions = new ArrayList<>();
        }

        // Same placeholder rule as the market list: index 0 becomes null unless it already is.
        if(creditOptions.isEmpty() || creditOptions.get(0) != null) {
            creditOptions.add(0, null);
        }

        List<Long> indices = new ArrayList<>();
        List<String> names = new ArrayList<>();

        for(CreditOptionDTO creditOption: creditOptions) {
            String name;
            if(creditOption == null) {
                indices.add(null);
                name = getResources().getString(R.string.common_please_select);
            } else {
                indices.add(creditOption.getId());
                name = DialogUtils.getDisplayText(context, creditOption.getName());
            }
            names.add(name);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, names);
        cartDetailsBinder.spCreditOption.setAdapter(adapter);

        //Select default credit option
        int creditOptionIndex = 0;
        //If exactly two credit option is present, then default to the first option
        if(creditOptions.size() == 2) {creditOptionIndex = 1;}
        //Specially for saved orders
        if(savedOrderVal != null && savedOrderVal.getCreditOption() != null) {
            creditOptionIndex = DialogUtils.indexOf(indices, savedOrderVal.getCreditOption().getId());
        }
        cartDetailsBinder.spCreditOption.setSelection(creditOptionIndex);
        // Position maps straight into options, so choosing the placeholder stores null, which
        // validatePreview rejects when a credit option is required.
        List<CreditOptionDTO> options = creditOptions;
        cartDetailsBinder.spCreditOption.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //Update the selected credit option
                orderViewModel.setSelectedCreditOption(options.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        //Show and hide as appropriate
        boolean isVisible = false;
        // Shown only for primary orders paid by credit with credit options enabled in the view
        // model.
        if(isPrimaryOrder && isCreditClicked && orderViewModel.isCreditOptionEnabled()) {
            isVisible = true;
        }
        DialogUtils.setVisible(cartDetailsBinder.llCreditOption, isVisible);
    }

    private void setupTransportModes() {
        List<TransportModeDTO> transportModes = orderViewModel.getTransportModes();
        if(transportModes == null) {
            transportModes = new ArrayList<>();
        }

        // Same placeholder rule as the market and credit lists.
        if(transportModes.isEmpty() || transportModes.get(0) != null) {
            transportModes.add(0, null);
        }

        List<String> names = new ArrayList<>();
        for(TransportModeDTO transportMode: transportModes) {
            String name;
            if(transportMode == null) {
                name = getResources().getString(R.string.common_please_select);
            } else {
                name = DialogUtils.getDisplayText(context, transportMode.getName());
            }
            names.add(name);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, names);
        cartDetailsBinder.spTransportMode.setAdapter(adapter);
        
        
        // Selects the entry whose id matches the restored transport mode; with no match the
        // placeholder stays selected.
        int defaultTransportModeIndex = 0;
        if(selectedTransportMode != null) {
            for(int i = 0; i < transportModes.size(); i++) {
                TransportModeDTO transportMode = transportModes.get(i);
                if(transportMode != null && ValidationUtils.isEqual(transportMode.getId(), selectedTransportMode.getId())) {
                    defaultTransportModeIndex = i;
                }
            }
        }
        cartDetailsBinder.spTransportMode.setSelection(defaultTransportModeIndex);

        // The placeholder position sets selectedTransportMode back to null.
        List<TransportModeDTO> transportMode = transportModes;
        cartDetailsBinder.spTransportMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                //Set the selected transport mode
                selectedTransportMode = transportMode.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void refreshDeliveryDate() {
        if (deliveryDateVal != null) {
            cartDetailsBinder.tvDeliveryDate.setText(DateUtils.formatDisplayDate(deliveryDateVal));
        }
    }

    private void onDateChanged(Calendar calendar) {
        // Callback from DatePickerHelper; the chosen date is stored and shown right away.
        deliveryDateVal = calendar;
        cartDetailsBinder.tvDeliveryDate.setText(DateUtils.formatDisplayDate(calendar));
    }

    private void setupOrderList() {
        // Recreates the adapter from the view model's flags and current lines each time it runs;
        // onOrderItemsLoaded calls it again after the lines are replaced.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        cartDetailsBinder.rvOrderDetails.setLayoutManager(linearLayoutManager);
        cartDetailsBinder.rvOrderDetails.setVerticalScrollBarEnabled(false);
        cartDetailsBinder.rvOrderDetails.setHorizontalScrollBarEnabled(false);
        cartDetailsBinder.rvOrderDetails.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // The fragment fills the adapter's four listener positions, so item changes, item loads,
        // key events and product taps all come back here.
        ordersDetailsAdapter = new CartDetailsAdapter(context, this, this, this,
                isPrimaryOrder, orderViewModel.isDiscountInPercentage(),
                orderViewModel.isVatOnDeclaredPrice(), orderViewModel.isVatOnDiscountedPrice(),
                orderViewModel.isOrderEditable(), orderViewModel.isQuantityNotFractional(),
                orderViewModel.isSubTotalWithDiscount(),
                orderViewModel.isProductFilterHierarchy(), this);
        ordersDetailsAdapter.setItemsFromList(orderViewModel.getOrderDetails());
        cartDetailsBinder.rvOrderDetails.setAdapter(ordersDetailsAdapter);
    }

    @Override
    public void onProductSelected(Long productId) {

        // A product tap looks up that product's campaigns; the result comes back through onResult
        // and opens the offer dialog.
        fetchOrderDetails(productId);
    }

    @Override
    public void onOrderItemsLoaded(List<OrderDetailsBaseDTO> orderDetails) {

        // Replaces the lines, rebuilds the list and totals, then schedules a preview.
        orderViewModel.setOrderDetails(orderDetails);
        setupOrderList();
        updateTotals();

        // removeCallbacks cancels a preview that is still waiting, so edits 0.5 s and 1.5 s apart
        // produce one request, sent 2 s after the last edit.
        cartHandler.removeCallbacks(pendingRunnable);
        pendingRunnable = new Runnable() {
            @Override
            public void run() {
                submitOrderByType();
            }
        };
        cartHandler.postDelayed(pendingRunnable, 2000); // debounces...
    }

    @Override
    public void onOrderItemChanged(OrderDetailsBaseDTO orderDetails, int position) {

        // position must be a valid index into the current lines; the change clears campaign
        // choices and confirmation because the earlier preview no longer matches.
        orderViewModel.getOrderDetails().set(position, orderDetails);
        resetState();
        updateTotals();
        cartHandler.removeCallbacks(pendingRunnable);
        pendingRunnable = new Runnable() {
            @Override
            public void run() {
                submitOrderByType();
            }
        };
        cartHandler.postDelayed(pendingRunnable, 2000);

    }

    @Override
    public void onOrderItemsSelected(List<OrderDetailsBaseDTO> orderDetails) {

        // An empty selection is ignored and leaves the current lines and any pending preview
        // untouched.
        if (ValidationUtils.isNotEmpty(orderDetails)){

            orderViewModel.setOrderDetails(orderDetails);
            updateTotals();

            cartHandler.removeCallbacks(pendingRunnable);
            pendingRunnable = new Runnable() {
                @Override
                public void run() {
                    submitOrderByType();
                }
            };
            cartHandler.postDelayed(pendingRunnable, 2000);

        }
    }

    private void setupPaymentType() {
        // The radios are checked before the listener is attached, so onPaymentChanged does not run
        // here and isCreditClicked is set directly.
        if(ValidationUtils.isEqual(orderType, "SAVED_ORDER") && savedOrderVal != null) {
            //  Saved order is present
            //  Select the correct payment type

            if(ValidationUtils.isEqual(savedOrderVal.getPaymentType(), "CASH")) {
                cartDetailsBinder.rbCash.setChecked(true);
            } else if(ValidationUtils.isEqual(savedOrderVal.getPaymentType(), "CREDIT")) {
                cartDetailsBinder.rbCredit.setChecked(true);
                isCreditClicked = true;
            }
        }
        cartDetailsBinder.rgPaymentType.setOnCheckedChangeListener((radioGroup, i) -> onPaymentChanged(radioGroup, i));
    }

    private void onPaymentChanged(RadioGroup radioGroup, int checkedId) {
        // Any other checked id leaves isCreditClicked as it was; the credit options are rebuilt
        // either way to update their visibility.
        if (checkedId == cartDetailsBinder.rbCash.getId()) {
            isCreditClicked = false;
        } else if (checkedId == cartDetailsBinder.rbCredit.getId()) {
            isCreditClicked = true;
        }
        setupCreditOptions();
    }

    private void setDiscountFields() {

        // Locale.US keeps a dot as the decimal separator, which parseDoubleOrZero and
        // Double.valueOf need; 5 is written as 5.00.
        cartDetailsBinder.etAdditionalDiscount.setText(String.format(Locale.US, "%.2f", additionalDiscount));
        cartDetailsBinder.etAdjustment.setText(String.format(Locale.US, "%.2f", adjustment));

    }

    private void loadSavedOrder(){
        // Restores a saved order into the view model and the fields; its lines are recomputed
        // rather than reused as stored.
        if (savedOrderVal != null){
            if(ValidationUtils.hasText(savedOrderVal.getGuid())) {
                orderViewModel.setGuid(savedOrderVal.getGuid());
            }

            if (savedOrderVal.getId() != null){
                // Only an order that already has a stored id can be discarded.
                cartDetailsBinder.setCanDiscard(true);
            }
            orderViewModel.setDistributor(savedOrderVal.getDistributor());
            orderViewModel.setCustomer(savedOrderVal.getCustomer());
            orderViewModel.setLatitude(savedOrderVal.getLatitude());
            orderViewModel.setLongitude(savedOrderVal.getLongitude());
            selectedTransportMode = savedOrderVal.getTransportMode();
            deliveryDateVal = savedOrderVal.getDeliveryDate();

            // Each line with a product gets a fresh product from the local repository by id and is
            // recalculated with the current pricing flags; lines without a product are dropped.
            List<OrderDetailsBaseDTO> details = new ArrayList<>();
            for(OrderDetailsBaseDTO savedOrderDetails: savedOrderVal.getOrderDetails()) {
                if(savedOrderDetails.getProduct() != null) {
                    ProductRepository productRepository = new ProductRepository(context);
                    savedOrderDetails.setProduct(productRepository.findById(savedOrderDetails.getProduct().getId()));
                    savedOrderDetails.setDiscount(savedOrderDetails.getDiscount());
                    OrderDetailsBaseDTO orderDetail = OrderCalculator.calculate(savedOrderDetails, isPrimaryOrder,
                            isDealerOrder, orderViewModel.isDiscountInPercentage(), orderViewModel.isVatOnDeclaredPrice(),
                            orderViewModel.isVatOnDiscountedPrice(), orderViewModel.isSubTotalWithDiscount(),
                            orderViewModel.isOrderEditable());
                    details.add(orderDetail);
                }
            }
            orderViewModel.setOrderDetails(details);
            // Restored campaign picks only pre-check the dialog; appliedCampaigns stays unset
            // until the user confirms or the campaigns apply automatically.
            selectedCampaigns = savedOrderVal.getAppliedCampaigns();
            // Discount and adjustment go into the fields that setDiscountFields later writes into
            // the edit texts.
            if(savedOrderVal.getAdditionalDiscount() != null) {
                this.additionalDiscount = savedOrderVal.getAdditionalDiscount();
            }
            if(savedOrderVal.getAdjustment() != null) {
                this.adjustment = savedOrderVal.getAdjustment();
            }
            if(savedOrderVal.getRemarks() != null) {
                cartDetailsBinder.etRemarks.setText(savedOrderVal.getRemarks());
            }
        }
    }

    private void setupListeners() {
        // Focus clears the discount field for typing, and leaving it empty puts back 0.00, so the
        // text stays parseable.
        cartDetailsBinder.etAdditionalDiscount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText view = cartDetailsBinder.etAdditionalDiscount;
                if (hasFocus){
                    // clears the field for typing
                    view.setText("");
                } else {
                    if (view.getText().toString().isEmpty()){
                        // falls back to zero when left empty
                        cartDetailsBinder.etAdditionalDiscount.setText("0.00");
                    }
                }

            }
        });

        // The adjustment field is cleared on focus but not refilled when left empty;
        // parseDoubleOrZero treats the empty text as 0.
        cartDetailsBinder.etAdjustment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    cartDetailsBinder.etAdjustment.setText("");
                }
            }
        });

        // Every edit of the discount or the adjustment recomputes the local totals; the server
        // preview is not reloaded.
        cartDetailsBinder.etAdditionalDiscount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
               updateTotals();
            }
        });

        cartDetailsBinder.etAdjustment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateTotals();
            }
        });

        cartDetailsBinder.btnAddProduct.setOnClickListener(this::onEditProductsClick); // product list
        cartDetailsBinder.btnEditProduct.setOnClickListener(this::onEditCartClick); // product list
        cartDetailsBinder.btnStock.setOnClickListener(this::onAddOrderClick); // stock list
        cartDetailsBinder.btnRefresh.setOnClickListener(this::onRefreshClick); // reloads the preview
        cartDetailsBinder.llDeliveryDate.setOnClickListener(this::onDateClick); // delivery date
        cartDetailsBinder.btnSubmit.setOnClickListener(this::onSubmitClick); // submits the order
        cartDetailsBinder.btnSave.setOnClickListener(this::onPreviewRequestClick); // saves the order locally
        cartDetailsBinder.btnDiscard.setOnClickListener(this::onDiscardClick); // discards the saved order
    }

    private void onDiscardClick(View view) {

        discardSavedOrder();
    }

    private void clearSavedOrder(){

        // Deletes the stored row only when the screen was opened as a saved order that has an id;
        // new orders have nothing to delete.
        boolean isSavedOrder = ValidationUtils.isEqual(orderType, "SAVED_ORDER");
        if (isSavedOrder && savedOrderVal != null){
            if(savedOrderVal.getId() != null) {
                SavedOrderRepository savedOrderRepository = new SavedOrderRepository(context);
                savedOrderRepository.delete(savedOrderVal.getId());
            }
        }
    }

    private void onEditProductsClick(View view) {

        openProductSelection();
    }

    private void onEditCartClick(View view) {

        openProductSelection();
    }

    private void onAddOrderClick(View view) {

        openStockList();
    }

    private void openStockList(){
        // Passes a SavedOrder holding the distributor, dealer and current lines to the stock list;
        // SAVE_REQUEST ties its result to onActivityResult.
        if( !isVisitValid() ) return;
        SavedOrder order = new SavedOrder();
        order.setDistributor(orderViewModel.getDistributor());
        order.setDealer(dealerValue);
        order.setOrderDetails(orderViewModel.getOrderDetails());
        Intent intent = new Intent(context, OrderStockListActivity.class);
        intent.putExtra("IS_PRIMARY_ORDER", isPrimaryOrder);
        intent.putExtra("FOR_DEALER_ORDER", isDealerOrder);
        intent.putExtra("ORDER_DETAILS", order);
        startActivityForResult(intent, SAVE_REQUEST);
    }

    private void onRefreshClick(View view) {
        refreshPreview();
    }

    private void refreshPreview(){
        // Used by the refresh button and by the Refresh action of the error dialog: the shared
        // flags are reset, then the campaign state is cleared and the preview reloaded.
        orderStateViewModel.reset();
        refreshAfterChange();
    }

    private void onDateClick(View view) {
        // Opens the picker at the current delivery date, which may still be null.
        DatePickerHelper.showDatePicker(context, deliveryDateVal, this::onDateChanged, true);
    }

    private void onSubmitClick(View view) {

        requestSubmit();
    }

    private void onPreviewRequestClick(View view) {

        requestPreview();
    }

    private void onCampaignRadioClick(int groupIndex, View view) {
        checkCampaignRadio(groupIndex, view.getId());
    }

    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private void onCampaignConfirm(Dialog dialog, View view) {
        // Applies the radio choices and recomputes totals before checking that every group with
        // options has one chosen.
        applyCampaigns();
        updateTotals();
        try {
            if (ValidationUtils.isNotEmpty(appliedCampaigns)) {
                // The counter counts groups with a choice seen so far and gives a 1-based number.
                // Example: with groups [A], [B, C], [D, E] and nothing picked in the third, the
                // counter is 2 at i = 2, the toast asks for option 2 and the dialog stays open.
                int multipleOptionSelectCounter = 0; // index for options
                for (int i = 0; i < appliedCampaigns.size(); i++) {
                    if (ValidationUtils.size( applicableCampaigns.get(i)) > 1) {
                        multipleOptionSelectCounter++;
                    }
                    if (appliedCampaigns.get(i) == null && ValidationUtils.isNotEmpty(applicableCampaigns.get(i))) {
                        String message = String.format(getResources().getString(R.string.order_select_campaign_option_tv),
                                multipleOptionSelectCounter);
                        DialogUtils.showToast(context, message);
                        return;
                    }
                }
            }
        } catch (Exception ex) {
            // An exception in this check is logged, and the dialog then closes as if every choice
            // were made.
            ex.printStackTrace();
        }
        // Every group has a choice: the offers are redrawn, the dialog closes and a new preview is
        // requested with the applied campaigns.
        renderCampaignOffers();
        dialog.dismiss();
        submitOrderByType();

    }

    private void exitAfterConfirm() {

        // Sets the loading flag on the activity-scoped OfferViewModel before leaving, so the
        // previous screen sees it.
        navigationViewModel.setLoading(true);
        Navigation.findNavController(cartDetailsBinder.getRoot()).navigateUp();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // Returns false, so key events are never consumed here.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only an OK result of the stock list request that carries data.
        if (requestCode == SAVE_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                SavedOrder savedOrder = (SavedOrder) extras.getSerializable("ORDER_DETAILS");
                if (savedOrder != null) {
                    savedOrder.getOrderDetails();
                }
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored here, before onCreateView and onActivityCreated, which both rely on it.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The binding must exist before onActivityCreated, which uses it throughout.
        cartDetailsBinder = (CartDetailsFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.cart_details_fragment, container, false);
        // With the fragment as lifecycle owner, LiveData bound in the layout updates the views.
        cartDetailsBinder.setLifecycleOwner(this);
        setHasOptionsMenu(true);

        // asks for confirmation before leaving the order
        requireActivity()
                .getOnBackPressedDispatcher()
                .addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        // The callback is registered on the view lifecycle and enabled from the
                        // start, so while the view exists every back press, including the toolbar
                        // home button through goBack, lands here; only the positive action of the
                        // dialog leaves the screen.
                        DialogUtils.showConfirmDialog(context, R.string.dialog_title_warning,
                                R.string.order_add_exit_confirm, this::confirmExit, null);
                    }

                    private void confirmExit(DialogInterface dialog, int which) {
                        exitAfterConfirm();
                    }
                });

        return cartDetailsBinder.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {

        inflater.inflate(R.menu.order_add_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {

        MenuItem navCampaign = menu.findItem(R.id.action_campaign);
        // The campaign menu item is shown only with the campaign view permission that matches the
        // order kind.
        navCampaign.setVisible(PermissionUtil.hasPermission(context,
                isPrimaryOrder ? Permission.VIEW_DISTRIBUTOR_CAMPAIGN : Permission.VIEW_CUSTOMER_CAMPAIGN));
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            goBack();
            return true;
        }
        if (itemId == R.id.action_campaign) {
            openCampaignList();
            return true;
        }
        return false;
    }

    private void goBack() {

        // Routes through the activity's back handling, so the exit confirmation also covers the
        // home button.
        requireActivity().onBackPressed();
    }

    @Override
    public void onResume() {

        // The host must be HomeActivity, because the cast below throws otherwise; the bottom
        // navigation stays hidden while the cart is shown.
        super.onResume();

        ((HomeActivity) requireActivity()).hideBottomNav();
    }

    @Override
    public void onStop() {

        super.onStop();
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Drops a waiting preview, so it cannot run after the view and binding are gone.
        cartHandler.removeCallbacks(pendingRunnable);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Stops the location updates and disconnects the client set up in setupLocation.
        if (mFusedLocationClient != null){
             mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
        if ((googleApiClient != null) && (googleApiClient.isConnected())) {
            googleApiClient.disconnect(); //  disconnect from client
        }
    }

    private void confirmOfflineSubmit(DialogInterface dialog, int which) {

        // Setting detailsLoaded and then confirmed lets the confirmed observer call
        // requestPreview, which now saves the order locally without a server preview.
        orderStateViewModel.setDetailsLoaded(true);
        orderStateViewModel.setConfirmed(true);
    }

    private void fetchOrderDetails(Long productId) {

        //  Loads the campaigns for the selected product
        orderViewModel.setCampaigns(null);
        // Campaigns are cleared first, so the observer does not reopen the offer dialog for the
        // previous product; summary mode follows the primary flag and paging follows the dealer
        // flag.
        new CampaignListTask(context, this)
                .setSummaryOnly(isPrimaryOrder)
                .setPaged(isDealerOrder)
                .setProductId(productId).execute();
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Updates start only with fine or coarse location permission; without it the view model
        // keeps the coordinates it has.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // binds to the location service...
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
            mLocationCallback = new LocationCallback() {
                    @Override
                    public void onLocationResult(LocationResult locationResult) {
                        if (locationResult == null) {
                            return;
                        }

                        for (Location location : locationResult.getLocations()) {
                            if (location != null) {
                                double latitude=location.getLatitude();
                                double longitude=location.getLongitude();

                                // A latitude or longitude of exactly 0.0 counts as no fix and is
                                // skipped.
                                if (ValidationUtils.isNotEqual(latitude, 0.0) && ValidationUtils.isNotEqual(longitude, 0.0)) {
                                    orderViewModel.setLatitude(latitude);
                                    orderViewModel.setLongitude(longitude);
                                }
                            }
                        }
                    }
            };

            // A null looper makes the callbacks arrive on the calling thread's looper.
            mFusedLocationClient.requestLocationUpdates(locationRequest,mLocationCallback,null);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    // handles the preview, save and campaign list results
    @Override
    public void onResult(TaskResult taskResult) {
        // Results are dispatched by tag, covering the two preview loaders, the two save tasks and
        // the campaign list task.
        if(taskResult == null) return;
        if(ValidationUtils.isEqual(taskResult.getTag(), PrimaryOrderDetailsLoader.taskId)) {
            if(!(taskResult.getResult() instanceof PrimaryOrderDetailsResponse)) {
                return;
            }
            PrimaryOrderDetailsResponse response = (PrimaryOrderDetailsResponse) taskResult.getResult();
            // A non-200 preview shows the server message with a Refresh option that reloads the
            // preview.
            if(response.getStatusCode() != 200) {
                showError(response.getStatusMessage());
                return;
            }

            OrderBaseDTO primaryOrder = response.getData().getPrimaryOrder();
            order = primaryOrder;
            if(order == null) return;
            // The total computed by the server replaces the locally computed payable amount on
            // screen.
            updateTotalAmount();

            // Check for campaigns
            applicableCampaigns = order.getApplicableCampaignList();
            campaignSuggestions = order.getCampaignSuggestionList();

            // The dialog opens while the number of campaign groups differs from the number of
            // applied entries, or while suggestions are still unshown. Example: after the dialog
            // applies three groups, the preview it triggers also has three groups, so that result
            // renders the offers and confirms instead of reopening the dialog.
            if(ValidationUtils.size(applicableCampaigns) != ValidationUtils.size(appliedCampaigns)
                    || (!campaignSuggestionsShown && ValidationUtils.size(campaignSuggestions) > 0)) {
                showCampaignDialog();
                return;
            }

            renderCampaignOffers();
            markPreviewConfirmed();
        } else if(ValidationUtils.isEqual(taskResult.getTag(), FenroBexDetailsTask.requestCode)) {
            // Same handling for the secondary preview, including the campaign dialog check and the
            // confirmation.
            if(!(taskResult.getResult() instanceof FenroBexDetailsResponse)) {
                return;
            }
            FenroBexDetailsResponse response = (FenroBexDetailsResponse) taskResult.getResult();
            if(response.getStatusCode() != 200) {
                showError(response.getStatusMessage());
                return;
            }

            OrderBaseDTO fenroBex = response.getData().getFenroBex();
            order = fenroBex;
            if(order == null) return;
            updateTotalAmount();

            // Check for campaigns
            applicableCampaigns = order.getApplicableCampaignList();
            campaignSuggestions = order.getCampaignSuggestionList();

            if(ValidationUtils.size(applicableCampaigns) != ValidationUtils.size(appliedCampaigns)
            || (!campaignSuggestionsShown && ValidationUtils.size(campaignSuggestions) > 0)) {
                showCampaignDialog();
                return;
            }

            renderCampaignOffers();
            markPreviewConfirmed();
        } else if(ValidationUtils.isEqual(taskResult.getTag(), FenroBexSaveLoader.taskId)) {
            try {
                if(taskResult.getResult() instanceof OrderSaveRequest){
                    OrderSaveRequest fenroBexSaveRequest = (OrderSaveRequest)taskResult.getResult();
                    if(fenroBexSaveRequest != null){
                        // Each successful save schedules the visit worker; a response without data
                        // raises a ValidationException whose message the error dialog shows.
                        enqueueVisitWorker(context);
                        BaseAddResponseData data = fenroBexSaveRequest.getResponse().getData();
                        if (data == null) {
                            throw new ValidationException("Data");
                        }
                        onOrderAdded((data));
                    }
                }
            } catch (Exception ex){
                ex.printStackTrace();
                DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            }
        } else if(ValidationUtils.isEqual(taskResult.getTag(), PrimaryOrderSaveTask.taskId)) {
            try {
                if(taskResult.getResult() instanceof OrderSaveRequest){
                    OrderSaveRequest primaryOrderSaveRequest = (OrderSaveRequest)taskResult.getResult();
                    if (primaryOrderSaveRequest != null) {
                        enqueueVisitWorker(context);
                        // Here a null data is passed on, and onOrderAdded turns it into the same
                        // error.
                        BaseAddResponseData baseAddResponseData = primaryOrderSaveRequest.getResponse().getData();
                        onOrderAdded((baseAddResponseData));
                    }
                }
            } catch (Exception ex){
                ex.printStackTrace();
                DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            }
        }  else if(ValidationUtils.isEqual(taskResult.getTag(), CampaignListTask.requestCode)) {
            try {
                Object resp = taskResult.getResult();
                // Only a non-empty list whose first element is a CampaignDTO is accepted; the cast
                // of the rest of the list is unchecked.
                if(resp instanceof List) {
                    List<?> data = (List<?>) resp;
                    if(!data.isEmpty() && data.get(0) instanceof CampaignDTO) {
                        List<CampaignDTO> campaignList = (List<CampaignDTO>) data;
                        orderViewModel.setCampaigns(campaignList); // update list after campaigns loaded
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private double parseDoubleOrZero(String str) {

        // Examples: null, empty or blank text gives 0.0, "12.5" gives 12.5, and "12,5" throws
        // inside and also gives 0.0.
        double retVal = 0.0;
        try {
            if(str != null && str.trim().length() > 0) {
                retVal = Double.parseDouble(str);
            }
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }

        return retVal;
    }

    private void addDivider(LinearLayout llCampaignSelect) {

        // An empty view 8 pixels high used as spacing, since layout param sizes are in pixels.
        View divider = new View(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 8);
        divider.setLayoutParams(layoutParams);
        llCampaignSelect.addView(divider);
    }

    // keeps only the clicked radio button of the group checked
    private void checkCampaignRadio(int groupIndex, int id) {

        // Needed because each radio button is wrapped in its own row, outside the RadioGroup's own
        // exclusion; an out-of-range groupIndex is logged and ignored.
        if(ValidationUtils.isNotEmpty(radioButtons)) {

            List<RadioButton> rdButtons = null;
            try {
                rdButtons = radioButtons.get(groupIndex);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (ValidationUtils.isNotEmpty(rdButtons)) {
                for (RadioButton radioButton : rdButtons) {
                    radioButton.setChecked(radioButton.getId() == id);
                }
            }
        }
    }

    // collects the chosen campaign of each group and sums their order discounts
    private void applyCampaigns() {

        try {
            // Rebuilt from scratch each time, so the discount and the entries never accumulate
            // across confirms.
            appliedCampaigns = new ArrayList<>();
            campaignDiscount = 0.0;
            if (ValidationUtils.isNotEmpty(radioButtons)) {

                for (int i = 0; i < radioButtons.size(); i++) {
                    CampaignDTO campaignDTO = null;
                    List<RadioButton> rdButtons = radioButtons.get(i);

                    if (ValidationUtils.isNotEmpty(rdButtons)) {
                        // A one-button list takes the group's only campaign without checking the
                        // button; larger lists take the checked one, or null if none is checked.
                        if(ValidationUtils.size(rdButtons) == 1){
                            //  If there is only one campaign
                            campaignDTO = applicableCampaigns.get(i).get(0);
                        } else {
                            for (int j = 0; j < rdButtons.size(); j++) {
                                if (rdButtons.get(j).isChecked()) {
                                    try {
                                        campaignDTO = applicableCampaigns.get(i).get(j);
                                    }catch (Exception ex){
                                        ex.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                    // Example: a chosen campaign with order offers of 50 and 20 adds 70 to
                    // campaignDiscount; item-level offers are not summed here.
                    if(campaignDTO != null) {
                        List<OrderOfferDTO> orderOfferList = campaignDTO.getOrderOfferList();
                        if (ValidationUtils.isNotEmpty(orderOfferList)) {
                            for (OrderOfferDTO orderOffer : orderOfferList) {
                                if (orderOffer.getDiscount() != null) {
                                    campaignDiscount += orderOffer.getDiscount();
                                }
                            }
                        }
                    }
                    // Null is added too, so appliedCampaigns keeps one entry per group, which
                    // onCampaignConfirm relies on to find the unanswered group.
                    appliedCampaigns.add(campaignDTO); // - set of applied campaigns
                }
            }
            // The copy is kept, so the next dialog pre-checks these choices even after resetState
            // clears appliedCampaigns.
            selectedCampaigns = new ArrayList<>(appliedCampaigns);
        } catch (Exception ex){
            ex.printStackTrace();
        }

    }

    private void updateTotalAmount() {

        // Shows the total the server computed for the last preview.
        if(order != null) {
            String totalAmount = String.format(AmountFormatter.format(order.getTotalAmount()));
            cartDetailsBinder.tvPayableAmount.setText(totalAmount);
        }
    }

    private void submitPrimaryOrder() {

        // Submits to the server and also hands over savedOrderVal, which is null for a new order;
        // the result returns to onResult under PrimaryOrderSaveTask.taskId.
        PrimaryOrderDTO primaryOrderDTO = buildPrimaryOrder();
        PrimaryOrderSaveTask primaryOrderSaveTask = new PrimaryOrderSaveTask(context, this);
        primaryOrderSaveTask.saveWithSavedOrder(primaryOrderDTO, savedOrderVal);
    }

    private void submitFenroBex() {

        // The result returns to onResult under FenroBexSaveLoader.taskId.
        FenroBexDTO orderDTO = buildFenroBex();
        FenroBexSaveLoader loader = new FenroBexSaveLoader(context, this);
        loader.saveWithCallback(orderDTO, savedOrderVal);

    }

    private void submitOrder() {
        // Called only from requestSubmit, after validation passed and the preview is confirmed.
        if(isPrimaryOrder) {
            submitPrimaryOrder();
        }else{
            submitFenroBex();
        }
    }

    private void onOrderAdded(BaseAddResponseData data) {
        // Requires a response with an id; a missing data or id raises a ValidationException whose
        // message, "Data" or "Id", is shown as the error.
        try {
            enqueueVisitWorker(context);
            if (data == null) {
                throw new ValidationException("Data");
            }
            Long orderCode = data.getId();
            if (orderCode == null) {
                throw new ValidationException("Id");
            }
            // Runs the post-submit handling with the new id, then removes the local copy of a
            // submitted saved order.
            OrderCalculator.onOrderSubmitted(context, savedOrderVal, orderCode, isPrimaryOrder, isDealerOrder);

            // Clears previous saved order
            clearSavedOrder();
            // Only secondary customer orders log a customer engagement.
            if(ValidationUtils.isNotTrue(isPrimaryOrder) && ValidationUtils.isNotTrue(isDealerOrder)){
                saveEngagement();
            }
            DialogUtils.showDialog(context, R.string.dialog_title_success, R.string.order_add_submit_successful);
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
        }
    }

    private void saveEngagement(){

        // Logs an entry named with today's date for the customer; without a customer an empty
        // filter is saved.
        CustomerLogRepository repository = new CustomerLogRepository(context);
        CustomerFilter filter = new CustomerFilter();
        if (orderViewModel.getCustomer() != null){
            filter.setCustomer(orderViewModel.getCustomer());
            filter.setName(DateUtils.formatDate(Calendar.getInstance()));

        }
        repository.saveLog(filter);
    }

    private void enqueueVisitWorker(Context context) {

        //Create a constraint when the worker should run
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        // Runs every 15 minutes, the shortest period WorkManager allows, and only while connected;
        // the unique name with REPLACE keeps repeated calls from stacking copies of the worker.
        PeriodicWorkRequest visitWorker = new PeriodicWorkRequest.Builder(VisitWorker.class, 15, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .build();
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("visit_add_worker", ExistingPeriodicWorkPolicy.REPLACE, visitWorker);
    }

    private void showError(String statusMessage) {

        //  Message dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Refresh resets the flags and reloads the preview; Cancel just closes, leaving the order
        // unconfirmed.
        builder.setTitle(getResources().getString(R.string.dialog_title_error));
        builder.setMessage(statusMessage);
        builder.setPositiveButton("Refresh", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                refreshPreview();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    // shows the offers of the loaded campaigns
    private void showSuggestedCampaigns(List<CampaignDTO> campaigns) {

        if(ValidationUtils.isNotEmpty(campaigns)) {
            // The child fragment manager makes the offer dialog belong to this fragment.
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            ProductOfferDialogFragment productOffer = ProductOfferDialogFragment.newInstance(campaigns);
            productOffer.show(fragmentTransaction, "offer");
        }
    }

    private void discardSavedOrder() {

        // Deletes the stored saved order if there is one, then confirms with a message.
        clearSavedOrder();
        DialogUtils.showDialog(context, R.string.dialog_title_success, R.string.saved_order_discard);
    }

    private void setupStub() {
    }

    private void initEmptyState() {
    }

    private List<MarketDTO> uniqueMarkets(List<DealerMarketDTO> dealerMarkets) {
        // A HashSet removes duplicates through MarketDTO equality, so the result does not keep the
        // dealer list's order; null entries and null markets are skipped.
        Set<MarketDTO> uniqueMarkets = new HashSet<>();
        if(ValidationUtils.isNotEmpty(dealerMarkets)) {
            for(DealerMarketDTO dealerMarket: dealerMarkets) {
                if(dealerMarket != null && dealerMarket.getMarket() != null) {
                    uniqueMarkets.add(dealerMarket.getMarket());
                }
            }
        }
        
        List<MarketDTO> markets = new ArrayList<>(uniqueMarkets);
        return markets;
    }

    
    private PrimaryOrderDTO buildPrimaryOrder() {
        PrimaryOrderDTO orderDTO = new PrimaryOrderDTO();
        // A saved order reuses its stored visit id and sends its age in seconds: saved at
        // 1,000,000 ms and sent at 1,090,000 ms gives 90. A new order takes the fifth
        // underscore-separated part of the distributor's engagement entry.
        if(isSavedOrderMode) {
            if(ValidationUtils.hasText(savedOrderVal.getVisitXid())) {
                //  In saved order mode
                //  .. and order xId is available
                orderDTO.setVisitXid(savedOrderVal.getVisitXid());
            }
            //  In saved order mode
            //  .. and savedOn is available
            if(savedOrderVal.getSavedOn() != null) {
                orderDTO.setAgeBeforeRequest((System.currentTimeMillis() - savedOrderVal.getSavedOn())/1000);
            }
        } else {
            List<String> engagementIds = loadEngagementIds(true);
            if(ValidationUtils.isNotEmpty(engagementIds)) {
                orderDTO.setVisitXid(engagementIds.get(4));
            }
        }
        orderDTO.setGuid(orderViewModel.getGuid());
        orderDTO.setDistributor(orderViewModel.getDistributor());
        // The market is read by spinner position, so the placeholder at position 0 sends a null
        // market.
        MarketDTO market = marketList.get(cartDetailsBinder.spMarket.getSelectedItemPosition());
        orderDTO.setMarket(market);

        List<PrimaryOrderDetailDTO> primaryOrderDetails = new ArrayList<>();
        for(OrderDetailsBaseDTO orderDetails: orderViewModel.getOrderDetails()) {
            if(orderDetails != null) {
                PrimaryOrderDetailDTO orderDetailDTO = new PrimaryOrderDetailDTO(orderDetails);
                primaryOrderDetails.add(orderDetailDTO);
            }
        }
        orderDTO.setPrimaryOrderDetailList(primaryOrderDetails);
        orderDTO.setAppliedCampaignList(appliedCampaigns);
        // Discount and adjustment are sent as typed, with empty or unparsable text counted as 0.
        orderDTO.setAdditionalDiscount(parseDoubleOrZero(cartDetailsBinder.etAdditionalDiscount.getText().toString()));
        orderDTO.setAdjustment(parseDoubleOrZero(cartDetailsBinder.etAdjustment.getText().toString()));

        orderDTO.setLatitude(orderViewModel.getLatitude());
        orderDTO.setLongitude(orderViewModel.getLongitude());

        if(cartDetailsBinder.rbCash.isChecked()) {
            orderDTO.setPaymentType("CASH");
        } else if(cartDetailsBinder.rbCredit.isChecked()) {
            orderDTO.setPaymentType("CREDIT");
            orderDTO.setCreditOption(orderViewModel.getSelectedCreditOption());
        }
        orderDTO.setTransportMode(selectedTransportMode);
        orderDTO.setDeliveryDate(DateUtils.formatDate(deliveryDateVal));
        if(ValidationUtils.hasText(cartDetailsBinder.etRemarks.getText().toString())) {
            orderDTO.setRemarks(cartDetailsBinder.etRemarks.getText().toString());
        }
        orderDTO.setOrderType(OrderType.ORDER.name());
        return orderDTO;
    }

    private FenroBexDTO buildFenroBex() {
        // Follows the same steps as buildPrimaryOrder for the customer side: it adds the customer,
        // reads the customer's engagement entry, and carries no credit option, transport mode or
        // delivery date.
        FenroBexDTO orderDTO = new FenroBexDTO();
        if(isSavedOrderMode) {
            if(ValidationUtils.hasText(savedOrderVal.getVisitXid())) {
                //  In saved order mode
                //  .. and order xId is available
                orderDTO.setVisitXid(savedOrderVal.getVisitXid());
            }
            //  In saved order mode
            //  .. and savedOn is available
            if(savedOrderVal.getSavedOn() != null) {
                orderDTO.setAgeBeforeRequest((System.currentTimeMillis() - savedOrderVal.getSavedOn())/1000);
            }
        } else {
            List<String> engagementIds = loadEngagementIds(false);
            if(ValidationUtils.isNotEmpty(engagementIds)) {
                orderDTO.setVisitXid(engagementIds.get(4));
            }
        }

        orderDTO.setGuid(orderViewModel.getGuid());
        orderDTO.setCustomer(orderViewModel.getCustomer());
        orderDTO.setDistributor(orderViewModel.getDistributor());
        MarketDTO market = marketList.get(cartDetailsBinder.spMarket.getSelectedItemPosition());
        orderDTO.setMarket(market);

        List<FenroBexDetailDTO> FenroBexDetails = new ArrayList<>();
        for(OrderDetailsBaseDTO orderDetails: orderViewModel.getOrderDetails()) {
            if(orderDetails != null) {
                FenroBexDetailDTO orderDetailDTO = new FenroBexDetailDTO(orderDetails);
                FenroBexDetails.add(orderDetailDTO);
            }
        }
        orderDTO.setFenroBexDetailList(FenroBexDetails);
        orderDTO.setAppliedCampaignList(appliedCampaigns);
        orderDTO.setAdditionalDiscount(parseDoubleOrZero(cartDetailsBinder.etAdditionalDiscount.getText().toString()));
        orderDTO.setAdjustment(parseDoubleOrZero(cartDetailsBinder.etAdjustment.getText().toString()));

        orderDTO.setLatitude(orderViewModel.getLatitude());
        orderDTO.setLongitude(orderViewModel.getLongitude());

        if(cartDetailsBinder.rbCash.isChecked()) {
            orderDTO.setPaymentType("CASH");
        } else if(cartDetailsBinder.rbCredit.isChecked()) {
            orderDTO.setPaymentType("CREDIT");
        }
        if(ValidationUtils.hasText(cartDetailsBinder.etRemarks.getText().toString())) {
            orderDTO.setRemarks(cartDetailsBinder.etRemarks.getText().toString());
        }
        orderDTO.setOrderType(OrderType.ORDER.name());
        return orderDTO;
    }

    // reads the stored engagement ids of the distributor or customer
    private List<String> loadEngagementIds(boolean isDistributorOrder) {
        // Returns null when nothing is stored under the key, otherwise a fixed-size list from
        // splitting on "_"; with no customer or distributor the key is an empty string.
        String key = "";
        if( isDistributorOrder ){
            key = engagementKeyForDistributor();
        }else {
            key = engagementKeyForCustomer();
        }
        String engagementIds = PreferenceUtils.getString(context , key, null);
        List<String> ids = null;
        if(engagementIds != null) {
            ids = Arrays.asList(engagementIds.split("_"));
        }
        return ids;
    }

    private String engagementKeyForCustomer() {
        String key = "";
        // The key is the prefix followed by the customer id, so id 42 gives
        // PREF_RETAILER_ENGAGEMENT_42.
        if(orderViewModel.getCustomer() != null) {
            key = "PREF_RETAILER_ENGAGEMENT_";
            key += orderViewModel.getCustomer().getId();
        }
        return key;
    }

    private String engagementKeyForDistributor() {
        String key = "";
        // The key is the prefix followed by the distributor id, so id 7 gives
        // PREF_DISTRIBUTOR_ENGAGEMENT_7.
        if(distributorValue != null) {
            key = "PREF_DISTRIBUTOR_ENGAGEMENT_";
            key += distributorValue.getId();
        }
        return key;
    }

    private boolean isVisitValid() {

        // Returns true in every case, so openStockList always proceeds.
        return true;

    }

    // validation before saving or submitting
    private boolean validatePreview() {
        // Checks run in this order and stop at the first failure with a toast: customer (secondary
        // only), distributor, market when the row offers a choice, at least one line, credit
        // option when required, and whole quantities.
        if (!isPrimaryOrder && (orderViewModel.getCustomer() == null || orderViewModel.getCustomer().getId() == null)) {
            DialogUtils.showToast(context, R.string.order_add_validation_customer);
            return false;
        }
        if (ValidationUtils.isTrue(orderViewModel.getDistributor() == null)
                || ValidationUtils.isTrue(orderViewModel.getDistributor().getId() == null)) {
            DialogUtils.showToast(context, R.string.order_add_validation_distributor);
            return false;
        }
        if (ValidationUtils.hasMultipleItems(marketList) && marketList.get(cartDetailsBinder.spMarket.getSelectedItemPosition()) == null) {
            DialogUtils.showToast(context, R.string.validation_market);
            return false;
        }
        if (orderViewModel.getOrderDetails() == null || orderViewModel.getOrderDetails().size() == 0) {
            DialogUtils.showToast(context, R.string.order_add_validation_product);
            return false;
        }
        if (isPrimaryOrder && orderViewModel.isCreditOptionEnabled() && isCreditClicked
                && orderViewModel.getSelectedCreditOption() == null) {
            DialogUtils.showToast(context, R.string.order_add_validation_credit_option);
            return false;
        }
        if (ValidationUtils.isNotEmpty(orderViewModel.getOrderDetails())) {
            for (OrderDetailsBaseDTO orderDetail : orderViewModel.getOrderDetails()) {
                // only unit products are checked, unless the check applies to all products
                if (!orderViewModel.isQuantityNotFractional()
                        && !ValidationUtils.isEqual(ProductUtils.getOrderQuantityType(orderDetail.getProduct(),
                        orderViewModel.isPrimaryOrder(), isDealerOrder), QuantityType.UNIT.getName())) {
                    continue;
                }
                // Fraction check on the decimal text: 3.0 passes because only zeros follow the
                // dot, while 2.5 fails.
                String quantity = orderDetail.getQuantity().toString();
                int dotIndex = quantity.indexOf(".");
                if (dotIndex != -1) {
                    for (int pos = dotIndex + 1; pos < quantity.length(); pos++) {
                        if (quantity.charAt(pos) != '0') {
                            DialogUtils.showToast(context, R.string.order_quantity_can_not_be_fractional);
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    // validation before loading the preview
    private boolean validateSubmit() {
        int messageId;
        // Same first checks as validatePreview, without the credit and quantity checks; all
        // failures share the single toast at the end, and only full success returns true early.
        if (!isPrimaryOrder && (orderViewModel.getCustomer() == null || orderViewModel.getCustomer().getId() == null)) {
            messageId = R.string.order_add_validation_customer;
        } else if (orderViewModel.getDistributor() != null && orderViewModel.getDistributor().getId() != null) {
            if (ValidationUtils.hasMultipleItems(marketList) && marketList.get(cartDetailsBinder.spMarket.getSelectedItemPosition()) == null) {
                messageId = R.string.validation_market;
            } else {
                if (orderViewModel.getOrderDetails() != null && orderViewModel.getOrderDetails().size() != 0) {
                    return true;
                }
                messageId = R.string.order_add_validation_product;
            }
        } else {
            messageId = R.string.order_add_validation_distributor;
        }
        DialogUtils.showToast(context, messageId);
        return false;
    }
}
