/*
 * Packs an IntentSenderRequest as an extra into an Intent carrying a fixed action, and wraps the
 * returned code and data as an ActivityResult without interpreting them.
 */
package app.activity.contracts;

import android.content.Intent;

import android.content.Context;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;

import app.util4.GuardUtils;

public final class IntentSenderContract extends ActivityResultContract {
    @Override // app.activity.contracts.ActivityResultContract
    public final Intent createIntent(Context context, Object input) {
        IntentSenderRequest input2 = (IntentSenderRequest) input;
        GuardUtils.requireNonNullParam(context, "context");
        GuardUtils.requireNonNullParam(input2, "input");
        // putExtra returns the same Intent, so this chain yields the action-bearing Intent with
        // the request attached under the extra key.
        Intent intent = new Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", input2);
        GuardUtils.requireNotNullWithName(intent, "Intent(ACTION_INTENT_SEN\u2026NT_SENDER_REQUEST, input)");
        return intent;
    }

    @Override // app.activity.contracts.ActivityResultContract
    public final Object parseResult(int resultCode, Intent intent) {
        // Any result code, cancelled included, is wrapped as is, and the Intent may be null.
        return new ActivityResult(resultCode, intent);
    }
}
