package listener

/** Told of what happens to a page. */
interface PageListener
