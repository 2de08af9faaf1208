/*
 * Shows saved orders of several OrderBaseDTO subtypes in one filterable list, with a checkbox on
 * each row for multi-selection. allOrders holds the full list and orders holds the filtered view;
 * the nested filter swaps orders, and all row lookups go through it. Selection is kept as a set of
 * order ids, so it survives both filtering and row recycling. Checkbox clicks update it through
 * updateSelection, and selectAll sets or clears it all at once. getSelectedIds returns null until
 * something is selected, and again after selectAll(false).
 */
package app.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.TextView;

import com.dalveno.generic.dto.DealerOrderDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.dto.RetailerToDealerOrderDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.lovello.R;

import util.AmountFormatter;
import util.DialogUtils;
import util.ValidationUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SavedOrderAdapter extends ArrayAdapter<OrderBaseDTO> {

    private Context context;
    private LayoutInflater inflater;
    private List<? extends OrderBaseDTO> orders;
    private List<? extends OrderBaseDTO> allOrders;
    private SavedOrderFilter filter;
    /**
     * Null means nothing is selected. An order with a null id never enters the set.
     */
    private Set<Long> selectedIds;

    /**
     * The row count and item lookups are overridden, so the list is not handed to super; a null
     * list becomes a shared empty list.
     */
    public SavedOrderAdapter(Context context, List<? extends OrderBaseDTO> orders) {
        super(context, R.layout.listitem_akij_plastics_saved_order);
        this.context = context;
        this.orders = orders;
        this.allOrders = orders;
        this.inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (this.orders == null) this.orders = this.allOrders = new ArrayList<>();
    }

    public class SavedOrderFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // An empty constraint restores allOrders itself; any other text builds a new list of
            // the matches.
            if (constraint == null || constraint.length() == 0) {
                results.values = allOrders;
                results.count = allOrders.size();
            } else {
                List<OrderBaseDTO> filteredList = new ArrayList<>();
                for (OrderBaseDTO order : allOrders) {
                    if (matches(order, constraint.toString())) filteredList.add(order);
                }
                results.values = filteredList;
                results.count = filteredList.size();
            }
            return results;
        }

        /**
         * Every subtype is checked on its distributor name. Each subtype then adds its own fields:
         * a FenroBexDTO its customer name, a DealerOrderDTO its dealer name, and a
         * RetailerToDealerOrderDTO both its dealer and customer names. The formatted total and the
         * creation date are checked last, for all orders. For example, a RetailerToDealerOrderDTO
         * whose dealer name contains the text matches even when it has no distributor.
         */
        private boolean matches(OrderBaseDTO order, String filter) {
            if (order == null) return false;
            if (order.getDistributor() != null && ValidationUtils.contains(order.getDistributor().getName(), filter)) return true;
            if (order instanceof FenroBexDTO) {
                FenroBexDTO oo = (FenroBexDTO) order;
                if (oo.getCustomer() != null && ValidationUtils.contains(oo.getCustomer().getCustomerName(), filter)) return true;
            }
            if (order instanceof DealerOrderDTO) {
                DealerOrderDTO oo = (DealerOrderDTO) order;
                if (oo.getDealer() != null && ValidationUtils.contains(oo.getDealer().getName(), filter)) return true;
            }
            if (order instanceof RetailerToDealerOrderDTO) {
                RetailerToDealerOrderDTO oo = (RetailerToDealerOrderDTO) order;
                if (oo.getDealer() != null && ValidationUtils.contains(oo.getDealer().getName(), filter)) return true;
                if (oo.getCustomer() != null && ValidationUtils.contains(oo.getCustomer().getCustomerName(), filter)) return true;
            }
            if (ValidationUtils.contains(AmountFormatter.format(order.getTotalAmount()), filter)) return true;
            if (ValidationUtils.contains(order.getCreatedAt(), filter)) return true;
            return false;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // A null result becomes an empty list, so getCount never sees null.
            orders = (List<? extends OrderBaseDTO>) results.values;
            if (orders == null) orders = new ArrayList<>();
            notifyDataSetChanged();
        }
    }

    class SavedOrderViewHolder {
        TextView idView;
        TextView customerView;
        TextView distributorView;
        TextView dealerView;
        TextView createdByView;
        TextView dateView;
        TextView totalView;
        CheckBox checkBox;
    }

    @Override
    public int getCount() {
        return this.orders.size();
    }

    @Override
    public OrderBaseDTO getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position ids shift when the filter changes, which is why the selection uses order ids
        // instead.
        return position;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) filter = new SavedOrderFilter();
        return filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final SavedOrderViewHolder viewHolder;
        // A new row is inflated and its views are cached in the tag; a recycled row reuses that
        // holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_akij_plastics_saved_order, null);
            viewHolder = new SavedOrderViewHolder();
            viewHolder.checkBox = convertView.findViewById(R.id.cb);
            viewHolder.customerView = convertView.findViewById(R.id.tv_customer);
            viewHolder.dealerView = convertView.findViewById(R.id.tv_dealer);
            viewHolder.distributorView = convertView.findViewById(R.id.tv_distributor);
            viewHolder.createdByView = convertView.findViewById(R.id.tv_created_by);
            viewHolder.dateView = convertView.findViewById(R.id.tv_date);
            viewHolder.idView = convertView.findViewById(R.id.tv_id);
            viewHolder.totalView = convertView.findViewById(R.id.tv_total);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SavedOrderViewHolder) convertView.getTag();
        }
        final OrderBaseDTO order = getItem(position);
        if (order != null) {
            // The distributor text starts as the placeholder and is replaced by the distributor
            // name when one exists.
            String dd = context.getResources().getString(R.string.dummy_string);
            if (order.getDistributor() != null && order.getDistributor().getName() != null)
                dd = order.getDistributor().getName();
            // Both views are hidden first because rows are recycled, and each type then turns on
            // only what it shows. A PrimaryOrderDTO shows the distributor line. A FenroBexDTO
            // shows both the customer and the distributor, with the name wrapped in the
            // distributor label. An order of neither type keeps both views hidden.
            viewHolder.customerView.setVisibility(View.GONE);
            viewHolder.distributorView.setVisibility(View.GONE);
            if (order instanceof PrimaryOrderDTO)
                viewHolder.distributorView.setVisibility(View.VISIBLE);
            if (order instanceof FenroBexDTO) {
                FenroBexDTO fenroBex = (FenroBexDTO) order;
                viewHolder.customerView.setVisibility(View.VISIBLE);
                viewHolder.distributorView.setVisibility(View.VISIBLE);
                if (fenroBex.getCustomer() != null && fenroBex.getCustomer().getCustomerName() != null) {
                    viewHolder.customerView.setText(String.format("%s", fenroBex.getCustomer().getCustomerName()));
                } else {
                    viewHolder.customerView.setText("");
                }
                String distributorNameText =
                        String.format(context.getResources().getString(R.string.order_distributor_name), dd);
                dd = distributorNameText;
            }
            viewHolder.distributorView.setText(String.format("%s", dd));
            // A missing creator, date or id sets empty text rather than the placeholder, which
            // clears whatever a recycled row showed before.
            if (order.getCreatedBy() != null && order.getCreatedBy().getUserName() != null) {
                viewHolder.createdByView.setText(String.format(context.getResources().getString(R.string.order_created_by),
                        order.getCreatedBy().getUserName()));
            } else {
                viewHolder.createdByView.setText("");
            }
            if (order.getCreatedAt() != null) {
                viewHolder.dateView.setText(String.format(context.getResources().getString(R.string.order_created_at), order.getCreatedAt()));
            } else {
                viewHolder.dateView.setText("");
            }
            if (order.getId() != null) {
                viewHolder.idView.setText(DialogUtils.formatString(context, R.string.order_id, order.getId()));
            } else {
                viewHolder.idView.setText("");
            }
            viewHolder.totalView.setText(DialogUtils.formatAmount(context, order.getTotalAmount()));
            // The checked state comes from the id set rather than from the view, so a recycled
            // checkbox shows the correct state for its new order.
            if (selectedIds != null && selectedIds.contains(order.getId())) viewHolder.checkBox.setChecked(true);
            else viewHolder.checkBox.setChecked(false);
            // setChecked above runs while the listener from the row's previous binding is still
            // attached. The pressed check in that old listener keeps such a call from changing the
            // selection. Attaching a new listener on each bind captures the current order, so a
            // click updates that order's id.
            viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Only react to user clicks, not to programmatic setChecked calls
                    if (compoundButton.isPressed()) {
                        updateSelection(order.getId(), isChecked);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * The set is created on first use, even when the id is null; a null id then changes nothing.
     */
    private void updateSelection(Long id, boolean isChecked) {
        if (selectedIds == null) selectedIds = new HashSet<>();
        if (id == null) return;
        if (isChecked) selectedIds.add(id);
        else selectedIds.remove(id);
    }

    public Set<Long> getSelectedIds() {
        return selectedIds;
    }

    /**
     * Selecting all adds the id of every order in allOrders, including orders hidden by the
     * current filter. Deselecting sets the whole set to null. In both cases the list redraws so
     * the checkboxes follow.
     */
    public void selectAll(boolean isChecked) {
        if (isChecked) {
            if (selectedIds == null) selectedIds = new HashSet<>();
            for (OrderBaseDTO order : allOrders) {
                if (order != null) updateSelection(order.getId(), isChecked);
            }
        } else {
            selectedIds = null;
        }
        notifyDataSetChanged();
    }
}
