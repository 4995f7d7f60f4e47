/*
 * Response of createProject and createVideo, carrying a message and an id.
 */
package com.melnofen.timelapse.data

data class Confirmation(
    val message: String,
    val id: Int
)
