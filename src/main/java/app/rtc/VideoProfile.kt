/*
 * Two encoder presets; each pairs the integer sent to the peer with a label and the encoder
 * dimensions.
 */
package app.rtc

import io.agora.rtc.video.VideoEncoderConfiguration

/**
 * 视频画质：quality 是通过数据通道发给对方的值
 */
enum class VideoProfile(val quality: Int, val label: String, val dimensions: VideoEncoderConfiguration.VideoDimensions) {
    SD(0, "SD", VideoEncoderConfiguration.VideoDimensions(640, 360)),
    HD(1, "HD", VideoEncoderConfiguration.VideoDimensions(1280, 720));

    /**
     * For example HD gives "HD 1280x720".
     */
    fun description(): String = "$label ${dimensions.width}x${dimensions.height}"
}
