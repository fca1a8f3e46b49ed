/*
 * Holds integer ids for four views as constants, and the private constructor keeps the class from
 * being instantiated.
 */
package ja.burhanrashid52.photoeditor;

public final class R$id {
    private R$id() {
    }

    public static final int frmBorder = 2131231099;
    public static final int imgPhotoEditorClose = 2131231140;
    public static final int imgPhotoEditorImage = 2131231141;
    public static final int tvPhotoEditorText = 2131231726;
}
