package app.di.wiring;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

/**
 * Context given to a fragment. Its layout inflater is cloned with this wrapper as context, so
 * views inflated through it see this wrapper.
 */
public final class FragmentContextWrapper extends ContextWrapper {
    public LayoutInflater cachedInflater;
    public LayoutInflater baseInflater;

    public FragmentContextWrapper(Context context, Fragment fragment) {
        super(context);
        context.getClass();
        androidx.lifecycle.h_2 observer = new androidx.lifecycle.h_2(this, 5);
        baseInflater = null;
        fragment.getClass();
        // Registers an observer that holds this wrapper on the fragment's lifecycle.
        fragment.getLifecycle().a(observer);
    }

    public FragmentContextWrapper(LayoutInflater inflater, Fragment fragment) {
        super(inflater.getContext());
        inflater.getClass();
        getBaseContext().getClass();
        androidx.lifecycle.h_2 observer = new androidx.lifecycle.h_2(this, 5);
        // When built from an inflater, that inflater is the one cloned. Otherwise the base
        // context's inflater is fetched on first use.
        baseInflater = inflater;
        fragment.getClass();
        fragment.getLifecycle().a(observer);
    }

    // Hands out a layout inflater cloned for this wrapper; other services come from the base context.
    @Override
    public Object getSystemService(String name) {
        if ("layout_inflater".equals(name)) {
            // The clone is made once and cached, so every request returns the same inflater.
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
