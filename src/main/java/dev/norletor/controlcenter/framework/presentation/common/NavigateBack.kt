package dev.norletor.controlcenter.framework.presentation.common

import androidx.navigation.NavController

/** Goes back to the previous screen of the back stack. */
fun NavController.navigateBack() {
    popBackStack()
}
