package pages

/** The app's pages, opened at [startRoute]. */
class Pages(val startRoute: String)
