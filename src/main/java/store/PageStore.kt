package store

/** Where a page source keeps its pages. */
interface PageStore
