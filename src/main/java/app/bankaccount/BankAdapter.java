/*
 * Shows a list of banks, each row with a name and a formatted code, and narrows it by typed search
 * words. The constructor keeps two references: allBanks is the full list that filtering always
 * reads, and banks is the list the adapter counts, indexes and draws. BankFilter scores every bank
 * against the words on a background thread. publishResults then swaps banks for the sorted matches
 * and asks the list to redraw, while an empty query restores allBanks.
 */
package app.bankaccount;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import app.common.KeywordCounter;

import com.dalveno.generic.dto.BankDTO;
import com.dalveno.lovello.R;

import util.ValidationUtils;

import app.model.ScoredItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BankAdapter extends ArrayAdapter<BankDTO> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Current visible list, replaced by publishResults, so positions passed to getItem refer to
     * the filtered order, not to allBanks.
     */
    private List<BankDTO> banks = null;
    private List<BankDTO> allBanks = null;
    private BankFilter filter;

    public BankAdapter(Context context, List<BankDTO> banks) {
        super(context, R.layout.listitem_bank_account);
        this.context = context;
        this.banks = banks;
        // Both fields start as the same list, so before any filter runs the shown list is the full
        // list.
        this.allBanks = banks;
        this.inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null input becomes an empty list, so getCount and the filter never see null.
        if (this.banks == null) {
            this.banks = new ArrayList<>();
            this.allBanks = this.banks;
        }
    }

    @Override
    public int getCount() {
        // Counts the filtered list rather than ArrayAdapter's own storage, which the super call
        // leaves empty.
        return banks.size();
    }

    @Override
    public Filter getFilter() {
        // Created on first request and reused afterwards.
        if (filter == null) {
            filter = new BankFilter();
        }
        return filter;
    }

    @Override
    public BankDTO getItem(int position) {
        return this.banks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in the current filtered list, so the same bank can get a different id
        // after each filter.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Reuses a recycled row when given one; its tag holds the ViewHolder set when it was first
        // inflated, which saves the findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.bank_list_item, null);
            holder = new ViewHolder();
            holder.nameView = convertView.findViewById(R.id.tv_bank_name);
            holder.codeView = convertView.findViewById(R.id.tv_bank_code);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        BankDTO item = getItem(position);
        if (item != null) {
            String strDummy = context.getResources().getString(R.string.dummy_string);

            // An empty or missing name or code falls back to the dummy string resource, so a row
            // never shows blank text.
            String strName = ValidationUtils.isNotEmpty(item.getName()) ? item.getName() : strDummy;
            holder.nameView.setText(String.format("%s", strName));

            String strCode = context.getResources().getString(R.string.dummy_string);
            strCode = ValidationUtils.isNotEmpty(item.getCode()) ? item.getCode() : strCode;
            // The code is inserted into the issuer_bank_code_tv format string, which needs a
            // string placeholder for the code to appear.
            holder.codeView.setText(
                    String.format(context.getResources().getString(R.string.issuer_bank_code_tv), strCode));
        }

        return convertView;
    }

    class ViewHolder {
        TextView nameView;
        TextView codeView;
    }

    public class BankFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // NOTE: this function is *always* called from a background thread, and
            // not the UI thread.
            FilterResults filterResults = new FilterResults();
            if (constraint != null && constraint.length() != 0) {
                List<ScoredItem<BankDTO>> tmpList = new ArrayList<>();
                String strCriteria = constraint.toString();
                // Splits on single spaces: "state bank" gives ["state", "bank"], while "state
                // bank" with two spaces gives ["state", "", "bank"].
                String[] criteria = strCriteria.split(" ");
                for (BankDTO item : allBanks) {
                    double score = matchScore(item, criteria);
                    // Only banks whose score passes isGreaterThan against 0.0 are kept, so a bank
                    // matching no word drops out.
                    if (ValidationUtils.isGreaterThan(score, 0.0)) {
                        ScoredItem<BankDTO> scoredItem = new ScoredItem<>(item, score);
                        tmpList.add(scoredItem);
                    }
                }
                // Orders by ScoredItem's own comparison; collectValues then unwraps the banks in
                // that order.
                Collections.sort(tmpList);
                List<BankDTO> values = KeywordCounter.collectValues(tmpList);
                filterResults.values = values;
                filterResults.count = values.size();
            } else {
                // A null or empty query hands back the full list itself, not a copy.
                filterResults.values = allBanks;
                filterResults.count = allBanks.size();
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // NOTE: this function is *always* called from the UI thread.
            banks = (List<BankDTO>) results.values;
            // Guards against null results so getCount and getItem keep working.
            if (banks == null) {
                banks = new ArrayList<>();
            }
            notifyDataSetChanged();
        }

        private double matchScore(BankDTO item, String[] criteria) {
            // A fresh counter per bank, built from the query words; the bank's name and code are
            // fed to it and its total is the score. A null bank adds nothing to the counter.
            KeywordCounter keywordCounter = new KeywordCounter(criteria);
            if (item != null) {
                keywordCounter.addMatches(item.getName(), item.getCode());
            }
            double score = keywordCounter.getTotal();
            return score;
        }
    }
}
