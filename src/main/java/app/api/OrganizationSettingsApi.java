/*
 * Declares three Retrofit calls that list organization settings from search criteria: the general
 * list, the listWithoutLogin path, and a list by name. Each call returns its own response type.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.OrganizationSettingsListByNameResponse;
import com.dalveno.generic.response.OrganizationSettingsListResponse;
import com.dalveno.generic.response.OrganizationSettingsListWithoutLoginResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OrganizationSettingsApi {

    @POST("organizationSettings/list")
    Call<OrganizationSettingsListResponse> listOrganizationSettings(@Body SearchCriteriaDTO searchCriteriaDTO);

    /**
     * This call takes the same criteria type as the plain list but uses a separate path and a
     * separate response type.
     */
    @POST("organizationSettings/listWithoutLogin")
    Call<OrganizationSettingsListWithoutLoginResponse> listOrganizationSettingsWithoutLogin(@Body SearchCriteriaDTO searchCriteriaDTO);

    @POST("organizationSettings/listByName")
    Call<OrganizationSettingsListByNameResponse> listOrganizationSettingsByName(@Body SearchCriteriaDTO criteria);
}
