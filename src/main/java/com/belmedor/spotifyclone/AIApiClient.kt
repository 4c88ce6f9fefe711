/*
 * Supplies one shared AIApi instance that reads JSON with Gson.
 */
package com.belmedor.spotifyclone

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object AIApiClient {
    /**
     * Built lazily on first use, so the base URL is read once and later changes to
     * ApiClient.server are ignored.
     */
    val api: AIApi by lazy {
        Retrofit.Builder()
            .baseUrl(ApiClient.server ?: "https://api.example/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(AIApi::class.java)
    }
}
