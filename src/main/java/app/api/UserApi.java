/*
 * Calls about the requesting user's own account and their subordinates, spread over two path
 * roots: plain user paths and f-base/api/user. The self GETs take no arguments, so no user is
 * named in those requests. Password change and attendance-location update both return the same
 * BaseSuccessResponse.
 */
package app.api;

import com.dalveno.generic.dto.AttendanceLocationUpdateReqDTO;
import com.dalveno.generic.dto.ChangePasswordDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.CountFieldOperativesResponse;
import com.dalveno.generic.response.UserListResponse;
import com.dalveno.generic.response.UserSelfDetailsResponse;
import com.dalveno.generic.response.UserSelfResponse;
import com.dalveno.generic.response.UserUpdateProfilePictureResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface UserApi {

    @GET("user/countFieldOperatives")
    Call<CountFieldOperativesResponse> countFieldOperatives();

    @POST("f-base/api/user/self/subordinates")
    Call<UserListResponse> listSubordinateUsers(@Body SearchCriteriaDTO searchCriteria);

    @GET("user/self")
    Call<UserSelfResponse> getSelfUser();

    @POST("user/changePassword")
    Call<BaseSuccessResponse> changePassword(@Body ChangePasswordDTO changePassword);

    /**
     * Takes a SearchCriteriaDTO body, not a file part as the multipart uploads in FileUploadApi
     * do.
     */
    @POST("user/updateProfilePicture")
    Call<UserUpdateProfilePictureResponse> updateProfilePicture(@Body SearchCriteriaDTO searchCriteria);

    @POST("user/updateAttendanceLocation")
    Call<BaseSuccessResponse> updateAttendanceLocation(@Body AttendanceLocationUpdateReqDTO attendanceLocationUpdate);

    @GET("f-base/api/user/self/detail")
    Call<UserSelfDetailsResponse> getSelfUserDetails();
}
