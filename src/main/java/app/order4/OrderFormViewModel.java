/*
 * Holds the state of an order form screen: a customer, one order and a list of orders exposed as
 * LiveData, plus flags read from permission checks and from order settings. The constructor fixes
 * the distributor flag from the screen argument and reads the permissions once. Order settings are
 * read only by loadOrderSettings, through reloadSettings or setDealer, and each keyed setting
 * depends on the distributor and dealer pair. The visibility methods combine dealer with those
 * flags for the layout.
 */
package app.order4;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import app.common.FeatureAccess;
import app.common.PermissionUtil;
import app.common.SettingsReader;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.OrderBaseDTO;

import java.util.List;

import enums.AchievementViewKey;
import enums.AppFeature;
import enums.Permission;

public class OrderFormViewModel extends AndroidViewModel {

  private MutableLiveData<CustomerDTO> customerLiveData;
  private MutableLiveData<OrderBaseDTO> orderLiveData;

  /**
   * Returned by both getOrdersLiveData and getProductList, so a post here reaches observers of
   * either.
   */
  private MutableLiveData<List<? extends OrderBaseDTO>> ordersLiveData;

  /**
   * Plain field that is null until setCustomerId runs; no observer is told when it changes.
   */
  private Long customerId;
  /**
   * False until setDealer runs; it selects the primary (dealer) layout and, with distributor, one
   * of four setting keys.
   */
  private boolean dealer;
  /**
   * Set only in the constructor, so the setting keys can change later through dealer alone.
   */
  private boolean distributor;

  /**
   * Read in loadPermissions with the permissions, though it comes from a feature check rather than
   * a permission.
   */
  private boolean campaignEnabled;

  // permission for edit
  private boolean editPrimaryOrder;
  private boolean editTpDiscountOrder;
  // permission for approve
  private boolean approveTpDiscountOrder;
  // permission for create
  private boolean createGarvoTec;
  private boolean createSecondaryInvoice;
  // permission for view
  private boolean viewGarvoTec;
  private boolean viewCustomerInvoice;
  // permission for delivery
  private boolean createDistributorDelivery;
  private boolean createCustomerDelivery;
  // permission for close
  private boolean closePrimaryOrder;
  private boolean closeTpDiscountOrder;

  // settings
  private boolean quantityNotFractional;
  private boolean discountInPercentage;
  private boolean paymentCashCreditOption;
  private boolean transportModeWithPrimary;
  private boolean additionalDiscountOnTotal;
  private boolean applyAdditionalDiscount;
  private boolean applyAdjustment;
  private boolean automaticDelivery;

  /**
   * Only permissions, and the distributor flag from the screen's FOR_DEALER_ORDER argument, are
   * read here. Order settings stay false until reloadSettings or setDealer runs. The application
   * context is used so the view model does not hold a screen context that it would outlive.
   */
  public OrderFormViewModel(Application application, SavedStateHandle arguments) {
    super(application);
    // Boolean.TRUE.equals treats a missing or null argument as false instead of failing on
    // unboxing.
    distributor = Boolean.TRUE.equals(arguments.get("FOR_DEALER_ORDER"));
    customerLiveData = new MutableLiveData<>();
    orderLiveData = new MutableLiveData<>();
    ordersLiveData = new MutableLiveData<>();
    Context context = getApplication().getApplicationContext();
    // load permissions
    loadPermissions(context);
  }

