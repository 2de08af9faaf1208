/*
 * Lists customers in a RecyclerView and narrows them by keyword score. setCustomers stores the
 * full list and shows all of it. The filter from getFilter scores each stored customer's name,
 * code and mobile against the space-separated keywords. It keeps positive scores and sorts them,
 * and publishResults swaps in the resulting list. Tapping a row opens CustomerDetailsActivity from
 * the fragment, passing the customer as an extra.
 */
package com.dalveno.generic.ui.customer;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.common.KeywordCounter;
import app.databinding.PendingCustomerListItemBinding;
import app.model.ScoredItem;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.lovello.R;

import util.ValidationUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CustomerSearchAdapter extends RecyclerView.Adapter<CustomerSearchAdapter.PendingCustomerViewHolder>
        implements Filterable {
    private Context context;
    /**
     * Holds what is shown: either the whole list or the latest filter result.
     */
    private List<CustomerDTO> displayedCustomers = new ArrayList<>();
    /**
     * The source that every filter pass scores. It is the caller's own list, not a copy.
     */
    private List<CustomerDTO> allCustomers = new ArrayList<>();
    private CustomerFilter customerFilter;
    private Fragment fragment;

    CustomerSearchAdapter(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    /**
     * Started through the fragment, so the result for request code 4001 reaches that fragment's
     * onActivityResult.
     */
    private void openCustomerDetails(CustomerDTO customer, View v) {
            Intent intent = new Intent(context, CustomerDetailsActivity.class);
            intent.putExtra("CUSTOMER_DETAILS_KEY", customer);
            fragment.startActivityForResult(intent, 4001);
    }

    private void updateDisplayedCustomers(List<CustomerDTO> customers){
        displayedCustomers = customers;
        // A null list becomes empty so getItemCount and onBindViewHolder never dereference null.
        if(displayedCustomers == null){
            displayedCustomers = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        // Created on first request, then the same instance is reused for later calls.
        if(customerFilter==null){customerFilter = new CustomerFilter();}
        return customerFilter;
    }

    @Override
    public int getItemCount() {
        return displayedCustomers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PendingCustomerViewHolder holder, int position) {
        final CustomerDTO customer = displayedCustomers.get(position);
        holder.binding.setCustomer(customer);
        holder.binding.executePendingBindings();
        holder.itemView.setOnClickListener(v -> {
            openCustomerDetails(customer, v);
        });
    }

    @NonNull
    @Override
    public PendingCustomerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PendingCustomerListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.pending_customer_list_item
                                                                                    , parent, false);
        return new PendingCustomerViewHolder(binding);
    }

    public void setCustomers(List<CustomerDTO> customers) {
        allCustomers = customers;
        if(allCustomers==null){
            allCustomers = new ArrayList<>();
        }
        // The original argument is passed on, and a null one is replaced with an empty list inside
        // updateDisplayedCustomers.
        updateDisplayedCustomers(customers);
    }

    public class PendingCustomerViewHolder extends RecyclerView.ViewHolder {
        PendingCustomerListItemBinding binding;

        public PendingCustomerViewHolder(PendingCustomerListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class CustomerFilter extends Filter {
        private double scoreMatch(CustomerDTO customer, String[] keywords){
            // A fresh counter is made for each customer so totals never carry over. A null
            // customer adds no matches.
            KeywordCounter counter = new KeywordCounter(keywords);
            if(customer!=null){
                counter.addMatches(customer.getCustomerName(), customer.getCustomerCode(), customer.getMobile());
            }
            return counter.getTotal();
        }

        @SuppressWarnings("unchecked")
        @Override
        protected Filter.FilterResults performFiltering(CharSequence pattern) {
            Filter.FilterResults filterResults = new Filter.FilterResults();
            List<CustomerDTO> values;
            // A null or empty pattern returns the full list unchanged, which clears the filter.
            if (pattern != null && pattern.length() != 0) {
                List<ScoredItem<CustomerDTO>> scoredItems = new ArrayList<>();
                // Splits on single spaces, so "ali 017" gives two keywords, while a double space
                // yields an empty keyword.
                String [] keywords = pattern.toString().split(" ");
                // step 1: score the customers
                for(CustomerDTO customer : allCustomers){
                    double score = scoreMatch(customer, keywords);
                    // Customers with no positive score are dropped from the result.
                    if(ValidationUtils.isGreaterThan(score, 0d)) {
                        // The sort below uses ScoredItem's natural ordering.
                        scoredItems.add(new ScoredItem(customer, score));
                    }
                }

                // step 2: sort by score
                Collections.sort(scoredItems);

                // step 3: extract sorted customers
                values = KeywordCounter.collectValues(scoredItems);
                filterResults.values = values;
            } else {
                values = allCustomers;
                filterResults.values = allCustomers;
            }

            // The count is taken from whichever list was chosen above, so it matches the values.
            filterResults.count = values.size();
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence contraint, Filter.FilterResults filterResults) {
            // Filter runs performFiltering off the UI thread and this method on it, so the
            // displayed list changes only here or through setCustomers.
            displayedCustomers = (List<CustomerDTO>) filterResults.values;
            if(displayedCustomers==null){
                displayedCustomers = new ArrayList<>();
            }
            notifyDataSetChanged();
        }
    }
}
