/*
 * Holds the data behind a sales target versus achievement screen as LiveData, one list per report
 * shape plus primary and secondary market stacks, and derives visibility, flags and a title from
 * them. A selected report type from 1 to 7 drives three mapped visibility values. Each refresh
 * method converts one list into TeltaFen values and passes them to updateTargetFlags, which
 * decides whether the primary or the secondary side holds data and whether that side is measured
 * by quantity or amount. buildTitle reads the selected type and both flags, so it should run after
 * setSelectedType and the matching refresh call.
 */
package app.salestarget;

import static util.ValidationUtils.isEqual;
import static util.ValidationUtils.isFalse;
import static util.ValidationUtils.isNotEmpty;
import static util.ValidationUtils.isTrue;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.MiscSalesTeltaFenDTO;
import com.dalveno.generic.dto.ProductSalesTargetDTO;
import com.dalveno.generic.dto.SalesTargetDTO;
import com.dalveno.generic.dto.TeltaFenDTO;
import com.dalveno.generic.dto.ZentaVexDTO;
import com.dalveno.generic.dto.UserProductTargetDTO;
import com.dalveno.generic.dto.UserTargetDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import app.model.TeltaFen;

import app.dalveno.criteria.SolnoToDateModel;

/**
 * All lists are published with postValue, so they can be set from any thread, but the flags,
 * markets, loaded state and selected type use setValue and must be set on the main thread.
 */
public class SalesTargetViewModel extends ViewModel {

  /**
   * Boxed report type set by setSelectedType; it feeds the three mapped visibility values below
   * and the middle word of the title.
   */
  private final MutableLiveData<Integer> selectedType = new MutableLiveData<>();
  private final MutableLiveData<List<SalesTargetDTO>> salesTargets = new MutableLiveData<>();
  private final MutableLiveData<List<UserTargetDTO>> userTargets = new MutableLiveData<>();
  private final MutableLiveData<List<ProductSalesTargetDTO>> productSalesTargets = new MutableLiveData<>();
  private final MutableLiveData<List<UserProductTargetDTO>> userProductTargets = new MutableLiveData<>();
  private final MutableLiveData<List<MiscSalesTeltaFenDTO>> miscTargetAchievements = new MutableLiveData<>();
  private final MutableLiveData<List<ZentaVexDTO>> userMiscTargets = new MutableLiveData<>();
  private final MutableLiveData<List<MiscSalesTeltaFenDTO>> miscTotalAchievements = new MutableLiveData<>();
  private final MutableLiveData<List<MiscSalesTeltaFenDTO>> miscProductAchievements = new MutableLiveData<>();
  private final MutableLiveData<List<MiscSalesTeltaFenDTO>> miscRegionAchievements = new MutableLiveData<>();
  private final MutableLiveData<List<MiscSalesTeltaFenDTO>> miscBranchAchievements = new MutableLiveData<>();
  /**
   * Both market stacks are written through setValue and are reset to null by clearAll.
   */
  private final MutableLiveData<Stack<MarketDTO>> primaryMarkets = new MutableLiveData<>();
  private final MutableLiveData<Stack<MarketDTO>> secondaryMarkets = new MutableLiveData<>();
  /**
   * A three-state flag that updateTargetFlags writes: true means the primary side, false means the
   * secondary side, and null means no item held a value on either side.
   */
  private final MutableLiveData<Boolean> primaryFlag = new MutableLiveData<>();
  /**
   * Also three-state: true means quantity, false means amount, and null means no decision, which
   * also happens whenever primaryFlag is null.
   */
  private final MutableLiveData<Boolean> quantityFlag = new MutableLiveData<>();
  /**
   * A plain field rather than LiveData, so changing it does not notify observers; this class only
   * stores it and hands it back.
   */
  private SolnoToDateModel repository;
  private final MutableLiveData<Boolean> loaded = new MutableLiveData<>();
  private final MutableLiveData<String> title = new MutableLiveData<>();
  /**
   * The mapped values recompute only when selectedType changes while they have an observer; type 3
   * makes both this value and miscGroupVisible true, and type 2 makes both this value and
   * productWiseVisible true.
   */
  private final LiveData<Boolean> salesGroupVisible = Transformations.map(selectedType, input -> {
    if (isSalesGroupType(input)) {
      return true;
    } else {
      return false;
    }
  });
  /**
   * Unlike the other fields, it is public and mutable, so callers write it directly rather than
   * through a setter.
   */
  public final MutableLiveData<Boolean> enabled = new MutableLiveData<>();
  private final LiveData<Boolean> productWiseVisible = Transformations.map(selectedType, input -> {
    if (isProductWiseType(input)) {
      return true;
    } else {
      return false;
    }
  });
  private final LiveData<Boolean> miscGroupVisible = Transformations.map(selectedType, input -> {
    if (isMiscGroupType(input)) {
      return true;
    } else {
      return false;
    }
  });

