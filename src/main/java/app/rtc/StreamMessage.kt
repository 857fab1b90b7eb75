package app.rtc

/**
 * 通过声网数据通道收到的消息
 */
class StreamMessage {
    // 0:标清 1:高清，-1:未解析到
    var videoQuality: Int = -1
}
