/*
 * Stores chart points as time/value items in a sorted set ordered by time, so callers iterating
 * getItems see them oldest first.
 */
package net.garvotec.android.commons.charting;

import java.util.SortedSet;
import java.util.TreeSet;

public class DataSet {

    /**
     * Items are ordered by time only, so the set treats two items with the same time as
     * duplicates, and addData with an existing time keeps the earlier value.
     */
    private SortedSet<Item> items = new TreeSet<Item>();

    public SortedSet<Item> getItems() {
        // Returns the field itself, so changes made through it change this data set.
        return items;
    }

    public void addData(long time, int value) {
        items.add(new Item(time, value));
    }

    public static class Item implements Comparable<Item> {

        private final long time;
        private final int value;

        private Item(long time, int value) {
            this.time = time;
            this.value = value;
        }

        @Override
        public int compareTo(Item item) {
            return this.time < item.time ? -1 : (this.time == item.time ? 0 : 1);
        }

        public long getTime() {
            return time;
        }

        public int getValue() {
            return value;
        }

        @Override
        public boolean equals(Object o) {
            boolean result = true;

            if (this == o) {
                result = true;
            } else if (o == null || getClass() != o.getClass()) {
                result =false;
            } else {

                Item item = (Item) o;

                if (time != item.time) result = false;
                else if (value != item.value) result = false;
            }
            return result;
        }

        @Override
        public int hashCode() {
            // Folds the 64-bit time into 32 bits by XORing its high half into its low half, then
            // mixes in the value.
            int result = (int) (time ^ (time >>> 32));
            result = 31 * result + value;
            return result;
        }

        @Override
        public String toString() {
            return "Item{" +
                    "time=" + time +
                    ", value=" + value +
                    '}';
        }
    }

}
