package app.attribution;

import java.util.Map;

/**
 * Receives the install attribution that AppsFlyer reports: the conversion data (null when it failed), the
 * referrer, the channel type and the media source.
 */
public interface AttributionListener {
    void onAttributionData(Map<String, Object> map, String referrer, String channelType, String mediaSource);
}
