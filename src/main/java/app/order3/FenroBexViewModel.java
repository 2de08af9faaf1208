package app.order3;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ReturnReasonDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.dto.FenroBexDetailDTO;
import com.dalveno.generic.dto.microservice.OrderReturnItemDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.mapper.ProductMapper2;

import app.model.SavedOrder;

import app.model.SelectableList;

import util.ValidationUtils;

import app.type.OrderType;

import entity.CartItem;

/**
 * Holds the state of one secondary order being edited: its detail lines, the server detail id for
 * each product, and the products picked for return with their units and values. Loading adds to
 * this state; clear() is what resets it.
 */
public class FenroBexViewModel extends ViewModel {

  private MutableLiveData<List<OrderDetailsBaseDTO>> orderDetails = new MutableLiveData<>();
  private MutableLiveData<SavedOrder> fenroBex = new MutableLiveData<>();
  private final ObservableField<String> remarks = new ObservableField<>();
  // product ID, Secondary Order Detail ID
  private Map<Long, Long> detailIds = new HashMap<>();
  // products selected for return
  private MutableLiveData<SelectableList> returnProducts = new MutableLiveData<>();
  // quantity of each return product
  // key: product id
  private Map<Long, Double> returnUnits = new HashMap<>();
  // products selected for return
  // key: product id
  private Map<Long, CartItem> productsById = new HashMap<>();
  // key: product id
  private Map<Long, OrderReturnItemDto> returnItems = new HashMap<>();
  // value for return of each product
  // key: product id
  private Map<Long, Double> returnValues = new HashMap<>();
  // campaigns
  private List<CampaignDTO> campaigns;
  // selected return reason
  private ReturnReasonDTO returnReason;

  /**
   * Calculates the offer price based on the original price, total discount, and quantity.
   *
   * @param price      The original price.
   * @param discTotal  The total discount amount.
   * @param quantity   The ordered quantity.
   * @return The calculated offer price, or the original price if no discount applies or if any input is invalid.
   */
  private Double calculateOfferPrice(Double price, Double discTotal, Double quantity) {
    Double offerPrice = price;
    // The offer price is the unit price less this line's discount spread over its quantity. For
    // example, price 100, discount total 30 and quantity 3 give 100 - 30 / 3 = 90. A missing
    // discount, or a price or quantity that is not positive, leaves the price unchanged, so there
    // is no division by zero.
    if (price != null && price > 0.0 && discTotal != null && quantity != null && quantity > 0.0) {
      offerPrice = price - (discTotal / quantity);
    }
    return offerPrice;
  }

  /**
   * Converts a {@link FenroBexDetailDTO} to a {@link ProductDTO}.
   *
   * @param fenroBexDetail The {@link FenroBexDetailDTO} to convert.
   * @return The converted {@link ProductDTO}, or null if the input is null.
   */
  private ProductDTO toProduct(FenroBexDetailDTO fenroBexDetail) {
    // If the secondary order detail is null, return null.
    if (fenroBexDetail == null) {
      return null;
    }
    
    // Create a new ProductDTO and populate it with data from the secondary order detail.
    ProductDTO product = new ProductDTO();
    // Only the detail itself is checked for null, so the detail must carry a product.
    ProductDTO orderedProduct = fenroBexDetail.getProduct();
    product.setId(orderedProduct.getId());
    product.setCode(orderedProduct.getCode());
    product.setName(orderedProduct.getName());
    // The product takes the price recorded on this detail, not a current list price.
    product.setRetailerPrice(fenroBexDetail.getPrice());
    return product;
  }

  /**
   * Sets the remarks for the secondary order.
   *
   * @param remarks The remarks string.
   */
  public void setRemarks(String remarks) {
    this.remarks.set(remarks);
  }

  /**
   * Sets the {@link SavedOrder} object.
   *
   * @param order The {@link SavedOrder} object.
   */
  public void setFenroBex(SavedOrder order) {
    this.fenroBex.setValue(order);
  }

