/*
 * Shows a list of returns in a RecyclerView, binding each item to a data-bound row and, on tap,
 * navigating to the details destination with the item's id in the arguments. setItems replaces the
 * whole list and rebinds every row.
 */
package alviro;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AlviRoListItemBinding;

import com.dalveno.generic.dto.AlviRoListDTO;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.List;

public class AlviRoListAdapter extends RecyclerView.Adapter<AlviRoListAdapter.ReturnViewHolder> {
    private Context context;
    private List<AlviRoListDTO> items;

    public AlviRoListAdapter(Context context) {
        this.items = new ArrayList<>();
        this.context = context;
    }

    @Override
    public AlviRoListAdapter.ReturnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        AlviRoListItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.retailer_return_list_item, parent, false);
        return new AlviRoListAdapter.ReturnViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(AlviRoListAdapter.ReturnViewHolder holder, int position) {
        AlviRoListDTO item = items.get(position);
        holder.binding.setItem(item);
        // The listener is set again on every bind, so a recycled row opens the item now at this
        // position and not the one it showed before.
        holder.itemView.setOnClickListener((v) -> openDetails(item, v));
    }

    public void setItems(List<AlviRoListDTO> items) {
        this.items = items;
        // A null list becomes an empty one, so getItemCount never dereferences null.
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        // Every row is rebound, since the new list is not compared with the old one.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private static void openDetails(AlviRoListDTO item, View v) {
        // putLong takes a primitive, so the Long id is unboxed and must not be null.
        Long id = item.getId();
        Bundle args = new Bundle();
        args.putLong("DETAILS_ID_KEY", id);
        Navigation.findNavController(v).navigate(R.id.dest_retailer_return_details, args);
    }

    public class ReturnViewHolder extends RecyclerView.ViewHolder {
        AlviRoListItemBinding binding;

        public ReturnViewHolder(AlviRoListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
