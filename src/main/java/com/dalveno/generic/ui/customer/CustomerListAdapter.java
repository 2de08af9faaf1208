/*
 * Binds a list of customers into RecyclerView rows. Each row shows the customer's image, name and
 * code, market pairs, type, asset count, a last-visit label looked up by customer id, and address.
 * updateCustomers swaps in both the list and the label map, then redraws. The view holder's
 * bindCustomer reads these together with two flags that are fixed when the adapter is built. A tap
 * on a row goes to the select listener passed to the constructor, and a tap on the action icon
 * goes to the optional action listener set later.
 */
package com.dalveno.generic.ui.customer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.common.PermissionUtil;
import app.common.SettingsReader;
import app.databinding.CustomerListItemBinding;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerTypeDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.lovello.R;
import com.squareup.picasso.Picasso;

import util.DateUtils;
import util.DialogUtils;
import util.ImageTransform;
import util.ValidationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import enums.AchievementViewKey;
import enums.Permission;

public class CustomerListAdapter extends RecyclerView.Adapter<CustomerListAdapter.CustomerViewHolder> {
    /**
     * Cleared and refilled rather than replaced, so later changes to the caller's list do not
     * reach the adapter.
     */
    private final List<CustomerDTO> customers = new ArrayList<>();
    /**
     * Stays null until updateCustomers runs. That call is also the only way to add rows, so
     * bindCustomer never reads it while it is null.
     */
    private Map<Long, String> labelsByCustomerId;
    private final CustomerSelectListener selectListener;
    private CustomerActionListener actionListener;
    private final boolean showActions;
    private Context context;
    private final boolean fenroBexEnabled;

    public interface CustomerSelectListener {
        void onCustomerSelected(CustomerDTO customer);
    }

    public interface CustomerActionListener {
        void onCustomerAction(CustomerDTO customer);
    }

    public CustomerListAdapter(Context context, CustomerSelectListener selectListener) {
        this.context = context;
        this.selectListener = selectListener;
        // The setting is read once here, so a change to it takes effect only in a newly built
        // adapter.
        this.showActions = SettingsReader.isEnabled(context, AchievementViewKey.SHOW_ACTIONS_OF_CUSTOMER_AFTER_CHECK_IN);
        // True when the user holds any one of the four secondary-order creation permissions.
        this.fenroBexEnabled = PermissionUtil.hasAnyPermission(context,
                Permission.SECONDARY_ORDER_TP_NO_DISCOUNT_CREATE_ORDER,
                Permission.SECONDARY_ORDER_TP_DISCOUNT_CREATE_ORDER,
                Permission.SECONDARY_ORDER_OLD_CREATE_ORDER,
                Permission.SECONDARY_ORDER_SELLING_PRICE_CREATE_ORDER
        );
    }

    public void updateCustomers(List<CustomerDTO> newCustomers, Map<Long, String> labelsByCustomerId) {
        customers.clear();
        if (newCustomers != null) {
            customers.addAll(newCustomers);
        }
        this.labelsByCustomerId = labelsByCustomerId;
        // A null map becomes an empty one, so the lookups in bindCustomer return null instead of
        // throwing.
        if (this.labelsByCustomerId == null) {
            this.labelsByCustomerId = new HashMap<>();
        }
        notifyDataSetChanged();
    }

    public void setActionListener(CustomerActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public int getItemCount() {
        return customers.size();
    }

    @Override
    public void onBindViewHolder(CustomerViewHolder holder, int position) {
        holder.bindCustomer(customers.get(position));
    }

    @Override
    public CustomerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CustomerListItemBinding binding = CustomerListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CustomerViewHolder(binding);
    }

    class CustomerViewHolder extends RecyclerView.ViewHolder {
        private final CustomerListItemBinding binding;

