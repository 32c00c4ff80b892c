package dev.norletor.haki.plugin

import android.app.Application
import com.android.installreferrer.api.InstallReferrerClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Starts the referrer read on Dispatchers.IO in a fresh scope (InstallReferrerPlugin). */
fun launchInstallReferrerStarter(application: Application): Job =
	CoroutineScope(Dispatchers.IO).launch { InstallReferrerStarter(application).start() }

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
