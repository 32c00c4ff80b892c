package api

import retrofit2.http.GET

/**
 * Retrofit API of the dummy list.
 */
interface DummyApi {
    @GET("dummies")
    suspend fun getDummies(): List<DummyResponse>
}

data class DummyResponse(val id: Int = 0, val name: String = "", val desc: String = "")
