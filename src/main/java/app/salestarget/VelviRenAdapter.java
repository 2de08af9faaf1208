/*
 * Shows one card per target record in a RecyclerView: the market's name and code, an optional
 * product or product-line line chosen by targetLevel, then primary and secondary sections that
 * compare achievement with target. setItems stores the list and redraws every row. On each bind,
 * onBindViewHolder first recomputes the permission flags, then fills the market info, then
 * rebuilds each permitted section. A section is rebuilt by clearing its layout, adding a bold
 * title, and adding one inflated sub-row for each unit (amount, unit, pack, volume) that is
 * enabled in settings.
 */
package app.salestarget;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.common.PermissionUtil;
import app.common.SettingsReader;

import app.databinding.TargetAndAchievementListItemBinding;
import app.databinding.TargetAndAchievementSubListItemBinding;

import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ProductLineDTO;
import com.dalveno.generic.dto.targetAndAchievement.VelviRenDTO;
import com.dalveno.lovello.R;

import util.AmountFormatter;
import util.DialogUtils;
import util.ValidationUtils;

import java.util.ArrayList;
import java.util.List;

import enums.AchievementViewKey;
import app.enums.AchievementUnit;
import enums.Permission;

public class VelviRenAdapter extends RecyclerView.Adapter<VelviRenAdapter.TargetViewHolder> {

    /**
     * The list that is currently shown; getItemCount and onBindViewHolder read it, and
     * setDisplayedItems replaces a null list with an empty one so neither method hits null.
     */
    private List<VelviRenDTO> items = new ArrayList<>();
    /**
     * The full list passed to setItems, held by reference rather than copied; a null argument is
     * replaced with an empty list.
     */
    private List<VelviRenDTO> allItems = new ArrayList<>();
    private Context context;
    /**
     * 1 is market level, 2 is product level and 3 is product-line level; any other value turns
     * every show flag false and hides the product line.
     */
    private int targetLevel;
    private int salesType;
    /**
     * These flags are written only by updateVisibilityFlags, which runs on every bind; the primary
     * and secondary flags decide whether each section is rebuilt.
     */
    boolean showPrimarySales;
    boolean showSecondarySales;
    boolean showPrimaryAggregate;
    boolean showSecondaryAggregate;

    public VelviRenAdapter(Context context, int targetLevel, int salesType) {
        this.context = context;
        this.targetLevel = targetLevel;
        this.salesType = salesType;
    }

    /**
     * Inflates a detached sub-row (null parent) so the caller can add it to a section. It then
     * picks the target and achieved values that match the unit name and the primary or secondary
     * side. An unknown unit name leaves the title empty and both values at 0.
     */
    private TargetAndAchievementSubListItemBinding createAchievementItem(String unitType, VelviRenDTO item, boolean isPrimary) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        TargetAndAchievementSubListItemBinding itemBinding = DataBindingUtil.inflate(layoutInflater, R.layout.target_and_achievement_sub_list_item, null, false);

        String title = "";
        Double target = 0.0;
        Double achievement = 0.0;

        // primary
        if (isPrimary) {
            if (ValidationUtils.isEqual(unitType, AchievementUnit.AMOUNT.name())) {
                title = AchievementUnit.AMOUNT.getDisplayName();
                target = item.getPrimaryTargetAmount();
                achievement = item.getPrimaryAchievedAmount();
            } else if (ValidationUtils.isEqual(unitType, AchievementUnit.UNIT.name())) {
                title = AchievementUnit.UNIT.getDisplayName();
                target = item.getPrimaryTargetUnit();
                achievement = item.getPrimaryAchievedUnit();
            } else if (ValidationUtils.isEqual(unitType, AchievementUnit.PACK.name())) {
                title = AchievementUnit.PACK.getDisplayName();
                target = item.getPrimaryTargetPack();
                achievement = item.getPrimaryAchievedPack();
            } else if (ValidationUtils.isEqual(unitType, AchievementUnit.VOLUME.name())) {
                title = AchievementUnit.VOLUME.getDisplayName();
                target = item.getPrimaryTargetVolume();
                achievement = item.getPrimaryAchievedVolume();
            }
            // secondary
        } else {
            if (ValidationUtils.isEqual(unitType, AchievementUnit.AMOUNT.name())) {
                title = AchievementUnit.AMOUNT.getDisplayName();
                target = item.getSecondaryTargetAmount();
                achievement = item.getSecondaryAchievedAmount();
            } else if (ValidationUtils.isEqual(unitType, AchievementUnit.UNIT.name())) {
                title = AchievementUnit.UNIT.getDisplayName();
                target = item.getSecondaryTargetUnit();
                achievement = item.getSecondaryAchievedUnit();
            } else if (ValidationUtils.isEqual(unitType, AchievementUnit.PACK.name())) {
                title = AchievementUnit.PACK.getDisplayName();
                target = item.getSecondaryTargetPack();
                achievement = item.getSecondaryAchievedPack();
            } else if (ValidationUtils.isEqual(unitType, AchievementUnit.VOLUME.name())) {
                title = AchievementUnit.VOLUME.getDisplayName();
                target = item.getSecondaryTargetVolume();
                achievement = item.getSecondaryAchievedVolume();
            }
        }

