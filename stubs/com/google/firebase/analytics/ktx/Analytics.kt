// Stand-in for Firebase Analytics' ktx extension: Firebase.analytics is the FirebaseAnalytics
// instance of the default FirebaseApp's context.
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.app

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(Firebase.app.applicationContext)
