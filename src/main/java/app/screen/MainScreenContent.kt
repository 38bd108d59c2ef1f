package app.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.moegirlviewer.MainActivity

import content.PagesContent

import overlay.Overlay

import pages.Pages

public fun MainScreenContent(pages: Pages): @Composable () -> Unit = {
    Box(modifier = Modifier.fillMaxSize()) {
        PagesContent(pages)
        // Drawn after the pages, so it sits above them in the Box
        Overlay(MainActivity.overlayState)
    }
}
