/*
 * Shows visits in a list with an optional check box on each row and a text search. The adapter
 * keeps two lists: allVisits, the full list given to the constructor, and visibleVisits, which
 * getCount, getItem and getView read. VisitFilter builds a new visible list from allVisits and
 * swaps it in. Checked rows are tracked by visit id in checkedIds, which user taps on row check
 * boxes update and selectAll fills or clears, so selections survive view recycling and filtering.
 * getView fills recycled rows through a ViewHolder cached in the view tag.
 */
package app.visit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.TextView;

import com.dalveno.generic.dto.VisitDTO;
import com.dalveno.lovello.R;

import util.DialogUtils;
import util.ValidationUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import enums.ApprovalStatus;
import constant.VisitType;

public class VisitListAdapter extends ArrayAdapter<VisitDTO> {
    private LayoutInflater inflater;
    /**
     * Unboxed in getView when a row is first inflated, so a null passed to the constructor fails
     * there.
     */
    private Boolean checkable = Boolean.FALSE;
    /**
     * Null until the first check or selectAll(true), and reset to null by selectAll(false);
     * getCheckedIds hands out this same set or null.
     */
    private Set<Long> checkedIds;
    private List<? extends VisitDTO> allVisits;
    /**
     * Starts as the same list as allVisits; only publishResults replaces it.
     */
    private List<? extends VisitDTO> visibleVisits;
    private VisitFilter filter;
    private Context context;

    class ViewHolder {
        TextView nameText;
        TextView checkInText;
        TextView checkOutText;
        TextView visitTypeText;
        TextView visitStatusText;
        TextView statusText;
        TextView userText;
        CheckBox checkBox;
    }

    /**
     * Uses a filter to filter visit according to search text
     */
    public class VisitFilter extends Filter {
        /**
         * Checks whether text match any text field in visit
         *
         * @param visit - visit
         * @param text  - search text
         * @return - returns true if text matches with any field of visit
         */
        private boolean matches(VisitDTO visit, String text) {
            // The name compared depends on visitFor, matched without regard to case: a distributor
            // visit checks the distributor name, a customer visit the customer name, a project
            // visit the project name, and any other value checks no name. A name miss does not end
            // the check; check-in, check-out, user, type and status are tried next, and the first
            // hit returns true.
            if (visit == null) return false;
            // distributor / customer name
            if (VisitType.VISIT_FOR_DISTRIBUTOR.getName().equalsIgnoreCase(visit.getVisitFor())) {
                if (visit.getDistributor() != null && ValidationUtils.contains(visit.getDistributor().getName(), text))
                    return true;
            } else if (VisitType.VISIT_FOR_CUSTOMER.getName().equalsIgnoreCase(visit.getVisitFor())) {
                if (visit.getCustomer() != null && ValidationUtils.contains(visit.getCustomer().getCustomerName(), text))
                    return true;
            } else if (VisitType.VISIT_FOR_PROJECT.getName().equalsIgnoreCase(visit.getVisitFor())) {
                if (visit.getProject() != null && ValidationUtils.contains(visit.getProject().getName(), text))
                    return true;
            }
            // check-in
            if (ValidationUtils.contains(visit.getCheckInTime(), text))
                return true;
            // check-out
            if (ValidationUtils.contains(visit.getCheckOutTime(), text))
                return true;
            // user
            if (visit.getUser() != null && ValidationUtils.contains(visit.getUser().getUserName(), text))
                return true;
            // visit type
            if (visit.getVisitType() != null && ValidationUtils.contains(visit.getVisitType().getName(), text))
                return true;
            // visit status
            if (visit.getVisitStatus() != null && ValidationUtils.contains(visit.getVisitStatus().getName(), text))
                return true;
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults result = new FilterResults();
            // Android runs this on a worker thread. An empty search returns allVisits itself, not
            // a copy, so every visit shows again.
            if (constraint == null || constraint.length() == 0) {
                result.values = allVisits;
                result.count = allVisits.size();
            } else {
                String text = constraint.toString();
                // Example: of three visits, if only the second has any checked field containing
                // the text, this list holds just that visit and count is 1.
                List<VisitDTO> filteredItems = new ArrayList<>();
                for (VisitDTO visit : allVisits) {
                    if (matches(visit, text)) {
                        filteredItems.add(visit);
                    }
                }
                result.values = filteredItems;
                result.count = filteredItems.size();
            }
            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread. The result list becomes what getCount and getItem read, and a
            // null result becomes an empty list so neither call meets null.
            visibleVisits = (List<? extends VisitDTO>) results.values;
            if (visibleVisits == null)
                visibleVisits = new ArrayList<>();
            notifyDataSetChanged();
        }
    }

    public VisitListAdapter(Context context, List<? extends VisitDTO> visits, Boolean checkable) {
        // No list goes to the superclass, so its own storage stays empty; getItem and getCount are
        // overridden to read visibleVisits instead.
        super(context, R.layout.listitem_visit);
        this.visibleVisits = visits;
        this.allVisits = visits;
        this.context = context;
        this.checkable = checkable;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null visits list becomes one empty list shared by both fields, so filtering and
        // counting still work on it.
        if (this.visibleVisits == null) {
            this.visibleVisits = new ArrayList<>();
            this.allVisits = this.visibleVisits;
        }
    }

    /**
     * Updates checked Ids
     *
     * @param id        - id to be updated
     * @param isChecked - checked status
     */
    private void updateChecked(Long id, boolean isChecked) {
        // The set is created before the null-id check, so even a call with a null id leaves
        // checkedIds non-null.
        if (checkedIds == null) checkedIds = new HashSet<>();
        if (id == null) return;
        if (isChecked) {
            checkedIds.add(id);
        } else {
            checkedIds.remove(id);
        }
    }

