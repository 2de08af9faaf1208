/*
 * Converts a FenroBex record received as FenroBexDto into the app's SavedOrder and order-line
 * DTOs, and builds outgoing CustomerInvoiceDTO and FenroBexDTO requests from that state.
 * setFenroBex maps the record and posts it to the invoice LiveData. Order lines are held
 * separately in orderDetails, filled through setOrderDetails, and both builders take their lines
 * from there rather than from the SavedOrder. The campaign list given to setCampaigns is attached
 * to both requests, and the campaign feature flag is read once at construction.
 */
package app.fenrobex;

import android.app.Application;
import android.content.Context;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.FeatureAccess;

import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.generic.dto.CustomerInvoiceDetailsDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.dto.FenroBexDetailDTO;
import com.dalveno.generic.dto.akijFlour.FenroBexDto;

import util.ValidationUtils;

import app.model.SavedOrder;

import java.util.ArrayList;
import java.util.List;

import enums.AppFeature;

public class FenroBexViewModel extends AndroidViewModel {

    private final ObservableField<String> remark = new ObservableField<>();
    /**
     * Lines that both builders turn into detail rows; written with setValue, so getValue returns
     * the new list at once on the main thread.
     */
    private MutableLiveData<List<OrderDetailsBaseDTO>> orderDetails = new MutableLiveData<>();
    /**
     * Current order; both builders return null while this holds no value, and setInvoice fills it
     * through postValue, so the value arrives only after the main thread runs the posted task.
     */
    private MutableLiveData<SavedOrder> invoice = new MutableLiveData<>();
    private MutableLiveData<Boolean> saveResult = new MutableLiveData<>();
    private List<CampaignDTO> campaigns;
    private boolean campaignEnabled;

    public FenroBexViewModel(Application application) {
        super(application);
        this.initCampaignFlag(application.getApplicationContext());
    }

    /**
     * Turns a line's discount total into a per-unit reduction, e.g. price 100, discount total 20,
     * quantity 4 gives 100 - 20/4 = 95. A null, zero or negative price is returned unchanged, and
     * the discount is skipped when it or the quantity is null or the quantity is not above zero.
     */
    private Double calculateOfferPrice(Double price, Double discountTotal, Double qty) {
        Double offerPrice = price;
        if (offerPrice != null && offerPrice > 0.0) {
            if (discountTotal != null && qty != null && qty > 0.0) {
                Double discount = discountTotal / qty;
                offerPrice -= discount;
            }
        }
        return offerPrice;
    }

    /**
     * Builds a ProductDTO from the item's nested product for id, code and name, with the item's
     * own price as the retailer price; a null item yields null.
     */
    private ProductDTO toProductDTO(FenroBexDto.FenroBexItemDto orderItemDto) {
        ProductDTO productDTO = null;
        if (orderItemDto != null) {
            productDTO = new ProductDTO();
            FenroBexDto.FenroBexItemDto.ProductDto productDto = orderItemDto.getProduct();
            productDTO.setId(productDto.getId());
            productDTO.setCode(productDto.getCode());
            productDTO.setName(productDto.getName());
            productDTO.setRetailerPrice(orderItemDto.getPrice());
        }
        return productDTO;
    }

    private void initCampaignFlag(Context context) {
        this.campaignEnabled = FeatureAccess.isFeatureEnabled(context, AppFeature.CAMPAIGN);
    }

    public void setCampaigns(List<CampaignDTO> campaigns) {
        this.campaigns = campaigns;
    }

    public ObservableField<String> getRemark() {
        return remark;
    }

    /**
     * Copies id, name and code into a CustomerDTO, returning null for a null input; the
     * distributor and market mappers below follow the same pattern.
     */
    public CustomerDTO toCustomerDTO(FenroBexDto.CustomerDto dto) {
        CustomerDTO customerDTO = null;
        if (dto != null) {
            customerDTO = new CustomerDTO();
            customerDTO.setId(dto.getId());
            customerDTO.setCustomerName(dto.getName());
            customerDTO.setCustomerCode(dto.getCode());
        }
        return customerDTO;
    }

    /**
     * Returns null when no SavedOrder has been set yet; otherwise only the FenroBex id comes from
     * the SavedOrder and the detail rows come from orderDetails.
     */
    public CustomerInvoiceDTO buildInvoice() {
        CustomerInvoiceDTO invoiceDTO = null;
        SavedOrder savedOrder = this.getInvoice().getValue();
        if (savedOrder != null) {
            invoiceDTO = new CustomerInvoiceDTO();
            invoiceDTO.setFenroBexId(savedOrder.getFenroBexId());
            List<CustomerInvoiceDetailsDTO> details = new ArrayList<>();
            List<OrderDetailsBaseDTO> list = this.getOrderDetails().getValue();
            if (ValidationUtils.isNotEmpty(list)) {
                for (OrderDetailsBaseDTO orderDetailsBaseDTO : list) {
                    // Null lines and lines whose quantity ValidationUtils treats as equal to 0.0
                    // are left out, so an order with only zero quantities still yields an invoice
                    // with an empty detail list.
                    if (orderDetailsBaseDTO != null && !ValidationUtils.isEqual(orderDetailsBaseDTO.getQuantity(), 0.0)) {
                        CustomerInvoiceDetailsDTO customerInvoiceDetailsDTO = new CustomerInvoiceDetailsDTO(orderDetailsBaseDTO);
                        // The id copied from the order line is cleared so the invoice detail is
                        // sent without the line's id.
                        customerInvoiceDetailsDTO.setId(null);
                        details.add(customerInvoiceDetailsDTO);
                    }
                }
            }
            invoiceDTO.setCustomerInvoiceDetailList(details);
            invoiceDTO.setAppliedCampaignList(this.campaigns);
        }
        return invoiceDTO;
    }

