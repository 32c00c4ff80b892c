/*
 * Hosts the app's navigation and turns launch intents into values kept in the companion object.
 * onCreate installs a fragment factory, inflates the layout, and handles the starting intent
 * without navigating. onNewIntent handles later intents and, in the default-app case, also sends a
 * NavigateEvent through NavViewModel. An intent marked "default" sets intentType 1 and appId from
 * its id_app extra, and one marked "permission" sets intentType 2.
 */
package dev.norletor.controlcenter.framework

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.findNavController

import com.controlcenter.ios.controlcenter.R

import dev.norletor.controlcenter.framework.presentation.common.NavViewModel
import dev.norletor.controlcenter.framework.presentation.common.NavigateEvent
import dev.norletor.haki.ads.base.AdMarker
import graph.ActivityComponent

class MainActivity : InjectableActivity(), AdMarker {
    private val navViewModel: NavViewModel by lazy {
        ViewModelProvider(this)[NavViewModel::class.java]
    }

    /**
     * JvmField exposes these as plain static fields that start at intentType 0 and appId 1 and are
     * overwritten by handleIntent.
     */
    companion object {
        @JvmField
        var intentType: Int = 0

        @JvmField
        var appId: Int = 1

    }

    fun getNavController(): NavController {
        return findNavController(R.id.fragmentContainerMain)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the NavHostFragment and every restored or navigated screen
        // is built with its constructor arguments.
        supportFragmentManager.fragmentFactory =
            AppFragmentFactory((generatedComponent() as ActivityComponent).singletonComponent.fragmentArguments())
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        if (intent != null) {
            handleIntent(intent, false)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            handleIntent(intent, true)
        }

    }

    fun handleIntent(intent: Intent, isActive: Boolean) {
        val bundle = intent.extras
        if (bundle != null) {
            try {
                if (bundle.getString("default") == "default") {
                    intentType = 1
                    // id_app must be a decimal string, so "7" gives appId 7. A missing or
                    // non-numeric value throws, the catch below absorbs it, and intentType stays
                    // at 1 while appId keeps its old value.
                    appId = bundle.getString("id_app")!!.toInt()

                    // Only navigate directly when the intent arrives at an already running activity
                    if (isActive) {
                        navViewModel.navigateEvent
                            .send(
                                NavigateEvent(
                                    R.id.addDefaultAppFragment,
                                    appId
                                )
                            )
                    }
                } else if (bundle.getString("permission") == "permission") {
                    intentType = 2
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

}
