package app.rtc

import io.agora.rtc.IRtcEngineEventHandler

/**
 * 声网回调的基类，子类只覆盖需要的回调
 */
open class RtcEventHandler : IRtcEngineEventHandler()
