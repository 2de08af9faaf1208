/*
 * Checks for new notices in the background. doWork starts a NoticeLoader and returns success at
 * once, and handleNoticeResponse later records any reported update in AppFlags.
 */
package com.dalveno.generic.workmanager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.common.AppFlags;

import util.ValidationUtils;

import notice.NoticeLoader;

import task.EmptyResult;
import task.TaskResult;

import logging.Logger;

public class NoticeWorker extends Worker {
    private Context context;

    public NoticeWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @NonNull
    @Override
    public Result doWork() {
        Logger.info("doWork in NoticeWorker");
        NoticeLoader loader = new NoticeLoader(context, result -> handleNoticeResponse(result));
        loader.setCancelable(false);
        loader.execute();
        return Result.success();
    }

    private void handleNoticeResponse(TaskResult result) {
        try {
            if (result.getResult() instanceof EmptyResult) throw new Exception();
            // Only a Boolean result is read. True sets the update flag, while false leaves an
            // earlier true in place, because this worker never clears the flag.
            if (result.getResult() instanceof Boolean) {
                boolean hasUpdate = (boolean) result.getResult();
                if (ValidationUtils.isTrue(hasUpdate)) AppFlags.setHasUpdate(context, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
