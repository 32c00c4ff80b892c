// Stand-in for AppLovin MAX's AppLovinSdkConfiguration: the code only uses it as a type.
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