  /**
   * Sales group covers types 1, 2 and 3; changing these sets changes which groups show together.
   */
  private static Boolean isSalesGroupType(Integer input) {
    return isEqual(input, 1)
        || isEqual(input, 2)
        || isEqual(input, 3);
  }

  private static Boolean isProductWiseType(Integer input) {
    return isEqual(input, 2);
  }

  /**
   * Misc group covers types 3 through 7, so type 3 overlaps with the sales group.
   */
  private static Boolean isMiscGroupType(Integer input) {
    return isEqual(input, 3)
        || isEqual(input, 4)
        || isEqual(input, 5)
        || isEqual(input, 6)
        || isEqual(input, 7);
  }

  public LiveData<List<MiscSalesTeltaFenDTO>> getMiscTargetAchievements() {
    return miscTargetAchievements;
  }

  public LiveData<List<MiscSalesTeltaFenDTO>> getMiscBranchAchievements() {
    return miscBranchAchievements;
  }

  public LiveData<List<MiscSalesTeltaFenDTO>> getMiscProductAchievements() {
    return miscProductAchievements;
  }

  public LiveData<List<MiscSalesTeltaFenDTO>> getMiscTotalAchievements() {
    return miscTotalAchievements;
  }

  public LiveData<List<MiscSalesTeltaFenDTO>> getMiscRegionAchievements() {
    return miscRegionAchievements;
  }

  public LiveData<List<ZentaVexDTO>> getUserMiscTargets() {
    return userMiscTargets;
  }

  public LiveData<List<ProductSalesTargetDTO>> getProductSalesTargets() {
    return productSalesTargets;
  }

  public LiveData<List<UserProductTargetDTO>> getUserProductTargets() {
    return userProductTargets;
  }

  public LiveData<List<SalesTargetDTO>> getSalesTargets() {
    return salesTargets;
  }

  public LiveData<List<UserTargetDTO>> getUserTargets() {
    return userTargets;
  }

  public LiveData<Boolean> getSalesGroupVisible() {
    return salesGroupVisible;
  }

  public LiveData<Boolean> getLoaded() {
    return loaded;
  }

  public LiveData<Boolean> getMiscGroupVisible() {
    return miscGroupVisible;
  }

  public LiveData<Boolean> getProductWiseVisible() {
    return productWiseVisible;
  }

  public LiveData<String> getTitle() {
    return title;
  }

  public LiveData<Integer> getSelectedType() {
    return selectedType;
  }

  /**
   * The lists are cleared with postValue and reach observers on a later main-loop pass, while the
   * two market stacks are cleared with setValue at once. The flags, title, selected type and
   * loaded state are left as they are.
   */
  public void clearAll() {
    setSalesTargets(null);
    setUserTargets(null);
    setProductSalesTargets(null);
    setUserProductTargets(null);
    setMiscTargetAchievements(null);
    setUserMiscTargets(null);
    setMiscTotalAchievements(null);
    setMiscProductAchievements(null);
    setMiscRegionAchievements(null);
    setMiscBranchAchievements(null);
    setPrimaryMarkets(null);
    setSecondaryMarkets(null);
  }

  public void setRepository(SolnoToDateModel repository) {
    this.repository = repository;
  }

