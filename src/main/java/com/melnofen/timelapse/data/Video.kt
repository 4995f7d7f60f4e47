package com.melnofen.timelapse.data

/**
 * A rendered video as the lists show it.
 */
data class Video(
    val id: Int,
    val name: String,
    val project_id: Int
)
