// Stand-in for AppLovin MAX's MaxError: the error of a failed load or display; the code only passes it on.
package com.applovin.mediation;

public interface MaxError {
}
