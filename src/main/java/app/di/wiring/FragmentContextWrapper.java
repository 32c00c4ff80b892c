/*
 * Wraps a fragment's context so that layout inflation goes through an inflater cloned into this
 * wrapper, which gives inflated views this wrapper as their context. The clone is made on first
 * request and cached. A lifecycle observer, registered by either constructor, drops both inflaters
 * when the fragment is destroyed.
 */
package app.di.wiring;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

public final class FragmentContextWrapper extends ContextWrapper {
    public LayoutInflater cachedInflater;
    public LayoutInflater baseInflater;

    public FragmentContextWrapper(Context context, Fragment fragment) {
        super(context);
        // These getClass() calls act only as null checks, throwing NullPointerException on a null
        // argument.
        context.getClass();
        baseInflater = null;
        fragment.getClass();
        // Registers an observer that drops this wrapper's inflaters when the fragment is destroyed.
        fragment.getLifecycle().addObserver(releaseOnDestroy());
    }

    public FragmentContextWrapper(LayoutInflater inflater, Fragment fragment) {
        super(inflater.getContext());
        inflater.getClass();
        getBaseContext().getClass();
        baseInflater = inflater;
        fragment.getClass();
        fragment.getLifecycle().addObserver(releaseOnDestroy());
    }

    private LifecycleEventObserver releaseOnDestroy() {
        return (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                baseInflater = null;
                cachedInflater = null;
            }
        };
    }

    // Hands out a layout inflater cloned for this wrapper; other services come from the base context.
    @Override
    public Object getSystemService(String name) {
        // The name is compared by value. After ON_DESTROY both fields are null, so the next
        // request fetches a base inflater again and clones a fresh one.
        if ("layout_inflater".equals(name)) {
            if (cachedInflater == null) {
                if (baseInflater == null) {
                    this.baseInflater = (LayoutInflater) getBaseContext().getSystemService("layout_inflater");
                }
                this.cachedInflater = baseInflater.cloneInContext(this);
            }
            return cachedInflater;
        }
        return getBaseContext().getSystemService(name);
    }
}