  /**
   * Sets the list of {@link OrderDetailsBaseDTO} objects.
   *
   * @param orderDetails The list of {@link OrderDetailsBaseDTO} objects.
   */
  public void setOrderDetails(List<OrderDetailsBaseDTO> orderDetails) {
    this.orderDetails.setValue(orderDetails);
  }

  /**
   * Sets the list of return products.
   *
   * @param returnProducts The list of return products as a {@link SelectableList}.
   */
  public void setReturnProducts(SelectableList returnProducts) {
    this.returnProducts.postValue(returnProducts);
  }

  /**
   * Sets the list of campaigns.
   *
   * @param campaigns The list of {@link CampaignDTO} objects.
   */
  public void setCampaigns(List<CampaignDTO> campaigns) {
    this.campaigns = campaigns;
  }

  /**
   * Puts a return value for a specific product.
   *
   * @param productId The ID of the product.
   * @param value     The return value of the product.
   */
  public void putReturnValue(Long productId, Double value) {
    this.returnValues.put(productId, value);
  }

  /**
   * Sets the return reason.
   *
   * @param returnReason The {@link ReturnReasonDTO} object representing the return reason.
   */
  public void setReturnReason(ReturnReasonDTO returnReason) {
    this.returnReason = returnReason;
  }

  /**
   * Adds a product to the list of return products.
   *
   * @param product The product to add.
   * @param units   The number of units of the product being returned.
   */
  public void addReturnProduct(CartItem product, Double units) {
    // A null product is ignored. Adding the same product again replaces its units and its item.
    // Null or non-positive units are stored as given; buildFenroBex skips them.
    if (product != null) {
      this.returnUnits.put(product.getId(), units);
      this.productsById.put(product.getId(), product);
    }
  }

  /**
   * Returns the observable field containing the remarks for the secondary order.
   *
   * @return The observable field containing the remarks.
   */
  public ObservableField<String> getRemarks() {
    return remarks;
  }

  /**
   * Converts a {@link FenroBexDTO} to a list of {@link OrderDetailsBaseDTO} objects.
   *
   * @param fenroBex The {@link FenroBexDTO} to convert.
   * @return The list of {@link OrderDetailsBaseDTO} objects, or null if the input is null or empty.
   */
  public List<OrderDetailsBaseDTO> toOrderDetails(FenroBexDTO fenroBex) {
    // Returns null rather than an empty list when there are no detail lines, and
    // loadFenroBex stores that null as the order details.
    if (fenroBex == null || !ValidationUtils.isNotEmpty(fenroBex.getFenroBexDetailList())) {
      return null;
    }
    
    List<OrderDetailsBaseDTO> orderDetails = new ArrayList<>();
    OrderDetailsBaseDTO orderDetail;
    for (FenroBexDetailDTO detail : fenroBex.getFenroBexDetailList()) {
      orderDetail = new OrderDetailsBaseDTO();
      orderDetail.setId(detail.getId());
      // Records product id to detail id so buildFenroBex can put the ids back and delete the
      // lines that were dropped. Only details with both an id and a product are recorded. A second
      // detail for the same product overwrites the first.
      if (detail.getId() != null && detail.getProduct() != null) {
        detailIds.put(detail.getProduct().getId(), orderDetail.getId());
      }
      orderDetail.setProduct(toProduct(detail));
      orderDetail.setQuantity(detail.getQuantity());
      orderDetail.setSubTotal(detail.getSubTotal());
      Double offerPrice = calculateOfferPrice(detail.getPrice(), detail.getDiscountTotal(), detail.getQuantity());
      orderDetail.setOfferPrice(offerPrice);
      orderDetails.add(orderDetail);
    }
    return orderDetails;
  }

