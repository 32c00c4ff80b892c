package dev.norletor.controlcenter.framework.presentation.action

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dev.norletor.controlcenter.business.data.Success
import dev.norletor.controlcenter.business.domain.AppControl
import dev.norletor.controlcenter.business.interactors.appcontrol.AddAppControl
import dev.norletor.controlcenter.business.interactors.appcontrol.GetAllApp
import dev.norletor.controlcenter.business.interactors.appcontrol.GetAppById
import dev.norletor.controlcenter.business.interactors.appcontrol.GetAppDefault
import dev.norletor.controlcenter.business.interactors.appcontrol.GetAppShow
import dev.norletor.controlcenter.business.interactors.appcontrol.RemoveAppControlShow
import dev.norletor.controlcenter.business.interactors.appcontrol.SynAppControl
import dev.norletor.controlcenter.business.interactors.appcontrol.UpdateAppControl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every method runs its interactor on Dispatchers.IO and passes the data of each Success the
 * interactor emits to onComplete on the main thread; loading and error states are skipped, so
 * onComplete may run never or once (or, for an interactor emitting several results, several
 * times). Work stops when viewModelScope is cancelled, so callbacks never fire after the ViewModel
 * is cleared.
 */
class AppControlViewModel(
    val context: Context,
    private val addAppControlInteractor: AddAppControl,
    private val removeAppControlInteractor: RemoveAppControlShow,
    private val getAllAppsInteractor: GetAllApp,
    private val getAppDefaultInteractor: GetAppDefault,
    private val syncAppControlsInteractor: SynAppControl,
    private val getAppShowInteractor: GetAppShow,
    private val getAppByIdInteractor: GetAppById,
    private val updateAppControlInteractor: UpdateAppControl
) : ViewModel() {
    fun saveAppControls(data: List<AppControl>, onComplete: (data: Any?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            addAppControlInteractor.addAddAppInit(data)
                .collect {
                    // Collection waits until onComplete returns, so callbacks arrive in emission
                    // order and never overlap.
                    if (it is Success) withContext(Dispatchers.Main) {
                        onComplete(it.data)
                    }
                }
        }
    }

    fun addControl(data: AppControl, onComplete: (data: AppControl?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            addAppControlInteractor.addAddApp(data)
                .collect {
                    if (it is Success) withContext(Dispatchers.Main) {
                        onComplete(it.data as AppControl?)
                    }
                }
        }
    }

    fun getAppById(idApp: Int, onComplete: (data: AppControl?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            getAppByIdInteractor.getAppById(idApp)
                .collect {
                    if (it is Success) withContext(Dispatchers.Main) {
                        onComplete(it.data as AppControl?)
                    }
                }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun getAppDefault(isDefault: Int, onComplete: (data: List<AppControl>?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            getAppDefaultInteractor.getAppDefault(isDefault)
                .collect {
                    if (it is Success) withContext(Dispatchers.Main) {
                        onComplete(it.data as List<AppControl>?)
                    }
                }
        }
    }

    /**
     * The tiles of type isDefault (1 built-in tiles, 2 installed apps), in ascending index order.
     */
    fun loadAppControls(isDefault: Int, onComplete: (data: List<AppControl>?) -> Unit) =
        getAppDefault(isDefault, onComplete)

    /**
     * onComplete comes before isShow, so a trailing lambda would bind to isShow. Pass the callback
     * inside the parentheses.
     */
    @Suppress("UNCHECKED_CAST")
    fun observeControls(onComplete: (data: List<AppControl>?) -> Unit, isShow: Boolean = true) {
        viewModelScope.launch(Dispatchers.IO) {
            getAppShowInteractor.getAppShow(isShow)
                .collect {
                    if (it is Success) withContext(Dispatchers.Main) {
                        onComplete(it.data as List<AppControl>?)
                    }
                }
        }
    }

    fun removeControl(data: AppControl, onComplete: (data: AppControl?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            removeAppControlInteractor.removeAppControlShow(data)
                .collect {
                    if (it is Success) withContext(Dispatchers.Main) {
                        onComplete(it.data as AppControl?)
                    }
                }
        }
    }

    /**
     * Copies packageName and nameDisplay from appControl onto appControlDefault, which is changed
     * in place, so the caller's object holds the new values even if the update fails. There is no
     * callback; completion is signalled only by the broadcast, sent once the update succeeded.
     */
    fun saveData(appControlDefault: AppControl, appControl: AppControl) {
        viewModelScope.launch(Dispatchers.IO) {
            appControlDefault.packageName = appControl.packageName
            appControlDefault.nameDisplay = appControl.nameDisplay
            updateAppControlInteractor.updateAppControl(appControlDefault)
                .collect {
                    // Sends one implicit broadcast for the update's Success, with no target
                    // package, so any receiver registered for this action gets it. The action
                    // string must match the receivers exactly.
                    if (it is Success) context.sendBroadcast(Intent().apply {
                        this.action = "intent_update_list_app_data"
                    })
                }
        }
    }

    /**
     * Syncs the installed apps into the tiles, then calls onComplete once.
     */
    fun observeReady(onComplete: (data: Any?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            syncAppControlsInteractor.synAppControl().collect {
                if (it is Success) withContext(Dispatchers.Main) {
                    onComplete(it.data)
                }
            }
        }
    }

    fun updateControl(data: AppControl, onComplete: (data: Any?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            updateAppControlInteractor.updateAppControl(data).collect {
                if (it is Success) withContext(Dispatchers.Main) {
                    onComplete(it.data)
                }
            }
        }
    }

    fun updateListAppControl(data: List<AppControl>, onComplete: (data: Any?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            updateAppControlInteractor.updateListAppControl(data).collect {
                if (it is Success) withContext(Dispatchers.Main) {
                    onComplete(it.data)
                }
            }
        }
    }

    fun getAllApp(onComplete: (data: Any?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            getAllAppsInteractor.getAllApp()
                .collect {
                    if (it is Success) withContext(Dispatchers.Main) {
                        onComplete(it.data)
                    }
                }

        }
    }
}
