// Stand-in for Google Mobile Ads' OnPaidEventListener: told the (zero) value of each impression.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}
