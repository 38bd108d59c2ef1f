/*
 * Creates the nav controller with an AnimatedComposeNavigator and publishes it as
 * Globals.navController for screens that navigate. It then registers one animated destination for
 * each entry of RouteRegistry.routeTransitions, starting at pages.startRoute.
 */
package content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController
import navigation.animation.AnimatedComposeNavigator
import navigation.animation.AnimatedNavHost
import navigation.animation.animatedComposable
import pages.Pages
import ui.navigation.Globals
import ui.navigation.RouteRegistry

@Composable
fun PagesContent(pages: Pages) {
    val navController = rememberNavController(remember { AnimatedComposeNavigator() })
    Globals.navController = navController
    AnimatedNavHost(navController, pages.startRoute) {
        for (route in RouteRegistry.routeTransitions.values) {
            // it.arguments holds the arguments parsed from the route.
            animatedComposable(route.path) { route.screen.content(it.arguments) }
        }
    }
}
