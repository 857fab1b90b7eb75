/*
 * Builds a bottom-sheet dialog with album and camera buttons and holds the two no-argument
 * callbacks they trigger. Callers set the callbacks through the setters. The constructor wires
 * each button to a ClickListener, which dismisses the dialog and then invokes the callback read
 * through the getters.
 */
package com.tech.chat.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.nearby.chat.social.online.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UploadImageDialog extends BottomSheetDialog {
    public final void setOnAlbumClickListener(Function0<Unit> listener) {
        onAlbumClick = listener;
    }

    public final void setOnCameraClickListener(Function0<Unit> listener) {
        onCameraClick = listener;
    }

    public Function0<Unit> onAlbumClick;
    public Function0<Unit> onCameraClick;

    public final Function0<Unit> getOnAlbumClickListener() {
        return onAlbumClick;
    }

    public final Function0<Unit> getOnCameraClickListener() {
        return onCameraClick;
    }

    public UploadImageDialog(Context context) {
        super(context);
        // The content view must be set before the button lookups below, since findViewById
        // searches this layout.
        setContentView(R.layout.dialog_upload_image);
        // clear the default background of the bottom sheet container
        Window window = this.getWindow();
        if (window != null) {
            View bottomSheet = window.findViewById(com.faceunity.nama.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                // A ColorDrawable created without a color draws nothing, so only the layout's own
                // background shows.
                bottomSheet.setBackground(new ColorDrawable());
            }
        }

        ((Button) this.findViewById(com.tech.chat.R.id.btn_album)).setOnClickListener(new ClickListener(0, this));
        ((Button) this.findViewById(com.tech.chat.R.id.btn_camera)).setOnClickListener(new ClickListener(1, this));
    }
}
