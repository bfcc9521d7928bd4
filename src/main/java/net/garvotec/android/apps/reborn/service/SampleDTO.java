/*
 * Parcelable copy of one battery sample, holding its timestamp, level, charging flag and charging
 * source, that also implements BatterySample. It can be built from a BatteryTimeEstimator.Sample,
 * from any BatterySample, or from a Parcel through CREATOR. writeToParcel and the Parcel
 * constructor must use the same field order: long timestamp, int level, serializable source, then
 * a byte flag. Changing that order on only one side corrupts every field read after the change.
 */
package net.garvotec.android.apps.reborn.service;

import android.os.Parcel;
import android.os.Parcelable;

import app.battery.BatteryTimeEstimator;
import app.battery.ChargingSource;

import app.battery3.BatterySample;

public class SampleDTO implements Parcelable, BatterySample {

    public long timestamp;
    public boolean charging;
    public int level;
    public ChargingSource sampleType;

    public static final Creator<SampleDTO> CREATOR = new Creator<SampleDTO>() {
        @Override
        public SampleDTO createFromParcel(Parcel in) {
            return new SampleDTO(in);
        }

        @Override
        public SampleDTO[] newArray(int size) {
            return new SampleDTO[size];
        }
    };

    public SampleDTO(BatteryTimeEstimator.Sample sample) {
        this.timestamp = sample.time;
        this.level = sample.level;
        this.charging = sample.charging;
        this.sampleType = sample.chargingSource;

    }

    public SampleDTO(Parcel parcel) {
        this.timestamp = parcel.readLong();
        this.level = parcel.readInt();
        this.sampleType = (ChargingSource) parcel.readSerializable();
        // Any positive byte is read as true, and writeToParcel writes only 1 or 0.
        this.charging = (parcel.readByte() > 0);
    }

    @Override
    public ChargingSource getSource() { return sampleType; }
    @Override
    public long getTimestamp() { return timestamp; }
    @Override
    public boolean isPlugged() { return charging; }
    @Override
    public int getLevel() { return level; }

    public SampleDTO(BatterySample lastSample) {
        this.timestamp = lastSample.getTimestamp();
        this.level = lastSample.getLevel();
        this.sampleType = lastSample.getSource();
        this.charging = lastSample.isPlugged();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(timestamp);
        parcel.writeInt(level);
        // The charging source travels as a Serializable and is cast back to ChargingSource when
        // read.
        parcel.writeSerializable(sampleType);
        parcel.writeByte((byte) (charging ? 1 : 0));
    }

}
