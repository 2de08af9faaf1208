/*
 * Backs a scrollable list of FenroBexListDto rows with a text filter and recycled row views. Two
 * list references are kept: allOrders, the full list given to the constructor, and orders, the
 * list currently shown. Both start as the same list, and the nested filter replaces only orders.
 * getCount, getItem and getView read orders, so every position refers to the filtered view.
 * getView binds each row through a view holder cached in the row's tag, uses a placeholder string
 * for missing values, and shows an approval status unless setHideStatus(true) was called.
 */
package app.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.dalveno.generic.dto.microservice.FenroBexListDto;
import com.dalveno.lovello.R;

import util.AmountFormatter;
import util.ValidationUtils;

import java.util.ArrayList;
import java.util.List;

public class FenroBexListAdapter extends ArrayAdapter<FenroBexListDto> {

    boolean showStatus = false;
    private Context context;
    private LayoutInflater inflater;
    private List<FenroBexListDto> orders;
    private List<FenroBexListDto> allOrders;
    private FenroBexFilter filter;
    private boolean hideStatus = false;

    /**
     * The list is not passed to super, so ArrayAdapter's own storage stays empty and rows appear
     * only through the getCount and getItem overrides below. A null list becomes one shared empty
     * list, so later size calls have something to read.
     */
    public FenroBexListAdapter(Context context,
                                     List<FenroBexListDto> orders, boolean showStatus) {
        super(context, R.layout.list_item_akij_plastics_order);
        this.context = context;
        this.orders = orders;
        this.allOrders = orders;
        this.showStatus = showStatus;
        this.inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (this.orders == null) this.orders = this.allOrders = new ArrayList<>();
    }

