// Stand-in for the Agora RTC SDK's io.agora.rtc.mediaio.IVideoSource: a custom frame source handed to the engine.
package io.agora.rtc.mediaio;

public interface IVideoSource {
}
