/*
 * Snapshot of battery statistics that can be filled from a live BatteryMonitor, sent across
 * component or process boundaries as a Parcelable, and then read through the BatteryStatsSource
 * getters. The monitor constructor copies each value once, so later changes in the monitor are not
 * reflected here. The Parcel constructor and writeToParcel must read and write the same fields in
 * exactly the same order and types, because a Parcel carries no field names and one mismatch
 * shifts every later value. The sample list travels after a presence byte, and the receiving side
 * always ends up with a non-null list.
 */
package net.garvotec.android.apps.reborn.service.battery;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.battery.ChargingSource;

import java.util.ArrayList;
import java.util.List;

import net.garvotec.android.apps.reborn.service.SampleDTO;

import app.battery2.BatteryMonitor;

import app.battery3.BatteryStatsSource;
import app.battery3.BatterySample;

/**
 * This class will hold battery info send from BatteryMonitor.
 */
public class BatteryStatsDTO implements Parcelable, BatteryStatsSource {
    /**
     * Required by the Parcelable contract; the framework calls createFromParcel to rebuild an
     * instance and newArray to allocate arrays of them.
     */
    public static final Creator<BatteryStatsDTO> CREATOR = new Creator<BatteryStatsDTO>() {
        @Override
        public BatteryStatsDTO createFromParcel(Parcel in) {
            return new BatteryStatsDTO(in);
        }

        @Override
        public BatteryStatsDTO[] newArray(int size) {
            return new BatteryStatsDTO[size];
        }
    };
    public boolean discharging, docked;
    public float chargeSpeed, dischargeSpeed;
    public long usbChargeSpeed;
    public long acChargeSpeed, estimate, timeToEmpty;
    public long currentTime, startTime;
    public boolean empty;
    public long acDischargeSpeed, acChargeTime, usbChargeTime;
    public long totalTime;
    public int capacityLevel;
    public int percent, temperature;
    public long delta1Percent, dischargingSampleCount;
    public ChargingSource chargingSource;
    /**
     * Raw list of samples that starts empty so the monitor constructor can append to it; the
     * Parcel constructor replaces it with a new list in both branches.
     */
    public ArrayList samples = new ArrayList();

    /**
     * Reads fields in the order writeToParcel writes them: ints, longs, flag bytes, floats, then
     * the serialized charging source and finally the sample block.
     */
    public BatteryStatsDTO(@NonNull Parcel in) {
        capacityLevel = in.readInt();
        percent = in.readInt();
        temperature = in.readInt();
        delta1Percent = in.readLong();
        dischargingSampleCount = in.readLong();
        // Booleans travel as one byte; any non-zero byte reads as true, matching the 1 or 0
        // written in writeToParcel.
        discharging = in.readByte() != 0;     //discharging
        docked = in.readByte() != 0;     //docked
        chargeSpeed = in.readFloat();
        dischargeSpeed = in.readFloat();
        estimate = in.readLong();
        timeToEmpty = in.readLong();
        currentTime = in.readLong();
        startTime = in.readLong();
        empty = in.readByte() != 0;     //empty
        acDischargeSpeed = in.readLong();
        usbChargeSpeed = in.readLong();
        acChargeSpeed = in.readLong();
        usbChargeTime = in.readLong();
        acChargeTime = in.readLong();
        totalTime = in.readLong();
        chargingSource = (ChargingSource) in.readSerializable();

        // A byte of 1 means a list follows, and SampleDTO's class loader is handed to readList so
        // the parceled sample objects can be resolved; any other byte leaves an empty list rather
        // than null.
        if (in.readByte() == 1) {
            samples = new ArrayList();
            in.readList(samples, SampleDTO.class.getClassLoader());
        } else {
            samples = new ArrayList();
        }
    }

