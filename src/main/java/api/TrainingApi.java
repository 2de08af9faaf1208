package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.TrainingDetailsResponse;
import com.dalveno.generic.response.TrainingListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface TrainingApi {

    @POST("training/list")
    Call<TrainingListResponse> listTrainings(@Body SearchCriteriaDTO searchCriteria);

    /**
     * The trainings the signed-in user has not opened yet.
     */
    @POST("training/listUnseen")
    Call<TrainingListResponse> listUnseenTrainings(@Body SearchCriteriaDTO searchCriteria);

    @GET("training/{id}")
    Call<TrainingDetailsResponse> getTrainingDetails(@Path(value = "id", encoded = true) Long id);
}
