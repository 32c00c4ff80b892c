// Stand-in for Google Mobile Ads' AdActivity: the activity a fullscreen ad is shown in. It shows a
// plain placeholder (a solid colour, "Ad" and a "Close" button); closing it (button or back)
// finishes it, and the ad's close callback runs once it is destroyed. Callbacks are found through a
// static registry keyed by the id extra of the intent.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class AdActivity extends Activity {
    private static final String EXTRA_ID = "com.google.android.gms.ads.AdActivity.ID";
    private static final Map<Integer, Runnable[]> SHOWING = new HashMap<>();
    private static int lastId;

    private int id;
    private Runnable[] callbacks;

    /** Starts the placeholder; onShown runs when it is displayed, onClosed when it is closed. */
    static void show(Activity activity, Runnable onShown, Runnable onClosed) {
        start(activity, AdActivity.class, onShown, onClosed);
    }

    /** Starts the placeholder activity type (this one or a subclass) with the two callbacks. */
    protected static void start(Context context, Class<? extends AdActivity> type, Runnable onShown, Runnable onClosed) {
        int id = ++lastId;
        SHOWING.put(id, new Runnable[] {onShown, onClosed});
        Intent intent = new Intent(context, type).putExtra(EXTRA_ID, id);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The placeholder's solid colour. */
    protected int placeholderColor() {
        return 0xFF1A3D7C;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getIntExtra(EXTRA_ID, 0);
        callbacks = SHOWING.get(id);
        if (callbacks == null) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(placeholderColor());
        TextView label = new TextView(this);
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        label.setTextSize(48);
        root.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(v -> close());
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
        if (savedInstanceState == null) {
            callbacks[0].run();
        }
    }

    @Override
    public void onBackPressed() {
        close();
    }

    private void close() {
        finish();
    }

    /** The close is reported once this activity is finishing and the app's activity is back. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing() && SHOWING.remove(id) != null) {
            callbacks[1].run();
        }
    }
}
