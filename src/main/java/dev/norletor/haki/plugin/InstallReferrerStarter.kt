package dev.norletor.haki.plugin

import android.app.Application
import com.android.installreferrer.api.InstallReferrerClient

class InstallReferrerStarter(
	private val application: Application
) {
	/**
	 * The connection completes asynchronously, so the listener is given the same client to use.
	 */
	fun start() {
		// Create an InstallReferrerClient instance
		val referrerClient = InstallReferrerClient.newBuilder(application).build()
		
		// Establish a connection to Google Play
		referrerClient.startConnection(InstallReferrerListener(referrerClient))
	}
}
