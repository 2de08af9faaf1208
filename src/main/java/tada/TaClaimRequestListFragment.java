package tada;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.common.ResultListener;
import com.dalveno.generic.dto.microservice.TaClaimRequestListDto;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import task.EmptyResult;
import task.TaskResult;
import util.DateUtils;
import util.ValidationUtils;

/**
 * The signed-in employee's TA claim requests of this month, one row each with its date.
 */
public class TaClaimRequestListFragment extends Fragment implements ResultListener {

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
        return inflater.inflate(R.layout.activity_ta_da_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = view.findViewById(R.id.list);
        noDataText = view.findViewById(R.id.tv_no_data);
        Calendar fromDate = DateUtils.startOfMonth(Calendar.getInstance());
        Calendar toDate = DateUtils.endOfMonth(fromDate);
        ClaimRequestListTask task = new ClaimRequestListTask(context, this);
        task.setDateRange(fromDate, toDate);
        task.execute();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(TaskResult taskResult) {
        if (taskResult == null || !ValidationUtils.isEqual(taskResult.getTag(), ClaimRequestListTask.tag)) return;
        List<String> rows = new ArrayList<>();
        if (!(taskResult.getResult() instanceof EmptyResult) && taskResult.getResult() != null) {
            for (TaClaimRequestListDto request : (List<TaClaimRequestListDto>) taskResult.getResult()) {
                rows.add(DateUtils.formatDate(request.getDate()));
            }
        }
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, rows));
        noDataText.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
