/*
 * Rebuilds a SignInConfiguration from a parcel in the SafeParcel layout. The layout is a header
 * that gives the end of the object, followed by tagged fields that are read until that end. Fields
 * the reader does not know are skipped, so their data does not break parsing.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInConfigurationCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Returns the parcel position where this object's data ends, which bounds the loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // A field that never appears stays null and is passed to the constructor as null.
        String str = null;
        GoogleSignInOptions googleSignInOptions = null;
        // Field 2 holds the string, field 5 the sign-in options; other fields are skipped.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, which hold the field id; the full
            // header still goes to the readers, which need it to find the field's length.
            char fieldId = (char) header;
            if (fieldId == 2) {
                str = SafeParcelReader.createString(parcel, header);
            } else if (fieldId != 5) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                googleSignInOptions = SafeParcelReader.createParcelable(parcel, header, GoogleSignInOptions.CREATOR);
            }
        }
        // Checks that reading stopped exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SignInConfiguration(str, googleSignInOptions);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // A typed array, so callers get SignInConfiguration[] rather than Object[].
        return new SignInConfiguration[i];
    }
}
