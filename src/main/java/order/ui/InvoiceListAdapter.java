/*
 * Builds the rows of a filterable invoice list for a ListView from several order types that share
 * OrderBaseDTO. Whether the paid amount appears depends on a payment permission that is checked
 * once, when the adapter is constructed. getView recycles rows through a tag holder. It resets the
 * dealer and customer fields and then picks names, date, age, paid amount and status by the row's
 * concrete type. InvoiceFilter works from the full list and swaps the list on display. getCount,
 * getItem and getView read only that displayed list.
 */
package order.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import app.common.PermissionUtil;

import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.generic.dto.ElvaRixDTO;
import com.dalveno.generic.dto.GarvoTecDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.RetailerToElvaRixDTO;
import com.dalveno.lovello.R;

import util.AmountFormatter;
import util.DialogUtils;
import util.ValidationUtils;

import java.util.ArrayList;
import java.util.List;

import enums.Permission;

/**
 * Invoice list adapter
 *
 */
public class InvoiceListAdapter extends ArrayAdapter<OrderBaseDTO> {

    /**
     * Read once in the constructor. If the permission changes later, rows only follow it in a new
     * adapter.
     */
    private boolean canCreatePayment;

    private LayoutInflater inflater;
    /**
     * The list currently on display. It starts as the constructor's list and is replaced with each
     * filter result.
     */
    private List<? extends OrderBaseDTO> items;
    private Context context;

    /**
     * The unfiltered list that every filter pass searches. It is kept so that clearing the query
     * brings back every invoice.
     */
    private List<? extends OrderBaseDTO> allItems;

    private InvoiceFilter filter;

    /**
     * The two flags choose the permission key. Dealer with distributor gives the dealer-payment
     * key. Distributor alone gives the distributor-payment key. Neither gives the customer-payment
     * key. Dealer without distributor leaves the key null.
     */
    public InvoiceListAdapter(Context context, boolean distributorView, boolean dealerView, List<? extends OrderBaseDTO> items) {
        // Calls super without a list of objects, so the base class's own storage stays empty. The
        // count and items come only from the getCount and getItem overrides below.
        super(context, R.layout.listitem_invoice);
        this.context = context;
        this.items = items;
        this.allItems = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Permission paymentKey = null;
        if (dealerView) {
            paymentKey = distributorView ? Permission.CREATE_DEALER_PAYMENT_FROM_INVOICE : null;
        } else {
            paymentKey = distributorView ? Permission.CREATE_DISTRIBUTOR_PAYMENT_FROM_INVOICE : Permission.CREATE_CUSTOMER_PAYMENT_FROM_INVOICE;
        }
        this.canCreatePayment = PermissionUtil.hasPermission(context, paymentKey);
        // A null list is swapped for one empty list shared by both fields, so the filter and
        // getCount never see null.
        if (this.items == null) {
            this.items = new ArrayList<>();
            allItems = this.items;
        }
    }

