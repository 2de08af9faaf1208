/*
 * Runs the app-wide initialization from the background: doWork logs the call, passes the worker's
 * context to AppInitializer.initializeAll and then reports success unless that call throws.
 */
package com.dalveno.generic.workmanager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.common.AppInitializer;

import logging.Logger;

public class BackgroundPullerWorker extends Worker {
    private Context context;

    public BackgroundPullerWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @NonNull
    @Override
    public Result doWork() {
        Logger.info("doWork in BackgroundPullerWorker");
        AppInitializer.initializeAll(context);
        return Result.success();
    }
}
