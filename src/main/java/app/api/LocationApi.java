/*
 * Two POST calls on different path roots. One sends a single location point under hrws/api, and
 * the other sends search criteria and returns a list of user locations.
 */
package app.api;

import com.dalveno.generic.dto.LocationPointDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseSwaggerSuccessResponse;
import com.dalveno.generic.response.LocationUserLocationListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LocationApi {

    @POST("hrws/api/location/add")
    Call<BaseSwaggerSuccessResponse> addLocationPoint(@Body LocationPointDTO locationPoint);

    @POST("location/userLocationList")
    Call<LocationUserLocationListResponse> listUserLocations(@Body SearchCriteriaDTO searchCriteria);
}
