/*
 * Shows the list of default app controls loaded from the view model and lets the user open one for
 * editing; tapping a row passes that item's idApp to the add-default-app screen. Two buttons show
 * whether two specific packages are installed, and for a missing one a tap opens a dialog whose
 * confirm action opens that package's store page. The toolbar back button and the system back
 * button both go through navigateBack, which uses the isSetting navigation argument to choose
 * between a plain pop and the route to home. onStart and onStop send a matching pair of service
 * intents around the time the screen is visible.
 */
package dev.norletor.controlcenter.framework.presentation.defaultapps

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.addCallback
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.RequestManager
import com.controlcenter.ios.controlcenter.R
import dev.norletor.controlcenter.business.domain.AppControl
import dev.norletor.controlcenter.databinding.DefaultAppsFragmentBinding
import dev.norletor.controlcenter.framework.presentation.controlcenter.service.ControlCenterServiceHelper
import dev.norletor.controlcenter.framework.presentation.defaultapps.adapter.DefaultAdapter
import dev.norletor.controlcenter.util.DialogUtil
import dev.norletor.controlcenter.util.EdgeTriggerStore
import dev.norletor.controlcenter.util.WrapContentLinearLayoutManager
import app.util4.GuardUtils.Companion.isPackageInstalled
import app.util4.GuardUtils.Companion.setDebouncedClickListener

class DefaultAppsFragment(
        private val glide: RequestManager,
        prefUtil: EdgeTriggerStore,
) : HiltDefaultAppsFragment<DefaultAppsFragmentBinding>() {

    val navArgs: DefaultAppsFragmentArgs by navArgs()
    /**
     * Read from the navigation arguments on first access and then cached.
     */
    val isSetting by lazy { navArgs.isSetting }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DefaultAppsFragmentBinding
        get() = DefaultAppsFragmentBinding::inflate

    /**
     * Built once on first use; the adapter gets the shared Glide request manager and calls
     * clickEdit when a row is tapped.
     */
    private val defaultAdapter by lazy {
        DefaultAdapter(glide, ::clickEdit)

    }

    override fun setupViews(view: View) {
        binding.rcDefault.run {
            layoutManager = WrapContentLinearLayoutManager(LinearLayout.VERTICAL)
            adapter = defaultAdapter
        }

        // Shares navigateBack with the system back callback below, so both paths behave the same.
        binding.clBack.setDebouncedClickListener {
            navigateBack(this@DefaultAppsFragment)

        }

        binding.tvInstallQr.setDebouncedClickListener {
            context?.let {
                // The tap only does something while the package is missing; once it is installed
                // the click is a no-op.
                if (!it.isPackageInstalled("com.scan.qrcode.barcodescanner.qrscanner")) {

                    context?.let { context ->
                        DialogUtil.showDialogInstallQR(context, lifecycle) {
                            // The fragment's context is read again when the dialog is confirmed,
                            // because the fragment may have lost its context by then; if it is
                            // null, the store is not opened.
                            this@DefaultAppsFragment.context?.let { context ->
                                openStore(context, "com.scan.qrcode.barcodescanner.qrscanner")
                            }
                        }
                    }
                }
            }
        }
        binding.tvInstallScreen.setDebouncedClickListener {
            context?.let {
                if (!it.isPackageInstalled("com.google.android.apps.chromecast.app")) {
                    context?.let { context ->
                        DialogUtil.showDialogInstallScreen(context, lifecycle) {
                            this@DefaultAppsFragment.context?.let { context ->
                                openStore(context, "com.google.android.apps.chromecast.app")

                            }
                        }

                    }
                }
            }

        }
        // Registered with the fragment as lifecycle owner, so the callback is only active while
        // this fragment is and replaces the default back behaviour.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            navigateBack(this@DefaultAppsFragment)
        }

        // Each label is chosen once at setup time: a missing package gives the install text in
        // blue, an installed one gives the installed text in gray.
        context?.let {
            if (!it.isPackageInstalled("com.scan.qrcode.barcodescanner.qrscanner")) {
                binding.tvInstallQr.text = getText(R.string.install)
                binding.tvInstallQr.setTextColor(resources.getColor(R.color.blue_sky))
            }else{
                binding.tvInstallQr.text = getText(R.string.installed)
                binding.tvInstallQr.setTextColor(resources.getColor(R.color.ios_gray_mid))
            }
            if (!it.isPackageInstalled("com.google.android.apps.chromecast.app")) {
                binding.tvInstallScreen.text = getText(R.string.install)
                binding.tvInstallScreen.setTextColor(resources.getColor(R.color.blue_sky))
            }else{
                binding.tvInstallScreen.text = getText(R.string.installed)
                binding.tvInstallScreen.setTextColor(resources.getColor(R.color.ios_gray_mid))
            }
        }
        // A null result leaves the list as it was. Otherwise rows are ordered by ascending idApp,
        // so ids 3, 1, 2 are shown as 1, 2, 3. The whole list is then redrawn.
        appControlViewModel.loadAppControls(1) {
            if (it != null) {
                defaultAdapter.setData(it.sortedBy { app -> app.idApp })
                defaultAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun setupListeners(view: View) {}

    /**
     * The item's idApp is the only argument the edit screen gets. The navigation starts from the
     * defaultAppsFragment destination.
     */
    private fun clickEdit(item: AppControl) {
        val action =
            DefaultAppsFragmentDirections.actionDefaultAppsFragmentToAddDefaultAppFragment(item.idApp)
        navigateWithOptions(R.id.defaultAppsFragment, action)

    }

    companion object {

        // Opens the package's store page; without an app for it the tap does nothing.
        private fun openStore(context: Context, packageName: String) {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
            } catch (e: ActivityNotFoundException) {
                // A missing store handler is only logged.
                e.printStackTrace()
            }
        }

        private fun navigateBack(fragmentdefaultApp: DefaultAppsFragment) {
            // When opened with isSetting, back only pops and never takes the home path below.
            if (fragmentdefaultApp.isSetting) {
                fragmentdefaultApp.navController.popBackStack()
            } else {
                val navController = fragmentdefaultApp.navController
                // If home is on the back stack, popping to it is enough; otherwise the explicit
                // action to the home screen runs.
                if (navController.popBackStack(R.id.homeFragment,false,false)){
                    return
                }
                // Reached only when home was not on the back stack to pop to.
                fragmentdefaultApp.navigateWithOptions(
                        R.id.defaultAppsFragment,
                        ActionOnlyNavDirections(R.id.action_defaultAppsFragment_to_homeFragment)
                )
            }
        }
    }
    override fun onStart() {
        super.onStart()
        // Sends the hide action whenever the screen starts. onStop sends the matching show action,
        // so the two calls bracket the period the fragment is started.
        ControlCenterServiceHelper.sendIntent(activity){
            it.action = "intent_hide_et"
        }
    }

    override fun onStop() {
        super.onStop()
        ControlCenterServiceHelper.sendIntent(activity){
            it.action = "intent_show_et"
        }

    }

}
