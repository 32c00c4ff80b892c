package dev.norletor.controlcenter.framework.presentation.action

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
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
 * Every method runs its interactor on Dispatchers.IO and passes each emitted item's data to
 * onComplete on the main thread. onComplete runs once per emission, possibly never or several
 * times. Work stops when viewModelScope is cancelled, so callbacks never fire after the ViewModel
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
    fun addAddAppInit(data: List<AppControl>, onComplete: (data: Any?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            addAppControlInteractor.addAppList(data)
                .collect {
                    // Collection waits until onComplete returns, so callbacks arrive in emission
                    // order and never overlap.
                    withContext(Dispatchers.Main) {
                        onComplete(it.data)
                    }
                }
        }
    }

    fun addAppControl(data: AppControl, onComplete: (data: Any?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            addAppControlInteractor.addApp(data)
                .collect {
                    withContext(Dispatchers.Main) {
                        onComplete(it.data)
                    }
                }
        }
    }

    fun getAppById(idApp: Int, onComplete: (data: Any?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            getAppByIdInteractor.getById(idApp)
                .collect {
                    withContext(Dispatchers.Main) {
                        onComplete(it.data)
                    }
                }
        }
    }

    fun getAppDefault(isDefault: Int, onComplete: (data: Any?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            getAppDefaultInteractor.getDefault(isDefault)
                .collect {
                    withContext(Dispatchers.Main) {
                        onComplete(it.data)
                    }
                }
        }
    }

    /**
     * onComplete comes before isShow, so a trailing lambda would bind to isShow. Pass the callback
     * inside the parentheses.
     */
    fun getAppShow(onComplete: (data: Any?) -> Unit, isShow: Boolean = true) {
        viewModelScope.launch(Dispatchers.IO) {
            getAppShowInteractor.getShow(isShow)
                .collect {
                    withContext(Dispatchers.Main) {
                        onComplete(it.data)
                    }
                }
        }
    }

    fun removeAppControlShow(data: AppControl, onComplete: (data: Any?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            removeAppControlInteractor.removeShow(data)
                .collect {
                    withContext(Dispatchers.Main) {
                        onComplete(it.data)
                    }
                }
        }
    }

    /**
     * Copies packageName and nameDisplay from appControl onto appControlDefault, which is changed
     * in place, so the caller's object holds the new values even if the update fails. There is no
     * callback; completion is signalled only by the broadcast.
     */
    fun saveData(appControlDefault: AppControl, appControl: AppControl) {
        viewModelScope.launch(Dispatchers.IO) {
            appControlDefault.packageName = appControl.packageName
            appControlDefault.nameDisplay = appControl.nameDisplay
            updateAppControlInteractor.update(appControlDefault)
                .collect {
                    // Sends one implicit broadcast per item the update flow emits, with no target
                    // package, so any receiver registered for this action gets it. The action
                    // string must match the receivers exactly.
                    context.sendBroadcast(Intent().apply {
                        this.action = "intent_update_list_app_data"
                    })
                }
        }
    }

    fun syncDataLocal(onComplete: (data: Any?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            syncAppControlsInteractor.sync().collect {
                withContext(Dispatchers.Main) {
                    onComplete(it.data)
                }
            }
        }
    }

    fun updateAppControl(data: AppControl, onComplete: (data: Any?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            updateAppControlInteractor.update(data).collect {
                withContext(Dispatchers.Main) {
                    onComplete(it.data)
                }
            }
        }
    }

    fun updateListAppControl(data: List<AppControl>, onComplete: (data: Any?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            updateAppControlInteractor.updateList(data).collect {
                withContext(Dispatchers.Main) {
                    onComplete(it.data)
                }
            }
        }
    }

    fun getAllApp(onComplete: (data: Any?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            getAllAppsInteractor.getAll()
                .collect {
                    withContext(Dispatchers.Main) {
                        onComplete(it.data)
                    }
                }

        }
    }
}
