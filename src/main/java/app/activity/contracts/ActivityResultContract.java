package app.activity.contracts;

import android.content.Intent;

import androidx.activity.o_2;
import androidx.recyclerview.widget.t0_2;

import app.util4.GuardUtils;

public abstract class ActivityResultContract {
    public abstract Intent createIntent(o_2 context, Object input);

    public abstract Object parseResult(int resultCode, Intent intent);

    /**
     * By default there is no synchronous result, but context must still be non-null.
     */
    public t0_2 createSynchronousResult(o_2 context, Object input) {
        GuardUtils.requireNonNullParam(context, "context");
        return null;
    }
}
