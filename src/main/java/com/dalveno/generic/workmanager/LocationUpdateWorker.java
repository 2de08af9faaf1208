/*
 * Uploads locally stored location points that have not been sent yet, but only when tracking is
 * allowed. doWork calls sendLocationIfTracking, which checks the preconditions. sendLocationPoints
 * then stamps each pending point with the device IMEI and name, wraps all of them in one
 * LocationPointDTO and starts a LocationUploadTask whose callback only logs a failure. The worker
 * reports success whatever the outcome.
 */
package com.dalveno.generic.workmanager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.common.PermissionUtil;
import app.common.TokenStore;
import dao.LocationRepository;
import app.location.LocationUploadTask;

import com.dalveno.generic.dto.LocationPointDTO;

import util.DeviceInfo;
import util.ValidationUtils;

import task.EmptyResult;
import task.TaskResult;

import java.util.List;

import enums.Permission;

public class LocationUpdateWorker extends Worker {
    private Context context;

    public LocationUpdateWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @NonNull
    @Override
    public Result doWork() {
        sendLocationIfTracking();
        return Result.success();
    }

    private void sendLocationIfTracking() {
        if (context == null) return;
        if (!PermissionUtil.hasPermission(context, Permission.ENABLE_LOCATION_TRACKING))
            return;
        // The upload goes ahead when either the access token or the refresh token is present; it
        // stops only when both are empty.
        if (ValidationUtils.isEmpty(TokenStore.getAccessToken(context)) &&
                ValidationUtils.isEmpty(TokenStore.getRefreshToken(context))) return;
        sendLocationPoints();
    }

    private void sendLocationPoints() {
        LocationPointDTO pointDTO = new LocationPointDTO();
        LocationRepository repository = new LocationRepository(context);
        List<LocationPointDTO.PointDTO> pendingLocationPoints = repository.getPendingPoints();

        // The IMEI and device name are read once and copied onto every point.
        String imei = DeviceInfo.getImei(context);
        String deviceName = DeviceInfo.getDeviceName();
        if (pendingLocationPoints != null) {
            for (LocationPointDTO.PointDTO pointDto : pendingLocationPoints) {
                if (pointDto != null) {
                    try {
                        pointDto.setImei(imei);
                        pointDto.setDeviceName(deviceName);
                    } catch (NumberFormatException numberFormatException) {
                        numberFormatException.printStackTrace();
                    }
                }
            }
        }
        // The emptiness check comes after stamping, so an empty list returns here without starting
        // any upload task.
        if (ValidationUtils.isEmpty(pendingLocationPoints)) return;
        pointDTO.setPoints(pendingLocationPoints);
        LocationUploadTask task = new LocationUploadTask(context, result -> checkLocationResponse(result));
        task.upload(pointDTO);
    }

    /**
     * Only an EmptyResult gets a reaction, a printed stack trace. The stored points are not
     * changed here in either case.
     */
    private static void checkLocationResponse(TaskResult result) {
        try {
            if (result.getResult() instanceof EmptyResult) throw new Exception();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
