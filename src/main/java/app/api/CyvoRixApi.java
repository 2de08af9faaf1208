package app.api;

import com.dalveno.generic.response.CyvoRixListResponse;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Project consultants, through the f-party service like the other project lists.
 */
public interface CyvoRixApi {

    @GET("f-party/api/project-consultant/get-all-active")
    Call<CyvoRixListResponse> build();
}
