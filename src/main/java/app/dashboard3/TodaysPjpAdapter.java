/*
 * Adapts MonthlyZaltaRoDetails records to RecyclerView rows, each with up to five styled "label:
 * value" lines: market, distributor, tour type, work-with users and comment. onBindViewHolder
 * builds each line with DialogUtils.buildStyledText from LabeledValue pieces (text, colour
 * resource and a flag). It then sets every line's visibility from matching presence checks, so
 * lines whose data is missing are hidden. setItems replaces the list, substituting an empty one
 * for null, and refreshes all rows.
 */
package app.dashboard3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.microservice.MonthlyZaltaRoDetails;
import com.dalveno.lovello.R;

import util.DialogUtils;
import util.ValidationUtils;

import java.util.ArrayList;
import java.util.List;

import app.model.LabeledValue;

import app.databinding.DashboardV3TodaysPjpItemBinding;

public class TodaysPjpAdapter extends RecyclerView.Adapter<TodaysPjpAdapter.PjpViewHolder> {
    
    private Context context;
    /**
     * Never null, because setItems replaces a null argument with an empty list.
     */
    private List<MonthlyZaltaRoDetails> items = new ArrayList<>();

    public TodaysPjpAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(TodaysPjpAdapter.PjpViewHolder holder, int position) {
        MonthlyZaltaRoDetails item = this.items.get(position);

        // Runs any pending binding expressions now, before the text views are set directly below.
        holder.binding.executePendingBindings();

        // The label here is the name from getSolnoTo(), not a string resource. The line reads
        // "<that name>: <market name> (<code>)", with the code in lighter gray. If the market is
        // absent, the view keeps whatever text a recycled row left behind, but it is hidden
        // further down.
        if(item.getMarket() != null) {
            holder.binding.tvMarket.setText(
                    DialogUtils.buildStyledText(
                            context,
                            new LabeledValue(item.getMarket().getSolnoTo().getName(), R.color.colorTextGray, false),
                            new LabeledValue(":", R.color.colorTextGray, false),
                            new LabeledValue(" "),
                            new LabeledValue(item.getMarket().getName(), R.color.colorTextBlack, true),
                            new LabeledValue(" "),
                            new LabeledValue("("+item.getMarket().getCode()+")", R.color.colorTextGrayLight, false)
                    )
            );
        }

        // Same pattern, using the distributor string resource as the label, then the bold
        // distributor name and its code in parentheses.
        if(item.getDistributor() != null) {
            holder.binding.tvDistributor.setText(
                    DialogUtils.buildStyledText(
                            context,
                            new LabeledValue(context.getResources().getString(R.string.distributor), R.color.colorTextGray, false),
                            new LabeledValue(":", R.color.colorTextGray, false),
                            new LabeledValue(" "),
                            new LabeledValue(item.getDistributor().getName(), R.color.colorTextBlack, true),
                            new LabeledValue(" "),
                            new LabeledValue("("+item.getDistributor().getCode() +")", R.color.colorTextGrayLight, false)
                    )
            );
        }

        // The tour type name is trimmed and, unlike market and distributor, has no code suffix.
        if(item.getTourType() != null) {
            holder.binding.tvTourType.setText(
                    DialogUtils.buildStyledText(
                            context,
                            new LabeledValue(context.getResources().getString(R.string.tour_type), R.color.colorTextGray, false),
                            new LabeledValue(":", R.color.colorTextGray, false),
                            new LabeledValue(" "),
                            new LabeledValue(item.getTourType().getName().trim(), R.color.colorTextBlack, true)
                    )
            );
        }

        // Drives the work-with line's visibility and stays false unless ValidationUtils.isNotEmpty
        // accepts the users list.
        boolean hasTourUser = false;
        if (ValidationUtils.isNotEmpty(item.getTourWithUsers())){
            hasTourUser = true;

            List<String> tourUserNames = new ArrayList<>();
            // Each user becomes "name (code)" with only the name trimmed, and the entries are
            // joined with ", ". For example, users A with code 11 and B with code 12 give "A (11),
            // B (12)".
            for (MonthlyZaltaRoDetails.TourUser dao : item.getTourWithUsers()) {
                String name = dao.getName().trim();
                String code = dao.getCode();
                tourUserNames.add(name+" ("+code+")");
            }
            String tourUserNamesWithCode = String.join(", ", tourUserNames);


            holder.binding.tvWorkWith.setText(
                    DialogUtils.buildStyledText(
                            context,
                            new LabeledValue(context.getResources().getString(R.string.tour_plan_work_with), R.color.colorTextGray, false),
                            new LabeledValue(":", R.color.colorTextGray, false),
                            new LabeledValue(" "),
                            new LabeledValue(tourUserNamesWithCode, R.color.colorTextBlack, true)
                    )
            );
        }

        // The text is set whenever the comment is non-null, but visibility below uses
        // ValidationUtils.hasText. A non-null comment that hasText rejects is therefore written
        // but hidden.
        if(item.getComment()!= null) {
            holder.binding.tvComment.setText(
                    DialogUtils.buildStyledText(
                            context,
                            new LabeledValue(context.getResources().getString(R.string.common_comment), R.color.colorTextGray, false),
                            new LabeledValue(":", R.color.colorTextGray, false),
                            new LabeledValue(" "),
                            new LabeledValue(item.getComment().trim(), R.color.colorTextBlack, true)
                    )
            );
        }


        // Visibility is set for all five lines on every bind. This is what hides stale text from a
        // recycled row when the current item lacks that field.
        holder.binding.tvMarket.setVisibility(item.getMarket() != null ? View.VISIBLE : View.GONE);
        holder.binding.tvDistributor.setVisibility(item.getDistributor() != null ? View.VISIBLE : View.GONE);
        holder.binding.tvTourType.setVisibility(item.getTourType() != null ? View.VISIBLE : View.GONE);
        holder.binding.tvWorkWith.setVisibility(hasTourUser != false ? View.VISIBLE : View.GONE);
        holder.binding.tvComment.setVisibility(ValidationUtils.hasText(item.getComment()) != false ? View.VISIBLE : View.GONE);
    }

    @Override
    public TodaysPjpAdapter.PjpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row view itself.
        DashboardV3TodaysPjpItemBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.dashboard_v3_todays_pjp_item, parent,
                false);
        return new TodaysPjpAdapter.PjpViewHolder(binding);
    }

    public void setItems(List<MonthlyZaltaRoDetails> list) {
        // The caller's list is kept by reference, not copied.
        this.items = list;
        if (list == null) {
            this.items = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public static class PjpViewHolder extends RecyclerView.ViewHolder {
        DashboardV3TodaysPjpItemBinding binding;

        public PjpViewHolder(DashboardV3TodaysPjpItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
