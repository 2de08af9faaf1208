package com.dalveno.generic.ui.attendance;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.common.ResultListener;

import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.microservice.AttendanceListDto;
import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import attendance.AttendanceListTask;
import task.EmptyResult;
import task.TaskResult;
import util.DateUtils;
import util.ValidationUtils;

/**
 * The attendance of USER_DETAILS_KEY in the current month, one row per check-in or check-out.
 */
public class AttendanceMonthlyReportActivity extends DalveNoBaseActivity implements ResultListener {

    private UserDTO user;

    private TextView userText;
    private ListView listView;
    private TextView noDataText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_monthly_report);
        initScreen();
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            user = (UserDTO) extras.getSerializable("USER_DETAILS_KEY");
        }
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        userText = findViewById(R.id.tv_user);
        listView = findViewById(R.id.list);
        noDataText = findViewById(R.id.tv_no_data);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        if (user != null) {
            userText.setText(getResources().getString(R.string.attendance_report_user,
                    ValidationUtils.toSafeString(user.getUserName()),
                    ValidationUtils.toSafeString(user.getUserCode())));
        }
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
        Calendar monthStart = DateUtils.startOfMonth(Calendar.getInstance());
        List<String> rows = new ArrayList<>();
        if (!(taskResult.getResult() instanceof EmptyResult)) {
            for (AttendanceListDto attendance : (List<AttendanceListDto>) taskResult.getResult()) {
                if (!isOfUser(attendance)) continue;
                Calendar attendedAt = DateUtils.parseCalendar(attendance.getAttendedAt());
                if (attendedAt == null || attendedAt.before(monthStart)) continue;
                rows.add(getResources().getString(R.string.attendance_report_row,
                        DateUtils.formatDateTime(attendedAt),
                        ValidationUtils.toSafeString(attendance.getAttendanceType())));
            }
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        setViewVisible(noDataText, rows.isEmpty());
    }

    private boolean isOfUser(AttendanceListDto attendance) {
        return user == null || (attendance.getAttendee() != null
                && ValidationUtils.isEqual(attendance.getAttendee().getId(), user.getId()));
    }
}
