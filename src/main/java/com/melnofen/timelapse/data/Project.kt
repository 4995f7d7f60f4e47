/*
 * Project model that can be passed between Android components as a Parcelable and maps its numeric
 * status to a label and a color resource.
 */
package com.melnofen.timelapse.data

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import com.melnofen.timelapse.R
import java.util.Date

data class Project(
    val id: Int,
    val name: String,
    val description: String,
    val start_date: Date,
    val status: Int,
) : Parcelable {
    /**
     * Reads the fields in the exact order writeToParcel writes them; null strings become empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        Date(parcel.readLong()),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(description)
        // The Date travels as epoch milliseconds and is rebuilt with Date(long).
        parcel.writeLong(start_date.time)
        parcel.writeInt(status)
    }

    override fun describeContents(): Int = 0

    /**
     * Android finds the creator through this CREATOR name when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<Project> {
        override fun createFromParcel(parcel: Parcel): Project = Project(parcel)
        override fun newArray(size: Int): Array<Project?> = arrayOfNulls(size)
    }

    /**
     * Only accepts status 0 to 3; any other value throws ArrayIndexOutOfBoundsException, while
     * statusColor falls back to a default instead.
     */
    val statusText: String get() {
        Log.i("Project","Status $status being trasnlated")
        // The index equals the status, so status 1 gives "En Cours".
        val statusLabels = arrayOf("Brouillon","En Cours", "Terminé", "En cours d'arret")
        return statusLabels[status]
    }

    val statusColor: Int get() {
        // Covers every int: 2 gives R.color.termine, 7 gives R.color.default_badge.
        return when(status) {
            0 -> R.color.brouillon
            1 -> R.color.en_cours
            2 -> R.color.termine
            3 -> R.color.annule
            else -> R.color.default_badge
        }
    }
}
