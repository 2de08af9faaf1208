/*
 * Holds the state for a site screen. The site is a LiveData read by id from MyProjectCache, and
 * visit type items come from VisitTypeCache only when requested. Coordinates, radius and selected
 * values are set by callers, while the address string and progress flag are posted as LiveData.
 * Feature flags are read once from permissions and settings at construction, and the nested
 * Factory lets ViewModelProvider pass the site id to the constructor.
 */
package com.dalveno.generic.ui.project;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

import app.common.PermissionUtil;
import app.common.SettingsReader;

import app.db.VisitTypeCache;
import app.db.MyProjectCache;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.ProjectValueDTO;

import util.ValidationUtils;

import java.util.ArrayList;
import java.util.List;

import enums.AchievementViewKey;
import enums.Permission;

import entity.DistanceItem;
import entity.Site;

public class SiteViewModel extends AndroidViewModel {
    /**
     * The value is posted with postValue, so it can be set from any thread.
     */
    private final MutableLiveData<Boolean> progressState = new MutableLiveData<>();
    private LiveData<Site> site;
    private LiveData<List<DistanceItem>> valueItems;
    private List<ProjectValueDTO> selectedValues = new ArrayList<>();
    private ObservableField<Double> accuracy = new ObservableField<>();
    private Double latitude;
    private Double longitude;
    private Double radius;
    private final MutableLiveData<String> addressText = new MutableLiveData<>();
    /**
     * These flags are computed once in the constructor and never refreshed.
     */
    private boolean createEngagementEnabled;
    private boolean saveEngagementEnabled;
    private boolean visitSummaryEnabled;
    private boolean createVisitEnabled;

    private void initVisitSummaryFlags(Context context) {
        visitSummaryEnabled = SettingsReader.isEnabled(context, AchievementViewKey.VISIT_SUMMARY_CAN_BE_ADDED_WITH_ENGAGEMENT);
        // SAVE_ENGAGEMENT passes an explicit default of false; the visit summary key uses the
        // overload without a default.
        saveEngagementEnabled = SettingsReader.isEnabled(context, AchievementViewKey.SAVE_ENGAGEMENT, false);
    }

    private void initEngagementFlags(Context context) {
        createEngagementEnabled = PermissionUtil.hasPermission(context, Permission.CREATE_PROJECT_ENGAGEMENT);
        createVisitEnabled = PermissionUtil.hasPermission(context, Permission.CREATE_VISIT);
    }

    /**
     * application must be a DalveNoApplication, or the cast throws ClassCastException. Settings
     * changes made later only show up in a new instance.
     */
    public SiteViewModel(@NonNull Application application, Long id) {
        super(application);
        initEngagementFlags(application.getApplicationContext());
        initVisitSummaryFlags(application.getApplicationContext());
        // The site LiveData is fixed for this instance, so showing another id needs a new instance
        // from Factory.
        this.site = MyProjectCache.getInstance(((DalveNoApplication)(application)).getDatabase()).getMyProject(id);
    }

    public void setRadius(Double radius) {
        this.radius = radius;
    }

    public void setSelectedValues(List<ProjectValueDTO> selectedValues) {
        this.selectedValues = selectedValues;
    }

    public Double getLatitude() {
        return latitude;
    }

    public LiveData<String> getAddressText() {
        return addressText;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Double getRadius() {
        return radius;
    }

    public List<ProjectValueDTO> getSelectedValues() {
        return selectedValues;
    }

    public void loadValueItems() {
        // Until this runs, getValueItems returns null. Each call replaces the LiveData, and
        // observers attached to an earlier result stay on that earlier LiveData.
        this.valueItems = VisitTypeCache.getInstance(((DalveNoApplication)(this.getApplication())).getDatabase()).getAll();
    }

    public LiveData<Site> getSite() {
        return site;
    }

    public LiveData<List<DistanceItem>> getValueItems() {
        return valueItems;
    }

    public LiveData<Boolean> getProgressState() {
        return progressState;
    }

    public boolean isCreateEngagementEnabled() {
        return createEngagementEnabled;
    }

    public boolean isSaveEngagementEnabled() {
        return saveEngagementEnabled;
    }

    public boolean isVisitSummaryEnabled() {
        return visitSummaryEnabled;
    }

    public void updateAddressText(Site site) {
        String addressText;
        // A null site or an empty location posts null, which clears the text.
        if(site == null || ValidationUtils.isEmptyLocation(site.getLatitude(), site.getLongitude())) {
            addressText = null;
        }else {
            // For latitude 12.5 and longitude 77.25, the text is "12.5, 77.25".
            addressText = site.getLatitude() + ", " + site.getLongitude();
        }
        setAddressText(addressText);
    }

    public void setProgressState(Boolean state) {
        // postValue delivers on the main thread later; if several values are posted before then,
        // observers see only the last.
        this.progressState.postValue(state);
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setAddressText(String addressText) {
        this.addressText.postValue(addressText);
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    /**
     * ViewModelProvider keeps one instance per key and owner, so for a given owner the id from the
     * first creation is the one that stays.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        @NonNull
        private final Application application;
        private Long id;
        public Factory(@NonNull Application application, Long id) {
            this.application = application;
            this.id = id;
        }

        /**
         * modelClass is used only for the cast; every call builds a SiteViewModel from the stored
         * application and id.
         */
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // noinspection unchecked
            return (T) new SiteViewModel(application, id);
        }
    }
}
