package api;

import com.dalveno.generic.response.TeamPresenceDetailsResponse;
import com.dalveno.generic.response.TeamPresenceSummaryResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Attendance of the team on one day, through the hrws service. Null values are left out of the
 * query, and each market id becomes its own marketIds parameter.
 */
public interface TeamPresenceApi {

    @GET("hrws/api/team-presence/summary")
    Call<TeamPresenceSummaryResponse> getTeamPresenceSummary(@Query("date") String date);

    @GET("hrws/api/team-presence/details")
    Call<TeamPresenceDetailsResponse> getTeamPresenceDetails(@Query("date") String date,
                                                             @Query("marketIds") List<Long> marketIds,
                                                             @Query("timeId") Long timeId);
}
