package app.model;

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.CreditOptionDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.TransportModeDTO;
import com.dalveno.generic.dto.microservice.OrderReturnItemDto;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

/**
 * An order kept on the device: one saved to be placed later, or one already placed that counts
 * in the day's order totals. It also carries an order between the order screens.
 */
public class SavedOrder implements Serializable {

    private Long id;
    /**
     * The server id of a placed order; null for an order kept to be placed later.
     */
    private Long orderId;
    private Long fenroBexId;
    /**
     * The order's unique id, sent with it so that a resubmitted order is not placed twice.
     */
    private String guid;
    private String visitXid;
    /**
     * When the order was saved, in milliseconds.
     */
    private Long savedOn;
    private Boolean primaryOrder;
    private Boolean dealerOrder;
    private Boolean newOrder;
    private Boolean deleted;
    private DistributorDTO distributor;
    private DealerDTO dealer;
    private CustomerDTO customer;
    /**
     * The customer a placed order counts for in the customer order totals.
     */
    private BaseEntityDTO entity;
    private MarketDTO market;
    private List<OrderDetailsBaseDTO> orderDetails;
    private List<CampaignDTO> appliedCampaigns;
    private List<OrderReturnItemDto> returnList;
    private CreditOptionDTO creditOption;
    private TransportModeDTO transportMode;
    private Calendar deliveryDate;
    private String paymentType;
    private String remarks;
    private Double latitude;
    private Double longitude;
    private Double checkInLatitude;
    private Double checkInLongitude;
    private Double accuracy;
    private String createdAt;
    private String createdBy;
    private Double discount;
    private Double additionalDiscount;
    private Double adjustment;
    private Double maxDiscountPercent;
    private Double maxDiscountValue;
    private Double subTotal;
    private Double grandTotal;
    private Double totalAmount;
    /**
     * The amount a placed order counts for in the customer order totals.
     */
    private Double amount;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public Long getFenroBexId() {
        return fenroBexId;
    }

    public void setFenroBexId(Long fenroBexId) {
        this.fenroBexId = fenroBexId;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getVisitXid() {
        return visitXid;
    }

    public void setVisitXid(String visitXid) {
        this.visitXid = visitXid;
    }

    public Long getSavedOn() {
        return savedOn;
    }

    public void setSavedOn(Long savedOn) {
        this.savedOn = savedOn;
    }

    public Boolean getPrimaryOrder() {
        return primaryOrder;
    }

    public void setPrimaryOrder(Boolean primaryOrder) {
        this.primaryOrder = primaryOrder;
    }

    public Boolean getDealerOrder() {
        return dealerOrder;
    }

    public void setDealerOrder(Boolean dealerOrder) {
        this.dealerOrder = dealerOrder;
    }

    public Boolean getNewOrder() {
        return newOrder;
    }

    public void setNewOrder(Boolean newOrder) {
        this.newOrder = newOrder;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public DistributorDTO getDistributor() {
        return distributor;
    }

    public void setDistributor(DistributorDTO distributor) {
        this.distributor = distributor;
    }

    public DealerDTO getDealer() {
        return dealer;
    }

    public void setDealer(DealerDTO dealer) {
        this.dealer = dealer;
    }

    public CustomerDTO getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerDTO customer) {
        this.customer = customer;
    }

    public BaseEntityDTO getEntity() {
        return entity;
    }

    public void setEntity(BaseEntityDTO entity) {
        this.entity = entity;
    }

    public MarketDTO getMarket() {
        return market;
    }

    public void setMarket(MarketDTO market) {
        this.market = market;
    }

    public List<OrderDetailsBaseDTO> getOrderDetails() {
        return orderDetails;
    }

    public void setOrderDetails(List<OrderDetailsBaseDTO> orderDetails) {
        this.orderDetails = orderDetails;
    }

    public List<CampaignDTO> getAppliedCampaigns() {
        return appliedCampaigns;
    }

    public void setAppliedCampaigns(List<CampaignDTO> appliedCampaigns) {
        this.appliedCampaigns = appliedCampaigns;
    }

    public List<OrderReturnItemDto> getReturnList() {
        return returnList;
    }

    public void setReturnList(List<OrderReturnItemDto> returnList) {
        this.returnList = returnList;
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

    public Calendar getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(Calendar deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getCheckInLatitude() {
        return checkInLatitude;
    }

    public void setCheckInLatitude(Double checkInLatitude) {
        this.checkInLatitude = checkInLatitude;
    }

    public Double getCheckInLongitude() {
        return checkInLongitude;
    }

    public void setCheckInLongitude(Double checkInLongitude) {
        this.checkInLongitude = checkInLongitude;
    }

    public Double getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(Double accuracy) {
        this.accuracy = accuracy;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public Double getAdditionalDiscount() {
        return additionalDiscount;
    }

    public void setAdditionalDiscount(Double additionalDiscount) {
        this.additionalDiscount = additionalDiscount;
    }

    public Double getAdjustment() {
        return adjustment;
    }

    public void setAdjustment(Double adjustment) {
        this.adjustment = adjustment;
    }

    public Double getMaxDiscountPercent() {
        return maxDiscountPercent;
    }

    public void setMaxDiscountPercent(Double maxDiscountPercent) {
        this.maxDiscountPercent = maxDiscountPercent;
    }

    public Double getMaxDiscountValue() {
        return maxDiscountValue;
    }

    public void setMaxDiscountValue(Double maxDiscountValue) {
        this.maxDiscountValue = maxDiscountValue;
    }

    public Double getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(Double subTotal) {
        this.subTotal = subTotal;
    }

    public Double getGrandTotal() {
        return grandTotal;
    }

    public void setGrandTotal(Double grandTotal) {
        this.grandTotal = grandTotal;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }
}
