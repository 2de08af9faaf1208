package app.bellelio;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.common.ResultListener;
import com.dalveno.generic.dto.BelleLioClaimDTO;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import task.EmptyResult;
import task.TaskResult;
import util.DateUtils;
import util.DialogUtils;
import util.ValidationUtils;

/**
 * The user's tour allowance claims of this month (date, amount, approval), and a claim for a
 * picked date.
 */
public class BelleLioClaimListFragment extends Fragment implements ResultListener {

    private Context context;
    private ListView listView;
    private View noDataText;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tour_allowance_claim_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = view.findViewById(R.id.list);
        noDataText = view.findViewById(R.id.tv_no_data);
        view.findViewById(R.id.btn_add).setOnClickListener(v -> pickClaimDate());
        loadClaims();
    }

    private void loadClaims() {
        Calendar fromDate = DateUtils.startOfMonth(Calendar.getInstance());
        Calendar toDate = DateUtils.endOfMonth(fromDate);
        BelleLioClaimListTask task = new BelleLioClaimListTask(context, this);
        task.setFromDate(fromDate);
        task.setToDate(toDate);
        task.execute();
    }

    private void pickClaimDate() {
        Calendar today = Calendar.getInstance();
        new DatePickerDialog(context, (picker, year, month, dayOfMonth) -> {
            Calendar date = Calendar.getInstance();
            date.set(year, month, dayOfMonth);
            SubmitBelleLioClaimTask task = new SubmitBelleLioClaimTask(context, this);
            task.setDate(date);
            task.execute();
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(TaskResult taskResult) {
        if (taskResult == null) return;
        if (ValidationUtils.isEqual(taskResult.getTag(), SubmitBelleLioClaimTask.requestId)) {
            if (!(taskResult.getResult() instanceof EmptyResult)) loadClaims();
            return;
        }
        if (!ValidationUtils.isEqual(taskResult.getTag(), BelleLioClaimListTask.requestId)) return;
        List<String> rows = new ArrayList<>();
        if (!(taskResult.getResult() instanceof EmptyResult)) {
            for (BelleLioClaimDTO claim : (List<BelleLioClaimDTO>) taskResult.getResult()) {
                rows.add(getString(R.string.ta_da_list_row,
                        DateUtils.formatDate(claim.getDate()),
                        DialogUtils.formatAmount(context, claim.getAmount()),
                        DialogUtils.getApprovalLabel(context, claim.getIsApproved())));
            }
        }
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, rows));
        noDataText.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