    public BatteryStatsDTO(@NonNull BatteryMonitor batteryMonitor) {
        capacityLevel = batteryMonitor.getCapacityLevel();
        percent = batteryMonitor.getLevel();
        // The cast drops the fractional part, so 253.9 becomes 253.
        temperature = (int) batteryMonitor.getTemperature();
        delta1Percent = batteryMonitor.getTimeToEmpty();
        dischargingSampleCount = batteryMonitor.getDischargeTimeFor(ChargingSource.AC);
        discharging = batteryMonitor.isDischarging();
        docked = batteryMonitor.isDocked();
        chargeSpeed = batteryMonitor.getChargeSpeedFor(batteryMonitor.getCurrentChargerType());
        dischargeSpeed = batteryMonitor.getAcDischargeSpeed();
        estimate = batteryMonitor.getEstimate();
        timeToEmpty = batteryMonitor.getTimeToEmpty();
        currentTime = batteryMonitor.currentTime();
        startTime = batteryMonitor.getStartTime();
        empty = batteryMonitor.isEmpty();
        acDischargeSpeed = batteryMonitor.getAcDischargeSpeed();
        usbChargeSpeed = batteryMonitor.getChargeSpeedFor(ChargingSource.USB);
        acChargeSpeed = batteryMonitor.getChargeSpeedFor(ChargingSource.AC);
        usbChargeTime = batteryMonitor.getUsbChargeTime();
        acChargeTime = batteryMonitor.getAcChargeTime2();
        chargingSource = batteryMonitor.getCurrentChargerType();
        // Elapsed time is derived rather than read from the monitor: a start time of 1000 and a
        // current time of 61000 store 60000.
        totalTime = batteryMonitor.currentTime() - batteryMonitor.getStartTime();
        // Copies references to the monitor's current samples into this object's own list, so
        // samples the monitor adds later do not appear here.
        samples.addAll(batteryMonitor.getSamples());
    }

    @Override
    public long currentTime() {
        return currentTime;
    }

    @Override
    public long getAcDischargeSpeed() {
        return acDischargeSpeed;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public long getEstimate() {
        return estimate;
    }

    /**
     * Zero signals that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(capacityLevel);
        dest.writeInt(percent);
        dest.writeInt(temperature);
        dest.writeLong(delta1Percent);
        dest.writeLong(dischargingSampleCount);
        dest.writeByte((byte) (discharging ? 1 : 0));     //discharging
        dest.writeByte((byte) (docked ? 1 : 0));     //docked
        dest.writeFloat(chargeSpeed);
        dest.writeFloat(dischargeSpeed);
        dest.writeLong(estimate);
        dest.writeLong(timeToEmpty);
        dest.writeLong(currentTime);
        dest.writeLong(startTime);
        dest.writeByte((byte) (empty ? 1 : 0));     //empty
        dest.writeLong(acDischargeSpeed);
        dest.writeLong(usbChargeSpeed);
        dest.writeLong(acChargeSpeed);
        dest.writeLong(usbChargeTime);
        dest.writeLong(acChargeTime);
        dest.writeLong(totalTime);
        dest.writeSerializable(chargingSource);

        // A null list writes only the 0 flag byte; the reader then still builds an empty list, so
        // null does not survive the round trip.
        if (samples == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeList(samples);
        }
    }

    @Override
    public boolean isDischarging() {
        return discharging;
    }

    @Override
    public List getSamples() {
        // Returns a fresh list so callers can add or remove entries without touching this object's
        // samples; the sample objects themselves are shared.
        return new ArrayList<BatterySample>(samples);
    }

    public long getAcChargeSpeed() {
        return acChargeSpeed;
    }

    public long getUsbChargeSpeed() {
        return usbChargeSpeed;
    }

    @Override
    public boolean isEmpty() {
        return empty;
    }

    public long getTimeToEmpty() {
        return timeToEmpty;
    }

    public ChargingSource getChargingSource() {
        return chargingSource;
    }

    public int getCapacityLevel() {
        return capacityLevel;
    }

    public float getChargeSpeed() {
        return chargeSpeed;
    }

    public long getAcChargeTime() {
        return acChargeTime;
    }

    public long getUsbChargeTime() {
        return usbChargeTime;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public boolean isDocked() {
        return docked;
    }

    public int getPercent() {
        return percent;
    }

    /**
     * @return temperature in tenths of °C
     */
    public int getTemperature() {
        return temperature;
    }

    /**
     * @return milliseconds per 1 % or -1 when not known yet
     */
    public long getDelta1Percent() {
        return delta1Percent;
    }

    public long getDischargingSampleCount() {
        return dischargingSampleCount;
    }
}
