/*
 * Renders one list row per calendar day of a monthly route plan, with each day's planned markets
 * added as extra views under the day. Two permissions are read once in the constructor and
 * together decide whether a day reacts to taps. Tapping a day goes to the item-click listener, and
 * long-pressing a market entry goes to the long-click listener. Both are forwarded only when the
 * adapter was built with an Activity context. setItems replaces the whole list and redraws every
 * row.
 */
package com.dalveno.generic.ui.zaltaRo.routePlan;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.common.PermissionUtil;

import app.databinding.SolnoToAndMarketInfoLayoutBinding;
import app.databinding.RoutePlanMonthlyListItemBinding;

import app.model.CalendarDay;
import app.model.LabeledValue;

import com.dalveno.generic.dto.microservice.MonthlyZaltaRoDetails;
import com.dalveno.lovello.R;

import util.DialogUtils;
import util.ValidationUtils;

import java.util.ArrayList;
import java.util.List;

import enums.Permission;

public class RoutePlanMonthlyAdapter extends RecyclerView.Adapter<RoutePlanMonthlyAdapter.ViewHolder> {
    private List<CalendarDay> items = new ArrayList<>();
    private OnItemLongClickListener itemLongClickListener;
    private OnItemClickListener itemClickListener;
    private Context context;
    /**
     * Fixed at construction, so a permission change only takes effect in a new adapter.
     */
    private final boolean isDateWise;
    private final boolean isDayWise;

    public RoutePlanMonthlyAdapter(Context context) {
        this.context = context;
        this.isDateWise = PermissionUtil.hasPermission(
                context,
                Permission.VIEW_DATE_WISE_SECONDARY_ROUTE_PLAN
        );
        this.isDayWise = PermissionUtil.hasPermission(
                context,
                Permission.VIEW_DAY_WISE_SECONDARY_ROUTE_PLAN
        );
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RoutePlanMonthlyListItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.route_plan_monthly_list_item,
                parent,
                false
        );
        return new ViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CalendarDay calendarDay = items.get(position);

        // Set basic data
        holder.binding.setDay(calendarDay);

        // Determine if this day is selectable
        boolean isSelectable = isDateWise || isDayWise;
        // A day is selectable when the user has either the date-wise or the day-wise permission;
        // having both gives the same result as having one.
        holder.binding.setSelectable(isSelectable);

        // Handle markets
        if (calendarDay != null) {
            List<MonthlyZaltaRoDetails> details = calendarDay.getTourPlans();
            boolean hasMarkets = ValidationUtils.isNotEmpty(details);
            // The container is emptied next because a recycled holder still carries the market
            // views of the day it showed before.
            holder.binding.setHasMarkets(hasMarkets);

            // Clear existing market views
            holder.binding.marketContainer.removeAllViews();

            // Add market views if available
            if (hasMarkets) {
                for (MonthlyZaltaRoDetails marketDetail : details) {
                    // Entries without a market are skipped, since the label needs the market's
                    // name, code and parent name.
                    if (marketDetail != null && marketDetail.getMarket() != null) {
                        SolnoToAndMarketInfoLayoutBinding marketViewBinding =
                                DataBindingUtil.inflate(
                                        LayoutInflater.from(context),
                                        R.layout.market_level_and_market_info_layout,
                                        holder.binding.marketContainer,
                                        false
                                );

                        // Builds a label such as "North: Central Bazaar (CB01)", with the parent
                        // name and colon in gray, the market name in bold black and the code in
                        // light gray.
                        CharSequence spannable = DialogUtils.buildStyledText(
                                this.context,
                                new LabeledValue(marketDetail.getMarket().getSolnoTo().getName(), R.color.colorTextGray, false),
                                new LabeledValue(":", R.color.colorTextGray, false),
                                new LabeledValue(" "),
                                new LabeledValue(marketDetail.getMarket().getName(), R.color.colorTextBlack, true),
                                new LabeledValue(" "),
                                new LabeledValue("(" + marketDetail.getMarket().getCode() + ")", R.color.colorTextGrayLight, false)
                        );

                        marketViewBinding.marketText.setText(spannable);
                        // Long-pressing one market entry reports that entry, not the whole day, so
                        // the caller knows exactly which plan item was chosen.
                        marketViewBinding.getRoot().setOnLongClickListener(view -> onItemLongClick(marketDetail, view));
                        holder.binding.marketContainer.addView(marketViewBinding.getRoot());
                    }
                }
            }
        } else {
            // A null day still clears the container, so a recycled row never shows another day's
            // markets.
            holder.binding.setHasMarkets(false);
            holder.binding.marketContainer.removeAllViews();
        }

        // Applies the bound variables right away, so a recycled row is not drawn with the previous
        // day's values for a frame.
        holder.binding.executePendingBindings();

        // Set click listeners
        holder.binding.dateHeader.setOnClickListener(view -> onDateHeaderClick(calendarDay, isSelectable, view));
        // The listeners are set again on every bind so each one captures this row's current day
        // and selectable flag.
        holder.binding.dateCell.setOnClickListener(view -> onDateClick(calendarDay, isSelectable, view));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RoutePlanMonthlyListItemBinding binding;

        public ViewHolder(RoutePlanMonthlyListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public void setOnItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Receives the day the user tapped, after the editable and permission checks have passed.
     */
    public interface OnItemClickListener {
        void onItemClick(CalendarDay calendarDay);
    }

    /**
     * Interface definition for a callback to be invoked when a market entry is long-clicked in the list
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(MonthlyZaltaRoDetails details);
    }

    /**
     * A null list is stored as an empty list so getItemCount and onBindViewHolder never see null.
     */
    public void setItems(List<CalendarDay> items) {
        this.items = items;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    /**
     * Nothing is reported unless the context is an Activity. The listener is read into a local so
     * the null check and the call use the same reference.
     */
    private void notifyItemClick(CalendarDay calendarDay) {
        if (!(context instanceof Activity)) {
            return;
        }
        OnItemClickListener itemClickListener = this.itemClickListener;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(calendarDay);
        }
    }

    /**
     * Always returns true, consuming the long press so no ordinary click follows it, even when
     * nothing is reported.
     */
    private boolean onItemLongClick(MonthlyZaltaRoDetails details, View view) {
        if (!(context instanceof Activity)) {
            return true;
        }
        OnItemLongClickListener itemLongClickListener = this.itemLongClickListener;
        if (itemLongClickListener != null) {
            itemLongClickListener.onItemLongClick(details);
        }
        return true;
    }

    private void onDateHeaderClick(CalendarDay calendarDay, boolean isSelectable, View view) {
        // The header reacts only on a day that already has tour plans, while the date cell below
        // also accepts empty days.
        if (calendarDay != null && calendarDay.isEditable() && isSelectable && ValidationUtils.isNotEmpty(calendarDay.getTourPlans())) {
            notifyItemClick(calendarDay);
        }
    }

    private void onDateClick(CalendarDay calendarDay, boolean isSelectable, View view) {
        // Requires a non-null, editable day and the selectable flag; an empty day still passes.
        if (calendarDay != null && calendarDay.isEditable() && isSelectable) {
            notifyItemClick(calendarDay);
        }
    }
}
