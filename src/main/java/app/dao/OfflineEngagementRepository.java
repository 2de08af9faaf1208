package app.dao;

import android.annotation.SuppressLint;
import android.content.Context;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.database.entity.SavedEngagementEntity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.visit.EngagementForm;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Engagements submitted without a connection, kept in the saved_engagement table until VisitWorker
 * uploads them. A row is keyed by the form's customer id and holds the EngagementDTO JSON, the
 * visit-for name and the whole form as JSON.
 */
public class OfflineEngagementRepository {
    private final AppDatabase database;

    public OfflineEngagementRepository(Context context) {
        this.database = AppDatabase.getInstance(context);
    }

    /**
     * Queues the form, which keeps the EngagementDTO JSON in visitFor and the visit-for name in
     * remarks; returns before the row is written.
     */
    @SuppressLint("CheckResult")
    public void insert(EngagementForm form) {
        SavedEngagementEntity entity = new SavedEngagementEntity();
        entity.setId(form.getCustomerId());
        entity.setVisitJson(form.getVisitFor());
        entity.setVisitFor(form.getRemarks());
        entity.setJson(new Gson().toJson(form));
        Observable.just(this.database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> database.savedEngagementDao().insert(entity));
    }

    /**
     * The same as insert.
     */
    public void queueForm(EngagementForm form) {
        insert(form);
    }

    /**
     * Reads every queued form, oldest first, on the calling thread, which must not be the main
     * thread. Each form keeps the EngagementDTO JSON in visitFor and the visit-for name in remarks,
     * and the project id (the time the visit ended) it was queued with.
     */
    public List<EngagementForm> getAll() {
        List<EngagementForm> forms = new ArrayList<>();
        Gson gson = new Gson();
        for (SavedEngagementEntity entity : database.savedEngagementDao().getAll()) {
            EngagementForm form = new EngagementForm();
            form.setCustomerId(entity.getId());
            form.setVisitFor(entity.getVisitJson());
            form.setRemarks(entity.getVisitFor());
            EngagementForm queued = entity.getJson() != null ? gson.fromJson(entity.getJson(), EngagementForm.class) : null;
            if (queued != null) {
                form.setProjectId(queued.getProjectId());
            }
            forms.add(form);
        }
        return forms;
    }

    /**
     * Sets up the queue when the app first shows its dashboard: forms left queued by an earlier
     * version of the app are dropped. Returns before the delete runs.
     */
    public void loadInitialData() {
        deleteAll();
    }

    /**
     * Removes the queued forms of this customer, or with null those queued without one (distributor
     * and project visits); returns before the delete runs.
     */
    @SuppressLint("CheckResult")
    public void delete(Long customerId) {
        Observable.just(this.database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> database.savedEngagementDao().deleteById(customerId));
    }

    @SuppressLint("CheckResult")
    public void deleteAll() {
        Observable.just(this.database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> database.savedEngagementDao().deleteAll());
    }
}
