/*
 * Shows bank accounts as list rows and narrows them by typed keywords. The constructor keeps the
 * full list in allItems and the visible list in items, and both start as the same list; getCount,
 * getItem and getView read only items. BankAccountFilter scores every entry of allItems off the UI
 * thread, and publishResults swaps the ranked result into items before notifying the list.
 * Filtering never shrinks allItems, so each new query starts again from the full set.
 */
package app.bank2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import app.common.KeywordCounter;
import app.model.ScoredItem;

import com.dalveno.generic.dto.BankAccountDTO;
import com.dalveno.lovello.R;

import util.ValidationUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BankAccountAdapter extends ArrayAdapter<BankAccountDTO> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Unfiltered source list, assigned only in the constructor, so every query filters from it.
     */
    private List<? extends BankAccountDTO> allItems;
    /**
     * Rows currently shown; publishResults replaces it and keeps it from being null.
     */
    private List<? extends BankAccountDTO> items;
    private BankAccountFilter filter;

    public BankAccountAdapter(Context context, List<? extends BankAccountDTO> items) {
        // Only the layout reaches the superclass; the lists live in this class, which is why
        // getItem and getCount are overridden.
        super(context, R.layout.listitem_bank_account);
        this.context = context;
        this.items = items;
        this.allItems = this.items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null list becomes one empty ArrayList shared by both fields, so getCount returns 0
        // instead of failing.
        if (this.items == null) {
            this.items = allItems = new ArrayList<>();
        }
    }

    @Override
    public BankAccountDTO getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        // Created on the first call and reused, so repeated calls share one filter.
        if (filter == null) {
            filter = new BankAccountFilter();
        }
        return filter;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so a row's id changes when filtering reorders the list.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when there is no recycled view; its three text views are looked
        // up once and cached in a ViewHolder on the tag, which the else branch reads back.
        if (view == null) {
            view = inflater.inflate(R.layout.listitem_bank_account, null);
            holder = new ViewHolder();
            holder.bankNameView = (TextView) view.findViewById(R.id.tv_bank_name);
            holder.branchNameView = (TextView) view.findViewById(R.id.tv_bank_branch);
            holder.accountNoView = (TextView) view.findViewById(R.id.tv_bank_account_number);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        BankAccountDTO item = getItem(position);
        if (item != null) {
            {
                // Bank Name
                String dummy = context.getResources().getString(R.string.dummy_string);
                // An empty bank name falls back to the placeholder string; formatting with a bare
                // %s keeps the text unchanged.
                String text = ValidationUtils.isNotEmpty(item.getBankName()) ? item.getBankName() : dummy;
                holder.bankNameView.setText(String.format("%s", text));
            }
            {
                // Branch Name
                String dummy = context.getResources().getString(R.string.dummy_string);
                String text = ValidationUtils.isNotEmpty(item.getBranchName()) ? item.getBranchName() : dummy;
                String message = context.getResources().getString(R.string.bank_branch_tv);
                // The branch name, or the placeholder, is substituted into the bank_branch_tv
                // format string; the account number below goes through the same steps with its own
                // format string.
                holder.branchNameView.setText(String.format(message, text));
            }
            {
                // Account No
                String dummy = context.getResources().getString(R.string.dummy_string);
                String text = ValidationUtils.isNotEmpty(item.getAccountNo()) ? item.getAccountNo() : dummy;
                String message = context.getResources().getString(R.string.bank_account_number_tv);
                holder.accountNoView.setText(String.format(message, text));
            }
        }

        return view;
    }

    class ViewHolder {
        TextView bankNameView;
        TextView branchNameView;
        TextView accountNoView;
    }

    public class BankAccountFilter extends Filter {
        /**
         * Builds a new counter for each item and adds matches from bank name, branch name and
         * account number; a null item adds no fields, so it gets the counter's total with nothing
         * matched.
         */
        private double computeScore(BankAccountDTO item, String[] keywords) {
            KeywordCounter counter = new KeywordCounter(keywords);
            if (item != null) {
                counter.addMatches(
                        item.getBankName(),
                        item.getBranchName(),
                        item.getAccountNo()
                );
            }
            return counter.getTotal();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            List<BankAccountDTO> list;
            // No query means no filtering, so the full list is returned as it is.
            if (constraint == null || constraint.length() == 0) {
                results.values = allItems;
                list = (List<BankAccountDTO>) allItems;

            } else {
                List<ScoredItem<BankAccountDTO>> scores =
                        new ArrayList<ScoredItem<BankAccountDTO>>();
                // Keywords are split on single spaces, so "acme 12" gives two keywords, while two
                // spaces in a row give an empty keyword between them.
                String[] keywords = constraint.toString().split(" ");
                for (BankAccountDTO item : allItems) {
                    double score = computeScore(item, keywords);
                    // Only items scoring above zero are kept; the rest are dropped rather than
                    // ranked last.
                    if(ValidationUtils.isGreaterThan(score, 0d)) {
                        scores.add(new ScoredItem<BankAccountDTO>(item, score));
                    }
                }
                // sort respective to score
                Collections.sort(scores);
                list = KeywordCounter.collectValues(scores);
                results.values = list;
            }
            results.count = list.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraints, FilterResults results) {
            // Runs on the UI thread after performFiltering; a null result becomes an empty list so
            // that getCount does not fail.
            items = (List<BankAccountDTO>) results.values;
            if (items == null) {
                items = new ArrayList<>();
            }
            notifyDataSetChanged();
        }
    }
}
