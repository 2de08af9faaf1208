/*
 * Multipart calls that each send one caller-built file part to an upload path, plus a
 * parameterless GET check. The part carries its own form name and content type.
 */
package app.api;

import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.CheckResponse;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface FileUploadApi {

    @Multipart
    @POST("file/upload/attendance")
    Call<BaseAddResponse> uploadAttendanceFile(@Part MultipartBody.Part file);

    @GET("check")
    Call<CheckResponse> checkService();

    @Multipart
    @POST("file/upload/retailer")
    Call<BaseAddResponse> uploadRetailerFile(@Part MultipartBody.Part file);

    @Multipart
    @POST("file/upload")
    Call<BaseAddResponse> uploadFile(@Part MultipartBody.Part file);

    @Multipart
    @POST("file/upload/retailerTradeLicence")
    Call<BaseAddResponse> uploadRetailerTradeLicenceFile(@Part MultipartBody.Part file);

    /**
     * Retrofit URL-encodes destination as one path segment, so a value containing a slash becomes
     * %2F instead of adding a path level.
     */
    @Multipart
    @POST("file/upload/{destination}")
    Call<BaseAddResponse> uploadFileToDestination(@Path("destination") String destination, @Part MultipartBody.Part file);
}
