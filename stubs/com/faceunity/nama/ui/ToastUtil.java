// Stand-in for the FaceUnity toast helper (com.faceunity.nama.ui.ToastUtil, a Kotlin object).
package com.faceunity.nama.ui;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtil {
    public static final ToastUtil INSTANCE = new ToastUtil();

    public void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
