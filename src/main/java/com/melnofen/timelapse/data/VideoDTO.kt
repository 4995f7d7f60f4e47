package com.melnofen.timelapse.data

/**
 * A video as the server sends and receives it (snake_case JSON keys). measures, resolution and duration
 * are what a render request carries; the server's lists may leave them out.
 */
data class VideoDTO(
    val id: Int,
    val name: String,
    val project_id: Int,
    val measures: List<Measurement>?,
    val resolution: String?,
    val duration: Int
) {
    /**
     * Drops measures, resolution and duration, which the server's lists may omit.
     */
    fun toVideo(): Video = Video(id, name, project_id)
}
