/*
 * Empty model for the audio call presenter; it adds nothing to BaseModel.
 */
package com.tech.chat.agore.audio;

import com.tech.mvpframework.base.BaseModel;

import app.audiochat.gift.AudioChatBaseView;

public final class AgoreAudioChatModel extends BaseModel implements AudioChatBaseView {
}
