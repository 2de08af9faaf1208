/*
 * Shows one delivery challan and lets the user receive or cancel it. It handles four kinds of
 * delivery, chosen by two intent flags: dealer (dealer order, primary), retailer to dealer (dealer
 * order, not primary), distributor (not a dealer order, primary) and customer (neither flag).
 * readIntentExtras, loadSettings and loadPermissions set fields that loadData, updateViews and
 * updateVisibility then branch on. The two dealer-order kinds load, receive and cancel through
 * task classes, whose results come back through onResult matched by tag. The distributor and
 * customer kinds use Retrofit calls whose callbacks go straight to the handle methods. A loaded
 * challan replaces deliveryChallan and is redrawn, and a handled receive or cancel reply shows a
 * dialog and reloads.
 */
package com.dalveno.generic.ui.delivery;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.api.CustomerDeliveryApi;
import api.CustomerDeliverySerialApi;
import app.api.DistributorDeliveryApi;
import api.DistributorDeliveryBasicApi;
import base.BaseActivity;
import app.common.ApiClientFactory;
import app.common.PermissionUtil;
import app.common.SettingsReader;
import app.delivery.ChallanDetailsTask;
import app.retailer.orders.EmptyTask;

import delivery.challan.DeliveryCancelTask;
import delivery.challan.DeliveryDetailsTask;
import delivery.challan.DeliveryReceiveTask;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerDeliveryChallanDTO;
import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.DealerDeliveryChallanDTO;
import com.dalveno.generic.dto.ElvaRixDTO;
import com.dalveno.generic.dto.DeliveredProductDTO;
import com.dalveno.generic.dto.DeliveryChallanDTO;
import com.dalveno.generic.dto.DeliveryChallanDetailsDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorDeliveryChallanDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.RetailerToDealerDeliveryChallanDTO;
import com.dalveno.generic.dto.RetailerToElvaRixDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.generic.response.CustomerDeliveryDetailsResponse;
import com.dalveno.generic.response.CustomerDeliveryDetailsResponseData;
import com.dalveno.generic.response.DistributorDeliveryDetailsResponse;
import com.dalveno.generic.response.DistributorDeliveryDetailsResponseData;
import com.dalveno.lovello.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import util.DialogUtils;
import util.ValidationUtils;

import app.common.ResultListener;
import task.TaskResult;
import task.EmptyResult;
import task.TokenRefresher;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import enums.DeliveryStatus;
import enums.Permission;
import enums.AchievementViewKey;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.ValidationException;

/**
 * Implements ResultListener so that each task built here with this activity as its listener hands
 * its TaskResult back to onResult on this instance.
 */
public class DeliveryDetailsActivity extends BaseActivity implements ResultListener {

    /**
     * When true, product quantities are printed with no decimal places, and otherwise with two. It
     * comes from the fractional-quantity setting read in loadSettings.
     */
    private boolean isQuantityWholeOnly;

    /**
     * Together with isForDealerOrder, picks the delivery kind: both true is dealer, only
     * isForDealerOrder is retailer to dealer, only isPrimary is distributor, and both false is
     * customer. Both default to false when the intent has no extras.
     */
    private boolean isPrimary;
    private boolean isForDealerOrder;

    // Views
    private TextView customerNameView;
    private TextView customerCodeView;
    private TextView customerAddressView;

    private TextView dealerNameView;
    private TextView dealerCodeView;
    private TextView dealerAddressView;

    private TextView distributorNameView;
    private TextView distributorCodeView;
    private TextView distributorAddressView;

    private TextView createdByView;
    private TextView createdAtView;
    private TextView statusView;
    private TextView invoiceListView;
    private TextView quantityView;
    private LinearLayout productListLayout;
    private Button receiveButton;
    private Button cancelButton;
    /**
     * Set only for distributor and customer deliveries. It swaps the product table to serial
     * numbers and routes every Retrofit call to the serial variant of each API.
     */
    private boolean isViewByProductSerial;
    /**
     * When set, the cancel button is never shown. The setting key behind it depends on the
     * delivery kind, as chosen in loadSettings.
     */
    private boolean isAutomaticDelivery;
    /**
     * Lets a user who may receive also cancel, and keeps cancel open on a challan that is already
     * DELIVERED. See updateVisibility.
     */
    private boolean isAutoReceive;

