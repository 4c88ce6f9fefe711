package com.belmedor.spotifyclone

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {

    /**
     * Retrofit rejects a base URL whose path does not end with "/".
     */
    const val baseUrl = "https://media.example/"
    const val host = "media.example"
    const val wsBase = "wss://media.example/ws"

    /**
     * Built once, on first use, and then shared by every caller.
     */
    val api: MusicApi by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(MusicApi::class.java)
    }
}
