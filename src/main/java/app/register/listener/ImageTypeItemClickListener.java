package app.register.listener;

import com.tech.chat.register.ui.RegisterActivity;
import com.tech.chat.widget.UploadImageDialog;
import com.tech.mvpframework.adapter.BaseAdapter;
import com.tech.mvpframework.adapter.CommonViewHolder;

/**
 * Handles clicks on a photo slot by opening the upload dialog.
 */
public final class ImageTypeItemClickListener implements BaseAdapter.OnItemClickListener {
    public final RegisterActivity activity;

    public ImageTypeItemClickListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override // com.tech.mvpframework.adapter.BaseAdapter.OnItemClickListener
    public void onItemClick(BaseAdapter baseAdapter, CommonViewHolder commonViewHolder, Object obj, int i) {
        String str = (String) obj;
        if (baseAdapter == null) {
            y0.u.c.h.a("adapter");
            throw null;
        } else if (commonViewHolder == null) {
            y0.u.c.h.a("holder");
            throw null;
        } else if (str == null) {
            y0.u.c.h.a("bean");
            throw null;
        } else {
            RegisterActivity registerActivity = this.activity;
            // The clicked position is stored in editPhotoIndex before the dialog opens. The dialog
            // itself is given no position.
            registerActivity.editPhotoIndex = i;
            ((UploadImageDialog) registerActivity.uploadDialog.getValue()).show();
        }
    }
}