  /**
   * Builds a {@link FenroBexDTO} from the current state of the view model.
   *
   * @return The built {@link FenroBexDTO}, or null if the secondary order is null.
   */
  public FenroBexDTO buildFenroBex() {
    FenroBexDTO fenroBex = toFenroBexDTO();
    if (fenroBex == null) {
      return null;
    }
    Set<Long> detailIdsForDeletion = new HashSet<>();
    // Each loaded detail gives its id to the first current line with the same product. If no
    // current line has that product, the old id is sent back flagged as deleted.
    // toFenroBexDTO always sets a list, so the null branch does not skip this here.
    for (Map.Entry<Long, Long> entry : detailIds.entrySet()) {
      Long productId = entry.getKey();
      Long detailId = entry.getValue();

      // matching by product ID
      boolean matched = false;
      if (fenroBex.getFenroBexDetailList() != null) {
        for (FenroBexDetailDTO detailDTO : fenroBex.getFenroBexDetailList()) {
          if (detailDTO.getProduct() != null && productId != null
              && productId.equals(detailDTO.getProduct().getId())) {
            matched = true;
            detailDTO.setId(detailId);
            break;
          }
        }
        if (!matched) {
          detailIdsForDeletion.add(detailId);
        }
      }
    }

    // adding details for deletion
    List<FenroBexDetailDTO> fenroBexDetails = fenroBex.getFenroBexDetailList();
    for (Long detailId : detailIdsForDeletion) {
      // A deleted detail carries only its id and the deleted flag.
      FenroBexDetailDTO deletedDetail = new FenroBexDetailDTO();
      deletedDetail.setId(detailId);
      deletedDetail.setDeleted(true);
      if (fenroBexDetails != null) {
        fenroBexDetails.add(deletedDetail);
      }
    }
    fenroBex.setFenroBexDetailList(fenroBexDetails);

    // return list related data
    List<OrderReturnItemDto> returnItems = null;
    // One return item is built per product that has positive units and a known cart item. A
    // product with null or zero units is neither sent nor marked deleted, because it is still a
    // key of returnUnits. A loaded item is reused so it keeps its server fields. A missing return
    // value is sent as 0.0.
    Map<Long, Double> returnUnitMap = getReturnUnits();
    if (returnUnitMap != null && !returnUnitMap.isEmpty()) {
      returnItems = new ArrayList<>();
      for (Map.Entry<Long, Double> returnProduct : returnUnitMap.entrySet()) {
        Long productId = returnProduct.getKey();
        Double unit = returnProduct.getValue();
        CartItem returnProduct_ = getProduct(productId);
        if (returnProduct_ != null && unit != null && unit > 0.0) {
          OrderReturnItemDto returnItem = this.returnItems.get(productId);
          if (returnItem == null) {
            returnItem = new OrderReturnItemDto();
          }
          returnItem.setUnit(unit);
          returnItem.setProduct(ProductMapper2.toProductDto(returnProduct_));
          Double returnValue = getReturnValue(returnProduct_.getId());
          if (returnValue == null) {
            returnValue = 0.0;
          }
          returnItem.setReturnValue(returnValue);
          returnItems.add(returnItem);
        }
      }
    }
    // Loaded return items whose product is no longer in returnUnits, for example after
    // removeProduct, are sent back flagged as deleted.
    for (Map.Entry<Long, OrderReturnItemDto> entry : this.returnItems.entrySet()) {
      Long key = entry.getKey();
      if (returnUnits.containsKey(key)) {
        continue;
      }
      if (returnItems == null) {
        returnItems = new ArrayList<>();
      }
      OrderReturnItemDto returnItem = entry.getValue();
      returnItem.setDeleted(true);
      returnItems.add(returnItem);
    }
    fenroBex.setReturnReason(getReturnReason());
    // Stays null when there are no units and nothing to delete.
    fenroBex.setReturnList(returnItems);
    return fenroBex;
  }

  /**
   * Returns the {@link LiveData} object containing the {@link SavedOrder} for the secondary order.
   *
   * @return The {@link LiveData} object containing the {@link SavedOrder}.
   */
  public LiveData<SavedOrder> getFenroBexData() {
    return this.fenroBex;
  }

