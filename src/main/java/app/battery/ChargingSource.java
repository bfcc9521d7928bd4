package app.battery;

public enum ChargingSource {
    /**
     * USB cable charging
     */
    USB,
    /**
     * AC (mains) charging
     */
    AC,
    WIRELESS,
    QUICK_CHARGE,
    /**
     * Charging source is not recognized and not reported by the system.
     */
    UNKNOWN
}
