package app.settings

/** The app's settings; apiUrl and userName may be given as system properties. */
object Settings {
    const val TopBarElevation = "TopBarElevation"

    val enabledFlags = mutableSetOf(TopBarElevation)

    var apiUrl: String = System.getProperty("apiUrl", "http://127.0.0.1:8080/api.php")

    val userName: String? = System.getProperty("userName")
}