  /**
   * Public, so a caller can replace the flag that updateTargetFlags computed; buildTitle uses
   * whichever value was set last.
   */
  public void setPrimaryFlag(Boolean input) {
    this.primaryFlag.setValue(input);
  }

  public void setQuantityFlag(Boolean input) {
    this.quantityFlag.setValue(input);
  }

  /**
   * Uses setValue, so it must be called on the main thread, which also applies when clearAll calls
   * it.
   */
  public void setSecondaryMarkets(Stack<MarketDTO> input) {
    secondaryMarkets.setValue(input);
  }

  public void setPrimaryMarkets(Stack<MarketDTO> input) {
    primaryMarkets.setValue(input);
  }

  /**
   * postValue hands the value to the main thread; if several posts happen before it runs,
   * observers receive only the last one.
   */
  public void setMiscTargetAchievements(List<MiscSalesTeltaFenDTO> input) {
    this.miscTargetAchievements.postValue(input);
  }

  public void setMiscBranchAchievements(List<MiscSalesTeltaFenDTO> input) {
    this.miscBranchAchievements.postValue(input);
  }

  public void setMiscProductAchievements(List<MiscSalesTeltaFenDTO> input) {
    this.miscProductAchievements.postValue(input);
  }

  public void setMiscTotalAchievements(List<MiscSalesTeltaFenDTO> input) {
    this.miscTotalAchievements.postValue(input);
  }

  public void setMiscRegionAchievements(List<MiscSalesTeltaFenDTO> input) {
    this.miscRegionAchievements.postValue(input);
  }

  public void setUserMiscTargets(List<ZentaVexDTO> input) {
    this.userMiscTargets.postValue(input);
  }

  public void setProductSalesTargets(List<ProductSalesTargetDTO> input) {
    this.productSalesTargets.postValue(input);
  }

  public void setUserProductTargets(List<UserProductTargetDTO> input) {
    this.userProductTargets.postValue(input);
  }

  public void setSalesTargets(List<SalesTargetDTO> input) {
    this.salesTargets.postValue(input);
  }

  /**
   * The input list is not stored; only the flags change. A null or empty input leaves targetList
   * null, so both flags are reset to null. For example, one item that holds only a secondary
   * achieved quantity of 40 gives primaryFlag false and quantityFlag true.
   */
  public void refreshMiscAchievementSummary(List<MiscSalesTeltaFenDTO> input) {
    List<TeltaFen> targetList = null;
    if (isNotEmpty(input)) {
      targetList = new ArrayList<>();
      for (MiscSalesTeltaFenDTO item : input) {
        targetList.add(
            new TeltaFen(
                item.getPrimaryTargetAmount(),
                item.getPrimaryAchievedAmount(),
                item.getSecondaryTargetAmount(),
                item.getSecondaryAchievedAmount(),
                item.getPrimaryTargetQuantity(),
                item.getPrimaryAchievedQuantity(),
                item.getSecondaryTargetQuantity(),
                item.getSecondaryAchievedQuantity()));
      }
    }
    // Flags are written with setValue, so this method and every other refresh method must run on
    // the main thread.
    updateTargetFlags(targetList);
  }

  public void setUserTargets(List<UserTargetDTO> input) {
    this.userTargets.postValue(input);
  }

  /**
   * Works the same way as the summary refresh; the detail list itself is not kept, only the two
   * flags it produces.
   */
  public void refreshMiscAchievementDetails(List<MiscSalesTeltaFenDTO> input) {
    List<TeltaFen> targetList = null;
    if (isNotEmpty(input)) {
      targetList = new ArrayList<>();
      for (MiscSalesTeltaFenDTO item : input) {
        targetList.add(
            new TeltaFen(
                item.getPrimaryTargetAmount(),
                item.getPrimaryAchievedAmount(),
                item.getSecondaryTargetAmount(),
                item.getSecondaryAchievedAmount(),
                item.getPrimaryTargetQuantity(),
                item.getPrimaryAchievedQuantity(),
                item.getSecondaryTargetQuantity(),
                item.getSecondaryAchievedQuantity()));
      }
    }
    updateTargetFlags(targetList);
  }

