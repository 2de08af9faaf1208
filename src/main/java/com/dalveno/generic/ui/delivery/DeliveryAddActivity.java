/*
 * Builds and sends one delivery challan along one of four flows picked by the IS_PRIMARY and
 * FOR_DEALER_ORDER extras: distributor (primary), customer (not primary), dealer (primary, dealer
 * order) and retailer-to-dealer (not primary, dealer order). On loadData it first fetches a
 * delivery advice for that flow, and the advice fills either detailList (quantity rows) or
 * deliveredProducts (one serial row per unit). refreshProductViews then draws the rows, and text
 * watchers write edits back into those same lists by index. The submit button validates serials
 * and sends the lists through Retrofit calls here (distributor, customer) or through task objects
 * that answer in onResult (dealer flows). Any change to a list must be followed by
 * refreshProductViews, because row listeners hold list positions fixed at draw time.
 */
package com.dalveno.generic.ui.delivery;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import app.common.ApiClientFactory;
import app.common.PermissionUtil;
import app.common.SettingsReader;

import com.dalveno.generic.barcodeReader.BarcodeMainActivity;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerDeliveryChallanDTO;
import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.DealerDeliveryChallanDTO;
import com.dalveno.generic.dto.DealerOrderDTO;
import com.dalveno.generic.dto.DeliveredProductDTO;
import com.dalveno.generic.dto.DeliveryChallanDetailsDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorDeliveryChallanDTO;
import com.dalveno.generic.dto.GarvoTecDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ProductDeliveryAdviceDTO;
import com.dalveno.generic.dto.RetailerToDealerDeliveryChallanDTO;
import com.dalveno.generic.dto.RetailerToDealerOrderDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.response.CustomerDeliveryAdviceResponse;
import com.dalveno.generic.response.CustomerDeliveryAdviceResponseData;
import com.dalveno.generic.response.DistributorDeliveryAdviceResponse;
import com.dalveno.generic.response.DistributorDeliveryAdviceResponseData;
import com.dalveno.lovello.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import delivery.challan.DeliveryAdviceTask;
import delivery.challan.DeliveryChallanAddTask;

import app.delivery.ChallanAddTask;
import app.delivery.ChallanAdviceTask;

import app.api.CustomerDeliveryApi;
import api.CustomerDeliverySerialApi;
import api.DistributorChallanApi;
import app.api.DistributorDeliveryApi;

import util.DialogUtils;
import util.ValidationUtils;

import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;
import task.TokenRefresher;

import app.model.UserRef;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import enums.AchievementViewKey;
import enums.Permission;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import base.BaseActivity;

import exception.ValidationException;

import dialog.ItemSelectDialog;

/**
 * Activity to submit Delivery Challan (creates challans for Customer, Distributor and Dealer as per
 * caller logic)
 */
public class DeliveryAddActivity extends BaseActivity implements ResultListener {

  /**
   * Read from the IS_PRIMARY extra. Together with forDealerOrder it picks which advice request,
   * submit call, header texts and serial layout are used.
   */
  private boolean isPrimary;
  /**
   * Read from the FOR_DEALER_ORDER extra. When true, loadPermissions keeps serialMode false, so
   * dealer flows always use quantity rows.
   */
  private boolean forDealerOrder;
  /**
   * Never null after readIntentExtras, which puts an empty OrderBaseDTO in place of a missing
   * extra. Only its distributor, dealer and customer are read; the rows come from the advice
   * response.
   */
  private OrderBaseDTO order;
  /**
   * Quantity-mode rows. They are replaced by each advice response and edited in place by the
   * quantity watchers through get(pos).setQuantity. The list is sent as-is (raw-cast) in every
   * quantity-mode submit.
   */
  private List<? extends DeliveryChallanDetailsDTO> detailList = new ArrayList<>();
  /**
   * Parsed from the INVOICE_ID_LIST extra. The distributor and customer flows send every id as an
   * id-only invoice object, while the dealer and retailer-to-dealer flows send only the first.
   */
  private List<Long> invoiceIds;
  /**
   * Set in loadPermissions. When true, distributor and customer flows show and submit
   * deliveredProducts instead of detailList.
   */
  private boolean serialMode;
  /**
   * One entry per delivered unit, each holding two serial fields. It stays null until a
   * buildDeliveredProducts method runs in serial mode, and the serial watchers and applySerials
   * index into it by row position.
   */
  private List<DeliveredProductDTO> deliveredProducts = null;
  /**
   * Product id to selectable "serialOne,serialTwo" pairs. It is built only by
   * buildDeliveredProductsFromAdvice (customer serial flow) and read by openSerialDialog.
   */
  private Map<Long, List<UserRef>> serialMap = null;
  /**
   * Taken from settings in loadSettings. It switches displayed quantities between "%.0f" and
   * "%.2f" and drops the decimal flag from the quantity keyboard.
   */
  private boolean fractionalQuantityBlocked;

