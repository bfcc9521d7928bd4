// Stand-in for Firebase Crashlytics (the app's CrashlyticsHandle over it): reports are never sent
// anywhere; recorded exceptions are kept in memory and, on sendUnsentReports() after
// init(Context), written to files under <filesDir>/crash-reports on the device.
package app.crashlytics;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class CrashlyticsHandle {

    private static final CrashlyticsHandle INSTANCE = new CrashlyticsHandle();

    private final List<String> unsent = new ArrayList<>();
    private File reportDir;

    private CrashlyticsHandle() {
    }

    public static CrashlyticsHandle getInstance() {
        return INSTANCE;
    }

    /** Sets where reports are kept; the Application calls it in onCreate(). */
    public synchronized void init(Context context) {
        reportDir = new File(context.getApplicationContext().getFilesDir(), "crash-reports");
    }

    /** A random id made on first use and kept in the app's preferences. */
    public synchronized String getInstallationId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("crashlytics_stand_in", Context.MODE_PRIVATE);
        String id = prefs.getString("installation_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("installation_id", id).apply();
        }
        return id;
    }

    public synchronized void recordException(Throwable throwable) {
        java.io.StringWriter text = new java.io.StringWriter();
        throwable.printStackTrace(new PrintWriter(text));
        unsent.add(text.toString());
    }

    /** The reports not yet written out. */
    public synchronized List<String> getUnsentReports() {
        return new ArrayList<>(unsent);
    }

    /** Writes the kept reports to the device (nothing leaves it); keeps them if that fails. */
    public synchronized void sendUnsentReports() {
        if (reportDir == null || unsent.isEmpty()) {
            return;
        }
        if (!reportDir.isDirectory() && !reportDir.mkdirs()) {
            return;
        }
        File file = new File(reportDir, "report-" + System.currentTimeMillis() + ".txt");
        try (FileWriter writer = new FileWriter(file)) {
            for (String report : unsent) {
                writer.write(report);
                writer.write("\n");
            }
            unsent.clear();
        } catch (IOException ignored) {
            // kept for the next call
        }
    }
}