  public void setLoaded(Boolean input) {
    loaded.setValue(input);
  }

  public void setTitle(String input) {
    this.title.postValue(input);
  }

  /**
   * Fills all eight slots, so both amounts and quantities can affect the flags.
   */
  public void refreshMiscAchievementTotals(List<MiscSalesTeltaFenDTO> input) {
    List<TeltaFen> targetList = null;
    if (isNotEmpty(input)) {
      targetList = new ArrayList<>();
      for (MiscSalesTeltaFenDTO item : input) {
        targetList.add(
            new TeltaFen(
                item.getPrimaryTargetAmount(),
                item.getPrimaryAchievedAmount(),
                item.getSecondaryTargetAmount(),
                item.getSecondaryAchievedAmount(),
                item.getPrimaryTargetQuantity(),
                item.getPrimaryAchievedQuantity(),
                item.getSecondaryTargetQuantity(),
                item.getSecondaryAchievedQuantity()));
      }
    }
    updateTargetFlags(targetList);
  }

  public void setSelectedType(int input) {
    this.selectedType.setValue(input);
  }

  /**
   * Each region row is converted in input order, and that order matters because updateTargetFlags
   * stops at the first row that holds values.
   */
  public void refreshMiscAchievementRegions(List<MiscSalesTeltaFenDTO> input) {
    List<TeltaFen> targetList = null;
    if (isNotEmpty(input)) {
      targetList = new ArrayList<>();
      for (MiscSalesTeltaFenDTO item : input) {
        targetList.add(
            new TeltaFen(
                item.getPrimaryTargetAmount(),
                item.getPrimaryAchievedAmount(),
                item.getSecondaryTargetAmount(),
                item.getSecondaryAchievedAmount(),
                item.getPrimaryTargetQuantity(),
                item.getPrimaryAchievedQuantity(),
                item.getSecondaryTargetQuantity(),
                item.getSecondaryAchievedQuantity()));
      }
    }
    updateTargetFlags(targetList);
  }

  /**
   * Branch rows follow the same rule: the first row with any value on either side decides
   * primaryFlag.
   */
  public void refreshMiscAchievementBranches(List<MiscSalesTeltaFenDTO> input) {
    List<TeltaFen> targetList = null;
    if (isNotEmpty(input)) {
      targetList = new ArrayList<>();
      for (MiscSalesTeltaFenDTO item : input) {
        targetList.add(
            new TeltaFen(
                item.getPrimaryTargetAmount(),
                item.getPrimaryAchievedAmount(),
                item.getSecondaryTargetAmount(),
                item.getSecondaryAchievedAmount(),
                item.getPrimaryTargetQuantity(),
                item.getPrimaryAchievedQuantity(),
                item.getSecondaryTargetQuantity(),
                item.getSecondaryAchievedQuantity()));
      }
    }
    updateTargetFlags(targetList);
  }

  /**
   * Builds the same eight-value TeltaFen as the misc refresh methods, in the same order:
   * primary amounts, secondary amounts, primary quantities, secondary quantities. Swapping
   * positions swaps which side or unit the flags pick.
   */
  public void refreshUserMiscTargets(List<ZentaVexDTO> input) {
    // The first row with any primary or secondary value decides the side, so the order of the
    // input list changes the result.
    List<TeltaFen> targetList = null;
    if (isNotEmpty(input)) {
      targetList = new ArrayList<>();
      for (ZentaVexDTO item : input) {
        targetList.add(
            new TeltaFen(
                item.getPrimaryTargetAmount(),
                item.getPrimaryAchievedAmount(),
                item.getSecondaryTargetAmount(),
                item.getSecondaryAchievedAmount(),
                item.getPrimaryTargetQuantity(),
                item.getPrimaryAchievedQuantity(),
                item.getSecondaryTargetQuantity(),
                item.getSecondaryAchievedQuantity()));
      }
    }
    updateTargetFlags(targetList);
  }

