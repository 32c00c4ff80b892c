/*
 * Base for contracts that build a launch Intent from an input and turn the returned result code
 * and Intent back into a value.
 */
package app.activity.contracts;

import android.content.Intent;

import android.content.Context;
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult;

import app.util4.GuardUtils;

public abstract class ActivityResultContract {
    public abstract Intent createIntent(Context context, Object input);

    public abstract Object parseResult(int resultCode, Intent intent);

    /**
     * Returning null after the context check means no immediate result, so callers go on to launch
     * the Intent.
     */
    public SynchronousResult<Object> createSynchronousResult(Context context, Object input) {
        GuardUtils.requireNonNullParam(context, "context");
        return null;
    }
}
