/*
 * A single parameterless GET under f-base/api that returns the role list for subordinates.
 */
package app.api;

import com.dalveno.generic.response.UserRoleListSubordinatesResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface UserRoleApi {

    @GET("f-base/api/user-role/list/subordinates")
    Call<UserRoleListSubordinatesResponse> listSubordinateUserRoles();
}
