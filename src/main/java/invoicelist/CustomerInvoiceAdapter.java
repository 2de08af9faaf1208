package invoicelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CustomerInvoiceListItemBinding;

import com.dalveno.generic.dto.CustomerInvoiceListDTO;

import util.AmountFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists customer invoices; the search filter narrows the current items by code or customer name.
 */
public class CustomerInvoiceAdapter extends RecyclerView.Adapter<CustomerInvoiceAdapter.InvoiceViewHolder>
        implements Filterable {

    private final Context context;
    private List<CustomerInvoiceListDTO> allItems = new ArrayList<>();
    private List<CustomerInvoiceListDTO> items = new ArrayList<>();

    public CustomerInvoiceAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null is shown as an empty list.
     */
    public void setItems(List<CustomerInvoiceListDTO> invoices) {
        allItems = invoices != null ? invoices : new ArrayList<>();
        items = allItems;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public InvoiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CustomerInvoiceListItemBinding binding =
                CustomerInvoiceListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new InvoiceViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull InvoiceViewHolder holder, int position) {
        CustomerInvoiceListDTO item = items.get(position);
        holder.binding.tvCode.setText(item.getCode());
        holder.binding.tvCustomer.setText(item.getCustomerName());
        holder.binding.tvDate.setText(item.getInvoiceDate());
        holder.binding.tvAmount.setText(AmountFormatter.format(item.getTotalAmount() != null ? item.getTotalAmount() : 0d));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<CustomerInvoiceListDTO> filtered = new ArrayList<>();
                String query = constraint != null ? constraint.toString().toLowerCase(Locale.getDefault()).trim() : "";
                for (CustomerInvoiceListDTO item : allItems) {
                    if (query.isEmpty() || contains(item.getCode(), query) || contains(item.getCustomerName(), query)) {
                        filtered.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = filtered;
                results.count = filtered.size();
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                items = (List<CustomerInvoiceListDTO>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    private static boolean contains(String text, String query) {
        return text != null && text.toLowerCase(Locale.getDefault()).contains(query);
    }

    static class InvoiceViewHolder extends RecyclerView.ViewHolder {
        final CustomerInvoiceListItemBinding binding;

        InvoiceViewHolder(CustomerInvoiceListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
