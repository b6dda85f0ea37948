/*
 * Checks that PhotoInfo and ImageProperty come back equal from a Parcel, and pins the results of
 * Utils' alpha colour and scale helpers on a fixed 400 by 800 dp mdpi screen, where dp and px are
 * equal.
 */
package com.net.core.util.picture.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.net.core.util.picture.model.ImageProperty;
import com.net.core.util.picture.model.PhotoInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The picture models survive a parcel; Utils' colour and scale rules. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp-mdpi")
public class PictureHelpersTest {

    /**
     * Writes the value, rewinds to position 0 and reads a new instance with the type's creator,
     * the path intent extras take.
     */
    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void photoInfoAndImagePropertySurviveParcel() {
        PhotoInfo local = new PhotoInfo("u", "t", 3, 4, Uri.parse("content://media/1"));
        assertEquals(local, roundTrip(local, PhotoInfo.CREATOR));
        // A photo with a null second string and no Uri must also round-trip, its Uri read back as
        // null.
        PhotoInfo remote = new PhotoInfo("u", null, 3, 4);
        PhotoInfo remoteCopy = roundTrip(remote, PhotoInfo.CREATOR);
        assertEquals(remote, remoteCopy);
        assertNull(remoteCopy.getContentUri());

        ImageProperty rect = roundTrip(new ImageProperty(1, 2, 30, 40), ImageProperty.CREATOR);
        assertEquals(1, rect.left);
        assertEquals(2, rect.top);
        assertEquals(30, rect.width);
        assertEquals(40, rect.height);
    }

    @Test
    public void utilsAlphaColourAndScales() {
        // The alpha becomes two hex digits: 0.5 × 255 = 127.5 gives 7f and 0.02 × 255 = 5.1 gives
        // 05, so the fraction is cut, not rounded; 2 and -1 are held to ff and 00.
        assertEquals("#7f000000", Utils.INSTANCE.getBlackAlphaBg(0.5f));
        assertEquals("#05000000", Utils.INSTANCE.getBlackAlphaBg(0.02f));
        assertEquals("#ff000000", Utils.INSTANCE.getBlackAlphaBg(2f));
        assertEquals("#00000000", Utils.INSTANCE.getBlackAlphaBg(-1f));

        Context context = RuntimeEnvironment.getApplication();
        // At mdpi the window is 400 by 800 px, and 0.5 is width over height, 400 / 800.
        assertEquals(0.5f, Utils.INSTANCE.getWindowScale(context), 0f);
        // Wider than the window: fitted by width; taller: by height.
        assertEquals(2f, Utils.INSTANCE.getCurrentPicOriginalScale(context, new ImageProperty(0, 0, 800, 200)), 0f);
        // The scale is picture size over window size along the fitted side: 800 / 400 = 2 by width
        // above, 400 / 800 = 0.5 by height here.
        assertEquals(0.5f, Utils.INSTANCE.getCurrentPicOriginalScale(context, new ImageProperty(0, 0, 100, 400)), 0f);
    }
}