  /**
   * Overwrites all eight settings fields on each call, so it can run again after dealer changes.
   * Each keyed setting takes distributor first and dealer second; for the discount key,
   * distributor true with dealer false gives SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE, and
   * distributor false with dealer true gives SET_DISCOUNT_FOR_DISTRIBUTOR_IN_PERCENTAGE.
   */
  private void loadOrderSettings(Context context) {
    // quantity can not be fractional?
    quantityNotFractional =
        SettingsReader.isEnabled(context, AchievementViewKey.ORDER_QUANTITY_CAN_NOT_BE_FRACTIONAL);
    // discount in percentage
    AchievementViewKey key =
        (distributor)
            ? (dealer)
                ? AchievementViewKey.SET_DISCOUNT_FOR_DEALER_IN_PERCENTAGE
                : AchievementViewKey.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE
            : (dealer)
                ? AchievementViewKey.SET_DISCOUNT_FOR_DISTRIBUTOR_IN_PERCENTAGE
                : AchievementViewKey.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
    discountInPercentage = SettingsReader.isEnabled(context, key);
    // payment type of cash or credit
    key =
        (distributor)
            ? (dealer)
                ? AchievementViewKey.DEALER_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION
                : AchievementViewKey.SECONDARY_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION
            : (dealer)
                ? AchievementViewKey.PRIMARY_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION
                : AchievementViewKey.SECONDARY_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION;
    paymentCashCreditOption = SettingsReader.isEnabled(context, key);
    // transport mode with primary
    transportModeWithPrimary =
        SettingsReader.isEnabled(
            context, AchievementViewKey.TAG_TRANSPORT_MODE_WITH_PRIMARY_ORDER);
    // additional discount on total
    key =
        (distributor)
            ? (dealer)
                ? AchievementViewKey
                    .FOR_DEALER_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL
                : AchievementViewKey
                    .FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL
            : (dealer)
                ? AchievementViewKey
                    .FOR_PRIMARY_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL
                : AchievementViewKey
                    .FOR_SECONDARY_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL;
    additionalDiscountOnTotal = SettingsReader.isEnabled(context, key);
    // additional discount
    key =
        (distributor)
            ? (dealer)
                ? AchievementViewKey.APPLY_ADDITIONAL_DISCOUNT_ON_DEALER_ORDER
                : AchievementViewKey.APPLY_ADDITIONAL_DISCOUNT_ON_RETAILER_TO_DEALER_ORDER
            : (dealer)
                ? AchievementViewKey.APPLY_ADDITIONAL_DISCOUNT_ON_PRIMARY_ORDER
                : AchievementViewKey.APPLY_ADDITIONAL_DISCOUNT_ON_SECONDARY_ORDER;
    applyAdditionalDiscount = SettingsReader.isEnabled(context, key);
    // adjustment
    key =
        (distributor)
            ? (dealer)
                ? AchievementViewKey.APPLY_ADJUSTMENT_ON_DEALER_ORDER
                : AchievementViewKey.APPLY_ADJUSTMENT_ON_RETAILER_TO_DEALER_ORDER
            : (dealer)
                ? AchievementViewKey.APPLY_ADJUSTMENT_ON_PRIMARY_ORDER
                : AchievementViewKey.APPLY_ADJUSTMENT_ON_SECONDARY_ORDER;
    applyAdjustment = SettingsReader.isEnabled(context, key);
    // automatic delivery
    key =
        (distributor)
            ? (dealer)
                ? AchievementViewKey.AUTOMATIC_DELIVERY_ON_DEALER_INVOICE
                : AchievementViewKey.AUTOMATIC_DELIVERY_ON_RETAILER_TO_DEALER_INVOICE
            : (dealer) ? null : AchievementViewKey.AUTOMATIC_DELIVERY_ON_CUSTOMER_INVOICE;
    automaticDelivery = SettingsReader.isEnabled(context, key);
  }

  /**
   * Runs only from the constructor, so a permission that changes while this view model lives is
   * not seen; reloadSettings does not refresh these.
   */
  private void loadPermissions(Context context) {
    campaignEnabled = FeatureAccess.isFeatureEnabled(context, AppFeature.CAMPAIGN);
    editPrimaryOrder = PermissionUtil.hasPermission(context, Permission.EDIT_PRIMARY_ORDER);
    editTpDiscountOrder =
        PermissionUtil.hasPermission(context, Permission.SECONDARY_ORDER_TP_DISCOUNT_EDIT_ORDER);
    approveTpDiscountOrder =
        PermissionUtil.hasPermission(
            context, Permission.SECONDARY_ORDER_TP_DISCOUNT_APPROVE_ORDER);
    createGarvoTec =
        PermissionUtil.hasPermission(context, Permission.CREATE_DISTRIBUTOR_INVOICE);
    createSecondaryInvoice =
        PermissionUtil.hasPermission(context, Permission.SECONDARY_INVOICE_OLD_CREATE_INVOICE);
    viewGarvoTec =
        PermissionUtil.hasPermission(context, Permission.VIEW_DISTRIBUTOR_INVOICE);
    viewCustomerInvoice =
        PermissionUtil.hasPermission(context, Permission.VIEW_CUSTOMER_RETAILER_INVOICE);
    createDistributorDelivery =
        PermissionUtil.hasPermission(context, Permission.CREATE_DISTRIBUTOR_DELIVERY);
    createCustomerDelivery =
        PermissionUtil.hasPermission(context, Permission.CREATE_CUSTOMER_DELIVERY);
    closePrimaryOrder = PermissionUtil.hasPermission(context, Permission.CLOSE_PRIMARY_ORDER);
    closeTpDiscountOrder =
        PermissionUtil.hasPermission(context, Permission.SECONDARY_ORDER_TP_DISCOUNT_CLOSE_ORDER);
  }

  public boolean getApplyAdditionalDiscount() {
    return applyAdditionalDiscount;
  }

  public boolean getApplyAdjustment() {
    return applyAdjustment;
  }

