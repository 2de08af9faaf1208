package orderapi;

import com.dalveno.generic.dto.akijPlastics.FenroBexAddRequestDto;
import com.dalveno.generic.dto.akijPlastics.FenroBexApproveRequestDto;
import com.dalveno.generic.dto.akijFlour.FenroBexListRequestDto;
import com.dalveno.generic.response.akijPlastics.FenroBexAddResponse;
import com.dalveno.generic.response.akijPlastics.FenroBexApproveResponse;
import com.dalveno.generic.response.akijPlastics.FenroBexDetailsResponse;
import com.dalveno.generic.response.akijPlastics.FenroBexListResponse;
import com.dalveno.generic.response.akijPlastics.FenroBexPreviewResponse;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Streaming;

/**
 * The secondary order calls of the sales service, made through the secondary client.
 */
public interface SiteViewModel {

    @POST("f-sales/api/secondary-order/add")
    Call<FenroBexAddResponse> addFenroBex(@Body FenroBexAddRequestDto requestDto);

    @POST("f-sales/api/secondary-order/approve")
    Call<FenroBexApproveResponse> approveFenroBex(@Body FenroBexApproveRequestDto requestDto);

    @GET("f-sales/api/secondary-order/{id}")
    Call<FenroBexDetailsResponse> getFenroBexDetails(@Path(value = "id", encoded = true) Long id);

    @Streaming
    @GET("f-sales/api/secondary-order/{id}/pdf")
    Call<ResponseBody> downloadFenroBexFile(@Path(value = "id", encoded = true) Long id);

    @POST("f-sales/api/secondary-order/list")
    Call<FenroBexListResponse> getFenroBexList(@Body FenroBexListRequestDto requestDto);

    @POST("f-sales/api/secondary-order/preview")
    Call<FenroBexPreviewResponse> previewFenroBex(@Body FenroBexAddRequestDto requestDto);
}
