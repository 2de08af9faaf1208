/*
 * Shows one row per calendar day in a RecyclerView. Each row lists that day's tour plans as styled
 * "label: value" lines, one small view per plan, and each line is hidden when its data is absent.
 * The manage permission is read once when the adapter is built and is handed to every row. The
 * edit and add buttons navigate to the tour-plan add screen and pass the day as an argument. A
 * long press on a plan reports its id to a listener that the host registers.
 */
package com.dalveno.generic.ui.zaltaRo.pjp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import enums.Permission;
import app.common.PermissionUtil;
import app.databinding.PjpMonthlyZaltaRoItemBinding;
import app.databinding.PjpZaltaRoDataItemBinding2;
import app.model.CalendarDay;
import app.model.LabeledValue;
import util.DialogUtils;
import util.ValidationUtils;

import com.dalveno.generic.dto.microservice.MonthlyZaltaRoDetails;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.List;

public class PjpMonthlyZaltaRoAdapter
    extends RecyclerView.Adapter<PjpMonthlyZaltaRoAdapter.ZaltaRoViewHolder> {

  /**
   * Used for inflating views and reading resources. It is also cast to Activity, so navigation and
   * long-click forwarding only work when the adapter is built with an Activity context.
   */
  private Context context;
  /**
   * Starts empty, and setTourPlans replaces a null list with an empty one.
   */
  private List<CalendarDay> tourPlans = new ArrayList<>();
  /**
   * Read once in the constructor, so a permission change is only seen by a newly built adapter.
   */
  private boolean canManage;
  private OnZaltaRoLongClickListener listener;

  public PjpMonthlyZaltaRoAdapter(Context context) {
    this.context = context;
    canManage = PermissionUtil.hasPermission(context, Permission.MANAGE_PJP);
  }

  @Override
  public int getItemCount() {
    return tourPlans == null ? 0 : tourPlans.size();
  }

  @Override
  public void onBindViewHolder(ZaltaRoViewHolder holder, int position) {
    // The day can be null. Then no plan views are built, and the edit and add handlers return
    // early.
    CalendarDay calendarDay = tourPlans.get(position);
    holder.binding.setCalendarDay(calendarDay);
    holder.binding.setCanManage(canManage);

    if (calendarDay != null) {
      List<MonthlyZaltaRoDetails> zaltaRoList = calendarDay.getTourPlans();
      boolean hasZaltaRo = ValidationUtils.isNotEmpty(zaltaRoList);
      holder.binding.setHasZaltaRo(hasZaltaRo);
      // Rows are recycled, so the plan views of the day last bound to this holder must be removed
      // first. Without this, the views would pile up or show another day's plans.
      holder.binding.llTourPlans.removeAllViews();
      if (hasZaltaRo) {
        for (MonthlyZaltaRoDetails details : zaltaRoList) {
          // Inflated without attaching to the parent, so that it can be filled before the explicit
          // addView at the end of the loop.
          PjpZaltaRoDataItemBinding2 binding =
              DataBindingUtil.inflate(
                  LayoutInflater.from(context),
                  R.layout.pjp_tour_plan_data_item,
                  holder.binding.llTourPlans,
                  false);
          // These flags are worked out before the text is set and are used afterwards to decide
          // which lines are visible.
          boolean hasMarketData = details.getMarket() != null;
          boolean hasDistributorData = details.getDistributor() != null;
          boolean hasTourTypeData = details.getTourType() != null;
          boolean hasTourUsers = ValidationUtils.isNotEmpty(details.getTourWithUsers());

          // The label is the market's own SolnoTo name, not a fixed string. For example, SolnoTo
          // "North", market "Riverside" and code "M12" give "North: Riverside (M12)", with the
          // code in light gray.
          if (details.getMarket() != null) {
            binding.tvMarket.setText(
                DialogUtils.buildStyledText(
                    context,
                    new LabeledValue(
                        details.getMarket().getSolnoTo().getName(), R.color.colorTextGray, false),
                    new LabeledValue(":", R.color.colorTextGray, false),
                    new LabeledValue(" "),
                    new LabeledValue(details.getMarket().getName(), R.color.colorTextBlack, true),
                    new LabeledValue(" "),
                    new LabeledValue(
                        "(" + details.getMarket().getCode() + ")", R.color.colorTextGrayLight, false)));
          }
          if (details.getDistributor() != null) {
            binding.tvDistributor.setText(
                DialogUtils.buildStyledText(
                    context,
                    new LabeledValue(
                        context.getResources().getString(R.string.distributor), R.color.colorTextGray,
                        false),
                    new LabeledValue(":", R.color.colorTextGray, false),
                    new LabeledValue(" "),
                    new LabeledValue(details.getDistributor().getName(), R.color.colorTextBlack, true),
                    new LabeledValue(" "),
                    new LabeledValue(
                        "(" + details.getDistributor().getCode() + ")", R.color.colorTextGrayLight,
                        false)));
          }
          if (details.getTourType() != null) {
            binding.tvTourType.setText(
                DialogUtils.buildStyledText(
                    context,
                    new LabeledValue(
                        context.getResources().getString(R.string.tour_type), R.color.colorTextGray,
                        false),
                    new LabeledValue(":", R.color.colorTextGray, false),
                    new LabeledValue(" "),
                    new LabeledValue(details.getTourType().getName().trim(), R.color.colorTextBlack, true)));
          }
          // The users are joined into one line. For example, users Ann/7 and Bo/9 give "Ann (7),
          // Bo (9)".
          if (hasTourUsers) {
            List<String> tourUsers = new ArrayList<>();
            for (MonthlyZaltaRoDetails.TourUser tourWithUser : details.getTourWithUsers()) {
              tourUsers.add(
                  tourWithUser.getName().trim() + " (" + tourWithUser.getCode() + ")");
            }
            String tourUserTxt = String.join(", ", tourUsers);
            binding.tvWorkWith.setText(
                DialogUtils.buildStyledText(
                    context,
                    new LabeledValue(
                        context.getResources().getString(R.string.tour_plan_work_with),
                        R.color.colorTextGray, false),
                    new LabeledValue(":", R.color.colorTextGray, false),
                    new LabeledValue(" "),
                    new LabeledValue(tourUserTxt, R.color.colorTextBlack, true)));
          }
          // The text is set for any non-null comment, but visibility below uses hasText, so a
          // blank comment is still hidden.
          if (details.getComment() != null) {
            binding.tvComment.setText(
                DialogUtils.buildStyledText(
                    context,
                    new LabeledValue(
                        context.getResources().getString(R.string.common_comment),
                        R.color.colorTextGray, false),
                    new LabeledValue(":", R.color.colorTextGray, false),
                    new LabeledValue(" "),
                    new LabeledValue(details.getComment().trim(), R.color.colorTextBlack, true)));
          }

          binding.tvMarket.setVisibility(hasMarketData ? View.VISIBLE : View.GONE);
          binding.tvDistributor.setVisibility(hasDistributorData ? View.VISIBLE : View.GONE);
          binding.tvTourType.setVisibility(hasTourTypeData ? View.VISIBLE : View.GONE);
          binding.tvWorkWith.setVisibility(hasTourUsers ? View.VISIBLE : View.GONE);
          binding.tvComment.setVisibility(
              ValidationUtils.hasText(details.getComment()) ? View.VISIBLE : View.GONE);
          // The long press is attached to each plan's own view, so the listener gets the id of
          // that plan and not of the whole day.
          binding.getRoot().setOnLongClickListener(v -> onZaltaRoLongClick(details, v));
          holder.binding.llTourPlans.addView(binding.getRoot());
        }
      }
    }
    // Applies the bound day, permission and plan flag right away, so the row is laid out with its
    // current content.
    holder.binding.executePendingBindings();
    // Set on every bind so the handlers capture the day now shown in this holder.
    holder.binding.btnEdit.setOnClickListener(v -> onEditClick(calendarDay, v));
    holder.binding.btnAdd.setOnClickListener(v -> onAddClick(calendarDay, v));
  }

  @Override
  public ZaltaRoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
    PjpMonthlyZaltaRoItemBinding binding =
        DataBindingUtil.inflate(layoutInflater, R.layout.pjp_monthly_tour_plan_item, parent, false);
    return new ZaltaRoViewHolder(binding);
  }

  /**
   * setting on long click listener
   */
  public void setOnZaltaRoLongClickListener(
      OnZaltaRoLongClickListener onZaltaRoLongClickListener) {
    this.listener = onZaltaRoLongClickListener;
  }

  /**
   * Returns true in every case, so the long press counts as handled even when no listener is set
   * or the context is not an Activity.
   */
  private boolean onZaltaRoLongClick(MonthlyZaltaRoDetails zaltaRo, View v) {
    if (context instanceof Activity) {
      if (listener != null) {
        listener.onLongClick(zaltaRo.getId());
      }
    }
    return true;
  }

  /**
   * Implemented by the host to receive the id of the plan that was long-pressed.
   */
  public interface OnZaltaRoLongClickListener {
    public void onLongClick(Long id);
  }

  /**
   * setting tour plan list
   */
  public void setTourPlans(List<CalendarDay> tourPlans) {
    // A null list becomes an empty list, so getItemCount and onBindViewHolder never see null.
    // Every row is then redrawn.
    this.tourPlans = tourPlans;
    if (tourPlans == null) this.tourPlans = new ArrayList<>();
    notifyDataSetChanged();
  }

  /**
   * On edit click
   */
  private void onEditClick(CalendarDay calendarDay, View v) {
    // Edit needs at least one existing plan on the day, while add does not. Both open the same add
    // screen with the day.
    if (calendarDay == null || !calendarDay.isEditable() || !canManage) return;
    List<MonthlyZaltaRoDetails> tourPlans = calendarDay.getTourPlans();
    if (!ValidationUtils.isNotEmpty(tourPlans)) return;
    openZaltaRoAdd(calendarDay);
  }

  /**
   * On Add click
   */
  private void onAddClick(CalendarDay calendarDay, View v) {
    if (calendarDay == null || !calendarDay.isEditable() || !canManage) return;
    openZaltaRoAdd(calendarDay);
  }

  /**
   * Open Tour plan add page
   */
  private void openZaltaRoAdd(CalendarDay clickedDate) {
    // The key must match the one PjpZaltaRoAddFragment reads in readArguments. The context must be
    // an Activity that holds my_nav_host_fragment.
    Bundle args = new Bundle();
    args.putSerializable("TOUR_PLAN_DATA", clickedDate);
    Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
        .navigate(R.id.dest_pjp_tour_plan_add, args);
  }

  /** View holder of tour plan item */
  public static class ZaltaRoViewHolder extends RecyclerView.ViewHolder {

    /**
     * The row's binding, kept so onBindViewHolder can reach the row's views and variables.
     */
    PjpMonthlyZaltaRoItemBinding binding;

    public ZaltaRoViewHolder(PjpMonthlyZaltaRoItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
