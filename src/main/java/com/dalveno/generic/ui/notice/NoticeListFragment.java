package com.dalveno.generic.ui.notice;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.common.ResultListener;
import app.databinding.NoticeListFragmentBinding;
import app.databinding.NoticeListItemBinding;

import com.dalveno.generic.dto.microservice.NoticeDto;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.List;

import notice.NoticeListLoader;
import task.TaskResult;
import util.DateUtils;
import util.ValidationUtils;

/**
 * Lists the notices published to the user, each row its date and title; a tapped notice shows its
 * text. NoticeListActivity and the notification holder's updates tab show it.
 */
public class NoticeListFragment extends Fragment implements ResultListener {

    private NoticeListFragmentBinding binding;
    private List<NoticeDto> notices = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.notice_list_fragment, container, false);
        binding.list.setOnItemClickListener(this::onNoticeClick);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new NoticeListLoader(requireContext(), this).execute();
    }

    /**
     * Shows the loaded notices; after an error answer (an EmptyResult) the list is empty.
     */
    @Override
    public void onResult(TaskResult result) {
        notices = result.getResult() instanceof List ? (List<NoticeDto>) result.getResult() : new ArrayList<>();
        binding.list.setAdapter(new NoticeAdapter(binding.getRoot().getContext(), notices));
        binding.tvNoData.setVisibility(notices.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void onNoticeClick(AdapterView<?> parent, View view, int position, long id) {
        NoticeDto notice = notices.get(position);
        new AlertDialog.Builder(requireContext())
                .setTitle(notice.getTitle())
                .setMessage(notice.getDescription())
                .setCancelable(true)
                .setPositiveButton(R.string.action_dialog_ok, null)
                .show();
    }

    private static class NoticeAdapter extends ArrayAdapter<NoticeDto> {

        NoticeAdapter(Context context, List<NoticeDto> notices) {
            super(context, 0, notices);
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            NoticeListItemBinding row = convertView == null
                    ? DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.notice_list_item, parent, false)
                    : DataBindingUtil.getBinding(convertView);
            NoticeDto notice = getItem(position);
            row.tvNotice.setText(getContext().getString(R.string.notice_list_row,
                    ValidationUtils.toSafeString(DateUtils.formatDate(notice.getPublishedAt())),
                    ValidationUtils.toSafeString(notice.getTitle())));
            return row.getRoot();
        }
    }
}
