// Stand-in for Google Mobile Ads' InitializationStatus: the code only uses it as a type.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