    @Override
    public OrderBaseDTO getItem(int i) {
        return items.get(i);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new InvoiceFilter();
        }
        return filter;
    }

    /**
     * Uses the position as the id. After filtering, the same position can hold a different
     * invoice, so ids are not stable.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ItemViewHolder holder = null;
        // The first time a row is built, its views are looked up once and stored in a holder on
        // the tag. Recycled rows read the holder back and skip findViewById.
        if (vi == null) {
            vi = inflater.inflate(R.layout.listitem_invoice, null);
            holder = new ItemViewHolder();

            holder.dealerName = (TextView) vi.findViewById(R.id.tv_dealer);
            holder.customerName = (TextView) vi.findViewById(R.id.tv_customer);
            holder.distributorName = (TextView) vi.findViewById(R.id.tv_distributor);
            holder.createdByName = (TextView) vi.findViewById(R.id.tv_created_by);
            holder.date = (TextView) vi.findViewById(R.id.tv_date);
            holder.age = (TextView) vi.findViewById(R.id.tv_age);
            holder.paidAmount = (TextView) vi.findViewById(R.id.tv_paid_amount);
            holder.status = (TextView) vi.findViewById(R.id.tv_status);
            holder.total = (TextView) vi.findViewById(R.id.tv_total);

            vi.setTag(holder);
        } else {
            holder = (ItemViewHolder) vi.getTag();
        }
        OrderBaseDTO order = getItem(position);
        if (order != null) {
            // show distributor name
            String distributorName = context.getResources().getString(R.string.dummy_string);
            if(order.getDistributor() != null && order.getDistributor().getName() != null) {
                distributorName = order.getDistributor().getName();
            }

            // The dealer and customer fields are hidden and cleared first because the row can be
            // recycled from an invoice of another type. Each type branch below then shows only its
            // own fields.
            holder.dealerName.setVisibility(View.GONE);
            holder.customerName.setVisibility(View.GONE);
            holder.customerName.setText("");
            boolean isGarvoTec = order instanceof GarvoTecDTO;
            if(isGarvoTec) {
                // This type shows the distributor's plain name, without the order_distributor_name
                // wrapper that the ElvaRix and customer invoice branches add.
                holder.distributorName.setVisibility(View.VISIBLE);
            }
            boolean isElvaRix = order instanceof ElvaRixDTO;
            if (isElvaRix) {
                ElvaRixDTO invoice = ((ElvaRixDTO)order);
                // set dealer name
                holder.dealerName.setVisibility(View.VISIBLE);
                // With no dealer, the placeholder string is shown instead.
                holder.dealerName.setText(String.format("%s", invoice.getDealer() != null ? invoice.getDealer().getName() : context.getResources().getString(R.string.dummy_string)));
                // set distributor name
                distributorName = String.format(context.getResources().getString(R.string.order_distributor_name), distributorName);
                holder.distributorName.setVisibility(View.VISIBLE);
            }
            boolean isRetailerToElvaRix = order instanceof RetailerToElvaRixDTO;
            if (isRetailerToElvaRix) {
                RetailerToElvaRixDTO invoice = ((RetailerToElvaRixDTO) order);
                holder.customerName.setVisibility(View.VISIBLE);
                if(invoice.getCustomer() != null) {
                    // set customer name
                    holder.customerName.setText(String.format("%s", invoice.getCustomer().getCustomerName()));
                }
                // set dealer name
                String dealerName = context.getResources().getString(R.string.dummy_string);
                if (invoice.getDealer() != null) {
                    dealerName = invoice.getDealer().getName();
                }
                dealerName = String.format(context.getResources().getString(R.string.order_dealer_name), dealerName);
                holder.dealerName.setVisibility(View.VISIBLE);
                holder.dealerName.setText(String.format("%s", dealerName));
            }
            boolean isCustomerInvoice = order instanceof CustomerInvoiceDTO;
            if (isCustomerInvoice) {
                CustomerInvoiceDTO invoice = ((CustomerInvoiceDTO)order);
                // set customer name
                holder.customerName.setVisibility(View.VISIBLE);
                if (invoice.getCustomer() != null) {
                    holder.customerName.setText(String.format("%s", invoice.getCustomer().getCustomerName()));
                }
                // set distributor name
                distributorName = String.format(context.getResources().getString(R.string.order_distributor_name), distributorName);
                holder.distributorName.setVisibility(View.VISIBLE);
            }
            holder.distributorName.setText(String.format("%s", distributorName));
            // show created by
            if(order.getCreatedBy() != null && order.getCreatedBy().getUserName() != null) {
                holder.createdByName.setText(String.format(context.getResources().getString(R.string.order_created_by), order.getCreatedBy().getUserName()));
            }

            // The date, age, paid amount and status come from separate getters on each concrete
            // type, so each is chosen by the flags set above. If none of the four types matches,
            // the date and age stay null, the paid amount stays 0.0 and the status stays the
            // placeholder.
            String date = null;
            if (isGarvoTec) {
                date = ((GarvoTecDTO)order).getInvoicedAt();
            } else if (isElvaRix) {
                date = ((ElvaRixDTO)order).getCreatedAt();
            } else if (isRetailerToElvaRix) {
                date = ((RetailerToElvaRixDTO)order).getCreatedAt();
            } else if (isCustomerInvoice) {
                date = ((CustomerInvoiceDTO)order).getCreatedAt();
            }

            // Uses the invoiced date for GarvoTec invoices and the creation date for the other
            // three types.
            holder.date.setText(DialogUtils.formatString(context, R.string.invoice_date_tv, date));

            // show age
            Integer age = null;
            if (isGarvoTec) {
                age = ((GarvoTecDTO) order).getAge();
            } else if (isElvaRix) {
                age = ((ElvaRixDTO) order).getAge();
            } else if (isRetailerToElvaRix) {
                age = ((RetailerToElvaRixDTO) order).getAge();
            } else if (isCustomerInvoice) {
                age = ((CustomerInvoiceDTO) order).getAge();
            }

            holder.age.setText(DialogUtils.formatString(context, R.string.invoice_age_tv, DialogUtils.formatNumber(context, age)));

            // show paid amount
            if (canCreatePayment) {
                holder.paidAmount.setVisibility(View.VISIBLE);
                Double paidAmount = 0.0;
                if (isGarvoTec) {
                    paidAmount = ((GarvoTecDTO) order).getPaidAmount();
                } else if (isElvaRix) {
                    paidAmount = ((ElvaRixDTO) order).getPaidAmount();
                } else if (isRetailerToElvaRix) {
                    paidAmount = ((RetailerToElvaRixDTO) order).getPaidAmount();
                } else if (isCustomerInvoice) {
                    paidAmount = ((CustomerInvoiceDTO) order).getPaidAmount();
                }
                holder.paidAmount.setText(DialogUtils.formatString(context, R.string.invoice_paid_tv, DialogUtils.formatNumber(context, paidAmount)));
            } else {
                holder.paidAmount.setVisibility(View.GONE);
            }
            // show status
            String status = context.getResources().getString(R.string.dummy_string);
            if (isGarvoTec) {
                GarvoTecDTO invoice = (GarvoTecDTO) order;
                status = invoice.getStatus();
            } else if (isElvaRix) {
                ElvaRixDTO invoice = (ElvaRixDTO) order;
                status = invoice.getStatus();
            } else if (isRetailerToElvaRix) {
                RetailerToElvaRixDTO invoice = (RetailerToElvaRixDTO) order;
                status = invoice.getStatus();
            } else if (isCustomerInvoice) {
                CustomerInvoiceDTO invoice = (CustomerInvoiceDTO) order;
                status = invoice.getStatus();
            }
            holder.status.setVisibility(View.VISIBLE);
            holder.status.setText(DialogUtils.formatString(context, R.string.common_status_tv, status));
            // show total amount
            if (order.getTotalAmount() != null) {
                holder.total.setText(String.format("%s", AmountFormatter.format(order.getTotalAmount())));
            }

        }
        return vi;
    }

    class ItemViewHolder {
        TextView dealerName;
        TextView distributorName;
        TextView customerName;
        TextView createdByName;
        TextView date;
        TextView age;
        TextView paidAmount;
        TextView status;
        TextView total;
    }

    /**
     * Filters the invoices. performFiltering builds the result away from the UI thread, and
     * publishResults installs it and redraws the list.
     */
    public class InvoiceFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            int count = 0;
            List<OrderBaseDTO> filterList;
            // A null or empty query gives back allItems itself rather than a copy, so every
            // invoice shows again.
            if (constraint == null || constraint.length() == 0) {
                filterList = (List<OrderBaseDTO>) allItems;
                count = filterList.size();
            } else {
                filterList = new ArrayList<>();
                // Searches allItems, not the displayed list. Typing more characters therefore
                // never depends on the results of the previous query.
                for (OrderBaseDTO entity : allItems) {
                    if (matches(entity, constraint.toString())) {
                        filterList.add(entity);
                    }
                }
                count = filterList.size();
            }
            filterResults.values = filterList;
            filterResults.count = count;
            return filterResults;
        }

        /**
         * Returns true as soon as one field contains the query. It checks the distributor name,
         * then the dealer names of ElvaRix and retailer invoices, then the customer names of
         * retailer and customer invoices, then the formatted total, then the creation date. A null
         * entity never matches.
         */
        private boolean matches(OrderBaseDTO entity, String constraint) {
            if (entity == null) return false;
            if(entity.getDistributor() != null && ValidationUtils.contains(entity.getDistributor().getName(), constraint)) {
                return true;
            }
            if (entity instanceof ElvaRixDTO && ((ElvaRixDTO) entity).getDealer() != null && ValidationUtils.contains(((ElvaRixDTO) entity).getDealer().getName(), constraint)) {
                return true;
            }
            if (entity instanceof RetailerToElvaRixDTO) {
                if (((RetailerToElvaRixDTO) entity).getDealer() != null && ValidationUtils.contains(((RetailerToElvaRixDTO) entity).getDealer().getName(), constraint)) {
                    return true;
                }
                if (((RetailerToElvaRixDTO) entity).getCustomer() != null && ValidationUtils.contains(((RetailerToElvaRixDTO) entity).getCustomer().getCustomerName(), constraint)) {
                    return true;
                }
            }
            if (entity instanceof CustomerInvoiceDTO && ((CustomerInvoiceDTO) entity).getCustomer() != null && ValidationUtils.contains(((CustomerInvoiceDTO) entity).getCustomer().getCustomerName(), constraint)) {
                return true;
            }
            // The total is matched in its formatted form, so the query has to follow the
            // formatter's output, as displayed in the total column, rather than the raw number.
            if (ValidationUtils.contains(AmountFormatter.format(entity.getTotalAmount()), constraint)) {
                return true;
            }
            if (ValidationUtils.contains(entity.getCreatedAt(), constraint)) {
                return true;
            }
            return false;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            items = (List<OrderBaseDTO>) results.values;
            // A null result becomes an empty list, so getCount keeps working.
            if (items == null) items = new ArrayList<>();
            notifyDataSetChanged();
        }
    }
}
