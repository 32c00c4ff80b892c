/*
 * Four show modes; the shown code attaches no behaviour to them.
 */
package dev.norletor.haki.ads.base;

import androidx.annotation.Keep;

@Keep
public enum ShowMode {

    TIMEBASE,

    INSTANT,

    TIMEBASE_STEP,

    INSTANT_STEP
}
