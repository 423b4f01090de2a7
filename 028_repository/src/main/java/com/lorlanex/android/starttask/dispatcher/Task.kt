package com.lorlanex.android.starttask.dispatcher

/**
 * A unit of the app's start-up work; the Application runs each one before the modules are used.
 */
abstract class Task {
    abstract fun run()
}
