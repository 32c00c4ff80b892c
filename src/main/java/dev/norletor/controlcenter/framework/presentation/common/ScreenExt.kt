package dev.norletor.controlcenter.framework.presentation.common

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import dev.norletor.haki.ads.inline.NativeTemplate

/** The NavController of the host this fragment is in. */
fun Fragment.getNavController(): NavController = findNavController()

/** Leaves the current screen for the previous one. */
fun NavController.navigateBack() {
    popBackStack()
}

// The native-ad template's colours and radii as the screens set them (setter calls inside apply).
fun NativeTemplate.setLayoutBackgroundColor(color: Int) { layoutBackgroundColor = color }
fun NativeTemplate.setLayoutBorderColor(color: Int) { layoutBorderColor = color }
fun NativeTemplate.setButtonRadius(radius: Int) { buttonRadius = radius }
fun NativeTemplate.setLayoutRadius(radius: Int) { layoutRadius = radius }
fun NativeTemplate.setTextColor(color: Int) { textColor = color }
fun NativeTemplate.setButtonColor(color: Int) { buttonColor = color }
fun NativeTemplate.setButtonTextColor(color: Int) { buttonTextColor = color }
fun NativeTemplate.setAdAttributionColor(color: Int) { adAttributionColor = color }
