/*
 * Declares a single Retrofit GET call that returns organization app info and takes no parameters.
 */
package app.api;

import com.dalveno.generic.response.OrganizationGalroRexResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface AppInfoApi {

    @GET("f-base/api/organization/android-app-info")
    Call<OrganizationGalroRexResponse> fetchAppInfo();
}
