/*
 * Maps every app route to the screen that draws it and to the transitions it runs. Each Route
 * pairs a path pattern with a Screen. routeTransitions indexes the routes by the path before any
 * query, so "article?title={title}" is found under "article". Every Screen returns the same
 * transition set, which puts a scrim over a page while another covers it and while it is uncovered
 * again.
 */
package ui.navigation

import android.os.Bundle
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterExitState
import androidx.compose.animation.core.animateFloat
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import app.contribution.ui.ContributionScreen
import app.imageviewer2.ImageViewerScreen
import app.screen.ArticlePage
import app.screen.HomeScreen
import app.search.SearchHistory
import app.search.SearchScreen
import app.telnedex.TelnedexScreen
import navigation.animation.asContent
import notification.NotificationScreen

/** A composable drawn over an entry while a transition runs, in its compiled form. */
typealias TransitionOverlay = (AnimatedVisibilityScope, Composer, Int) -> Unit

/**
 * One overlay for each of the four navigation moves: enter and exit on a push, popEnter and
 * popExit on a pop.
 */
class RouteTransitions(
    val enter: TransitionOverlay? = null,
    val exit: TransitionOverlay? = null,
    val popEnter: TransitionOverlay? = null,
    val popExit: TransitionOverlay? = null
)

// Darkens the page that another one covers, while it is covered or uncovered.
private val scrim: @Composable AnimatedVisibilityScope.() -> Unit = {
    val alpha by transition.animateFloat(label = "scrim") { if (it == EnterExitState.Visible) 0f else 0.3f }
    Box(Modifier.fillMaxSize().testTag("scrim").background(Color.Black.copy(alpha = alpha)))
}

/**
 * Converted once when the file loads and shared by every Screen, so each transitions() call hands
 * out this same overlay.
 */
private val Scrim: TransitionOverlay = scrim.asContent()

/**
 * content receives the back stack entry's arguments, which may be null; the contribution and
 * article screens read their query values from it, and the article falls back to an empty title.
 */
class Screen(val content: @Composable (Bundle?) -> Unit) {
    // Only the page being covered (exit) and the page being uncovered (popEnter) get the scrim.
    // The page entering on a push and the page leaving on a pop draw none.
    fun transitions() = RouteTransitions(exit = Scrim, popEnter = Scrim)
}

class Route(val path: String, val screen: Screen)

object RouteRegistry {
    /** Every route of the app by its path without the query. */
    val routeTransitions = listOf(
        Route("home", Screen { HomeScreen() }),
        Route("search", Screen {
            // The search route stacks the search bar above the history in one column.
            Column {
                SearchScreen()
                SearchHistory()
            }
        }),
        Route("notification", Screen { NotificationScreen() }),
        Route("contribution?userName={userName}", Screen { ContributionScreen(it?.getString("userName")) }),
        Route("imageViewer", Screen { ImageViewerScreen() }),
        Route("icons", Screen { TelnedexScreen() }),
        Route("article?title={title}", Screen { ArticlePage(it?.getString("title") ?: "") })
    ).associateBy { stripRouteQuery(it.path) }

    /**
     * Cuts at the first '?', so "contribution?userName={userName}" becomes "contribution"; a path
     * without a query comes back unchanged.
     */
    fun stripRouteQuery(route: String) = route.substringBefore('?')
}
