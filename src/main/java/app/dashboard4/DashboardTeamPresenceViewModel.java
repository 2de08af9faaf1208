/*
 * Holds the dashboard's team presence list as LiveData, plus whether the user may see it, for
 * screens to observe.
 */
package app.dashboard4;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.PermissionUtil;

import com.dalveno.generic.dto.microservice.TeamPresenceDetailsDto;

import java.util.List;

import enums.Permission;

public class DashboardTeamPresenceViewModel extends AndroidViewModel {
    public MutableLiveData<List<TeamPresenceDetailsDto>> teamPresence;
    private boolean teamPresenceEnabled;

    public DashboardTeamPresenceViewModel(Application application) {
        super(application);
        teamPresence = new MutableLiveData<>();
        Context context = application.getApplicationContext();
        // The permission is read once at construction, so later permission changes are not seen
        // while this ViewModel lives.
        teamPresenceEnabled = PermissionUtil.hasPermission(context, Permission.APP_DASHBOARD_TEAM_PRESENCE);
    }

    public LiveData<List<TeamPresenceDetailsDto>> getTeamPresence() {
        return teamPresence;
    }

    public boolean isTeamPresenceEnabled() {
        return teamPresenceEnabled;
    }

    public void clearTeamPresence() {
        // Posts null, so observers must accept a null list.
        setTeamPresence(null);
    }

    public void setTeamPresence(List<TeamPresenceDetailsDto> data) {
        // postValue may be called from any thread and delivers on the main thread later; if
        // several posts arrive before then, observers get only the last one.
        this.teamPresence.postValue(data);
    }
}
