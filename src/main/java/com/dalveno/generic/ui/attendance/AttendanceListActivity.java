package com.dalveno.generic.ui.attendance;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.common.ResultListener;

import com.dalveno.generic.dto.microservice.AttendanceListDto;
import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.List;

import attendance.AttendanceListTask;
import task.EmptyResult;
import task.TaskResult;
import util.DateUtils;
import util.ValidationUtils;

/**
 * Lists the attendances the user may see: who attended, in or out, and when.
 */
public class AttendanceListActivity extends DalveNoBaseActivity implements ResultListener {

    private ListView listView;
    private TextView noDataText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_list);
        initScreen();
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        listView = findViewById(R.id.list);
        noDataText = findViewById(R.id.tv_no_data);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        new AttendanceListTask(this, this).loadAttendance(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(TaskResult taskResult) {
        if (taskResult == null || !ValidationUtils.isEqual(taskResult.getTag(), AttendanceListTask.requestCode)) {
            return;
        }
        List<String> rows = new ArrayList<>();
        if (!(taskResult.getResult() instanceof EmptyResult)) {
            for (AttendanceListDto attendance : (List<AttendanceListDto>) taskResult.getResult()) {
                rows.add(getResources().getString(R.string.attendance_list_row,
                        attendance.getAttendee() != null ? attendance.getAttendee().getName() : "",
                        ValidationUtils.toSafeString(attendance.getAttendanceType()),
                        ValidationUtils.toSafeString(DateUtils.formatDateTime(DateUtils.parseCalendar(attendance.getAttendedAt())))));
            }
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        setViewVisible(noDataText, rows.isEmpty());
    }
}
