/*
 * A single parameterless GET that returns the active project statuses from the f-party path.
 */
package app.api;

import com.dalveno.generic.response.ProjectStatusListResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ProjectStatusApi {

	@GET("f-party/api/project-status/get-all-active")
	Call<ProjectStatusListResponse> listActiveProjectStatuses();
}
