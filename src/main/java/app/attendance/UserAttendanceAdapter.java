/*
 * Adapts a list of user attendance records for an Android list, drawing each row with name, code,
 * designation, first and last entry times and a pending badge, and narrowing the rows by a text
 * query. The constructor stores the given list as both the full set and the shown set. getCount,
 * getItem and getView read only the shown set. UserFilter searches the full set and, on publish,
 * swaps in a new shown list and notifies the view. Rows reuse inflated views through a ViewHolder
 * kept in each view's tag.
 */
package app.attendance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import util.DialogUtils;
import util.ValidationUtils;

import com.dalveno.generic.dto.UserDTO;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserAttendanceAdapter extends ArrayAdapter<UserDTO> {

    private Context context;
    private LayoutInflater inflater;
    private List<UserDTO> displayedItems;
    private List<UserDTO> allItems;
    private UserFilter filter;

    public UserAttendanceAdapter(Context context, List<UserDTO> list) {
        super(context, R.layout.listitem_attendance_user, list);
        this.context = context;
        displayedItems = list;
        // Both fields start as the same list object; filtering only ever replaces displayedItems,
        // so allItems keeps every row and an empty query brings them all back.
        allItems = displayedItems;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null list becomes one shared empty list, so getCount returns 0 instead of throwing.
        if (displayedItems == null) {
            displayedItems = allItems = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return displayedItems.size();
    }

    @Override
    public UserDTO getItem(int position) {
        return displayedItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so after filtering the same user can report a different id.
        return position;
    }

    @Override
    public Filter getFilter() {
        // Built on first request and reused for every later call.
        if (filter == null) {
            filter = new UserFilter();
        }
        return filter;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // Views are inflated and their child lookups cached only when no recycled view is passed
        // in; recycled rows take the holder back from the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.listitem_attendance_user, null);
            viewHolder = new ViewHolder();

            viewHolder.nameView = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.codeView = (TextView) view.findViewById(R.id.tv_code);
            viewHolder.roleView = (TextView) view.findViewById(R.id.tv_user_role);
            viewHolder.inTimeView = (TextView) view.findViewById(R.id.tv_in_time);
            viewHolder.outTimeView = (TextView) view.findViewById(R.id.tv_out_time);
            viewHolder.statusView = (TextView) view.findViewById(R.id.tv_status);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        UserDTO dto = getItem(position);
        if (dto != null) {
            viewHolder.nameView.setText(String.format("%s", dto.getUserName()));
            String code = dto.getUserCode();
            // An empty user code shows the placeholder string in the formatted code text.
            code = ValidationUtils.isEmpty(code) ? context.getResources().getString(R.string.dummy_string) : code;
            viewHolder.codeView.setText(String.format(context.getResources().getString(R.string.common_code_tv), code));

            code = dto.getDesignation() != null ? dto.getDesignation() : null;
            // The emptiness test reads the designation directly, so an empty or null designation
            // shows the placeholder.
            code = ValidationUtils.isEmpty(dto.getDesignation()) ? context.getResources().getString(R.string.dummy_string) : code;
            viewHolder.roleView.setText(String.format(context.getResources().getString(R.string.common_user_designation_tv), code));

            String inTime = dto.getFirstEntryTime();
            inTime = ValidationUtils.isEmpty(inTime) ? context.getResources().getString(R.string.dummy_string) : inTime;
            viewHolder.inTimeView.setText(String.format(context.getResources().getString(R.string.attendance_in_time_tv), inTime));

            String outTime = dto.getLastEntryTime();
            // The out time shows the placeholder when it is empty or equal to the in time; for
            // example a single entry at 09:10 gives in 09:10 and a placeholder out time. If both
            // times are empty, both show the placeholder.
            outTime = ValidationUtils.isEmpty(outTime) || ValidationUtils.isEqual(inTime, outTime)
                    ? context.getResources().getString(R.string.dummy_string)
                    : outTime;
            viewHolder.outTimeView.setText(String.format(context.getResources().getString(R.string.attendance_out_time_tv), outTime));

            boolean pendingAttendance=false;
            Map<String,String> additionalFields=dto.getAdditionalFields();
            if(additionalFields!=null){
                // Pending is true only when the map holds the key with a value equal to "true"
                // ignoring case; a missing map, key or other value leaves it false.
                pendingAttendance= ValidationUtils.isEqualIgnoreCase("true",additionalFields.get("HasPendingAttendance"));
            }
            DialogUtils.setVisible(viewHolder.statusView,pendingAttendance);
            // The label text is set on every row, and the visibility set above decides whether it
            // appears.
            viewHolder.statusView.setText(
                    DialogUtils.formatStatus(context,"Pending"), TextView.BufferType.SPANNABLE);
        }
        return view;
    }

    class ViewHolder {
        TextView nameView;
        TextView codeView;
        TextView roleView;
        TextView inTimeView;
        TextView outTimeView;
        TextView statusView;
    }

    public class UserFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults oReturn = new FilterResults();
            List<UserDTO> lstResults = new ArrayList<>();
            // A null or empty query returns allItems itself, with no copy; any other query builds
            // a new list of matches in their original order.
            if (charSequence != null && charSequence.length() != 0) {
                for (UserDTO item : allItems) {
                    if (matchesUser(item, charSequence.toString())) {
                        lstResults.add(item);
                    }
                }
                oReturn.values = lstResults;
                oReturn.count = lstResults.size();
            } else {
                oReturn.values = allItems;
                oReturn.count = allItems.size();
            }
            return oReturn;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Null results become an empty list, so getCount never sees null after filtering.
            displayedItems = (List<UserDTO>) filterResults.values;
            if (displayedItems == null) {
                displayedItems = new ArrayList<>();
            }
            notifyDataSetChanged();
        }

        /**
         * A user matches when the query is found in the name, the code or the role name, checked
         * in that order and stopping at the first hit; a null entry never matches and a null role
         * is skipped.
         */
        private boolean matchesUser(UserDTO dto, String filter) {
            if (dto == null) return false;
            if (ValidationUtils.contains(dto.getUserName(), filter)) return true;
            if (ValidationUtils.contains(dto.getUserCode(), filter)) return true;
            if (dto.getUserRole() != null
                    && ValidationUtils.contains(dto.getUserRole().getUserRoleName(), filter))
                return true;
            return false;
        }
    }
}
