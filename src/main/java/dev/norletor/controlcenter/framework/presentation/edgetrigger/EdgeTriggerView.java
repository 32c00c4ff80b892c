/*
 * Abstract View base that only forwards context and XML attributes to View, and declares a
 * DEFAULT_STATE constant of zero.
 */
package dev.norletor.controlcenter.framework.presentation.edgetrigger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class EdgeTriggerView extends View {
    public static final int DEFAULT_STATE = 0;

    public EdgeTriggerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
