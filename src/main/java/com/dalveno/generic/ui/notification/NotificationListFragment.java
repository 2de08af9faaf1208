package com.dalveno.generic.ui.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.databinding.NotificationListFragmentBinding;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.database.entity.NotificationEntity;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.List;

import util.ValidationUtils;

/**
 * Lists the notifications kept in the notification table, newest first: when each was received,
 * its title and its body.
 */
public class NotificationListFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NotificationListFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.notification_list_fragment, container, false);
        List<String> rows = new ArrayList<>();
        for (NotificationEntity notification : AppDatabase.getInstance(requireContext()).notificationDao().getAll()) {
            rows.add(getString(R.string.notification_list_row,
                    ValidationUtils.toSafeString(notification.getReceivedAt()),
                    ValidationUtils.toSafeString(notification.getTitle()),
                    ValidationUtils.toSafeString(notification.getBody())));
        }
        binding.list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows));
        binding.tvNoData.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        return binding.getRoot();
    }
}
