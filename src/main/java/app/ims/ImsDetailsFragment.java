package app.ims;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import app.common.ResultListener;
import app.ims2.ImsDetailsTask;
import app.ims2.ImsEditTask;
import app.ims2.ImsStockCheckTask;

import com.dalveno.generic.dto.ImsDetailsDTO;
import com.dalveno.generic.dto.ImsStockCheckDTO;
import com.dalveno.lovello.R;

import java.util.Calendar;
import java.util.List;

import task.TaskResult;
import util.DialogUtils;

/**
 * One IMS entry, opened from a row of the IMS list with its id and total volume. A user with the
 * edit permission enters the memo count and saves the entry with today's delivery date; where the
 * setting limits delivery to stock, the stock of the entry is loaded and checked before saving.
 */
public class ImsDetailsFragment extends Fragment implements ResultListener {

    private ImsEditViewModel viewModel;
    private ImsDetailsEditViewModel editViewModel;
    private EditText memoInput;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ims_details_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(ImsEditViewModel.class);
        editViewModel = new ViewModelProvider(this).get(ImsDetailsEditViewModel.class);
        viewModel.setImsId(requireArguments().getLong("DETAILS_ID_KEY"));
        ((TextView) view.findViewById(R.id.volume_text)).setText(getString(R.string.ims_volume,
                requireArguments().getDouble("IMS_TOTAL_VOLUME_KEY")));
        memoInput = view.findViewById(R.id.memo_input);
        View save = view.findViewById(R.id.btn_save);
        save.setVisibility(viewModel.canEditFlag() ? View.VISIBLE : View.GONE);
        save.setOnClickListener(this::onSave);
        editViewModel.setDeliveryDate(Calendar.getInstance());
        viewModel.getImsDetails().observe(getViewLifecycleOwner(), this::showDetails);
        editViewModel.getStockList().observe(getViewLifecycleOwner(), editViewModel::updateStockMap);
        new ImsDetailsTask(requireContext(), this).fetchDetails(viewModel.getImsId());
        if (editViewModel.isQtyLimitedByStock()) {
            new ImsStockCheckTask(requireContext(), this).checkStock(viewModel.getImsId());
        }
    }

    private void showDetails(ImsDetailsDTO details) {
        editViewModel.setImsDetails(details);
        ((TextView) requireView().findViewById(R.id.title_text)).setText(getString(R.string.ims_title, details.getId()));
    }

    private void onSave(View view) {
        if (editViewModel.getImsDetails() == null) {
            return;
        }
        editViewModel.setMemo(TextUtils.isEmpty(memoInput.getText()) ? null : memoInput.getText().toString());
        if (editViewModel.hasMissingDelivery()) {
            DialogUtils.showDialog(requireContext(), R.string.dialog_title_error, R.string.ims_delivery_missing);
        } else if (editViewModel.isQtyLimitedByStock() && editViewModel.exceedsStock()) {
            DialogUtils.showDialog(requireContext(), R.string.dialog_title_error, R.string.ims_delivery_exceeds_stock);
        } else {
            new ImsEditTask(requireContext(), this).edit(editViewModel.buildEditRequest());
        }
    }

    @Override
    public void onResult(TaskResult result) {
        if (result.getTag().equals(ImsDetailsTask.requestTag) && result.getResult() instanceof ImsDetailsDTO) {
            viewModel.setImsDetails((ImsDetailsDTO) result.getResult());
        } else if (result.getTag().equals(ImsStockCheckTask.requestTag) && result.getResult() instanceof List) {
            editViewModel.setStockList((List<ImsStockCheckDTO>) result.getResult());
        } else if (result.getTag().equals(ImsEditTask.requestTag) && result.getResult() instanceof Long && isAdded()) {
            DialogUtils.showToast(requireContext(), getString(R.string.ims_saved));
            Navigation.findNavController(requireView()).popBackStack();
        }
    }
}
