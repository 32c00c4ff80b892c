// Stand-in for Google Mobile Ads' AdValue: the revenue of one impression; placeholder ads earn nothing.
package com.google.android.gms.ads;

public final class AdValue {
    public AdValue() {
    }
}
