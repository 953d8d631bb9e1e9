package app.editor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.floating.MenuController
import androidx.core.app.TaskStackBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph

// Calls under the names ClickDispatcher uses.
internal fun Context.startActivitySafely(intent: Intent) = MediaUtils.startActivitySafely(this, intent)
internal val String.formatDuration: String get() = MediaUtils.formatDuration(this)
internal fun MenuController.invoke() = onClose()

// NavController internals under the shrunk names that ClickDispatcher's "navigate up" branch uses,
// mapped onto navigation's own calls. l pops through popBackStack, which already tells the
// destination listeners, so b() is left with nothing to do.
internal val navhost.HostNavController.b: NavController get() = this
internal fun NavController.f(): NavDestination? = currentDestination
internal val NavController.f: List<NavBackStackEntry> get() = currentBackStack.value
internal fun NavController.i(): NavGraph = graph
internal fun NavController.g(): NavGraph = graph
internal fun NavController.l(destinationId: Int, inclusive: Boolean, saveState: Boolean) =
    popBackStack(destinationId, inclusive, saveState)
internal fun NavController.b() = Unit
internal val NavDestination.x: NavDestination get() = this
internal val NavDestination.w: Int get() = id
internal val NavDestination.y: NavGraph? get() = parent
internal val NavGraph.C: NavGraph get() = this
internal val NavGraph.b: Int get() = startDestinationId
internal fun NavGraph.i(request: NavDeepLinkRequest, graph: NavGraph) = matchDeepLink(request)
internal val NavDestination.DeepLinkMatch.x: Bundle? get() = matchingArgs
internal val NavDestination.DeepLinkMatch.w: NavDestination get() = destination
internal fun NavDestination.a(args: Bundle?) = addInDefaultArgs(args)
internal fun TaskStackBuilder.b() = startActivities()
