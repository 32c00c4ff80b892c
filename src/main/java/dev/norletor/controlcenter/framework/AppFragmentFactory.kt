package dev.norletor.controlcenter.framework

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

/**
 * Builds the screens whose constructors take singletons (RequestManager, PrefUtil,
 * EdgeTriggerStore): each constructor parameter gets the given object of its type. Fragments with
 * only a no-argument constructor are built the default way.
 */
class AppFragmentFactory(private val arguments: List<Any>) : FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        val constructor = loadFragmentClass(classLoader, className).constructors
            .singleOrNull { it.parameterCount > 0 }
            ?: return super.instantiate(classLoader, className)
        val values = constructor.parameterTypes.map { type -> arguments.first { type.isInstance(it) } }
        return constructor.newInstance(*values.toTypedArray()) as Fragment
    }
}
