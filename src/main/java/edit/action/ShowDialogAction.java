package edit.action;

import app.capture.FilePicker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Opens the file picker from the chooser's EditActivity when invoked.
 */
public final class ShowDialogAction extends Lambda implements Function0<Unit> {
    public final PhotoChooser chooser;

    public ShowDialogAction(PhotoChooser photoChooser) {
        super(0);
        this.chooser = photoChooser;
    }

    @Override
    public final Unit invoke() {
        // the trailing 4 is the default-argument mask
        FilePicker.openFilePicker$default(FilePicker.INSTANCE, this.chooser.this$0, 1, 0, 4);
        return Unit.INSTANCE;
    }
}
