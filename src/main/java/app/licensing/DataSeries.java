package app.licensing;

/**
 * Reader of the strings the licensing code keeps hidden. This build carries no decoder for them:
 * decode always throws, so each caller takes the plain fallback it already holds.
 */
public final class DataSeries {

    private DataSeries() {
    }

    public static byte[] decode(String data) throws LicenseCheckException {
        throw new LicenseCheckException("No decoder for hidden strings in this build");
    }
}