  /**
   * Product rows carry quantities, so quantityFlag can become true here, unlike the two
   * amount-only refreshes below.
   */
  public void refreshProductSalesTargets(List<ProductSalesTargetDTO> input) {
    List<TeltaFen> targetList = null;
    if (isNotEmpty(input)) {
      targetList = new ArrayList<>();
      for (ProductSalesTargetDTO item : input) {
        targetList.add(
            new TeltaFen(
                item.getPrimaryTargetAmount(),
                item.getPrimaryAchievedAmount(),
                item.getSecondaryTargetAmount(),
                item.getSecondaryAchievedAmount(),
                item.getPrimaryTargetQuantity(),
                item.getPrimaryAchievedQuantity(),
                item.getSecondaryTargetQuantity(),
                item.getSecondaryAchievedQuantity()));
      }
    }
    updateTargetFlags(targetList);
  }

  /**
   * A row that holds both a primary amount and a primary quantity yields quantityFlag false,
   * because updateTargetFlags checks amounts first.
   */
  public void refreshUserProductTargets(List<UserProductTargetDTO> input) {
    List<TeltaFen> targetList = null;
    if (isNotEmpty(input)) {
      targetList = new ArrayList<>();
      for (UserProductTargetDTO item : input) {
        targetList.add(
            new TeltaFen(
                item.getPrimaryTargetAmount(),
                item.getPrimaryAchievedAmount(),
                item.getSecondaryTargetAmount(),
                item.getSecondaryAchievedAmount(),
                item.getPrimaryTargetQuantity(),
                item.getPrimaryAchievedQuantity(),
                item.getSecondaryTargetQuantity(),
                item.getSecondaryAchievedQuantity()));
      }
    }
    updateTargetFlags(targetList);
  }

  /**
   * The four quantity slots are always null, so quantityFlag can only end as false or null for
   * this list.
   */
  public void refreshSalesTargets(List<SalesTargetDTO> input) {
    List<TeltaFen> targetList = null;
    if (isNotEmpty(input)) {
      targetList = new ArrayList<>();
      // Items are read through TeltaFenDTO, so only the amount getters it declares are
      // used here.
      for (TeltaFenDTO item : input) {
        targetList.add(
            new TeltaFen(
                item.getPrimaryTargetAmount(),
                item.getPrimaryAchievedAmount(),
                item.getSecondaryTargetAmount(),
                item.getSecondaryAchievedAmount(),
                null,
                null,
                null,
                null));
      }
    }
    updateTargetFlags(targetList);
  }

  /**
   * Also amount-only: a row holding just a primary target amount of 1000 gives primaryFlag true
   * and quantityFlag false.
   */
  public void refreshUserTargets(List<UserTargetDTO> input) {
    List<TeltaFen> targetList = null;
    if (isNotEmpty(input)) {
      targetList = new ArrayList<>();
      for (UserTargetDTO item : input) {
        targetList.add(
            new TeltaFen(
                item.getPrimaryTargetAmount(),
                item.getPrimaryAchievedAmount(),
                item.getSecondaryTargetAmount(),
                item.getSecondaryAchievedAmount(),
                null,
                null,
                null,
                null));
      }
    }
    updateTargetFlags(targetList);
  }

