package api

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit API of the background images: the modules of an app package, the categories of a module
 * and the images of a category.
 */
interface ImageApi {
    @GET("modules")
    suspend fun getAllModules(@Query("packageName") packageName: String): List<ModuleResponse>

    @GET("categories")
    suspend fun getCategoryByIdModules(@Query("idModule") id: Int): List<CategoryResponse>

    @GET("images")
    suspend fun getImageByIdCategory(@Query("idCategory") id: Int): List<ImageResponse>
}

data class ModuleResponse(val id: Int = 0, val name: String = "", val isStatus: Int = 1, val priority: Int = 0)

data class CategoryResponse(
    val idCategory: Int = 0,
    val nameCategory: String = "",
    val isStatus: Int = 1,
    val isPro: Int = 0,
    val priority: Int = 0
)

/** An image as the server sends it: urlImage has no scheme (GetAllImage adds "https://"). */
data class ImageResponse(
    val idImage: Int = 0,
    val name: String = "",
    val urlImage: String = "",
    val isNew: Int = 0,
    val isPro: Int = 0,
    val isStatus: Int = 1,
    val priority: Int = 0
)
