/*
 * Click handler for the photo grid. It records the tapped position as the activity's
 * editPhotoIndex and then opens the upload dialog, so the index is already set when the dialog
 * appears.
 */
package app.register.listener;

import com.tech.chat.register.ui.RegisterActivity;
import com.tech.chat.widget.UploadImageDialog;
import com.tech.mvpframework.adapter.BaseAdapter;
import com.tech.mvpframework.adapter.CommonViewHolder;

public final class ImageTypeItemClickListener implements BaseAdapter.OnItemClickListener<String> {
    public final RegisterActivity activity;

    public ImageTypeItemClickListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override // com.tech.mvpframework.adapter.BaseAdapter.OnItemClickListener
    public void onItemClick(BaseAdapter<String> baseAdapter, CommonViewHolder commonViewHolder, String str, int i) {
        // Any null argument throws here; apart from this check, the tapped item's string value is
        // unused.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(baseAdapter, "adapter");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(commonViewHolder, "holder");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "bean");
        {
            RegisterActivity registerActivity = this.activity;
            registerActivity.editPhotoIndex = i;
            registerActivity.getUploadDialog().show();
        }
    }
}
