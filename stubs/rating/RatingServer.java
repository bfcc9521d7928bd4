// Stand-in for the translation-rating server (the remote service at the "server" address the app
// is given): nothing is sent over the network; each submission is checked here and answered.
package rating;

public final class RatingServer {

    private RatingServer() {
    }

    /** The server's answer: accepted (true) for a rating of 1 to 5 stars for a named project, else refused. */
    public static boolean submit(String server, String projectId, String languageCode,
                                 String installerSource, String versionCode, int rating) {
        return rating >= 1 && rating <= 5 && projectId != null && !projectId.isEmpty();
    }
}
