/*
 * Deletes the folder at the captured path with all its contents, then deletes a sibling file named
 * as the same path plus .zip, if that file exists.
 */
package app.chat.media;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.io.File;

public final class DeleteFolderTask extends Lambda<Unit> implements Function0<Unit> {
    public final String path;

    public DeleteFolderTask(String str) {
        super(0);
        this.path = str;
    }

    @Override
    public Unit invoke() {
        FileUtils.INSTANCE.deleteRecursively(new File(this.path));
        File zip = new File(this.path + ".zip");
        if (zip.exists()) {
            zip.delete();
        }
        return Unit.INSTANCE;
    }
}