    // data holders
    private DeliveryChallanDTO deliveryChallan;
    /**
     * Serial rows of the current challan, filled only by showProductSerials from distributor or
     * customer challans.
     */
    private List<DeliveredProductDTO> deliveredProductList = null;
    /**
     * Quantity rows of the current challan. Because this is a field, a branch in
     * showProductQuantities that matches no subtype leaves the list stored by an earlier call in
     * place.
     */
    private List<? extends DeliveryChallanDetailsDTO> detailList;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_delivery_details);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.isPrimary = bundle.getBoolean("IS_PRIMARY", false);
            this.isForDealerOrder = bundle.getBoolean("FOR_DEALER_ORDER", false);
            this.deliveryChallan = (DeliveryChallanDTO) bundle.getSerializable("DELIVERY_DETAILS_KEY");
        }
    }

    @Override
    protected void bindListeners() {
        // The buttons are looked up in bindViews, so this needs bindViews to have run first, or
        // setting the listeners fails on null buttons.
        super.bindListeners();
        receiveButton.setOnClickListener(this::onReceiveClicked);
        cancelButton.setOnClickListener(this::onCancelClicked);
    }

    @Override
    protected void loadSettings() {
        super.loadSettings();
        // Both setting keys below are chosen from isPrimary and isForDealerOrder, so
        // readIntentExtras must already have run.
        this.isQuantityWholeOnly = SettingsReader.isEnabled(this, AchievementViewKey.ORDER_QUANTITY_CAN_NOT_BE_FRACTIONAL);
        AchievementViewKey settingAutomaticDeliveryKey = null;
        // Example: with a dealer order that is not primary, the retailer-to-dealer invoice key is
        // read. For a distributor delivery the automatic-delivery key is null, and that null is
        // what gets passed to SettingsReader.
        if (isForDealerOrder) {
            settingAutomaticDeliveryKey = isPrimary ? AchievementViewKey.AUTOMATIC_DELIVERY_ON_DEALER_INVOICE : AchievementViewKey.AUTOMATIC_DELIVERY_ON_RETAILER_TO_DEALER_INVOICE;
        } else {
            settingAutomaticDeliveryKey = isPrimary ? null : AchievementViewKey.AUTOMATIC_DELIVERY_ON_CUSTOMER_INVOICE;
        }
        this.isAutomaticDelivery = SettingsReader.isEnabled(this, settingAutomaticDeliveryKey);
        AchievementViewKey settingAutoReceiveKey = null;
        // Each of the four delivery kinds has its own auto-receive key, picked with the same
        // two-flag split as above.
        if (isForDealerOrder) {
            settingAutoReceiveKey = isPrimary ? AchievementViewKey.AUTO_RECEIVE_DEALER_DELIVERY : AchievementViewKey.AUTO_RECEIVE_RETAILER_TO_DEALER_DELIVERY;
        } else {
            settingAutoReceiveKey = isPrimary ? AchievementViewKey.AUTO_RECEIVE_DISTRIBUTOR_DELIVERY : AchievementViewKey.AUTO_RECEIVE_CUSTOMER_DELIVERY;
        }
        this.isAutoReceive = SettingsReader.isEnabled(this, settingAutoReceiveKey);
    }

    @Override
    protected void loadData() {
        // Sends one fetch for the current kind. Dealer and retailer-to-dealer fetches report
        // through onResult, while distributor and customer fetches report through their own
        // Retrofit callbacks. It is called again after every handled receive or cancel reply to
        // refresh the screen.
        super.loadData();
        if (isForDealerOrder) {
            if (isPrimary) {
                // dealer delivery
                loadDealerDelivery();
            } else {
                // retailer to dealer delivery
                loadRetailerToDealerDelivery();
            }
        } else {
            if (isPrimary) {
                // distributor delivery
                fetchDistributorDelivery();
            } else {
                // customer delivery
                fetchCustomerDelivery();
            }
        }
    }

    @Override
    protected void loadPermissions() {
        // Starts from false so that dealer-order kinds never use serial view. For distributor or
        // customer deliveries, the matching view-by-serial permission decides, so loadData and the
        // product table depend on this having run first.
        super.loadPermissions();
        this.isViewByProductSerial = false;
        if (!isForDealerOrder) {
            this.isViewByProductSerial = isPrimary ? PermissionUtil.hasPermission(this, Permission.VIEW_DISTRIBUTOR_DELIVERY_BY_PRODUCT_SERIAL) : PermissionUtil.hasPermission(this,
                    Permission.VIEW_CUSTOMER_DELIVERY_BY_PRODUCT_SERIAL);
        }
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        // binding views
        customerNameView = findViewById(R.id.tv_customer_name);
        customerCodeView = findViewById(R.id.tv_customer_code);
        customerAddressView = findViewById(R.id.tv_customer_address);
        dealerNameView = findViewById(R.id.tv_dealer_name);
        dealerCodeView = findViewById(R.id.tv_dealer_code);
        dealerAddressView = findViewById(R.id.tv_dealer_address);
        distributorNameView = findViewById(R.id.tv_distributor_name);
        distributorCodeView = findViewById(R.id.tv_distributor_code);
        distributorAddressView = findViewById(R.id.tv_distributor_address);
        createdByView = findViewById(R.id.tv_created_by);
        createdAtView = findViewById(R.id.tv_created_at);
        statusView = findViewById(R.id.tv_status);
        invoiceListView = findViewById(R.id.tv_invoice_list);
        quantityView = findViewById(R.id.tv_quantity);
        productListLayout = findViewById(R.id.ll_product_list);
        receiveButton = findViewById(R.id.btn_receive);
        cancelButton = findViewById(R.id.btn_cancel);
    }

    @Override
    public void onResult(TaskResult result) {
        // Dispatches on the result tag. Each branch turns an EmptyResult into a thrown exception,
        // so the catch below skips the update. A failed cast is caught the same way and only has
        // its stack trace printed. A null result or an unknown tag does nothing.
        if (result == null) return;
        Exception exception;
        // Dealer delivery details fetched by DeliveryDetailsTask. The result must be a
        // DealerDeliveryChallanDTO, which then replaces the stored challan before the redraw.
        if (ValidationUtils.isEqual(result.getTag(), DeliveryDetailsTask.requestId)) {
            try {
                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                deliveryChallan = (DealerDeliveryChallanDTO) result.getResult();
                updateViews();
            } catch (Exception ex) {
                exception = ex;
                exception.printStackTrace();
            }
        } else if (ValidationUtils.isEqual(result.getTag(), ChallanDetailsTask.requestCode)) {
            try {
                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                deliveryChallan = (RetailerToDealerDeliveryChallanDTO) result.getResult();
                updateViews();
            } catch (Exception ex) {
                exception = ex;
                exception.printStackTrace();
            }
        } else if (ValidationUtils.isEqual(result.getTag(), DeliveryReceiveTask.requestId)) {
            try {
                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                BaseApproveResponse baseApproveResponse = (BaseApproveResponse) result.getResult();
                handleReceiveResponse(baseApproveResponse);
            } catch (Exception ex) {
                exception = ex;
                exception.printStackTrace();
            }
        } else if (ValidationUtils.isEqual(result.getTag(), EmptyTask.requestTag)) {
            try {
                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                BaseApproveResponse baseApproveResponse = (BaseApproveResponse) result.getResult();
                handleReceiveResponse(baseApproveResponse);
            } catch (Exception ex) {
                exception = ex;
                exception.printStackTrace();
            }
        } else if (ValidationUtils.isEqual(result.getTag(), DeliveryCancelTask.requestId)) {
            try {
                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                BaseApproveResponse baseApproveResponse = (BaseApproveResponse) result.getResult();
                handleCancelResponse(baseApproveResponse);
            } catch (Exception ex) {
                exception = ex;
                exception.printStackTrace();
            }
        } else if (ValidationUtils.isEqual(result.getTag(), app.retailer.orders.DeliveryCancelTask.requestTag)) {
            try {
                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                BaseApproveResponse baseApproveResponse = (BaseApproveResponse) result.getResult();
                handleCancelResponse(baseApproveResponse);
            } catch (Exception ex) {
                exception = ex;
                exception.printStackTrace();
            }
        }
    }

    @Override
    protected void updateViews() {
        super.updateViews();
        // The header is drawn before the product rows. Both methods return early when there is no
        // challan.
        showDeliveryHeader();
        showProductQuantities();
    }

    @Override
    protected void updateVisibility() {
        super.updateVisibility();
        // distributor info
        setViewVisible(distributorNameView, (isPrimary && isForDealerOrder) || isPrimary || !isForDealerOrder);
        setViewVisible(distributorCodeView, (isPrimary && isForDealerOrder) || isPrimary || !isForDealerOrder);
        setViewVisible(distributorAddressView, (isPrimary && isForDealerOrder) || isPrimary || !isForDealerOrder);
        // customer info
        setViewVisible(customerNameView,  (!isPrimary && !isForDealerOrder) || (isForDealerOrder && !isPrimary));
        setViewVisible(customerCodeView, (!isPrimary && !isForDealerOrder) || (isForDealerOrder && !isPrimary));
        setViewVisible(customerAddressView, (!isPrimary && !isForDealerOrder) || (isForDealerOrder && !isPrimary));
        // dealer info
        setViewVisible(dealerNameView, isForDealerOrder);
        setViewVisible(dealerCodeView, isForDealerOrder);
        setViewVisible(dealerAddressView, isForDealerOrder);

        // Button status
        boolean canReceive = false;
        if (isForDealerOrder) {
            canReceive = PermissionUtil.hasPermission(this, isPrimary ? Permission.RECEIVE_DEALER_DELIVERY : Permission.RECEIVE_RETAILER_TO_DEALER_DELIVERY);
        } else {
            canReceive = PermissionUtil.hasEitherPermission(this, isPrimary ? Permission.RECEIVE_DISTRIBUTOR_DELIVERY : Permission.RECEIVE_CUSTOMER_DELIVERY,
                    isPrimary ? Permission.RECEIVE_DISTRIBUTOR_DELIVERY_BY_PRODUCT_SERIAL : Permission.RECEIVE_CUSTOMER_DELIVERY_BY_PRODUCT_SERIAL);
        }
        boolean canCancel = false;
        // Dealer deliveries need CANCEL_DEALER_DELIVERY. Retailer-to-dealer deliveries pass a
        // single permission to hasAnyPermission, and the other two kinds accept the plain or the
        // serial cancel permission.
        if (isForDealerOrder) {
            canCancel = isPrimary ? PermissionUtil.hasPermission(this, Permission.CANCEL_DEALER_DELIVERY) :
                    PermissionUtil.hasAnyPermission(this, Permission.CANCEL_RETAILER_TO_DEALER_DELIVERY);
        } else {
            canCancel = PermissionUtil.hasEitherPermission(this, isPrimary ? Permission.CANCEL_DISTRIBUTOR_DELIVERY : Permission.CANCEL_CUSTOMER_DELIVERY,
                    isPrimary ? Permission.CANCEL_DISTRIBUTOR_DELIVERY_BY_PRODUCT_SERIAL : Permission.CANCEL_CUSTOMER_DELIVERY_BY_PRODUCT_SERIAL);
        }
        // Receive shows only while the challan status name equals IN_PROGRESS. This reads
        // deliveryChallan, so a challan must be loaded by the time this runs.
        setViewVisible(receiveButton,
                canReceive && ValidationUtils.isEqual(deliveryChallan.getDeliveryStatus(), DeliveryStatus.IN_PROGRESS.name()));
        // Example: canCancel false, canReceive true, isAutoReceive true, isAutomaticDelivery false
        // and status DELIVERED. The first term is true through canReceive with auto-receive, the
        // second is true, and the third is true through DELIVERED with auto-receive, so cancel
        // shows.
        setViewVisible(cancelButton,
                (canCancel || (canReceive && isAutoReceive)) &&
                        !isAutomaticDelivery &&
                        (ValidationUtils.isEqual(deliveryChallan.getDeliveryStatus(), DeliveryStatus.IN_PROGRESS.name()) ||
                                (ValidationUtils.isEqual(deliveryChallan.getDeliveryStatus(), DeliveryStatus.DELIVERED.name()) && isAutoReceive))
                );
    }

    /**
     * Fills the party, date, creator, status and invoice texts from the current challan. Which
     * parties are read depends on the kind flags and on the challan's concrete subtype.
     */
    private void showDeliveryHeader() {
        if (deliveryChallan == null) return;
        // The distributor texts default to empty, so a challan without a distributor clears those
        // three views instead of leaving old text.
        String distributorName = "";
        String distributorCode = "";
        String distributorAddress = "";
        // Distributor
        DistributorDTO distributor = deliveryChallan.getDistributor();
        if (distributor != null) {
            distributorName = distributor.getName();
            // The code and the address are placed into their own string templates, while the name
            // is used as it is unless a prefix is added below.
            distributorCode = String.format(getResources().getString(R.string.distributor_code_tv), distributor.getCode());
            distributorAddress = String.format(getResources().getString(R.string.distributor_address_tv), distributor.getAddress());
        }
        if (isForDealerOrder) {
            // Retailer-to-dealer deliveries read both dealer and customer from the challan. Their
            // distributor texts are still set, but updateVisibility hides those views for this
            // kind.
            if (!isPrimary) {
                // retailer to dealer delivery
                DealerDTO dealer = null;
                CustomerDTO customer = null;
                if (deliveryChallan instanceof RetailerToDealerDeliveryChallanDTO) {
                    dealer = ((RetailerToDealerDeliveryChallanDTO) deliveryChallan).getDealer();
                    customer = ((RetailerToDealerDeliveryChallanDTO) deliveryChallan).getCustomer();
                }
                if (dealer != null) {
                    // Unlike the dealer delivery below, the dealer name here goes through the
                    // order_dealer_name template rather than being shown as plain text.
                    dealerNameView.setText(String.format(getResources().getString(R.string.order_dealer_name), dealer.getName()));
                    dealerCodeView.setText(String.format(getResources().getString(R.string.dealer_code_tv), dealer.getCode()));
                    dealerAddressView.setText(String.format(getResources().getString(R.string.dealer_address_tv), dealer.getAddress()));
                }
                if (customer != null) {
                    customerNameView.setText(String.format("%s", customer.getCustomerName()));
                    customerCodeView.setText(String.format(getResources().getString(R.string.customer_code_tv), customer.getCustomerCode()));
                    customerAddressView.setText(String.format(getResources().getString(R.string.customer_address_tv), customer.getAddress()));
                }
            } else {
                // dealer delivery
                distributorName = getResources().getString(R.string.distributor) + ": " + distributorName;
                distributorCode = getResources().getString(R.string.distributor) + " " + distributorCode;
                distributorAddress = getResources().getString(R.string.distributor) + " " + distributorAddress;
                DealerDTO dealer = null;
                if (deliveryChallan instanceof DealerDeliveryChallanDTO) {
                    dealer = ((DealerDeliveryChallanDTO) deliveryChallan).getDealer();
                }
                if (dealer != null) {
                    dealerNameView.setText(String.format("%s", dealer.getName()));
                    dealerCodeView.setText(String.format(getResources().getString(R.string.dealer_code_tv), dealer.getCode()));
                    dealerAddressView.setText(String.format(getResources().getString(R.string.dealer_address_tv), dealer.getAddress()));
                }
            }
        } else {
            // Customer deliveries get the same distributor prefixes as dealer deliveries. A
            // distributor delivery (primary, not a dealer order) matches no branch here, so its
            // distributor texts stay unprefixed.
            if (!isPrimary) {
                // customer delivery
                distributorName = getResources().getString(R.string.distributor) + ": " + distributorName;
                distributorCode = getResources().getString(R.string.distributor) + " " + distributorCode;
                distributorAddress = getResources().getString(R.string.distributor) + " " + distributorAddress;
                CustomerDTO customer = null;
                if (deliveryChallan instanceof CustomerDeliveryChallanDTO) {
                    customer = ((CustomerDeliveryChallanDTO) deliveryChallan).getCustomer();
                }
                if (customer != null) {
                    customerNameView.setText(String.format("%s", customer.getCustomerName()));
                    customerCodeView.setText(String.format(getResources().getString(R.string.customer_code_tv), customer.getCustomerCode()));
                    customerAddressView.setText(String.format(getResources().getString(R.string.customer_address_tv), customer.getAddress()));
                }
            }
        }
        // Every kind ends here, so the distributor views always hold the texts built above, even
        // when they are empty.
        distributorNameView.setText(distributorName);
        distributorCodeView.setText(distributorCode);
        distributorAddressView.setText(distributorAddress);

        // Distributor challans show their delivered-at time, and every other subtype shows
        // created-at. If the challan is none of the four subtypes, null is passed to formatString.
        String deliveryDate = null;
        if (deliveryChallan instanceof DistributorDeliveryChallanDTO) {
            deliveryDate = ((DistributorDeliveryChallanDTO) deliveryChallan).getDeliveredAt();
        } else if (deliveryChallan instanceof DealerDeliveryChallanDTO) {
            deliveryDate = ((DealerDeliveryChallanDTO) deliveryChallan).getCreatedAt();
        } else if (deliveryChallan instanceof CustomerDeliveryChallanDTO) {
            deliveryDate = ((CustomerDeliveryChallanDTO) deliveryChallan).getCreatedAt();
        } else if (deliveryChallan instanceof RetailerToDealerDeliveryChallanDTO) {
            deliveryDate = ((RetailerToDealerDeliveryChallanDTO) deliveryChallan).getCreatedAt();
        }
        createdAtView.setText(DialogUtils.formatString(this, R.string.delivery_date_tv, deliveryDate));
        // Falls back to dummy_string when there is no creator or the creator's user name is empty.
        createdByView.setText(String.format(getResources().getString(R.string.common_created_by),
                deliveryChallan.getCreatedBy() != null && (ValidationUtils.isNotEmpty(deliveryChallan.getCreatedBy().getUserName())) ?
                        deliveryChallan.getCreatedBy().getUserName() :
                        getResources().getString(R.string.dummy_string)));
        statusView.setText(DialogUtils.formatString(this, R.string.common_status_tv, deliveryChallan.getDeliveryStatus()));
        List<? extends OrderBaseDTO> invoiceList = null;
        // Dealer and retailer-to-dealer challans carry one invoice id, which is wrapped in a
        // one-element list. Distributor and customer challans carry a list. This lets one join
        // loop below serve all four kinds.
        if (isForDealerOrder) {
            if (isPrimary) {
                // dealer delivery
                if (deliveryChallan instanceof DealerDeliveryChallanDTO && ((DealerDeliveryChallanDTO) deliveryChallan).getInvoiceId() != null) {
                    List<ElvaRixDTO> elvaRixList = new ArrayList<>();
                    ElvaRixDTO invoice = new ElvaRixDTO();
                    invoice.setId(((DealerDeliveryChallanDTO) deliveryChallan).getInvoiceId());
                    elvaRixList.add(invoice);
                    invoiceList = elvaRixList;
                }
            } else {
                // retailer to dealer delivery
                if (deliveryChallan instanceof RetailerToDealerDeliveryChallanDTO && ((RetailerToDealerDeliveryChallanDTO) deliveryChallan).getInvoiceId() != null) {
                    List<RetailerToElvaRixDTO> retailerInvoiceList = new ArrayList<>();
                    RetailerToElvaRixDTO invoice = new RetailerToElvaRixDTO();
                    invoice.setId(((RetailerToDealerDeliveryChallanDTO) deliveryChallan).getInvoiceId());
                    retailerInvoiceList.add(invoice);
                    invoiceList = retailerInvoiceList;
                }
            }
        } else {
            if (isPrimary) {
                // distributor delivery
                if (deliveryChallan instanceof DistributorDeliveryChallanDTO)
                    invoiceList = ((DistributorDeliveryChallanDTO) deliveryChallan).getInvoiceList();
            } else {
                // customer delivery
                if (deliveryChallan instanceof CustomerDeliveryChallanDTO)
                    invoiceList = ((CustomerDeliveryChallanDTO) deliveryChallan).getInvoiceList();
            }
        }
        // Joins the non-null ids with a comma and a space. Example: ids 12, null and 15 give "12,
        // 15". Null entries and null ids are skipped without adding a separator.
        String invoiceIdList = "";
        if (invoiceList != null) {
            for (OrderBaseDTO i : invoiceList) {
                if (i == null || i.getId() == null) continue;
                if (invoiceIdList.length() > 0) {
                    invoiceIdList += ", ";
                }
                invoiceIdList += i.getId();
            }
        }
        // When no id was collected, dummy_string is shown in place of an empty list.
        invoiceListView.setText(
                String.format(getResources().getString(R.string.delivery_invoice_tv),
                        !ValidationUtils.isNotEmpty(invoiceIdList) ? getResources().getString(R.string.dummy_string) : invoiceIdList));
    }

    /**
     * Redraws the product table. Serial view hands off to showProductSerials. Otherwise one row is
     * built per detail, with the product name in a weight-2 cell and the quantity in a weight-1
     * cell.
     */
    private void showProductQuantities() {
        if (deliveryChallan == null) return;
        if (isViewByProductSerial) {
            showProductSerials();
        } else {
            if (isForDealerOrder) {
                if (isPrimary) {
                    // dealer delivery
                    if (deliveryChallan instanceof DealerDeliveryChallanDTO)
                        detailList = ((DealerDeliveryChallanDTO) deliveryChallan).getDetailList();
                } else {
                    // retailer to dealer delivery
                    if (deliveryChallan instanceof RetailerToDealerDeliveryChallanDTO)
                        detailList = ((RetailerToDealerDeliveryChallanDTO) deliveryChallan).getDetailList();
                }
            } else {
                if (isPrimary) {
                    // distributor delivery
                    if (deliveryChallan instanceof DistributorDeliveryChallanDTO)
                        detailList = ((DistributorDeliveryChallanDTO) deliveryChallan).getDetailList();
                } else {
                    // customer delivery
                    if (deliveryChallan instanceof CustomerDeliveryChallanDTO)
                        detailList = ((CustomerDeliveryChallanDTO) deliveryChallan).getDetailList();
                }
            }
            // Returning here leaves any rows from an earlier draw in the table, because clearing
            // happens only after this check.
            if (detailList == null) {
                return;
            }
            // Cleared before adding rows so that a reload after receive or cancel does not stack
            // duplicate rows.
            productListLayout.removeAllViews();
            for (DeliveryChallanDetailsDTO deliveryDetailsDTO : detailList) {
                // Null details and details without a product are skipped, so the table may have
                // fewer rows than the list.
                if (deliveryDetailsDTO == null) continue;
                ProductDTO product = deliveryDetailsDTO.getProduct();
                if (product == null) continue;
                LinearLayout productRow = new LinearLayout(this);
                productRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                productRow.setOrientation(LinearLayout.HORIZONTAL);
                productRow.setGravity(Gravity.CENTER);
                productRow.addView(createCellView(String.format("%s", product.getName()), 2));
                // Locale.US keeps a dot as the decimal mark. Example: a quantity of 3.456 prints
                // as "3" when whole numbers are required and as "3.46" otherwise, because %f
                // rounds half up.
                productRow.addView(
                        createCellView(String.format(Locale.US, this.isQuantityWholeOnly ? "%.0f" : "%.2f", deliveryDetailsDTO.getQuantity()), 1));
                productListLayout.addView(productRow);
            }
        }
    }

    /**
     * Builds the serial table for distributor or customer challans only. The subtype checks do not
     * test isForDealerOrder, but loadPermissions never sets serial view for dealer orders.
     */
    private void showProductSerials() {
        if (!isViewByProductSerial) return;
        if (deliveryChallan == null) return;
        // Renames the second column header from quantity to serial for this view.
        quantityView.setText(R.string.serial);
        // Generating table rows
        if (isPrimary) {
            if (deliveryChallan instanceof DistributorDeliveryChallanDTO)
                this.deliveredProductList = ((DistributorDeliveryChallanDTO) deliveryChallan).getDeliveredProductList();
        } else {
            if (deliveryChallan instanceof CustomerDeliveryChallanDTO)
                this.deliveredProductList = ((CustomerDeliveryChallanDTO) deliveryChallan).getDeliveredProductList();
        }
        if (deliveredProductList == null) return;
        productListLayout.removeAllViews();
        for (DeliveredProductDTO deliveryDetailsDTO : deliveredProductList) {
            if (deliveryDetailsDTO == null) continue;
            ProductDTO product = deliveryDetailsDTO.getProduct();
            if (product == null) continue;
            // Showing row view for delivered product
            LinearLayout productRow = new LinearLayout(this);
            productRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            productRow.setOrientation(LinearLayout.HORIZONTAL);
            productRow.setGravity(Gravity.CENTER);
            productRow.addView(createCellView(String.format("%s", product.getName()), 2));
            // serial info cell
            String serial = deliveryDetailsDTO.getSerialOne();
            if (ValidationUtils.hasText(deliveryDetailsDTO.getSerialTwo())) serial += ",\n" + deliveryDetailsDTO.getSerialTwo();
            productRow.addView(createCellView(serial, 1));
            productListLayout.addView(productRow);
        }
    }

    /**
     * Builds one table cell. A width of 0 with a layout weight makes cells share the row width by
     * weight, so a weight-2 name cell beside a weight-1 cell takes two thirds of the row. Padding
     * values are in pixels.
     */
    private TextView createCellView(String text, int weight) {
        TextView cellView = new TextView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weight);
        cellView.setPadding(10, 10, 10, 10);
        cellView.setLayoutParams(params);
        cellView.setGravity(Gravity.CENTER);
        cellView.setText(text);
        cellView.setTextColor(ContextCompat.getColor(this, R.color.colorTextBlack));
        return cellView;
    }

    private void receiveDelivery() {
        requestReceiveDelivery();
    }

    private void cancelDelivery() {
        requestCancelDelivery();
    }

    /**
     * Needs a challan with an id, and otherwise sends nothing. The serial API variant is used when
     * serial view is on. The progress shown here is hidden in both callbacks.
     */
    private void fetchDistributorDelivery() {
        if (deliveryChallan != null && deliveryChallan.getId() != null) {
            Retrofit apiService = ApiClientFactory.createApiService(this);
            DistributorDeliveryBasicApi apiCommon = apiService.create(DistributorDeliveryBasicApi.class);
            DistributorDeliveryApi apiSerial = apiService.create(DistributorDeliveryApi.class);
            Call<DistributorDeliveryDetailsResponse> call =
                    isViewByProductSerial ? apiSerial.getDistributorDelivery(deliveryChallan.getId()) : apiCommon.getDistributorDelivery(deliveryChallan.getId());
            showProgress();
            call.enqueue(new Callback<DistributorDeliveryDetailsResponse>() {
                @Override
                public void onFailure(Call<DistributorDeliveryDetailsResponse> call, Throwable t) {
                    hideProgress();
                    DialogUtils.showDialog(DeliveryDetailsActivity.this, R.string.dialog_title_error, R.string.common_network_error_message);
                }

                @Override
                public void onResponse(Call<DistributorDeliveryDetailsResponse> call, Response<DistributorDeliveryDetailsResponse> response) {
                    hideProgress();
                    try {
                        // A 401 refreshes the token and shows a message without retrying, so the
                        // user has to reopen or reload to see the challan.
                        if (response.code() == 401) {
                            try {
                                TokenRefresher.refresh(DeliveryDetailsActivity.this.context, true);
                                showDialogResource(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (response.isSuccessful() || response.body() != null) {
                            DistributorDeliveryDetailsResponse deliveryDetailsResponse = response.body();
                            handleDistributorDetailsResponse(deliveryDetailsResponse);
                        } else {
                            // Otherwise the error body is parsed with Jackson into the same
                            // response type, so the server's error reply still reaches
                            // checkResponse. A parse failure is only printed.
                            String errorResponse = response.errorBody().string();
                            DistributorDeliveryDetailsResponse deliveryDetailsResponse =
                                    new ObjectMapper().readValue(errorResponse, DistributorDeliveryDetailsResponse.class);
                            handleDistributorDetailsResponse(deliveryDetailsResponse);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Customer twin of fetchDistributorDelivery. It uses the same id precondition, serial switch,
     * progress handling and 401 handling, but takes the customer API interfaces and handler.
     */
    private void fetchCustomerDelivery() {
        if (deliveryChallan != null && deliveryChallan.getId() != null) {
            Retrofit apiClient = ApiClientFactory.createApiService(this);
            CustomerDeliveryApi apiCommon = apiClient.create(CustomerDeliveryApi.class);
            CustomerDeliverySerialApi apiSerial = apiClient.create(CustomerDeliverySerialApi.class);
            Call<CustomerDeliveryDetailsResponse> call =
                    isViewByProductSerial ? apiSerial.getCustomerDelivery(deliveryChallan.getId()) : apiCommon.getCustomerDelivery(deliveryChallan.getId());
            showProgress();
            call.enqueue(new Callback<CustomerDeliveryDetailsResponse>() {
                @Override
                public void onFailure(Call<CustomerDeliveryDetailsResponse> call, Throwable t) {
                    hideProgress();
                    DialogUtils.showDialog(DeliveryDetailsActivity.this, R.string.dialog_title_error, R.string.common_network_error_message);
                }

                @Override
                public void onResponse(Call<CustomerDeliveryDetailsResponse> call, Response<CustomerDeliveryDetailsResponse> response) {
                    hideProgress();
                    try {
                        if (response.code() == 401) {
                            try {
                                TokenRefresher.refresh(DeliveryDetailsActivity.this.context, true);
                                showDialogResource(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (response.isSuccessful() || response.body() != null) {
                            CustomerDeliveryDetailsResponse deliveryDetailsResponse = response.body();
                            handleCustomerDetailsResponse(deliveryDetailsResponse);
                        } else {
                            String errorResponse = response.errorBody().string();
                            CustomerDeliveryDetailsResponse deliveryDetailsResponse = new ObjectMapper().readValue(errorResponse, CustomerDeliveryDetailsResponse.class);
                            handleCustomerDetailsResponse(deliveryDetailsResponse);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Starts the dealer details task, whose result returns to onResult under
     * DeliveryDetailsTask.requestId. Without a challan id nothing is sent.
     */
    private void loadDealerDelivery() {
        if (deliveryChallan != null && deliveryChallan.getId() != null) {
            DeliveryDetailsTask deliveryDetailsTask = new DeliveryDetailsTask(this, this);
            deliveryDetailsTask.fetchDetails(deliveryChallan.getId());
        }
    }

    /**
     * Starts the retailer-to-dealer details task, whose result returns to onResult under
     * ChallanDetailsTask.requestCode.
     */
    private void loadRetailerToDealerDelivery() {
        if (deliveryChallan != null && deliveryChallan.getId() != null) {
            ChallanDetailsTask challanDetailsTask = new ChallanDetailsTask(this, this);
            challanDetailsTask.fetchDetails(deliveryChallan.getId());
        }
    }

    /**
     * Accepts the reply only if checkResponse passes and both the data and the distributor challan
     * are present. The challan then replaces the stored one and the screen is redrawn. Any
     * exception is shown as an error dialog with its message, and the previous challan stays.
     */
    private void handleDistributorDetailsResponse(DistributorDeliveryDetailsResponse deliveryDetailsResponse) {
        try {
            checkResponse(deliveryDetailsResponse);
            DistributorDeliveryDetailsResponseData data = deliveryDetailsResponse.getData();
            if (data == null) throw new ValidationException("Data");
            DistributorDeliveryChallanDTO deliveryChallan = data.getDistributorDeliveryChallan();
            if (deliveryChallan == null) throw new ValidationException("Delivery Challan");
            // The local variable shadows the field, so this.deliveryChallan is needed to store the
            // result.
            this.deliveryChallan = deliveryChallan;
            updateViews();
        } catch (Exception ve) {
            showDialogText(R.string.dialog_title_error, ve.getMessage());
        }
    }

    /**
     * Customer twin of handleDistributorDetailsResponse. The same checks are made, and the
     * customer challan taken from the data replaces the stored one.
     */
    private void handleCustomerDetailsResponse(CustomerDeliveryDetailsResponse deliveryDetailsResponse) {
        try {
            checkResponse(deliveryDetailsResponse);
            CustomerDeliveryDetailsResponseData data = deliveryDetailsResponse.getData();
            if (data == null) throw new ValidationException("Data");
            CustomerDeliveryChallanDTO deliveryChallan = data.getCustomerDeliveryChallan();
            if (deliveryChallan == null) throw new ValidationException("Delivery Challan");
            this.deliveryChallan = deliveryChallan;
            updateViews();
        } catch (Exception ve) {
            showDialogText(R.string.dialog_title_error, ve.getMessage());
        }
    }

    /**
     * Marks the stored challan as approved and sends it as the receive request. The flag stays set
     * on this local object until a reload replaces the challan. Each cast assumes the stored
     * challan has the subtype that the kind flags imply.
     */
    private void requestReceiveDelivery() {
        if (deliveryChallan == null) return;
        Retrofit apiService = ApiClientFactory.createApiService(this);
        deliveryChallan.setIsApproved(true);
        // Dealer-order kinds go through tasks whose replies come back through onResult. The other
        // kinds use a Retrofit call handled in the callback below.
        if (isForDealerOrder) {
            if (isPrimary) {
                // dealer delivery
                DeliveryReceiveTask receiveTask = new DeliveryReceiveTask(this, this);
                receiveTask.approve((DealerDeliveryChallanDTO) deliveryChallan);
            } else {
                // retailer to dealer delivery
                app.retailer.orders.DeliveryReceiveTask receiveTask = new app.retailer.orders.DeliveryReceiveTask(DeliveryDetailsActivity.this, this);
                receiveTask.approveDelivery((RetailerToDealerDeliveryChallanDTO) deliveryChallan);
            }
        } else {
            Call<BaseApproveResponse> call;
            if (isPrimary) {
                // distributor
                DistributorDeliveryBasicApi apiCommon = apiService.create(DistributorDeliveryBasicApi.class);
                DistributorDeliveryApi apiSerial = apiService.create(DistributorDeliveryApi.class);
                // Serial view chooses the serial API variant. The whole approved challan is the
                // request body, not just its id.
                call = isViewByProductSerial ? apiSerial.approveDistributorDelivery((DistributorDeliveryChallanDTO) deliveryChallan) :
                        apiCommon.approveDistributorDelivery((DistributorDeliveryChallanDTO) deliveryChallan);
            } else {
                // customer
                CustomerDeliveryApi customerDeliveryApi = apiService.create(CustomerDeliveryApi.class);
                CustomerDeliverySerialApi customerDeliverySerialApi = apiService.create(CustomerDeliverySerialApi.class);
                call = isViewByProductSerial ? customerDeliverySerialApi.approveCustomerDelivery((CustomerDeliveryChallanDTO) deliveryChallan) :
                        customerDeliveryApi.approveCustomerDelivery((CustomerDeliveryChallanDTO) deliveryChallan);
            }

            // Progress is shown only for the Retrofit path. The task paths are left to the tasks
            // themselves.
            showProgress();
            call.enqueue(new Callback<BaseApproveResponse>() {
                @Override
                public void onFailure(Call<BaseApproveResponse> call, Throwable t) {
                    hideProgress();
                    DialogUtils.showDialog(DeliveryDetailsActivity.this, R.string.dialog_title_error, R.string.common_network_error_message);
                }

                @Override
                public void onResponse(Call<BaseApproveResponse> call, Response<BaseApproveResponse> response) {
                    hideProgress();
                    try {
                        if (response.code() == 401) {
                            try {
                                TokenRefresher.refresh(DeliveryDetailsActivity.this.context, true);
                                showDialogResource(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (response.isSuccessful() || response.body() != null) {
                            BaseApproveResponse deliveryResponse = response.body();
                            handleReceiveResponse(deliveryResponse);
                        } else {
                            String errorResponse = response.errorBody().string();
                            BaseApproveResponse deliveryResponse = new ObjectMapper().readValue(errorResponse, BaseApproveResponse.class);
                            handleReceiveResponse(deliveryResponse);
                        }
                    } catch (Exception e) {
                        // Any failure while reading the reply, including a failed error-body
                        // parse, ends in the generic receive-failed dialog.
                        e.printStackTrace();
                        showDialogResource(R.string.dialog_title_error, R.string.delivery_receive_failed);
                    }
                }
            });
        }
    }

    /**
     * Cancels by challan id alone, unlike receive, which sends the whole challan. Without an id
     * nothing happens. Dealer-order kinds use task classes that report through onResult, and the
     * others use a Retrofit call.
     */
    private void requestCancelDelivery() {
        if (deliveryChallan != null && deliveryChallan.getId() != null) {
            Retrofit apiService = ApiClientFactory.createApiService(this);

            if (isForDealerOrder) {
                if (isPrimary) {
                    // dealer delivery
                    if (deliveryChallan != null) {
                        DeliveryCancelTask deliveryCancelTask = new DeliveryCancelTask(this, this);
                        deliveryCancelTask.cancel(deliveryChallan.getId());
                    }
                } else {
                    // retailer to dealer delivery
                    if (deliveryChallan != null) {
                        app.retailer.orders.DeliveryCancelTask deliveryCancelTask = new app.retailer.orders.DeliveryCancelTask(this, this);
                        deliveryCancelTask.cancelDelivery(deliveryChallan.getId());
                    }
                }
            } else {
                Call<BaseApproveResponse> call;
                //noinspection Duplicates
                if (isPrimary) {
                    // distributor
                    DistributorDeliveryBasicApi apiCommon = apiService.create(DistributorDeliveryBasicApi.class);
                    DistributorDeliveryApi apiSerial = apiService.create(DistributorDeliveryApi.class);
                    // The serial API variant is used when serial view is on, matching how the
                    // challan was fetched.
                    call = isViewByProductSerial ? apiSerial.cancelDistributorDelivery(deliveryChallan.getId()) :
                            apiCommon.cancelDistributorDelivery(deliveryChallan.getId());
                } else {
                    // customer
                    CustomerDeliveryApi customerDeliveryApi = apiService.create(CustomerDeliveryApi.class);
                    CustomerDeliverySerialApi customerDeliverySerialApi = apiService.create(CustomerDeliverySerialApi.class);
                    call = isViewByProductSerial ? customerDeliverySerialApi.cancelCustomerDelivery(deliveryChallan.getId()) :
                            customerDeliveryApi.cancelCustomerDelivery(deliveryChallan.getId());
                }

                showProgress();
                call.enqueue(new Callback<BaseApproveResponse>() {
                    @Override
                    public void onFailure(Call<BaseApproveResponse> call, Throwable t) {
                        hideProgress();
                        DialogUtils.showDialog(DeliveryDetailsActivity.this, R.string.dialog_title_error, R.string.common_network_error_message);
                    }

                    @Override
                    public void onResponse(Call<BaseApproveResponse> call, Response<BaseApproveResponse> response) {
                        hideProgress();
                        try {
                            // On a 401 the token is refreshed and a message shown. Every other
                            // reply that is not taken here is parsed and passed to handleCancelResponse.
                            if (response.code() == 401) {
                                try {
                                    TokenRefresher.refresh(DeliveryDetailsActivity.this.context, true);
                                    showDialogResource(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (response.isSuccessful() || response.body() != null) {
                                BaseApproveResponse deliveryResponse = response.body();
                                handleCancelResponse(deliveryResponse);
                            } else {
                                String errorResponse = response.errorBody().string();
                                BaseApproveResponse deliveryResponse = new ObjectMapper().readValue(errorResponse, BaseApproveResponse.class);
                                handleCancelResponse(deliveryResponse);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any failure while reading the reply, including a failed error-body
                            // parse, ends in the generic cancel-failed dialog.
                            showDialogResource(R.string.dialog_title_error, R.string.delivery_cancel_failed);
                        }
                    }
                });
            }
        }
    }

    /**
     * Shared by the Retrofit receive callback and by onResult. A reply that passes checkResponse
     * and has data shows success or failure from the success flag, and both outcomes reload. If an
     * exception is thrown, its message is shown and there is no reload.
     */
    private void handleReceiveResponse(BaseApproveResponse deliveryResponse) {
        try {
            checkResponse(deliveryResponse);
            BaseApproveResponseData data = deliveryResponse.getData();
            if (data == null) throw new ValidationException("Data");
            if (data.getSuccess()) {
                showDialogResource(R.string.dialog_title_success, R.string.delivery_receive_successful);
            } else {
                showDialogResource(R.string.dialog_title_error, R.string.delivery_receive_failed);
            }
            // Reloading the data
            loadData();
        } catch (Exception ve) {
            showDialogText(R.string.dialog_title_error, ve.getMessage());
        }
    }

    /**
     * Same flow as handleReceiveResponse but with the cancel messages. After a successful or a
     * refused cancel, loadData fetches the challan again so the status and rows match the server.
     */
    private void handleCancelResponse(BaseApproveResponse deliveryResponse) {
        try {
            checkResponse(deliveryResponse);
            BaseApproveResponseData data = deliveryResponse.getData();
            if (data == null) throw new ValidationException("Data");
            if (data.getSuccess()) {
                showDialogResource(R.string.dialog_title_success, R.string.delivery_cancel_successful);
            } else {
                showDialogResource(R.string.dialog_title_error, R.string.delivery_cancel_failed);
            }
            // Reloading the data
            loadData();
        } catch (Exception ve) {
            showDialogText(R.string.dialog_title_error, ve.getMessage());
        }
    }

    /**
     * Button handlers ignore the clicked view and only start the request. Neither asks the user to
     * confirm first.
     */
    private void onReceiveClicked(View view) {
        receiveDelivery();
    }

    private void onCancelClicked(View view) {
        cancelDelivery();
    }

}
