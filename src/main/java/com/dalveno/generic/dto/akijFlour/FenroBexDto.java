package com.dalveno.generic.dto.akijFlour;

import com.dalveno.generic.dto.microservice.OrderReturnItemDto;

import java.io.Serializable;
import java.util.List;

public class FenroBexDto implements Serializable {

    private Long id;
    private Boolean approved;
    private boolean complete;
    private String createdAt;
    private CustomerDto customer;
    private Double discountTotal;
    private DistributorDto distributor;
    private List<FenroBexItemDto> items;
    private MarketDto market;
    private UserDto orderCreatedBy;
    private List<OrderReturnItemDto> returnList;
    private String status;
    private Double subTotal;
    private Double totalAmount;
    private Double vatTotal;
    private Double volume;

    public Long getId() {
        return id;
    }

    public Boolean getApproved() {
        return approved;
    }

    public boolean isComplete() {
        return complete;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public CustomerDto getCustomer() {
        return customer;
    }

    public Double getDiscountTotal() {
        return discountTotal;
    }

    public DistributorDto getDistributor() {
        return distributor;
    }

    public List<FenroBexItemDto> getItems() {
        return items;
    }

    public MarketDto getMarket() {
        return market;
    }

    public UserDto getOrderCreatedBy() {
        return orderCreatedBy;
    }

    public List<OrderReturnItemDto> getReturnList() {
        return returnList;
    }

    public String getStatus() {
        return status;
    }

    public Double getSubTotal() {
        return subTotal;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public Double getVatTotal() {
        return vatTotal;
    }

    public Double getVolume() {
        return volume;
    }

    public static class CustomerDto implements Serializable {

        private Long id;
        private String code;
        private String name;

        public Long getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    public static class DistributorDto implements Serializable {

        private Long id;
        private String code;
        private String name;

        public Long getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    public static class FenroBexItemDto implements Serializable {

        private Double discount;
        private Double discountTotal;
        private Double price;
        private ProductDto product;
        private Double quantity;
        private Double subTotal;
        private Double totalAmount;

        public Double getDiscount() {
            return discount;
        }

        public Double getDiscountTotal() {
            return discountTotal;
        }

        public Double getPrice() {
            return price;
        }

        public ProductDto getProduct() {
            return product;
        }

        public Double getQuantity() {
            return quantity;
        }

        public Double getSubTotal() {
            return subTotal;
        }

        public Double getTotalAmount() {
            return totalAmount;
        }

        public static class ProductDto implements Serializable {

            private Long id;
            private String code;
            private String name;

            public Long getId() {
                return id;
            }

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }
        }
    }

    public static class MarketDto implements Serializable {

        private Long id;
        private String code;
        private String name;

        public Long getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    public static class UserDto implements Serializable {

        private String name;
        private Long userRoleId;

        public String getName() {
            return name;
        }

        public Long getUserRoleId() {
            return userRoleId;
        }
    }
}
