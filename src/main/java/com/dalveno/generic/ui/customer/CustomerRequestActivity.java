/*
 * Drives a form for creating or editing a customer record with name, code, owner, address, mobile,
 * shop type, market, distributors, payment details and two photos. The customer and market come
 * from intent extras, are shown in the views, and are written back into the customer by
 * collectFormData just before an add or edit task runs. Submitting validates the form and then
 * saves at once, or first uploads any photo without an upload id. The upload callbacks store the
 * file ids in FilterViewModel and call updateValid, and the valid LiveData observer then saves.
 * Task results come back through onResult, keyed by tag. In parallel, a location client feeds
 * coordinates into the record and can fill the address field.
 */
package com.dalveno.generic.ui.customer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.common.AppPreferences;
import app.common.AppSessionHelper;
import app.common.ApiClientFactory;
import app.common.ImageViewerLauncher;
import app.common.PhotoManagerListener;
import app.common.PhotoManager;
import app.common.SettingsReader;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerDistributorDTO;
import com.dalveno.generic.dto.CustomerMarketDTO;
import com.dalveno.generic.dto.CustomerProductBrandDTO;
import com.dalveno.generic.dto.CustomerProductLineDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.dto.ProductBrandDTO;
import com.dalveno.generic.dto.ProductLineDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.DistributorListResponse;
import com.dalveno.generic.response.DistributorListResponseData;
import com.dalveno.generic.ui.distributor.DistributorListActivity;
import com.dalveno.lovello.R;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.squareup.picasso.Picasso;

import api.TargetAchievementViewModel;

import app.fileupload.FileUploader;

import app.customer2.CustomerAddTask;
import request.CustomerEditTask;
import app.customer2.CustomerTypeListTask;

import app.dao.CustomerRepository;
import app.dao.DistributorRepository;
import app.dao.SolnoToRepository;

import app.model.MediaItem;

import app.mapper.CustomerTypeMapper;
import app.mapper.MarketHierarchy;
import app.mapper.RetailerMapper;

import util.DialogUtils;
import utils.AddressResolver;
import util.ValidationUtils;

import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;
import task.TokenRefresher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import enums.AchievementViewKey;
import enums.PaymentType;
import enums.UserType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import base.BaseActivity;

import entity.CacheEntry;
import entity.CustomerType;
import com.dalveno.generic.dto.CustomerTypeDTO;
import app.entity.Market;

import app.market.MarketListFragment;

import app.customer.FilterViewModel;

import exception.ValidationException;

import app.db.CustomerTypeCache;

/**
 * Implements the location client callbacks, the location listener and ResultListener, so the
 * client, the update stream and the async tasks all report back to this one activity instance.
 */
