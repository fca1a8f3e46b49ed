/*
 * Holds the integer ids of two layout resources as static final constants.
 */
package ja.burhanrashid52.photoeditor;

public final class R$layout {
    private R$layout() {
    }

    public static final int view_photo_editor_image = 2131427645;
    public static final int view_photo_editor_text = 2131427646;
}
