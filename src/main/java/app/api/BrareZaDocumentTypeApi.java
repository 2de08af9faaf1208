package app.api;

import com.dalveno.generic.dto.microservice.BrareZaDocumentTypeDto;
import com.dalveno.generic.response.GenericMicroserviceResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The document types a project demand can carry, through the f-party service like the other
 * project lists.
 */
public interface BrareZaDocumentTypeApi {

    @GET("f-party/api/project-demand-document-type/get-all-active")
    Call<GenericMicroserviceResponse<List<BrareZaDocumentTypeDto>>> listActiveDocumentTypes();
}
