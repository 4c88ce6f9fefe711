/*
 * Declares the server's REST endpoints for Retrofit, which builds the implementation. Each path is
 * relative to the client's base URL. Every call is a suspend function, so callers run it inside a
 * coroutine and get either the decoded body or an exception.
 */
package com.belmedor.spotifyclone

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

// ==========================================
// RETROFIT API SPECIFICATIONS
// ==========================================
interface MusicApi {
    /**
     * Retrofit adds q to the URL as an encoded query parameter.
     */
    @GET("api/search")
    suspend fun search(@Query("q") query: String): TrackListResponse

    @GET("api/category/{id}")
    suspend fun getCategorySongs(@Path("id") id: String): TrackListResponse

    /**
     * Login and register send plain string maps as the request body, and both decode to
     * AuthResponse.
     */
    @POST("api/auth/login")
    suspend fun login(@Body body: Map<String, String>): AuthResponse

    @POST("api/auth/register")
    suspend fun register(@Body body: Map<String, String>): AuthResponse

    /**
     * Replies typed Map<String, Any> are read as loose key-value objects, not as fixed classes.
     */
    @POST("api/user/banner")
    suspend fun updateBanner(@Body body: BannerPayload): Map<String, Any>

    @POST("api/favorites/toggle")
    suspend fun toggleFavorite(@Body body: ToggleFavPayload): ToggleFavResponse

    /**
     * The user id is substituted into the path and URL-encoded.
     */
    @GET("api/favorites/{user_id}")
    suspend fun getFavorites(@Path("user_id") userId: String): FavoritesResponse

    @GET("api/user/devices/{user_id}")
    suspend fun getUserDevices(@Path("user_id") userId: String): UserDevicesResponse

    // OFFLINE TRACK SYNC ENDPOINTS
    @POST("api/user/offline/sync")
    suspend fun syncOfflineTrack(@Body body: OfflineTrackPayload): Map<String, Any>

    /**
     * Takes the same payload as sync, so a delete also carries the title, artist and thumbnail,
     * not just the ids.
     */
    @POST("api/user/offline/delete")
    suspend fun deleteOfflineTrack(@Body body: OfflineTrackPayload): Map<String, Any>

    @GET("api/user/offline/{user_id}")
    suspend fun getOfflineTracks(@Path("user_id") userId: String): OfflineTracksResponse

    // CUSTOM PLAYLISTS & FRIENDS ENDPOINTS
    @POST("api/playlists/create")
    suspend fun createPlaylist(@Body body: CreatePlaylistPayload): Map<String, Any>

    @GET("api/playlists/user/{user_id}")
    suspend fun getUserPlaylists(@Path("user_id") userId: String): CustomPlaylistsResponse

    @GET("api/playlists/public")
    suspend fun getPublicPlaylists(): CustomPlaylistsResponse

    /**
     * The playlist id fills the path segment, and the reply is decoded as PlaylistDetailResponse.
     */
    @GET("api/playlists/{playlist_id}")
    suspend fun getPlaylistDetail(@Path("playlist_id") playlistId: String): PlaylistDetailResponse

    @POST("api/playlists/add-track")
    suspend fun addTrackToPlaylist(@Body body: AddTrackToPlaylistPayload): Map<String, Any>

    /**
     * Unlike adding a track, removal sends an untyped string map whose keys the caller chooses.
     */
    @POST("api/playlists/remove-track")
    suspend fun removeTrackFromPlaylist(@Body body: Map<String, String>): Map<String, Any>

    @GET("api/friends/{user_id}")
    suspend fun getFriends(@Path("user_id") userId: String): FriendsResponse

    @POST("api/friends/add")
    suspend fun addFriend(@Body body: AddFriendPayload): Map<String, Any>

    /**
     * Logging out a device also posts a string map built by the caller.
     */
    @POST("api/user/devices/logout")
    suspend fun logoutDevice(@Body body: Map<String, String>): Map<String, Any>
}
