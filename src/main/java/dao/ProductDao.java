package dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import entity.CartItem;

public abstract class ProductDao {

    public abstract void insertAll(List<CartItem> items);

    public abstract void insert(CartItem item);

    public abstract void deleteAll();

    public abstract void deleteById(Long id);

    public abstract LiveData<CartItem> getById(Long id);

    public abstract LiveData<List<CartItem>> getAll();

    /**
     * A null id leaves its column unfiltered.
     */
    public abstract LiveData<List<CartItem>> getByIds(Long productGroupId, Long productBrandId, Long productLineId, Long productTypeId);

    /**
     * A null id or flag leaves its column unfiltered.
     */
    public abstract LiveData<List<CartItem>> getFiltered(Long productGroupId, Long productBrandId, Long productLineId, Long productTypeId, Boolean availableForPrimaryOrder, Boolean hasOffer);

    /**
     * Like getFiltered, with onlyPromotional in place of availableForPrimaryOrder; a product
     * with no onlyPromotional value counts as false.
     */
    public abstract LiveData<List<CartItem>> getActiveFiltered(Long productGroupId, Long productBrandId, Long productLineId, Long productTypeId, Boolean onlyPromotional, Boolean hasOffer);

    /**
     * Replaces the stored rows of this product id with the given product.
     */
    public void save(final Long id, final CartItem product) {
        deleteById(id);
        insert(product);
    }
}
