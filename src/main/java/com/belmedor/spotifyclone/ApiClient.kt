package com.belmedor.spotifyclone

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {

    /**
     * Retrofit rejects a base URL whose path does not end with "/".
     */
    /**
     * One setting, the system property "music.server" (e.g. "http://127.0.0.1:8080/"), points every
     * server address of the app at another server; the addresses written here are the defaults.
     */
    val server: String? = System.getProperty("music.server")
    val baseUrl = server ?: "https://media.example/"
    const val host = "media.example"
    val wsBase = server?.let { it.replaceFirst("http", "ws") + "ws" } ?: "wss://media.example/ws"

    /** The audio stream of one track. */
    fun streamUrl(id: String) = (server ?: "https://music.example/") + "api/stream/$id"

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
