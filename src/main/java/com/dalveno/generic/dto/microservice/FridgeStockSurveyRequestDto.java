package com.dalveno.generic.dto.microservice;

import java.io.Serializable;
import java.util.List;

public class FridgeStockSurveyRequestDto {

    private String comment;
    private String image;
    private Long retailerId;
    private Double salesProjection;
    private List<StockSurveyProduct> stockSurveyProducts;

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setRetailerId(Long retailerId) {
        this.retailerId = retailerId;
    }

    public void setSalesProjection(Double salesProjection) {
        this.salesProjection = salesProjection;
    }

    public void setStockSurveyProducts(List<StockSurveyProduct> stockSurveyProducts) {
        this.stockSurveyProducts = stockSurveyProducts;
    }

    public static class StockSurveyProduct implements Serializable {

        private String batch;
        private String expDate;
        private String mfDate;
        private String productCode;
        private String productName;
        private String qrInfo;
        private String serial;
        private Double tradePrice;
        private String volume;

        public void setBatch(String batch) {
            this.batch = batch;
        }

        public void setExpDate(String expDate) {
            this.expDate = expDate;
        }

        public void setMfDate(String mfDate) {
            this.mfDate = mfDate;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setQrInfo(String qrInfo) {
            this.qrInfo = qrInfo;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }

        public Double getTradePrice() {
            return tradePrice;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }
    }
}
