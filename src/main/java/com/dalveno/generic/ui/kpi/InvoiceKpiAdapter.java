/*
 * Shows invoice KPI rows in a RecyclerView, each headed by its market and listing that market's
 * users in a collapsible details area. setAllItems keeps the full list in allItems and shows it
 * through items. InvoiceFilter searches allItems and hands its matches back to setItems, so only
 * items ever changes with a search. Clicks are passed out through two listeners: a market text
 * click through MarketClickListener, and the reset button through ClearListener.
 */
package com.dalveno.generic.ui.kpi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.microservice.PlanVisitOrderInvoiceKpiDto;
import com.dalveno.lovello.R;

import app.databinding.UserVisitOrderInvoiceKpiReportItemBinding;

import java.util.ArrayList;
import java.util.List;

import app.model.LabeledValue;

import util.DialogUtils;
import util.ValidationUtils;

public class InvoiceKpiAdapter extends RecyclerView.Adapter<InvoiceKpiAdapter.KpiViewHolder> implements Filterable {

    /**
     * Rows currently shown, which is either allItems itself or a filtered subset of it;
     * getItemCount and binding read only this list.
     */
    private List<PlanVisitOrderInvoiceKpiDto> items = new ArrayList<>();
    /**
     * Full, unfiltered list that every search runs against; it is never null because setAllItems
     * swaps null for an empty list.
     */
    private List<PlanVisitOrderInvoiceKpiDto> allItems = new ArrayList<>();
    private Context context;
    private boolean showPosition = false;
    /**
     * Pushed into each row's binding on bind; setSelectionEnabled rebinds every row so a change
     * shows at once.
     */
    private boolean selectionEnabled;
    /**
     * Created on first getFilter call and then reused.
     */
    private InvoiceFilter filter;
    private MarketClickListener marketListener;
    private ClearListener clearListener;

    public InvoiceKpiAdapter(Context context) {
        this.context = context;
    }

    /**
     * Called on every bind, so a recycled holder whose earlier row was expanded starts collapsed;
     * expansion is not stored per item, so a row scrolled away and back comes back collapsed.
     */
    private void showCollapsed(KpiViewHolder holder) {
        holder.binding.layoutDetails.setVisibility(View.GONE);
        holder.binding.btnExpand.setVisibility(View.VISIBLE);
        holder.binding.btnCollapse.setVisibility(View.GONE);
    }

    private void showExpanded(PlanVisitOrderInvoiceKpiDto item, KpiViewHolder holder) {
        holder.binding.btnCollapse.setVisibility(View.VISIBLE);
        holder.binding.btnExpand.setVisibility(View.GONE);
        holder.binding.layoutDetails.setVisibility(View.VISIBLE);
    }

    private void notifyMarketClick(PlanVisitOrderInvoiceKpiDto invoice) {
        // Does nothing if the row has no item or no listener has been set.
        if (invoice == null || marketListener == null) return;
        marketListener.onMarketClick(invoice.getMarketAndUser());
    }

    /**
     * Rows without a market or market id get only what data binding set in onBindViewHolder, with
     * the market text and users of an earlier binding cleared.
     */
    private void bindItem(PlanVisitOrderInvoiceKpiDto invoiceKpi, int position, KpiViewHolder holder) {
        if (invoiceKpi.getMarketAndUser() == null || invoiceKpi.getMarketAndUser().getMarketId() == null) {
            holder.binding.tvMarket.setText(null);
            holder.binding.layoutUsers.removeAllViews();
            return;
        }
        PlanVisitOrderInvoiceKpiDto prevItem = null;
        Long prevMarketId = 0L;
        // Row 0 has no row above it, so the previous market id stays 0.
        if (position != 0) {
            prevItem = items.get(position - 1);
        }
        if (prevItem != null && prevItem.getMarketAndUser() != null) {
            prevMarketId = prevItem.getMarketAndUser().getMarketId();
        }
        boolean isSameMarket = position != 0 && invoiceKpi.getMarketAndUser().getMarketId().equals(prevMarketId);
        // Shows the zero-based adapter position, so the third row reads "2".
        holder.binding.tvSerial.setText("" + position);
        holder.binding
                .tvSerial.setVisibility(showPosition ? View.VISIBLE : View.GONE);
        holder.binding.setSelectionEnabled(selectionEnabled);
        holder.binding.tvMarket.setText(
                DialogUtils.buildStyledText(context,
                        new LabeledValue(invoiceKpi.getMarketAndUser().getSolnoToName(), R.color.colorTextTitlePurple, false, 1.4f),
                        new LabeledValue(":", R.color.colorTextTitlePurple, false, 1.4f),
                        new LabeledValue(" "),
                        new LabeledValue(invoiceKpi.getMarketAndUser().getMarketName(), R.color.colorTextTitlePurple, true, 1.4f),
                        new LabeledValue(" "),
                        new LabeledValue("(" + invoiceKpi.getMarketAndUser().getMarketCode() + ")", R.color.colorTextTitlePurple, true, 1.4f)
                )
        );

        // Holders are recycled, so the previous row's user views must be removed first; otherwise
        // each rebind would add more user lines under the old ones.
        holder.binding.layoutUsers.removeAllViews();
        if (invoiceKpi.getMarketAndUser() != null && ValidationUtils.isNotEmpty(invoiceKpi.getMarketAndUser().getUsers())) {
            for (PlanVisitOrderInvoiceKpiDto.MarketAndUser.User user : invoiceKpi.getMarketAndUser().getUsers()) {
                TextView userText = new TextView(context);
                userText.setText(
                        DialogUtils.buildStyledText(context,
                                new LabeledValue(user.getUserRoleName(), R.color.colorTextBlack, false),
                                new LabeledValue(" : "),
                                new LabeledValue(user.getUserName(), R.color.colorTextBlack, false),
                                new LabeledValue(" "),
                                new LabeledValue("(" + user.getUserCode() + ")", R.color.colorTextBlack, true)
                        )
                );
                holder.binding.layoutUsers.addView(userText);
            }
        }
    }

