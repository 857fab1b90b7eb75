/*
 * Opens the file picker from EditActivity when invoked, passing the activity with the fixed
 * arguments 1 and 0. It takes no input and returns Unit.
 */
package edit.action;

import com.tech.chat.edit.ui.EditActivity;
import app.capture.FilePicker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShowDialogAction extends Lambda<Unit> implements Function0<Unit> {
    public final EditActivity chooser;

    public ShowDialogAction(EditActivity photoChooser) {
        super(0);
        this.chooser = photoChooser;
    }

    @Override
    public final Unit invoke() {
        // the trailing 4 is the default-argument mask
        FilePicker.INSTANCE.launchPicker(this.chooser, 1, 0);
        return Unit.INSTANCE;
    }
}