    @Override
    public VisitDTO getItem(int position) {
        // Positions index the filtered list, so the same position can name a different visit after
        // filtering.
        return visibleVisits.get(position);
    }

    public Set<Long> getCheckedIds() {
        return checkedIds;
    }

    @Override
    public int getCount() {
        return visibleVisits.size();
    }

    @Override
    public Filter getFilter() {
        // Created once and reused for every search.
        if (filter == null)
            filter = new VisitFilter();
        return filter;
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, not the visit id, so it is not stable across filtering.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View v = convertView;
        if (v == null) {
            // Built only when no recycled view is offered; the holder stored as the tag lets later
            // calls skip the findViewById lookups.
            v = inflater.inflate(R.layout.listitem_visit, null);
            holder = new ViewHolder();
            holder.checkBox = v.findViewById(R.id.cb_visit);
            holder.nameText = v.findViewById(R.id.tv_name);
            holder.checkInText = v.findViewById(R.id.tv_check_in_time);
            holder.checkOutText = v.findViewById(R.id.tv_check_out_time);
            holder.visitTypeText = v.findViewById(R.id.tv_visit_type);
            holder.visitStatusText = v.findViewById(R.id.tv_visit_status);
            holder.statusText = v.findViewById(R.id.tv_status);
            holder.userText = v.findViewById(R.id.tv_visit_user);
            // check box is shown only when selection is enabled
            if (checkable) {
                holder.checkBox.setVisibility(View.VISIBLE);
            } else {
                holder.checkBox.setVisibility(View.GONE);
            }
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        final VisitDTO visit = getItem(position);
        if (visit != null) {
            // Rows are recycled, so fields set only conditionally are cleared first; otherwise a
            // visit with no matching name, user, status or type would show the previous row's
            // text.
            holder.nameText.setText("");
            if (ValidationUtils.isEqual(visit.getVisitFor(),VisitType.VISIT_FOR_DISTRIBUTOR.getName()) ) {
                if (visit.getDistributor() != null) holder.nameText.setText(DialogUtils.getDisplayText(context, visit.getDistributor().getName()));
            } else if (ValidationUtils.isEqual(visit.getVisitFor(),VisitType.VISIT_FOR_CUSTOMER.getName()) ) {
                if (visit.getCustomer() != null) holder.nameText.setText(DialogUtils.getDisplayText(context, visit.getCustomer().getCustomerName()));
            } else if (ValidationUtils.isEqual(visit.getVisitFor(),VisitType.VISIT_FOR_PROJECT.getName()) ) {
                if (visit.getProject() != null) holder.nameText.setText(DialogUtils.getDisplayText(context, visit.getProject().getName()));
            }
            // check - in
            holder.checkInText.setText(DialogUtils.formatString(context, R.string.tv_format_visit_check_in_time, visit.getCheckInTime()));
            // check - out
            holder.checkOutText.setText(DialogUtils.formatString(context, R.string.tv_format_visit_check_out_time, visit.getCheckOutTime()));
            // user name
            holder.userText.setText("");
            if (visit.getUser() != null)
                holder.userText.setText(DialogUtils.formatString(context, R.string.tv_format_visit_user, visit.getUser().getUserName()));
            // visit status
            holder.visitStatusText.setText("");
            if (visit.getVisitStatus() != null)
                holder.visitStatusText.setText(DialogUtils.formatString(context, R.string.tv_format_visit_status, visit.getVisitStatus().getName()));
            // visit type
            holder.visitTypeText.setText("");
            if (visit.getVisitType() != null)
                holder.visitTypeText.setText(DialogUtils.formatString(context, R.string.tv_format_visit_type, visit.getVisitType().getName()));
            // approval status
            if (visit.getIsApproved() == null) {
                holder.statusText.setText(DialogUtils.formatStatus(context, ApprovalStatus.PENDING.getDisplayName()), TextView.BufferType.SPANNABLE);
            } else if (visit.getIsApproved()) {
                holder.statusText.setText(DialogUtils.formatStatus(context, ApprovalStatus.APPROVED.getDisplayName()), TextView.BufferType.SPANNABLE);
            } else if (!visit.getIsApproved()) {
                holder.statusText.setText(DialogUtils.formatStatus(context, ApprovalStatus.REJECTED.getDisplayName()), TextView.BufferType.SPANNABLE);
            }
            // mark selected
            if (checkedIds != null && checkedIds.contains(visit.getId())) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            // A fresh listener on each bind captures this row's visit. setChecked above can fire
            // the listener left from the view's previous binding; the isPressed test limits
            // updates to user taps, so that programmatic call never alters checkedIds for a
            // different visit.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(buttonView.isPressed()) {
                        updateChecked(visit.getId(), isChecked);
                    }
                }
            });
        }
        return v;
    }

    /**
     * Select all or deselect all objects
     *
     * @param isChecked - checked status
     */
    public void selectAll(boolean isChecked) {
        // Selecting adds the ids of visible visits only and keeps ids already checked; deselecting
        // drops every id, hidden ones too. Example: with 10 visits filtered down to 3,
        // selectAll(true) adds those 3 ids, and selectAll(false) then leaves checkedIds null.
        if (isChecked) {
            if (checkedIds == null) checkedIds = new HashSet<>();
            for (VisitDTO visit : visibleVisits) {
                if (visit != null)
                    updateChecked(visit.getId(), isChecked);
            }
        } else {
            checkedIds = null;
        }
        // Redraws the rows so their check boxes match the new set.
        notifyDataSetChanged();
    }
}
