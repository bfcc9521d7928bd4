/*
 * Reports an unlock state through a content provider. A query on unlock/<number> under this
 * authority returns a one-column cursor whose column is named "verified". The cursor has a row
 * only when the number is 1000. Reading that row's string builds an UnlockChecker from the
 * provider's context on first use and maps its integer state to "rejected", "accepted" or
 * "unknown". The checker reads AppSettings on every read, so the answer reflects the settings at
 * read time rather than at query time. Insert, update and delete change nothing and report zero
 * rows or a null URI.
 */
package net.garvotec.android.apps.reborn.pro.unlock;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.AbstractCursor;
import android.database.Cursor;
import android.net.Uri;

import java.util.List;

import app.battery3.AppSettings;

public class UnlockContentProvider extends ContentProvider {

    public static final UriMatcher uriMatcher;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // The # wildcard matches only a numeric segment, so unlock/abc gives NO_MATCH. Code 2 is
        // the only registered code, and both getType and query switch on it.
        uriMatcher.addURI("net.garvotec.android.apps.reborn.pro.unlock", "unlock/#", 2);
    }

    public UnlockChecker unlockChecker;

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case 2:
                return "vnd.android.cursor.item/vnd.net.garvotec.android.apps.reborn.pro.unlock";
            default:
                throw new IllegalArgumentException((new StringBuilder()).append("Unsupported URI: ").append(uri).toString());
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = uriMatcher.match(uri);
        switch (match) {
            case 2:
                List pathSegments = uri.getPathSegments();
                String pathSegment = (String) pathSegments.get(1);
                return new UnlockCursor(pathSegment);

        }
        throw new IllegalArgumentException((new StringBuilder()).append("Unsupported URI: ").append(uri).toString());
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    public UnlockChecker getUnlockChecker() {
        // The checker is built on first use and then reused for every later cursor read from this
        // provider instance.
        if (unlockChecker == null) {
            unlockChecker = UnlockChecker.create(getContext());
        }
        return unlockChecker;
    }

    public class UnlockCursor extends AbstractCursor {

        public String pathSegment;

        public UnlockCursor(String pathSegment) {
            this.pathSegment = pathSegment;
        }

        @Override
        public String[] getColumnNames() {
            return (new String[]{
                    "verified"
            });
        }

        @Override
        public int getCount() {
            // Any other number, such as unlock/5, still matches the URI but yields an empty
            // cursor, and getString returns null for it.
            return "1000".equals(pathSegment) ? 1 : 0;
        }

        @Override
        public double getDouble(int column) {
            // The numeric getters ignore the column and return zero, so callers must read the
            // verified value through getString.
            return 0.0D;
        }

        @Override
        public float getFloat(int column) {
            return 0.0F;
        }

        @Override
        public int getInt(int column) {
            return 0;
        }

        @Override
        public long getLong(int column) {
            return 0L;
        }

        @Override
        public short getShort(int column) {
            return 0;
        }

        @Override
        public String getString(int column) {
            if ("1000".equals(pathSegment)) {
                if (column == 0) {
                    // The state is computed again on each call, so the same cursor can return
                    // different answers if the settings change between reads.
                    int unlockState = getUnlockChecker().checkUnlockState();
                    switch (unlockState) {
                        case 0:
                            return "rejected";

                        case 1:
                            return "accepted";
                    }
                    // Any state other than 0 or 1 maps to "unknown", but checkUnlockState as shown
                    // returns only 0 or 1.
                    return "unknown";
                }
            }
            return null;
        }

        @Override
        public boolean isNull(int column) {
            return false;
        }
    }

    public static class UnlockChecker {

        public static UnlockChecker create(Context context) {
            return new UnlockChecker(context);
        }

        public final Context context;

        public UnlockChecker(Context context) {
            this.context = context;
        }

        public int checkUnlockState() {
            AppSettings appSettings = AppSettings.create(context);
            long nextCheckDelay = appSettings.getNextCheckDelay();
            // A stored value equal to this exact constant gives state 0 straight away. Otherwise
            // the value is compared with the current epoch milliseconds below.
            if (nextCheckDelay == -9223372036854775807L) {
                return 0;
            }
            long nextCheck = appSettings.getNextCheckDelay();
            // While the current time is still before the stored value the state is 1, and from
            // that moment on it is 0. For example, a stored value one minute ahead gives 1, and a
            // value in the past gives 0.
            return System.currentTimeMillis() >= nextCheck ? 0 : 1;
        }
    }
}
