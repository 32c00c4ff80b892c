/*
 * Feeds the Paging library a single page holding the cache's app controls for show flag false,
 * ordered by index; any exception from the cache becomes a load error.
 */
package dev.norletor.controlcenter.business.interactors.appcontrol

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import db.AppControlCache
import dev.norletor.controlcenter.business.domain.AppControl

class PostDataSource(private val cache: AppControlCache) : PagingSource<Int, AppControl>()
{
	
	override suspend fun load(params : LoadParams<Int>) : LoadResult<Int, AppControl> {
		return try {
			val page = params.key ?: 1
			val list = ArrayList<AppControl>().apply { addAll(cache.getAppControlsByShow(false).sortedBy { it.index }) }
			// A null nextKey stops any further loads; a key of 3 would return the same full list
			// with prevKey 2.
			LoadResult.Page(
				data = list,
				prevKey = if (page == 1) null else page - 1,
				nextKey = null
			)
		}
		catch(e : Exception) {
			LoadResult.Error(e)
		}
	}
	
}
