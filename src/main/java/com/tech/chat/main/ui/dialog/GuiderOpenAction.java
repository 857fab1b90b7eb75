/*
 * Zero-argument Kotlin function used as the welcome dialog's OK callback; it opens a chat through
 * FriendChatHelper with the fixed id "guider_test". It reads the avatar and nickname from the
 * message on FemaleWelcomeDialog's companion when it is invoked, not when it is constructed.
 */
package com.tech.chat.main.ui.dialog;

import android.content.Context;

import com.tech.im.message.bean.IMMessage;
import com.tech.mvpframework.base.BaseActivity;

import app.chat.listener.FriendChatHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Opens the guider chat from the welcome dialog's button.
 */
public final class GuiderOpenAction extends Lambda<Unit> implements Function0<Unit> {
    public final Context context;

    public GuiderOpenAction(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public Unit invoke() {
        // With any context that is not a BaseActivity this does nothing and still returns Unit.
        if(this.context instanceof BaseActivity) {
            FriendChatHelper friendChatHelper = FriendChatHelper.INSTANCE;
            BaseActivity baseActivity =(BaseActivity) this.context;
            IMMessage  message = FemaleWelcomeDialog.Companion.getMessage();
            String icon = null;
            // A null stored message leaves both icon and name null.
            if(message != null) {
                icon = message.getFaceUrl();
            }
            IMMessage  message1 = FemaleWelcomeDialog.Companion.getMessage();
            String Name = null;
            if(message1 != null) {
                Name = message1.getNickname();
            }
            FriendChatHelper.startChat$default(friendChatHelper,baseActivity,"guider_test","FROM_MESSAGE",icon,Name,1111,false,false,192);
        }
        return Unit.INSTANCE;
    }
}
