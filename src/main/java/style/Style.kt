package style

/** A style applied to a page. */
interface Style