        CustomerViewHolder(CustomerListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bindCustomer(CustomerDTO customer) {
            // bind image
            Picasso.get()
                    .load(ValidationUtils.getImageUrl(customer.getImage()))
                    .placeholder(R.drawable.ic_customer)
                    .error(R.drawable.ic_customer)
                    .transform(new ImageTransform())
                    .into(binding.ivCustomerImage);

            // The icon shows only when the setting is off and the permission is held. For example,
            // with the setting on, the icon is hidden whatever the permissions are.
            final boolean showExtraButton = !showActions && fenroBexEnabled;
            binding.ivAction.setVisibility(showExtraButton ? View.VISIBLE : View.GONE);

            // bind texts
            binding.setNameAndCode(buildNameAndCode(context, customer));
            binding.setMarket(buildMarketText(context, customer.getMarketList()));
            // customer type
            binding.tvCustomerType.setText("");
            // The text is cleared just above because holders are recycled. Without that, a
            // customer with no type name would show the previous row's type.
            if (customer.getCustomerType() != null) {
                CustomerTypeDTO customerTypeDTO = customer.getCustomerType();
                if (ValidationUtils.isNotEmpty(customer.getCustomerType().getCustomerTypeName())) {
                    binding.tvCustomerType.setText(String.format("%s", customerTypeDTO.getCustomerTypeName()));
                }
            }
            // asset info
            boolean showAssetInfo = customer.getAssetCount() != null && customer.getAssetCount().intValue() > 0;
            // Null or zero counts hide the view. Visibility is set on every bind so a recycled row
            // never keeps a stale count.
            binding.tvAssetCount.setVisibility(showAssetInfo ? View.VISIBLE : View.GONE);
            if (showAssetInfo) {
                binding.tvAssetCount.setText(
                        DialogUtils.formatString(context, R.string.asset_count_tv, customer.getAssetCount()));
            }
            // last visit text
            String lastVisitTime = labelsByCustomerId.get(customer.getId());
            // A customer id with no entry in the map gives null, which fails hasText and hides the
            // last-visit layout.
            boolean showLastVisit = ValidationUtils.hasText(lastVisitTime);
            binding.layoutLastVisit.setVisibility(showLastVisit ? View.VISIBLE : View.GONE);
            if (showLastVisit) {
                binding.setLastVisit(DateUtils.formatDate(lastVisitTime));
            }
            // customer address text
            binding.tvAddress.setText(context.getString(R.string.customer_address_tv,
                    customer.getAddress()));

            // click listener
            binding.getRoot().setOnClickListener(v -> onCardClick(customer, v));
            // action button click listener
            binding.ivAction.setOnClickListener(v -> onActionClick(customer, v));
        }

        /**
         * The constructor's select listener is called with no null check, so one must be supplied.
         */
        private void onCardClick(CustomerDTO customer, View v) {
            selectListener.onCustomerSelected(customer);
        }

        /**
         * The action listener is optional, and taps on the icon do nothing until it is set.
         */
        private void onActionClick(CustomerDTO customer, View v) {
            if (actionListener != null) {
                actionListener.onCustomerAction(customer);
            }
        }
    }

    /**
     * Joins "solnoTo: market" pairs and skips null entries, using dummy_string when solnoTo is
     * null. For example, two markets give "A: M1, B: M2", and a null or empty list gives "".
     */
    private String buildMarketText(Context context, List<MarketDTO> marketList) {
        StringBuilder sb = new StringBuilder();
        if (ValidationUtils.isNotEmpty(marketList)) {
            for (MarketDTO m : marketList) {
                if (m == null) {
                    continue;
                }
                String text = String.format("%s: %s",
                        m.getSolnoTo() != null ? DialogUtils.getDisplayText(context, m.getSolnoTo().getSolnoToName()) : context.getString(R.string.dummy_string),
                        DialogUtils.getDisplayText(context, m.getMarketName()));
                // The separator goes only before the second and later entries, so the text never
                // starts with a comma.
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(text);
            }
        }
        return sb.toString();
    }

    /**
     * Static, so other screens can build the same label. A null customer gives empty name and
     * code, which still pass through getDisplayText, and Locale.US fixes the digit format.
     */
    public static String buildNameAndCode(Context context, CustomerDTO customer) {
        String name = customer != null ? customer.getCustomerName() : "";
        String code = customer != null ? customer.getCustomerCode() : "";
        return String.format(Locale.US, context.getString(R.string.name_and_code_tv), DialogUtils.getDisplayText(context, name), DialogUtils.getDisplayText(context, code));
    }
}