    /**
     * As with any android.widget.Filter, performFiltering runs off the main thread and
     * publishResults runs on it. An empty or null constraint hands back allOrders itself rather
     * than a copy, so clearing the search restores the original list reference.
     */
    public class FenroBexFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if (constraint == null || constraint.length() == 0) {
                results.values = allOrders;
                results.count = allOrders.size();
            } else {
                List<FenroBexListDto> filteredList = new ArrayList<>();
                for (FenroBexListDto order : allOrders) {
                    if (matches(order, constraint.toString())) filteredList.add(order);
                }
                results.values = filteredList;
                results.count = filteredList.size();
            }
            return results;
        }

        /**
         * An order matches when its distributor name, customer name, customer code, formatted
         * total or creation date contains the text. The checks run in that order, and the first
         * hit returns true. A null distributor or customer skips only its own checks. The total is
         * compared as AmountFormatter prints it, so a search has to match that printed form, not
         * the raw number.
         */
        private boolean matches(FenroBexListDto fenroBex, String filter) {
            if (fenroBex == null) return false;
            if (fenroBex.getDistributor() != null && ValidationUtils.contains(fenroBex.getDistributor().getName(), filter))
                return true;
            if (fenroBex.getCustomer() != null && ValidationUtils.contains(fenroBex.getCustomer().getName(), filter))
                return true;
            if (fenroBex.getCustomer() != null && ValidationUtils.contains(fenroBex.getCustomer().getCode(), filter))
                return true;

            if (ValidationUtils.contains(AmountFormatter.format(fenroBex.getTotalAmount()), filter))
                return true;
            if (ValidationUtils.contains(fenroBex.getCreatedAt(), filter)) return true;
            return false;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Swaps the shown list and redraws. A null result is replaced with an empty list, so
            // getCount never dereferences null.
            orders = (List<FenroBexListDto>) results.values;
            if (orders == null) orders = new ArrayList<>();
            notifyDataSetChanged();
        }
    }

    /**
     * Caches a row's child views so that a recycled row skips the findViewById lookups.
     */
    class FenroBexViewHolder {
        TextView createdByView;
        TextView customerView;
        TextView dealerView;
        TextView distributorView;
        TextView dateView;
        TextView statusView;
        TextView totalView;
    }

    @Override
    public int getCount() {
        return this.orders.size();
    }

    @Override
    public FenroBexListDto getItem(int position) {
        return orders.get(position);
    }

    /**
     * Ids are positions in the current filtered list, so the same order gets a different id once
     * the filter changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setHideStatus(boolean hideStatus) {
        this.hideStatus = hideStatus;
    }

    /**
     * The filter is created lazily and then reused, so every caller shares one filter and its
     * pending work.
     */
    @Override
    public Filter getFilter() {
        if (filter == null) filter = new FenroBexFilter();
        return filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final FenroBexViewHolder viewHolder;
        // A null convertView means a fresh row: it is inflated, its views are looked up once, and
        // the holder is stored in the tag. A recycled row gets the same holder back from its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_akij_plastics_order, null);
            viewHolder = new FenroBexViewHolder();
            viewHolder.customerView = convertView.findViewById(R.id.tv_customer);
            viewHolder.dealerView = convertView.findViewById(R.id.tv_dealer);
            viewHolder.distributorView = convertView.findViewById(R.id.tv_distributor);
            viewHolder.createdByView = convertView.findViewById(R.id.tv_created_by);
            viewHolder.dateView = convertView.findViewById(R.id.tv_date);
            viewHolder.statusView = convertView.findViewById(R.id.tv_status);
            viewHolder.totalView = convertView.findViewById(R.id.tv_total);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FenroBexViewHolder) convertView.getTag();
        }
        final FenroBexListDto fenroBex = getItem(position);
        if (fenroBex != null) {
            // Missing distributor, customer, creator, date or total fall back to the placeholder
            // string. The labelled ones go through their format, placeholder included.
            String defValue = context.getResources().getString(R.string.dummy_string);
            String dd = defValue;
            if (fenroBex.getDistributor() != null)
                if (fenroBex.getDistributor() != null && fenroBex.getDistributor().getName() != null)
                    dd = fenroBex.getDistributor().getName();
            String c = defValue;
            if (fenroBex.getCustomer() != null)
                if (fenroBex.getCustomer() != null && fenroBex.getCustomer().getName() != null)
                    c = fenroBex.getCustomer().getName();

            viewHolder.customerView.setText(String.format("%s", c));
            String distributorNameText =
                    String.format(context.getResources().getString(R.string.order_distributor_name), dd);
            viewHolder.distributorView.setText(String.format("%s", distributorNameText));

            if (fenroBex.getOrderCreatedBy() != null && fenroBex.getOrderCreatedBy().getName() != null) {
                viewHolder.createdByView.setText(String.format(context.getResources().getString(R.string.order_created_by),
                        fenroBex.getOrderCreatedBy().getName()));
            } else {
                viewHolder.createdByView.setText(String.format(context.getResources().getString(R.string.order_created_by), defValue));
            }
            if (fenroBex.getCreatedAt() != null) {
                viewHolder.dateView.setText(String.format(context.getResources().getString(R.string.order_created_at), fenroBex.getCreatedAt()));
            } else {
                viewHolder.dateView.setText(String.format(context.getResources().getString(R.string.order_created_at), defValue));
            }
            String statusText;
            // hideStatus is a single flag for the whole adapter. The other branch sets VISIBLE
            // explicitly because a recycled row may still be GONE from an earlier pass made while
            // the flag was on.
            if (hideStatus) viewHolder.statusView.setVisibility(View.GONE);
            else {
                viewHolder.statusView.setVisibility(View.VISIBLE);
                // A null approval flag means the order has not been reviewed yet
                if (fenroBex.getApproved() == null) {
                    statusText = String.format("%s", context.getResources().getString(R.string.order_status_pending));
                    viewHolder.statusView.setText(statusText);
                } else if (fenroBex.getApproved()) {
                    statusText = String.format("%s", context.getResources().getString(R.string.order_status_approved));
                    viewHolder.statusView.setText(statusText);
                } else {
                    statusText = String.format("%s", context.getResources().getString(R.string.order_status_rejected));
                    viewHolder.statusView.setText(statusText);
                }
            }
            if (fenroBex.getTotalAmount() != null)
                viewHolder.totalView.setText(String.format("%s", AmountFormatter.format(fenroBex.getTotalAmount())));
            else viewHolder.totalView.setText(defValue);
        }
        return convertView;
    }

}
