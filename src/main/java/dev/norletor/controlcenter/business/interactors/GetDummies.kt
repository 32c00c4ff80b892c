/*
 * Loads cached Dummy items and, when isFetch is true, reconciles them with a network list before
 * emitting the outcome as a Flow of Resource. The flow emits a Status, pauses, and reads the
 * cache. Network items are written as inserts or updates. Cached items the network did not return
 * are then written with a third type, and the cache is re-read.
 */
package dev.norletor.controlcenter.business.interactors

import androidx.room.CoroutinesRoom
import result.Success as ApiSuccess
import result.GenericError
import db.DummyCache
import dev.norletor.controlcenter.business.data.Resource
import dev.norletor.controlcenter.business.data.Status
import dev.norletor.controlcenter.business.data.Success
import dev.norletor.controlcenter.business.data.safeApiCall
import dev.norletor.controlcenter.business.domain.Dummy
import dev.norletor.controlcenter.framework.datasource.cache.implementation.DummyCacheImpl
import network.NetworkSource
import app.control.db.DummyDaoImpl
import app.control.db.DummyWriteCallable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetDummies  constructor(
  private val dummyRepository: DummyCache,
  private val networkSource: NetworkSource,
) {

  fun getDummies(
    isFetch: Boolean
  ): Flow<Resource> = flow {

    emit(Status())
    delay(1500L)
    val dummyDatas: List<Dummy> = dummyRepository.getDummies()
    if (!isFetch) {
      emit(Success(dummyDatas))
      return@flow
    }
    val result = safeApiCall {
      networkSource.getDummies()
    }
    when (result) {
      is ApiSuccess -> {
        // A null network value becomes an empty list, so every cached item is written with type 1.
        syncDummies(dummyDatas.toMutableList(), result.value ?: mutableListOf())
        emit(Success(dummyRepository.getDummies()))
      }

      is GenericError -> {
        // On failure the code and the cache read before the call are emitted together.
        emit(Status(result.code, dummyDatas))
      }
    }
  }

  private suspend fun syncDummies(
    caches: MutableList<Dummy>,
    networks: List<Dummy>
  ) = withContext(Dispatchers.IO) {
    val promise = async {
      networks.forEach { dummy ->
        launch {
          syncNetworkDummy(dummy = dummy, caches = caches)
        }
      }
    }
    // async finishes only after its launched children, so by now caches holds just the items no
    // network entry matched.
    promise.await()
    caches.forEach { cached ->
      launch {
        writeDummy(dummy = cached, type = 1)
      }
    }
  }


  /**
   * Writes type 0 when the id is not cached, otherwise type 2, after dropping the match from
   * caches.
   */
  private suspend fun syncNetworkDummy(dummy: Dummy, caches: MutableList<Dummy>) {
    val cache = dummyRepository.getDummyById(dummy.id)
    if (cache == null) {
      writeDummy(dummy = dummy, type = 0)
      return
    }
    ListRemover.instance.removeItem(caches, cache)
    writeDummy(dummy = dummy, type = 2)
  }

  // type selects the write operation performed by DummyWriteCallable
  private suspend fun writeDummy(dummy: Dummy, type: Int) {
    val cache = dummyRepository as DummyCacheImpl
    val entity = cache.mapper.mapToEntity(dummy)
    val dao = cache.dao as DummyDaoImpl
    CoroutinesRoom.execute(dao.database, true, DummyWriteCallable(dao, entity, type))
  }
}
