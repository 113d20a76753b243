/*
 * Callbacks for rebuilding objects from a Parcel with a class loader and for allocating typed
 * arrays.
 */
package brametia.android.support.v4.os;

import android.os.Parcel;

public interface ParcelableCompatCreatorCallbacks<T> extends android.support.v4.os.ParcelableCompatCreatorCallbacks<T> {
    T createFromParcel(Parcel parcel, ClassLoader classLoader);

    T[] newArray(int size);
}
