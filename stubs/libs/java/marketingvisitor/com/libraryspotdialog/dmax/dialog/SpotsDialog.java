// Stand-in for the app's repackaged copy of dmax spots-dialog (marketingvisitor...SpotsDialog, not
// served): a subclass of the served dmax.dialog.SpotsDialog 0.7 with the constructors the app calls.
package marketingvisitor.com.libraryspotdialog.dmax.dialog;

import android.content.Context;

public class SpotsDialog extends dmax.dialog.SpotsDialog {

    public SpotsDialog(Context context, CharSequence message, int theme) {
        super(context, message, theme);
    }

    public SpotsDialog(Context context, int theme) {
        super(context, theme);
    }
}
