/*
 * Renders route or tour-plan entries as numbered rows and sends a tap to one of two screens. Each
 * row is titled with its position plus either a holiday and/or weekend label or the formatted
 * market, and only working days show start and end times. The two secondary route plan permissions
 * decide both what a row shows and where a tap goes. With either one, the market and arrow are
 * hidden and a tap opens the customer list; with neither, they are shown and a tap opens the task
 * details.
 */
package app.dashboard3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.common.MarketTextFormatter;
import app.common.PermissionUtil;

import com.dalveno.generic.dto.ZaltaRoDetailDTO;
import com.dalveno.generic.ui.customer.CustomerListActivity;
import com.dalveno.lovello.R;

import util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import enums.Permission;

import app.databinding.DashboardV3TodaysRouteItemBinding;

public class ZaltaRoAdapter extends RecyclerView.Adapter<ZaltaRoAdapter.ViewHolder> {

    /**
     * Starts empty, and setItems replaces null with an empty list, so size() always has a list to
     * read.
     */
    private java.util.List<ZaltaRoDetailDTO> tourPlans = new ArrayList<>();
    private Context context;

    public ZaltaRoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // get a layout inflater and inflate the item's layout passing the parent view
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // get the binding for the item layout
        DashboardV3TodaysRouteItemBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.dashboard_v3_todays_route_item, parent, false);

        // return the view holder
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // get the item at this position
        final ZaltaRoDetailDTO zaltaRo = tourPlans.get(position);
        // Holders are reused, so all three flags are reset before the branches and only the
        // working-day branch turns them back on. Start and end times are set only in that branch;
        // a reused holder keeps its old times, but they stay hidden because showTime is false.
        holder.binding.setShowArrow(false);
        holder.binding.setShowTime(false);
        holder.binding.setShowMarket(false);
        String market = null;
        // A null Boolean counts as false. Example: isHoliday true and isWeekend true give the
        // holiday and weekend labels joined by a comma; isHoliday true alone gives only the
        // holiday label.
        if (zaltaRo.getIsHoliday() != null
                && zaltaRo.getIsHoliday()
                && zaltaRo.getIsWeekend() != null
                && zaltaRo.getIsWeekend()) {
            market = String.format(
                    "%s, %s",
                    context.getString(R.string.tour_plan_holiday),
                    context.getString(R.string.tour_plan_weekend));
        } else if (zaltaRo.getIsHoliday() != null && zaltaRo.getIsHoliday()) {
            market = context.getString(R.string.tour_plan_holiday);
        } else if (zaltaRo.getIsWeekend() != null && zaltaRo.getIsWeekend()) {
            market = context.getString(R.string.tour_plan_weekend);
        } else {
            holder.binding.setShowTime(true);
            // Arrow and market are shown only when neither permission is held, which matches
            // onItemClick opening the task details in that case.
            holder.binding.setShowArrow(
                    !PermissionUtil.hasPermission(context, Permission.VIEW_DATE_WISE_SECONDARY_ROUTE_PLAN)
                            && !PermissionUtil.hasPermission(
                            context, Permission.VIEW_DAY_WISE_SECONDARY_ROUTE_PLAN));
            holder.binding.setShowMarket(
                    !PermissionUtil.hasPermission(context, Permission.VIEW_DATE_WISE_SECONDARY_ROUTE_PLAN)
                            && !PermissionUtil.hasPermission(
                            context, Permission.VIEW_DAY_WISE_SECONDARY_ROUTE_PLAN));
            market = MarketTextFormatter.formatSolnoToAndName(zaltaRo.getMarket());
            String startTime = null;
            // Times are parsed and then formatted again for display; a null time stays null.
            if (zaltaRo.getStartTime() != null) {
                startTime = DateUtils.formatTime(DateUtils.parseTime(zaltaRo.getStartTime()));
            }
            String endTime = null;
            if (zaltaRo.getEndTime() != null) {
                endTime = DateUtils.formatTime(DateUtils.parseTime(zaltaRo.getEndTime()));
            }
            holder.binding.setStartTime(startTime);
            holder.binding.setEndTime(endTime);
        }

        // Position is zero-based, so the first row reads "1. " followed by the market or label.
        String title = String.format("%s. %s", (position + 1), market);
        holder.binding.setTitle(title);
        holder.binding.setItem(zaltaRo);
        // Applies the bindings now instead of on the next frame, so the recycled row is measured
        // with its new data.
        holder.binding.executePendingBindings();
        // The listener captures this row's item; rebinding the holder replaces it with the new
        // item.
        holder.itemView.setOnClickListener(view -> onItemClick(zaltaRo, view));
    }

    /**
     * Opens the customer list of the market when a secondary route plan may be viewed,
     * otherwise the task details.
     */
    private void onItemClick(final ZaltaRoDetailDTO zaltaRo, View view) {
        // With a non-Activity context a tap does nothing, since the nav host lookup needs an
        // Activity.
        if (context instanceof Activity) {
            if (PermissionUtil.hasPermission(context, Permission.VIEW_DATE_WISE_SECONDARY_ROUTE_PLAN)
                    || PermissionUtil.hasPermission(
                    context, Permission.VIEW_DAY_WISE_SECONDARY_ROUTE_PLAN)) {
                Intent intent = new Intent(context, CustomerListActivity.class);
                Bundle bundle = new Bundle();
                // The customer list receives the market and a flag saying the call came from
                // today's task list.
                bundle.putSerializable("MARKET_KEY", zaltaRo.getMarket());
                bundle.putBoolean("FROM_TODAYS_TASK", true);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("FRAGMENT_DATA_HOLDER", zaltaRo);
                Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
                        .navigate(R.id.dest_todays_task_details, bundle);
            }
        }
    }

    @Override
    public int getItemCount() {
        return tourPlans.size();
    }

    /**
     * Updates the list of tour plan items
     */
    public void setItems(final List<ZaltaRoDetailDTO> items) {
        // Keeps the caller's list itself, with no copy, and redraws every row through
        // notifyDataSetChanged.
        this.tourPlans = items;
        if (this.tourPlans == null) {
            this.tourPlans = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    /**
     * Class used as ViewHolder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Generated binding for the row layout; onBindViewHolder sets data through it instead of
         * looking up views.
         */
        DashboardV3TodaysRouteItemBinding binding;

        public ViewHolder(DashboardV3TodaysRouteItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
