// Stand-in for the translation-rating server (the remote service at the "server" address the app
// is given): nothing is sent over the network; each rating is recorded here and answered as accepted.
package rating;

import java.util.ArrayList;
import java.util.List;

public final class RatingServer {

    /** One submitted rating, as the server would receive it. */
    public static final class Submission {
        public final String server;
        public final String projectId;
        public final String languageCode;
        public final String installerSource;
        public final String versionCode;
        public final int rating;

        Submission(String server, String projectId, String languageCode, String installerSource,
                   String versionCode, int rating) {
            this.server = server;
            this.projectId = projectId;
            this.languageCode = languageCode;
            this.installerSource = installerSource;
            this.versionCode = versionCode;
            this.rating = rating;
        }
    }

    private static final List<Submission> received = new ArrayList<>();

    private RatingServer() {
    }

    /** Records the rating; returns true, the server's "accepted". */
    public static synchronized boolean submit(String server, String projectId, String languageCode,
                                              String installerSource, String versionCode, int rating) {
        received.add(new Submission(server, projectId, languageCode, installerSource, versionCode, rating));
        return true;
    }

    public static synchronized List<Submission> getReceived() {
        return new ArrayList<>(received);
    }
}
