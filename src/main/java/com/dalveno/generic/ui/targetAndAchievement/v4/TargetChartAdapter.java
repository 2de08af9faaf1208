package com.dalveno.generic.ui.targetAndAchievement.v4;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TargetAndAchievementBarChartItemLayoutBinding;

import com.dalveno.lovello.R;

import util.AmountFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * A small bar chart of target fields: one bar per field, filled to the achieved percent, with the
 * achievement against the target beneath it.
 */
public class TargetChartAdapter extends RecyclerView.Adapter<TargetChartAdapter.ChartViewHolder> {

    private final Context context;
    private final List<ChartValue> values;

    /**
     * One bar: the percent achieved and the two amounts it comes from.
     */
    public static class ChartValue {

        private final int percent;
        private final int target;
        private final int achievement;

        public ChartValue(int percent, int target, int achievement) {
            this.percent = percent;
            this.target = target;
            this.achievement = achievement;
        }

        public int getPercent() {
            return percent;
        }

        public int getTarget() {
            return target;
        }

        public int getAchievement() {
            return achievement;
        }
    }

    /**
     * A null list gives an empty chart.
     */
    public TargetChartAdapter(Context context, List<ChartValue> values) {
        this.context = context;
        this.values = values != null ? values : new ArrayList<>();
    }

    @NonNull
    @Override
    public ChartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChartViewHolder(TargetAndAchievementBarChartItemLayoutBinding.inflate(
                LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChartViewHolder holder, int position) {
        ChartValue value = values.get(position);
        holder.binding.progressBar.setProgress(value.getPercent());
        holder.binding.tvValues.setText(context.getString(R.string.target_chart_values,
                AmountFormatter.format((long) value.getAchievement()), AmountFormatter.format((long) value.getTarget())));
        holder.binding.tvPercent.setText(context.getString(R.string.target_chart_percent, value.getPercent()));
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    static class ChartViewHolder extends RecyclerView.ViewHolder {
        final TargetAndAchievementBarChartItemLayoutBinding binding;

        ChartViewHolder(TargetAndAchievementBarChartItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
