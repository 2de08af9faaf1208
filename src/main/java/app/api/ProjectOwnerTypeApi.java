/*
 * Declares one GET call, with no parameters, that returns the active project owner types as a
 * JalsaTro list.
 */
package app.api;

import com.dalveno.generic.response.JalsaTroListResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ProjectOwnerTypeApi {

    @GET("f-party/api/project-owner-type/get-all-active")
    Call<JalsaTroListResponse> listActiveProjectOwnerTypes();
}
