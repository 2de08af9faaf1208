package app.ims;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.common.ResultListener;
import app.ims2.ImsSummaryByUserLoader;

import com.dalveno.generic.dto.ImsSummaryByUserDto;
import com.dalveno.generic.dto.ImsSummaryByUserRequest;
import com.dalveno.lovello.R;

import java.util.List;

import task.TaskResult;

/**
 * Lists the IMS summary of each SR; tapping one shows that SR's rows per SKU in UserSkuSummaryDialog.
 */
public class ImsSummaryByUserFragment extends Fragment implements ResultListener {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ims_summary_by_user_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new ImsSummaryByUserLoader(requireContext(), this).load(new ImsSummaryByUserRequest());
    }

    @Override
    public void onResult(TaskResult result) {
        if (!result.getTag().equals(ImsSummaryByUserLoader.loaderId) || !(result.getResult() instanceof List) || getView() == null) {
            return;
        }
        ViewGroup container = getView().findViewById(R.id.users_container);
        container.removeAllViews();
        for (ImsSummaryByUserDto row : (List<ImsSummaryByUserDto>) result.getResult()) {
            View item = getLayoutInflater().inflate(R.layout.ims_summary_by_user_item, container, false);
            ((TextView) item.findViewById(R.id.title_text)).setText(row.getUser().getName());
            item.setOnClickListener(v -> UserSkuSummaryDialog.newInstance(row.getSkus(), row.getUser(), true)
                    .show(getChildFragmentManager(), "user_sku_summary"));
            container.addView(item);
        }
    }
}
