/*
 * Holds a list of percentage stops paired with ARGB colors, kept in the order they were added with
 * no sorting by stop. Each entry is an immutable pair, so an edit replaces the pair at its index.
 * toString and fromString convert to and from a text form such as "25,ff0000;100,-1000000".
 */
package net.garvotec.android.commons.circularpercentcolorselector.view.data;

import androidx.annotation.ColorInt;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Data set stored as a list of stop/color pairs.
 */
public class SimpleDataSet implements DataSet {

    private final List<DataDTO> data;

    /**
     * Arguments alternate stop and color; for example (0, 0xFF0000, 100, 0x00FF00) yields two
     * stops. An odd count throws before any stop is added.
     */
    public SimpleDataSet(int ... stopsAndColors) {
        this.data = new ArrayList<>();
        if (stopsAndColors.length % 2 != 0) {
            throw new UnsupportedOperationException("Number of parameters has to be even.");
        }
        for (int i = 0; i < stopsAndColors.length; i += 2) {
            addStop(stopsAndColors[i], stopsAndColors[i + 1]);
        }
    }

    public int numberOfSteps() {
        return data.size();
    }

    public int stepAt(int index) {
        return data.get(index).stop;
    }

    public int colorAt(int index) {
        return data.get(index).color;
    }

    @Override
    public void setStepAt(int idx, int newPercentage) {
        // DataDTO is immutable, so the pair is rebuilt with the new stop and the old color.
        DataDTO oldDto = data.get(idx);
        data.set(idx, new DataDTO(newPercentage, oldDto.color));
    }

    @Override
    public void setColorAt(int idx, @ColorInt int newColor) {
        DataDTO oldDto = data.get(idx);
        data.set(idx, new DataDTO(oldDto.stop, newColor));
    }

    @Override
    public void addStop(int stop, @ColorInt int color) {
        DataDTO dto = new DataDTO(stop, color);
        data.add(dto);
    }

    @Override
    public void addBeforeStop(int idx, int stop, @ColorInt int color) {
        DataDTO dto = new DataDTO(stop, color);
        // Inserting at idx shifts the stop at idx and every stop after it one place right; idx may
        // equal the size, which appends.
        data.add(idx, dto);
    }

    @Override
    public void removeStopAt(int idx) {
        data.remove(idx);
    }

    public String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        for (DataDTO dto: data) {
            stringBuffer.append(dto.toString()).append(";");
        }
        if (stringBuffer.length() > 0) {
            // remove last ';'
            stringBuffer.deleteCharAt(stringBuffer.length()-1);
        }
        return stringBuffer.toString();
    }

    public static final SimpleDataSet fromString(String s) {
        SimpleDataSet retVal = new SimpleDataSet();
        // Null, empty or one-character input gives an empty set; otherwise each ';'-separated
        // chunk is parsed by DataDTO.fromString.
        if (s != null && s.length() > 1) {
            String[] chunks = s.split(";");
            for (String chunk: chunks) {
                retVal.data.add(DataDTO.fromString(chunk));
            }
        }
        return retVal;
    }

    private static class DataDTO {

        private final int stop;
        private final int color;

        public DataDTO(int stop, int color) {
            this.stop = stop;
            this.color = color;
        }

        public static DataDTO fromString(String s) {
            String[] data = s.split(",");
            Log.d("DataDTO", "data[0]=" + data[0] + ",data[1]=" + data[1] + ".");
            // Parsing as a long and then casting accepts both the signed hex that toString writes,
            // such as "-10000" for 0xFFFF0000, and unsigned forms such as "ffff0000".
            return new DataDTO((int) Long.parseLong(data[0]), (int) Long.parseLong(data[1], 16));
        }

        public String toString() {
            return stop + "," + Integer.toString(color, 16);
        }

    }

}