public class CustomerRequestActivity extends BaseActivity
    implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener,
        ResultListener {

  // views
  private ScrollView scrollView;
  private EditText nameEdit;
  private LinearLayout codeLayout;
  private EditText codeEdit;
  private EditText ownerEdit;
  private EditText addressEdit;
  private EditText mobileEdit;
  private Spinner shopTypeSpinner;
  private LinearLayout marketLayout;
  private ImageView distributorAddIcon;
  private LinearLayout distributorLayout;
  private CardView paymentCard;
  private Spinner paymentTypeSpinner;
  private EditText paymentNumberEdit;
  private ImageView shopImageView;
  private ImageView tradeLicenseImageView;
  private Button submitButton;
  private ImageView geoFetchIcon;
  private ImageView cancelShopIcon;
  private ImageView cancelTradeLicenseIcon;
  // data
  private CustomerDTO customer;
  /**
   * Shop types delivered by the LiveData. populateShopTypes inserts a null at index 0 of this same
   * list, so spinner positions index it directly in collectFormData.
   */
  private List<CustomerType> customerTypes;
  private UserDTO user;
  /**
   * Selected market. It comes from the extras, else from the customer's first market, and is
   * replaced by each pick in the market picker. While it is null, validation fails and no
   * distributors are requested.
   */
  private MarketDTO market;
  private List<SolnoToDTO> solnoTo;
  /**
   * Distributors shown on screen and sent with the customer. Null means none.
   * ensureDistributorList and showNoDistributor turn null into an empty list so that
   * addDistributor can append to it.
   */
  private List<DistributorDTO> distributors;
  private boolean editMode;
  /**
   * Ids of the customer's first market and of that market's parents, filled by loadMarketIds.
   */
  private Set<Long> marketIds;
  /**
   * Required length of the mobile and payment numbers. The default 0 turns both length checks off.
   */
  private int mobileDigits = 0;
  private boolean autoGenerateCode;
  private boolean distributorRequired;
  private boolean showPaymentNumber;
  private boolean paymentNumberRequired;
  private boolean imageRequired;
  private FilterViewModel filterViewModel;
  private PhotoManager photoManager;
  /**
   * True when the local distributor store holds exactly one distributor. That distributor is then
   * preselected, and a market pick does not trigger a server lookup.
   */
  private boolean singleDistributor;
  private boolean unusedFlag1 = false;
  private boolean unusedFlag2 = false;
  /**
   * Stays -1 unless loadMarketRank finds a rank on the user's role.
   */
  private int marketRank = -1;
  private String lastValue = "";
  private int pendingCount = 0;

  // GPS location related
  private GoogleApiClient googleApiClient;
  private LocationRequest locationRequest;
  private final int REQUEST_CODE_UNUSED = 103;
  /**
   * Starts at 0.0 and is overwritten on every location update. A new customer is saved with
   * whatever value is held at submit time.
   */
  private Double latitude = 0.0;
  private Double longitude = 0.0;
  /**
   * Stops checkLocationSettings from starting a second check while one is pending. It is cleared
   * on SUCCESS or when the window regains focus.
   */
  private boolean settingsCheckInProgress = false;
  private final int REQUEST_DISTRIBUTOR = 104;

  /**
   * Set when a distributor was chosen without user input. It hides the add icon and keeps the list
   * when the market changes.
   */
  private boolean distributorAutoSelected = false;

  /**
   * Set only by setAddressFromLocation. Once true, later location updates no longer fill the
   * address.
   */
  private boolean addressSetManually;
  /**
   * Ids of the distributors already linked to the customer being edited. Any id missing from the
   * final list is sent back as a deleted link.
   */
  private Set<Long> distributorIds = new HashSet<>();

  /**
   * Restores the camera placeholder and drops the stored trade licence item, so the next tap on
   * that view starts a new capture instead of opening the viewer.
   */
  private void clearTradeLicenseImage() {
    // reset main view
    tradeLicenseImageView.setImageResource(R.drawable.ic_camera);
    cancelTradeLicenseIcon.setVisibility(View.GONE);
    // reset view model
    filterViewModel.setSecondaryFilter(null);
  }

  /**
   * Uses only the first market in the customer's list plus its parents. An empty market list is
   * skipped, and that market's parent list must be non-null for the loop.
   */
  private void loadMarketIds() {
    // The set is rebuilt only when the customer has at least one market. Otherwise marketIds keeps
    // its previous value, which starts as null.
    if (customer != null && ValidationUtils.isNotEmpty(customer.getMarketList())) {
      marketIds = new HashSet<>();
      MarketDTO market = customer.getMarketList().get(0);
      if (market != null) {
        marketIds.add(market.getId());
        List<MarketDTO> parentMarketList = market.getParentMarketList();
        for (MarketDTO parentMarket : parentMarketList) {
          marketIds.add(parentMarket.getId());
        }
      }
    }
  }

  /**
   * Requests high-accuracy updates every 10 seconds (10 * 1000 ms), with the fastest rate held to
   * the same interval. connect() returns before the connection is made; onConnected starts the
   * updates once it is.
   */
  private void setupLocationServices() {
    locationRequest = LocationRequest.create();
    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    locationRequest.setInterval(10 * 1000);
    locationRequest.setFastestInterval(10 * 1000);
    googleApiClient =
        new GoogleApiClient.Builder(this)
            .addApi(LocationServices.API)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .build();
    googleApiClient.connect();
  }

  /**
   * The listener runs after a captured photo is encoded. It wraps the bitmap, stamp and path in a
   * MediaItem and stores it in the slot named by the view model's search query, which capturePhoto
   * sets before every capture.
   */
  private void initPhotoManager() {
    photoManager =
        new PhotoManager(
            this,
            new PhotoManagerListener() {
              @Override
              public void onImageEncoded(String stamp, String fileName, String photoUrl) {
                try {
                  // The field is read back inside the callback, so it has to be assigned before
                  // any encoded image arrives.
                  if (photoManager != null) {
                    Bitmap originalBitmap = photoManager.getBitmap();
                    if (originalBitmap != null) {
                      MediaItem mediaItem = new MediaItem();
                      mediaItem.setBitmap(originalBitmap);
                      mediaItem.setTitle(stamp);
                      mediaItem.setPath(photoUrl);
                      String query = filterViewModel.getSearchQuery();
                      // The shop key fills the primary slot and the licence key the secondary one.
                      // Any other query stores nothing, and showImagePreview ignores it as well.
                      if (query != null && query.equals("SHOP_IMAGE_KEY")) {
                        filterViewModel.setPrimaryFilter(mediaItem);
                      } else if (query != null && query.equals("TRADE_LICENSE_IMAGE_KEY")) {
                        filterViewModel.setSecondaryFilter(mediaItem);
                      }
                      showImagePreview(mediaItem);
                    }
                  }
                } catch (Exception ex) {
                  // Any failure while building or storing the item is only printed, and no dialog
                  // or toast is shown.
                  ex.printStackTrace();
                }
              }

              @Override
              public void onBitmapReady(Bitmap bitmap) {}
            });
  }

  private void ensureDistributorList() {
    if (distributors == null) {
      distributors = new ArrayList<>();
    }
  }

  /**
   * Each link of the role chain is null-checked, so a user without a role or rank keeps marketRank
   * at -1.
   */
  private void loadMarketRank() {
    if (user != null
        && user.getUserRole() != null
        && user.getUserRole().getSolnoTo() != null
        && user.getUserRole().getSolnoTo().getRank() != null) {
      marketRank = user.getUserRole().getSolnoTo().getRank();
    }
  }

  /**
   * Callback for the manual address button. Unlike setAddressFromLocation, it leaves
   * addressSetManually unchanged.
   */
  private void setAddressText(String address) {
    addressEdit.setText(address);
  }

  private void onDistributorAddClick(View view) {
    openDistributorList();
  }

  private void onSubmitClick(View view) {
    submitForm();
  }

  private void onFetchAddressClick(View view) {
    fetchAddress();
  }

  private void onCancelShopClick(View view) {
    clearShopImage();
  }

  private void onCancelTradeLicenseClick(View view) {
    clearTradeLicenseImage();
  }

  /**
   * Both image views go through pickImage. The key decides which view model slot is read and, for
   * a new capture, which slot receives the photo.
   */
  private void onShopImageClick(View view) {
    pickImage("SHOP_IMAGE_KEY");
  }

  private void onTradeLicenseClick(View view) {
    pickImage("TRADE_LICENSE_IMAGE_KEY");
  }

  private void setAddressFromLocation(String address) {
    addressEdit.setText(address);
    addressSetManually = true;
  }

  /**
   * The dialog arguments are ignored. The id is the one captured from the task result when the
   * dialog was built, and it may be null.
   */
  private void onAddSuccessOk(Long id, DialogInterface dialog, int which) {
    finishWithResult(id);
  }

  /**
   * Fills the spinner from the local list only when the sync flag is set and the list exists.
   * Otherwise it starts a remote fetch, and onResult writes that result to the customer type cache
   * without populating the spinner.
   */
  private void onCustomerTypesLoaded(List<CustomerType> items) {
    customerTypes = items;
    if (AppPreferences.isCustomerTypeSynced(this) && items != null) {
      populateShopTypes(items);
    } else {
      CustomerTypeListTask task = new CustomerTypeListTask(this, this);
      task.setRefresh(false);
      task.execute();
    }
  }

  /**
   * Observer of the valid LiveData. A true value saves the customer and then resets the flag on
   * the view model; a false value does nothing.
   */
  private void onValidChanged(Boolean v) {
    if (v) {
      saveCustomer();
      filterViewModel.resetValid();
    }
  }

  // upload callbacks
  private void onShopUploadResult(TaskResult result) {
    try {
      if (result.getResult() instanceof EmptyResult) {
        throw new Exception();
      } else if (result.getResult() instanceof Long) {
        Long id = (Long) result.getResult();
        filterViewModel.setPrimaryId(id);
        filterViewModel.updateValid();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Same handling as the shop upload, but for the trade licence slot, storing the secondary id.
   */
  private void onTradeLicenseUploadResult(TaskResult result) {
    try {
      if (result.getResult() instanceof EmptyResult) {
        throw new Exception();
      } else if (result.getResult() instanceof Long) {
        Long id = (Long) result.getResult();
        filterViewModel.setSecondaryId(id);
        filterViewModel.updateValid();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  // ui helpers
  private void updateDistributorView() {
    if (distributorAutoSelected) {
      distributorAddIcon.setVisibility(View.GONE);
    }
    if (ValidationUtils.isNotEmpty(distributors)) {
      showDistributors();
    } else {
      showNoDistributor();
    }
  }

  /**
   * Hosts the market picker, seeded with the current market. Each pick replaces market and clears
   * distributors unless one was chosen automatically. A server lookup follows only when the
   * fragment marks the market valid for distributors and the store does not hold exactly one
   * distributor.
   */
  private void setupMarketPicker() {
    // market list fragment
    MarketListFragment fragment =
        MarketListFragment.newInstance(MarketHierarchy.toMarket(market));
    fragment.setMarketPickCallback(
        new MarketListFragment.MarketPickCallback() {
          @Override
          public void onMarketSelected(Market item, boolean isValidForDistributors) {
            market = MarketHierarchy.toMarketDTO(item);
            if (!distributorAutoSelected) {
              distributors = null;
            }
            updateDistributorView();
            if (isValidForDistributors && !singleDistributor) {
              loadDistributors();
            }
          }

          @Override
          public void onMarketSelected(Market item) {}
        });
    // replace is used rather than add, so a repeated updateViews call leaves a single picker in
    // the container.
    getSupportFragmentManager()
        .beginTransaction()
        .replace(R.id.market_fragment_container, fragment)
        .commit();
  }

  /**
   * The spinner shows display strings, but a saved payment type is matched against the name list.
   * Both lists must be in the same order for the index to select the right entry.
   */
  private void setupPaymentTypes() {
    List<String> items = PaymentType.getDisplayList();
    ArrayAdapter<String> spinnerArrayAdapter =
        new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, items);
    paymentTypeSpinner.setAdapter(spinnerArrayAdapter);
    // select payment type
    if (customer != null && customer.getPaymentType() != null) {
      int selection =
          DialogUtils.indexOf(
              PaymentType.getNameList(), customer.getPaymentType());
      paymentTypeSpinner.setSelection(selection);
    }
    // select shop type
    shopTypeSpinner.setSelection(0);
  }

  /**
   * Shows the bitmap in the view for the slot named by the search query and reveals that slot's
   * cancel icon. A missing item or bitmap leaves every view untouched.
   */
  private void showImagePreview(MediaItem mediaItem) {
    if (mediaItem == null || mediaItem.getBitmap() == null) {
      return;
    }
    String query = filterViewModel.getSearchQuery();
    if (query != null) {
      if (query.equals("SHOP_IMAGE_KEY")) {
        shopImageView.setImageBitmap(mediaItem.getBitmap());
        cancelShopIcon.setVisibility(View.VISIBLE);
      } else if (query.equals("TRADE_LICENSE_IMAGE_KEY")) {
        tradeLicenseImageView.setImageBitmap(mediaItem.getBitmap());
        cancelTradeLicenseIcon.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Index 0 becomes the select prompt so validateForm can reject position 0. The null is inserted
   * into the passed list itself, which keeps customerTypes aligned with spinner positions. For
   * example, three loaded types give four entries with the prompt at 0.
   */
  private void populateShopTypes(List<CustomerType> list) {
    if (list == null) {
      list = new ArrayList<>();
    }
    // add null
    list.add(0, null);
    // custom list for string
    List<String> strList = new ArrayList<>();
    for (CustomerType o : list) {
      strList.add(
          o != null ? o.getName() : getResources().getString(R.string.customer_type_select));
    }
    // provide string list to the adapter
    ArrayAdapter<String> adapter =
        new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, strList);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    shopTypeSpinner.setAdapter(adapter);
    // Two entries means the prompt plus exactly one type, so that type at position 1 is
    // preselected.
    int selection = strList.size() == 2 ? 1 : 0;
    // An existing customer's type name replaces that default by looking it up among the display
    // strings.
    if (customer != null && customer.getCustomerType() != null) {
      selection =
          DialogUtils.indexOf(strList, customer.getCustomerType().getCustomerTypeName());
    }
    shopTypeSpinner.setSelection(selection);
  }

  private void updateEditUi() {
    if (editMode) {
      setTitle(R.string.title_activity_customer_edit);
      submitButton.setText(R.string.common_submit);
    }
  }

  // background tasks
  private void saveCustomer() {
    collectFormData();
    if (!editMode) {
      CustomerAddTask t = new CustomerAddTask(this, this);
      t.saveCustomer(customer);
    } else {
      CustomerEditTask task = new CustomerEditTask(this, this);
      task.setCustomer(customer);
      task.execute();
    }
  }

  /**
   * Asks the server for the distributors of the selected market and passes the response to
   * handleDistributors. A 401 refreshes the token and shows a notice rather than repeating the
   * request.
   */
  private void loadDistributors() {
    BaseEntityDTO m = market;
    if (m == null) {
      return;
    }
    Retrofit apiService = ApiClientFactory.createApiService(this);
    TargetAchievementViewModel viewApi = apiService.create(TargetAchievementViewModel.class);
    SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
    searchCriteriaDTO.setMarketIdList(Collections.singletonList(market.getId()));
    searchCriteriaDTO.setOnly(Boolean.TRUE);
    Call<DistributorListResponse> apiCall = viewApi.getDistributorList(searchCriteriaDTO);
    // Every branch of both callbacks hides this progress indicator again.
    showProgress();
    apiCall.enqueue(
        new Callback<DistributorListResponse>() {
          @Override
          public void onResponse(
              Call<DistributorListResponse> call,
              Response<DistributorListResponse> response) {
            hideProgress();
            if (response.code() == 401) {
              try {
                // refresh token
                TokenRefresher.refresh(CustomerRequestActivity.this.context, true);
                showDialogResource(R.string.dialog_title_error, R.string.common_refresh_token_updated);
              } catch (Exception ex) {
                ex.printStackTrace();
              }
            } else if (response.isSuccessful() || response.body() != null) {
              handleDistributors(response.body());
            } else {
              // With no body, the error body is parsed as the same response type, so
              // handleDistributors can report the server's message. Parse failures are only
              // printed.
              try {
                String responseStr = response.errorBody().string();
                ObjectMapper mapper = new ObjectMapper();
                DistributorListResponse resp =
                    mapper.readValue(responseStr, DistributorListResponse.class);
                handleDistributors(resp);
              } catch (Exception ex) {
                ex.printStackTrace();
              }
            }
          }

          @Override
          public void onFailure(Call<DistributorListResponse> call, Throwable t) {
            CustomerRequestActivity.this.hideProgress();
            DialogUtils.showDialog(
                CustomerRequestActivity.this,
                R.string.dialog_title_error,
                R.string.common_network_error_message);
          }
        });
  }

  /**
   * Request code for the system prompt that turns location on. onActivityResult closes the screen
   * when that prompt is cancelled.
   */
  private final int REQUEST_LOCATION_RESOLUTION = 101;

  /**
   * Checks that the device settings meet the high-accuracy request. On RESOLUTION_REQUIRED it
   * opens the system prompt and leaves the in-progress flag set, and onWindowFocusChanged clears
   * the flag when the screen regains focus.
   */
  private void checkLocationSettings() {
    if (settingsCheckInProgress) {
      return;
    }
    settingsCheckInProgress = true;
    LocationSettingsRequest.Builder b =
        new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
    b.setAlwaysShow(true);
    PendingResult<LocationSettingsResult> result =
        LocationServices.SettingsApi.checkLocationSettings(googleApiClient, b.build());
    //noinspection deprecation
    result.setResultCallback(
        new ResultCallback<LocationSettingsResult>() {
          @Override
          public void onResult(@NonNull LocationSettingsResult result) {
            final Status status = result.getStatus();
            // Only SUCCESS clears the flag here. Every other status code leaves it set until focus
            // returns.
            switch (status.getStatusCode()) {
              case LocationSettingsStatusCodes.SUCCESS:
                settingsCheckInProgress = false;
                break;
              case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                  status.startResolutionForResult(
                      CustomerRequestActivity.this, REQUEST_LOCATION_RESOLUTION);
                } catch (IntentSender.SendIntentException e) {
                  e.printStackTrace();
                }
                break;
            }
          }
        });
  }

  // miscellaneous functions
  private void scrollToView(View view) {
    if (view instanceof EditText) {
      view.requestFocus();
    }
    scrollView.smoothScrollTo(0, view.getTop() - 32);
  }

  /**
   * Copies every form field into customer and builds the link lists sent to the server: the
   * selected market plus deleted links for the customer's other markets, the current distributors
   * plus deleted links for removed ones, and the product lines and brands gathered from those
   * distributors.
   */
  private void collectFormData() {
    // copy the form input into the customer
    customer.setCustomerName(nameEdit.getText().toString());
    customer.setCustomerCode(ValidationUtils.trim(codeEdit.getText().toString()));
    customer.setOwnerName(ownerEdit.getText().toString());
    customer.setAddress(addressEdit.getText().toString());
    customer.setMobile(mobileEdit.getText().toString());
    // The spinner position indexes customerTypes directly because of the null placed at index 0,
    // so position 0 maps to a null type.
    if (customerTypes != null) {
      customer.setCustomerType(
          CustomerTypeMapper.toCustomerTypeDto(customerTypes.get(shopTypeSpinner.getSelectedItemPosition())));
    }
    // market list
    List<CustomerMarketDTO> customerMarketList = null;
    List<CustomerMarketDTO> marketList = null;
    if (market != null) {
      customerMarketList = new ArrayList<>();
      CustomerMarketDTO customerMarketDTO = new CustomerMarketDTO();
      customerMarketDTO.setMarket(market);
      customerMarketList.add(customerMarketDTO);
    }
    // For example, customer markets 5 and 7 with 7 selected give the links [7, 5 deleted]. A
    // deleted link carries only the market id. With no market selected, the market list is sent as
    // null.
    if (customer.getMarketList() != null && market != null) {
      marketList = new ArrayList<>();
      for (MarketDTO m : customer.getMarketList()) {
        if (!m.getId().equals(market.getId())) {
          CustomerMarketDTO customerMarketDTO = new CustomerMarketDTO();
          MarketDTO marketDTO = new MarketDTO();
          marketDTO.setId(m.getId());
          customerMarketDTO.setMarket(marketDTO);
          customerMarketDTO.setDeleted(true);
          marketList.add(customerMarketDTO);
        }
      }
      // customerMarketList is never null here, because this branch also requires market to be
      // non-null.
      customerMarketList.addAll(marketList);
    }
    customer.setCustomerMarketList(customerMarketList);

    Map<Long, DistributorDTO> distributorMap = new HashMap<>();

    if (distributors != null) {
      List<CustomerDistributorDTO> customerDistributorList = new ArrayList<>();
      List<CustomerProductLineDTO> customerProductLineDTOList = null;
      List<CustomerProductBrandDTO> customerProductBrandDTOList = null;
      // Product lines and brands from all distributors collect into one list each. The customer
      // gets the same growing list after each distributor, so the final setter call holds every
      // entry, including duplicates across distributors.
      for (DistributorDTO d : distributors) {
        CustomerDistributorDTO customerDistributorDTO = new CustomerDistributorDTO();
        customerDistributorDTO.setDistributor(d);
        distributorMap.put(d.getId(), d);
        customerDistributorList.add(customerDistributorDTO);
        // product line
        if (d.getProductLineList() != null) {
          if (customerProductLineDTOList == null) {
            customerProductLineDTOList = new ArrayList<>();
          }
          for (ProductLineDTO l : d.getProductLineList()) {
            CustomerProductLineDTO customerProductLineDTO = new CustomerProductLineDTO();
            customerProductLineDTO.setProductLine(l);
            customerProductLineDTOList.add(customerProductLineDTO);
          }
          customer.setCustomerProductLineList(customerProductLineDTOList);
        }
        // product brand
        if (d.getProductBrandList() != null) {
          if (customerProductBrandDTOList == null) {
            customerProductBrandDTOList = new ArrayList<>();
          }
          for (ProductBrandDTO b : d.getProductBrandList()) {
            CustomerProductBrandDTO customerProductBrandDTO = new CustomerProductBrandDTO();
            customerProductBrandDTO.setProductBrand(b);
            customerProductBrandDTOList.add(customerProductBrandDTO);
          }
          customer.setCustomerProductBrandList(customerProductBrandDTOList);
        }
      }
      // find deleted distributors
      for (Long dDbId : distributorIds) {
        DistributorDTO distributorDTO = distributorMap.get(dDbId);
        if (distributorDTO == null) {
          CustomerDistributorDTO customerDistributorDTO = new CustomerDistributorDTO();
          customerDistributorDTO.setDeleted(true);
          distributorDTO = new DistributorDTO();
          distributorDTO.setId(dDbId);
          customerDistributorDTO.setDistributor(distributorDTO);
          customerDistributorList.add(customerDistributorDTO);
        }
      }
      customer.setCustomerDistributorList(customerDistributorList);
    }
    // If the display name lookup fails, the error is only printed and the payment type keeps its
    // previous value.
    try {
      customer.setPaymentType(
          PaymentType.findByDisplayName((String) paymentTypeSpinner.getSelectedItem()).getName());
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    customer.setPaymentNumber(ValidationUtils.trim(paymentNumberEdit.getText().toString()));
    // Coordinates are sent only for new customers, so an edit keeps the stored location.
    if (!editMode) {
      customer.setLatitude(latitude);
      customer.setLongitude(longitude);
    }

    // Photos are sent as the uploaded file ids in text form, or as null when a slot has no upload
    // id.
    customer.setImage(
        filterViewModel.getPrimaryId() == null ? null : filterViewModel.getPrimaryId().toString());
    customer.setTradeLicenseImage(
        filterViewModel.getSecondaryId() == null
            ? null
            : filterViewModel.getSecondaryId().toString());
  }

  /**
   * Replaces the list area with a single message and makes distributors an empty list so that
   * later picks can be added.
   */
  private void showNoDistributor() {
    ensureDistributorList();
    distributorLayout.removeAllViews();
    TextView t = new TextView(this);
    t.setText(R.string.customer_request_no_distributor);
    distributorLayout.addView(t);
  }

  @SuppressLint("SetTextI18n")
  private void showDistributors() {
    distributorLayout.removeAllViews();
    if (distributors == null) {
      return;
    }
    // distributor layout
    for (int i = 0; i < distributors.size(); ++i) {
      if (i != 0) {
        View h = new View(this);
        LinearLayout.LayoutParams layoutParams =
            new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 8 /* in pixels */);
        h.setLayoutParams(layoutParams);
        distributorLayout.addView(h);
      }
      DistributorDTO distributor = distributors.get(i);
      TextView textView = new TextView(this);
      textView.setText(
          distributor.getName()
              + "\nCode: "
              + distributor.getCode()
              + "\n"
              + "Address: "
              + distributor.getAddress());
      distributorLayout.addView(textView);
    }
  }

  boolean pendingFlag = false;

  @Override
  protected void observeViewModel() {
    super.observeViewModel();
    observeCustomerTypes(filterViewModel.getItems());
    observeValidity(filterViewModel.getValid());
  }

  // observers
  private void observeCustomerTypes(LiveData<List<CustomerType>> items) {
    items.observe(this, this::onCustomerTypesLoaded);
  }

  private void observeValidity(LiveData<Boolean> valid) {
    valid.observe(this, this::onValidChanged);
  }

  /**
   * Uploads only a shop photo that has no id yet, so a second submit after a successful upload
   * does not send it again. The file is compressed within the setMaxSize limits, and the result
   * goes to onShopUploadResult.
   */
  private void uploadShopImage() {
    MediaItem mediaItem = filterViewModel.getPrimaryFilter();
    if (mediaItem != null && filterViewModel.getPrimaryId() == null) {
      FileUploader imageUploader = new FileUploader(this, this::onShopUploadResult);
      imageUploader.setCompress(true).setMaxSize(150, 10).upload(mediaItem.getPath(), 1);
    }
  }

  /**
   * Same rule as the shop photo, for the trade licence slot, with its result going to
   * onTradeLicenseUploadResult.
   */
  private void uploadTradeLicenseImage() {
    MediaItem mediaItem = filterViewModel.getSecondaryFilter();
    if (mediaItem != null && filterViewModel.getSecondaryId() == null) {
      FileUploader imageUploader = new FileUploader(this, this::onTradeLicenseUploadResult);
      imageUploader.setCompress(true).setMaxSize(150, 10).upload(mediaItem.getPath(), 2);
    }
  }

  @Override
  protected void setContentLayout() {
    setContentView(R.layout.activity_customer_request);
  }

  @Override
  protected void initServices() {
    super.initServices();
    // setup location services
    setupLocationServices();
  }

  @Override
  protected void bindListeners() {
    super.bindListeners();
    // add icon click
    distributorAddIcon.setOnClickListener(this::onDistributorAddClick);
    // form submit
    submitButton.setOnClickListener(this::onSubmitClick);
    // geo location click
    geoFetchIcon.setOnClickListener(this::onFetchAddressClick);
    // image upload related events
    cancelShopIcon.setOnClickListener(this::onCancelShopClick);
    cancelTradeLicenseIcon.setOnClickListener(this::onCancelTradeLicenseClick);
    shopImageView.setOnClickListener(this::onShopImageClick);
    tradeLicenseImageView.setOnClickListener(this::onTradeLicenseClick);
  }

  @Override
  protected void loadSettings() {
    super.loadSettings();
    // mobile number digits
    mobileDigits =
        SettingsReader.getInt(this, AchievementViewKey.NUMBER_OF_DIGITS_OF_MOBILE_NUMBER);
    autoGenerateCode =
        SettingsReader.isEnabled(this, AchievementViewKey.AUTO_GENERATE_CUSTOMER_CODE);
    distributorRequired = SettingsReader.isEnabled(
        this, AchievementViewKey.DISTRIBUTOR_REQUIRED_FOR_CUSTOMER);

    // payment configuration
    showPaymentNumber =
        SettingsReader.isEnabled(this, AchievementViewKey.SHOW_RETAILER_PAYMENT_NUMBER);
    paymentNumberRequired =
        SettingsReader.isEnabled(this, AchievementViewKey.RETAILER_PAYMENT_NUMBER_REQUIRED);

    // retailer image is required
    imageRequired =
        SettingsReader.isEnabled(this, AchievementViewKey.CUSTOMER_IMAGE_REQUIRED);
  }

  @Override
  protected void readIntentExtras() {
    super.readIntentExtras();
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      customer = (CustomerDTO) extras.getSerializable("CUSTOMER_DETAILS_KEY");
      market = (MarketDTO) extras.getSerializable("MARKET_DETAILS_KEY");
      if (customer != null) {
        List<MarketDTO> markets = customer.getMarketList();
        // When no market was passed, the customer's first market is used.
        if (market == null && ValidationUtils.isNotEmpty(markets)) {
          market = markets.get(0);
        }
      }
      editMode = extras.getBoolean("EDIT_CUSTOMER", false);
    }
    // From this point on, customer is never null.
    if (customer == null) {
      customer = new CustomerDTO();
    }
    // user
    user = AppSessionHelper.getUser(this);
    loadMarketIds();
    // photo manager for image upload
    initPhotoManager();
    // load user market rank
    loadMarketRank();
    ensureDistributorList();
    loadSolnoTo();
    List<DistributorDTO> dList = new DistributorRepository(this).getAll();
    // Exactly one stored entry counts as single; a null or empty result does not.
    singleDistributor = dList != null && dList.size() == 1;
    if (singleDistributor) {
      distributors = new ArrayList<>();
      if (dList.get(0) != null) {
        distributorAutoSelected = true;
        distributors.add(dList.get(0));
      }
    }

    // check edit mode
    if (editMode) {
      if (customer != null && customer.getId() != null) {
        // In edit mode, the customer's own distributors replace any automatic selection made
        // above.
        distributors = new DistributorRepository(this).getByCustomer(customer);
        if (ValidationUtils.isNotEmpty(distributors)) {
          for (DistributorDTO dto : distributors) {
            distributorIds.add(dto.getId());
          }
        }
      }
    }
    // if the user is a distributor user, add the current distributor to the distributor list
    else if (user != null
        && ValidationUtils.isEqual(user.getUserType(), UserType.DISTRIBUTOR_USER.name())) {
      if (dList != null && dList.size() == 1) {
        DistributorDTO distributor = dList.get(0);
        addDistributor(distributor);
        distributorAutoSelected = true;
      }
    }
  }

  /**
   * Loads every stored entry from the local repository into solnoTo.
   */
  private void loadSolnoTo() {
    SolnoToRepository repository = new SolnoToRepository(this);
    solnoTo = repository.getAll();
  }

  @Override
  protected void initViewModel() {
    super.initViewModel();
    ViewModelProvider viewModelProvider = new ViewModelProvider(this);
    filterViewModel = viewModelProvider.get(FilterViewModel.class);
  }

  @Override
  protected void bindViews() {
    super.bindViews();
    scrollView = findViewById(R.id.sv_customer_request_main);
    // text edits
    nameEdit = findViewById(R.id.et_customer_request_shop_name);
    codeLayout = findViewById(R.id.ll_customer_code);
    codeEdit = findViewById(R.id.et_customer_request_code);
    ownerEdit = findViewById(R.id.et_owner_name);
    addressEdit = findViewById(R.id.et_customer_request_address);
    mobileEdit = findViewById(R.id.et_customer_request_mobile);
    // spinner
    shopTypeSpinner = findViewById(R.id.spinner_shop_type);
    // market
    marketLayout = findViewById(R.id.ll_market);
    // distributor
    distributorAddIcon = findViewById(R.id.iv_distributor_add);
    // distributor layout
    distributorLayout = findViewById(R.id.ll_distributor);
    paymentCard = findViewById(R.id.cv_payment);
    // payment
    paymentTypeSpinner = findViewById(R.id.spinner_payment_type);
    paymentNumberEdit = findViewById(R.id.et_payment_number);
    // retailer image
    shopImageView = findViewById(R.id.iv_customer_request_show_shop);
    tradeLicenseImageView = findViewById(R.id.iv_customer_request_show_trade_license);
    // submit button
    submitButton = findViewById(R.id.btn_customer_request_submit);
    geoFetchIcon = findViewById(R.id.iv_geo_address_fetch);
    cancelShopIcon = findViewById(R.id.iv_cancel_shop);
    cancelTradeLicenseIcon = findViewById(R.id.iv_cancel_trade_license);
  }

  /** called on async task result */
  @Override
  public void onResult(TaskResult result) {
    if (result == null) {
      return;
    }
    try {
      if (ValidationUtils.isEqual(result.getTag(), CustomerEditTask.KEY)) {
        if (result.getResult() instanceof EmptyResult) {
          throw new Exception();
        } else {
          Long id = (Long) result.getResult();
          CustomerRepository repository = new CustomerRepository(this);
          repository.saveCustomer(customer);
          ValidationUtils.updateCache(
              new CacheEntry(), CustomerRequestActivity.this, (DalveNoApplication) getApplication());
          showDialogResource(R.string.dialog_title_success, R.string.edit_successful);
        }
      } else if (ValidationUtils.isEqual(result.getTag(), CustomerAddTask.requestCode)) {
        if (result.getResult() instanceof EmptyResult) {
          throw new Exception();
        } else {
          Long id = (Long) result.getResult();
          ValidationUtils.updateCache(
              new CacheEntry(), CustomerRequestActivity.this, (DalveNoApplication) getApplication());
          // The returned id is set before the local save, so the stored copy carries the server
          // id.
          if (id != null) {
            customer.setId(id);
            CustomerRepository customerRepository = new CustomerRepository(this);
            customerRepository.saveCustomers(Collections.singletonList(customer));
          }

          showDialogTextWithListener(
              R.string.dialog_title_success,
              getResources().getString(R.string.customer_add_success),
              (dialog, which) -> onAddSuccessOk(id, dialog, which));
        }
      } else if (ValidationUtils.isEqual(result.getTag(), CustomerTypeListTask.requestCode)) {
        if (result.getResult() instanceof EmptyResult) {
          throw new Exception();
        } else {
          // This cast relies on the type list task delivering a list of CustomerTypeDTO items.
          List<CustomerTypeDTO> customerTypeList = (List<CustomerTypeDTO>) result.getResult();
          CustomerTypeCache dao = CustomerTypeCache.getInstance(((DalveNoApplication) getApplication()).getDatabase());
          dao.saveCustomerTypes(customerTypeList);
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  @Override
  protected void updateViews() {
    super.updateViews();
    if (customer != null) {
      nameEdit.setText(customer.getCustomerName());
      codeEdit.setText(customer.getCustomerCode());
      ownerEdit.setText(customer.getOwnerName());
      addressEdit.setText(customer.getAddress());
      mobileEdit.setText(customer.getMobile());
      paymentNumberEdit.setText(customer.getPaymentNumber());
      if (ValidationUtils.isNotEmpty(customer.getImage())) {
        Picasso.get()
            .load(ValidationUtils.trim(customer.getImage()))
            .placeholder(getResources().getDrawable(R.drawable.ic_camera))
            .error(getResources().getDrawable(R.drawable.ic_camera))
            .into(shopImageView);
      }
      if (ValidationUtils.isNotEmpty(customer.getTradeLicenseImage())) {
        Picasso.get()
            .load(ValidationUtils.trim(customer.getTradeLicenseImage()))
            .placeholder(getResources().getDrawable(R.drawable.ic_camera))
            .error(getResources().getDrawable(R.drawable.ic_camera))
            .into(tradeLicenseImageView);
      }
    }
    updateEditUi();
    setupMarketPicker();
    updateDistributorView();
    setupPaymentTypes();
  }

  @Override
  protected void updateVisibility() {
    super.updateVisibility();
    setViewVisible(codeLayout, ValidationUtils.isFalse(autoGenerateCode));
    setViewVisible(paymentCard, showPaymentNumber);
  }

  @SuppressWarnings("deprecation")
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQUEST_LOCATION_RESOLUTION && resultCode == RESULT_CANCELED) {
      finish();
    }
    if (requestCode == REQUEST_DISTRIBUTOR && resultCode == RESULT_OK && data != null) {
      Bundle extras = data.getExtras();
      if (extras != null) {
        DistributorDTO d =
            (DistributorDTO) extras.getSerializable("DISTRIBUTOR_DETAILS_KEY");
        addDistributor(d);
        updateDistributorView();
      }
    }
    // image capture result
    if (requestCode == 901 && resultCode == RESULT_OK) {
      if (photoManager != null) {
        photoManager.processCapturedImage();
      }
    }
  }

  /**
   * Skips entries the list already contains, compared with equals, and does nothing while
   * distributors is null.
   */
  private void addDistributor(DistributorDTO d) {
    if (distributors != null && !distributors.contains(d)) {
      distributors.add(d);
    }
  }

  @Override
  public void onConnected(@Nullable Bundle bundle) {
    // Updates start only if fine or coarse location is already granted. Without either, the
    // coordinates stay at 0.0.
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED
        || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
            == PackageManager.PERMISSION_GRANTED) {
      LocationServices.FusedLocationApi.requestLocationUpdates(
          googleApiClient, locationRequest, this);
    }
  }

  /**
   * Suspension and connection failure are ignored, and the coordinates keep their last value.
   */
  @Override
  public void onConnectionSuspended(int i) {}

  @Override
  public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {}

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * Returns the new customer id, which may be null, together with a refresh command to the calling
   * screen.
   */
  private void finishWithResult(Long customerId) {
    Intent returnIntent = new Intent();
    returnIntent.putExtra("COMMAND", "REFRESH");
    returnIntent.putExtra("CUSTOMER_DETAILS_KEY", customerId);
    setResult(Activity.RESULT_OK, returnIntent);
    finish();
  }

  @Override
  protected void onDestroy() {
    // Disconnecting stops the location client and its updates along with the activity.
    googleApiClient.disconnect();
    super.onDestroy();
  }

  /**
   * Every update overwrites the coordinates. The address is filled automatically only once, when
   * the location is valid, addressSetManually is still false and the address field is empty.
   */
  @Override
  public void onLocationChanged(@NonNull Location location) {
    try {
      latitude = location.getLatitude();
      longitude = location.getLongitude();
      if (!ValidationUtils.isEmptyLocation(latitude, longitude)
          && !addressSetManually
          && ValidationUtils.isEmpty(addressEdit.getText().toString())) {
        AddressResolver.lookupAddress(
            CustomerRequestActivity.this,
            latitude,
            longitude,
            this::setAddressFromLocation);
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /** Clear the shop image when it is cancelled */
  private void clearShopImage() {
    // reset main view
    shopImageView.setImageResource(R.drawable.ic_camera);
    cancelShopIcon.setVisibility(View.GONE);
    // reset view model
    filterViewModel.setPrimaryFilter(null);
  }

  /** Open the distributor list to pick a distributor */
  private void openDistributorList() {
    Intent intent = new Intent(this, DistributorListActivity.class);
    // set select only = true
    intent.putExtra("SELECT_ONLY", true);
    intent.putExtra("TYPE", "TYPE_CUSTOMER_CREATE");
    // The picker opens only when a market id exists, and that id is passed so the list can be
    // limited to it. Otherwise a market prompt is shown.
    BaseEntityDTO m = market;
    if (m != null && m.getId() != null) {
      intent.putExtra("MARKET_ID", m.getId());
      startActivityForResult(intent, REQUEST_DISTRIBUTOR);
    } else {
      showToastResource(R.string.customer_validation_market);
    }
  }

  /**
   * Uses the current coordinates, which are 0.0 before the first update. This does not set
   * addressSetManually, but the automatic fill skips a field that already holds text.
   */
  private void fetchAddress() {
    AddressResolver.lookupAddress(
        CustomerRequestActivity.this, latitude, longitude, this::setAddressText);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    if (hasFocus && settingsCheckInProgress) {
      settingsCheckInProgress = false;
    }
    checkLocationSettings();
  }

  /**
   * A missing data block or null content leads to an error dialog with the exception message. An
   * empty list clears distributors and shows a toast. A list of exactly one entry is selected
   * automatically. A longer list leaves distributors as it was.
   */
  private void handleDistributors(DistributorListResponse resp) {
    try {
      checkResponse(resp);
      DistributorListResponseData responseData = resp.getData();
      if (responseData == null) {
        throw new ValidationException("Data");
      }
      List<DistributorDTO> distributorList = responseData.getContent();
      if (distributorList == null) {
        distributors = null;
        updateDistributorView();
        throw new ValidationException("No Distributor");
      }
      if (ValidationUtils.isEmpty(distributorList)) {
        distributors = null;
        updateDistributorView();
        showToastResource(R.string.no_distributor);
      }
      if (distributorList.size() == 1) {
        distributorAutoSelected = true;
        distributors = new ArrayList<>();
        distributors.add(distributorList.get(0));
        updateDistributorView();
      }
    } catch (Exception ex) {
      showDialogText(R.string.dialog_title_error, ex.getMessage());
    }
  }

  /**
   * A slot that already holds a photo opens it in the viewer, and an empty slot starts a capture.
   * A slot item without a bitmap does neither.
   */
  private void pickImage(String idKey) {
    MediaItem mediaItem = null;
    if (idKey.equals("SHOP_IMAGE_KEY")) {
      mediaItem = filterViewModel.getPrimaryFilter();
    } else if (idKey.equals("TRADE_LICENSE_IMAGE_KEY")) {
      mediaItem = filterViewModel.getSecondaryFilter();
    }
    if (mediaItem != null) {
      if (mediaItem.getBitmap() != null) {
        ImageViewerLauncher.openImageViewerFromFile(this, mediaItem.getPath());
      }
    } else {
      capturePhoto(idKey);
    }
  }

  /**
   * The search query is set before capturing because the encode callback and showImagePreview read
   * it to pick the slot the photo fills.
   */
  private void capturePhoto(String idKey) {
    filterViewModel.setSearchQuery(idKey);
    if (photoManager == null) {
      initPhotoManager();
    }
    photoManager.capturePhoto();
  }

  /** Validate and submit the form */
  private void submitForm() {
    // check for validity
    if (validateForm()) {
      // Saves at once when every chosen photo already has an upload id. Otherwise each pending
      // photo is uploaded, and the save continues from the valid LiveData. For example, with a new
      // shop photo and no licence, the first clause holds but the second fails until the primary
      // id arrives.
      if ((filterViewModel.getSecondaryFilter() == null || filterViewModel.getSecondaryId() != null)
          && (filterViewModel.getPrimaryFilter() == null || filterViewModel.getPrimaryId() != null)) {
        saveCustomer();
      } else {
        if (filterViewModel.getPrimaryFilter() != null
            && ValidationUtils.isNotEmpty(filterViewModel.getPrimaryFilter().getPath())) {
          uploadShopImage();
        }
        if (filterViewModel.getSecondaryFilter() != null
            && ValidationUtils.isNotEmpty(filterViewModel.getSecondaryFilter().getPath())) {
          uploadTradeLicenseImage();
        }
      }
    }
  }

  /**
   * Validates the form
   *
   * @return Validity status of the form
   */
  private boolean validateForm() {
    // name is required
    if (ValidationUtils.isEmpty(nameEdit.getText().toString())) {
      showToastResource(R.string.customer_validation_name);
      scrollToView(nameEdit);
      return false;
    } else if (ValidationUtils.isFalse(autoGenerateCode)
        && ValidationUtils.isEmpty(codeEdit.getText().toString())) {
      showToastResource(R.string.customer_validation_code);
      scrollToView(codeEdit);
      return false;
    } else if (ValidationUtils.isEmpty(ownerEdit.getText().toString())) {
      // owner name is required
      showToastResource(R.string.customer_validation_owner_name);
      scrollToView(ownerEdit);
      return false;
    } else if (ValidationUtils.isEmpty(addressEdit.getText().toString())) {
      // address is required
      showToastResource(R.string.customer_validation_address);
      scrollToView(addressEdit);
      return false;
    } else if (ValidationUtils.isEmpty(
        ValidationUtils.trim(mobileEdit.getText().toString()))) {
      // mobile is required
      showToastResource(R.string.customer_validation_mobile);
      scrollToView(mobileEdit);
      return false;
    } else if (mobileDigits != 0
        && ValidationUtils.isNotEmpty(
            ValidationUtils.trim(mobileEdit.getText().toString()))
        && ValidationUtils.trim(mobileEdit.getText().toString()).length()
            != mobileDigits) {
      // invalid digits in mobile number
      showToast(
          String.format(
              getResources().getString(R.string.customer_validation_mobile_digit), mobileDigits));
      scrollToView(mobileEdit);
      return false;
    } else if (ValidationUtils.isNotEmpty(
        ValidationUtils.trim(mobileEdit.getText().toString()))
        && !ValidationUtils.trim(mobileEdit.getText().toString())
            .startsWith("0")) {
      // invalid mobile number
      showToastResource(R.string.customer_validation_mobile_number);
      scrollToView(mobileEdit);
      return false;
    } else if (shopTypeSpinner.getSelectedItemPosition() == 0) {
      showToastResource(R.string.customer_validation_shop_type);
      scrollToView(shopTypeSpinner);
      return false;
    } else if (market == null) {
      showToastResource(R.string.customer_validation_market);
      return false;
    } else if (paymentNumberRequired && paymentTypeSpinner.getSelectedItemPosition() == 0) {
      showToastResource(R.string.customer_validation_payment_type);
      scrollToView(paymentCard);
      return false;
    } else if (paymentNumberRequired
        && ValidationUtils.isEmpty(
            ValidationUtils.trim(paymentNumberEdit.getText().toString()))) {
      showToastResource(R.string.customer_validation_payment_number);
      scrollToView(paymentNumberEdit);
      return false;
    } else if (paymentNumberRequired
        && mobileDigits != 0
        && ValidationUtils.isNotEmpty(
            ValidationUtils.trim(paymentNumberEdit.getText().toString()))
        && ValidationUtils.trim(paymentNumberEdit.getText().toString()).length()
            != mobileDigits) {
      // invalid digits in payment number
      showToast(
          String.format(
              getString(R.string.customer_validation_payment_number_digit), mobileDigits));
      scrollToView(paymentNumberEdit);
      return false;
    } else if (imageRequired
        && (filterViewModel.getPrimaryFilter() == null
            || ValidationUtils.isEmpty(filterViewModel.getPrimaryFilter().getPath()))) {
      showToastResource(R.string.customer_validation_image);
      return false;
    } else return true;
  }
}
