/*
 * Refreshes the stored authentication tokens as background work by calling TokenRefresher.refresh
 * with the worker's context and false, then reports success without checking the outcome.
 */
package com.dalveno.generic.workmanager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import task.TokenRefresher;

public class RefreshTokenWorker extends Worker {
    private Context context;

    public RefreshTokenWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @NonNull
    @Override
    public Result doWork() {
        TokenRefresher.refresh(context, false);
        return Result.success();
    }
}
