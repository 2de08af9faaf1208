/*
 * WorkManager worker whose doWork only writes a debug log line and reports success. Its onResult
 * listens for results tagged with UserLeaveSubmitter.requestTag and logs the current date when
 * such a result is not an EmptyResult.
 */
package com.dalveno.generic.workmanager;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.leave.UserLeaveSubmitter;

import util.DateUtils;
import util.ValidationUtils;

import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.Calendar;

public class TestWorker extends Worker implements ResultListener {
    private Context context;

    public TestWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @NonNull
    @Override
    public Result doWork() {
        Log.d("asdLeave", "Leave added");
        return Result.success();
    }

    @Override
    public void onResult(TaskResult result) {
        // A null result, or a result with any other tag, is ignored.
        if (result == null) return;
        Integer taskCode = result.getTag();
        if (ValidationUtils.isEqual(taskCode, UserLeaveSubmitter.requestTag)) {
            try {
                if (result.getResult() instanceof EmptyResult) throw new Exception();
                Log.d("asdLeaveAdd", "Leave Added " + DateUtils.formatDate(Calendar.getInstance()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
