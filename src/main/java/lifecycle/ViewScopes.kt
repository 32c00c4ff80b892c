/*
 * Gives each view one coroutine scope, stored in the view's tag under a fixed id and reused on
 * later calls. The first call also registers a detach listener that removes itself, clears the tag
 * and cancels the scope. A call after detachment therefore creates a fresh scope.
 */
package lifecycle

import android.view.View
import com.controlcenter.ios.controlcenter.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/** Coroutine scopes bound to a view: a view's scope is cancelled when the view leaves its window. */
object ViewScopes {
    @JvmStatic
    fun scopeOf(view: View): CoroutineScope {
        (view.getTag(TAG) as? CoroutineScope)?.let { return it }
        // SupervisorJob keeps one failing child from cancelling the others. Main.immediate runs
        // launched work at once when the caller is already on the main thread.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        view.setTag(TAG, scope)
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                v.setTag(TAG, null)
                scope.cancel()
            }
        })
        return scope
    }

    private val TAG = R.id.haki_view_scope
}
