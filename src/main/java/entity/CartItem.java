package entity;

/**
 * A product; a row of products.
 */
public class CartItem {
    private Long rowId;
    private Long id;
    private String name;
    private String code;
    private Long productTypeId;
    private String productTypeName;
    private Double packSize;
    private Double tradePrice;
    private Double vat;
    private Double dealerPrice;
    private Double dealerVat;
    private Double retailerPrice;
    private Double rpVat;
    private Long productGroupId;
    private String productGroupName;
    private Double maxRetailPrice;
    private Boolean discountApplicable;
    private Boolean onlyPromotional;
    private String productTagList;
    private Long productLineId;
    private String productLineName;
    private String productBrand;
    private Long productBrandId;
    private String productBrandName;
    private String description;
    private Double minDiscount;
    private Double maxDiscount;
    private Double defaultDiscount;
    private Double minDiscountDistributor;
    private Double maxDiscountDistributor;
    private Double defaultDiscountDistributor;
    private Double minDiscountDealer;
    private Double maxDiscountDealer;
    private Double defaultDiscountDealer;
    private Boolean availableForPrimaryOrder;
    private Boolean availableForFenroBex;
    private String imageUrlList;
    private Double unitVolume;
    private Double minDiscountAmountForDistributor;
    private Double maxDiscountAmountForDistributor;
    private Double defaultDiscountAmountForDistributor;
    private Double minDiscountAmountForDealer;
    private Double maxDiscountAmountForDealer;
    private Double defaultDiscountAmountForDealer;
    private Double minDiscountAmountForCustomer;
    private Double maxDiscountAmountForCustomer;
    private Double defaultDiscountAmountForCustomer;
    private String measurementUnit;
    private String distributorOrderQuantity;
    private String distributorPriceFormula;
    private String dealerOrderQuantity;
    private String dealerPriceFormula;
    private String customerOrderQuantity;
    private String customerPriceFormula;
    private String measureUnitForPack;
    private String measurementUnitForUnit;
    private Boolean availableForDealerOrder;
    private Boolean hasOffer;

    public Long getRowId() {
        return rowId;
    }

    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Long getProductTypeId() {
        return productTypeId;
    }

    public void setProductTypeId(Long productTypeId) {
        this.productTypeId = productTypeId;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }

    public Double getPackSize() {
        return packSize;
    }

    public void setPackSize(Double packSize) {
        this.packSize = packSize;
    }

    public Double getTradePrice() {
        return tradePrice;
    }

    public void setTradePrice(Double tradePrice) {
        this.tradePrice = tradePrice;
    }

    public Double getVat() {
        return vat;
    }

    public void setVat(Double vat) {
        this.vat = vat;
    }

    public Double getDealerPrice() {
        return dealerPrice;
    }

    public void setDealerPrice(Double dealerPrice) {
        this.dealerPrice = dealerPrice;
    }

    public Double getDealerVat() {
        return dealerVat;
    }

    public void setDealerVat(Double dealerVat) {
        this.dealerVat = dealerVat;
    }

    public Double getRetailerPrice() {
        return retailerPrice;
    }

    public void setRetailerPrice(Double retailerPrice) {
        this.retailerPrice = retailerPrice;
    }

    public Double getRpVat() {
        return rpVat;
    }

    public void setRpVat(Double rpVat) {
        this.rpVat = rpVat;
    }

    public Long getProductGroupId() {
        return productGroupId;
    }

    public void setProductGroupId(Long productGroupId) {
        this.productGroupId = productGroupId;
    }

    public String getProductGroupName() {
        return productGroupName;
    }

    public void setProductGroupName(String productGroupName) {
        this.productGroupName = productGroupName;
    }

    public Double getMaxRetailPrice() {
        return maxRetailPrice;
    }

    public void setMaxRetailPrice(Double maxRetailPrice) {
        this.maxRetailPrice = maxRetailPrice;
    }

    public Boolean getDiscountApplicable() {
        return discountApplicable;
    }

    public void setDiscountApplicable(Boolean discountApplicable) {
        this.discountApplicable = discountApplicable;
    }

    public Boolean getOnlyPromotional() {
        return onlyPromotional;
    }

    public void setOnlyPromotional(Boolean onlyPromotional) {
        this.onlyPromotional = onlyPromotional;
    }

    public String getProductTagList() {
        return productTagList;
    }