  /** should be called after order is received */
  private void refreshProductViews() {
    // Serial mode draws deliveredProducts instead. Quantity mode uses detailList, which starts as
    // an empty list and can be null only if an advice DTO returned null.
    if (serialMode) {
      refreshSerialViews();
    } else {
      if (detailList == null) {
        return;
      }
      // Rows are always rebuilt from scratch, so what is on screen mirrors the list after any add,
      // remove or replace.
      productListLayout.removeAllViews();
      int index = 0;
      for (final DeliveryChallanDetailsDTO deliveryChallanDetailsDTO : detailList) {
        // pos is taken before the null checks, so it stays the real list index. For [A, null, B],
        // B's row gets pos 2 and its watcher writes to detailList.get(2).
        final int pos = index++;
        if (deliveryChallanDetailsDTO == null) continue;
        ProductDTO product = deliveryChallanDetailsDTO.getProduct();
        if (product == null) continue;
        // create product item list
        LinearLayout horizontalLayout = new LinearLayout(this);
        horizontalLayout.setLayoutParams(
            new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
        horizontalLayout.setGravity(Gravity.CENTER);
        // add product name
        TextView productNameView = createLabelView(String.format("%s", product.getName()), 2);
        horizontalLayout.addView(productNameView);
        // add ordered quantity
        TextView orderedQuantityView =
            createLabelView(
                String.format(
                    Locale.US,
                    fractionalQuantityBlocked ? "%.0f" : "%.2f",
                    deliveryChallanDetailsDTO.getQuantity()),
                1);
        horizontalLayout.addView(orderedQuantityView);
        // The edit box starts with the same text as the ordered column. Its watcher overwrites the
        // quantity on every change, so an untouched row is sent with the displayed (possibly
        // rounded) value once the text is set.
        EditText new_name =
            createQuantityEditText(
                String.format(
                    Locale.US,
                    fractionalQuantityBlocked ? "%.0f" : "%.2f",
                    deliveryChallanDetailsDTO.getQuantity()),
                pos);
        horizontalLayout.addView(new_name);
        // A long press asks before removing this detail row by its position.
        horizontalLayout.setOnLongClickListener(view -> onChallanDetailLongClick(pos, view));
        // add to product list layout
        productListLayout.addView(horizontalLayout);
      }
    }
  }

  /** should be called after serial list is received */
  private void refreshSerialViews() {
    // Dealer flows never draw serial rows, even if serialMode were set.
    if (!serialMode || forDealerOrder) {
      return;
    }
    // set label
    if (isPrimary) {
      remainingQuantityView.setText(R.string.delivery_serial_one);
      quantityView.setText(R.string.delivery_serial_two);
    } else {
      remainingQuantityView.setText(R.string.serial);
      quantityView.setVisibility(View.GONE);
    }
    // add to layout
    if (deliveredProducts == null) return;
    productListLayout.removeAllViews();
    int index = 0;
    for (final DeliveredProductDTO deliveredProduct : deliveredProducts) {
      // As in quantity mode, pos is the real index into deliveredProducts even when null entries
      // are skipped.
      final int pos = index++;
      if (deliveredProduct == null) continue;
      ProductDTO product = deliveredProduct.getProduct();
      if (product == null) continue;
      // create product item list
      LinearLayout horizontalLayout = new LinearLayout(this);
      horizontalLayout.setLayoutParams(
          new LinearLayout.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
      horizontalLayout.setGravity(Gravity.CENTER);
      // add product name
      TextView productNameView = createLabelView(String.format("%s", product.getName()), 2);
      horizontalLayout.addView(productNameView);
      // add serial fields
      if (isPrimary) {
        EditText serialOneView = createSerialEditText(deliveredProduct.getSerialOne(), pos, 1);
        horizontalLayout.addView(serialOneView);
        EditText serialTwoView = createSerialEditText(deliveredProduct.getSerialTwo(), pos, 2);
        horizontalLayout.addView(serialTwoView);
      } else {
        // For the customer flow, an empty first serial shows a tappable label that opens the
        // picker built from serialMap. Once a pair is applied, the row shows "one, two" as plain
        // text with no click listener.
        if (!ValidationUtils.hasText(deliveredProduct.getSerialOne())) {
          TextView addSerialView = createLabelView(getString(R.string.click_to_add_serial), 1);
          horizontalLayout.addView(addSerialView);
          addSerialView.setOnClickListener(v -> onSerialEntryClick(pos, product, v));
        } else {
          TextView serialView =
              createLabelView(
                  deliveredProduct.getSerialOne() + ", " + deliveredProduct.getSerialTwo(), 1);
          horizontalLayout.addView(serialView);
        }
      }
      // A long press asks before removing this unit from deliveredProducts.
      horizontalLayout.setOnLongClickListener(view -> onDeliveredProductLongClick(pos, view));
      // add to product list layout
      productListLayout.addView(horizontalLayout);
    }
  }

  /**
   * Returns true outside serial mode or when there are no units. Otherwise it stops at the first
   * unit with a blank first serial and shows a toast naming its product (the name can be null).
   * The second serial is not checked.
   */
  private boolean validateSerials() {
    if (serialMode && ValidationUtils.isNotEmpty(deliveredProducts)) {
      for (DeliveredProductDTO product : deliveredProducts) {
        if (product == null) {
          continue;
        }
        if (ValidationUtils.isBlank(product.getSerialOne())) {
          ProductDTO productDTO = product.getProduct();
          String productName = productDTO != null ? productDTO.getName() : null;
          DialogUtils.showToast(
              this,
              String.format(this.getString(R.string.delivery_serial_validation), productName));
          return false;
        }
      }
    }
    return true;
  }

  /** should be called after order is received */
  private void bindOrderInfo() {
    // These start empty so the distributor views are cleared when the order has no distributor.
    String distributorName = "";
    String distributorCode = "";
    String distributorAddress = "";
    // get distributor info
    if (order == null) return;
    DistributorDTO distributor = order.getDistributor();
    if (distributor != null) {
      distributorName = distributor.getName();
      distributorCode =
          String.format(
              getResources().getString(R.string.distributor_code_tv), distributor.getCode());
      distributorAddress =
          String.format(
              getResources().getString(R.string.distributor_address_tv), distributor.getAddress());
    }
    // get dealer info
    if (forDealerOrder) {
      distributorName =
          getResources().getString(R.string.distributor) + ": " + distributorName;
      distributorCode = getResources().getString(R.string.distributor) + " " + distributorCode;
      distributorAddress = getResources().getString(R.string.distributor) + " " + distributorAddress;
      // For a dealer order, the dealer views are filled without a prefix. Customer views are left
      // as they are.
      if (order instanceof DealerOrderDTO) {
        DealerOrderDTO dealerOrderDTO = (DealerOrderDTO) order;
        DealerDTO dealer = dealerOrderDTO.getDealer();
        if (dealer != null) {
          dealerNameView.setText(String.format("%s", dealer.getName()));
          dealerCodeView.setText(
              String.format(getResources().getString(R.string.dealer_code_tv), dealer.getCode()));
          dealerAddressView.setText(
              String.format(
                  getResources().getString(R.string.dealer_address_tv), dealer.getAddress()));
        }
      }
      // For a retailer-to-dealer order, the customer views are filled and the dealer texts get the
      // dealer label as a prefix. If the dealer is null, the views show only the label.
      if (order instanceof RetailerToDealerOrderDTO) {
        RetailerToDealerOrderDTO retailerToDealerOrderDTO = (RetailerToDealerOrderDTO) order;
        DealerDTO dealer = retailerToDealerOrderDTO.getDealer();
        CustomerDTO customer = retailerToDealerOrderDTO.getCustomer();
        if (customer != null) {
          customerNameView.setText(String.format("%s", customer.getCustomerName()));
          customerCodeView.setText(
              String.format(
                  getResources().getString(R.string.customer_code_tv), customer.getCustomerCode()));
          customerAddressView.setText(
              String.format(
                  getResources().getString(R.string.customer_address_tv), customer.getAddress()));
        }
        String dealerName = "";
        String dealerCode = "";
        String dealerAddress = "";
        if (dealer != null) {
          dealerName = dealer.getName();
          dealerCode =
              String.format(getResources().getString(R.string.dealer_code_tv), dealer.getCode());
          dealerAddress =
              String.format(
                  getResources().getString(R.string.dealer_address_tv), dealer.getAddress());
        }
        dealerName = getResources().getString(R.string.dealer) + ": " + dealerName;
        dealerCode = getResources().getString(R.string.dealer) + " " + dealerCode;
        dealerAddress = getResources().getString(R.string.dealer) + " " + dealerAddress;
        dealerNameView.setText(dealerName);
        dealerCodeView.setText(dealerCode);
        dealerAddressView.setText(dealerAddress);
      }
    } else {
      // For the customer flow, the distributor texts get a prefix and customer details come only
      // from a FenroBexDTO order. The primary non-dealer flow shows the distributor texts
      // unprefixed.
      if (!isPrimary) {
        distributorName =
            getResources().getString(R.string.distributor) + ": " + distributorName;
        distributorCode = getResources().getString(R.string.distributor) + " " + distributorCode;
        distributorAddress =
            getResources().getString(R.string.distributor) + " " + distributorAddress;
        CustomerDTO customer = null;
        if (order instanceof FenroBexDTO) {
          customer = ((FenroBexDTO) order).getCustomer();
        }
        if (customer != null) {
          customerNameView.setText(String.format("%s", customer.getCustomerName()));
          customerCodeView.setText(
              String.format(
                  getResources().getString(R.string.customer_code_tv), customer.getCustomerCode()));
          customerAddressView.setText(
              String.format(
                  getResources().getString(R.string.customer_address_tv), customer.getAddress()));
        }
      }
    }
    // set distributor details
    distributorNameView.setText(distributorName);
    distributorCodeView.setText(distributorCode);
    distributorAddressView.setText(distributorAddress);
  }

  /** should be called after settings are received */
  @Override
  protected void updateVisibility() {
    super.updateVisibility();
    // Dealer views show only in dealer flows. Customer views show in every non-primary flow,
    // including retailer-to-dealer.
    setViewVisible(dealerNameView, forDealerOrder);
    setViewVisible(dealerCodeView, forDealerOrder);
    setViewVisible(dealerAddressView, forDealerOrder);
    setViewVisible(customerNameView, !isPrimary);
    setViewVisible(customerCodeView, !isPrimary);
    setViewVisible(customerAddressView, !isPrimary);
    // Distributor views are hidden only in the retailer-to-dealer flow (not primary and dealer
    // order).
    setViewVisibility(distributorNameView, ValidationUtils.toVisible(isPrimary || !forDealerOrder));
    setViewVisibility(distributorCodeView, ValidationUtils.toVisible(isPrimary || !forDealerOrder));
    setViewVisibility(distributorAddressView, ValidationUtils.toVisible(isPrimary || !forDealerOrder));
    // The barcode button never shows in dealer flows. Otherwise it depends on the distributor or
    // customer barcode setting, chosen by isPrimary.
    boolean showReadBarcode = !forDealerOrder && SettingsReader.isEnabled(this, isPrimary ? AchievementViewKey.READ_BARCODE_DURING_DISTRIBUTOR_DELIVERY : AchievementViewKey.READ_BARCODE_DURING_CUSTOMER_DELIVERY);
    setViewVisible(readBarcodeButton, showReadBarcode);
  }

  @Override
  protected void loadData() {
    super.loadData();
    // The advice answer, not the order extra, supplies the product rows. Until it arrives the list
    // area stays empty.
    dispatchChallanSubmit();
  }

  @Override
  protected void initData() {
    super.initData();
    // Header texts come from the order extra. The rows drawn here are empty unless the lists
    // already hold data; each advice response redraws them.
    bindOrderInfo();
    refreshProductViews();
  }

  /** requests the delivery advice matching the order type */
  private void dispatchChallanSubmit() {
    // Flag matrix: dealer and primary gives dealer advice (task); dealer and not primary gives
    // retailer-to-dealer advice (task); primary alone gives distributor advice (Retrofit); neither
    // gives customer advice (Retrofit).
    if (forDealerOrder) {
      if (isPrimary) {
        submitDealerRequest();
      } else {
        submitRetailerDealerRequest();
      }
    } else {
      if (isPrimary) {
        requestDistributorAdvice();
      } else {
        requestCustomerAdvice();
      }
    }
  }

  @Override
  public void onBackPressed() {
    // Back asks for confirmation. Only the positive choice calls finishOnExitConfirm, and no
    // negative handler is given.
    showYesNoDialog(
        R.string.dialog_title_warning,
        getResources().getString(R.string.delivery_add_exit_confirm),
        (dialog, which) -> finishOnExitConfirm(dialog, which),
        null);
  }

  @Override
  protected void readIntentExtras() {
    super.readIntentExtras();
    // Without extras both flags stay false, which selects the customer flow.
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      isPrimary = bundle.getBoolean("IS_PRIMARY", false);
      forDealerOrder = bundle.getBoolean("FOR_DEALER_ORDER", false);
      order = (OrderBaseDTO) bundle.getSerializable("ORDER");
      // An empty string is passed when the extra is missing. What that parses to depends on
      // ValidationUtils.parseIds.
      invoiceIds = ValidationUtils.parseIds(bundle.getString("INVOICE_ID_LIST", ""));
    }
    // An empty order prevents null dereferences in every later order.getDistributor() call.
    if (order == null) {
      order = new OrderBaseDTO();
    }
  }

  @Override
  protected void setContentLayout() {
    setContentView(R.layout.activity_delivery_add);
  }

  /**
   * Customer header views, shown for non-primary flows.
   */
  private TextView customerNameView;
  private TextView customerCodeView;
  private TextView customerAddressView;

  /**
   * Dealer header views, shown only in dealer flows.
   */
  private TextView dealerNameView;
  private TextView dealerCodeView;
  private TextView dealerAddressView;

  /**
   * Distributor header views, hidden only in the retailer-to-dealer flow.
   */
  private TextView distributorNameView;
  private TextView distributorCodeView;
  private TextView distributorAddressView;

  /**
   * Column headers of the product table, retitled by refreshSerialViews in serial mode.
   */
  private TextView remainingQuantityView;
  private TextView quantityView;
  /**
   * Container whose children refreshProductViews removes and recreates.
   */
  private LinearLayout productListLayout;

  /**
   * Shown only when updateVisibility's barcode setting check passes.
   */
  private Button readBarcodeButton;

  private Button submitButton;

  @Override
  protected void bindViews() {
    super.bindViews();
    // customer info
    customerNameView = findViewById(R.id.tv_customer_name);
    customerCodeView = findViewById(R.id.tv_customer_code);
    customerAddressView = findViewById(R.id.tv_customer_address);
    // dealer info
    dealerNameView = findViewById(R.id.tv_dealer_name);
    dealerCodeView = findViewById(R.id.tv_dealer_code);
    dealerAddressView = findViewById(R.id.tv_dealer_address);
    // distributor info
    distributorNameView = findViewById(R.id.tv_distributor_name);
    distributorCodeView = findViewById(R.id.tv_distributor_code);
    distributorAddressView = findViewById(R.id.tv_distributor_address);
    // tableLayout header
    remainingQuantityView = findViewById(R.id.tv_remaining_quantity);
    quantityView = findViewById(R.id.tv_quantity);
    productListLayout = findViewById(R.id.ll_product_list);
    // buttons
    readBarcodeButton = findViewById(R.id.btn_read_barcode);
    submitButton = findViewById(R.id.btn_submit);
  }

  @Override
  protected void bindListeners() {
    super.bindListeners();
    readBarcodeButton.setOnClickListener((l) -> onReadBarcodeClick(l));
    submitButton.setOnClickListener((l) -> onSubmitClick(l));
  }

  @Override
  protected void loadSettings() {
    super.loadSettings();
    // check if quantity is required as fraction
    fractionalQuantityBlocked =
        SettingsReader.isEnabled(
            this, AchievementViewKey.ORDER_QUANTITY_CAN_NOT_BE_FRACTIONAL);
  }

  @Override
  protected void loadPermissions() {
    super.loadPermissions();
    // This is reset first so the mode always reflects the current flags and permissions.
    serialMode = false;
    if (!forDealerOrder) { // for dealer stay in quantity mode
      // Primary checks the distributor serial permission and customer checks the customer serial
      // permission. Dealer flows skip both and stay in quantity mode.
      serialMode =
          isPrimary
              ? PermissionUtil.hasPermission(
                  this, Permission.CREATE_DISTRIBUTOR_DELIVERY_BY_PRODUCT_SERIAL)
              : PermissionUtil.hasPermission(
                  this, Permission.CREATE_CUSTOMER_DELIVERY_BY_PRODUCT_SERIAL);
    }
  }

  private void openBarcodeReader() {
    // Started with startActivity, not for a result, so nothing from the reader is read back here.
    Intent intent = new Intent(this, BarcodeMainActivity.class);
    startActivity(intent);
  }

  /** calls appropriate method to submit delivery */
  private void submitDelivery() {
    // A failed serial check stops submission here, before any request is built. The flag matrix
    // matches dispatchChallanSubmit but calls the submit methods.
    if (validateSerials()) {
      if (forDealerOrder) {
        if (isPrimary) {
          submitDealerChallan();
        } else {
          submitRetailerDealerChallan();
        }
      } else {
        if (isPrimary) {
          submitDistributorChallan();
        } else {
          submitCustomerChallan();
        }
      }
    }
  }

  /*** click methods ***/
  private void onReadBarcodeClick(View view) {
    openBarcodeReader();
  }

  private void onSubmitClick(View view) {
    submitDelivery();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * The customer challan carries the customer (only when the order is a FenroBexDTO), the
   * distributor and every invoice id. In quantity mode it also carries detailList; in serial mode
   * it carries deliveredProducts.
   */
  private void submitCustomerChallan() {
    Retrofit apiClient = ApiClientFactory.createApiService(this);
    CustomerDeliveryChallanDTO customerDeliveryChallan = new CustomerDeliveryChallanDTO();
    if (order instanceof FenroBexDTO) {
      FenroBexDTO fenroBexDTO = (FenroBexDTO) order;
      customerDeliveryChallan.setCustomer(fenroBexDTO.getCustomer());
    }
    customerDeliveryChallan.setDistributor(order.getDistributor());
    List<CustomerInvoiceDTO> invoiceList = new ArrayList<>();
    if (ValidationUtils.isNotEmpty(invoiceIds)) {
      for (Long id : invoiceIds) {
        CustomerInvoiceDTO customerInvoiceDTO = new CustomerInvoiceDTO();
        customerInvoiceDTO.setId(id);
        invoiceList.add(customerInvoiceDTO);
      }
    }
    customerDeliveryChallan.setInvoiceList(invoiceList);
    // set product list
    if (serialMode) {
      // In serial mode only the units are sent. After a serial advice, detailList is left empty
      // for this flow.
      customerDeliveryChallan.setDeliveredProductList(deliveredProducts);
    } else {
      customerDeliveryChallan.setDetailList((List) detailList);
    }
    // get challan add api service
    CustomerDeliveryApi customerDeliveryApi = apiClient.create(CustomerDeliveryApi.class);
    // Both services are created and the mode picks which endpoint is called.
    CustomerDeliverySerialApi customerDeliverySerialApi =
        apiClient.create(CustomerDeliverySerialApi.class);
    Call<BaseAddResponse> apiCall =
        serialMode
            ? customerDeliverySerialApi.addCustomerDeliverySerial(customerDeliveryChallan)
            : customerDeliveryApi.addCustomerDelivery(customerDeliveryChallan);
    // Progress is shown before enqueue and hidden first in both callbacks, so every outcome clears
    // it.
    showProgress();
    apiCall.enqueue(
        new Callback<BaseAddResponse>() {
          @Override
          public void onFailure(Call<BaseAddResponse> call, Throwable t) {
            hideProgress();
            showDialogText(R.string.dialog_title_error, t.getMessage());
          }

          @Override
          public void onResponse(
              Call<BaseAddResponse> call, Response<BaseAddResponse> response) {
            hideProgress();
            // On 401 the token is refreshed and the user is told, but the challan is not resent.
            // Submitting again is left to the user.
            if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
              try {
                TokenRefresher.refresh(context, true);
                showDialogResource(
                    R.string.dialog_title_error, R.string.common_refresh_token_updated);
              } catch (Exception e) {
                e.printStackTrace();
              }
            } else if (response.isSuccessful() || response.body() != null) {
              handleCustomerSubmitResponse(response.body());
            } else {
              try {
                // An error body is read as the same response type so that the server's message
                // reaches the handler. If reading or parsing fails, it is logged and an error
                // dialog is shown.
                String errorMessage = response.errorBody().string();
                // convert error response to BaseResponse
                BaseAddResponse baseResponse =
                    new ObjectMapper().readValue(errorMessage, BaseAddResponse.class);
                handleCustomerSubmitResponse(baseResponse);
              } catch (Exception e) {
                e.printStackTrace();
                // Parse or read failures of the error body show the exception message in an error
                // dialog.
                showDialogText(R.string.dialog_title_error, e.getMessage());
              }
            }
          }
        });
  }

  /**
   * Builds the same header part as submitCustomerChallan but without product lists, and asks the
   * serial or plain advice endpoint according to serialMode.
   */
  private void requestCustomerAdvice() {
        Retrofit apiClient = ApiClientFactory.createApiService(this);
        CustomerDeliveryChallanDTO customerDeliveryChallan = new CustomerDeliveryChallanDTO();
        if (order instanceof FenroBexDTO) {
            FenroBexDTO fenroBexDTO = (FenroBexDTO) order;
            customerDeliveryChallan.setCustomer(fenroBexDTO.getCustomer());
        }
        customerDeliveryChallan.setDistributor(order.getDistributor());
        List<CustomerInvoiceDTO> invoiceList = new ArrayList<>();
        if (ValidationUtils.isNotEmpty(invoiceIds)) {
            for (Long id : invoiceIds) {
                CustomerInvoiceDTO customerInvoiceDTO = new CustomerInvoiceDTO();
                customerInvoiceDTO.setId(id);
                invoiceList.add(customerInvoiceDTO);
            }
        }
        customerDeliveryChallan.setInvoiceList(invoiceList);
        // get challan advice api service
        CustomerDeliveryApi customerDeliveryApi = apiClient.create(CustomerDeliveryApi.class);
        CustomerDeliverySerialApi customerDeliverySerialApi =
                apiClient.create(CustomerDeliverySerialApi.class);
        Call<CustomerDeliveryAdviceResponse> apiCall =
                serialMode
                        ? customerDeliverySerialApi.getCustomerDeliveryAdviceSerial(customerDeliveryChallan)
                        : customerDeliveryApi.getCustomerDeliveryAdvice(customerDeliveryChallan);
        showProgress();
        apiCall.enqueue(
                new Callback<CustomerDeliveryAdviceResponse>() {
                    @Override
                    public void onFailure(Call<CustomerDeliveryAdviceResponse> call, Throwable t) {
                        hideProgress();
                        showDialogText(R.string.dialog_title_error, t.getMessage());
                    }

                    @Override
                    public void onResponse(
                            Call<CustomerDeliveryAdviceResponse> call, Response<CustomerDeliveryAdviceResponse> response) {
                        hideProgress();
                        // The same 401 handling as submit applies: the token is refreshed and the
                        // advice is not requested again.
                        if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            try {
                                TokenRefresher.refresh(context, true);
                                showDialogResource(
                                        R.string.dialog_title_error, R.string.common_refresh_token_updated);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (response.isSuccessful() || response.body() != null) {
                            handleCustomerAdviceResponse(response.body());
                        } else {
                            try {
                                String errorMessage = response.errorBody().string();
                                // convert error response to BaseResponse
                                CustomerDeliveryAdviceResponse baseResponse =
                                        new ObjectMapper().readValue(errorMessage, CustomerDeliveryAdviceResponse.class);
                                // The parsed error body goes to the same handler, so its
                                // checkResponse call can show the server message.
                                handleCustomerAdviceResponse(baseResponse);
                            } catch (Exception e) {
                                // If the error body cannot be read, the failure is only logged.
                                // The rows then stay empty with no dialog.
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

  /**
   * The dealer challan carries the dealer (only from a DealerOrderDTO), the distributor, only the
   * first invoice id and detailList. The task gets this activity as both context and listener.
   */
  private void submitDealerChallan() {
    try {
        DealerDeliveryChallanDTO dealerChallanDTO = new DealerDeliveryChallanDTO();
        if (order instanceof  DealerOrderDTO) {
            dealerChallanDTO.setDealer(((DealerOrderDTO) order).getDealer());
        }
        dealerChallanDTO.setDistributor(order.getDistributor());
        if(ValidationUtils.isNotEmpty(invoiceIds)){
            dealerChallanDTO.setInvoiceId(invoiceIds.get(0));
        }
        dealerChallanDTO.setDetailList((List) detailList);
        DeliveryChallanAddTask deliveryChallanAddTask = new DeliveryChallanAddTask(this,this);
        // onResult handles the answer under the DeliveryChallanAddTask.requestId tag.
        deliveryChallanAddTask.add(dealerChallanDTO);
    } catch (Exception e) {
        // Errors while building or starting the task are only logged, with no dialog.
        e.printStackTrace();
    }
  }

  /**
   * The same header fields as submitDealerChallan are used, without the detail list. The advice
   * answer returns through onResult under DeliveryAdviceTask.requestId.
   */
  private void submitDealerRequest() {
    try {
        DealerDeliveryChallanDTO dealerChallanDTO = new DealerDeliveryChallanDTO();
        if (order instanceof  DealerOrderDTO) {
            dealerChallanDTO.setDealer(((DealerOrderDTO) order).getDealer());
        }
        dealerChallanDTO.setDistributor(order.getDistributor());
        if(ValidationUtils.isNotEmpty(invoiceIds)){
            dealerChallanDTO.setInvoiceId(invoiceIds.get(0));
        }
        DeliveryAdviceTask deliveryAdviceTask = new DeliveryAdviceTask(this,this);
        deliveryAdviceTask.fetchAdvice(dealerChallanDTO);
    } catch (Exception e) {
        e.printStackTrace();
    }
  }

  /**
   * The distributor challan carries the distributor and every invoice id as id-only GarvoTecDTO
   * objects. In serial mode it also carries deliveredProducts; otherwise it carries detailList.
   */
  private void submitDistributorChallan() {
    Retrofit apiClient = ApiClientFactory.createApiService(this);
    DistributorDeliveryChallanDTO distributorDeliveryChallan = new DistributorDeliveryChallanDTO();
    distributorDeliveryChallan.setDistributor(order.getDistributor());
    List<GarvoTecDTO> invoiceList = new ArrayList<>();
    if (ValidationUtils.isNotEmpty(invoiceIds)) {
      for (Long id : invoiceIds) {
        GarvoTecDTO garvoTecDTO = new GarvoTecDTO();
        garvoTecDTO.setId(id);
        invoiceList.add(garvoTecDTO);
      }
    }
    distributorDeliveryChallan.setInvoiceList(invoiceList);
    // set product list
    if (serialMode) {
      distributorDeliveryChallan.setDeliveredProductList(deliveredProducts);
    } else {
      distributorDeliveryChallan.setDetailList((List) detailList);
    }
    // get challan add api service
    DistributorChallanApi distributorChallanApi =
        apiClient.create(DistributorChallanApi.class);
    DistributorDeliveryApi distributorDeliveryApi =
        apiClient.create(DistributorDeliveryApi.class);
    // Serial mode posts through DistributorDeliveryApi.addDistributorDelivery, and quantity mode
    // through DistributorChallanApi.addDistributorChallan.
    Call<BaseAddResponse> apiCall =
        serialMode
            ? distributorDeliveryApi.addDistributorDelivery(distributorDeliveryChallan)
            : distributorChallanApi.addDistributorChallan(distributorDeliveryChallan);

    showProgress();
    apiCall.enqueue(
        new Callback<BaseAddResponse>() {
          @Override
          public void onFailure(Call<BaseAddResponse> call, Throwable t) {
            hideProgress();
            showDialogText(R.string.dialog_title_error, t.getMessage());
          }

          @Override
          public void onResponse(
              Call<BaseAddResponse> call, Response<BaseAddResponse> response) {
            hideProgress();
            if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
              try {
                TokenRefresher.refresh(context, true);
                showDialogResource(
                    R.string.dialog_title_error, R.string.common_refresh_token_updated);
              } catch (Exception e) {
                e.printStackTrace();
              }
            } else if (response.isSuccessful() || response.body() != null) {
              handleDistributorSubmitResponse(response.body());
            } else {
              try {
                String errorMessage = response.errorBody().string();
                // convert error response to BaseResponse
                BaseAddResponse baseResponse =
                    new ObjectMapper().readValue(errorMessage, BaseAddResponse.class);
                handleDistributorSubmitResponse(baseResponse);
              } catch (Exception e) {
                // Unreadable error bodies are only logged here, unlike the customer submit, which
                // also shows a dialog.
                e.printStackTrace();
              }
            }
          }
        });
  }

  private void requestDistributorAdvice() {
    Retrofit apiClient = ApiClientFactory.createApiService(this);
    DistributorDeliveryChallanDTO distributorDeliveryChallan = new DistributorDeliveryChallanDTO();
    distributorDeliveryChallan.setDistributor(order.getDistributor());
    List<GarvoTecDTO> invoiceList = new ArrayList<>();
    if (ValidationUtils.isNotEmpty(invoiceIds)) {
      for (Long id : invoiceIds) {
        GarvoTecDTO garvoTecDTO = new GarvoTecDTO();
        garvoTecDTO.setId(id);
        invoiceList.add(garvoTecDTO);
      }
    }
    distributorDeliveryChallan.setInvoiceList(invoiceList);
    // get challan advice api service
    DistributorChallanApi distributorChallanApi =
            apiClient.create(DistributorChallanApi.class);
    // A single advice endpoint serves both modes. In serial mode the units are later expanded from
    // detailList by buildDeliveredProducts, and serialMap stays null because serials are typed,
    // not picked.
    Call<DistributorDeliveryAdviceResponse> apiCall = distributorChallanApi.getDistributorChallanAdvice(distributorDeliveryChallan);
    showProgress();
    apiCall.enqueue(
            new Callback<DistributorDeliveryAdviceResponse>() {
              @Override
              public void onFailure(Call<DistributorDeliveryAdviceResponse> call, Throwable t) {
                hideProgress();
                showDialogText(R.string.dialog_title_error, t.getMessage());
              }

              @Override
              public void onResponse(
                      Call<DistributorDeliveryAdviceResponse> call, Response<DistributorDeliveryAdviceResponse> response) {
                hideProgress();
                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                  try {
                    TokenRefresher.refresh(context, true);
                    showDialogResource(
                            R.string.dialog_title_error, R.string.common_refresh_token_updated);
                  } catch (Exception e) {
                    e.printStackTrace();
                  }
                } else if (response.isSuccessful() || response.body() != null) {
                  handleDistributorAdviceResponse(response.body());
                } else {
                  try {
                    String errorMessage = response.errorBody().string();
                    // convert error response to BaseResponse
                    DistributorDeliveryAdviceResponse baseResponse =
                            new ObjectMapper().readValue(errorMessage, DistributorDeliveryAdviceResponse.class);
                    handleDistributorAdviceResponse(baseResponse);
                  } catch (Exception e) {
                    e.printStackTrace();
                  }
                }
              }
            });
  }
  /**
   * The retailer-to-dealer challan takes dealer and customer only from a RetailerToDealerOrderDTO,
   * the first invoice id and detailList. The result arrives under ChallanAddTask.requestCode.
   */
  private void submitRetailerDealerChallan() {
    try {
        RetailerToDealerDeliveryChallanDTO retailerToDealerDeliveryChallanDTO = new RetailerToDealerDeliveryChallanDTO();
        if(order instanceof RetailerToDealerOrderDTO) {
            retailerToDealerDeliveryChallanDTO.setDealer(((RetailerToDealerOrderDTO) order).getDealer());
            retailerToDealerDeliveryChallanDTO.setCustomer(((RetailerToDealerOrderDTO) order).getCustomer());
        }
        if(ValidationUtils.isNotEmpty(invoiceIds)){
            retailerToDealerDeliveryChallanDTO.setInvoiceId(invoiceIds.get(0));
        }
        retailerToDealerDeliveryChallanDTO.setDetailList((List) detailList);
        ChallanAddTask challanAddTask = new ChallanAddTask(this,this);
        challanAddTask.submitChallan(retailerToDealerDeliveryChallanDTO);
    } catch (Exception ex) {
        ex.printStackTrace();
    }
  }

  /**
   * This requests advice for the retailer-to-dealer flow. onResult picks it up under
   * ChallanAdviceTask.requestCode and replaces detailList.
   */
  private void submitRetailerDealerRequest() {
    try {
        RetailerToDealerDeliveryChallanDTO retailerToDealerDeliveryChallanDTO = new RetailerToDealerDeliveryChallanDTO();
        if(order instanceof RetailerToDealerOrderDTO) {
            retailerToDealerDeliveryChallanDTO.setDealer(((RetailerToDealerOrderDTO) order).getDealer());
            retailerToDealerDeliveryChallanDTO.setCustomer(((RetailerToDealerOrderDTO) order).getCustomer());
        }
        if(ValidationUtils.isNotEmpty(invoiceIds)){
            retailerToDealerDeliveryChallanDTO.setInvoiceId(invoiceIds.get(0));
        }
        ChallanAdviceTask challanAdviceTask = new ChallanAdviceTask(this,this);
        challanAdviceTask.fetchAdvice(retailerToDealerDeliveryChallanDTO);
    }catch (Exception ex){
        ex.printStackTrace();
    }
  }

  @Override
  public void onResult(TaskResult result) {
    // Each branch matches one task tag. A result with an unknown tag is ignored.
    if (result == null) {
      return;
    }
    if (ValidationUtils.isEqual(result.getTag(), DeliveryAdviceTask.requestId)) {
      try {
        // EmptyResult is turned into an exception so the shared catch handles it, and that catch
        // only logs. A failed advice leaves the rows as they were.
        if (result.getResult() instanceof EmptyResult) {
          throw new Exception();
        }
        // The cast assumes the dealer advice task returns a DealerDeliveryChallanDTO.
        // buildDeliveredProducts returns at once here because dealer flows keep serialMode false.
        detailList = ((DealerDeliveryChallanDTO) result.getResult()).getDetailList();
        buildDeliveredProducts();
        refreshProductViews();
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if (ValidationUtils.isEqual(result.getTag(), ChallanAdviceTask.requestCode)) {
      try {
        if (result.getResult() instanceof EmptyResult) {
          throw new Exception();
        }
        // The retailer-to-dealer advice replaces detailList in the same way, and the rows are
        // redrawn from it.
        detailList = ((RetailerToDealerDeliveryChallanDTO) result.getResult()).getDetailList();
        buildDeliveredProducts();
        refreshProductViews();
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if (ValidationUtils.isEqual(result.getTag(), DeliveryChallanAddTask.requestId)) {
      try {
        if (result.getResult() instanceof EmptyResult) {
          throw new Exception();
        }
        // Both task-based submits share handleSubmitResponse with the Retrofit flows, so they have
        // the same success and error dialogs.
        handleSubmitResponse((BaseAddResponse) result.getResult());
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if (ValidationUtils.isEqual(result.getTag(), ChallanAddTask.requestCode)) {
      try {
        if (result.getResult() instanceof EmptyResult) {
          throw new Exception();
        }
        handleSubmitResponse((BaseAddResponse) result.getResult());
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  private void handleDistributorSubmitResponse(BaseAddResponse response) {
    handleSubmitResponse(response);
  }

  private void handleCustomerSubmitResponse(BaseAddResponse response) {
    handleSubmitResponse(response);
  }

  /**
   * A submit succeeds only when checkResponse passes and the body holds data with a non-null id.
   * Any exception, including a null response, shows its message in an error dialog and keeps the
   * screen open.
   */
  private void handleSubmitResponse(BaseAddResponse response) {
    try {
      checkResponse(response);
      BaseAddResponseData data = response.getData();
      if (data == null) {
        throw new ValidationException("Data");
      }
      Long id = data.getId();
      if (id == null) {
        throw new ValidationException("Id");
      }
      // Only the positive button of the success dialog sets RESULT_OK and closes the screen.
      showDialogWithListener(
          R.string.dialog_title_success,
          R.string.delivery_add_submit_successful,
          (dialog, which) -> finishAfterSuccess(dialog, which));
    } catch (Exception ex) {
      showDialogText(R.string.dialog_title_error, ex.getMessage());
    }
  }

  /**
   * The advice must carry data and a distributor challan. Its detail list becomes detailList, and
   * in serial mode it is expanded into one unit per quantity before redrawing.
   */
  private void handleDistributorAdviceResponse(DistributorDeliveryAdviceResponse response) {
    try {
      checkResponse(response);
      DistributorDeliveryAdviceResponseData data = response.getData();
      if (data == null) {
        throw new ValidationException("Data");
      }
      DistributorDeliveryChallanDTO distributorDeliveryChallanDTO = data.getDistributorDeliveryChallan();
      if(distributorDeliveryChallanDTO == null){
        throw new ValidationException("Distributor Delivery Challan");
      }
      detailList = distributorDeliveryChallanDTO.getDetailList();
      buildDeliveredProducts();
      refreshProductViews();
    } catch (Exception ex){
        showDialogText(R.string.dialog_title_error,ex.getMessage());
    }
  }

  private void handleCustomerAdviceResponse(CustomerDeliveryAdviceResponse response) {
    try {
      checkResponse(response);
      CustomerDeliveryAdviceResponseData data = response.getData();
      if (data == null) {
        throw new ValidationException("Data");
      }
      CustomerDeliveryChallanDTO customerDeliveryChallanDTO = data.getCustomerDeliveryChallan();
      if(customerDeliveryChallanDTO == null){
        throw new ValidationException("Customer Delivery Challan");
      }
      // In serial mode the customer rows come from the advice list, which also fills serialMap
      // with pickable pairs, and detailList is left untouched. Quantity mode takes the detail list
      // instead.
      if(serialMode){
        buildDeliveredProductsFromAdvice(customerDeliveryChallanDTO.getAdviceList());
      }else {
        detailList = customerDeliveryChallanDTO.getDetailList();
        buildDeliveredProducts();
      }
      refreshProductViews();
    } catch (Exception ex){
        showDialogText(R.string.dialog_title_error,ex.getMessage());
    }
  }

  private void removeDeliveredProduct(int pos, DialogInterface dialog, int which) {
    // Removing by index shifts later rows down. The redraw gives them new positions, so listeners
    // keep matching. For example, removing pos 1 of 3 redraws the old pos 2 as pos 1.
    deliveredProducts.remove(pos);
    refreshProductViews();
  }

  private boolean onDeliveredProductLongClick(int pos, View view) {
    confirmDeliveredProductDelete(pos);
    return true;
  }
  private boolean onChallanDetailLongClick(int pos, View view) {
    confirmChallanDetailDelete(pos);
    return true;
  }

  private void onSerialEntryClick(int pos, ProductDTO product, View view) {
    // The product id selects which serial pairs the picker offers.
    openSerialDialog(pos, product.getId());
  }

  private void finishAfterSuccess(DialogInterface dialog, int which) {
    // RESULT_OK tells the caller a challan was created.
    setResult(RESULT_OK, new Intent());
    finish();
  }

  private void removeChallanDetail(int pos, DialogInterface dialog, int which) {
    // The same rule as removeDeliveredProduct applies: remove by index, then redraw so positions
    // stay aligned.
    detailList.remove(pos);
    refreshProductViews();
  }

  private void finishOnExitConfirm(DialogInterface dialog, int which) {
    // Finishing without setResult leaves the default cancelled result for the caller.
    finish();
  }

  /**
   * order selects the field (1 for serialOne, 2 for serialTwo) and is not a layout weight. pos is
   * fixed when the row is drawn.
   */
  private EditText createSerialEditText(String text, final int pos, final int order) {
    EditText serialEditText = new EditText(this);
    LinearLayout.LayoutParams layoutParams =
        new LinearLayout.LayoutParams(
            0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f); // value of weight (3rd param)
    serialEditText.setPadding(10, 10, 10, 10);
    serialEditText.setLayoutParams(layoutParams);
    serialEditText.setGravity(Gravity.CENTER);
    serialEditText.setText(text);
    serialEditText.setSingleLine(true);
    serialEditText.setMaxLines(1);
    // A number class without flags limits the keyboard to plain digits.
    serialEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
    serialEditText.setTextColor(ContextCompat.getColor(this, R.color.colorTextBlack));
    serialEditText.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The unit is updated on every keystroke with the normalized text, so submit reads the
            // latest value without any save step.
            if (order == 1) {
              deliveredProducts.get(pos).setSerialOne(ValidationUtils.normalize(s.toString()));
            } else if (order == 2) {
              deliveredProducts.get(pos).setSerialTwo(ValidationUtils.normalize(s.toString()));
            }
          }

          @Override
          public void afterTextChanged(Editable s) {}
        });
    return serialEditText;
  }
  private EditText createQuantityEditText(String text, final int pos) {
    EditText quantityEditText = new EditText(this);
    LinearLayout.LayoutParams layoutParams =
            new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f); // value of weight (3rd param)
    quantityEditText.setPadding(10, 10, 10, 10);
    quantityEditText.setLayoutParams(layoutParams);
    quantityEditText.setGravity(Gravity.CENTER);
    quantityEditText.setText(text);
    quantityEditText.setSingleLine(true);
    quantityEditText.setMaxLines(1);
    // The decimal flag is added only when fractional quantities are allowed.
    quantityEditText.setInputType(
            ValidationUtils.isTrue(fractionalQuantityBlocked)
                    ? InputType.TYPE_CLASS_NUMBER
                    : InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    quantityEditText.setTextColor(ContextCompat.getColor(this, R.color.colorTextBlack));
    quantityEditText.addTextChangedListener(
            new TextWatcher() {
              @Override
              public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

              @Override
              public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change writes straight into the row. Clearing the box sets the quantity to
                // 1, not 0, and a lone "." also becomes 1.
                double parsedQuantity = parseQuantity(s.toString());
                detailList.get(pos).setQuantity(parsedQuantity);
              }

              @Override
              public void afterTextChanged(Editable s) {}
            });
    return quantityEditText;
  }

  /** parses the typed quantity, falling back to 1 when empty or invalid */
  private double parseQuantity(String value) {
    // 1 is the fallback for null, blank or unparsable input. For example, "" gives 1, "2.5" gives
    // 2.5 and "abc" gives 1 after logging.
    double quantity = 1;
    if (value != null && value.trim().length() > 0) {
      try {
        quantity = Double.parseDouble(value);
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }
    }
    return quantity;
  }

  /**
   * order is used as the layout weight with zero width, so labels share the row in proportion to
   * it.
   */
  private TextView createLabelView(String text, int order) {
    TextView labelView = new TextView(this);
    LinearLayout.LayoutParams layoutParams =
        new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, order);
    labelView.setPadding(10, 10, 10, 10);
    labelView.setLayoutParams(layoutParams);
    labelView.setGravity(Gravity.CENTER);
    labelView.setText(text);
    labelView.setTextColor(ContextCompat.getColor(this, R.color.colorTextBlack));
    return labelView;
  }

  private void openSerialDialog(int pos, Long productId) {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    // serialMap is built only by buildDeliveredProductsFromAdvice, and only the customer serial
    // flow draws the tappable label that calls this.
    ItemSelectDialog itemSelectDialog =
        ItemSelectDialog.newInstance(serialMap.get(productId), null, true);
    itemSelectDialog.show(transaction, "serial");
    // The chosen items go to applySerials together with the row position captured when the row was
    // drawn.
    itemSelectDialog.setOnItemsSelectedListener((items, orderSelect) -> applySerials(pos, items, orderSelect));
  }

  /** selected item holds "serialOne,serialTwo" */
  private void applySerials(int pos, List list, int orderSelect) {
    try {
      DeliveredProductDTO deliveredProduct = deliveredProducts.get(pos);
      // Only the first chosen item is used.
      String serials = ((UserRef) list.get(0)).getName();
      if (serials != null) {
        // For example, "111,222" sets serialOne "111" and serialTwo "222". A value with no comma
        // sets serialOne to the whole string, and the index-1 read then throws, is caught and
        // logged, leaving serialTwo as it was.
        String[] serialArr = serials.split(",");
        deliveredProduct.setSerialOne(serialArr[0]);
        deliveredProduct.setSerialTwo(serialArr[1]);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // The redraw runs even after a caught error, so a unit that now has a first serial switches to
    // plain-text display.
    refreshProductViews();
  }

  private void buildDeliveredProductsFromAdvice(List<ProductDeliveryAdviceDTO> advice) {
    // If the advice list is empty, or serial mode is off, the previous units and serialMap are
    // kept.
    if (!serialMode || !ValidationUtils.isNotEmpty(advice)) {
      return;
    }
    // Both structures are replaced, not merged, so the units always match the latest advice.
    deliveredProducts = new ArrayList<>();
    serialMap = new HashMap<>();
    for (ProductDeliveryAdviceDTO deliveryAdviceDTO : advice) {
      if(deliveryAdviceDTO == null){
        continue;
      }
      Double remaining = deliveryAdviceDTO.getRemaining();
      if(remaining != null) {
        // One unit is added per started unit of remaining. For example, 2.0 gives 2 units and 2.5
        // gives 3 (i = 0, 1, 2).
        for (int i = 0; i < remaining; i++) {
          DeliveredProductDTO deliveredProductDTO = new DeliveredProductDTO();
          deliveredProductDTO.setProduct(deliveryAdviceDTO.getProduct());
          deliveredProducts.add(deliveredProductDTO);
        }
      }
      // Serial pairs are zipped by index from the two lists. An exception (a null list, a shorter
      // second list or a null product) only skips this product's options; its units are already
      // added.
      try {
        List<UserRef> serialList = new ArrayList<>();
        List<String> serialOneList = deliveryAdviceDTO.getSerialOneList();
        List<String> serialTwoList = deliveryAdviceDTO.getSerialTwoList();
        for (int n=0; n < serialOneList.size(); n++) {
          // Joined with a comma so applySerials can split the chosen pair back into two fields.
          String serial = serialOneList.get(n) + "," + serialTwoList.get(n);
          UserRef userRef = new UserRef();
          userRef.setName(serial);
          serialList.add(userRef);
        }
        serialMap.put(deliveryAdviceDTO.getProduct().getId(),serialList);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  private void buildDeliveredProducts() {
    // Runs only in serial mode with a non-empty detailList; otherwise deliveredProducts keeps its
    // earlier value.
    if (!serialMode || !ValidationUtils.isNotEmpty(detailList)) {
      return;
    }
    deliveredProducts = new ArrayList<>();
    for (DeliveryChallanDetailsDTO detailsDTO : detailList) {
      if (detailsDTO == null) {
        continue;
      }
      // Details without a quantity add no units.
      Double quantity = detailsDTO.getQuantity();
      if (quantity == null) {
        continue;
      }
      // As with remaining, a fractional quantity rounds up. For example, 3.0 gives 3 units and 0.4
      // gives 1.
      for (int i = 0; i < quantity; i++) {
        DeliveredProductDTO deliveredProductDTO = new DeliveredProductDTO();
        deliveredProductDTO.setProduct(detailsDTO.getProduct());
        deliveredProducts.add(deliveredProductDTO);
      }
    }
  }

  private void confirmChallanDetailDelete(final int pos) {
    // The confirm text names the product at pos, and the same pos is removed on yes.
    showYesNoDialog(
        R.string.dialog_title_warning,
        String.format(
            getResources().getString(R.string.order_add_product_delete_message),
            detailList.get(pos).getProduct().getName()),
        (dialog, which) -> {
          removeChallanDetail(pos, dialog, which);
        },
        null);
  }

  /**
   * The confirm text names the unit's product, and the unit at pos is removed on yes.
   */
  private void confirmDeliveredProductDelete(final int pos) {
    showYesNoDialog(
            R.string.dialog_title_warning,
            String.format(
                    getResources().getString(R.string.order_add_product_delete_message),
                    deliveredProducts.get(pos).getProduct().getName()),
            (dialog, which) -> {
              removeDeliveredProduct(pos, dialog, which);
            },
            null);
  }
}
