/*
 * Parcelable record of an SDK version string, two version numbers and debug and test flags,
 * written as safe-parcel fields. Besides the constructor that takes every field, two int-based
 * constructors build the version string from the numbers, and createDefault is one fixed use of
 * them.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class SdkVersionInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SdkVersionInfo> CREATOR = new SdkVersionInfoCreator();
    public String versionName;
    public int major;
    public int minor;
    public boolean isDebug;
    public boolean isTest;

    public SdkVersionInfo(String versionName, int major, int minor, boolean isDebug, boolean isTest) {
        this.versionName = versionName;
        this.major = major;
        this.minor = minor;
        this.isDebug = isDebug;
        this.isTest = isTest;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, this.versionName, false);
        SafeParcelWriter.writeInt(parcel, 3, this.major);
        SafeParcelWriter.writeInt(parcel, 4, this.minor);
        SafeParcelWriter.writeBoolean(parcel, 5, this.isDebug);
        SafeParcelWriter.writeBoolean(parcel, 6, this.isTest);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    public static SdkVersionInfo createDefault() {
        // Produces the versionName afma-sdk-a-v12451000.12451000.0.
        return new SdkVersionInfo(12451000, 12451000, true, false, false);
    }

    public SdkVersionInfo(int minor, boolean isTest) {
        // Fixes major at 221908000 with isDebug true, so minor 5 gives afma-sdk-a-v221908000.5.0.
        this(221908000, minor, true, false, isTest);
    }

    public SdkVersionInfo(int major, int minor, boolean isDebug, boolean reserved, boolean isTest) {
        // The last part is 0 when isDebug is true and 1 otherwise; reserved is not stored.
        this.versionName = "afma-sdk-a-v" + major + "." + minor + "." + (isDebug ? "0" : "1");
        this.major = major;
        this.minor = minor;
        this.isDebug = isDebug;
        this.isTest = isTest;
    }
}
