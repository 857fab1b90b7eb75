package app.rtc.source

import io.agora.rtc.mediaio.IVideoSource

/**
 * 自定义视频源：画面由摄像头管理器经美颜处理后送入
 */
class CustomVideoSource : IVideoSource
