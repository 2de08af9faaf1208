/*
 * Shows IMS list entries in a RecyclerView, binding each row's item through data binding. Tapping
 * a row navigates to the details destination, passing the entry's id and IMS volume as arguments.
 */
package app.ims;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.ImsListDTO;
import com.dalveno.lovello.R;

import app.databinding.ImsListItemBinding;

import java.util.ArrayList;
import java.util.List;

public class ImsListAdapter extends RecyclerView.Adapter<ImsListAdapter.ImsListViewHolder> {
    private Context context;

    private List<ImsListDTO> items = new ArrayList<>();

    public ImsListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull ImsListViewHolder holder, int position) {
        ImsListDTO item = items.get(position);
        holder.binding.setItem(item);

        // The listener is set on every bind and captures the item for this position, so a recycled
        // view opens the entry it currently shows.
        holder.itemView.setOnClickListener(view -> openDetails(item, view));
    }

    private static void openDetails(ImsListDTO item, View view) {
        Bundle args = new Bundle();
        // These keys must match the ones the details destination reads from its arguments.
        args.putLong("DETAILS_ID_KEY", item.getId());
        args.putDouble("IMS_TOTAL_VOLUME_KEY", item.getImsVolume());
        Navigation.findNavController(view).navigate(R.id.dest_ims_details, args);
    }

    @Override
    public ImsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImsListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.ims_list_item, parent, false);
        return new ImsListViewHolder(binding);
    }

    public void setItems(List<ImsListDTO> items) {
        // The given list is kept as is rather than copied, so later changes to it show on the next
        // rebind. A null list becomes an empty one so getItemCount never fails.
        this.items = items;
        if (items == null) {
            this.items = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ImsListViewHolder extends RecyclerView.ViewHolder {
        ImsListItemBinding binding;

        public ImsListViewHolder(ImsListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
