/*
 * Shows one row per plan detail in a RecyclerView, writing market, distributor, tour type,
 * accompanying users and comment as styled label-and-value text and hiding each of these views
 * when its data is missing. setItems swaps in a new list and redraws every row; a null list is
 * treated as empty.
 */
package pjp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.PjpZaltaRoDataItemBinding2;
import app.model.LabeledValue;
import com.dalveno.generic.dto.microservice.MonthlyZaltaRoDetails;
import com.dalveno.lovello.R;

import util.DialogUtils;
import util.ValidationUtils;

import java.util.ArrayList;
import java.util.List;

public class ZaltaRoAdapter extends RecyclerView.Adapter<ZaltaRoAdapter.ZaltaRoViewHolder> {

    /**
     * Used for resources and styled text only; rows are inflated with the parent's context.
     */
    private Context context;
    private List<MonthlyZaltaRoDetails> items;

    public ZaltaRoAdapter(Context context) {
        items = new ArrayList<>();
        this.context = context;
    }

    @NonNull
    @Override
    public ZaltaRoViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToParent is false because RecyclerView adds the row view itself.
        PjpZaltaRoDataItemBinding2 binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.pjp_tour_plan_data_item, viewGroup, false);
        return new ZaltaRoViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ZaltaRoViewHolder holder, int i) {
        // Each item must be non-null, since its getters are called without a check.
        final MonthlyZaltaRoDetails details = items.get(i);
        holder.binding.executePendingBindings();
        if(details.getMarket()!=null) {
            // The segments give text shaped like Label: Name (Code), with the label from
            // getSolnoTo().getName(), the colon in gray, the name in black with the flag set, and
            // the code in light gray.
            holder.binding.tvMarket.setText(
                    DialogUtils.buildStyledText(context,
                            new LabeledValue(details.getMarket().getSolnoTo().getName(), R.color.colorTextGray, false),
                            new LabeledValue(":", R.color.colorTextGray, false),
                            new LabeledValue(" "),
                            new LabeledValue(details.getMarket().getName(), R.color.colorTextBlack, true),
                            new LabeledValue(" "),
                            new LabeledValue("(" + details.getMarket().getCode() + ")", R.color.colorTextGrayLight, false)
                    )
            );
        }

        if(details.getDistributor()!=null) {
            holder.binding.tvDistributor.setText(
                    DialogUtils.buildStyledText(context,
                            new LabeledValue(context.getResources().getString(R.string.distributor), R.color.colorTextGray, false),
                            new LabeledValue(":", R.color.colorTextGray, false),
                            new LabeledValue(" "),
                            new LabeledValue(details.getDistributor().getName(), R.color.colorTextBlack, true),
                            new LabeledValue(" "),
                            new LabeledValue("(" + details.getDistributor().getCode() + ")", R.color.colorTextGrayLight, false)
                    )
            );
        }

        if(details.getTourType()!=null) {
            holder.binding.tvTourType.setText(
                    DialogUtils.buildStyledText(context,
                            new LabeledValue(context.getResources().getString(R.string.tour_type), R.color.colorTextGray, false),
                            new LabeledValue(":", R.color.colorTextGray, false),
                            new LabeledValue(" "),
                            new LabeledValue(details.getTourType().getName().trim(), R.color.colorTextBlack, true)
                    )
            );
        }

        // Computed once because it decides both whether the text is built and, below, whether the
        // view is shown.
        boolean validTourWithUsers = ValidationUtils.isNotEmpty(details.getTourWithUsers());
        if(validTourWithUsers) {
            List<String> userNames = new ArrayList<>();
            for (MonthlyZaltaRoDetails.TourUser user : details.getTourWithUsers()) {
                // Each name is trimmed and followed by its code, so two users give text such as A
                // (1), B (2).
                userNames.add(user.getName().trim() + " (" + user.getCode() + ")");
            }
            String names = String.join(", ", userNames);

            holder.binding.tvWorkWith.setText(
                    DialogUtils.buildStyledText(context,
                            new LabeledValue(context.getResources().getString(R.string.tour_plan_work_with), R.color.colorTextGray, false),
                            new LabeledValue(":", R.color.colorTextGray, false),
                            new LabeledValue(" "),
                            new LabeledValue(names, R.color.colorTextBlack, true)
                    )
            );
        }

        // The text is set for any non-null comment, but visibility below uses hasText, so a
        // comment that fails that check is written into a hidden view.
        if(details.getComment()!=null) {
            holder.binding.tvComment.setText(
                    DialogUtils.buildStyledText(context,
                            new LabeledValue(context.getResources().getString(R.string.common_comment), R.color.colorTextGray, false),
                            new LabeledValue(":", R.color.colorTextGray, false),
                            new LabeledValue(" "),
                            new LabeledValue(details.getComment().trim(), R.color.colorTextBlack, true)
                    )
            );
        }

        // Rows are recycled and the blocks above skip null fields, so an earlier item's text can
        // remain in a view; these visibility calls hide such views so the old text is not shown.
        holder.binding.tvMarket.setVisibility(details.getMarket()==null ? View.GONE : View.VISIBLE);
        holder.binding.tvDistributor.setVisibility(details.getDistributor()==null ? View.GONE : View.VISIBLE);
        holder.binding.tvTourType.setVisibility(details.getTourType()==null ? View.GONE : View.VISIBLE);
        holder.binding.tvWorkWith.setVisibility(!validTourWithUsers ? View.GONE : View.VISIBLE);
        holder.binding.tvComment.setVisibility(!ValidationUtils.hasText(details.getComment()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Stores the caller's list itself, not a copy; notifyDataSetChanged rebinds every row rather
     * than only changed ones.
     */
    public void setItems(List<MonthlyZaltaRoDetails> items) {
        this.items = items;
        if(items==null) this.items = new ArrayList<>();
        notifyDataSetChanged();
    }

    // ViewHolder
    public static class ZaltaRoViewHolder extends RecyclerView.ViewHolder {
        /**
         * Keeps the generated binding so onBindViewHolder can reach the row's text views directly.
         */
        PjpZaltaRoDataItemBinding2 binding;
        public ZaltaRoViewHolder(@NonNull PjpZaltaRoDataItemBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
