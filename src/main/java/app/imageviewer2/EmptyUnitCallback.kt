/*
 * Holds a shared callback that does nothing when invoked.
 */
package app.imageviewer2

val onImageClick: () -> Unit = {}