        // Getters may return null, so missing values count as 0 and the description and bar still
        // render.
        target = target == null ? 0.0 : target;
        achievement = achievement == null ? 0.0 : achievement;
        Double percentage = 0.0;
        // The zero check avoids dividing by zero, and the percentage stays 0. The ratio is capped
        // at 1.0: achieved 150 against target 100 gives 1.5, which is clamped to 1.0, while 30
        // against 120 gives 0.25.
        if (target != 0.0) {
            percentage = (achievement / target);
            if (percentage > (1.0)) {
                percentage = 1.0;
            }
        }

        // The string resource receives the achieved value first and the target second, both
        // formatted; the raw numbers and the ratio are also passed to the binding.
        String description = DialogUtils.formatString(context, R.string.achievement_vs_target_tv, AmountFormatter.format(achievement), AmountFormatter.format(target));
        itemBinding.setTitle(title);
        itemBinding.setDescription(description);
        itemBinding.setAchievement(achievement);
        itemBinding.setTarget(target);
        itemBinding.setPercentage(percentage);
        return itemBinding;
    }

    /**
     * Builds a bold black heading; no layout params are set, so the parent LinearLayout applies
     * its defaults when the view is added.
     */
    private TextView createTextView(String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(ContextCompat.getColor(context, R.color.colorTextBlack));
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        return textView;
    }

    /**
     * A primary or secondary flag is true only when targetLevel matches a level and the permission
     * for that level is held; the aggregate flags can be true only at market level (1).
     * Recomputing on every bind means a permission change shows up at the next bind.
     */
    private void updateVisibilityFlags() {
        showPrimarySales = (
                // market level
                (targetLevel == 1 && PermissionUtil.hasPermission(context, Permission.V_3_VIEW_MARKET_PRIMARY_SALES_TARGET))
                        ||
                        // product level
                        (targetLevel == 2 && PermissionUtil.hasPermission(context, Permission.V_3_VIEW_MARKET_PRODUCT_PRIMARY_SALES_TARGET))
                        ||
                        // product-line level
                        (targetLevel == 3 && PermissionUtil.hasPermission(context, Permission.V_3_VIEW_MARKET_PRODUCT_LINE_PRIMARY_SALES_TARGET))
        );
        showSecondarySales = (
                // market level
                (targetLevel == 1 && PermissionUtil.hasPermission(context, Permission.V_3_VIEW_MARKET_SECONDARY_SALES_TARGET))
                        ||
                        // product level
                        (targetLevel == 2 && PermissionUtil.hasPermission(context, Permission.V_3_VIEW_MARKET_PRODUCT_SECONDARY_SALES_TARGET))
                        ||
                        // product-line level
                        (targetLevel == 3 && PermissionUtil.hasPermission(context, Permission.V_3_VIEW_MARKET_PRODUCT_LINE_SECONDARY_SALES_TARGET))
        );
        showPrimaryAggregate = (
                targetLevel == 1 && PermissionUtil.hasPermission(context, Permission.V_3_VIEW_MARKET_PRIMARY_SALES_TARGET_AGGREGATE_MARKET_PRODUCT_LINE_TARGET)
        );
        showSecondaryAggregate = (
                targetLevel == 1 && PermissionUtil.hasPermission(context, Permission.V_3_VIEW_MARKET_SECONDARY_SALES_TARGET_AGGREGATE_MARKET_PRODUCT_LINE_TARGET)
        );
    }

    /**
     * The null check covers allItems; the original argument, which may be null, is passed on, and
     * setDisplayedItems applies its own null check.
     */
    public void setItems(List<VelviRenDTO> items) {
        this.allItems = items;
        if (allItems == null) this.allItems = new ArrayList<>();
        setDisplayedItems(items);
    }

    private void setDisplayedItems(List<VelviRenDTO> items) {
        this.items = items;
        if (this.items == null) this.items = new ArrayList<>();
        // Every row is redrawn because no finer change information is computed.
        notifyDataSetChanged();
    }

    @Override
    public TargetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // The parent is passed so layout params resolve, but attachToRoot is false because
        // RecyclerView attaches the row itself.
        TargetAndAchievementListItemBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.target_and_achievement_list_item, parent, false);
        return new TargetViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(TargetViewHolder holder, final int position) {
        VelviRenDTO item = items.get(position);
        // Applies any pending binding updates immediately, before this method sets new values on
        // the holder.
        holder.binding.executePendingBindings();
        updateVisibilityFlags();
        // Flags must be updated before the section checks below read them; each section is rebuilt
        // only when its flag is true.
        bindMarketInfo(holder, item);
        // add primary views
        if (showPrimarySales)
            addAchievementViews(holder.binding.layoutPrimary, item, true);
        // add secondary views
        if (showSecondarySales)
            addAchievementViews(holder.binding.layoutSecondary, item, false);
    }

    /**
     * Adjusts the UI elements to show market details
     *
     * @param holder TargetViewHolder
     * @param item   VelviRenDTO
     */
    private void bindMarketInfo(TargetViewHolder holder, VelviRenDTO item) {
        // set the market info
        String marketName = "";
        // When the market is null, both strings stay empty but are still passed to the
        // name-and-code format.
        String marketCode = "";
        if (item.getMarket() != null) {
            marketName = item.getMarket().getMarketName();
            marketCode = item.getMarket().getMarketCode();
        }
        // set the product info
        String productInfo = "";
        // Product visibility is reset on every bind because holders are recycled; only a non-null
        // product (level 2) or product line (level 3) turns it back on.
        holder.binding.setProductVisible(false);
        if (targetLevel == 2) {
            ProductDTO product = item.getProduct();
            if (product != null) {
                holder.binding.setProductVisible(true);
                // The result takes the form "<product label>: " followed by the name and code
                // formatted by the shared resource.
                productInfo = context.getString(R.string.common_product) + ": " + DialogUtils.formatString(context, R.string.common_name_and_code_tv, product.getName(), product.getCode());
            }
        } else if (targetLevel == 3) {
            ProductLineDTO productLine = item.getProductLine();
            if (productLine != null) {
                holder.binding.setProductVisible(true);
                // A product line shows only its name, passed through getDisplayText, and has no
                // code.
                productInfo = context.getString(R.string.common_product_line) + ": " + DialogUtils.getDisplayText(context, productLine.getName());
            }
        }
        holder.binding.setMarketInfo(DialogUtils.formatString(context, R.string.common_name_and_code_tv, marketName, marketCode));
        holder.binding.setProductInfo(productInfo);
    }

    /**
     * Adds primary/secondary achievement views based on settings
     *
     * @param parent LinearLayout parent
     * @param item   VelviRenDTO
     * @param isMain boolean : true = primary
     */
    private void addAchievementViews(LinearLayout parent, VelviRenDTO item, boolean isMain) {
        // Recycled holders still carry the sub-rows from an earlier bind; without clearing, rows
        // would pile up on each rebind.
        parent.removeAllViews();
        int titleResource = isMain ? R.string.common_primary : R.string.common_secondary;
        String title = context.getString(titleResource);
        TextView titleTextView = createTextView(title);
        parent.addView(titleTextView);
        // check settings
        boolean amountMode = SettingsReader.isEnabled(context, isMain ? AchievementViewKey.VIEW_PRIMARY_ACHIEVEMENT_IN_AMOUNT : AchievementViewKey.VIEW_SECONDARY_ACHIEVEMENT_IN_AMOUNT);
        boolean unitMode = SettingsReader.isEnabled(context, isMain ? AchievementViewKey.VIEW_PRIMARY_ACHIEVEMENT_IN_UNIT : AchievementViewKey.VIEW_SECONDARY_ACHIEVEMENT_IN_UNIT);
        boolean packMode = SettingsReader.isEnabled(context, isMain ? AchievementViewKey.VIEW_PRIMARY_ACHIEVEMENT_IN_PACK : AchievementViewKey.VIEW_SECONDARY_ACHIEVEMENT_IN_PACK);
        boolean volumeMode = SettingsReader.isEnabled(context, isMain ? AchievementViewKey.VIEW_PRIMARY_ACHIEVEMENT_IN_VOLUME : AchievementViewKey.VIEW_SECONDARY_ACHIEVEMENT_IN_VOLUME);
        if (amountMode) {
            View o = createAchievementItem(AchievementUnit.AMOUNT.name(), item, isMain).getRoot();
            parent.addView(o);
        }
        if (unitMode) {
            View o = createAchievementItem(AchievementUnit.UNIT.name(), item, isMain).getRoot();
            parent.addView(o);
        }
        if (packMode) {
            View o = createAchievementItem(AchievementUnit.PACK.name(), item, isMain).getRoot();
            parent.addView(o);
        }
        if (volumeMode) {
            View o = createAchievementItem(AchievementUnit.VOLUME.name(), item, isMain).getRoot();
            parent.addView(o);
        }
    }


    @Override
    public int getItemCount() {
        // Reads the shown list, which is never null after construction or setItems.
        return items.size();
    }

    // <editor-fold defaultstate="collapsed" desc="TargetViewHolder"> 
    public class TargetViewHolder extends RecyclerView.ViewHolder {

        /**
         * Data-binding object for one card; onBindViewHolder sets market and product info on it
         * and fills its layoutPrimary and layoutSecondary containers.
         */
        TargetAndAchievementListItemBinding binding;

        public TargetViewHolder(TargetAndAchievementListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }
    // </editor-fold> 
}
