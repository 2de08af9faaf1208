/*
 * Declares the Retrofit calls for sample requisitions: list, fetch by id, approve, and three add
 * calls for project, distributor and retailer requisitions. All three add calls and approve take
 * the same SampleRequisitionDTO, so the method chosen is what routes the DTO to its path.
 */
package app.api;

import com.dalveno.generic.dto.SampleRequisitionDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.SampleRequisitionDetailsResponse;
import com.dalveno.generic.response.SampleRequisitionListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SampleRequisitionApi {

    @POST("sampleRequisition/list")
    Call<SampleRequisitionListResponse> listSampleRequisitions(@Body SearchCriteriaDTO criteria);

    @GET("sampleRequisition/{id}")
    Call<SampleRequisitionDetailsResponse> getSampleRequisition(@Path(value = "id", encoded = true) Long id);

    @POST("sampleRequisition/project/add")
    Call<BaseAddResponse> addProjectSampleRequisition(@Body SampleRequisitionDTO sampleRequisitionDTO);

    @POST("sampleRequisition/distributor/add")
    Call<BaseAddResponse> addDistributorSampleRequisition(@Body SampleRequisitionDTO sampleRequisitionDTO);

    @POST("sampleRequisition/retailer/add")
    Call<BaseAddResponse> addRetailerSampleRequisition(@Body SampleRequisitionDTO sampleRequisitionDTO);

    /**
     * Approval posts the whole requisition DTO, not the approve/disapprove DTO that other approve
     * calls use.
     */
    @POST("sampleRequisition/approve")
    Call<BaseApproveResponse> approveSampleRequisition(@Body SampleRequisitionDTO sampleRequisitionDTO);

}
