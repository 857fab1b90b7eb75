/*
 * A bottom-sheet dialog subclass that adds nothing to its superclass.
 */
package com.tech.chat.recommend.ui;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class GenderSetDlg extends BottomSheetDialog {
    protected GenderSetDlg() {
        super(null);
    }
}
