/*
 * Binds customer records to list rows and lets the list be narrowed by a keyword search. The
 * constructor points two fields at the same list: allCustomers is the full set, and customers is
 * what getCount, getItem and getView show. CustomerFilter scores allCustomers and publishResults
 * swaps customers for the result. getView fills a recycled row from the customer plus two id-keyed
 * maps, order amounts and distances, that come in through their setters, and asks loadMoreListener
 * for another page when the last index of the full list is bound. Each row's add-order button
 * opens HomeActivity with a navigation item whose destination depends on the user's permissions.
 */
package app.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.KeywordCounter;
import app.common.PermissionUtil;
import app.model.NavigationItem;
import app.model.ScoredItem;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerTypeDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.lovello.R;
import com.squareup.picasso.Picasso;

import util.DialogUtils;
import util.ImageTransform;
import util.ValidationUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import enums.Permission;

public class CustomerListAdapter extends ArrayAdapter<CustomerDTO> {
    /**
     * Rows currently shown. It starts as the same list object as allCustomers and is replaced each
     * time a filter result is published.
     */
    private List<CustomerDTO> customers;
    /**
     * Full set that every search scores against; nothing reassigns it after the constructor.
     */
    private List<CustomerDTO> allCustomers;
    private Context context;
    private CustomerFilter filter;
    /**
     * While false, binding the row at the last index of allCustomers calls loadMoreListener; only
     * the constructor sets it.
     */
    private boolean loadComplete;
    /**
     * Must be set through setLoadMoreListener before rows are bound while loadComplete is false,
     * because getView calls it with no null check.
     */
    private BooleanCallback loadMoreListener;
    /**
     * Order totals keyed by customer id.
     */
    private Map<Long, Double> orderAmounts = new HashMap<>();
    /**
     * Distances keyed by customer id, formatted by getView as metres or, above 99, as kilometres.
     */
    private Map<Long, Double> distances = new HashMap<>();
    private LayoutInflater inflater;
    private boolean showDistance;
    /**
     * Hides the add-order button whatever permissions the user holds.
     */
    private boolean hideOrderAdd;
    /**
     * In visit mode or ZaltaRo mode the today and planned tags are suppressed; the visited tag is
     * unaffected by either flag.
     */
    private boolean isVisitMode;
    private boolean isZaltaRoMode;

