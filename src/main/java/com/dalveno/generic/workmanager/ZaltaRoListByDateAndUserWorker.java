/*
 * doWork starts a ZaltaRoTask for the current user id and the current date with this worker as the
 * listener, and reports success immediately. onResult stores the returned list as JSON in a
 * CacheEntry saved through AppDatabase2, which wraps the application's database.
 */
package com.dalveno.generic.workmanager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.routeplan.ZaltaRoTask;

import com.dalveno.generic.DalveNoApplication;
import com.google.gson.Gson;

import app.common.AppSessionHelper;
import app.db.AppDatabase2;

import util.ValidationUtils;

import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.Calendar;
import java.util.List;

import entity.CacheEntry;

/**
 * Asks for the signed-in user's tour plan of today; onResult caches it for the reminders.
 */
public class ZaltaRoListByDateAndUserWorker extends Worker implements ResultListener {
    private Context context;

    public ZaltaRoListByDateAndUserWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @NonNull
    @Override
    public Result doWork() {
        ZaltaRoTask task = new ZaltaRoTask(context, this);
        task.setUserId(AppSessionHelper.getUserId(context));
        task.setDate(Calendar.getInstance());
        task.execute();
        return Result.success();
    }

    @Override
    public void onResult(TaskResult result) {
        if (result == null) return;
        if (ValidationUtils.isEqual(result.getTag(), ZaltaRoTask.taskId)) {
            try {
                if (result.getResult() instanceof EmptyResult) throw new Exception();
                Object obj = result.getResult();
                // A result that is not a List throws a ClassCastException, which the catch prints,
                // so nothing is saved.
                List dtoList = (List) obj;
                CacheEntry entry = new CacheEntry();
                // The entry gets the fixed key TOUR_PLAN_DATE_AND_TIME, the time of saving and the
                // list serialized by Gson.
                Calendar calendar = Calendar.getInstance();
                String json = new Gson().toJson(dtoList);
                entry.setTime(calendar);
                entry.setKey("TOUR_PLAN_DATE_AND_TIME");
                entry.setValue(json);
                AppDatabase2.getInstance(DalveNoApplication.getInstance().getDatabase()).save(entry);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
