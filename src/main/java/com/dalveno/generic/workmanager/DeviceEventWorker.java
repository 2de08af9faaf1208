/*
 * WorkManager job that pushes the whole stored event log to the server from a background thread.
 * doWork gets the application's database and emits it through an RxJava Observable, so the read
 * and the send start on the io scheduler while doWork reports success at once. syncFromDatabase
 * reads every event through the event log DAO and gives the list to a DeviceEventTask. That task's
 * callback, handleEventResponse, collects the ids echoed back in the response and marks them
 * processed through DeviceEventRepository, but only when the response flag is true.
 */
package com.dalveno.generic.workmanager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.model.FlaggedValue;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.microservice.DeviceEventDto;

import io.reactivex.Observable;

import repository.DeviceEventRepository;

import util.ValidationUtils;

import task.EmptyResult;
import task.TaskResult;

import deviceevent.DeviceEventTask;

import io.reactivex.schedulers.Schedulers;

import logging.Logger;

import entity.DeviceEventData;

import java.util.ArrayList;
import java.util.List;

/**
 * Uploads device events read from the database that the observable emits, then marks the echoed
 * events as processed in the application database.
 */
public class DeviceEventWorker extends Worker {
    private Context context;

    public DeviceEventWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    /**
     * Sync from database
     */
    private void syncFromDatabase(AppDatabase database, AppDatabase oldDatabase) {
        // Observable.just(database) emits the same instance that doWork passes as database, so
        // both parameters refer to one AppDatabase here.
        List<DeviceEventData> all = oldDatabase.eventLogDao().getAll();
        syncEvents(all, database);
    }

    private void syncEvents(List<DeviceEventData> allEvents, AppDatabase database) {
        DeviceEventTask task = new DeviceEventTask(context,
                result -> handleEventResponse(database, result));
        task.setCancelable(false);
        task.sendEvents(allEvents);
    }

    private void handleEventResponse(AppDatabase database, TaskResult result) {
        try {
            // An EmptyResult is treated as a failed send and is only printed, so no event is
            // marked.
            if (result.getResult() instanceof EmptyResult) throw new Exception();
            if (result.getResult() instanceof FlaggedValue) {
                FlaggedValue flaggedValue = (FlaggedValue) result.getResult();
                if (flaggedValue == null) return;
                if (flaggedValue.getValue() instanceof DeviceEventDto) {
                    DeviceEventDto deviceEventDto = (DeviceEventDto) flaggedValue.getValue();
                    // A missing DTO or an empty event list ends the handling without touching the
                    // database.
                    if (deviceEventDto == null || !ValidationUtils.isNotEmpty(deviceEventDto.getEvents())) return;
                    List<Long> eventIdList = new ArrayList<>();
                    for (DeviceEventDto.Event event : deviceEventDto.getEvents()) {
                        eventIdList.add(event.getId());
                    }
                    // Ids are marked only when the flag is true. For example, echoed events 4 and
                    // 7 with the flag true call markProcessed with [4, 7], while the flag false
                    // leaves them unprocessed.
                    if (ValidationUtils.isTrue(flaggedValue.isFlag())) {
                        DeviceEventRepository repository = DeviceEventRepository.getInstance(database);
                        markEventsProcessed(eventIdList, repository);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void logError(Throwable throwable) {
        Log.d("asd", "Error -> " + throwable.getMessage());
    }

    public void markEventsProcessed(List<Long> eventIdList, DeviceEventRepository repository) {
        repository.markProcessed(eventIdList);
    }

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is not kept, so this
     * worker never disposes the subscription.
     */
    @SuppressLint("CheckResult")
    @NonNull
    @Override
    public Result doWork() {
        Logger.info("doWork in DeviceEventWorker");
        Log.d("asdw", "Device event worker");
        DalveNoApplication application = (DalveNoApplication) context.getApplicationContext();
        AppDatabase database = application.getDatabase();
        // subscribeOn moves the database read and the send off the worker thread, so doWork
        // returns before they finish. An error raised there is passed to logError.
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(oldDatabase -> syncFromDatabase(database, oldDatabase),
                        throwable -> logError(throwable)
                );
        return Result.success();
    }
}
