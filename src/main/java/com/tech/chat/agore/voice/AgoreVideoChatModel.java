package com.tech.chat.agore.voice;

import com.tech.mvpframework.base.BaseModel;

import app.videochat.gift.VideoChatBaseView;

/**
 * 声网通话的Model
 */
public final class AgoreVideoChatModel extends BaseModel implements VideoChatBaseView {
}
