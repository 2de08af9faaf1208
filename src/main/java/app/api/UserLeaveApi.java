/*
 * Leave calls: a search-criteria list, plus add and edit. Add and edit post the same UserLeaveDTO
 * and both return BaseAddResponse, so only the path decides whether a leave is created or an
 * existing one changed.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserLeaveDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.UserLeaveListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserLeaveApi {

    @POST("userLeave/list")
    Call<UserLeaveListResponse> listUserLeaves(@Body SearchCriteriaDTO searchCriteria);

    @POST("userLeave/add")
    Call<BaseAddResponse> addUserLeave(@Body UserLeaveDTO userLeave);

    @POST("userLeave/edit")
    Call<BaseAddResponse> editUserLeave(@Body UserLeaveDTO userLeave);
}
