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
 * uploads them. A row is keyed by the engaged customer's id and holds the EngagementDTO as JSON.
 */
public class OfflineEngagementRepository {
    private final AppDatabase database;

    public OfflineEngagementRepository(Context context) {
        this.database = AppDatabase.getInstance(context);
    }

    /**
     * Queues the form; returns before the row is written.
     */
    @SuppressLint("CheckResult")
    public void insert(EngagementForm form) {
        SavedEngagementEntity entity = new SavedEngagementEntity();
        entity.setId(form.getCustomerId());
        entity.setVisitJson(new Gson().toJson(form.getEngagement()));
        entity.setVisitFor(form.getVisitFor());
        Observable.just(this.database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> database.savedEngagementDao().insert(entity));
    }

    /**
     * Reads every queued form, oldest first, on the calling thread, which must not be the main
     * thread. Each form keeps the EngagementDTO JSON in visitFor and the visit-for name in remarks.
     */
    public List<EngagementForm> getAll() {
        List<EngagementForm> forms = new ArrayList<>();
        for (SavedEngagementEntity entity : database.savedEngagementDao().getAll()) {
            EngagementForm form = new EngagementForm();
            form.setCustomerId(entity.getId());
            form.setVisitFor(entity.getVisitJson());
            form.setRemarks(entity.getVisitFor());
            forms.add(form);
        }
        return forms;
    }

    /**
     * Removes the queued forms of this customer; returns before the delete runs.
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
