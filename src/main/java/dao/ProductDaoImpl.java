package dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import entity.CartItem;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductDaoImpl extends ProductDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CartItem> __insertionAdapterOfCartItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public ProductDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCartItem = new EntityInsertionAdapter<CartItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `products` (`__id`,`id`,`name`,`code`,`productTypeId`,`productTypeName`,`packSize`,`tradePrice`,`vat`,`dealerPrice`,`dealerVat`,`retailerPrice`,`rpVat`,`productGroupId`,`productGroupName`,`maxRetailPrice`,`discountApplicable`,`onlyPromotional`,`productTagList`,`productLineId`,`productLineName`,`productBrand`,`productBrandId`,`productBrandName`,`description`,`minDiscount`,`maxDiscount`,`defaultDiscount`,`minDiscountDistributor`,`maxDiscountDistributor`,`defaultDiscountDistributor`,`minDiscountDealer`,`maxDiscountDealer`,`defaultDiscountDealer`,`availableForPrimaryOrder`,`availableForFenroBex`,`imageUrlList`,`unitVolume`,`minDiscountAmountForDistributor`,`maxDiscountAmountForDistributor`,`defaultDiscountAmountForDistributor`,`minDiscountAmountForDealer`,`maxDiscountAmountForDealer`,`defaultDiscountAmountForDealer`,`minDiscountAmountForCustomer`,`maxDiscountAmountForCustomer`,`defaultDiscountAmountForCustomer`,`measurementUnit`,`distributorOrderQuantity`,`distributorPriceFormula`,`dealerOrderQuantity`,`dealerPriceFormula`,`customerOrderQuantity`,`customerPriceFormula`,`measureUnitForPack`,`measurementUnitForUnit`,`availableForDealerOrder`,`hasOffer`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CartItem value) {
        if (value.getRowId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRowId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCode());
        }
        if (value.getProductTypeId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getProductTypeId());
        }
        if (value.getProductTypeName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProductTypeName());
        }
        if (value.getPackSize() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getPackSize());
        }
        if (value.getTradePrice() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getTradePrice());
        }
        if (value.getVat() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getVat());
        }
        if (value.getDealerPrice() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getDealerPrice());
        }
        if (value.getDealerVat() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getDealerVat());
        }
        if (value.getRetailerPrice() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getRetailerPrice());
        }
        if (value.getRpVat() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getRpVat());
        }
        if (value.getProductGroupId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getProductGroupId());
        }
        if (value.getProductGroupName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getProductGroupName());
        }
        if (value.getMaxRetailPrice() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getMaxRetailPrice());
        }
        final Boolean _value17 = value.getDiscountApplicable();
        if (_value17 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _value17 ? 1 : 0);
        }
        final Boolean _value18 = value.getOnlyPromotional();
        if (_value18 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _value18 ? 1 : 0);
        }
        if (value.getProductTagList() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getProductTagList());
        }
        if (value.getProductLineId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getProductLineId());
        }
        if (value.getProductLineName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getProductLineName());
        }
        if (value.getProductBrand() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getProductBrand());
        }
        if (value.getProductBrandId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getProductBrandId());
        }
        if (value.getProductBrandName() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getProductBrandName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDescription());
        }
        if (value.getMinDiscount() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindDouble(26, value.getMinDiscount());
        }
        if (value.getMaxDiscount() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindDouble(27, value.getMaxDiscount());
        }
        if (value.getDefaultDiscount() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindDouble(28, value.getDefaultDiscount());
        }
        if (value.getMinDiscountDistributor() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindDouble(29, value.getMinDiscountDistributor());
        }
        if (value.getMaxDiscountDistributor() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindDouble(30, value.getMaxDiscountDistributor());
        }
        if (value.getDefaultDiscountDistributor() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindDouble(31, value.getDefaultDiscountDistributor());
        }
        if (value.getMinDiscountDealer() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindDouble(32, value.getMinDiscountDealer());
        }
        if (value.getMaxDiscountDealer() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindDouble(33, value.getMaxDiscountDealer());
        }
        if (value.getDefaultDiscountDealer() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindDouble(34, value.getDefaultDiscountDealer());
        }
        final Boolean _value35 = value.getAvailableForPrimaryOrder();
        if (_value35 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, _value35 ? 1 : 0);
        }
        final Boolean _value36 = value.getAvailableForFenroBex();
        if (_value36 == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, _value36 ? 1 : 0);
        }
        if (value.getImageUrlList() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getImageUrlList());
        }
        if (value.getUnitVolume() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindDouble(38, value.getUnitVolume());
        }
        if (value.getMinDiscountAmountForDistributor() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindDouble(39, value.getMinDiscountAmountForDistributor());
        }
        if (value.getMaxDiscountAmountForDistributor() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindDouble(40, value.getMaxDiscountAmountForDistributor());
        }
        if (value.getDefaultDiscountAmountForDistributor() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindDouble(41, value.getDefaultDiscountAmountForDistributor());
        }
        if (value.getMinDiscountAmountForDealer() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindDouble(42, value.getMinDiscountAmountForDealer());
        }
        if (value.getMaxDiscountAmountForDealer() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindDouble(43, value.getMaxDiscountAmountForDealer());
        }
        if (value.getDefaultDiscountAmountForDealer() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindDouble(44, value.getDefaultDiscountAmountForDealer());
        }
        if (value.getMinDiscountAmountForCustomer() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindDouble(45, value.getMinDiscountAmountForCustomer());
        }
        if (value.getMaxDiscountAmountForCustomer() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindDouble(46, value.getMaxDiscountAmountForCustomer());
        }
        if (value.getDefaultDiscountAmountForCustomer() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindDouble(47, value.getDefaultDiscountAmountForCustomer());
        }
        if (value.getMeasurementUnit() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getMeasurementUnit());
        }
        if (value.getDistributorOrderQuantity() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getDistributorOrderQuantity());
        }
        if (value.getDistributorPriceFormula() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getDistributorPriceFormula());
        }
        if (value.getDealerOrderQuantity() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.getDealerOrderQuantity());
        }
        if (value.getDealerPriceFormula() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.getDealerPriceFormula());
        }
        if (value.getCustomerOrderQuantity() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, value.getCustomerOrderQuantity());
        }
        if (value.getCustomerPriceFormula() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, value.getCustomerPriceFormula());
        }
        if (value.getMeasureUnitForPack() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.getMeasureUnitForPack());
        }
        if (value.getMeasurementUnitForUnit() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.getMeasurementUnitForUnit());
        }
        final Boolean _value57 = value.getAvailableForDealerOrder();
        if (_value57 == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindLong(57, _value57 ? 1 : 0);
        }
        final Boolean _value58 = value.getHasOffer();
        if (_value58 == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindLong(58, _value58 ? 1 : 0);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM products";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM products WHERE id = ?";
        return _query;
      }
    };
  }

  // Builds one CartItem from the cursor's current row without moving the cursor. A column missing
  // from the cursor is left as new CartItem() set it.
  private CartItem __entityCursorConverter_entityCartItem(@NonNull final Cursor cursor) {
    final int _cursorIndexOfRowId = cursor.getColumnIndex("__id");
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfCode = cursor.getColumnIndex("code");
    final int _cursorIndexOfProductTypeId = cursor.getColumnIndex("productTypeId");
    final int _cursorIndexOfProductTypeName = cursor.getColumnIndex("productTypeName");
    final int _cursorIndexOfPackSize = cursor.getColumnIndex("packSize");
    final int _cursorIndexOfTradePrice = cursor.getColumnIndex("tradePrice");
    final int _cursorIndexOfVat = cursor.getColumnIndex("vat");
    final int _cursorIndexOfDealerPrice = cursor.getColumnIndex("dealerPrice");
    final int _cursorIndexOfDealerVat = cursor.getColumnIndex("dealerVat");
    final int _cursorIndexOfRetailerPrice = cursor.getColumnIndex("retailerPrice");
    final int _cursorIndexOfRpVat = cursor.getColumnIndex("rpVat");
    final int _cursorIndexOfProductGroupId = cursor.getColumnIndex("productGroupId");
    final int _cursorIndexOfProductGroupName = cursor.getColumnIndex("productGroupName");
    final int _cursorIndexOfMaxRetailPrice = cursor.getColumnIndex("maxRetailPrice");
    final int _cursorIndexOfDiscountApplicable = cursor.getColumnIndex("discountApplicable");
    final int _cursorIndexOfOnlyPromotional = cursor.getColumnIndex("onlyPromotional");
    final int _cursorIndexOfProductTagList = cursor.getColumnIndex("productTagList");
    final int _cursorIndexOfProductLineId = cursor.getColumnIndex("productLineId");
    final int _cursorIndexOfProductLineName = cursor.getColumnIndex("productLineName");
    final int _cursorIndexOfProductBrand = cursor.getColumnIndex("productBrand");
    final int _cursorIndexOfProductBrandId = cursor.getColumnIndex("productBrandId");
    final int _cursorIndexOfProductBrandName = cursor.getColumnIndex("productBrandName");
    final int _cursorIndexOfDescription = cursor.getColumnIndex("description");
    final int _cursorIndexOfMinDiscount = cursor.getColumnIndex("minDiscount");
    final int _cursorIndexOfMaxDiscount = cursor.getColumnIndex("maxDiscount");
    final int _cursorIndexOfDefaultDiscount = cursor.getColumnIndex("defaultDiscount");
    final int _cursorIndexOfMinDiscountDistributor = cursor.getColumnIndex("minDiscountDistributor");
    final int _cursorIndexOfMaxDiscountDistributor = cursor.getColumnIndex("maxDiscountDistributor");
    final int _cursorIndexOfDefaultDiscountDistributor = cursor.getColumnIndex("defaultDiscountDistributor");
    final int _cursorIndexOfMinDiscountDealer = cursor.getColumnIndex("minDiscountDealer");
    final int _cursorIndexOfMaxDiscountDealer = cursor.getColumnIndex("maxDiscountDealer");
    final int _cursorIndexOfDefaultDiscountDealer = cursor.getColumnIndex("defaultDiscountDealer");
    final int _cursorIndexOfAvailableForPrimaryOrder = cursor.getColumnIndex("availableForPrimaryOrder");
    final int _cursorIndexOfAvailableForFenroBex = cursor.getColumnIndex("availableForFenroBex");
    final int _cursorIndexOfImageUrlList = cursor.getColumnIndex("imageUrlList");
    final int _cursorIndexOfUnitVolume = cursor.getColumnIndex("unitVolume");
    final int _cursorIndexOfMinDiscountAmountForDistributor = cursor.getColumnIndex("minDiscountAmountForDistributor");
    final int _cursorIndexOfMaxDiscountAmountForDistributor = cursor.getColumnIndex("maxDiscountAmountForDistributor");
    final int _cursorIndexOfDefaultDiscountAmountForDistributor = cursor.getColumnIndex("defaultDiscountAmountForDistributor");
    final int _cursorIndexOfMinDiscountAmountForDealer = cursor.getColumnIndex("minDiscountAmountForDealer");
    final int _cursorIndexOfMaxDiscountAmountForDealer = cursor.getColumnIndex("maxDiscountAmountForDealer");
    final int _cursorIndexOfDefaultDiscountAmountForDealer = cursor.getColumnIndex("defaultDiscountAmountForDealer");
    final int _cursorIndexOfMinDiscountAmountForCustomer = cursor.getColumnIndex("minDiscountAmountForCustomer");
    final int _cursorIndexOfMaxDiscountAmountForCustomer = cursor.getColumnIndex("maxDiscountAmountForCustomer");
    final int _cursorIndexOfDefaultDiscountAmountForCustomer = cursor.getColumnIndex("defaultDiscountAmountForCustomer");
    final int _cursorIndexOfMeasurementUnit = cursor.getColumnIndex("measurementUnit");
    final int _cursorIndexOfDistributorOrderQuantity = cursor.getColumnIndex("distributorOrderQuantity");
    final int _cursorIndexOfDistributorPriceFormula = cursor.getColumnIndex("distributorPriceFormula");
    final int _cursorIndexOfDealerOrderQuantity = cursor.getColumnIndex("dealerOrderQuantity");
    final int _cursorIndexOfDealerPriceFormula = cursor.getColumnIndex("dealerPriceFormula");
    final int _cursorIndexOfCustomerOrderQuantity = cursor.getColumnIndex("customerOrderQuantity");
    final int _cursorIndexOfCustomerPriceFormula = cursor.getColumnIndex("customerPriceFormula");
    final int _cursorIndexOfMeasureUnitForPack = cursor.getColumnIndex("measureUnitForPack");
    final int _cursorIndexOfMeasurementUnitForUnit = cursor.getColumnIndex("measurementUnitForUnit");
    final int _cursorIndexOfAvailableForDealerOrder = cursor.getColumnIndex("availableForDealerOrder");
    final int _cursorIndexOfHasOffer = cursor.getColumnIndex("hasOffer");
    final CartItem _entity = new CartItem();
    if (_cursorIndexOfRowId != -1) {
      if (cursor.isNull(_cursorIndexOfRowId)) {
        _entity.setRowId(null);
      } else {
        _entity.setRowId(cursor.getLong(_cursorIndexOfRowId));
      }
    }
    if (_cursorIndexOfId != -1) {
      if (cursor.isNull(_cursorIndexOfId)) {
        _entity.setId(null);
      } else {
        _entity.setId(cursor.getLong(_cursorIndexOfId));
      }
    }
    if (_cursorIndexOfName != -1) {
      _entity.setName(cursor.getString(_cursorIndexOfName));
    }
    if (_cursorIndexOfCode != -1) {
      _entity.setCode(cursor.getString(_cursorIndexOfCode));
    }
    if (_cursorIndexOfProductTypeId != -1) {
      if (cursor.isNull(_cursorIndexOfProductTypeId)) {
        _entity.setProductTypeId(null);
      } else {
        _entity.setProductTypeId(cursor.getLong(_cursorIndexOfProductTypeId));
      }
    }
    if (_cursorIndexOfProductTypeName != -1) {
      _entity.setProductTypeName(cursor.getString(_cursorIndexOfProductTypeName));
    }
    if (_cursorIndexOfPackSize != -1) {
      if (cursor.isNull(_cursorIndexOfPackSize)) {
        _entity.setPackSize(null);
      } else {
        _entity.setPackSize(cursor.getDouble(_cursorIndexOfPackSize));
      }
    }
    if (_cursorIndexOfTradePrice != -1) {
      if (cursor.isNull(_cursorIndexOfTradePrice)) {
        _entity.setTradePrice(null);
      } else {
        _entity.setTradePrice(cursor.getDouble(_cursorIndexOfTradePrice));
      }
    }
    if (_cursorIndexOfVat != -1) {
      if (cursor.isNull(_cursorIndexOfVat)) {
        _entity.setVat(null);
      } else {
        _entity.setVat(cursor.getDouble(_cursorIndexOfVat));
      }
    }
    if (_cursorIndexOfDealerPrice != -1) {
      if (cursor.isNull(_cursorIndexOfDealerPrice)) {
        _entity.setDealerPrice(null);
      } else {
        _entity.setDealerPrice(cursor.getDouble(_cursorIndexOfDealerPrice));
      }
    }
    if (_cursorIndexOfDealerVat != -1) {
      if (cursor.isNull(_cursorIndexOfDealerVat)) {
        _entity.setDealerVat(null);
      } else {
        _entity.setDealerVat(cursor.getDouble(_cursorIndexOfDealerVat));
      }
    }
    if (_cursorIndexOfRetailerPrice != -1) {
      if (cursor.isNull(_cursorIndexOfRetailerPrice)) {
        _entity.setRetailerPrice(null);
      } else {
        _entity.setRetailerPrice(cursor.getDouble(_cursorIndexOfRetailerPrice));
      }
    }
    if (_cursorIndexOfRpVat != -1) {
      if (cursor.isNull(_cursorIndexOfRpVat)) {
        _entity.setRpVat(null);
      } else {
        _entity.setRpVat(cursor.getDouble(_cursorIndexOfRpVat));
      }
    }
    if (_cursorIndexOfProductGroupId != -1) {
      if (cursor.isNull(_cursorIndexOfProductGroupId)) {
        _entity.setProductGroupId(null);
      } else {
        _entity.setProductGroupId(cursor.getLong(_cursorIndexOfProductGroupId));
      }
    }
    if (_cursorIndexOfProductGroupName != -1) {
      _entity.setProductGroupName(cursor.getString(_cursorIndexOfProductGroupName));
    }
    if (_cursorIndexOfMaxRetailPrice != -1) {
      if (cursor.isNull(_cursorIndexOfMaxRetailPrice)) {
        _entity.setMaxRetailPrice(null);
      } else {
        _entity.setMaxRetailPrice(cursor.getDouble(_cursorIndexOfMaxRetailPrice));
      }
    }
    if (_cursorIndexOfDiscountApplicable != -1) {
      if (cursor.isNull(_cursorIndexOfDiscountApplicable)) {
        _entity.setDiscountApplicable(null);
      } else {
        _entity.setDiscountApplicable(cursor.getInt(_cursorIndexOfDiscountApplicable) != 0);
      }
    }
    if (_cursorIndexOfOnlyPromotional != -1) {
      if (cursor.isNull(_cursorIndexOfOnlyPromotional)) {
        _entity.setOnlyPromotional(null);
      } else {
        _entity.setOnlyPromotional(cursor.getInt(_cursorIndexOfOnlyPromotional) != 0);
      }
    }
    if (_cursorIndexOfProductTagList != -1) {
      _entity.setProductTagList(cursor.getString(_cursorIndexOfProductTagList));
    }
    if (_cursorIndexOfProductLineId != -1) {
      if (cursor.isNull(_cursorIndexOfProductLineId)) {
        _entity.setProductLineId(null);
      } else {
        _entity.setProductLineId(cursor.getLong(_cursorIndexOfProductLineId));
      }
    }
    if (_cursorIndexOfProductLineName != -1) {
      _entity.setProductLineName(cursor.getString(_cursorIndexOfProductLineName));
    }
    if (_cursorIndexOfProductBrand != -1) {
      _entity.setProductBrand(cursor.getString(_cursorIndexOfProductBrand));
    }
    if (_cursorIndexOfProductBrandId != -1) {
      if (cursor.isNull(_cursorIndexOfProductBrandId)) {
        _entity.setProductBrandId(null);
      } else {
        _entity.setProductBrandId(cursor.getLong(_cursorIndexOfProductBrandId));
      }
    }
    if (_cursorIndexOfProductBrandName != -1) {
      _entity.setProductBrandName(cursor.getString(_cursorIndexOfProductBrandName));
    }
    if (_cursorIndexOfDescription != -1) {
      _entity.setDescription(cursor.getString(_cursorIndexOfDescription));
    }
    if (_cursorIndexOfMinDiscount != -1) {
      if (cursor.isNull(_cursorIndexOfMinDiscount)) {
        _entity.setMinDiscount(null);
      } else {
        _entity.setMinDiscount(cursor.getDouble(_cursorIndexOfMinDiscount));
      }
    }
    if (_cursorIndexOfMaxDiscount != -1) {
      if (cursor.isNull(_cursorIndexOfMaxDiscount)) {
        _entity.setMaxDiscount(null);
      } else {
        _entity.setMaxDiscount(cursor.getDouble(_cursorIndexOfMaxDiscount));
      }
    }
    if (_cursorIndexOfDefaultDiscount != -1) {
      if (cursor.isNull(_cursorIndexOfDefaultDiscount)) {
        _entity.setDefaultDiscount(null);
      } else {
        _entity.setDefaultDiscount(cursor.getDouble(_cursorIndexOfDefaultDiscount));
      }
    }
    if (_cursorIndexOfMinDiscountDistributor != -1) {
      if (cursor.isNull(_cursorIndexOfMinDiscountDistributor)) {
        _entity.setMinDiscountDistributor(null);
      } else {
        _entity.setMinDiscountDistributor(cursor.getDouble(_cursorIndexOfMinDiscountDistributor));
      }
    }
    if (_cursorIndexOfMaxDiscountDistributor != -1) {
      if (cursor.isNull(_cursorIndexOfMaxDiscountDistributor)) {
        _entity.setMaxDiscountDistributor(null);
      } else {
        _entity.setMaxDiscountDistributor(cursor.getDouble(_cursorIndexOfMaxDiscountDistributor));
      }
    }
    if (_cursorIndexOfDefaultDiscountDistributor != -1) {
      if (cursor.isNull(_cursorIndexOfDefaultDiscountDistributor)) {
        _entity.setDefaultDiscountDistributor(null);
      } else {
        _entity.setDefaultDiscountDistributor(cursor.getDouble(_cursorIndexOfDefaultDiscountDistributor));
      }
    }
    if (_cursorIndexOfMinDiscountDealer != -1) {
      if (cursor.isNull(_cursorIndexOfMinDiscountDealer)) {
        _entity.setMinDiscountDealer(null);
      } else {
        _entity.setMinDiscountDealer(cursor.getDouble(_cursorIndexOfMinDiscountDealer));
      }
    }
    if (_cursorIndexOfMaxDiscountDealer != -1) {
      if (cursor.isNull(_cursorIndexOfMaxDiscountDealer)) {
        _entity.setMaxDiscountDealer(null);
      } else {
        _entity.setMaxDiscountDealer(cursor.getDouble(_cursorIndexOfMaxDiscountDealer));
      }
    }
    if (_cursorIndexOfDefaultDiscountDealer != -1) {
      if (cursor.isNull(_cursorIndexOfDefaultDiscountDealer)) {
        _entity.setDefaultDiscountDealer(null);
      } else {
        _entity.setDefaultDiscountDealer(cursor.getDouble(_cursorIndexOfDefaultDiscountDealer));
      }
    }
    if (_cursorIndexOfAvailableForPrimaryOrder != -1) {
      if (cursor.isNull(_cursorIndexOfAvailableForPrimaryOrder)) {
        _entity.setAvailableForPrimaryOrder(null);
      } else {
        _entity.setAvailableForPrimaryOrder(cursor.getInt(_cursorIndexOfAvailableForPrimaryOrder) != 0);
      }
    }
    if (_cursorIndexOfAvailableForFenroBex != -1) {
      if (cursor.isNull(_cursorIndexOfAvailableForFenroBex)) {
        _entity.setAvailableForFenroBex(null);
      } else {
        _entity.setAvailableForFenroBex(cursor.getInt(_cursorIndexOfAvailableForFenroBex) != 0);
      }
    }
    if (_cursorIndexOfImageUrlList != -1) {
      _entity.setImageUrlList(cursor.getString(_cursorIndexOfImageUrlList));
    }
    if (_cursorIndexOfUnitVolume != -1) {
      if (cursor.isNull(_cursorIndexOfUnitVolume)) {
        _entity.setUnitVolume(null);
      } else {
        _entity.setUnitVolume(cursor.getDouble(_cursorIndexOfUnitVolume));
      }
    }
    if (_cursorIndexOfMinDiscountAmountForDistributor != -1) {
      if (cursor.isNull(_cursorIndexOfMinDiscountAmountForDistributor)) {
        _entity.setMinDiscountAmountForDistributor(null);
      } else {
        _entity.setMinDiscountAmountForDistributor(cursor.getDouble(_cursorIndexOfMinDiscountAmountForDistributor));
      }
    }
    if (_cursorIndexOfMaxDiscountAmountForDistributor != -1) {
      if (cursor.isNull(_cursorIndexOfMaxDiscountAmountForDistributor)) {
        _entity.setMaxDiscountAmountForDistributor(null);
      } else {
        _entity.setMaxDiscountAmountForDistributor(cursor.getDouble(_cursorIndexOfMaxDiscountAmountForDistributor));
      }
    }
    if (_cursorIndexOfDefaultDiscountAmountForDistributor != -1) {
      if (cursor.isNull(_cursorIndexOfDefaultDiscountAmountForDistributor)) {
        _entity.setDefaultDiscountAmountForDistributor(null);
      } else {
        _entity.setDefaultDiscountAmountForDistributor(cursor.getDouble(_cursorIndexOfDefaultDiscountAmountForDistributor));
      }
    }
    if (_cursorIndexOfMinDiscountAmountForDealer != -1) {
      if (cursor.isNull(_cursorIndexOfMinDiscountAmountForDealer)) {
        _entity.setMinDiscountAmountForDealer(null);
      } else {
        _entity.setMinDiscountAmountForDealer(cursor.getDouble(_cursorIndexOfMinDiscountAmountForDealer));
      }
    }
    if (_cursorIndexOfMaxDiscountAmountForDealer != -1) {
      if (cursor.isNull(_cursorIndexOfMaxDiscountAmountForDealer)) {
        _entity.setMaxDiscountAmountForDealer(null);
      } else {
        _entity.setMaxDiscountAmountForDealer(cursor.getDouble(_cursorIndexOfMaxDiscountAmountForDealer));
      }
    }
    if (_cursorIndexOfDefaultDiscountAmountForDealer != -1) {
      if (cursor.isNull(_cursorIndexOfDefaultDiscountAmountForDealer)) {
        _entity.setDefaultDiscountAmountForDealer(null);
      } else {
        _entity.setDefaultDiscountAmountForDealer(cursor.getDouble(_cursorIndexOfDefaultDiscountAmountForDealer));
      }
    }
    if (_cursorIndexOfMinDiscountAmountForCustomer != -1) {
      if (cursor.isNull(_cursorIndexOfMinDiscountAmountForCustomer)) {
        _entity.setMinDiscountAmountForCustomer(null);
      } else {
        _entity.setMinDiscountAmountForCustomer(cursor.getDouble(_cursorIndexOfMinDiscountAmountForCustomer));
      }
    }
    if (_cursorIndexOfMaxDiscountAmountForCustomer != -1) {
      if (cursor.isNull(_cursorIndexOfMaxDiscountAmountForCustomer)) {
        _entity.setMaxDiscountAmountForCustomer(null);
      } else {
        _entity.setMaxDiscountAmountForCustomer(cursor.getDouble(_cursorIndexOfMaxDiscountAmountForCustomer));
      }
    }
    if (_cursorIndexOfDefaultDiscountAmountForCustomer != -1) {
      if (cursor.isNull(_cursorIndexOfDefaultDiscountAmountForCustomer)) {
        _entity.setDefaultDiscountAmountForCustomer(null);
      } else {
        _entity.setDefaultDiscountAmountForCustomer(cursor.getDouble(_cursorIndexOfDefaultDiscountAmountForCustomer));
      }
    }
    if (_cursorIndexOfMeasurementUnit != -1) {
      _entity.setMeasurementUnit(cursor.getString(_cursorIndexOfMeasurementUnit));
    }
    if (_cursorIndexOfDistributorOrderQuantity != -1) {
      _entity.setDistributorOrderQuantity(cursor.getString(_cursorIndexOfDistributorOrderQuantity));
    }
    if (_cursorIndexOfDistributorPriceFormula != -1) {
      _entity.setDistributorPriceFormula(cursor.getString(_cursorIndexOfDistributorPriceFormula));
    }
    if (_cursorIndexOfDealerOrderQuantity != -1) {
      _entity.setDealerOrderQuantity(cursor.getString(_cursorIndexOfDealerOrderQuantity));
    }
    if (_cursorIndexOfDealerPriceFormula != -1) {
      _entity.setDealerPriceFormula(cursor.getString(_cursorIndexOfDealerPriceFormula));
    }
    if (_cursorIndexOfCustomerOrderQuantity != -1) {
      _entity.setCustomerOrderQuantity(cursor.getString(_cursorIndexOfCustomerOrderQuantity));
    }
    if (_cursorIndexOfCustomerPriceFormula != -1) {
      _entity.setCustomerPriceFormula(cursor.getString(_cursorIndexOfCustomerPriceFormula));
    }
    if (_cursorIndexOfMeasureUnitForPack != -1) {
      _entity.setMeasureUnitForPack(cursor.getString(_cursorIndexOfMeasureUnitForPack));
    }
    if (_cursorIndexOfMeasurementUnitForUnit != -1) {
      _entity.setMeasurementUnitForUnit(cursor.getString(_cursorIndexOfMeasurementUnitForUnit));
    }
    if (_cursorIndexOfAvailableForDealerOrder != -1) {
      if (cursor.isNull(_cursorIndexOfAvailableForDealerOrder)) {
        _entity.setAvailableForDealerOrder(null);
      } else {
        _entity.setAvailableForDealerOrder(cursor.getInt(_cursorIndexOfAvailableForDealerOrder) != 0);
      }
    }
    if (_cursorIndexOfHasOffer != -1) {
      if (cursor.isNull(_cursorIndexOfHasOffer)) {
        _entity.setHasOffer(null);
      } else {
        _entity.setHasOffer(cursor.getInt(_cursorIndexOfHasOffer) != 0);
      }
    }
    return _entity;
  }

  @Override
  public void insertAll(final List<CartItem> items) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCartItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final CartItem item) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCartItem.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteById(final Long id) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public LiveData<CartItem> getById(final Long id) {
    final String _sql = "SELECT * FROM products WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"products"}, false, new Callable<CartItem>() {
      @Override
      public CartItem call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final CartItem _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_entityCartItem(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<CartItem>> getAll() {
    final String _sql = "SELECT * FROM products ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"products"}, false, new Callable<List<CartItem>>() {
      @Override
      public List<CartItem> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<CartItem> _result = new ArrayList<CartItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_entityCartItem(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<CartItem>> getByIds(final Long productGroupId, final Long productBrandId, final Long productLineId, final Long productTypeId) {
    final String _sql = "SELECT * FROM products WHERE (? IS NULL OR productGroupId = ?) AND (? IS NULL OR productBrandId = ?) AND (? IS NULL OR productLineId = ?) AND (? IS NULL OR productTypeId = ?) ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    if (productGroupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, productGroupId);
    }
    _argIndex = 2;
    if (productGroupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, productGroupId);
    }
    _argIndex = 3;
    if (productBrandId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, productBrandId);
    }
    _argIndex = 4;
    if (productBrandId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, productBrandId);
    }
    _argIndex = 5;
    if (productLineId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, productLineId);
    }
    _argIndex = 6;
    if (productLineId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, productLineId);
    }
    _argIndex = 7;
    if (productTypeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, productTypeId);
    }
    _argIndex = 8;
    if (productTypeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, productTypeId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"products"}, false, new Callable<List<CartItem>>() {
      @Override
      public List<CartItem> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<CartItem> _result = new ArrayList<CartItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_entityCartItem(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<CartItem>> getFiltered(final Long productGroupId, final Long productBrandId, final Long productLineId, final Long productTypeId, final Boolean availableForPrimaryOrder, final Boolean hasOffer) {
    final String _sql = "SELECT * FROM products WHERE (? IS NULL OR productGroupId = ?) AND (? IS NULL OR productBrandId = ?) AND (? IS NULL OR productLineId = ?) AND (? IS NULL OR productTypeId = ?) AND (? IS NULL OR availableForPrimaryOrder = ?) AND (? IS NULL OR hasOffer = ?) ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 12);
    int _argIndex = 1;
    if (productGroupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, productGroupId);
    }
    _argIndex = 2;
    if (productGroupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, productGroupId);
    }
    _argIndex = 3;
    if (productBrandId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, productBrandId);
    }
    _argIndex = 4;
    if (productBrandId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, productBrandId);
    }
    _argIndex = 5;
    if (productLineId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, productLineId);
    }
    _argIndex = 6;
    if (productLineId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, productLineId);
    }
    _argIndex = 7;
    if (productTypeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, productTypeId);
    }
    _argIndex = 8;
    if (productTypeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, productTypeId);
    }
    _argIndex = 9;
    if (availableForPrimaryOrder == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, availableForPrimaryOrder ? 1 : 0);
    }
    _argIndex = 10;
    if (availableForPrimaryOrder == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, availableForPrimaryOrder ? 1 : 0);
    }
    _argIndex = 11;
    if (hasOffer == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, hasOffer ? 1 : 0);
    }
    _argIndex = 12;
    if (hasOffer == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, hasOffer ? 1 : 0);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"products"}, false, new Callable<List<CartItem>>() {
      @Override
      public List<CartItem> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<CartItem> _result = new ArrayList<CartItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_entityCartItem(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<CartItem>> getActiveFiltered(final Long productGroupId, final Long productBrandId, final Long productLineId, final Long productTypeId, final Boolean onlyPromotional, final Boolean hasOffer) {
    final String _sql = "SELECT * FROM products WHERE (? IS NULL OR productGroupId = ?) AND (? IS NULL OR productBrandId = ?) AND (? IS NULL OR productLineId = ?) AND (? IS NULL OR productTypeId = ?) AND (? IS NULL OR IFNULL(onlyPromotional, 0) = ?) AND (? IS NULL OR hasOffer = ?) ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 12);
    int _argIndex = 1;
    if (productGroupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, productGroupId);
    }
    _argIndex = 2;
    if (productGroupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, productGroupId);
    }
    _argIndex = 3;
    if (productBrandId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, productBrandId);
    }
    _argIndex = 4;
    if (productBrandId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, productBrandId);
    }
    _argIndex = 5;
    if (productLineId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, productLineId);
    }
    _argIndex = 6;
    if (productLineId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, productLineId);
    }
    _argIndex = 7;
    if (productTypeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, productTypeId);
    }
    _argIndex = 8;
    if (productTypeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, productTypeId);
    }
    _argIndex = 9;
    if (onlyPromotional == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, onlyPromotional ? 1 : 0);
    }
    _argIndex = 10;
    if (onlyPromotional == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, onlyPromotional ? 1 : 0);
    }
    _argIndex = 11;
    if (hasOffer == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, hasOffer ? 1 : 0);
    }
    _argIndex = 12;
    if (hasOffer == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, hasOffer ? 1 : 0);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"products"}, false, new Callable<List<CartItem>>() {
      @Override
      public List<CartItem> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<CartItem> _result = new ArrayList<CartItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_entityCartItem(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // super.save runs inside one transaction, so its writes commit or roll back together.
  @Override
  public void save(final Long id, final CartItem product) {
    __db.beginTransaction();
    try {
      super.save(id, product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
