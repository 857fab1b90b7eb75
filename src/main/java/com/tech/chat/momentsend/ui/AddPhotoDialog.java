/*
 * Bottom sheet dialog subclass that adds nothing; its protected constructor passes a null context.
 */
package com.tech.chat.momentsend.ui;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class AddPhotoDialog extends BottomSheetDialog {
    protected AddPhotoDialog() {
        super(null);
    }
}