    public void setProductTagList(String productTagList) {
        this.productTagList = productTagList;
    }

    public Long getProductLineId() {
        return productLineId;
    }

    public void setProductLineId(Long productLineId) {
        this.productLineId = productLineId;
    }

    public String getProductLineName() {
        return productLineName;
    }

    public void setProductLineName(String productLineName) {
        this.productLineName = productLineName;
    }

    public String getProductBrand() {
        return productBrand;
    }

    public void setProductBrand(String productBrand) {
        this.productBrand = productBrand;
    }

    public Long getProductBrandId() {
        return productBrandId;
    }

    public void setProductBrandId(Long productBrandId) {
        this.productBrandId = productBrandId;
    }

    public String getProductBrandName() {
        return productBrandName;
    }

    public void setProductBrandName(String productBrandName) {
        this.productBrandName = productBrandName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Double getMinDiscount() {
        return minDiscount;
    }

    public void setMinDiscount(Double minDiscount) {
        this.minDiscount = minDiscount;
    }

    public Double getMaxDiscount() {
        return maxDiscount;
    }

    public void setMaxDiscount(Double maxDiscount) {
        this.maxDiscount = maxDiscount;
    }

    public Double getDefaultDiscount() {
        return defaultDiscount;
    }

    public void setDefaultDiscount(Double defaultDiscount) {
        this.defaultDiscount = defaultDiscount;
    }

    public Double getMinDiscountDistributor() {
        return minDiscountDistributor;
    }

    public void setMinDiscountDistributor(Double minDiscountDistributor) {
        this.minDiscountDistributor = minDiscountDistributor;
    }

    public Double getMaxDiscountDistributor() {
        return maxDiscountDistributor;
    }

    public void setMaxDiscountDistributor(Double maxDiscountDistributor) {
        this.maxDiscountDistributor = maxDiscountDistributor;
    }

    public Double getDefaultDiscountDistributor() {
        return defaultDiscountDistributor;
    }

    public void setDefaultDiscountDistributor(Double defaultDiscountDistributor) {
        this.defaultDiscountDistributor = defaultDiscountDistributor;
    }

    public Double getMinDiscountDealer() {
        return minDiscountDealer;
    }

    public void setMinDiscountDealer(Double minDiscountDealer) {
        this.minDiscountDealer = minDiscountDealer;
    }

    public Double getMaxDiscountDealer() {
        return maxDiscountDealer;
    }

    public void setMaxDiscountDealer(Double maxDiscountDealer) {
        this.maxDiscountDealer = maxDiscountDealer;
    }

    public Double getDefaultDiscountDealer() {
        return defaultDiscountDealer;
    }

    public void setDefaultDiscountDealer(Double defaultDiscountDealer) {
        this.defaultDiscountDealer = defaultDiscountDealer;
    }

    public Boolean getAvailableForPrimaryOrder() {
        return availableForPrimaryOrder;
    }

    public void setAvailableForPrimaryOrder(Boolean availableForPrimaryOrder) {
        this.availableForPrimaryOrder = availableForPrimaryOrder;
    }

    public Boolean getAvailableForFenroBex() {
        return availableForFenroBex;
    }

    public void setAvailableForFenroBex(Boolean availableForFenroBex) {
        this.availableForFenroBex = availableForFenroBex;
    }

    public String getImageUrlList() {
        return imageUrlList;
    }

    public void setImageUrlList(String imageUrlList) {
        this.imageUrlList = imageUrlList;
    }

    public Double getUnitVolume() {
        return unitVolume;
    }

    public void setUnitVolume(Double unitVolume) {
        this.unitVolume = unitVolume;
    }

    public Double getMinDiscountAmountForDistributor() {
        return minDiscountAmountForDistributor;
    }

    public void setMinDiscountAmountForDistributor(Double minDiscountAmountForDistributor) {
        this.minDiscountAmountForDistributor = minDiscountAmountForDistributor;
    }

    public Double getMaxDiscountAmountForDistributor() {
        return maxDiscountAmountForDistributor;
    }

    public void setMaxDiscountAmountForDistributor(Double maxDiscountAmountForDistributor) {
        this.maxDiscountAmountForDistributor = maxDiscountAmountForDistributor;
    }

    public Double getDefaultDiscountAmountForDistributor() {
        return defaultDiscountAmountForDistributor;
    }

    public void setDefaultDiscountAmountForDistributor(Double defaultDiscountAmountForDistributor) {
        this.defaultDiscountAmountForDistributor = defaultDiscountAmountForDistributor;
    }

    public Double getMinDiscountAmountForDealer() {
        return minDiscountAmountForDealer;
    }

    public void setMinDiscountAmountForDealer(Double minDiscountAmountForDealer) {
        this.minDiscountAmountForDealer = minDiscountAmountForDealer;
    }

    public Double getMaxDiscountAmountForDealer() {
        return maxDiscountAmountForDealer;
    }

    public void setMaxDiscountAmountForDealer(Double maxDiscountAmountForDealer) {
        this.maxDiscountAmountForDealer = maxDiscountAmountForDealer;
    }

    public Double getDefaultDiscountAmountForDealer() {
        return defaultDiscountAmountForDealer;
    }

    public void setDefaultDiscountAmountForDealer(Double defaultDiscountAmountForDealer) {
        this.defaultDiscountAmountForDealer = defaultDiscountAmountForDealer;
    }

    public Double getMinDiscountAmountForCustomer() {
        return minDiscountAmountForCustomer;
    }

    public void setMinDiscountAmountForCustomer(Double minDiscountAmountForCustomer) {
        this.minDiscountAmountForCustomer = minDiscountAmountForCustomer;
    }

    public Double getMaxDiscountAmountForCustomer() {
        return maxDiscountAmountForCustomer;
    }

    public void setMaxDiscountAmountForCustomer(Double maxDiscountAmountForCustomer) {
        this.maxDiscountAmountForCustomer = maxDiscountAmountForCustomer;
    }

    public Double getDefaultDiscountAmountForCustomer() {
        return defaultDiscountAmountForCustomer;
    }

    public void setDefaultDiscountAmountForCustomer(Double defaultDiscountAmountForCustomer) {
        this.defaultDiscountAmountForCustomer = defaultDiscountAmountForCustomer;
    }

    public String getMeasurementUnit() {
        return measurementUnit;
    }

    public void setMeasurementUnit(String measurementUnit) {
        this.measurementUnit = measurementUnit;
    }

    public String getDistributorOrderQuantity() {
        return distributorOrderQuantity;
    }

    public void setDistributorOrderQuantity(String distributorOrderQuantity) {
        this.distributorOrderQuantity = distributorOrderQuantity;
    }

    public String getDistributorPriceFormula() {
        return distributorPriceFormula;
    }

    public void setDistributorPriceFormula(String distributorPriceFormula) {
        this.distributorPriceFormula = distributorPriceFormula;
    }

    public String getDealerOrderQuantity() {
        return dealerOrderQuantity;
    }

    public void setDealerOrderQuantity(String dealerOrderQuantity) {
        this.dealerOrderQuantity = dealerOrderQuantity;
    }

    public String getDealerPriceFormula() {
        return dealerPriceFormula;
    }

    public void setDealerPriceFormula(String dealerPriceFormula) {
        this.dealerPriceFormula = dealerPriceFormula;
    }

    public String getCustomerOrderQuantity() {
        return customerOrderQuantity;
    }

    public void setCustomerOrderQuantity(String customerOrderQuantity) {
        this.customerOrderQuantity = customerOrderQuantity;
    }

    public String getCustomerPriceFormula() {
        return customerPriceFormula;
    }

    public void setCustomerPriceFormula(String customerPriceFormula) {
        this.customerPriceFormula = customerPriceFormula;
    }

    public String getMeasureUnitForPack() {
        return measureUnitForPack;
    }

    public void setMeasureUnitForPack(String measureUnitForPack) {
        this.measureUnitForPack = measureUnitForPack;
    }

    public String getMeasurementUnitForUnit() {
        return measurementUnitForUnit;
    }

    public void setMeasurementUnitForUnit(String measurementUnitForUnit) {
        this.measurementUnitForUnit = measurementUnitForUnit;
    }

    public Boolean getAvailableForDealerOrder() {
        return availableForDealerOrder;
    }

    public void setAvailableForDealerOrder(Boolean availableForDealerOrder) {
        this.availableForDealerOrder = availableForDealerOrder;
    }

    public Boolean getHasOffer() {
        return hasOffer;
    }

    public void setHasOffer(Boolean hasOffer) {
        this.hasOffer = hasOffer;
    }
}
