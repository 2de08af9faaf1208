package app.api;

import com.dalveno.generic.response.MarketWiseSyvaNorResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SyvaNorApi {

    @GET("f-base/api/market/market-wise-field-force")
    Call<MarketWiseSyvaNorResponse> getMarketWiseSyvaNor(@Query("employeeId") Long employeeId);
}
