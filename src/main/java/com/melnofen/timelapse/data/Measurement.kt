/*
 * One row returned by getMeasurements, with Gson parsing the timestamp into a Date.
 */
package com.melnofen.timelapse.data

data class Measurement(
    val id: Int,
    val project_id: Int,
    val timestamp: java.util.Date,
    val path: String,
    val temperature: Float,
    val humidity: Float,
    val order_id: Int
)