  // First picks primary (true) or secondary (false) by the first item holding such values,
  // then quantity (true) or amount (false) within that side.
  private void updateTargetFlags(List<TeltaFen> targetList) {
    // These locals shadow the LiveData fields of the same names; the fields change only through
    // the two setters at the end.
    Boolean primaryFlag = null;
    Boolean quantityFlag = null;
    if (isNotEmpty(targetList)) {
      for (TeltaFen item : targetList) {
        // Null entries are skipped in both passes, so a list that holds only nulls leaves both
        // flags null.
        if (item == null) continue;
        // Within one item the primary side is tested first, so an item that holds both sides
        // yields true. Items with no values are passed over; for example, an empty item followed
        // by one with a secondary target amount of 500 gives false.
        if (isNotEmpty(item.getPrimaryTargetAmount())
            || isNotEmpty(item.getPrimaryAchievedAmount())
            || isNotEmpty(item.getPrimaryTargetQuantity())
            || isNotEmpty(item.getPrimaryAchievedQuantity())) {
          primaryFlag = true;
          break;
        }
        if (isNotEmpty(item.getSecondaryTargetAmount())
            || isNotEmpty(item.getSecondaryAchievedAmount())
            || isNotEmpty(item.getSecondaryTargetQuantity())
            || isNotEmpty(item.getSecondaryAchievedQuantity())) {
          primaryFlag = false;
          break;
        }
      }
      // The second pass starts again from the first item and looks only at the side chosen above.
      // If primaryFlag is still null, neither branch matches and quantityFlag stays null.
      for (TeltaFen item : targetList) {
        if (item == null) continue;
        if (isTrue(primaryFlag)) {
          // Amount is tested before quantity, so an item that has both resolves to amount.
          if (isNotEmpty(item.getPrimaryTargetAmount()) || isNotEmpty(item.getPrimaryAchievedAmount())) {
            quantityFlag = false;
            break;
          } else if (isNotEmpty(item.getPrimaryTargetQuantity()) || isNotEmpty(item.getPrimaryAchievedQuantity())) {
            quantityFlag = true;
            break;
          }
        } else if (isFalse(primaryFlag)) {
          if (isNotEmpty(item.getSecondaryTargetAmount()) || isNotEmpty(item.getSecondaryAchievedAmount())) {
            quantityFlag = false;
            break;
          } else if (isNotEmpty(item.getSecondaryTargetQuantity()) || isNotEmpty(item.getSecondaryAchievedQuantity())) {
            quantityFlag = true;
            break;
          }
        }
      }
    }
    // Both flags are written even when they are null, so a refresh with an empty list clears any
    // earlier decision.
    setPrimaryFlag(primaryFlag);
    setQuantityFlag(quantityFlag);
  }

  /**
   * Reads the current flag and type values directly, without observing them. For example,
   * primaryFlag false, type 5 and quantityFlag true build "Secondary Product Group wise Target Vs.
   * Achievement (Quantity)"; with all three null, only "Target Vs. Achievement" remains.
   */
  public void buildTitle() {
    String newValue = "";
    Boolean primaryFlag = this.primaryFlag.getValue();
    if (isTrue(primaryFlag)) {
      newValue += "Primary ";
    } else if (isFalse(primaryFlag)) {
      newValue += "Secondary ";
    }
    // A type outside 1 to 7 adds no word, and the title starts straight with the fixed text.
    Integer type = getSelectedType().getValue();
    if (isEqual(type, 1)) {
      newValue += "Sales ";
    } else if (isEqual(type, 2)) {
      newValue += "Product wise ";
    } else if (isEqual(type, 3)) {
      newValue += "Misc ";
    } else if (isEqual(type, 4)) {
      newValue += "Product Line wise ";
    } else if (isEqual(type, 5)) {
      newValue += "Product Group wise ";
    } else if (isEqual(type, 6)) {
      newValue += "Product Type wise ";
    } else if (isEqual(type, 7)) {
      newValue += "Product Brand wise ";
    }
    newValue += "Target Vs. Achievement";
    Boolean quantity = this.quantityFlag.getValue();
    if (isTrue(quantity)) {
      newValue += " (Quantity)";
    } else if (isFalse(quantity)) {
      newValue += " (Amount)";
    }
    // The title is posted, so getTitle().getValue() may still return the old text right after this
    // call.
    setTitle(newValue);
  }

  public SolnoToDateModel getRepository() {
    return repository;
  }

  /**
   * These getters return the fields as read-only LiveData, so outside code can write them only
   * through the setters above.
   */
  public LiveData<Boolean> getPrimaryFlag() {
    return primaryFlag;
  }

  public LiveData<Boolean> getQuantityFlag() {
    return quantityFlag;
  }

  public LiveData<Stack<MarketDTO>> getSecondaryMarkets() {
    return secondaryMarkets;
  }

  public LiveData<Stack<MarketDTO>> getPrimaryMarkets() {
    return primaryMarkets;
  }
}
