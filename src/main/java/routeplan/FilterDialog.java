package routeplan;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.RoutePlanMonthlyFilterDialogFragmentBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Bottom sheet that picks the month of the route plan: the previous, current and next year. Apply
 * stores the first day of that month in the activity-scoped filter and raises its submit flag.
 */
public class FilterDialog extends BottomSheetDialogFragment {

    private Context context;
    private RoutePlanMonthlyFilterDialogFragmentBinding binding;
    private MainActivityCallback sharedViewModel;
    private int startYear;

    public static FilterDialog newInstance() {
        return new FilterDialog();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RoutePlanMonthlyFilterDialogFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(MainActivityCallback.class);
        Calendar calendar = sharedViewModel.getDate() != null ? sharedViewModel.getDate() : Calendar.getInstance();
        startYear = Calendar.getInstance().get(Calendar.YEAR) - 1;
        List<String> months = Arrays.asList(new DateFormatSymbols().getMonths()).subList(0, 12);
        List<String> years = new ArrayList<>();
        for (int year = startYear; year <= startYear + 2; year++) {
            years.add(String.valueOf(year));
        }
        binding.spMonth.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, months));
        binding.spYear.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, years));
        binding.spMonth.setSelection(calendar.get(Calendar.MONTH));
        int yearPosition = calendar.get(Calendar.YEAR) - startYear;
        if (yearPosition >= 0 && yearPosition < years.size()) {
            binding.spYear.setSelection(yearPosition);
        }
        binding.btnCancel.setOnClickListener(v -> dismiss());
        binding.btnApply.setOnClickListener(this::onApplyClicked);
    }

    private void onApplyClicked(View view) {
        Calendar calendar = Calendar.getInstance();
        // The day goes to 1 first, so setting the month cannot roll over into the next one.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, startYear + binding.spYear.getSelectedItemPosition());
        calendar.set(Calendar.MONTH, binding.spMonth.getSelectedItemPosition());
        sharedViewModel.setDate(calendar);
        sharedViewModel.setSubmitStatus(true);
        dismiss();
    }
}
