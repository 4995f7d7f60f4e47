/*
 * Request body for procedureStart; Gson uses these snake_case names as JSON keys.
 */
package com.melnofen.timelapse.data

data class CaptureQuery(
    val interval: Int,
    val nb_images: Int,
    val project_id: Int
)
