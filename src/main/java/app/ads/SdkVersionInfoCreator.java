/*
 * Rebuilds an SdkVersionInfo from a safe-parcel object. It reads field headers until the end
 * position given by the object header, and routes each field to a local by its id. It then checks
 * that reading stopped at that end.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads back the fields 2 to 6 that SdkVersionInfo.writeToParcel writes.
 */
public final class SdkVersionInfoCreator implements Parcelable.Creator<SdkVersionInfo> {
    @Override
    public SdkVersionInfo createFromParcel(Parcel parcel) {
        // The object header gives the parcel position where this object's fields end, and the loop
        // below reads up to it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // A field that is absent from the parcel keeps its default here: null, 0 or false.
        String versionName = null;
        int major = 0;
        int minor = 0;
        boolean isDebug = false;
        boolean isTest = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of a header are the field id, so the cast to char picks the id out
            // of the header.
            switch ((char) header) {
                case 2:
                    versionName = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    major = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    minor = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    isDebug = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    isTest = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    // An unknown id is skipped by its own length, so extra fields written by
                    // another writer do not stop the read.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Fails when the fields overran the end the object header gave.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SdkVersionInfo(versionName, major, minor, isDebug, isTest);
    }

    @Override
    public SdkVersionInfo[] newArray(int size) {
        return new SdkVersionInfo[size];
    }
}
