/*
 * Declares the REST endpoints as Retrofit calls; paths resolve against the base URL given when the
 * Retrofit instance is built, and each returned Call runs only once the caller executes or
 * enqueues it.
 */
package com.melnofen.timelapse.data

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ApiService {

    @POST("procedure/start")
    fun procedureStart(@Body captureQuery: CaptureQuery): Call<Void>

    /**
     * Call<Void> ignores any response body; only success or failure matters.
     */
    @POST("procedure/stop")
    fun procedureStop(): Call<Void>

    @GET("projects")
    fun getProjets(): Call<List<Project>>

    @GET("projects/{id}")
    fun getProjet(@Path("id") projectId: Int): Call<Project>

    @POST("projects/")
    fun createProject(@Body project: Project): Call<Confirmation>

    @DELETE("projects/{id}")
    fun deleteProject(@Path("id") projectId: Int): Call<Void>

    @GET("projects/{id}/measurements")
    fun getMeasurements(@Path("id") projectId: Int): Call<List<Measurement>>

    @GET("videos")
    fun getVideos(): Call<List<VideoDTO>>

    @GET("projects/{id}/videos")
    fun getVideosOfProject(@Path("id") projectId: Int): Call<List<VideoDTO>>

    @POST("videos")
    fun createVideo(@Body video: VideoDTO): Call<Confirmation>

    @DELETE("videos/{id}")
    fun deleteVideo(@Path("id") videoId: Int): Call<Void>
}
