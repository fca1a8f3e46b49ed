/*
 * Holds the integer id of the photo_src attribute as a constant.
 */
package ja.burhanrashid52.photoeditor;

public final class R$attr {
    private R$attr() {
    }

    public static final int photo_src = 2130903837;
}
