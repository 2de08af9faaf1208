/*
 * Sends visits saved offline to the server, after uploading any non-numeric field values and
 * replacing them with the returned ids. doWork resets the field map, loads the saved forms and
 * starts uploadPendingFieldValues. That method and onFieldValueUploaded call each other, uploading
 * one non-numeric value per round. When no such value remains, uploadEngagements submits each
 * form, and onEngagementSent deletes a form once its submit succeeds. fieldValues and engagements
 * hold this run's state across the asynchronous callbacks.
 */
package com.dalveno.generic.workmanager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.dao.OfflineEngagementRepository;
import app.fileupload.UrlFileUploader;
import app.visit.EngagementForm;
import app.visit2.VisitSubmitTask;

import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.dto.VisitFieldDTO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import util.ValidationUtils;

import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import logging.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.work.WorkManager;

public class VisitWorker extends Worker implements ResultListener {
    private Context context;
    /**
     * Maps each visit field to its current value. The keys are the same objects held in the
     * engagements' DTOs, so setValue on a key also changes what is later submitted.
     */
    private Map<VisitFieldDTO, String> fieldValues;
    private List<EngagementForm> engagements;

    public VisitWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @NonNull
    @Override
    public Result doWork() {
        Logger.info("doWork in VisitWorker");
        fieldValues = new HashMap<>();
        engagements = loadEngagements();
        uploadPendingFieldValues();
        return Result.success();
    }

    private List<EngagementForm> loadEngagements() {
        OfflineEngagementRepository repository = new OfflineEngagementRepository(context);
        List<EngagementForm> engagements = repository.getAll();
        // A null list is returned as is and fieldValues stays empty, so uploadEngagements later
        // cancels the tagged work.
        if (engagements == null) return engagements;
        Gson gson = new Gson();
        for(EngagementForm form: engagements){
            // The form's visitFor holds the DTO as JSON. The form's remarks become the DTO's
            // visitFor, which uploadEngagements later passes as the visit type.
            EngagementDTO dto = gson.fromJson(form.getVisitFor(),new TypeToken<EngagementDTO>(){}.getType());
            dto.setVisitFor(form.getRemarks());
            form.setEngagement(dto);
            if(dto.getVisitInfo()!=null&&dto.getVisitInfo().getFieldList()!=null){
                for(VisitFieldDTO field: dto.getVisitInfo().getFieldList()){
                    fieldValues.put(field,field.getValue());
                }
            }
        }
        return engagements;
    }

    private void uploadPendingFieldValues() {
        if (fieldValues != null) {
            for (VisitFieldDTO field : fieldValues.keySet()) {
                if(field==null) continue;
                String value = field.getValue();
                if(ValidationUtils.isBlank(value)) continue;
                // A value that is not a number still has to be uploaded first
                try {
                    // A value that parses as a long counts as an already uploaded id and is
                    // skipped. For example, with the values "12" and "photo.jpg", "12" passes,
                    // while "photo.jpg" is uploaded and the scan stops until its callback runs.
                    Long.parseLong(value);
                }catch (Exception e){
                    e.printStackTrace();
                    UrlFileUploader uploader = new UrlFileUploader(context,result -> onFieldValueUploaded(field,result));
                    uploader.setCancelable(false);
                    uploader.setCompress(true);
                    uploader.upload(value);
                    // Returning here keeps uploads to one at a time. Engagements are submitted
                    // only after a full scan finds no non-numeric value.
                    return;
                }
            }
        }
        uploadEngagements();
    }

    private void onFieldValueUploaded(VisitFieldDTO field, TaskResult result) {
        try {
            if(result.getResult() instanceof EmptyResult) throw new Exception();

            Long uploadedId = (Long) result.getResult();
            // The returned id replaces the value both on the field and in the map, and the rescan
            // then moves on to the next pending value. A failed upload lands in the catch and ends
            // the chain, so no engagement is sent in this run.
            field.setValue(uploadedId.toString());
            fieldValues.put(field, uploadedId.toString());
            uploadPendingFieldValues();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void uploadEngagements(){
        if(engagements !=null){
            for (EngagementForm form:engagements) {
                if(form.getEngagement()==null) continue;
                EngagementDTO dto = form.getEngagement();
                if(form.getProjectId()!=null){
                    // projectId is subtracted from the current time in milliseconds. For example,
                    // a difference of 90,000 ms gives an age of 90 seconds.
                    long age = System.currentTimeMillis() - form.getProjectId();
                    long ageInSecond = age/1000;
                    dto.setAgeBeforeRequest(ageInSecond);
                }
                // Each form is submitted on its own, and each callback deletes only its own form
                // by customer id, so a form whose submit fails stays stored.
                VisitSubmitTask task = new VisitSubmitTask(context, result -> onEngagementSent(form,result));
                task.setVisitType(dto.getVisitFor());
                task.setCancelable(false);
                task.submit(dto);
            }
        }else{
            // Only a null list cancels the work tagged visit_add_worker. An empty list neither
            // submits anything nor cancels.
            WorkManager.getInstance(context).cancelAllWorkByTag("visit_add_worker");
        }
    }

    private void onEngagementSent(EngagementForm form,TaskResult result){
        try {
            if(result.getResult() instanceof EmptyResult) throw new Exception();
            OfflineEngagementRepository repository = new OfflineEngagementRepository(context);
            repository.delete(form.getCustomerId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResult(TaskResult result) {
        // Only results tagged UrlFileUploader.taskId are inspected, and of those only an
        // EmptyResult is logged.
        if (result == null) return;
        Integer taskCode = result.getTag();
        if (ValidationUtils.isEqual(taskCode, UrlFileUploader.taskId)) {
            try {
                if (result.getResult() instanceof EmptyResult) throw new Exception();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
