/*
 * Holds an image's address, thumbnail address, pixel size and optional content Uri, and carries
 * them through a Parcel. writeToParcel writes the fields in a fixed order, and CREATOR reads them
 * back in that same order, so the two must always change together.
 */
package com.net.core.util.picture.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class PhotoInfo(var url: String?, val thumbUrl: String?, var width: Int, var height: Int, var contentUri: Uri?) : Parcelable {

    /**
     * Builds the object for callers that have no content Uri, so contentUri starts as null.
     */
    constructor(url: String?, thumbUrl: String?, width: Int, height: Int) : this(
        url,
        thumbUrl,
        width,
        height,
        null
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(thumbUrl)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeString("$contentUri")
    }

    companion object {
        // writeToParcel writes a null contentUri as the text "null", so that text reads back as null.
        @JvmField
        val CREATOR = object : Parcelable.Creator<PhotoInfo> {
            override fun createFromParcel(source: Parcel) = PhotoInfo(source.readString(), source.readString(), source.readInt(),
                source.readInt(), source.readString()?.takeIf { it != "null" }?.let { Uri.parse(it) })

            override fun newArray(size: Int) = arrayOfNulls<PhotoInfo>(size)
        }
    }

}
