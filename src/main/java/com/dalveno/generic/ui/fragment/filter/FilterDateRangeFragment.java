package com.dalveno.generic.ui.fragment.filter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.databinding.FilterDateRangeLayoutBinding;

import com.dalveno.lovello.R;

import util.DateUtils;

import java.util.Calendar;

/**
 * The from and to dates of a filter screen. Each date picked goes to the host activity, which must
 * implement DateRangeListener, together with the other date as it stands.
 */
public class FilterDateRangeFragment extends Fragment {

    private FilterDateRangeLayoutBinding binding;
    private DateRangeListener listener;
    private Calendar fromDate;
    private Calendar toDate;

    public interface DateRangeListener {
        void onDateRangeSelected(Calendar fromDate, Calendar toDate);
    }

    public FilterDateRangeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement DateRangeListener, or this cast throws
        // ClassCastException.
        listener = (DateRangeListener) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FilterDateRangeLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.fromDate.setOnClickListener(v -> pickDate(true));
        binding.toDate.setOnClickListener(v -> pickDate(false));
        showDates();
    }

    /**
     * Shows the given range; either date may be null.
     */
    public void setDateRange(Calendar fromDate, Calendar toDate) {
        this.fromDate = fromDate;
        this.toDate = toDate;
        if (binding != null) {
            showDates();
        }
    }

    private void showDates() {
        showDate(binding.fromDate, fromDate, R.string.filter_dialog_from_date);
        showDate(binding.toDate, toDate, R.string.filter_dialog_to_date);
    }

    private void showDate(TextView view, Calendar date, int hintResId) {
        view.setText(date != null ? DateUtils.formatDisplayDate(date) : getString(hintResId));
    }

    private void pickDate(boolean from) {
        Calendar calendar = from ? fromDate : toDate;
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        new DatePickerDialog(requireContext(), (picker, year, month, day) -> {
            Calendar date = Calendar.getInstance();
            date.set(year, month, day);
            if (from) {
                fromDate = DateUtils.startOfDay(date);
            } else {
                toDate = DateUtils.endOfDay(date);
            }
            showDates();
            listener.onDateRangeSelected(fromDate, toDate);
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
