/*
 * Walks the hand-written component graph of MainActivity. The activity's component must point at
 * the application's singleton component. The splash fragment's component must share the activity's
 * view-model component and implement both entry points. The test then recreates the activity: a
 * configuration change gives a new activity component, while the view-model component and the view
 * models carry over.
 */
package dev.norletor.controlcenter

import androidx.lifecycle.ViewModelProvider
import app.di.wiring.FragmentComponentManager
import app.di.wiring.FragmentContextWrapper
import com.controlcenter.ios.controlcenter.R
import dev.norletor.controlcenter.framework.MainActivity
import dev.norletor.controlcenter.framework.presentation.action.AppControlViewModel
import dev.norletor.controlcenter.framework.presentation.home.HomeComponentEntryPoint
import dev.norletor.controlcenter.framework.presentation.splash.SplashFragment
import dev.norletor.controlcenter.framework.presentation.splash.SplashFragmentEntryPoint
import graph.ActivityComponent
import graph.FragmentComponent
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** The hand-written component graph, from the application down to the splash fragment. */
@RunWith(AppTestRunner::class)
class DiGraphTest {

    @Test
    fun componentsChainFromApplicationToFragmentAndSurviveRecreation() {
        // created only: the splash is attached (and injected) but routes on once started
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        // Only create() has run, yet the navigation host and its splash fragment already exist.
        val activity = controller.get()
        val singleton = singletonComponent()
        val activityComponent = activity.generatedComponent() as ActivityComponent
        assertSame(singleton, activityComponent.singletonComponent)

        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerMain)!!
        // The splash is the navigation host's primary fragment, reached through the host's child
        // fragment manager.
        val splash = host.childFragmentManager.primaryNavigationFragment as SplashFragment
        val fragmentComponent = splash.generatedComponent() as FragmentComponent
        assertTrue(fragmentComponent is SplashFragmentEntryPoint && fragmentComponent is HomeComponentEntryPoint)
        assertSame(activityComponent.viewModelComponent, fragmentComponent.viewModelComponent)
        // The fragment's context is a FragmentContextWrapper, and findActivity unwraps it back to
        // this activity.
        val context = splash.context as FragmentContextWrapper
        assertSame(activity, FragmentComponentManager.findActivity(context))

        // The activity is brought to the visible state before recreating, as a running app would
        // be.
        controller.start().postCreate(null).resume().visible()
        // a configuration change keeps the retained component and the view models, not the activity's
        val viewModel = ViewModelProvider(activity)[AppControlViewModel::class.java]
        controller.recreate()
        val recreated = controller.get().generatedComponent() as ActivityComponent
        assertNotSame(activityComponent, recreated)
        assertSame(activityComponent.viewModelComponent, recreated.viewModelComponent)
        assertSame(viewModel, ViewModelProvider(controller.get())[AppControlViewModel::class.java])
    }
}