  /**
   * Returns the {@link LiveData} object containing the list of {@link OrderDetailsBaseDTO} objects.
   *
   * @return The {@link LiveData} object containing the list of {@link OrderDetailsBaseDTO} objects.
   */
  public LiveData<List<OrderDetailsBaseDTO>> getOrderDetailsData() {
    return orderDetails;
  }

  /**
   * Returns the number of units of a specific return product.
   *
   * @param productId The ID of the product.
   * @return The number of units of the product being returned.
   */
  public Double getReturnUnit(Long productId) {
    return returnUnits.get(productId);
  }

  /**
   * Returns the product with the specified ID.
   *
   * @param productId The ID of the product.
   * @return The product with the specified ID, or null if not found.
   */
  public CartItem getProduct(Long productId) {
    return productsById.get(productId);
  }

  /**
   * Returns the {@link LiveData} object containing the list of return products.
   *
   * @return The {@link LiveData} object containing the list of return products as a {@link SelectableList}.
   */
  public LiveData<SelectableList> getReturnProductsData() {
    // extracting already populated products
    SelectableList selectableReturnProducts = returnProducts.getValue();

    // if no pre-existing return products
    if (selectableReturnProducts == null) {
      selectableReturnProducts = new SelectableList();
      returnProducts.setValue(selectableReturnProducts);
    }

    // setting the product selection status
    selectableReturnProducts.setSelected(true);

    // pushing selected return products
    List<CartItem> selectedReturnProducts = new ArrayList<>(this.productsById.values());
    // The items always mirror productsById, in HashMap iteration order, which is not stable.
    selectableReturnProducts.setItems(selectedReturnProducts);

    return returnProducts;
  }

  /**
   * Creates a {@link FenroBexDTO} from the saved order, its details, campaigns and remarks.
   *
   * @return The created {@link FenroBexDTO}, or null if no saved order is set.
   */
  public FenroBexDTO toFenroBexDTO() {
    // Returns null when no saved order is set. The detail list is always set, possibly empty, and
    // null lines are skipped. Missing coordinates become 0.0. Campaigns and remarks are set only
    // when non-empty or holding text. The order type is always ORDER.
    SavedOrder order = getFenroBexData().getValue();
    if (order == null) {
      return null;
    }
    FenroBexDTO fenroBex = new FenroBexDTO();
    fenroBex.setId(order.getId());
    fenroBex.setCustomer(order.getCustomer());
    fenroBex.setDistributor(order.getDistributor());
    fenroBex.setMarket(order.getMarket());
    List<FenroBexDetailDTO> fenroBexDetails = new ArrayList<>();
    List<OrderDetailsBaseDTO> orderDetailList = getOrderDetailsData().getValue();
    if (orderDetailList != null) {
      for (OrderDetailsBaseDTO orderDetail : orderDetailList) {
        if (orderDetail != null) {
          fenroBexDetails.add(new FenroBexDetailDTO(orderDetail));
        }
      }
    }
    fenroBex.setFenroBexDetailList(fenroBexDetails);
    if (ValidationUtils.isNotEmpty(campaigns)) {
      fenroBex.setAppliedCampaignList(campaigns);
    }
    fenroBex.setPaymentType(order.getPaymentType());
    Double latitude = order.getLatitude() == null ? 0.0 : order.getLatitude().doubleValue();
    Double longitude = order.getLongitude() != null ? order.getLongitude().doubleValue() : 0.0;
    fenroBex.setLatitude(latitude);
    fenroBex.setLongitude(longitude);
    if (ValidationUtils.hasText(remarks.get())) {
      fenroBex.setRemarks(remarks.get());
    }
    fenroBex.setOrderType(OrderType.ORDER.name());
    return fenroBex;
  }

  public List<CampaignDTO> getCampaigns() {
    return campaigns;
  }

  public Map<Long, Double> getReturnUnits() {
    return returnUnits;
  }

