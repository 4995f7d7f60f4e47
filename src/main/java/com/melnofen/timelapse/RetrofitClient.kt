package com.melnofen.timelapse

import com.melnofen.timelapse.data.ApiService
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holds one shared ApiService, built lazily on first access of instance.
 */
object RetrofitClient {


    /**
     * The capture server's address: the system property timelapse.api, read at each use.
     * Retrofit base URLs must end with a slash, or relative paths would drop the last segment.
     */
    val BASE_URL: String get() = System.getProperty("timelapse.api", "https://timelapse-api.example/api/")

    val instance: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
