/*
 * Refreshes dashboard summaries in the background for the cards the user is permitted to see.
 * doWork checks three permissions separately and, for each one granted, starts the matching task
 * or loader with this worker as the listener, so any combination of the three may run. onResult
 * tells their results apart by tag and only logs an EmptyResult from any of them. The worker
 * reports success as soon as the tasks have been started.
 */
package com.dalveno.generic.workmanager;

import app.dashboard.summary.AlsaLorReportSyncLoader;
import app.dashboard.summary.TeamOrderSummaryTask;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.common.PermissionUtil;
import app.presence.TeamPresenceSummaryTask;

import util.ValidationUtils;

import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.Calendar;

import enums.Permission;

public class TeamPresenceSummaryWorker extends Worker implements ResultListener {
    public Context context = null;

    public TeamPresenceSummaryWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @NonNull
    @Override
    public Result doWork() {
        // One Calendar taken at the start is passed to every task, so all the summaries are
        // requested for the same moment.
        Calendar calendar = Calendar.getInstance();
        if (PermissionUtil.hasPermission(context, Permission.APP_DASHBOARD_TEAM_PRESENCE)) {
            TeamPresenceSummaryTask task = new TeamPresenceSummaryTask(context, this);
            task.loadSummary(calendar);
        }
        if (PermissionUtil.hasPermission(context, Permission.APP_DASH_ORDER_CARD)) {
            AlsaLorReportSyncLoader loader = new AlsaLorReportSyncLoader(context, this);
            loader.sync(calendar);
        }
        if (PermissionUtil.hasPermission(context, Permission.APP_DASH_VISIT_AND_ORDER_CARD)) {
            TeamOrderSummaryTask task = new TeamOrderSummaryTask(context, this);
            task.loadSummary(calendar);
        }
        return Result.success();
    }

    @Override
    public void onResult(TaskResult result) {
        // A tag that matches none of the three codes is ignored. For every matching tag, only an
        // EmptyResult is printed.
        if (ValidationUtils.isEqual(result.getTag(), TeamPresenceSummaryTask.taskCode)) {
            try {
                if (result.getResult() instanceof EmptyResult) throw new Exception();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (ValidationUtils.isEqual(result.getTag(), AlsaLorReportSyncLoader.requestId)) {
            try {
                if (result.getResult() instanceof EmptyResult) throw new Exception();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (ValidationUtils.isEqual(result.getTag(), TeamOrderSummaryTask.taskCode)) {
            try {
                if (result.getResult() instanceof EmptyResult) throw new Exception();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