  public ReturnReasonDTO getReturnReason() {
    return returnReason;
  }

  public Double getReturnValue(Long returnProductId) {
    return returnValues.get(returnProductId);
  }

  /**
   * Load from given secondary order
   *
   * @param fenroBex (populated) secondary order entity object
   */
  public void loadFenroBex(FenroBexDTO fenroBex) {
    // A null input still stores an empty SavedOrder, which replaces the previous one.
    SavedOrder order = new SavedOrder();
    if (fenroBex != null) {
      order.setId(fenroBex.getId());
      // This fills detailIds as a side effect, so it must run before buildFenroBex. Earlier
      // entries are kept, so call clear() before loading another order.
      List<OrderDetailsBaseDTO> orderDetails = toOrderDetails(fenroBex);
      this.setOrderDetails(orderDetails);
      order.setOrderDetails(orderDetails);
      order.setNewOrder(false);
      order.setCreatedAt(fenroBex.getCreatedAt());
      order.setMarket(fenroBex.getMarket());
      order.setCustomer(fenroBex.getCustomer());
      // The order must have a creator, because getCreatedBy() is dereferenced without a check.
      order.setCreatedBy(fenroBex.getCreatedBy().getUserName());
      order.setDistributor(fenroBex.getDistributor());
      order.setLatitude(fenroBex.getLatitude());
      order.setLongitude(fenroBex.getLongitude());

      // Return list
      this.setReturnReason(fenroBex.getReturnReason());
      loadReturnItems(fenroBex);

      this.setRemarks(fenroBex.getRemarks());
    }
    this.setFenroBex(order);
  }

    /**
     * Load return items from the given secondary order.
     *
     * @param fenroBex The secondary order object containing return items.
     */
    public void loadReturnItems(FenroBexDTO fenroBex) {
        // Check if the order and return list are valid
        if (fenroBex == null || !ValidationUtils.isNotEmpty(fenroBex.getReturnList())) {
            return;
        }

        // Get the return list from the order
        List<OrderReturnItemDto> orderReturnList = fenroBex.getReturnList();

        // If the return list is not valid, return
        if (!ValidationUtils.isNotEmpty(orderReturnList)) {
            return;
        }

        // Initialize a list to store selectable return products
        List<CartItem> returnItem = new ArrayList<>();

        // Iterate through each returned product
        for (OrderReturnItemDto item : orderReturnList) {
            ProductDTO product = item.getProduct();

            // If the product is valid, add it to the return product list
            if (product != null) {
                CartItem cartItem = ProductMapper2.toCartItem(product);
                returnItem.add(cartItem);

                // If return items map is null, initialize it
                if (returnItems == null) {
                    returnItems = new HashMap<>();
                }

                // Associate the original return item with the product
                returnItems.put(product.getId(), item);

                // Add the product to the view model's return product map
                this.addReturnProduct(cartItem, item.getUnit());
                this.putReturnValue(item.getProduct().getId(), item.getReturnValue());
            }
        }

        // Create a new selectable return products
        SelectableList selectableReturnProducts = new SelectableList();
        selectableReturnProducts.setSelected(true);
        selectableReturnProducts.setItems(returnItem);
        this.setReturnProducts(selectableReturnProducts);
    }

  /**
   * Remove a return product
   *
   * @param id product id of the item to be removed
   */
  public void removeProduct(Long id) {
    // The loaded return item and its value are kept, so buildFenroBex sends that item as
    // deleted.
    this.returnUnits.remove(id);
    this.productsById.remove(id);
  }

  public void clear() {
    this.setOrderDetails(null);
    this.setFenroBex(null);
    this.setRemarks(null);
    this.detailIds.clear();
    this.campaigns = null;
    this.returnProducts.postValue(null);
    this.returnUnits.clear();
    this.productsById.clear();
    this.returnItems.clear();
    this.returnReason = null;
    this.returnValues.clear();
  }
}
