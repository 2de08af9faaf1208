package api;

import com.dalveno.generic.dto.MovementApproveRequest;
import com.dalveno.generic.dto.MovementCancelRequest;
import com.dalveno.generic.dto.MovementListRequest;
import com.dalveno.generic.dto.MovementSubmitRequest;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.IsOnMoveResponse;
import com.dalveno.generic.response.MovementApproveResponse;
import com.dalveno.generic.response.MovementListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Movements of the field force, through the hrws service.
 */
public interface MovementApi {

    @POST("hrws/api/movement/list")
    Call<MovementListResponse> getMovementList(@Body MovementListRequest request);

    @POST("hrws/api/movement/submit")
    Call<BaseMicroServiceAddResponse> submitMovement(@Body MovementSubmitRequest request);

    @POST("hrws/api/movement/approve")
    Call<MovementApproveResponse> approveMovement(@Body MovementApproveRequest request);

    @POST("hrws/api/movement/cancel")
    Call<BaseMicroServiceAddResponse> cancelMovement(@Body MovementCancelRequest request);

    /**
     * Whether the signed-in user has a movement running.
     */
    @GET("hrws/api/movement/is-on-move")
    Call<IsOnMoveResponse> isOnMove();
}