  public boolean getAutomaticDelivery() {
    return automaticDelivery;
  }

  public boolean getDiscountInPercentage() {
    return discountInPercentage;
  }

  public boolean getTransportModeWithPrimary() {
    return transportModeWithPrimary;
  }

  /**
   * Re-reads settings only, with the current distributor and dealer values; permissions keep their
   * constructor values.
   */
  public void reloadSettings() {
    Context context = getApplication().getApplicationContext();
    loadOrderSettings(context);
  }

  /**
   * postValue can be called from a worker thread and reaches observers on the main thread; if two
   * posts land before it runs, observers see only the last.
   */
  public void postCustomer(CustomerDTO customer) {
    customerLiveData.postValue(customer);
  }

  public void postOrders(List<? extends OrderBaseDTO> orders) {
    ordersLiveData.postValue(orders);
  }

  public void postOrder(OrderBaseDTO order) {
    orderLiveData.postValue(order);
  }

  public void setCustomerId(Long customerId) {
    this.customerId = customerId;
  }

  /**
   * Settings are reloaded here because four of their keys depend on dealer; with distributor
   * false, switching dealer to true moves the payment option from the secondary key to the primary
   * key.
   */
  public void setDealer(boolean dealer) {
    this.dealer = dealer;
    reloadSettings();
  }

  public LiveData<CustomerDTO> getCustomer() {
    return customerLiveData;
  }

  public LiveData<List<? extends OrderBaseDTO>> getOrdersLiveData() {
    return ordersLiveData;
  }

  public LiveData<OrderBaseDTO> getOrderLiveData() {
    return orderLiveData;
  }

  public Long getCustomerId() {
    return customerId;
  }

  /**
   * This and the following can and is getters return values fixed by loadPermissions in the
   * constructor.
   */
  public boolean canClosePrimaryOrder() {
    return closePrimaryOrder;
  }

  public boolean canCloseTpDiscountOrder() {
    return closeTpDiscountOrder;
  }

  public boolean canCreateDistributorDelivery() {
    return createDistributorDelivery;
  }

  public boolean canCreateGarvoTec() {
    return createGarvoTec;
  }

  public boolean canCreateCustomerDelivery() {
    return createCustomerDelivery;
  }

  public boolean canCreateSecondaryInvoice() {
    return createSecondaryInvoice;
  }

  public boolean canEditPrimaryOrder() {
    return editPrimaryOrder;
  }

  public boolean canApproveTpDiscountOrder() {
    return approveTpDiscountOrder;
  }

  public boolean canEditTpDiscountOrder() {
    return editTpDiscountOrder;
  }

  public boolean isCampaignEnabled() {
    return campaignEnabled;
  }

  public boolean canViewGarvoTec() {
    return viewGarvoTec;
  }

  public boolean canViewCustomerInvoice() {
    return viewCustomerInvoice;
  }

  public boolean isDealer() {
    return dealer;
  }

  /**
   * The list the order detail layout watches to choose between its list and its empty text: the
   * invoices posted for the order.
   */
  public LiveData<List<? extends OrderBaseDTO>> getProductList() {
    return ordersLiveData;
  }

  /**
   * A dealer (primary) order shows its full information: credit option, delivery date and
   * campaign rows, and no customer card.
   */
  public boolean isFullInfo() {
    return dealer;
  }

  /**
   * The transport mode is tagged only on primary orders, and only when that setting is on.
   */
  public boolean isTransportVisible() {
    // With dealer false this is false even when the transport setting is on.
    return dealer && transportModeWithPrimary;
  }

  /**
   * Distributor invoices for a dealer order, customer invoices otherwise.
   */
  public boolean isInvoiceVisible() {
    // For example, dealer true with the distributor invoice view permission but not the customer
    // one gives true; dealer false with the same permissions gives false.
    return dealer ? viewGarvoTec : viewCustomerInvoice;
  }

  /**
   * The action row of a secondary order: shown when any of its actions is permitted.
   */
  public boolean isButtonRowVisible() {
    // These five flags are the secondary order actions; none of the primary order permissions
    // counts here.
    return editTpDiscountOrder
        || approveTpDiscountOrder
        || createSecondaryInvoice
        || createCustomerDelivery
        || closeTpDiscountOrder;
  }

  /**
   * The action row of a primary order: shown when any of its actions is permitted.
   */
  public boolean isFullInfoButtonRowVisible() {
    // These four flags are the primary order actions; dealer is not checked here, so the caller
    // decides which row applies.
    return editPrimaryOrder || createGarvoTec || createDistributorDelivery || closePrimaryOrder;
  }

  public boolean isCampaignVisible() {
    // Returns the feature flag alone and does not check dealer.
    return campaignEnabled;
  }
}
