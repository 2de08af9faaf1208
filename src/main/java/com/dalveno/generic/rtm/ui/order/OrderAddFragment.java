/*
 * Screen that builds, prices and submits an order, with optional return items, campaign choices,
 * an asset photo and a scanned serial. In the primary flow the order goes to a distributor through
 * PrimaryOrderDTO; otherwise it goes to a customer through FenroBexDTO. Edits lead to debounced
 * updateOrder calls. Their server-calculated result arrives in onResult, which may open the
 * campaign dialog and then sets the saveEnabled flag that triggerSubmit observes. Flags in the
 * activity-scoped OrderFlagsViewModel record which button started that round trip, so the same
 * refresh ends in a draft save or a real submission. Return items, reason, photo and barcode live
 * in an activity-scoped ReturnOrderViewModel; order lines and location live in the fragment-scoped
 * OrderVisitViewModel.
 */
package com.dalveno.generic.rtm.ui.order;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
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

import app.common.AppPreferences;
import app.common.AppSessionHelper;
import app.common.DatePickerHelper;
import app.common.ImageViewerLauncher;
import common.OrderCalculator;
import app.common.PermissionUtil;
import app.common.PhotoManagerListener;
import app.common.PhotoManager;
import app.common.ProductUtils;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.barcodeReader.BarcodeScannerNewActivity;
import com.dalveno.generic.dto.AssetListDTO;
import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.CreditOptionDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.DealerMarketDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.dto.LocationDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.OrderOfferDTO;
import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.dto.PrimaryOrderDetailDTO;
import com.dalveno.generic.dto.ReturnReasonDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.dto.FenroBexDetailDTO;
import com.dalveno.generic.dto.TransportModeDTO;
import com.dalveno.generic.dto.microservice.OrderReturnItemDto;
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
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.db.AppDatabase2;
import app.db.AppLogger;

import app.ui.product.ProductSelectionDialog;

import util.AmountFormatter;
import util.DateUtils;
import util.DialogUtils;
import util.NetworkUtil;
import util.PreferenceUtils;
import util.ValidationUtils;

import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.type.OrderType;
import enums.Permission;
import enums.QuantityType;
import constant.VisitType;

import asset.AssetListTask;

import app.model.CustomerFilter;
import app.model.MediaItem;
import app.model.OrderSaveRequest;
import app.model.SavedOrder;
import app.model.SelectableList;

import app.order2.PrimaryOrderDetailsLoader;
import app.order2.PrimaryOrderSaveTask;

import app.orders.OrderBySerialAddLoader;
import app.orders.FenroBexDetailsTask;
import app.orders.FenroBexSaveLoader;

import app.order3.OrderDetailsAdapter;
import app.order3.OrderFlagsViewModel;
import app.order3.OrderVisitViewModel;
import app.order3.ReturnOrderViewModel;

import dao.CustomerLogRepository;
import repository.DealerRepository;
import app.dao.DistributorRepository;
import app.dao.ProductRepository;
import repository.SavedOrderRepository;

import app.campaign.CampaignListTask;

import app.returnreason.ReturnReasonLoader;

import app.engagement.EngagementAddTask;

import app.fileupload.UrlFileUploader;

import app.mapper.ProductMapper2;

import app.databinding.CartDetailsCampaignListItemBinding;
import app.databinding.OrderReturnProductListItemBinding;
import app.databinding.RtmOrderAddFragmentBinding;

import app.cart.OnOrderItemChangedListener;
import app.cart.OnOrderItemsLoadedListener;
import app.cart.OnOrderItemsSelectedListener;
import app.cart.OnProductSelectedListener;
import app.cart.ProductOfferDialogFragment;

import entity.CartItem;
import entity.DistanceItem;
import entity.VisitTypeField;

import error.CrashLogger;
import exception.ValidationException;

import distributor.DistributorListLoader;

/**
 * Implements the adapter, task, dialog and location callback interfaces itself, so every
 * asynchronous result lands back here. Task results all come through onResult and are told apart
 * by their tag.
 */
