/*
 * The PhotoEditorView array holds the same value as R$attr.photo_src at index
 * PhotoEditorView_photo_src, which is 0.
 */
package ja.burhanrashid52.photoeditor;

public final class R$styleable {
    private R$styleable() {
    }

    public static final int[] PhotoEditorView = {2130903837};
    public static final int PhotoEditorView_photo_src = 0;
}
