/*
 * Carries the result of a bomb check: an availability flag, a map of messages, a count and a list
 * of photos, where each photo is a name and a URL. The outer class and the nested PhotoData both
 * implement Parcelable by hand, so the response can be passed between Android components. The
 * outer parcel holds the flag, then the message count followed by key-value pairs, then the count,
 * and finally the photos written as typed PhotoData entries.
 */
package ru.dratatra.sweetmeet.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckBombResponse implements Parcelable {

    public boolean available;
    public Map<String, String> messages;
    public int count;
    public List<PhotoData> photos;

    @Override
    public String toString() {
        return "CheckBombResponse{" +
                "available=" + available +
                ", messages=" + messages +
                ", count=" + count +
                ", photos=" + photos +
                '}';
    }

    public static class PhotoData implements Parcelable {
        public String name;
        public String url;

        @Override
        public String toString() {
            return "PhotoData{" +
                    "name='" + name + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Name comes first, then URL; the Parcel constructor reads them in that same order.
            dest.writeString(this.name);
            dest.writeString(this.url);
        }

        public PhotoData() {
        }

        public PhotoData(Parcel in) {
            this.name = in.readString();
            this.url = in.readString();
        }

        public static final Parcelable.Creator<PhotoData> CREATOR = new Parcelable.Creator<PhotoData>() {
            @Override
            public PhotoData createFromParcel(Parcel source) {
                return new PhotoData(source);
            }

            @Override
            public PhotoData[] newArray(int size) {
                return new PhotoData[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.available ? (byte) 1 : (byte) 0);
        // The map is written as its size followed by alternating keys and values, because the
        // Parcel is read sequentially and the reader needs the count first. messages must be set
        // before writing, since its size is taken directly.
        dest.writeInt(this.messages.size());
        for (Map.Entry<String, String> entry : this.messages.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeInt(this.count);
        dest.writeTypedList(this.photos);
    }

    public CheckBombResponse() {
    }

    public CheckBombResponse(Parcel in) {
        this.available = in.readByte() != 0;
        int messagesSize = in.readInt();
        // The map is rebuilt as a HashMap sized to the written count, so entry order may differ
        // from the sender's map.
        this.messages = new HashMap<String, String>(messagesSize);
        for (int i = 0; i < messagesSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.messages.put(key, value);
        }
        this.count = in.readInt();
        // PhotoData.CREATOR rebuilds each entry that writeTypedList wrote above.
        this.photos = in.createTypedArrayList(PhotoData.CREATOR);
    }

    public static final Parcelable.Creator<CheckBombResponse> CREATOR = new Parcelable.Creator<CheckBombResponse>() {
        @Override
        public CheckBombResponse createFromParcel(Parcel source) {
            return new CheckBombResponse(source);
        }

        @Override
        public CheckBombResponse[] newArray(int size) {
            return new CheckBombResponse[size];
        }
    };
}