    public DistributorDTO toDistributorDTO(FenroBexDto.DistributorDto dto) {
        DistributorDTO distributorDTO = null;
        if (dto != null) {
            distributorDTO = new DistributorDTO();
            distributorDTO.setId(dto.getId());
            distributorDTO.setName(dto.getName());
            distributorDTO.setCode(dto.getCode());
        }
        return distributorDTO;
    }

    public LiveData<Boolean> getSaveResult() {
        return saveResult;
    }

    /**
     * Returns null, not an empty list, when the record is null or has no items; each item becomes
     * one line with its quantity, subtotal and per-unit offer price.
     */
    public List<OrderDetailsBaseDTO> toOrderDetails(FenroBexDto dto) {
        List<OrderDetailsBaseDTO> list = null;
        if (dto != null) {
            List<FenroBexDto.FenroBexItemDto> itemDtoList = dto.getItems();
            if (ValidationUtils.isNotEmpty(itemDtoList)) {
                list = new ArrayList<>();
                for (FenroBexDto.FenroBexItemDto orderItemDto : itemDtoList) {
                    OrderDetailsBaseDTO orderDetailsBase = new OrderDetailsBaseDTO();
                    orderDetailsBase.setProduct(toProductDTO(orderItemDto));
                    orderDetailsBase.setQuantity(orderItemDto.getQuantity());
                    orderDetailsBase.setSubTotal(orderItemDto.getSubTotal());
                    orderDetailsBase.setOfferPrice(
                            calculateOfferPrice(orderItemDto.getPrice(), orderItemDto.getDiscountTotal(), orderItemDto.getQuantity())
                    );
                    list.add(orderDetailsBase);
                }
            }
        }
        return list;
    }

    public MarketDTO toMarketDTO(FenroBexDto.MarketDto dto) {
        MarketDTO marketDTO = null;
        if (dto != null) {
            marketDTO = new MarketDTO();
            marketDTO.setId(dto.getId());
            marketDTO.setMarketName(dto.getName());
            marketDTO.setMarketCode(dto.getCode());
        }
        return marketDTO;
    }

    public LiveData<SavedOrder> getInvoice() {
        return invoice;
    }

    public LiveData<List<OrderDetailsBaseDTO>> getOrderDetails() {
        return orderDetails;
    }

    /**
     * Returns null without a SavedOrder; customer, distributor and return list come from the
     * SavedOrder, while detail rows come from orderDetails, filtered the same way as in
     * buildInvoice.
     */
    public FenroBexDTO buildFenroBex() {
        FenroBexDTO fenroBex = null;
        SavedOrder savedOrder = this.getInvoice().getValue();
        if (savedOrder != null) {
            fenroBex = new FenroBexDTO();
            fenroBex.setCustomer(savedOrder.getCustomer());
            fenroBex.setDistributor(savedOrder.getDistributor());
            List<FenroBexDetailDTO> details = new ArrayList<>();
            List<OrderDetailsBaseDTO> list = this.getOrderDetails().getValue();
            if (ValidationUtils.isNotEmpty(list)) {
                for (OrderDetailsBaseDTO orderDetailsBaseDTO : list) {
                    if (orderDetailsBaseDTO != null && !ValidationUtils.isEqual(orderDetailsBaseDTO.getQuantity(), 0.0)) {
                        FenroBexDetailDTO orderDetailDTO = new FenroBexDetailDTO(orderDetailsBaseDTO);
                        details.add(orderDetailDTO);
                    }
                }
            }
            fenroBex.setFenroBexDetailList(details);
            fenroBex.setAppliedCampaignList(this.campaigns);
            // Both coordinates are fixed at 0.0 here.
            fenroBex.setLatitude(0.0);
            fenroBex.setLongitude(0.0);
            fenroBex.setReturnList(savedOrder.getReturnList());
        }
        return fenroBex;
    }

    public List<CampaignDTO> getCampaigns() {
        return campaigns;
    }

    public boolean isCampaignEnabled() {
        return campaignEnabled;
    }

    /**
     * A SavedOrder is posted even for a null record, so observers always receive an order,
     * possibly an empty one; its deleted flag is always false.
     */
    public void setFenroBex(FenroBexDto fenroBex) {
        SavedOrder savedOrder = new SavedOrder();
        if (fenroBex != null) {
            savedOrder.setFenroBexId(fenroBex.getId());
            savedOrder.setOrderDetails(toOrderDetails(fenroBex));
            savedOrder.setDeleted(false);
            savedOrder.setCreatedAt(fenroBex.getCreatedAt());
            savedOrder.setMarket(toMarketDTO(fenroBex.getMarket()));
            savedOrder.setCustomer(toCustomerDTO(fenroBex.getCustomer()));
            // The creator's name is copied only when a creator object is present; otherwise
            // createdBy stays unset.
            if (fenroBex.getOrderCreatedBy() != null) {
                savedOrder.setCreatedBy(fenroBex.getOrderCreatedBy().getName());
            }
            savedOrder.setDistributor(toDistributorDTO(fenroBex.getDistributor()));
            savedOrder.setReturnList(fenroBex.getReturnList());
        }
        this.setInvoice(savedOrder);
    }

    public void setSaveResult(Boolean flag) {
        saveResult.postValue(flag);
    }

    public void setInvoice(SavedOrder savedOrder) {
        invoice.postValue(savedOrder);
    }

    /**
     * Uses setValue, so this must be called on the main thread, unlike the other setters, which
     * post.
     */
    public void setOrderDetails(List<OrderDetailsBaseDTO> orderDetailsList) {
        this.orderDetails.setValue(orderDetailsList);
    }
}
