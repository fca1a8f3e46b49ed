/*
 * Holds the integer id of the app_name string resource as a constant.
 */
package ja.burhanrashid52.photoeditor;

public final class R$string {
    private R$string() {
    }

    public static final int app_name = 2131820572;
}
