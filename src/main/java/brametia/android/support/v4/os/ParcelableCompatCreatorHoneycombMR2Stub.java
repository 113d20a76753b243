/*
 * Turns creator callbacks into a Parcelable.Creator by handing them to the support library's
 * ParcelableCompat.newCreator.
 */
package brametia.android.support.v4.os;

import android.os.Parcelable;

class ParcelableCompatCreatorHoneycombMR2Stub {
    static <T> Parcelable.Creator<T> instantiate(ParcelableCompatCreatorCallbacks<T> callbacks) {
        return android.support.v4.os.ParcelableCompat.newCreator(callbacks);
    }
}
