/*
 * Launches a caller-supplied Intent unchanged and hands back the raw result code and data wrapped
 * together as an ActivityResult.
 */
package app.activity.contracts;

import android.content.Intent;

import android.content.Context;
import androidx.activity.result.ActivityResult;

import app.util4.GuardUtils;

public final class IntentPassthroughContract extends ActivityResultContract {
    @Override // app.activity.contracts.ActivityResultContract
    public final Intent createIntent(Context context, Object input) {
        // The cast runs before the null checks, so a non-Intent input fails with a cast error
        // rather than the named check.
        Intent intent = (Intent) input;
        GuardUtils.requireNonNullParam(context, "context");
        GuardUtils.requireNonNullParam(intent, "input");
        return intent;
    }

    @Override // app.activity.contracts.ActivityResultContract
    public final Object parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