public class OrderAddFragment extends Fragment implements OnOrderItemChangedListener, OnOrderItemsLoadedListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, ResultListener,
        OnOrderItemsSelectedListener, View.OnKeyListener, OnProductSelectedListener {

    /**
     * Runs on the main looper, so debounced updates touch views on the UI thread. pendingRunnable
     * holds the single pending updateOrder call: each new edit removes it before posting a fresh
     * one. onDestroy removes it so no recalculation fires after the fragment is gone.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pendingRunnable;
    private OrderDetailsAdapter productAdapter;
    /**
     * Set only when loadDistributor finds exactly one candidate. It supplies the market list in
     * the primary flow and the id in distributorEngagementKey.
     */
    private DistributorDTO distributor;
    private AppLogger logger;
    private DealerDTO dealer;
    private boolean isPrimary;
    private boolean isDealerOrder;
    private OrderVisitViewModel orderViewModel;
    /**
     * Set only when the fragment opens a saved draft. It makes buildPrimaryOrder and buildFenroBex
     * read the visit xid and age from savedOrder instead of from preferences, so savedOrder must
     * be non-null whenever this is true.
     */
    private boolean isVisitBased;
    private SavedOrder savedOrder;
    private ReturnOrderViewModel cartViewModel;
    /**
     * Compared against "SAVED_ORDER" to decide whether a draft is being edited and may be deleted
     * after a successful submit.
     */
    private String orderType;
    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;
    private FusedLocationProviderClient locationClient;
    private LocationCallback locationCallback;
    /**
     * Created in initImageHelper. Both captureImage and the request 901 branch of onActivityResult
     * go through it, so it must exist before either runs.
     */
    private PhotoManager imageCapturer;
    String selectedKey = null;
    String visitPreferenceKey = "";
    private RtmOrderAddFragmentBinding binding;
    private Context context;
    private boolean hasDistributor = false;
    /**
     * After loadMarkets, index 0 is always a null placeholder that mirrors the spinner's "select"
     * row. That lets the spinner's selected position index straight into this list when building
     * or validating the order.
     */
    private List<MarketDTO> markets;
    private OrderFlagsViewModel flagViewModel;

    /**
     * Tracks which payment radio is checked. With the primary flag and the distributor credit
     * setting, it decides whether the credit option spinner is shown and whether a credit option
     * is required.
     */
    private Boolean isCreditPayment = false;

    /**
     * Campaign groups returned with the last calculated order. A group with one campaign is
     * applied automatically; a group with several needs the user to pick one in the campaign
     * dialog.
     */
    private List<List<CampaignDTO>> applicableCampaigns;
    /**
     * Parallel to applicableCampaigns: entry i holds the radio buttons built for group i, which
     * may be an empty list. calculateCampaignSelection relies on this index alignment.
     */
    private List<List<RadioButton>> campaignRadioButtons;
    private List<CampaignDTO> campaignSuggestions;
    /**
     * Campaigns the user chose last time, or those restored from a draft. showCampaignDialog uses
     * them to pre-check matching radio buttons by id.
     */
    private List<CampaignDTO> selectedCampaigns;
    /**
     * One entry per campaign group, null where nothing was picked. It is sent with the order. When
     * its size matches the number of groups returned, onResult treats the campaign choice as done.
     */
    private List<CampaignDTO> appliedCampaigns;
    /**
     * Sum of the order-offer discounts of the chosen campaigns, recomputed from zero on each
     * calculateCampaignSelection.
     */
    private double totalDiscount;

    private double latitude = 0.0, accuracy = 0.0, longitude = 0.0, checkOutLatitude, checkOutLongitude;
    private Double defaultLatitudeValue=0.0,defaultLongitudeValue=0.0;

    /**
     * Last order calculated by the server, null until the first response and again after
     * resetCampaigns. renderCampaigns, displayOrderTotals and the negative-total check in
     * validateOrder read it.
     */
    private OrderBaseDTO order;

    /**
     * Becomes true once an asset list result arrives, so onCustomerFlagChanged loads assets at
     * most once per fragment instance.
     */
    private boolean assetsFetched;

    private TransportModeDTO transportMode;
    private Calendar deliveryDate;
    /**
     * True once campaign suggestions have been shown in the dialog. It keeps later responses with
     * the same suggestions from reopening it, until resetCampaigns clears it.
     */
    private boolean suggestionsShown;

    public OrderAddFragment() {
    }

    /**
     * Receives the encoded photo from PhotoManager. Only onImageEncoded acts: it wraps the
     * captured bitmap with its title and file path into a MediaItem.
     */
    private PhotoManagerListener imageListener = new PhotoManagerListener() {
        @Override
        public void onBitmapReady(Bitmap bitmap) {

        }

        @Override
        public void onImageEncoded(String imageTitle, String imageBase64Uri, String imagePath) {
            try {

                if (imageCapturer != null) {
                    Bitmap encodedImage = imageCapturer.getBitmap();
                    if (encodedImage != null) {
                        MediaItem image = new MediaItem();
                        image.setBitmap(encodedImage);
                        image.setTitle(imageTitle);
                        image.setPath(imagePath);
                        // The preview and the stored header image are set together.
                        // restoreAssetImage later redraws the preview from the same stored item
                        // when the view is rebuilt.
                        binding.imageLayout.imageView.setImageBitmap(encodedImage);
                        // Stores the photo as the header image. validateOrder requires it when the
                        // asset count flag is true, and ensureImageUpload uploads it from its path
                        // before the visit is sent.
                        cartViewModel.setReturnHeader(image);
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Binds the photo helper to this fragment and to imageListener, so captured images come back
     * through onImageEncoded.
     */
    private void initImageHelper() {
        imageCapturer = new PhotoManager(context, this, imageListener);
    }

    /**
     * Fills the transport spinner, puts a "please select" row first, restores a previous choice
     * and keeps transportMode in step with the spinner.
     */
    private void setupTransportSpinner() {
        List<TransportModeDTO> transportModes = orderViewModel.getTransportModes();
        if (transportModes == null) transportModes = new ArrayList<>();
        // The null placeholder is inserted only when the list is empty or does not already start
        // with null. A second call on the same list therefore adds no second placeholder. It goes
        // into the list the view model returned.
        if (transportModes.isEmpty() || transportModes.get(0) != null) {
            transportModes.add(0, null);
        }
        List<String> names = new ArrayList<>();

        for (TransportModeDTO transportMode : transportModes) {
            if (transportMode == null) {
                names.add(getResources().getString(R.string.common_please_select));
            } else {
                names.add(DialogUtils.getDisplayText(context, transportMode.getName()));
            }
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, names);
        binding.transportSpinner.setAdapter(adapter);

        // Restores the choice by id. For example, with a saved mode of id 7 and options
        // [placeholder, id 3, id 7], the spinner selects 2. With no match it stays on the
        // placeholder.
        int selectedIndex = 0;
        if (transportMode != null) {
            for (int i = 0; i < transportModes.size(); i++) {
                TransportModeDTO option = transportModes.get(i);
                if (option != null && ValidationUtils.isEqual(option.getId(), transportMode.getId())) {
                    selectedIndex = i;
                }
            }
        }
        binding.transportSpinner.setSelection(selectedIndex);
        final List<TransportModeDTO> options = transportModes;
        binding.transportSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing the placeholder row stores null, which clears the transport mode sent
                // with the order.
                transportMode = options.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * Copies a saved draft into the view model and the form. It runs from readArguments once
     * savedOrder is known.
     */
    private void loadSavedOrder() {
        if (savedOrder == null) {
            return;
        }
        // The draft's guid replaces the user id only when the view model already holds one with
        // text.
        if (ValidationUtils.hasText(orderViewModel.getUserId())) {
            orderViewModel.setUserId(savedOrder.getGuid());
        }
        if (savedOrder.getId() != null) {
            binding.setHasSavedId(true);
        }
        orderViewModel.setDistributor(savedOrder.getDistributor());
        orderViewModel.setCustomer(savedOrder.getCustomer());
        orderViewModel.setCheckOutLatitude(savedOrder.getLatitude());
        orderViewModel.setCheckOutLongitude(savedOrder.getLongitude());
        transportMode = savedOrder.getTransportMode();
        deliveryDate = savedOrder.getDeliveryDate();

        List<OrderDetailsBaseDTO> orderDetails = new ArrayList<>();
        // Each line with a product is re-read from ProductRepository by id, so current product
        // data replace the draft's copy. It is then recalculated through OrderCalculator with the
        // view model's discount, VAT and subtotal switches. Lines without a product are dropped.
        for (OrderDetailsBaseDTO item : savedOrder.getOrderDetails()) {
            if (item.getProduct() != null) {
                ProductRepository productRepository = new ProductRepository(context);
                item.setProduct(productRepository.findById(item.getProduct().getId()));
                item.setDiscount(item.getDiscount());
                OrderDetailsBaseDTO processItem = OrderCalculator.calculate(item, isPrimary,
                        isDealerOrder,  orderViewModel.isDiscountPercentageEnabled(),
                        orderViewModel.isVatOnDeclaredPrice(), orderViewModel.isVatOnDiscountedPrice(), orderViewModel.isSubTotalWithDiscount(), orderViewModel.isOrderEnabled());

                orderDetails.add(processItem);
            }
        }
        orderViewModel.setOrderDetails(orderDetails);
        // Kept so the campaign dialog can pre-check the campaigns chosen when the draft was saved.
        selectedCampaigns = savedOrder.getAppliedCampaigns();
        if (savedOrder.getRemarks() != null) {
            binding.remarksInput.setText(savedOrder.getRemarks());
        }
    }

    /**
     * Asks for the customer's assets. The list comes back in the AssetListTask branch of onResult,
     * where it is stored for serial checks.
     */
    private void fetchCustomerData() {
        BaseEntityDTO customer = orderViewModel.getCustomer();
        if (customer != null) {
            new AssetListTask(context, this).loadAssets(customer.getId());

        }
    }


    /**
     * Enqueues one unique periodic VisitWorker every 15 minutes, running only with a network
     * connection. REPLACE means repeated calls after each submission keep a single scheduled work
     * item rather than piling up copies.
     */
    private void scheduleVisitWorker(Context context) {
        PeriodicWorkRequest workRequest = new PeriodicWorkRequest.Builder(VisitWorker.class, 15, TimeUnit.MINUTES).setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()).build();
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("visit_add_worker", ExistingPeriodicWorkPolicy.REPLACE, workRequest);
    }

    /**
     * Sends the visit built from the stored engagement values. Its success is handled in the
     * EngagementAddTask branch of onResult, which then places the order. With no engagement values
     * nothing is sent and no order follows from here.
     */
    private void submitVisit() {
        List<String> markVisitEngData = orderViewModel.getEngagementTypes();
        if (markVisitEngData != null) {
            visitPreferenceKey = "PREF_ENGAGEMENT";
            Gson gson = new Gson();
            EngagementDTO visit = buildEngagement(markVisitEngData);
            logger.log("OrderAddFragment: Visit add api called & value is - " + gson.toJson(visit));
            visit.setVisitFor(VisitType.VISIT_FOR_CUSTOMER.getName());

            new EngagementAddTask(getContext(), this).save(visit);
        }
    }

    /**
     * Drops every campaign decision and the last calculated order. The next server response then
     * re-offers the campaign dialog whenever groups or suggestions exist. The offer list is
     * redrawn empty because order is now null.
     */
    private void resetCampaigns() {
        applicableCampaigns = null;
        campaignRadioButtons = null;
        appliedCampaigns = null;
        order = null;
        suggestionsShown = false;
        renderCampaigns();
    }


    /**
     * Submits for real: the primary flow goes to PrimaryOrderSaveTask, any other flow to
     * FenroBexSaveLoader. Both results come back through onResult.
     */
    private void addOrder() {
        if (isPrimary) {
            addPrimaryOrder();
        } else {
            addFenroBex();
        }
    }

    private void onProductsSelected(ProductSelectionDialog dialog, SelectableList list) {
        cartViewModel.setSummary(list);
        dialog.dismiss();
    }

    /**
     * Asks the server to recalculate totals and campaigns without saving. The response lands in
     * the PrimaryOrderDetailsLoader or FenroBexDetailsTask branch of onResult.
     */
    private void updateOrder() {
        if (isPrimary) {
            updatePrimaryOrder();
        } else {
            updateFenroBex();
        }
    }

    /**
     * Offline path of previewOrder: it marks the order ready without a server recalculation. The
     * adjustment flag is set first, so when setting saveEnabled runs triggerSubmit, that method
     * sees it and goes on to submitVisitOrOrder.
     */
    private void confirmOfflinePreview(DialogInterface dialog, int which) {
        flagViewModel.setAdjustmentVisible(true);
        flagViewModel.setSaveEnabled(true);
    }

    /**
     * The draft is passed along with the order so the save task has it alongside the new order.
     */
    private void addPrimaryOrder() {
        PrimaryOrderDTO order = buildPrimaryOrder();
        PrimaryOrderSaveTask task = new PrimaryOrderSaveTask(context, this);
        task.saveWithSavedOrder(order, savedOrder);
    }

    private void onStockListClick(View v) {
        openStockList();
    }

    private void updatePrimaryOrder() {
        PrimaryOrderDTO order = buildPrimaryOrder();
        PrimaryOrderDetailsLoader loader = new PrimaryOrderDetailsLoader(context, this);
        loader.fetchDetails(order, true);
    }

    private void onRefreshClick(View v) {
        reloadOrder();
    }

    /**
     * Clears the campaign LiveData first so the old list is not left in place. The fetched list
     * comes back through the CampaignListTask branch of onResult, and its observer opens the offer
     * dialog.
     */
    private void loadCampaignById(Long id) {
        orderViewModel.setCampaigns(null);
        new CampaignListTask(context, this)
                .setSummaryOnly(isPrimary)
                .setPaged(this.isDealerOrder)
                .setProductId(id)
                .execute();
    }

    private void onDeliveryDateClick(View v) {
        DatePickerHelper.showDatePicker(context, deliveryDate, OrderAddFragment.this::onDeliveryDateChanged, true);
    }

    /**
     * Loads return reasons only when the user may view customer return reasons. The list reaches
     * populateReturnReasons through onResult.
     */
    private void checkReturnReasons() {
        if (PermissionUtil.hasPermission(context, Permission.VIEW_CUSTOMER_RETURN_REASON)) {
            new ReturnReasonLoader(context, this).loadReturnReasons(false);
        }
    }

    private void onSubmitClick(View v) {
        confirmAndSubmit();
    }

    private void addFenroBex() {
        logger.log("OrderAddFragment: Secondary Order add api called");
        FenroBexDTO order = buildFenroBex();
        FenroBexSaveLoader loader = new FenroBexSaveLoader(context, this);
        loader.saveWithCallback(order, this.savedOrder);
    }

    private void onPreviewOrderClick(View v) {
        previewOrder();
    }

    private void updateFenroBex() {
        FenroBexDTO order = buildFenroBex();
        FenroBexDetailsTask task = new FenroBexDetailsTask(context, this);
        task.loadDetails(order, true);
    }


    private void onDiscardClick(View v) {
        discardSavedOrder();
    }


    /**
     * Loads the distributor list only when serial matching, the organisation code match and the
     * asset count flag all hold. The result is saved locally and marks location as skipped.
     */
    private void fetchAssets() {
        if (orderViewModel.isScannedSerialMatch() && orderViewModel.isRtmOrgCodeMatched() &&
                ValidationUtils.isTrue(orderViewModel.getAssetCountValid().getValue())) {
            DistributorListLoader loader = new DistributorListLoader(context, this);
            loader.load();
        }
    }

    private void onCaptureClick(View v) {
        captureImage();
    }


    /**
     * Records the customer's latest order day under a key built from the customer id, with a value
     * like "<display date>,<customer name>". Customers without an id are skipped.
     */
    private void storeCustomerVisit(CustomerDTO customer) {
        if (customer.getId() == null) {
            return;
        }
        String pref = AppPreferences.orderedCustomerKey(customer.getId());
        String value = DateUtils.formatDisplayDate(Calendar.getInstance()) + "," + customer.getCustomerName();
        AppDatabase2 appDatabase = AppDatabase2.getInstance(DalveNoApplication.getInstance().getDatabase());
        appDatabase.saveEntry(pref, value);
    }


    private void onViewImageClick(View v) {
        openImageViewer();
    }


    /**
     * Shown after a scanned serial is not among the customer's assets while matching is required.
     * The listener passed in is onDiscardConfirmed, which drops the stored engagement and leaves
     * the screen.
     */
    private void showSerialMismatchDialog() {
        DialogUtils.showDialog(
                context,
                false,
                R.string.dialog_title_warning,
                R.string.order_asset_serial_not_matched,
                null,
                OrderAddFragment.this::onDiscardConfirmed,
                R.string.order_retry,
                R.string.discard

        );
    }

    private void onScanBarcodeClick(View v) {
        startBarcodeScan();
    }


    /**
     * Error from a recalculation response. "Refresh" runs reloadOrder, which resets the flags and
     * requests the totals again; "Cancel" only closes.
     */
    private void showErrorDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getResources().getString(R.string.dialog_title_error));
        builder.setMessage(message);
        builder.setPositiveButton("Refresh", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                OrderAddFragment.this.reloadOrder();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }


    private void onProductListClick(View v) {
        openProductDialog();
    }


    /**
     * Opens the campaign list with the same primary and dealer flags, so it shows campaigns for
     * the matching order type.
     */
    private void openCampaignList() {
        Intent intent = new Intent(context, CampaignListActivity.class);
        intent.putExtra("IS_PRIMARY", isPrimary);
        intent.putExtra("FOR_DEALER_ORDER", isDealerOrder);
        this.startActivity(intent);

    }


    private void onSelectProductsClick(View v) {
        navigateToProductList();
    }

    /**
     * Campaigns are reset before recalculating, and the request is sent only when validateVisit
     * passes. An incomplete form therefore shows a toast and no server call is made.
     */
    private void restartOrderFlow() {
        resetCampaigns();
        if (validateVisit()) {
            updateOrder();
        }
    }


    private void onAddProductClick(View v) {
        navigateToProductList();
    }


    /**
     * Saves the current form as a local draft. The draft holds distributor, dealer, customer,
     * market, lines, campaigns, location, payment, transport, delivery date and remarks.
     */
    private void saveOrderDraft() {
        SavedOrder order = new SavedOrder();
        order.setDistributor(orderViewModel.getDistributor());
        List<String> visitValues = getVisitValues(isPrimary);

        // Index 4 of the underscore-split engagement preference is used as the visit xid.
        if (ValidationUtils.isNotEmpty(visitValues)) {
            order.setVisitXid(visitValues.get(4));
        }
        order.setSavedOn(System.currentTimeMillis());
        order.setDealer(dealer);
        order.setCustomer(orderViewModel.getCustomer());
        order.setPrimaryOrder(this.isPrimary);
        order.setDealerOrder(isDealerOrder);
        // The spinner position indexes markets directly because both share the placeholder at
        // index 0. Position 0 therefore stores a null market.
        order.setMarket(markets.get(binding.marketSpinner.getSelectedItemPosition()));
        order.setOrderDetails(orderViewModel.getOrderDetails());
        order.setAppliedCampaigns(appliedCampaigns);
        order.setCheckInLatitude(0.0);
        order.setCheckInLongitude(0.0);
        order.setAccuracy(accuracy);
        order.setGuid(orderViewModel.getUserId());
        order.setCreatedAt(DateUtils.formatDateTime(Calendar.getInstance()));
        order.setLatitude(orderViewModel.getCheckOutLatitude());
        order.setLongitude(orderViewModel.getCheckOutLongitude());
        // With neither radio checked the payment type is an empty string. A credit option is
        // stored only for credit payment.
        String paymentType = "";
        if (binding.cashRadio.isChecked()) {
            paymentType = "CASH";
        } else if (binding.creditRadio.isChecked()) {
            order.setCreditOption(orderViewModel.getSelectedCreditOption());
            paymentType = "CREDIT";
        }
        order.setPaymentType(paymentType);
        order.setTransportMode(transportMode);
        order.setDeliveryDate(deliveryDate);
        order.setRemarks(binding.remarksInput.getText().toString());
        SavedOrderRepository repository = new SavedOrderRepository(context);
        // An existing draft is updated by id. If the update changes no rows, the code falls
        // through and inserts the draft as a new row.
        if (savedOrder != null) {
            order.setId(savedOrder.getId());
            long updated = repository.update(order);
            if (updated > 0) {
                DialogUtils.showDialog(context, R.string.dialog_title_success, R.string.order_add_save_success);
                return;
            }
        }
        long result = repository.insert(order);
        if (result > 0) {
            DialogUtils.showDialog(context, R.string.dialog_title_success, R.string.order_add_save_success);
        } else {
            DialogUtils.showDialog(context, R.string.dialog_title_error, R.string.order_add_save_failed);
        }
    }

    private void selectCampaignOption(int index, View v) {
        selectRadioButton(index, v.getId());
    }

    /**
     * Decides whether a visit must be sent before the order. When the visit summary is skipped and
     * engagement values exist, the visit goes first, and its success handler places the order. If
     * the asset count flag is also true, the photo must be uploaded first, and a missing photo
     * path only shows a toast. Otherwise the order is placed directly.
     */
    private void submitVisitOrOrder() {
        boolean hasVisitValues = ValidationUtils.isNotEmpty(orderViewModel.getEngagementTypes());
        boolean skipVisitSubmission = orderViewModel.isSkipVisitSummary();

        logger.log("OrderAddFragment: hasVisitValues=" + hasVisitValues +
                ", skipVisitSummaryAndSubmitVisit=" + skipVisitSubmission);

        if (skipVisitSubmission && hasVisitValues) {

            if (ValidationUtils.isTrue(orderViewModel.getAssetCountValid().getValue())) {
                MediaItem headerImage = cartViewModel.getReturnHeader();
                if (headerImage != null && ValidationUtils.hasText(headerImage.getPath())) {
                    ensureImageUpload();
                } else {
                    DialogUtils.showToast(OrderAddFragment.this.context, R.string.order_asset_image_validation);
                }
            } else {
                submitVisit();
            }
        } else {
            addOrder();
        }

    }



    /**
     * Applies the dialog's choices and refreshes the totals. It then refuses to close while any
     * group has no choice, naming that group by its position among the groups that need a choice.
     */
    private void onCampaignDoneClick(Dialog dialog, View v) {
        calculateCampaignSelection();
        updateTotals();
        // Example: groups of sizes [1, 3, 2] with the last group unchosen. The counter goes 0, 1,
        // 2, so the toast names choice 2. Single-campaign groups are never null here because
        // calculateCampaignSelection fills them automatically.
        try {
            if (ValidationUtils.isNotEmpty(appliedCampaigns)) {
                int index = 0;
                for (int i = 0; i < appliedCampaigns.size(); i++) {
                    if (ValidationUtils.size(applicableCampaigns.get(i)) > 1) {
                        index++;
                    }
                    if (appliedCampaigns.get(i) == null) {
                        String message = getResources().getString(R.string.order_select_campaign_option_tv);
                        message = String.format(message, index);
                        DialogUtils.showToast(context, message);
                        return;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Only reached when every group has a choice. The dialog then closes and a recalculation
        // is requested with the applied campaigns.
        renderCampaigns();
        dialog.dismiss();
        updateOrder();
    }

    /**
     * Updates the credit flag from the checked radio and rebuilds the credit option spinner, which
     * also sets its visibility.
     */
    private void onPaymentTypeChanged(RadioGroup group, int checkedId) {
        if (checkedId == binding.cashRadio.getId()) {
            isCreditPayment = false;
        } else if (checkedId == binding.creditRadio.getId()) {
            isCreditPayment = true;
        }
        updateCreditOptions();
    }


    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Attaches observers tied to the view lifecycle. LiveData delivers each current value as soon
     * as an observer is attached, which is why onActivityCreated resets the flags before calling
     * this. Two of the flag observers do nothing.
     */
    private void observeViewModels() {
        observeLoading(flagViewModel.getAdjustmentVisible());
        observeVisibility(flagViewModel.getAdditionalDiscountVisible());
        observeSubmitTrigger(flagViewModel.getSaveEnabled());
        observeCampaigns(orderViewModel.getCampaigns());
        observeDistributor(orderViewModel.getAssetImageLiveData());
        observeCustomer(orderViewModel.getAssetSerialLiveData());
        observeSelectedOutlet(orderViewModel.getOrderLiveData());
        observeCustomerFlag(orderViewModel.getAssetCountValid());
        observeProductList(cartViewModel.getSummary());
    }

    /**
     * Removes the item from the cart and from the list on screen, then recalculates at once rather
     * than through the debounce.
     */
    private void onRemoveReturnItem(CartItem item, OrderReturnProductListItemBinding itemBinding, View v) {
        cartViewModel.removeProduct(item.getId());
        binding.returnItemsContainer.removeView(itemBinding.getRoot());
        updateOrder();
    }

    private void onDiscardConfirmed(DialogInterface dialog, int which) {
        discardEngagement();
    }

    /**
     * Adds an 8-pixel spacer row between sections of the campaign dialog.
     */
    private void addDivider(LinearLayout container) {
        View divider = new View(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                8
        );
        divider.setLayoutParams(params);
        container.addView(divider);
    }

    /**
     * Receives the asset image field from the view model. A present field stores its id as the
     * asset image field. An absent field triggers fetchAssets, but only when location is required.
     */
    private void handleCustomerSelection(VisitTypeField customerField) {
        if (customerField != null) {
            orderViewModel.setAssetImageFieldId(customerField.getId());
        } else if (orderViewModel.isLocationRequired()) {
            fetchAssets();
        }
    }

    /**
     * Turns the dialog into appliedCampaigns. For each group, a single campaign is taken as is,
     * and several campaigns yield the checked one. Null is kept where nothing is checked, so
     * indexes stay aligned with applicableCampaigns.
     */
    private void calculateCampaignSelection() {

        try {
            appliedCampaigns = new ArrayList<>();
            totalDiscount = 0;
            if (ValidationUtils.isNotEmpty(campaignRadioButtons)) {
                for (int i = 0; i < campaignRadioButtons.size(); i++) {
                    CampaignDTO selectedCampaign = null;
                    List<RadioButton> radioButtons = campaignRadioButtons.get(i);
                    if (ValidationUtils.isNotEmpty(radioButtons)) {
                        if (ValidationUtils.size(radioButtons) == 1) {
                            selectedCampaign = applicableCampaigns.get(i).get(0);
                        } else {
                            for (int j = 0; j < radioButtons.size(); j++) {
                                if (radioButtons.get(j).isChecked()) {
                                    try {
                                        selectedCampaign = applicableCampaigns.get(i).get(j);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                    if (selectedCampaign != null) {
                        List<OrderOfferDTO> offerList = selectedCampaign.getOrderOfferList();
                        if (ValidationUtils.isNotEmpty(offerList)) {
                            for (OrderOfferDTO offerDTO : offerList) {
                                // Example: a chosen campaign with offer discounts 10.0, null and
                                // 5.5 adds 15.5 to totalDiscount. Null discounts are skipped.
                                if (offerDTO.getDiscount() != null) {
                                    totalDiscount += offerDTO.getDiscount();
                                }
                            }
                        }
                    }
                    appliedCampaigns.add(selectedCampaign);
                }
            }
            // The copy becomes the pre-check source the next time the dialog is built.
            selectedCampaigns = new ArrayList<>(appliedCampaigns);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Local running total shown before the server answers. Example: line totals 120.0, null and
     * 80.5 display as the formatted value of 200.5.
     */
    private void updateTotals() {
        if (orderViewModel.getOrderDetails() != null) {
            double totalAmount = 0, discountTotal = 0;
            boolean hasItems = orderViewModel.getOrderDetails() != null;
            if (hasItems) {
                for (OrderDetailsBaseDTO item : orderViewModel.getOrderDetails()) {
                    if (item != null) {
                        if (item.getTotalAmount() != null) {
                            totalAmount += item.getTotalAmount();
                        }
                        if (item.getSubTotal() != null) {
                            discountTotal += item.getSubTotal();
                        }
                    }
                }

            }
            binding.totalAmountText.setText(AmountFormatter.format(totalAmount));
        }
    }

    /**
     * Receives the asset serial field. A present field stores its id as the asset serial field; an
     * absent one falls back to fetchAssets when location is required.
     */
    private void handleDistributorSelection(VisitTypeField distributorField) {
        if (distributorField != null) {
            orderViewModel.setAssetSerialFieldId(distributorField.getId());
        } else if (orderViewModel.isLocationRequired()) {
            fetchAssets();
        }
    }

    /**
     * Every value published for saveEnabled runs triggerSubmit, which itself checks the value is
     * true and decides what to do from the other flags.
     */
    private void observeSubmitTrigger(LiveData<Boolean> source) {
        source.observe(
                getViewLifecycleOwner(),
                OrderAddFragment.this::onSubmitRequested
        );
    }

    /**
     * Goes through the activity, so the back-press callback registered in onCreateView shows the
     * exit confirmation.
     */
    private void onBackPressed() {
        requireActivity().onBackPressed();
    }

    private void onSubmitRequested(Boolean flag) {
        triggerSubmit();
    }

    private void observeVisibility(LiveData<Boolean> source) {
        source.observe(getViewLifecycleOwner(), OrderAddFragment::onFlagSkipped);
    }

    private void observeProductList(LiveData<SelectableList> source) {
        source.observe(getViewLifecycleOwner(), OrderAddFragment.this::onProductListUpdated);
    }

    private void observeCampaigns(LiveData<List<CampaignDTO>> source) {
        source.observe(getViewLifecycleOwner(), OrderAddFragment.this::showOfferDialog);
    }

    private void observeDistributor(LiveData<VisitTypeField> source) {
        source.observe(getViewLifecycleOwner(), OrderAddFragment.this::handleCustomerSelection);
    }

    private void observeCustomer(LiveData<VisitTypeField> source) {
        source.observe(getViewLifecycleOwner(), OrderAddFragment.this::handleDistributorSelection);
    }

    /**
     * A selected outlet updates the visit type id; a null selection is ignored.
     */
    private void observeSelectedOutlet(LiveData<DistanceItem> source) {
        source.observe(getViewLifecycleOwner(), OrderAddFragment.this::handleOutletSelection);
    }

    /**
     * Deletes the local draft only when editing a saved order that has a database id.
     */
    private void clearSavedOrder() {
        if (ValidationUtils.isEqual(orderType, "SAVED_ORDER") && savedOrder != null && savedOrder.getId() != null) {
            SavedOrderRepository repository = new SavedOrderRepository(context);
            repository.delete(savedOrder.getId());
        }
    }

    private void handleOutletSelection(DistanceItem selectedItem) {
        if (selectedItem == null) return;
        orderViewModel.setOrderVisitTypeId(selectedItem.getId());
    }

    private void observeCustomerFlag(LiveData<Boolean> source) {
        source.observe(getViewLifecycleOwner(), OrderAddFragment.this::onCustomerFlagChanged);
    }

    /**
     * Preference key holding the customer visit values; empty when no customer is set.
     */
    private String retailerEngagementKey() {
        return orderViewModel.getCustomer() != null
                ? "PREF_RETAILER_ENGAGEMENT_" + orderViewModel.getCustomer().getId()
                : "";
    }

    private static void ignoreFlag(Boolean flag) { }

    private void observeLoading(LiveData<Boolean> source) {
        source.observe(getViewLifecycleOwner(), OrderAddFragment::ignoreFlag);
    }

    /**
     * Preference key holding the distributor visit values; empty when no distributor is set.
     */
    private String distributorEngagementKey() {
        return distributor != null
                ? "PREF_DISTRIBUTOR_ENGAGEMENT_" + distributor.getId()
                : "";
    }

    private void onProductListUpdated(SelectableList selectableList) {
        renderReturnItems(selectableList);
    }

    /**
     * Each radio button sits inside its own LinearLayout rather than directly in the RadioGroup,
     * so the group cannot keep them exclusive. This method does it instead: it checks only the
     * clicked id in that group's list and unchecks the rest. A group index out of range is caught
     * and treated as empty.
     */
    private void selectRadioButton(int campaignIndex, int optionId) {
        if (!ValidationUtils.isNotEmpty(campaignRadioButtons)) {
            return;
        }
        List<RadioButton> radioButtons = null;
        try {
            radioButtons = campaignRadioButtons.get(campaignIndex);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (!ValidationUtils.isNotEmpty(radioButtons)) {
            return;
        }
        for (RadioButton radioButton : radioButtons) {
            radioButton.setChecked(radioButton.getId() == optionId);
        }
    }

    /**
     * Builds the visit from the engagement values: index 2 is the start time in milliseconds, 3
     * the check-in longitude, 4 the latitude and 5 the visit xid.
     */
    private EngagementDTO buildEngagement(List<String> values) {
        EngagementDTO engagement = new EngagementDTO();
        if (ValidationUtils.isNotEmpty(values)) {
            engagement.setCustomer(orderViewModel.getCustomer());
            checkOutLatitude = defaultLatitudeValue;
            checkOutLongitude = defaultLongitudeValue;
            long startTimestamp = Long.parseLong(values.get(2));
            long endTimestamp = System.currentTimeMillis();
            // Integer division truncates to whole seconds. Example: start 1,000,000 ms and now
            // 1,090,500 ms gives 90. Check-in time is then now minus 90 s.
            long durationSeconds = (endTimestamp - startTimestamp) / 1000;
            engagement.setDuration(durationSeconds);
            engagement.setAgeBeforeRequest((System.currentTimeMillis() - endTimestamp) / 1000);
            Calendar checkInTime = Calendar.getInstance();
            checkInTime.setTimeInMillis(System.currentTimeMillis() - (durationSeconds * 1000));
            engagement.setCheckInTime(DateUtils.formatDateTime(checkInTime));
            Calendar checkOutTime = Calendar.getInstance();
            checkOutTime.setTimeInMillis(System.currentTimeMillis());
            engagement.setCheckOutTime(DateUtils.formatDateTime(checkOutTime));
            Double checkInLongitude = Double.parseDouble(values.get(3));
            Double checkInLatitude = Double.parseDouble(values.get(4));
            String visitXid = values.get(5);
            engagement.setXid(visitXid);
            LocationDTO checkInLocation = new LocationDTO();
            checkInLocation.setLatitude(checkInLatitude);
            checkInLocation.setLongitude(checkInLongitude);
            engagement.setCheckInLocation(checkInLocation);
            double selectedCheckOutLongitude = orderViewModel.getCheckOutLongitude();
            double selectedCheckOutLatitude = orderViewModel.getCheckOutLatitude();
            // A check-out coordinate that is zero or negative is replaced by the check-in
            // coordinate, so a missing location fix still sends a location.
            if (selectedCheckOutLatitude <= 0.0) selectedCheckOutLatitude = checkInLatitude;
            if (selectedCheckOutLongitude <= 0.0) selectedCheckOutLongitude = checkInLongitude;
            LocationDTO checkOutLocation = new LocationDTO();
            checkOutLocation.setLatitude(selectedCheckOutLatitude);
            checkOutLocation.setLongitude(selectedCheckOutLongitude);
            engagement.setCheckOutLocation(checkOutLocation);
            // Visit details with the photo and barcode are attached only when the organisation
            // code matched; otherwise visit info is null.
            engagement.setVisitInfo(orderViewModel.isRtmOrgCodeMatched() ?
                    orderViewModel.buildVisit(cartViewModel.getReturnHeader(), cartViewModel.getBarcode()) : null);

        }
        return engagement;
    }

    /**
     * Runs whenever the asset count flag changes. Assets are loaded only when the organisation
     * code matched and no asset list has arrived yet.
     */
    private void onCustomerFlagChanged(Boolean flag) {
        if (orderViewModel.isRtmOrgCodeMatched() && !assetsFetched) {
            fetchCustomerData();
        }
    }


    /**
     * Logs the customer under today's date. Without a customer, an empty filter is still saved.
     */
    private void saveVisitRecord() {
        CustomerLogRepository dao = new CustomerLogRepository(context);
        CustomerFilter filter = new CustomerFilter();
        if (orderViewModel.getCustomer() != null) {
            filter.setCustomer(orderViewModel.getCustomer());
            filter.setName(DateUtils.formatDate(Calendar.getInstance()));
        }
        dao.saveLog(filter);
    }

    /**
     * Shared success path of both order saves. The response and its id must be present, otherwise
     * the message "Data" or "Id" is shown as an error. After that the submission is recorded and
     * the draft deleted. A secondary non-dealer order also logs the customer visit. The cart is
     * then cleared and success is shown.
     */
    private void handleAddSuccess(BaseAddResponseData responseData) {
        try {
            scheduleVisitWorker(context);
            if (responseData == null) {
                throw new ValidationException("Data");
            }
            Long id = responseData.getId();
            if (id == null) {
                throw new ValidationException("Id");
            }
            logger.log("OrderAddFragment: Secondary Order Added Successfully");
            OrderCalculator.onOrderSubmitted(context, savedOrder, id, isPrimary, isDealerOrder);
            clearSavedOrder();
            if (ValidationUtils.isNotTrue(isPrimary) && ValidationUtils.isNotTrue(isDealerOrder)) {
                saveVisitRecord();
            }
            cartViewModel.clearAll();
            DialogUtils.showDialog(context, R.string.dialog_title_success, R.string.order_add_submit_successful);
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
        }
    }

    /**
     * A HashSet drops duplicate markets as judged by MarketDTO's equals and hashCode. Its
     * iteration order is unspecified, so the list order may differ from the dealer's.
     */
    private List<MarketDTO> extractMarkets(List<DealerMarketDTO> dealerMarkets) {
        Set<MarketDTO> markets = new HashSet<>();
        if (ValidationUtils.isNotEmpty(dealerMarkets)) {
            for (DealerMarketDTO market : dealerMarkets) {
                if (market != null && market.getMarket() != null) {
                    markets.add(market.getMarket());
                }
            }
        }
        return new ArrayList<MarketDTO>(markets);
    }

    private static void onFlagSkipped(Boolean flag) { }


    /**
     * Sends the visit only after the photo has a server id. A photo without an id is compressed
     * and uploaded first, and onImageUploadResult continues from there. An already uploaded photo
     * skips straight to submitVisit. A missing image or path does nothing.
     */
    private void ensureImageUpload() {
        MediaItem imageItem = cartViewModel.getReturnHeader();
        if (imageItem == null) {
            return;
        }
        if (!ValidationUtils.hasText(imageItem.getPath())) {
            return;
        }
        if (imageItem.getId() == null) {
            new UrlFileUploader(context, (result) -> onImageUploadResult(imageItem, result))
                    .setCompress(true)
                    .upload(imageItem.getPath());
        } else {
            submitVisit();
        }
    }

    /**
     * Builds the primary order request from the form and the view model. updatePrimaryOrder uses
     * it for recalculation and addPrimaryOrder for the real save.
     */
    private PrimaryOrderDTO buildPrimaryOrder() {
        PrimaryOrderDTO order = new PrimaryOrderDTO();
        if (isVisitBased) {
            if (ValidationUtils.hasText(savedOrder.getVisitXid())) {
                order.setVisitXid(savedOrder.getVisitXid());
            }
            if (savedOrder.getSavedOn() != null) {
                // Age of the draft in whole seconds. Example: a draft saved 90,400 ms ago gives
                // 90.
                order.setAgeBeforeRequest((System.currentTimeMillis() - savedOrder.getSavedOn()) / 1000);
            }

        } else {
            // Without a draft, the visit xid comes from index 4 of the distributor engagement
            // preference, split on underscores.
            List<String> visitValues = getVisitValues(true);

            if (ValidationUtils.isNotEmpty(visitValues)) {
                order.setVisitXid(visitValues.get(4));
            }
        }
        order.setGuid(orderViewModel.getUserId());
        order.setDistributor(orderViewModel.getDistributor());
        // Position 0 is the placeholder, so an unchosen market is sent as null. validateOrder only
        // rejects that when at least one real market exists.
        order.setMarket(markets.get(binding.marketSpinner.getSelectedItemPosition()));
        List<PrimaryOrderDetailDTO> items = new ArrayList<>();
        for (OrderDetailsBaseDTO detail : orderViewModel.getOrderDetails()) {
            // Null lines are skipped; every other line is copied into a primary detail.
            if (detail == null) continue;
            PrimaryOrderDetailDTO item = new PrimaryOrderDetailDTO(detail);
            items.add(item);
        }
        order.setPrimaryOrderDetailList(items);
        order.setAppliedCampaignList(appliedCampaigns);
        order.setLatitude(orderViewModel.getCheckOutLatitude());
        order.setLongitude(orderViewModel.getCheckOutLongitude());
        if (binding.cashRadio.isChecked()) {
            order.setPaymentType("CASH");
        } else if (binding.creditRadio.isChecked()) {
            order.setPaymentType("CREDIT");
            order.setCreditOption(orderViewModel.getSelectedCreditOption());
        }
        order.setTransportMode(transportMode);
        order.setDeliveryDate(DateUtils.formatDate(deliveryDate));
        if (ValidationUtils.hasText(binding.remarksInput.getText().toString())) {
            order.setRemarks(binding.remarksInput.getText().toString());
        }
        order.setOrderType(OrderType.ORDER.name());
        return order;
    }

    /**
     * An EmptyResult counts as failure: the exception is caught and no visit is sent. A Long
     * result becomes the photo's id, so a later retry skips the upload.
     */
    private void onImageUploadResult(MediaItem item, TaskResult result) {
        try {
            if (result.getResult() instanceof EmptyResult) throw new Exception();
            if (result.getResult() instanceof Long) {
                Long assetImageId = (Long) result.getResult();
                item.setId(assetImageId);
            }
            submitVisit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private boolean isStockListAllowed() {
        return true;
    }

    /**
     * Builds the FenroBex request the same way as the primary one. It adds the customer and the
     * return items, and it sends no credit option, transport mode or delivery date.
     */
    private FenroBexDTO buildFenroBex() {
        FenroBexDTO order = new FenroBexDTO();

        if (isVisitBased) {
            if (ValidationUtils.hasText(savedOrder.getVisitXid())) {
                order.setVisitXid(savedOrder.getVisitXid());
            }
            if (savedOrder.getSavedOn() != null) {
                order.setAgeBeforeRequest((System.currentTimeMillis() - savedOrder.getSavedOn()) / 1000);
            }

        } else {
            List<String> visitValues = getVisitValues(false);

            if (ValidationUtils.isNotEmpty(visitValues)) {
                order.setVisitXid(visitValues.get(4));
            }
        }

        order.setGuid(orderViewModel.getUserId());
        order.setCustomer(orderViewModel.getCustomer());
        order.setDistributor(orderViewModel.getDistributor());
        order.setMarket(markets.get(binding.marketSpinner.getSelectedItemPosition()));

        List<FenroBexDetailDTO> items = new ArrayList<>();
        for (OrderDetailsBaseDTO detail : orderViewModel.getOrderDetails()) {
            if (detail == null) continue;
            FenroBexDetailDTO item = new FenroBexDetailDTO(detail);
            items.add(item);
        }
        order.setFenroBexDetailList(items);

        order.setAppliedCampaignList(appliedCampaigns);
        order.setLatitude(orderViewModel.getCheckOutLatitude());
        order.setLongitude(orderViewModel.getCheckOutLongitude());

        if (binding.cashRadio.isChecked()) {
            order.setPaymentType("CASH");
        } else if (binding.creditRadio.isChecked()) {
            order.setPaymentType("CREDIT");
        }

        if (ValidationUtils.hasText(binding.remarksInput.getText().toString())) {
            order.setRemarks(binding.remarksInput.getText().toString());
        }
        order.setOrderType(OrderType.ORDER.name());

        Map<Long, Double> quantityMap = cartViewModel.getQuantityMap();
        List<OrderReturnItemDto> returnList = null;

        // Only entries with a known product and a positive quantity become return lines. Each line
        // carries the return value stored for that product.
        if (quantityMap != null && !quantityMap.isEmpty()) {
            returnList = new ArrayList<>();
            for (Map.Entry<Long, Double> entry : quantityMap.entrySet()) {
                Long productId = entry.getKey();
                Double unit = entry.getValue();
                CartItem item = cartViewModel.getProductById(productId);
                if (item != null && unit != null && unit > 0) {
                    OrderReturnItemDto returnItem = new OrderReturnItemDto();
                    returnItem.setUnit(unit);
                    returnItem.setProduct(ProductMapper2.toProductDto(item));
                    returnItem.setReturnValue(cartViewModel.getValueById(item.getId()));
                    returnList.add(returnItem);
                }
            }
        }

        order.setReturnReason(cartViewModel.getReturnReason());
        order.setReturnList(returnList);

        return order;
    }


    /**
     * Clears the activity-scoped cart before leaving, so the next order screen does not inherit
     * returns, photo or barcode.
     */
    private void resetAndNavigateBack() {
        cartViewModel.clearAll();
        cartViewModel.setZeroValueFlag(true);
        Navigation.findNavController(binding.getRoot()).navigateUp();
    }

    /**
     * Checks run in order and the first failure sets the toast, so only one message is shown. The
     * customer is required unless primary; then come the distributor, the market (only when a real
     * market exists), at least one line, and the credit option for credit primary orders.
     */
    private boolean validateOrder() {
        boolean isValid = true;
        int errorMessageId = -1;
        if (!isPrimary && (orderViewModel.getCustomer() == null || orderViewModel.getCustomer().getId() == null)) {
            errorMessageId = R.string.order_add_validation_customer;
            isValid = false;
        } else if (ValidationUtils.isTrue(orderViewModel.getDistributor() == null)
                || ValidationUtils.isTrue(orderViewModel.getDistributor().getId() == null)) {
            errorMessageId = R.string.order_add_validation_distributor;
            isValid = false;
        } else if (ValidationUtils.size(markets) > 1
                && markets.get(binding.marketSpinner.getSelectedItemPosition()) == null) {
            errorMessageId = R.string.validation_market;
            isValid = false;
        } else if (orderViewModel.getOrderDetails() == null
                || orderViewModel.getOrderDetails().size() == 0) {
            errorMessageId = R.string.common_validation_sku;
            isValid = false;
        } else if (isPrimary
                && orderViewModel.isDistributorCreditOptionEnabled()
                && isCreditPayment
                && orderViewModel.getSelectedCreditOption() == null) {
            errorMessageId = R.string.order_add_validation_credit_option;
            isValid = false;
        } else {
            boolean isQuantityValidationEnabled = orderViewModel.isQuantityNotFractional();
            if (ValidationUtils.isNotEmpty(orderViewModel.getOrderDetails())) {
                for (OrderDetailsBaseDTO item : orderViewModel.getOrderDetails()) {
                    // Quantities must be whole when the no-fraction setting is on or the line is
                    // ordered by unit. Any non-zero digit after the decimal point fails. Example:
                    // "3.0" passes, "2.50" fails.
                    if (isQuantityValidationEnabled || ValidationUtils.isEqualIgnoreCase(ProductUtils.getOrderQuantityType(item.getProduct(), orderViewModel.isPrimaryFlow(), isDealerOrder), QuantityType.UNIT.getName())) {
                        String quantity = item.getQuantity().toString();
                        int decimalPointIndex = quantity.indexOf(".");
                        if (decimalPointIndex != -1) {
                            for (int i = decimalPointIndex + 1; i < quantity.length(); i++) {
                                if (quantity.charAt(i) != '0') {
                                    errorMessageId = R.string.order_quantity_can_not_be_fractional;
                                    isValid = false;
                                    break;
                                }
                            }
                        }
                    }
                    if (!isValid) break;
                }
            }

            // Zero quantity return check
            if (isValid && cartViewModel.hasZeroQuantity()) {
                errorMessageId = R.string.empty_quantity_product_validation_order_with_return;
                isValid = false;
            }

            // Any return quantity makes a return reason mandatory.
            if (isValid
                    && cartViewModel.getQuantityMap().isEmpty() == false
                    && cartViewModel.getReturnReason() == null) {
                errorMessageId = R.string.return_validation_return_reason;
                isValid = false;
            }

            // Uses the last server-calculated total, so a negative total is caught only after a
            // recalculation.
            if (isValid && order != null && order.getTotalAmount() != null && order.getTotalAmount() < 0) {
                    errorMessageId = R.string.order_total_amount_validation;
                    isValid = false;
                }

            // When assets must be counted, the photo is required, and a barcode is also required
            // when serial matching is on.
            if (isValid && ValidationUtils.isTrue(orderViewModel.getAssetCountValid().getValue())) {
                MediaItem headerImage = cartViewModel.getReturnHeader();
                if (headerImage == null) {
                    errorMessageId = R.string.order_asset_image_validation;
                    isValid = false;
                } else {
                    String barcodeValue = cartViewModel.getBarcode();
                    if (ValidationUtils.isEmpty(barcodeValue) && orderViewModel.isScannedSerialMatch()) {
                        errorMessageId = R.string.order_asset_serial_validation;
                        isValid = false;
                    }
                }
            }
        }

        if (!isValid) {
            Context currentContext = this.context;
            DialogUtils.showToast(currentContext, errorMessageId);
        }

        return isValid;
    }


    /**
     * Reads the stored visit string for the distributor or customer and splits it on underscores.
     * Returns null when nothing is stored.
     */
    private List<String> getVisitValues(boolean isPrimary) {
        String key = isPrimary ? distributorEngagementKey() : retailerEngagementKey();
        String value = PreferenceUtils.getString(context, key, null);
        List<String> values = value != null ? Arrays.asList(value.split("_")) : null;
        return values;
    }

    /**
     * Lighter form check run before a recalculation request. It covers customer, distributor,
     * market and at least one line, without the quantity, return or asset checks.
     */
    private boolean validateVisit() {
        boolean isValid = true;
        int errorMessageId = -1;
        if ((isPrimary || (orderViewModel.getCustomer() != null && orderViewModel.getCustomer().getId() != null)) == false) {
            errorMessageId = R.string.order_add_validation_customer;
            isValid = false;
        } else if (orderViewModel.getDistributor() == null
                || orderViewModel.getDistributor().getId() == null) {
            errorMessageId = R.string.order_add_validation_distributor;
            isValid = false;
        } else if (ValidationUtils.size(markets) > 1
                && markets.get(binding.marketSpinner.getSelectedItemPosition()) == null) {
            errorMessageId = R.string.validation_market;
            isValid = false;
        } else if (orderViewModel.getOrderDetails() == null
                || orderViewModel.getOrderDetails().size() == 0) {
            errorMessageId = R.string.common_validation_sku;
            isValid = false;
        }

        if (!isValid) {
            DialogUtils.showToast(context, errorMessageId);
        }

        return isValid;
    }


    /**
     * Opens the product picker on the current return selection. With none yet, it starts from a
     * new list marked as selected. The chosen list goes back through onProductsSelected into the
     * cart, whose observer redraws the return items.
     */
    private void openProductDialog() {
        if (context instanceof Activity) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            SelectableList selectableList = cartViewModel.getSummary().getValue();
            if (selectableList == null) {
                selectableList = new SelectableList();
                selectableList.setSelected(true);
            }
            ProductSelectionDialog dialogFragment = ProductSelectionDialog.newInstance(selectableList);
            dialogFragment.show(ft, "Product List");
            dialogFragment.setResultListener((result) -> onProductsSelected(dialogFragment, result));
        }
    }


    /**
     * Blank or unparsable text counts as zero. Example: "2.5" gives 2.5 and "abc" gives 0.
     */
    private double parseDoubleOrZero(String value) {
        if (ValidationUtils.isBlank(value)) {
            return 0;
        }
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException ex) {
            return 0;
        }
    }


    /**
     * Resets all submit flags, so the recalculation that follows ends without saving or
     * submitting.
     */
    private void reloadOrder() {
        flagViewModel.reset();
        restartOrderFlow();
    }


    private void captureImage() {
        imageCapturer.capturePhoto();
    }


    /**
     * Redraws the photo and barcode kept in the activity-scoped cart, for example after coming
     * back from the product list.
     */
    private void restoreAssetImage() {
        MediaItem headerImage = cartViewModel.getReturnHeader();
        if (headerImage != null) {
            binding.imageLayout.imageView.setImageBitmap(headerImage.getBitmap());
        }
        String barcode = cartViewModel.getBarcode();
        binding.setBarcode(barcode);
    }


    /**
     * Packs distributor, dealer and lines into a SavedOrder for the stock list screen, using
     * request code 1010.
     */
    private void openStockList() {
        if (isStockListAllowed()) {
            SavedOrder savedOrder = new SavedOrder();
            savedOrder.setDistributor(orderViewModel.getDistributor());
            savedOrder.setDealer(dealer);
            savedOrder.setOrderDetails(orderViewModel.getOrderDetails());

            Intent intent = new Intent(context, OrderStockListActivity.class);
            intent.putExtra("IS_PRIMARY_ORDER", isPrimary);
            intent.putExtra("FOR_DEALER_ORDER", isDealerOrder);
            intent.putExtra("ORDER_DETAILS", savedOrder);
            startActivityForResult(intent, 1010);
        }
    }


    /**
     * Setting this runs triggerSubmit through its observer, which completes whatever action the
     * flags record.
     */
    private void markSubmitted() {
        flagViewModel.setSaveEnabled(true);
    }

    /**
     * Forgets the stored engagement and leaves the screen with a cleared cart.
     */
    private void discardEngagement() {
        PreferenceUtils.remove(context, "PREF_ENGAGEMENT");
        resetAndNavigateBack();
    }

    /**
     * Rebuilds the offer list from the calculated order's order-level offers, then its item-level
     * offers. An offer without a product is labelled as an amount discount. Percentage, quantity
     * and discount are each shown only when present.
     */
    private void renderCampaigns() {
        binding.offerContainer.removeAllViews();
        List<OrderOfferDTO> visibleOffers = new ArrayList<>();
        if (order != null && ValidationUtils.isNotEmpty(order.getOrderOfferList())) {
            visibleOffers.addAll(order.getOrderOfferList());
        }
        if (order != null && ValidationUtils.isNotEmpty(order.getItemOfferList())) {
            visibleOffers.addAll(order.getItemOfferList());
        }
        int index = 0;
        if (ValidationUtils.isNotEmpty(visibleOffers)) {
            binding.setHasOffers(true);
            for (OrderOfferDTO item : visibleOffers) {
                if (item != null) {
                    LayoutInflater inflater = LayoutInflater.from(context);
                    CartDetailsCampaignListItemBinding campaignItemBinding = DataBindingUtil.inflate(inflater, R.layout.cart_details_campaign_list_item, null, false);
                    // Marks the row matching the last list position so its layout can differ from
                    // the rows above it.
                    campaignItemBinding.setIsLast(index++ == visibleOffers.size() - 1);
                    if (item.getProduct() == null) {
                        campaignItemBinding.tvName.setText(getResources().getString(R.string.cart_amount_discount));
                    } else {
                        campaignItemBinding.tvName.setText(item.getProduct().getName());
                    }
                    Double amount = item.getOffer().getAmount();
                    Double quantity = item.getQuantity();
                    Double discount = item.getDiscount();
                    boolean isPercentage = item.getOffer().getPercentage();
                    if (isPercentage) {
                        campaignItemBinding.setShowPercentage(true);
                        campaignItemBinding.tvPercentage.setText(amount + "%");
                    }
                    if (quantity != null && quantity > 0) {
                        campaignItemBinding.setShowQuantity(true);
                        campaignItemBinding.tvQuantity.setText(String.valueOf(quantity));
                    }
                    if (discount != null && discount > 0) {
                        campaignItemBinding.setShowDiscount(true);
                        campaignItemBinding.tvDiscount.setText(String.valueOf(discount));
                    }
                    binding.offerContainer.addView(campaignItemBinding.getRoot());
                }
            }
        }
    }


    /**
     * Deletes the draft when allowed and then reports success in every case.
     */
    private void discardSavedOrder() {
        clearSavedOrder();
        DialogUtils.showDialog(context, R.string.dialog_title_success, R.string.saved_order_discard);
    }


    /**
     * Builds the campaign dialog. Auto-applied campaigns are listed first, then a radio group for
     * each multi-choice group, then suggestions.
     */
    private void showCampaignDialog() {
        if (ValidationUtils.isNotEmpty(applicableCampaigns) == false
                && ValidationUtils.isNotEmpty(campaignSuggestions) == false) {
            DialogUtils.showDialog(context, R.string.dialog_title_success, R.string.campaign_nothing_to_apply);
            return;
        }
        // Rebuilt on every call, so radio buttons from an earlier dialog are never read.
        campaignRadioButtons = new ArrayList<>();
        Dialog dialog;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog = new Dialog(context, android.R.style.Theme_Material_Light_Dialog);
        } else {
            dialog = new Dialog(context);
        }
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_campaign);
        LinearLayout select = dialog.findViewById(R.id.ll_campaign_select);

        Button cancel = dialog.findViewById(R.id.btn_cancel);
        Button done = dialog.findViewById(R.id.btn_campaign_selection_done);

        List<RadioGroup> groups = new ArrayList<>();
        boolean hasApplicableCampaigns = false;
        boolean hasBreakDownCampaigns = false;
        // Set once a campaign group needs the user to choose an option
        boolean hasSelectableCampaigns = false;
        if (ValidationUtils.isNotEmpty(applicableCampaigns)) {
            for (List<CampaignDTO> campaigns : applicableCampaigns) {
                if (ValidationUtils.size(campaigns) == 1) {
                    hasApplicableCampaigns = true;
                } else if (ValidationUtils.size(campaigns) > 1) {
                    hasBreakDownCampaigns = true;
                }
            }
            if (hasApplicableCampaigns) {
                TextView title = new TextView(context);
                title.setText(R.string.campaign_applied);
                title.setTypeface(title.getTypeface(), Typeface.BOLD);
                select.addView(title);
                for (List<CampaignDTO> campaigns : applicableCampaigns) {
                    if (ValidationUtils.size(campaigns) == 1) {
                        for (CampaignDTO campaign : campaigns) {
                            if (campaign != null) {
                                TextView campaignItem = new TextView(context);
                                campaignItem.setText(DialogUtils.formatString(context, R.string.campaign_applied_tv, campaign.getName()));
                                select.addView(campaignItem);
                            }
                        }
                    }
                }
            }
            // Adds one RadioGroup and one button list for every group, even an empty one, so
            // campaignRadioButtons stays index-aligned with applicableCampaigns.
            for (int i = 0; i < applicableCampaigns.size(); i++) {
                List<CampaignDTO> campaigns = applicableCampaigns.get(i);
                RadioGroup radioGroup = new RadioGroup(context);
                List<RadioButton> radioButtons = new ArrayList<>();
                if (ValidationUtils.isNotEmpty(campaigns)) {
                    if (ValidationUtils.size(campaigns) > 1) {
                        addDivider(select);
                        TextView breakdownTitle = new TextView(context);
                        breakdownTitle.setText(R.string.campaign_select);
                        breakdownTitle.setTypeface(breakdownTitle.getTypeface(), Typeface.BOLD);
                        select.addView(breakdownTitle);
                    }
                    for (CampaignDTO campaign : campaigns) {
                        if (campaign != null) {
                            RadioButton radioButton = new RadioButton(context);
                            radioButton.setId(View.generateViewId());
                            radioButtons.add(radioButton);
                            if (ValidationUtils.isNotEmpty(selectedCampaigns)) {
                                for (CampaignDTO selectedCampaign : selectedCampaigns) {
                                    if (selectedCampaign != null && ValidationUtils.isEqual(campaign.getId(), selectedCampaign.getId())) {
                                        radioButton.setChecked(true);
                                    }
                                }
                            }
                            // Only multi-choice groups get visible rows. A single campaign still
                            // gets a radio button in the list, which calculateCampaignSelection
                            // ignores because it takes that campaign directly.
                            if (ValidationUtils.size(campaigns) > 1) {
                                LinearLayout campaignLayout = new LinearLayout(context);
                                LinearLayout radioLayout = new LinearLayout(context);
                                radioLayout.setOrientation(LinearLayout.VERTICAL);
                                campaignLayout.addView(radioButton, new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                ));
                                campaignLayout.addView(radioLayout, new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                ));
                                TextView campaignName = new TextView(context);
                                campaignName.setText(DialogUtils.getDisplayText(context, campaign.getName()));
                                radioLayout.addView(campaignName);
                                // Captured as a copy because the lambda needs a value that does
                                // not change with the loop counter.
                                int selectedIndex = i;
                                radioButton.setOnClickListener((view) -> selectCampaignOption(selectedIndex, view));
                                radioGroup.addView(campaignLayout);
                                hasSelectableCampaigns = true;
                            }
                        }
                    }
                }
                select.addView(radioGroup);
                groups.add(radioGroup);
                campaignRadioButtons.add(radioButtons);
            }
        }
        if (ValidationUtils.isNotEmpty(campaignSuggestions)) {
            if (hasApplicableCampaigns || hasBreakDownCampaigns) {
                addDivider(select);
            }
            TextView suggestionTitle = new TextView(context);
            suggestionTitle.setText(R.string.campaign_suggestion);
            suggestionTitle.setTypeface(suggestionTitle.getTypeface(), Typeface.BOLD);
            select.addView(suggestionTitle);
            for (CampaignDTO campaign : campaignSuggestions) {
                if (campaign != null) {
                    TextView suggestionItem = new TextView(context);
                    suggestionItem.setText(DialogUtils.formatString(context, R.string.campaign_suggestion_tv, campaign.getName()));
                    select.addView(suggestionItem);
                }
            }
            suggestionsShown = true;
        }

        cancel.setOnClickListener(v -> dismissDialog(dialog, v));
        done.setOnClickListener(v -> onCampaignDoneClick(dialog, v));
        // The dialog is shown only when the user has something to choose or read. Otherwise the
        // single-campaign groups are applied directly and a recalculation is requested with them,
        // without user input.
        if (ValidationUtils.isNotEmpty(campaignSuggestions) || hasSelectableCampaigns) {
            dialog.show();
        } else {
            calculateCampaignSelection();
            updateTotals();
            renderCampaigns();
            dialog.dismiss();
            updateOrder();
        }
    }


    private void openImageViewer() {
        if (cartViewModel.getReturnHeader() != null && ValidationUtils.hasText(cartViewModel.getReturnHeader().getPath())) {
            ImageViewerLauncher.openImageViewerFromFile(
                    context,
                    cartViewModel.getReturnHeader().getPath()
            );
        }
    }


    /**
     * Rebuilds the credit option spinner with a placeholder first and restores a draft's option.
     * It shows the spinner only for credit payment on a primary order with the distributor credit
     * setting.
     */
    private void updateCreditOptions() {
        List<CreditOptionDTO> creditOptions = orderViewModel.getCreditOptions();
        if (creditOptions == null) {
            creditOptions = new ArrayList<>();
        }
        if (creditOptions.isEmpty() || creditOptions.get(0) != null) {
            creditOptions.add(0, null);
        }
        List<Long> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (CreditOptionDTO option : creditOptions) {
            if (option == null) {
                ids.add(null);
                names.add(getResources().getString(R.string.common_please_select));
            } else {
                ids.add(option.getId());
                names.add(DialogUtils.getDisplayText(context, option.getName()));
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, names);
        binding.creditOptionSpinner.setAdapter(adapter);
        // With exactly one real option (placeholder plus one), it is preselected. Example:
        // [placeholder, option A] selects 1.
        int selection = creditOptions.size() == 2 ? 1 : 0;
        if (savedOrder != null && savedOrder.getCreditOption() != null) {
            selection = DialogUtils.indexOf(ids, savedOrder.getCreditOption().getId());
        }
        binding.creditOptionSpinner.setSelection(selection);
        final List<CreditOptionDTO> options = creditOptions;
        binding.creditOptionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                orderViewModel.setSelectedCreditOption(options.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        boolean isVisible = this.isPrimary && isCreditPayment && orderViewModel.isDistributorCreditOptionEnabled();
        DialogUtils.setVisible(binding.creditOptionLayout, isVisible);
    }

    /**
     * Shows the restored delivery date; without one, the field is left as it is.
     */
    private void displayDeliveryDate() {
        if (deliveryDate != null) {
            binding.deliveryDateText.setText(DateUtils.formatDisplayDate(deliveryDate));
        }
    }


    /**
     * Passes the current lines, flow, customer and distributor to the product list destination
     * through the activity's navigation host.
     */
    private void navigateToProductList() {
        Bundle args = new Bundle();
        args.putSerializable("ORDER", (Serializable) orderViewModel.getOrderDetails());
        args.putBoolean("IS_PRIMARY", orderViewModel.isPrimaryFlow());
        args.putSerializable("CUSTOMER_DETAILS_KEY", orderViewModel.getCustomer());
        args.putSerializable("DISTRIBUTOR_DETAILS_KEY", orderViewModel.getDistributor());
        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
                .navigate(R.id.action_rtm_add_to_product_list, args);
    }

    private void onDeliveryDateChanged(Calendar calendar) {
        deliveryDate = calendar;
        binding.deliveryDateText.setText(DateUtils.formatDisplayDate(calendar));
    }

    /**
     * Runs whenever saveEnabled is published. With the adjustment flag it submits; with the
     * additional-discount flag it goes to previewOrder. With neither, nothing happens.
     */
    private void triggerSubmit() {
        if (ValidationUtils.isTrue(flagViewModel.getSaveEnabled().getValue())) {
            if (ValidationUtils.isTrue(flagViewModel.getAdjustmentVisible().getValue())) {
                submitVisitOrOrder();
            } else if (ValidationUtils.isTrue(flagViewModel.getAdditionalDiscountVisible().getValue())) {
                previewOrder();
            }
        }
    }

    private void initPlaceholder() {

    }

    /**
     * The preview button's path. It clears the additional-discount flag and validates. If saving
     * is already enabled, the draft is saved. Otherwise, online, it sets the adjustment flag and
     * recalculates, so the response ends in submitVisitOrOrder; offline it asks first and then
     * marks the order ready directly.
     */
    private void previewOrder() {
        flagViewModel.setAdditionalDiscountVisible(false);
        if (validateOrder()) {
            if (ValidationUtils.isTrue(flagViewModel.getSaveEnabled().getValue())) {
                saveOrderDraft();
            } else {
                if (NetworkUtil.isConnected(context)) {
                    flagViewModel.setAdjustmentVisible(true);
                    restartOrderFlow();
                } else {
                    DialogUtils.showConfirmDialog(
                            context,
                            R.string.dialog_title_warning,
                            R.string.order_no_internet_preview_confirm,
                            (dialog, which) -> confirmOfflinePreview(dialog, which),
                            null
                    );
                }
            }
        }
    }


    /**
     * Takes markets from the dealer for dealer orders, from the distributor for primary orders, or
     * from the customer otherwise. It fills the spinner with a "select market" row first and
     * restores a draft's market by id.
     */
    private void loadMarkets() {
        markets = null;
        if (isDealerOrder) {
            if (dealer != null) {
                markets = extractMarkets(dealer.getDealerMarketList());
            }
        } else if (isPrimary) {
            if (distributor != null) {
                markets = distributor.getMarketList();
            }
        } else {
            if (orderViewModel.getCustomer() != null) {
                markets = orderViewModel.getCustomer().getMarketList();
            }
        }
        List<Long> ids = new ArrayList<>();
        if (markets == null) {
            markets = new ArrayList<>();
        }
        List<String> names = new ArrayList<>();
        if (markets.isEmpty() || markets.get(0) != null) {
            markets.add(0, null);
        }
        for (MarketDTO market : markets) {
            if (market == null) {
                ids.add(null);
                names.add(getResources().getString(R.string.market_select));
            } else {
                ids.add(market.getId());
                String marketName = market.getMarketName();
                // For customer orders, a market with a named parent is shown as "parent ->
                // market". Example: "Zone A -> Area 1".
                if (!isPrimary && !isDealerOrder) {
                    List<MarketDTO> parentMarketList = market.getParentMarketList();
                    if (ValidationUtils.isNotEmpty(parentMarketList)) {
                        MarketDTO parentMarket = parentMarketList.get(0);
                        if (parentMarket != null && ValidationUtils.hasText(parentMarket.getMarketName())) {
                            marketName = parentMarket.getMarketName() + " -> " + marketName;
                        }
                    }

                }
                names.add(marketName);
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, names);
        binding.marketSpinner.setAdapter(adapter);
        int selection = 0;
        if (savedOrder != null && savedOrder.getMarket() != null) {
            selection = DialogUtils.indexOf(ids, savedOrder.getMarket().getId());
        }
        binding.marketSpinner.setSelection(selection);
        if (ValidationUtils.isNotEmpty(markets)) {
            binding.marketLayout.setVisibility(View.VISIBLE);
        } else {
            binding.marketLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Single-serial scan with editing disabled. The result comes back as request 1014 in
     * onActivityResult.
     */
    private void startBarcodeScan() {
        Intent intent = new Intent(context, BarcodeScannerNewActivity.class);
        intent.putExtra("IS_SINGLE_SELECTION", true);
        intent.putExtra("CAN_NOT_EDIT_BARCODE", true);
        startActivityForResult(intent, 1014);
    }

    /**
     * Shows the server-calculated grand total and discount. A FenroBex order also shows its return
     * total.
     */
    private void displayOrderTotals() {
        if (order == null) {
            return;
        }
        binding.grandTotalText.setText(String.format(AmountFormatter.format(order.getTotalAmount())));
        if (order.getDiscountTotal() != null) {
            binding.discountTotalText.setText(order.getDiscountTotal().toString());
        }
        if (order instanceof FenroBexDTO) {
            FenroBexDTO fenroBex = (FenroBexDTO) order;
            binding.returnTotalText.setText(String.format(AmountFormatter.format(fenroBex.getTotalReturnAmount())));
        }
    }

    /**
     * The submit button's path. It clears the adjustment flag and validates. If saving is already
     * enabled, it submits. Otherwise it sets the additional-discount flag and recalculates, so the
     * response's markSubmitted goes through triggerSubmit into previewOrder, which saves a draft.
     */
    private void confirmAndSubmit() {
        flagViewModel.setAdjustmentVisible(false);
        if (validateOrder()) {
            if (ValidationUtils.isTrue(flagViewModel.getSaveEnabled().getValue())) {
                submitVisitOrOrder();
            } else {
                flagViewModel.setAdditionalDiscountVisible(true);
                restartOrderFlow();
            }
        }
    }


    /**
     * Restores the draft's payment radio before attaching the change listener. Restoring therefore
     * does not fire onPaymentTypeChanged, and onActivityCreated calls updateCreditOptions itself.
     */
    private void restoreRadioSelection() {
        if (ValidationUtils.isEqual(orderType, "SAVED_ORDER") && savedOrder != null) {
            if (ValidationUtils.isEqual(savedOrder.getPaymentType(), "CASH")) {
                binding.cashRadio.setChecked(true);
            } else if (ValidationUtils.isEqual(savedOrder.getPaymentType(), "CREDIT")) {
                binding.creditRadio.setChecked(true);
                isCreditPayment = true;
            }
        }
        binding.paymentTypeGroup.setOnCheckedChangeListener(OrderAddFragment.this::onPaymentTypeChanged);
    }

    /**
     * Reads the flow and the incoming order. A draft is loaded whole. Any other order with lines
     * only seeds the lines, location, customer and distributor.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            isPrimary = args.getBoolean("IS_PRIMARY", false);
            orderViewModel.setPrimaryFlow(isPrimary);

            orderType = args.getString("ORDER_TYPE", "");
            boolean isSavedOrder = ValidationUtils.isEqual(orderType, "SAVED_ORDER");

            SavedOrder receivedOrder = (SavedOrder) args.getSerializable("ORDER");
            if (isSavedOrder) {
                savedOrder = receivedOrder;
                isVisitBased = true;
                binding.setSavedOrder(true);
                loadSavedOrder();
            } else {
                if (receivedOrder != null && ValidationUtils.isNotEmpty(receivedOrder.getOrderDetails())) {
                    orderViewModel.setOrderDetails(receivedOrder.getOrderDetails());
                    orderViewModel.setCheckOutLatitude(receivedOrder.getLatitude());
                    orderViewModel.setCheckOutLongitude(receivedOrder.getLongitude());

                    if (receivedOrder.getCustomer() != null) {
                        orderViewModel.setCustomer(receivedOrder.getCustomer());
                    }

                    if (receivedOrder.getDistributor() != null) {
                        orderViewModel.setDistributor(receivedOrder.getDistributor());
                    }
                }
            }
        }
    }

    /**
     * Opens the offer dialog only for a non-empty list, so clearing the campaigns shows nothing.
     */
    private void showOfferDialog(List<CampaignDTO> campaignOffers) {
        if (ValidationUtils.isNotEmpty(campaignOffers)) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ProductOfferDialogFragment dialogFragment = ProductOfferDialogFragment.newInstance(campaignOffers);
            dialogFragment.show(ft, "offer");
        }
    }


    /**
     * Auto-selects the only dealer or distributor, and leaves the selection empty when there are
     * zero or several. Secondary orders look distributors up by the chosen customer. Primary
     * non-dealer orders never auto-select. hasDistributor is true only after a selection.
     */
    private void loadDistributor() {
        hasDistributor = false;
        if (isDealerOrder) {
            if (!isPrimary) {
                DealerRepository repository = new DealerRepository(context);
                List<DealerDTO> dealers = repository.getAll();
                if (dealers == null || dealers.size() != 1) return;
                dealer = dealers.get(0);
            } else {
                DistributorRepository repository = new DistributorRepository(context);
                List<DistributorDTO> distributors = repository.getAll();
                if (distributors == null || distributors.size() != 1) return;
                distributor = distributors.get(0);
                orderViewModel.setDistributor(distributor);
            }
        } else if (ValidationUtils.isFalse(isPrimary)) {
            if (orderViewModel.getCustomer() == null || orderViewModel.getCustomer().getId() == null) {
                return;
            }
            DistributorRepository repository = new DistributorRepository(context);
            List<DistributorDTO> distributors = repository.getByCustomer(orderViewModel.getCustomer());
            if (distributors == null || distributors.size() != 1) return;
            distributor = distributors.get(0);
            orderViewModel.setDistributor(distributor);
        } else {
            return;
        }
        hasDistributor = true;
    }

    /**
     * Rebuilds the line adapter with this fragment as its item-change, load and selection listener
     * and with the view model's pricing switches. It runs again whenever lines are reloaded.
     */
    private void setupProductList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.productRecycler.setLayoutManager(layoutManager);
        binding.productRecycler.setVerticalScrollBarEnabled(false);
        binding.productRecycler.setHorizontalScrollBarEnabled(false);
        binding.productRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
        productAdapter = new OrderDetailsAdapter(
                context,
                OrderAddFragment.this,
                OrderAddFragment.this,
                OrderAddFragment.this,
                isPrimary,

                orderViewModel.isDiscountPercentageEnabled(),
                orderViewModel.isVatOnDeclaredPrice(),
                orderViewModel.isVatOnDiscountedPrice(),
                orderViewModel.isOrderEnabled(),

                orderViewModel.isQuantityNotFractional(),
                orderViewModel.isSubTotalWithDiscount(),
                orderViewModel.isProductFilterHierarchy(),

                this
        );
        productAdapter.setItems(orderViewModel.getOrderDetails());
        binding.productRecycler.setAdapter(productAdapter);
    }

    private void bindClickListeners() {
        binding.selectProductsButton.setOnClickListener(this::onSelectProductsClick);
        binding.addProductButton.setOnClickListener(this::onAddProductClick);
        binding.stockListButton.setOnClickListener(this::onStockListClick);
        binding.refreshButton.setOnClickListener(this::onRefreshClick);
        binding.deliveryDateButton.setOnClickListener(this::onDeliveryDateClick);
        binding.submitButton.setOnClickListener(this::onSubmitClick);
        binding.previewButton.setOnClickListener(this::onPreviewOrderClick);
        binding.discardButton.setOnClickListener(this::onDiscardClick);
        binding.imageLayout.captureButton.setOnClickListener(this::onCaptureClick);
        binding.imageLayout.imageView.setOnClickListener(this::onViewImageClick);
        binding.scanBarcodeButton.setOnClickListener(this::onScanBarcodeClick);
        binding.productListButton.setOnClickListener(this::onProductListClick);
    }

    /**
     * Redraws every return row from the selection. Each product is registered in the cart with its
     * existing quantity, or 1 when none or below 1. Its value starts as quantity times retailer
     * price, with a missing price counting as 0.
     */
    private void renderReturnItems(SelectableList selectableList) {
        binding.returnItemsContainer.removeAllViews();

        if (selectableList == null || selectableList.getItems() == null) return;

        int index = 1;
        int length = ValidationUtils.size(selectableList.getItems());

        for (CartItem item : selectableList.getItems()) {
            // 1. View + Binding
            OrderReturnProductListItemBinding itemBinding =
                    DataBindingUtil.inflate(
                            LayoutInflater.from(context),
                            R.layout.order_return_product_list_item,
                            null,
                            false
                    );

            itemBinding.setItem(item);
            itemBinding.setShowDivider(index++ < length);

            // 2. Set default quantity
            Double existingVal = cartViewModel.getQuantityById(item.getId());
            if (existingVal == null || existingVal < 1) {
                existingVal = 1.0;
            }
            double quantity = existingVal;
            itemBinding.setQuantity(quantity);
            cartViewModel.addProduct(item, quantity);

            // 3. Price + subtotal
            final double price = (item.getRetailerPrice() != null) ? item.getRetailerPrice() : 0.0;

            itemBinding.tvPrice.setText("Tk " + price);

            // Example: quantity 2 and price 45.5 give 91.0, which is stored as the item's value
            // until a return value is typed.
            final double subTotal = quantity * price;
            itemBinding.setSubTotal(subTotal);
            Log.d("asdr", "subTotal: " + subTotal);
            cartViewModel.setValueById(item.getId(), subTotal);

            // 4. Remove button
            itemBinding.btnRemove.setOnClickListener(
                    v -> onRemoveReturnItem(item, itemBinding, v)
            );

            // 5. Watch return value
            itemBinding.etReturnValue.addTextChangedListener(new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int st, int c, int a) {}

                @Override
                public void onTextChanged(CharSequence s, int st, int b, int c) {
                    try {
                        String val = s == null ? "" : s.toString();
                        double value = ValidationUtils.hasText(val)
                                ? parseDoubleOrZero(val)
                                : 0;
                        Log.d("asdr", "totalreturnvalue: " + value);
                        // Save Return value
                        cartViewModel.setValueById(item.getId(), value);
                        scheduleOrderUpdate();
                    } catch (NumberFormatException e) {
                        // ignore
                    }
                }

                @Override public void afterTextChanged(Editable s) {}
            });

            // 6. Listen for quantity changes
            itemBinding.etQuantity.addTextChangedListener(new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int st, int c, int a) {}

                @Override
                public void onTextChanged(CharSequence s, int st, int b, int c) {
                    try {
                        String val = s == null ? "" : s.toString();
                        double q = ValidationUtils.hasText(val) ? parseDoubleOrZero(val) : 0;

                        // A zero or blank quantity is flagged on the field but still stored, so
                        // validateOrder's zero-quantity check can block the order.
                        if (q <= 0) {
                            itemBinding.etQuantity.setError("Quantity is required");
                        } else {
                            itemBinding.etQuantity.setError(null);
                        }

                        cartViewModel.addProduct(item, q);

                        double newSub = q * price;
                        itemBinding.setSubTotal(newSub);
                        scheduleOrderUpdate();
                    } catch (NumberFormatException ignored) {}
                }

                @Override public void afterTextChanged(Editable s) {}
            });

            // 7. Add view to container
            binding.returnItemsContainer.addView(itemBinding.getRoot());
        }
    }

    /**
     * Prepares a high-accuracy request every 10 seconds and connects the API client. Updates start
     * only in onConnected.
     */
    private void setupLocationClient() {
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10 * 1000);
        locationRequest.setFastestInterval(10 * 1000);
        if (context != null) {
            googleApiClient = new GoogleApiClient.Builder(context)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        }
        if (googleApiClient != null) {
            googleApiClient.connect();
        }
    }


    /**
     * Fills the return reason spinner with a "select reason" row first. Each call resets the
     * selection to that row. Picking the placeholder stores null, which validateOrder rejects when
     * return quantities exist.
     */
    private void populateReturnReasons(List<ReturnReasonDTO> returnReasons) {
        if (returnReasons == null) {
            returnReasons = new ArrayList<>();
        }

        // Avoid duplicate null entries
        if (returnReasons.isEmpty() || returnReasons.get(0) != null) {
            returnReasons.add(0, null);
        }

        List<String> spinnerItems = new ArrayList<>();
        for (ReturnReasonDTO reason : returnReasons) {
            if (reason == null) {
                spinnerItems.add(getResources().getString(R.string.return_reason_select));
            } else {
                spinnerItems.add(reason.getReason());
            }
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                context,
                android.R.layout.simple_spinner_dropdown_item,
                spinnerItems
        );

        binding.returnReasonSpinner.setAdapter(adapter);

        int selectedIndex = 0;
        binding.returnReasonSpinner.setSelection(selectedIndex);

        final List<ReturnReasonDTO> reasons = returnReasons;
        binding.returnReasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                cartViewModel.setReturnReason(reasons.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // No action
            }
        });
    }

    /**
     * A product tapped in the list loads the campaigns for that product.
     */
    @Override
    public void onProductSelected(Long productId) {
        loadCampaignById(productId);
    }

    /**
     * Replaces the lines, rebuilds the adapter and refreshes the local total. It then debounces a
     * server recalculation 2 s later.
     */
    @Override
    public void onOrderItemsLoaded(List<OrderDetailsBaseDTO> items) {
        orderViewModel.setOrderDetails(items);
        setupProductList();
        updateTotals();

        handler.removeCallbacks(pendingRunnable);

        pendingRunnable = new Runnable() {
            @Override

            public void run() {
                OrderAddFragment.this.updateOrder();
            }
        };

        handler.postDelayed(pendingRunnable, 2000); // 2 seconds

    }

    /**
     * The index must be a valid position in the view model's list. Campaign choices are reset
     * because changed lines can change which campaigns apply.
     */
    @Override
    public void onOrderItemChanged(OrderDetailsBaseDTO item, int index) {
        orderViewModel.getOrderDetails().set(index, item);
        resetCampaigns();
        updateTotals();

        handler.removeCallbacks(pendingRunnable);

        pendingRunnable = new Runnable() {
            @Override
            public void run() {
                OrderAddFragment.this.updateOrder();
            }
        };

        handler.postDelayed(pendingRunnable, 2000);
    }

    /**
     * An empty or null selection is ignored and leaves the current lines as they are.
     */
    @Override
    public void onOrderItemsSelected(List<OrderDetailsBaseDTO> items) {
        boolean isValidArgument = ValidationUtils.isNotEmpty(items);
        if (isValidArgument) {
            orderViewModel.setOrderDetails(items);
            updateTotals();
            handler.removeCallbacks(pendingRunnable);

            pendingRunnable = new Runnable() {
                @Override
                public void run() {
                    OrderAddFragment.this.updateOrder();
                }
            };

            handler.postDelayed(pendingRunnable, 2000); // 2 seconds
        }
    }

    /**
     * Debounces recalculation. Example: three quantity edits 500 ms apart cancel each other's
     * runnable, so one updateOrder runs 2 s after the last edit.
     */
    public void scheduleOrderUpdate() {
        handler.removeCallbacks(pendingRunnable);

        pendingRunnable = new Runnable() {
            @Override
            public void run() {
                OrderAddFragment.this.updateOrder();
            }
        };

        handler.postDelayed(pendingRunnable, 2000);
    }

    /**
     * Dispatches every task result by its tag. A null result is ignored, as is a tag with no
     * branch.
     */
    @Override
    public void onResult(TaskResult result) {
        if (result == null) return;

        if (ValidationUtils.isEqual(result.getTag(), PrimaryOrderDetailsLoader.taskId)) {
            if (result.getResult() instanceof PrimaryOrderDetailsResponse) {
                PrimaryOrderDetailsResponse response = (PrimaryOrderDetailsResponse) result.getResult();
                if (response.getStatusCode() == 200) {
                    // A successful calculation replaces the stored order. A null order ends
                    // handling without updating totals or campaigns.
                    order = response.getData().getPrimaryOrder();
                    if (order == null) return;
                    displayOrderTotals();
                    applicableCampaigns = order.getApplicableCampaignList();
                    campaignSuggestions = order.getCampaignSuggestionList();

                    // The dialog reopens when the number of groups differs from the applied
                    // choices, or when unseen suggestions exist. Otherwise the order is marked
                    // ready. Example: two groups with two applied choices and suggestions already
                    // seen go straight to markSubmitted.
                    if (ValidationUtils.size(applicableCampaigns) != ValidationUtils.size(appliedCampaigns)
                            || (suggestionsShown == false && ValidationUtils.size(campaignSuggestions) > 0)) {
                        showCampaignDialog();
                    } else {
                        renderCampaigns();
                        markSubmitted();
                    }
                } else {
                    showErrorDialog(response.getStatusMessage());
                }
            }

        } else if (ValidationUtils.isEqual(result.getTag(), FenroBexSaveLoader.taskId)) {
            try {
                if (result.getResult() instanceof OrderSaveRequest) {
                    OrderSaveRequest request = (OrderSaveRequest) result.getResult();
                    if (request == null) return;
                    // The customer's order day is recorded before the shared success path. A
                    // missing response body is shown as an error.
                    scheduleVisitWorker(context);
                    BaseAddResponseData responseData = request.getResponse().getData();
                    if (responseData == null) throw new ValidationException("Data");
                    CustomerDTO customer = orderViewModel.getCustomer();
                    storeCustomerVisit(customer);
                    handleAddSuccess(responseData);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            }
        } else if (ValidationUtils.isEqual(result.getTag(), FenroBexDetailsTask.requestCode)) {
            if (result.getResult() instanceof FenroBexDetailsResponse) {
                FenroBexDetailsResponse response = (FenroBexDetailsResponse) result.getResult();
                if (response.getStatusCode() == 200) {
                    order = response.getData().getFenroBex();
                    if (order == null) return;
                    displayOrderTotals();
                    applicableCampaigns = order.getApplicableCampaignList();
                    campaignSuggestions = order.getCampaignSuggestionList();
                    if (ValidationUtils.size(applicableCampaigns) != ValidationUtils.size(appliedCampaigns)
                            || (suggestionsShown == false && ValidationUtils.size(campaignSuggestions) > 0)) {
                        showCampaignDialog();
                    } else {
                        renderCampaigns();
                        markSubmitted();
                    }
                } else {
                    showErrorDialog(response.getStatusMessage());
                }
            }
        } else if (ValidationUtils.isEqual(result.getTag(), PrimaryOrderSaveTask.taskId)) {
            try {
                if (result.getResult() instanceof OrderSaveRequest) {
                    OrderSaveRequest request = (OrderSaveRequest) result.getResult();
                    if (request == null) return;
                    // Unlike the FenroBex branch, a failure here is only printed, not shown.
                    scheduleVisitWorker(context);
                    handleAddSuccess(request.getResponse().getData());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (ValidationUtils.isEqual(result.getTag(), OrderBySerialAddLoader.taskId)) {
            try {
                // Only an EmptyResult is detected, and it is just printed.
                if (result.getResult() instanceof EmptyResult) throw new Exception();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else if (ValidationUtils.isEqual(result.getTag(), CampaignListTask.requestCode)) {
            try {
                Object obj = result.getResult();
                if (obj instanceof List) {
                    List list = (List) obj;
                    // Only a non-empty list whose first element is a CampaignDTO is published.
                    // Publishing opens the offer dialog through its observer.
                    if (!list.isEmpty() && list.get(0) instanceof CampaignDTO) {
                        List<CampaignDTO> campaigns = (List<CampaignDTO>) list;
                        orderViewModel.setCampaigns(campaigns);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (ValidationUtils.isEqual(result.getTag(), EngagementAddTask.requestTag)) {
            try {
                if (result.getResult() instanceof EmptyResult) throw new Exception();
                // The visit must come back with a Long id; an EmptyResult skips everything below.
                Long entityId = (Long) result.getResult();
                logger.log("OrderAddFragment: Visit add successfully. id - " + entityId);

                // Extract visit details
                List<String> markVisitEngData = orderViewModel.getEngagementTypes();

                // Extract XID safely
                String xid = "";
                // The xid is read only when index 5 exists; otherwise the empty key is removed.
                if (markVisitEngData != null && markVisitEngData.size() > 5) {
                    xid = markVisitEngData.get(5);
                }

                // Clear visit data
                PreferenceUtils.remove(getContext(), "PREF_ENGAGEMENT");
                AppPreferences.clearVisitDetails(getContext());

                PreferenceUtils.remove(getContext(), xid);
                AppPreferences.clearOrderPlacedDuringVisit(context);

                saveVisitRecord();
                // Visit state is cleared and the visit logged before the order is placed. This is
                // how a visit-first submission continues into the order.
                addOrder();

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (ValidationUtils.isEqual(result.getTag(), AssetListTask.tag)) {
            try {
                if (result.getResult() instanceof EmptyResult) throw new Exception();
                // Set before parsing, so even an empty asset list stops further loading. The
                // serials are logged for the current customer.
                assetsFetched = true;
                List<AssetListDTO> dtos = (List<AssetListDTO>) result.getResult();
                if (ValidationUtils.isNotEmpty(dtos)) {
                    List<String> serials = new ArrayList<String>();
                    for (AssetListDTO asset : dtos) {
                        if (asset != null) {
                            String serial = asset.getSerial();
                            serials.add(serial);
                        }
                    }

                    CustomerDTO customer = orderViewModel.getCustomer();
                    if (customer != null) {
                        String message = "ASSET: Serial list " + ValidationUtils.join(serials) + " for customer -> " + customer.getCustomerName() + " & customer id -> " + customer.getId();
                        logger.log(message);
                    }

                }
                cartViewModel.setAssets(dtos);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (ValidationUtils.isEqual(result.getTag(), DistributorListLoader.requestCode)) {
            try {
                if (result.getResult() instanceof EmptyResult) throw new Exception();

                // A successful distributor list marks location as skipped and stores the
                // distributors locally.
                orderViewModel.setLocationSkipped(true);
                List distributors = (List) result.getResult();

                new DistributorRepository(context).save(distributors);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (ValidationUtils.isEqual(ReturnReasonLoader.requestCode, result.getTag())) {
            try {
                List<ReturnReasonDTO> reasons = (List<ReturnReasonDTO>) result.getResult();
                // A result that is not a list of reasons fails the cast and is only printed.
                populateReturnReasons(reasons);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    /**
     * Starts location updates only when fine or coarse location permission is granted.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onConnected(Bundle bundle) {
        int permissionCheckFine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        int permissionCheckCoarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (permissionCheckFine == PackageManager.PERMISSION_GRANTED
                || permissionCheckCoarse == PackageManager.PERMISSION_GRANTED) {
            locationClient = LocationServices.getFusedLocationProviderClient(context);
            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    if (locationResult == null) {
                        return;
                    }
                    for (Location location : locationResult.getLocations()) {
                        if (location != null) {
                            double latitude = location.getLatitude();
                            double longitude = location.getLongitude();
                            // A coordinate of exactly 0.0 is treated as no fix and ignored. Valid
                            // fixes become the check-out location used by orders, drafts and
                            // visits.
                            boolean isValid = ValidationUtils.isNotEqual(latitude, 0.0)
                                    && ValidationUtils.isNotEqual(longitude, 0.0);
                            if (isValid) {
                                orderViewModel.setCheckOutLatitude(latitude);
                                orderViewModel.setCheckOutLongitude(longitude);
                            }
                        }
                    }
                }
            };
            locationClient.requestLocationUpdates(locationRequest, locationCallback, null);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Setup order matters. Flags are reset before observers attach, so they receive the reset
     * values. Arguments are read before loadDistributor, which needs the customer. The distributor
     * is loaded before loadMarkets, which needs it. Markets are filled before the first
     * updateOrder reads the selected market.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            Objects.requireNonNull(actionBar);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_black);
        }

        logger = AppLogger.getInstance(((DalveNoApplication) requireActivity().getApplication()).getDatabase());
        // Order state is scoped to this fragment, while flags and cart are scoped to the activity
        // and shared beyond this screen.
        orderViewModel = new ViewModelProvider(this).get(OrderVisitViewModel.class);
        orderViewModel.setCampaigns(null);

        flagViewModel = new ViewModelProvider(requireActivity()).get(OrderFlagsViewModel.class);
        cartViewModel = new ViewModelProvider(requireActivity()).get(ReturnOrderViewModel.class);
        flagViewModel.reset();
        binding.setViewModel(orderViewModel);
        observeViewModels();
        readArguments();
        setupLocationClient();
        initImageHelper();
        loadDistributor();
        initPlaceholder();
        setupProductList();
        restoreAssetImage();
        updateTotals();
        loadMarkets();
        renderCampaigns();
        restoreRadioSelection();
        updateCreditOptions();
        setupTransportSpinner();
        displayDeliveryDate();
        bindClickListeners();
        updateOrder();

        if (orderViewModel.isViewVisitType()) {
            checkReturnReasons();
        }
    }




    /**
     * Handles three results. Request 1010 reads the stock list's details; 901 is the photo
     * capture, which PhotoManager processes into onImageEncoded. Request 1014 is the barcode scan.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1010) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    SavedOrder savedOrder = (SavedOrder) bundle.getSerializable("ORDER_DETAILS");
                    if (savedOrder != null) {
                        savedOrder.getOrderDetails();
                    }
                }
            }
        } else if (requestCode == 901) {
            if (resultCode == Activity.RESULT_OK) {
                if (imageCapturer != null) {
                    imageCapturer.processCapturedImage();
                }
            }
        } else if (requestCode == 1014) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String barcode = null;
                    try {
                        List<String> serialList = bundle.getStringArrayList("serial_list");
                        boolean validate = ValidationUtils.isNotEmpty(serialList);
                        if (validate) {
                            // Only the first scanned serial is used. When it is not among the
                            // customer's assets and matching is required, the mismatch dialog
                            // appears and the stored barcode is cleared.
                            barcode = serialList.get(0);
                            logger.log("ASSET: OrderAddFragment - scanned serial -> " + barcode);
                            boolean isSerialExist = false;
                            if (cartViewModel.getAssetBySerial(barcode) != null) {
                                isSerialExist = true;
                            }
                            CustomerDTO customer = orderViewModel.getCustomer();
                            if (customer != null) {
                                String message = "ASSET: OrderAddFragment - serial -> " + barcode + " , isSerialExist " + isSerialExist + " for Customer name -> " + customer.getCustomerName() + ", customerid -> " + customer.getId();
                                logger.log(message);
                            }
                            if (!isSerialExist && orderViewModel.isScannedSerialMatch()) {
                                showSerialMismatchDialog();
                                barcode = null;
                            }
                        }
                        cartViewModel.setBarcode(barcode);
                        binding.setBarcode(barcode);
                    } catch (JsonSyntaxException e) {
                        CrashLogger.logError(e, "OrderAddFragment > BarcodeScan on activity  result - ");
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for use across the fragment. Every helper that takes a context relies on this being
        // set before onActivityCreated.
        this.context = context;
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.order_add_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding exists from here on; readArguments and every view setup in onActivityCreated
        // depend on it.
        binding = DataBindingUtil.inflate(inflater, R.layout.rtm_order_add_fragment, container, false);
        binding.setHandler(this);
        setHasOptionsMenu(true);
        // Preventing user from existing the page using back button
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                DialogUtils.showConfirmDialog(context, R.string.dialog_title_warning, R.string.order_add_exit_confirm, (dialog, which) -> OrderAddFragment.this.resetAndNavigateBack(), null);
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any pending debounced recalculation, removes location updates and disconnects the
        // client if it is still connected.
        handler.removeCallbacks(pendingRunnable);
        if (locationClient != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
        // location stuffs
        if (googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Home goes through the back handler and its confirmation. The campaign item opens the
        // campaign list.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_campaign:
                openCampaignList();
                return true;
        }
        return false;
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        MenuItem miCampaign = menu.findItem(R.id.action_campaign);
        // The campaign item needs the distributor campaign permission in the primary flow and the
        // customer campaign permission otherwise.
        boolean hasPermission = PermissionUtil.hasPermission(context, isPrimary ? Permission.VIEW_DISTRIBUTOR_CAMPAIGN : Permission.VIEW_CUSTOMER_CAMPAIGN);
        miCampaign.setVisible(hasPermission);
    }

    @Override
    public void onResume() {
        // Hides the bottom navigation each time the screen resumes. This assumes the host is
        // HomeActivity.
        super.onResume();
        ((HomeActivity) requireActivity()).hideBottomNav();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
