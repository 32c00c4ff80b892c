// Stand-in for Google Mobile Ads' MediaContent: the media of a native ad, shown by MediaView as a plain block.
package com.google.android.gms.ads;

public interface MediaContent {
}
