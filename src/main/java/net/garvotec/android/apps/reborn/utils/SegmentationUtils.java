package net.garvotec.android.apps.reborn.utils;

import android.content.Context;

import java.util.Random;

import org.slf4j.LoggerFactory;

/**
 * segmentation util to determine what segment a user belongs to.
 */
public class SegmentationUtils {

    /**
     * Random assignment picks only A to E; UNKNOWN marks "not stored" and also comes back on any
     * error.
     */
    public enum Segment {
        A, B, C, D, E, UNKNOWN
    }

    public static final String SEGMENT = "segment";
    private static Segment mSegment = null;

    /**
     * returns a segment into which this user falls into
     */
    public synchronized static Segment getSegment(final Context context) {
        try {
            if (mSegment == null) {
                //read segment preference from storage
                final MultiProcessConfigStorage multiProcessConfigStorage = new MultiProcessConfigStorage(context.getApplicationContext());
                final String unknownValue = Segment.UNKNOWN.name();
                final String segmentPref = multiProcessConfigStorage.getPreferenceString(SEGMENT,
                        unknownValue);
                if (segmentPref.equals(unknownValue)) {
                    //determine segment (one of A to E)
                    final Random random = new Random();
                    // nextInt(5) yields 0 to 4, i.e. A to E. The value is stored so later launches
                    // and other processes read the same segment.
                    mSegment = Segment.values()[random.nextInt(5)];
                    multiProcessConfigStorage.putPreferenceString(SEGMENT, mSegment.name());
                } else {
                    // valueOf throws on an unrecognised stored name; the catch below then returns
                    // UNKNOWN without overwriting the preference.
                    mSegment = Segment.valueOf(segmentPref);
                }
            }
            return mSegment;
        } catch (Throwable e) {
            LoggerFactory.getLogger(SegmentationUtils.class).error("Error detecting segment", e);
            return Segment.UNKNOWN;
        }
    }
}
