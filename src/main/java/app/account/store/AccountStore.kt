package app.account.store

import app.settings.Settings
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The signed-in user. The wiki's sign-in service is not rebuilt here: the user name comes from
 * the userName setting, and no name means nobody is signed in.
 */
object AccountStore {
    val userName = MutableStateFlow(Settings.userName)
    val isLoggedIn = NonNullFlow(userName)
}