    private void onMarketClicked(PlanVisitOrderInvoiceKpiDto item,View v) {
        notifyMarketClick(item);
    }

    private void onRefreshClick(View v) {
        if (clearListener != null) {
            clearListener.onClear();
        }
    }

    private void onExpandClick(PlanVisitOrderInvoiceKpiDto item, KpiViewHolder holder, View v) {
        showExpanded(item, holder);
    }

    private void onCollapseClick(KpiViewHolder holder, View v) {
        showCollapsed(holder);
    }

    /**
     * A null list becomes an empty list, so getItemCount never fails; notifyDataSetChanged rebinds
     * every row.
     */
    private void setItems(List<PlanVisitOrderInvoiceKpiDto> items) {
        this.items = items;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.notifyDataSetChanged();
    }

    public void setClearListener(ClearListener listener) {
        this.clearListener = listener;
    }

    public void setAllItems(List<PlanVisitOrderInvoiceKpiDto> items) {
        this.allItems = items;
        if (this.allItems == null) {
            this.allItems = new ArrayList<>();
        }
        // Passes the argument and not allItems, so a null input gives items and allItems two
        // separate empty lists.
        setItems(items);
    }

    public void setMarketListener(MarketClickListener marketListener) {
        this.marketListener = marketListener;
    }

    public void setSelectionEnabled(boolean selectionEnabled) {
        this.selectionEnabled = selectionEnabled;
        this.notifyDataSetChanged();
    }


    @Override
    public Filter getFilter() {
        if (filter == null)
            filter = new InvoiceKpiAdapter.InvoiceFilter();
        return filter;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull KpiViewHolder holder, int position) {
        PlanVisitOrderInvoiceKpiDto item = items.get(position);
        // Flushes any pending binding before the new item is set and the views are changed by hand
        // below.
        holder.binding.executePendingBindings();
        holder.binding.setItem(item);
        showCollapsed(holder);
        if(item!=null) {
            // A null row keeps only the collapsed state and the click listeners, without market
            // text or users.
            bindItem(item, position,holder);
        }
        // Listeners are set again on each bind, so every lambda captures this row's item and
        // holder rather than a recycled one.
        holder.binding.tvMarket.setOnClickListener(v -> onMarketClicked(item, v));
        holder.binding.btnReset.setOnClickListener(v -> onRefreshClick(v));
        holder.binding.btnExpand.setOnClickListener(v -> onExpandClick(item, holder,v));
        holder.binding.btnCollapse.setOnClickListener(v -> onCollapseClick(holder,v));
    }

    @NonNull
    @Override
    public KpiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Not attached to parent here, because RecyclerView adds the row view itself.
        UserVisitOrderInvoiceKpiReportItemBinding itemBinding =
                (UserVisitOrderInvoiceKpiReportItemBinding) DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()),
                        R.layout.user_visit_order_invoice_kpi_report_item,
                        parent, false);
        return new KpiViewHolder(itemBinding);
    }

    public interface ClearListener {
        void onClear();
    }

    public interface MarketClickListener {
        void onMarketClick(PlanVisitOrderInvoiceKpiDto.MarketAndUser marketAndUser);
    }

    /**
     * Filter does its matching in performFiltering on a worker thread and delivers the result in
     * publishResults on the main thread.
     */
    public class InvoiceFilter extends Filter {

        /**
         * A row matches if its db name, db code, market name or market code contains the query;
         * for example, query "12" matches a row whose market code holds "12" even when it has no
         * db info.
         */
        private boolean matchesQuery(PlanVisitOrderInvoiceKpiDto invoice, String query) {

            if (invoice == null) return false;

            if (invoice.getDbInfo() != null) {
                if (ValidationUtils.contains(
                        invoice.getDbInfo().getDbName(), query))
                    return true;

                if (ValidationUtils.contains(
                        invoice.getDbInfo().getDbCode(), query))
                    return true;
            }
            if (invoice.getMarketAndUser() != null) {
                if (ValidationUtils.contains(
                        invoice.getMarketAndUser().getMarketName(), query))
                    return true;
                if (ValidationUtils.contains(
                        invoice.getMarketAndUser().getMarketCode(), query))
                    return true;
            }

            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();

            // A null or empty query returns allItems itself, which restores the full list.
            if (constraint == null || constraint.length() == 0) {
                results.values = allItems;
                results.count = allItems.size();
                return results;
            }

            List<PlanVisitOrderInvoiceKpiDto> filtered = new ArrayList<>();
            String query = constraint.toString();

            for (PlanVisitOrderInvoiceKpiDto invoice : allItems) {
                if (matchesQuery(invoice, query)) {
                    filtered.add(invoice);
                }
            }

            results.values = filtered;
            results.count = filtered.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the shown rows with the matches; allItems stays as it is, so a later search
            // still covers every row.
            setItems((List<PlanVisitOrderInvoiceKpiDto>) results.values);
        }
    }

    /**
     * Keeps the row's generated binding, through which every view of the row is reached.
     */
    public static class KpiViewHolder extends RecyclerView.ViewHolder {
        UserVisitOrderInvoiceKpiReportItemBinding binding;

        public KpiViewHolder(@NonNull UserVisitOrderInvoiceKpiReportItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
