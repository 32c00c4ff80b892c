/*
 * A generic fragment base that inflates a view binding, wires the navigation controller and calls
 * the subclass's setup hooks once the view exists. onCreateView builds the binding and
 * onViewCreated then fetches the NavController, runs setupViews and setupListeners, and observes
 * the activity-scoped NavViewModel for pending navigation requests. A request holds a destination
 * id and an app id, with -1 meaning absent, and is reset before navigating. Navigation helpers
 * defer their work to lifecycle observers so it runs only after the fragment is resumed. onAttach
 * captures the host as a DataStateChangeListener.
 */
package dev.norletor.controlcenter.framework.presentation.common

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.NavDirections
import androidx.viewbinding.ViewBinding

import com.controlcenter.ios.controlcenter.R

import dev.norletor.controlcenter.framework.presentation.action.AppControlViewModel

abstract class BaseFragment<Binding : ViewBinding> : Fragment() {

    /**
     * Called with attachToParent set to false, so the fragment manager attaches the returned root
     * itself.
     */
    protected abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> Binding

    protected var _binding: Binding? = null

    /**
     * The view's binding; reading it before onCreateView throws NullPointerException.
     */
    val binding: Binding
        get() = _binding!!

    /**
     * When true, the first binding is kept and reused each time the view is recreated, instead of
     * being inflated again.
     */
    private var retainBinding: Boolean = false

    /**
     * Acts only while the answer screen is the current destination.
     */
    fun navigateFromAnswerUserManual(destinationId: Int) {
        val currentDestination = navController.currentDestination
        if (currentDestination != null && currentDestination.id == R.id.answerUserManualFragment) {
            // navigation is handed to a lifecycle observer
            lifecycle.addObserver(AnswerUserManualObserver(this, destinationId))
        }
    }

    /**
     * Does nothing unless the current destination is destinationId itself; a null navOptions
     * removes the observer without navigating.
     */
    fun navigateWithOptions(destinationId: Int, navOptions: NavDirections?) {
        val currentDestination = navController.currentDestination
        if (currentDestination != null && currentDestination.id == destinationId) {
            // navigation is handed to a lifecycle observer, which runs it once this fragment is
            // resumed (at once if it already is)
            lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_RESUME) {
                        lifecycle.removeObserver(this)
                        if (navOptions != null) {
                            navController.navigate(navOptions)
                        }
                    }
                }
            })
        }
    }

    /**
     * Assigned in onViewCreated; the navigation helpers read it and throw
     * UninitializedPropertyAccessException if called earlier.
     */
    lateinit var navController: NavController

    protected abstract fun setupViews(view: View)
    protected abstract fun setupListeners(view: View)

    @CallSuper
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (retainBinding) {
            // still inflate layout the first time
            if (_binding == null) {
                _binding = bindingInflater.invoke(inflater, container, false)
            }
        } else {
            // always inflate layout when the binding isn't retained
            _binding = bindingInflater.invoke(inflater, container, false)
        }
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = findNavController()
        setupViews(view)
        setupListeners(view)
        // The view model is activity-scoped, so one request posted there reaches whichever
        // fragment's view is currently observing.
        navViewModel.navigateDestination.observe(viewLifecycleOwner, {
            val destinationId = it.destinationId
            val appId = it.appId

            // Example: (5, 12) navigates to 5 with ID_APP=12 and IS_SPLASH=true, (5, -1) navigates
            // to 5 with no arguments, and (-1, any) does nothing.
            if(destinationId != -1){
                if(appId != -1){
                    val bundle = Bundle()
                    bundle.putInt("ID_APP", appId)
                    bundle.putBoolean("IS_SPLASH", true)
                    // The request is reset before navigating because LiveData replays its last
                    // value to new observers; otherwise the next fragment would repeat the
                    // navigation.
                    navViewModel.navigateDestination.value = NavigateDestinationNavigation(-1, -1)
                    navController.navigate(destinationId, bundle)
                }else{
                    navViewModel.navigateDestination.value = NavigateDestinationNavigation(-1, -1)
                    navController.navigate(destinationId, null)
                }
            }

        })
    }

    /**
     * Left uninitialized when the host does not implement the interface, and reading it then
     * throws.
     */
    lateinit var dataStateChangeListener: DataStateChangeListener

    @CallSuper
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            dataStateChangeListener = context as DataStateChangeListener
        } catch (e: ClassCastException) {
            // The cast failure is only logged, so attachment continues.
            Log.e("BaseFragment", "$context must implement DataStateChangeListener")
        }
    }

    protected val appControlViewModel: AppControlViewModel by activityViewModels()

    private val commonViewModel: CommonViewModel by activityViewModels()

    protected val navViewModel: NavViewModel by activityViewModels()

}
