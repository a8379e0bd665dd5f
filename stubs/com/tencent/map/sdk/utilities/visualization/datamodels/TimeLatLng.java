// Stand-in for the map renderer SDK: a point on the map with the time it was there; it is
// Parcelable so a list of them travels in an Intent.
package com.tencent.map.sdk.utilities.visualization.datamodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class TimeLatLng implements Parcelable {

    public static final Creator<TimeLatLng> CREATOR = new Creator<TimeLatLng>() {
        @Override
        public TimeLatLng createFromParcel(Parcel in) {
            return new TimeLatLng(new LatLng(in.readDouble(), in.readDouble()), in.readLong());
        }

        @Override
        public TimeLatLng[] newArray(int size) {
            return new TimeLatLng[size];
        }
    };

    public final LatLng latLng;
    public final long time;

    public TimeLatLng(LatLng latLng, long time) {
        this.latLng = latLng;
        this.time = time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latLng.latitude);
        dest.writeDouble(latLng.longitude);
        dest.writeLong(time);
    }
}
