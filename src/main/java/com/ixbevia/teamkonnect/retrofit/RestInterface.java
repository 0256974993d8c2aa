package com.ixbevia.teamkonnect.retrofit;

import com.ixbevia.teamkonnect.pojo.PostServiceResponse;
import com.ixbevia.teamkonnect.pojo.Project;
import com.ixbevia.teamkonnect.pojo.ProjectMembers;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The project uploads of the project screen: the same services and parameters as the sync's
 * uploadData_ProjectInformation and uploadData_ProjectMembers, with the rows as a JSON array body.
 */
public interface RestInterface {

    /**
     * The list is sent as the JSON array body through Gson. The four values go into the URL as
     * query parameters, which Retrofit URL-encodes.
     */
    @POST("PostProjectDetails")
    Call<PostServiceResponse> postProject(@Body ArrayList<Project> projects, @Query("UserId") String userId,
                                          @Query("OSType") String osType, @Query("SyncType") String syncType,
                                          @Query("DevId") String devId);

    /**
     * This uses the same query parameters as postProject, with the member rows as the body.
     */
    @POST("PostProjectMembers")
    Call<PostServiceResponse> postProjectMembers(@Body ArrayList<ProjectMembers> projectMembers, @Query("UserId") String userId,
                                                 @Query("OSType") String osType, @Query("SyncType") String syncType,
                                                 @Query("DevId") String devId);
}
