/*
 * Writes a version info to an Android Parcel and reads it back through its CREATOR. The read
 * object must carry the given minor 12 and the fixed version name and major number that the two
 * constructor arguments do not supply. The single true argument comes back as both isDebug and
 * isTest.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SdkVersionInfoTest {
    @Test
    public void survivesParcel() {
        Parcel parcel = Parcel.obtain();
        new SdkVersionInfo(12, true).writeToParcel(parcel, 0);
        // Reading must start where writing began, so the position is rewound first.
        parcel.setDataPosition(0);
        SdkVersionInfo read = SdkVersionInfo.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("afma-sdk-a-v221908000.12.0", read.versionName);
        assertEquals(221908000, read.major);
        assertEquals(12, read.minor);
        assertTrue(read.isDebug);
        assertTrue(read.isTest);
    }
}
