package app.dashboard3;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.common.MarketTextFormatter;
import app.mapper.ZaltaRoCustomerMapper;
import app.model.UserRef;
import com.dalveno.generic.dto.ZaltaRoDetailDTO;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One tour plan of today's task, as ZaltaRoAdapter hands it on ("FRAGMENT_DATA_HOLDER"): its
 * market and the customers planned in it.
 */
public class TodaysTaskDetailsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.todays_task_details_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = requireContext();
        ZaltaRoDetailDTO zaltaRo = (ZaltaRoDetailDTO) requireArguments().getSerializable("FRAGMENT_DATA_HOLDER");
        if (zaltaRo == null) return;
        ((TextView) view.findViewById(R.id.tv_market)).setText(MarketTextFormatter.formatSolnoToAndName(zaltaRo.getMarket()));
        List<String> customers = new ArrayList<>();
        List<UserRef> customerRefs = ZaltaRoCustomerMapper.toIdNameList(zaltaRo.getCustomerList());
        if (customerRefs != null) {
            for (UserRef customer : customerRefs) customers.add(customer.getName());
        }
        ((ListView) view.findViewById(R.id.list)).setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, customers));
        view.findViewById(R.id.tv_no_data).setVisibility(customers.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
