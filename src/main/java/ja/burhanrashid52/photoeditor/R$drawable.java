/*
 * Holds integer ids for two drawable resources, ic_remove and rounded_border_tv.
 */
package ja.burhanrashid52.photoeditor;

public final class R$drawable {
    private R$drawable() {
    }

    public static final int ic_remove = 2131165423;
    public static final int rounded_border_tv = 2131165571;
}
