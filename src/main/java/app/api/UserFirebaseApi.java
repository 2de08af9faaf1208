/*
 * Two POST calls that send the same UserFirebaseInfoDTO. One stores the info and the other deletes
 * the token, and they return different response types: add versus approve.
 */
package app.api;

import com.dalveno.generic.dto.UserFirebaseInfoDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserFirebaseApi {

    @POST("userFirebaseInfo/add")
    Call<BaseAddResponse> addUserFirebaseInfo(@Body UserFirebaseInfoDTO userFirebaseInfo);

    @POST("userFirebaseInfo/deleteToken")
    Call<BaseApproveResponse> deleteUserFirebaseToken(@Body UserFirebaseInfoDTO userFirebaseInfo);
}
