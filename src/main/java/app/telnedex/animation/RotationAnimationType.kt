package app.telnedex.animation

/** The axis that the icons turn about. */
enum class RotationAnimationType { X, Y, Z }
