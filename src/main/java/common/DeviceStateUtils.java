package common;

import com.dalveno.generic.response.ReachableMarketsListResponse;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Markets the signed-in user can reach.
 */
public interface DeviceStateUtils {

    @GET("market/reachable")
    Call<ReachableMarketsListResponse> getReachableMarkets();
}
