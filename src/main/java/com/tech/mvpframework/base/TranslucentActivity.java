/*
 * Activity base whose window has no title, no decor padding and full-screen width and height, all
 * set before BaseActivity's onCreate runs. It also keeps a view lookup cache keyed by id.
 */
package com.tech.mvpframework.base;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * @description: Activity 全透明窗口
 */
public abstract class TranslucentActivity extends BaseActivity{
    public HashMap viewCache;

    @Override
    public void onCreate( Bundle savedInstanceState) {
        // A window feature must be requested before any content is added, so this comes before
        // super.onCreate.
        supportRequestWindowFeature(1);//设置无标题

        Window window = getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, "window");
        window.getDecorView().setPadding(0, 0, 0, 0);

        window = getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, "window");
         WindowManager.LayoutParams windowAttr = window.getAttributes();
        windowAttr.width = -1; //填充父容器
        windowAttr.height = -1; //填充父容器
        window = getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, "window");
        // Changes to the attribute object are applied to the window here, through setAttributes.
        window.setAttributes(windowAttr);
        super.onCreate(savedInstanceState);
    }




    public void _$_clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public View _$_findCachedViewById( int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View cachedView = (View) viewCache.get(i);
        // On a miss the result is stored even if null, so a missing id is looked up again next
        // time.
        if (cachedView == null) {
            cachedView = findViewById(i);
            viewCache.put(i, cachedView);
        }

        return cachedView;
    }
}