    public CustomerListAdapter(Context context,
                               List<CustomerDTO> customers,
                               boolean loadComplete,
                               boolean showDistance,
                               boolean hideOrderAdd,
                               boolean isVisitMode,
                               boolean isZaltaRoMode) {
        // Gives the superclass no item list, so the overridden getCount, getItem and getItemId
        // serve rows from customers instead.
        super(context, R.layout.listitem_customer);
        this.context = context;
        this.customers = customers;
        this.allCustomers = customers;
        this.loadComplete = loadComplete;
        this.showDistance = showDistance;
        this.isVisitMode = isVisitMode;
        this.isZaltaRoMode = isZaltaRoMode;
        this.hideOrderAdd = hideOrderAdd;
        inflater = (LayoutInflater) (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        // A null list becomes one empty list shared by both fields, so counting and filtering
        // never meet null.
        if (this.customers == null) {
            this.customers = allCustomers = new ArrayList<>();
        }
    }

    /**
     * Does nothing unless the context is an Activity. Permissions are tested in order and the
     * first match picks the destination: dest_akij_order_product_list, then
     * dest_rtm_order_product_list, and every other case, such as a user holding only
     * SECONDARY_ORDER_OLD_CREATE_ORDER, gets dest_cart.
     */
    private void openAddOrder(CustomerDTO item, View v) {
        if (context instanceof Activity) {
            int selectedDestinationId;
            if (PermissionUtil.hasAnyPermission(context, Permission.SECONDARY_ORDER_SELLING_PRICE_CREATE_ORDER)) {
                selectedDestinationId = R.id.dest_akij_order_product_list;
            } else if (PermissionUtil.hasAnyPermission(context, Permission.SECONDARY_ORDER_TP_NO_DISCOUNT_CREATE_ORDER)) {
                selectedDestinationId = R.id.dest_rtm_order_product_list;
            } else if (PermissionUtil.hasAnyPermission(context, Permission.SECONDARY_ORDER_TP_DISCOUNT_CREATE_ORDER)) {
                selectedDestinationId = R.id.dest_cart;
            } else {
                selectedDestinationId = R.id.dest_cart;
            }
            // The customer and IS_PRIMARY=false travel inside a NavigationItem, which is itself
            // nested under MIDDLEWARE_BUNDLE with AS_MIDDLEWARE set to true, so HomeActivity
            // receives them two bundles deep.
            Intent intent = new Intent(context, HomeActivity.class);
            Bundle b = new Bundle();
            b.putSerializable("CUSTOMER_DETAILS_KEY", item);
            b.putBoolean("IS_PRIMARY", false);
            NavigationItem selectItem = new NavigationItem(R.string.customer_menu_add_order, R.drawable.ic_order_add, selectedDestinationId, b);
            Bundle dataBundle = new Bundle();
            dataBundle.putBoolean("AS_MIDDLEWARE", true);
            dataBundle.putSerializable("MIDDLEWARE_BUNDLE", selectItem);
            intent.putExtras(dataBundle);
            context.startActivity(intent);
        }
    }

    @Override
    public CustomerDTO getItem(int position) {
        // Indexes the filtered list, so positions refer to the rows on screen, not to
        // allCustomers.
        return customers.get(position);
    }

    @Override
    public int getCount() {
        return customers.size();
    }

    @Override
    public Filter getFilter() {
        // Created lazily and then reused, so successive searches go through one filter instance.
        if (filter == null) {
            filter = new CustomerFilter();
        }
        return filter;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever the filtered list changes.
        return position;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        CustomerViewHolder holder;
        // A new row is inflated with a null parent and its child views are cached in a holder
        // stored as the view's tag; a recycled view gets its holder back from the tag instead of
        // looking the views up again.
        if (v == null) {
            v = inflater.inflate(R.layout.listitem_customer, null);
            holder = new CustomerViewHolder();
            holder.image = v.findViewById(R.id.iv_customer);
            holder.name = v.findViewById(R.id.tv_customer_name);
            holder.phone = v.findViewById(R.id.tv_customer_phone);
            holder.market = v.findViewById(R.id.tv_market);
            holder.retailerType = v.findViewById(R.id.tv_retailer_type_name);
            holder.address = v.findViewById(R.id.tv_customer_address);
            holder.orderAmount = v.findViewById(R.id.tv_order_amount);
            holder.planned = v.findViewById(R.id.tv_planned);
            holder.today = v.findViewById(R.id.tv_today);
            holder.visited = v.findViewById(R.id.tv_visited);
            holder.tagLayout = v.findViewById(R.id.ll_tag);
            holder.distanceLayout = v.findViewById(R.id.ll_distance);
            holder.distance = v.findViewById(R.id.tv_distance);
            holder.addOrderButton = v.findViewById(R.id.iv_order_add);
            holder.assetCount = v.findViewById(R.id.tvAssetCount);
            v.setTag(holder);
        } else {
            holder = (CustomerViewHolder) v.getTag();
        }
        // Holding any one of these four permissions shows the button unless hideOrderAdd is set.
        Permission[] accessKeys = new Permission[]{
                Permission.SECONDARY_ORDER_TP_NO_DISCOUNT_CREATE_ORDER,
                Permission.SECONDARY_ORDER_TP_DISCOUNT_CREATE_ORDER,
                Permission.SECONDARY_ORDER_OLD_CREATE_ORDER,
                Permission.SECONDARY_ORDER_SELLING_PRICE_CREATE_ORDER
        };
        if (hideOrderAdd || !PermissionUtil.hasAnyPermission(context, accessKeys)) {
            holder.addOrderButton.setVisibility(View.GONE);
        } else {
            holder.addOrderButton.setVisibility(View.VISIBLE);
        }
        final CustomerDTO item = getItem(position);
        // Every optional part is hidden first and turned back on only by this customer's data,
        // because a recycled view still carries the previous customer's visibility and text.
        holder.name.setVisibility(View.GONE);
        holder.market.setVisibility(View.GONE);
        holder.retailerType.setVisibility(View.GONE);
        holder.address.setVisibility(View.GONE);
        // The default icon is set first so a recycled row stops showing the previous customer's
        // picture while Picasso loads the new one.
        holder.image.setImageResource(R.drawable.ic_customer);
        holder.orderAmount.setVisibility(View.GONE);
        holder.today.setVisibility(View.GONE);
        holder.planned.setVisibility(View.GONE);
        holder.visited.setVisibility(View.GONE);
        holder.assetCount.setVisibility(View.GONE);
        if (showDistance) holder.distanceLayout.setVisibility(View.VISIBLE);
        // A null item leaves the row in its reset state and gets no click listener.
        if (item != null) {
            // name
            String name = item.getCustomerName();
            if (ValidationUtils.hasText(name)) {
                holder.name.setVisibility(View.VISIBLE);
                // The name-and-code line appears only when the customer has a name; a code alone
                // does not bring it back.
                holder.name.setText(String.format("%s", formatNameAndCode(context, item)));
            }
            if (item.getCustomerType() != null) {
                CustomerTypeDTO customerType = item.getCustomerType();
                if (ValidationUtils.isNotEmpty(item.getCustomerType().getCustomerTypeName())) {
                    holder.retailerType.setVisibility(View.VISIBLE);
                    holder.retailerType.setText(String.format("%s", customerType.getCustomerTypeName()));
                }
            }
            // mobile
            holder.phone.setText(
                    String.format(
                            v.getResources().getString(R.string.common_mobile_tv),
                            item.getMobile() == null ? v.getResources().getString(R.string.dummy_string) : item.getMobile()
                    )
            );
            // Shown for any non-null address, including an empty one.
            if (item.getAddress() != null) {
                holder.address.setVisibility(View.VISIBLE);
                holder.address.setText(
                        v.getResources().getString(R.string.customer_address_tv, item.getAddress())
                );
            }
            // market
            List<MarketDTO> marketList = item.getMarketList();
            // An empty result, whether from a null list, an empty list or a list holding only
            // nulls, keeps the market row hidden.
            String marketText = formatMarkets(context, marketList);
            if (ValidationUtils.hasText(marketText)) {
                holder.market.setVisibility(View.VISIBLE);
                holder.market.setText(marketText);
            }
            // order amount
            Double amount = orderAmounts.get(item.getId());
            // A total of zero counts as no order, so both 0.0 and a missing entry get the
            // no_order_today text.
            if (amount != null && !ValidationUtils.isEqual(amount, 0.0)) {
                holder.orderAmount.setText(DialogUtils.formatAmount(context, amount));
            } else {
                holder.orderAmount.setText(R.string.no_order_today);
            }
            holder.orderAmount.setVisibility(View.GONE);
            // customer info
            if (!isZaltaRoMode && !isVisitMode && item.getCustomerInfo() != null && ValidationUtils.isTrue(item.getCustomerInfo().isToday())) {
                holder.today.setVisibility(View.VISIBLE);
            }
            // Like the today tag, planned needs customer info, a true flag and neither mode flag
            // set.
            if (!isZaltaRoMode && !isVisitMode && item.getCustomerInfo() != null && ValidationUtils.isTrue(item.getCustomerInfo().isPlanned())) {
                holder.planned.setVisibility(View.VISIBLE);
            }
            // Visited is shown in every mode whenever customer info marks it true.
            if (item.getCustomerInfo() != null && ValidationUtils.isTrue(item.getCustomerInfo().isVisited())) {
                holder.visited.setVisibility(View.VISIBLE);
            }
            // image
            Picasso.get()
                    .load(ValidationUtils.getImageUrl(item.getImage()))
                    .placeholder(context.getResources().getDrawable(R.drawable.ic_customer))
                    .error(context.getResources().getDrawable(R.drawable.ic_customer))
                    .transform(new ImageTransform())
                    .into(holder.image);
            // The count is shown only when positive; null or zero keeps it hidden.
            if (item.getAssetCount() != null && item.getAssetCount() > 0) {
                holder.assetCount.setVisibility(View.VISIBLE);
                holder.assetCount.setText(
                        String.format(
                                v.getResources().getString(R.string.asset_count_tv),
                                item.getAssetCount().toString()
                        )
                );
            }
            // distance
            Double distance = distances.get(item.getId());
            if (distance != null) {
                // Values above 99 show in kilometres with two decimals and smaller ones in whole
                // metres: 1500 gives "1.50 km", 150 gives "0.15 km", 42 gives "42 m". Both use the
                // default locale, so the decimal separator follows the device.
                if (distance > 99) {
                    Double km = distance / 1000.0;
                    holder.distance.setText(String.format("%.2f", km) + " km");
                } else {
                    holder.distance.setText(String.format("%.0f", distance) + " m");
                }
            } else {
                // Cleared so a recycled row does not keep another customer's distance.
                holder.distance.setText("");
            }
            // button
            holder.addOrderButton.setOnClickListener(btnView -> openAddOrder(item, btnView));
        }
        // last row reached: ask for the next page
        if (position == (allCustomers.size() - 1) && !loadComplete) {
            loadMoreListener.onResult(true);
        }
        return v;
    }

    /**
     * A null map is swapped for an empty one so getView's lookups never fail. No change
     * notification is sent, so rows on screen update only when they are bound again.
     */
    public void setDistances(Map<Long, Double> distances) {
        this.distances = distances;
        if (this.distances == null) {
            this.distances = new HashMap<>();
        }
    }

    public void setLoadMoreListener(BooleanCallback listener) {
        loadMoreListener = listener;
    }

    /**
     * Same null handling and the same lack of notification as setDistances.
     */
    public void setOrderAmounts(Map<Long, Double> orderAmounts) {
        this.orderAmounts = orderAmounts;
        if (this.orderAmounts == null) {
            this.orderAmounts = new HashMap<>();
        }
    }

    /**
     * Formats with Locale.US through the name_and_code_tv pattern; a null customer passes null for
     * both name and code to getDisplayText.
     */
    public static String formatNameAndCode(Context context, CustomerDTO c) {
        String name = null;
        String code = null;
        if (c != null) {
            name = c.getCustomerName();
            code = c.getCustomerCode();
        }
        return String.format(
                Locale.US,
                context.getString(R.string.name_and_code_tv),
                DialogUtils.getDisplayText(context, name),
                DialogUtils.getDisplayText(context, code)
        );
    }

    /**
     * Joins the non-null markets as "solnoTo name: market name" separated by ", ", using
     * dummy_string when a market has no solnoTo, so two markets give "A: X, B: Y".
     */
    private String formatMarkets(Context context, List<MarketDTO> marketList) {
        StringBuilder markets = new StringBuilder();
        if (ValidationUtils.isNotEmpty(marketList)) {
            for (MarketDTO m : marketList) {
                if (m != null) {
                    String solnoToName = m.getSolnoTo() != null ? DialogUtils.getDisplayText(context, m.getSolnoTo().getSolnoToName()) :
                            context.getResources().getString(R.string.dummy_string);
                    String market = String.format("%s: %s", solnoToName, DialogUtils.getDisplayText(context, m.getMarketName()));
                    if (markets.length() > 0) {
                        markets.append(", ");
                    }
                    markets.append(market);
                }
            }
        }
        return markets.toString();
    }

    /**
     * Caches a row's child views so they are looked up only when the row is first inflated.
     */
    class CustomerViewHolder {
        LinearLayout distanceLayout;
        ImageView image;
        TextView name;
        TextView phone;
        TextView market;
        TextView retailerType;
        TextView address;
        TextView orderAmount;
        TextView today;
        TextView planned;
        TextView visited;
        LinearLayout tagLayout;
        TextView distance;
        ImageView addOrderButton;
        TextView assetCount;
    }

    /**
     * Ranks customers by matches between the search words and their name, code and mobile, counted
     * by KeywordCounter.
     */
    public class CustomerFilter extends Filter {
        private double score(CustomerDTO c, String[] keywords) {
            KeywordCounter counter = new KeywordCounter(keywords);
            if (c != null) {
                counter.addMatches(c.getCustomerName(), c.getCustomerCode(), c.getMobile());
            }
            return counter.getTotal();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults r = new FilterResults();
            List<CustomerDTO> list;
            if (constraint == null || constraint.length() == 0) {
                r.values = allCustomers;
                list = allCustomers;
            } else {
                List<ScoredItem<CustomerDTO>> scores = new ArrayList<>();
                String[] keywords = constraint.toString().split(" ");
                for (CustomerDTO c : allCustomers) {
                    double s = score(c, keywords);
                    if (ValidationUtils.isGreaterThan(s, 0.0)) {
                        scores.add(new ScoredItem(c, s));
                    }
                }
                Collections.sort(scores);
                list = KeywordCounter.collectValues(scores);
                r.values = list;
            }
            // count matches the size of whichever list is returned.
            r.count = list.size();

            return r;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread. A null result becomes an empty list so getCount never
            // dereferences null, and the list view then redraws.
            customers = (List<CustomerDTO>) results.values;
            if (customers == null) {
                customers = new ArrayList<>();
            }
            notifyDataSetChanged();
        }
    }
}
