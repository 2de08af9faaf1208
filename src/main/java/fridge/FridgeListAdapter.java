package fridge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FridgeListItemBinding;

import com.dalveno.generic.dto.microservice.FridgeDto;
import com.dalveno.lovello.R;
import com.squareup.picasso.Picasso;

import util.ValidationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists a retailer's fridges, each with its photo and number.
 */
public class FridgeListAdapter extends RecyclerView.Adapter<FridgeListAdapter.FridgeViewHolder> {

    private final Context context;
    private List<FridgeDto> items = new ArrayList<>();

    public FridgeListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null is shown as an empty list.
     */
    public void setItems(List<FridgeDto> items) {
        this.items = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FridgeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FridgeListItemBinding binding = FridgeListItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new FridgeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull FridgeViewHolder holder, int position) {
        FridgeDto item = items.get(position);
        long number = item.getId() != null ? item.getId() : 0;
        holder.binding.tvFridgeId.setText(context.getString(R.string.fridge_list_item_number, number));
        if (ValidationUtils.isNotEmpty(item.getImageUrl())) {
            Picasso.get()
                    .load(ValidationUtils.getImageUrl(item.getImageUrl()))
                    .placeholder(R.drawable.baseline_image_24)
                    .error(R.drawable.baseline_image_24)
                    .into(holder.binding.ivFridge);
        } else {
            holder.binding.ivFridge.setImageResource(R.drawable.baseline_image_24);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class FridgeViewHolder extends RecyclerView.ViewHolder {
        final FridgeListItemBinding binding;

        FridgeViewHolder(FridgeListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
