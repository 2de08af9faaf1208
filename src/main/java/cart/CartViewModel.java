package cart;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.PermissionUtil;
import app.common.SettingsReader;

import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.CreditOptionDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.TransportModeDTO;

import enums.AchievementViewKey;
import enums.Permission;

import java.util.List;

/**
 * State of the cart screen: the order's customer, distributor, credit option and transport mode,
 * the campaigns of the product last opened, and the organisation's pricing settings for primary or
 * secondary orders.
 */
public class CartViewModel extends AndroidViewModel {

    private boolean primary;
    private CustomerDTO customer;
    private DistributorDTO distributor;
    private CreditOptionDTO creditOption;
    private TransportModeDTO transportMode;
    private final MutableLiveData<List<CampaignDTO>> campaigns = new MutableLiveData<>();
    private boolean discountInPercentage;
    private boolean taxEnabled;
    private boolean taxInclusive;
    private final boolean quantityNotFractional;
    private final boolean fixedPrice;
    private final boolean discountEditable;

    public CartViewModel(@NonNull Application application) {
        super(application);
        Context context = application.getApplicationContext();
        quantityNotFractional = SettingsReader.isEnabled(context, AchievementViewKey.ORDER_QUANTITY_CAN_NOT_BE_FRACTIONAL);
        fixedPrice = PermissionUtil.hasPermission(context, Permission.SECONDARY_ORDER_TP_NO_DISCOUNT_CREATE_ORDER);
        discountEditable = PermissionUtil.hasPermission(context, Permission.SECONDARY_ORDER_TP_DISCOUNT_CREATE_ORDER);
        readOrderSettings();
    }

    /**
     * The discount and VAT settings differ between primary and secondary orders, so they are read
     * again.
     */
    public void setPrimary(boolean primary) {
        this.primary = primary;
        readOrderSettings();
    }

    private void readOrderSettings() {
        Context context = getApplication().getApplicationContext();
        discountInPercentage = SettingsReader.isEnabled(context, primary
                ? AchievementViewKey.SET_DISCOUNT_FOR_DISTRIBUTOR_IN_PERCENTAGE
                : AchievementViewKey.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE);
        taxEnabled = SettingsReader.isEnabled(context, primary
                ? AchievementViewKey.FOR_PRIMARY_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE
                : AchievementViewKey.FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE);
        taxInclusive = SettingsReader.isEnabled(context, primary
                ? AchievementViewKey.FOR_PRIMARY_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE
                : AchievementViewKey.FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE);
    }

    public boolean isPrimary() {
        return primary;
    }

    public CustomerDTO getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerDTO customer) {
        this.customer = customer;
    }

    public DistributorDTO getDistributor() {
        return distributor;
    }

    public void setDistributor(DistributorDTO distributor) {
        this.distributor = distributor;
    }

    public CreditOptionDTO getCreditOption() {
        return creditOption;
    }

    public void setCreditOption(CreditOptionDTO creditOption) {
        this.creditOption = creditOption;
    }

    public TransportModeDTO getTransportMode() {
        return transportMode;
    }

    public void setTransportMode(TransportModeDTO transportMode) {
        this.transportMode = transportMode;
    }

    public LiveData<List<CampaignDTO>> getCampaigns() {
        return campaigns;
    }

    public void setCampaigns(List<CampaignDTO> campaigns) {
        this.campaigns.setValue(campaigns);
    }

    public boolean isDiscountInPercentage() {
        return discountInPercentage;
    }

    public boolean isTaxEnabled() {
        return taxEnabled;
    }

    public boolean isTaxInclusive() {
        return taxInclusive;
    }

    /**
     * The cart's product list hands this flag on to OrderCalculator.calculate in the place where it
     * takes VAT on the discounted price, as the order screens do with that setting.
     */
    public boolean isShowUnitFields() {
        return taxInclusive;
    }

    /**
     * Quantities must be whole numbers for every product, whatever its quantity type.
     */
    public boolean isWholeQuantities() {
        return quantityNotFractional;
    }

    public boolean isQuantityNotFractional() {
        return quantityNotFractional;
    }

    public boolean isFixedPrice() {
        return fixedPrice;
    }

    public boolean isDiscountEditable() {
        return discountEditable;
    }
}
