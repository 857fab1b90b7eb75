/*
 * Receives attribution callbacks from the AppsFlyer SDK and forwards conversion results to the
 * listener held by AppsFlyerTracker. On success it derives a utm-style referrer string, a numeric
 * channel type code and a media source from the raw conversion map, then passes them with the raw
 * map to the listener. On a conversion failure it calls the listener with all nulls, and the
 * remaining callbacks only log.
 */
package app.attribution;

import android.text.TextUtils;

import com.appsflyer.AppsFlyerConversionListener;

import java.util.Map;

import kotlin.text.StringsKt;

public final class ConversionHandler implements AppsFlyerConversionListener {
    @Override
    public void onAttributionFailure(final String s) {
        AttributionLog.Companion.error("AppsflyerSDK", "error onAttributionFailure :  " + s);
    }

    @Override
    public void onConversionDataFail(final String s) {
        AttributionLog.Companion.error("AppsflyerSDK", "error onAttributionFailure :  " + s);
        // Four nulls give the listener the same arguments as a success callback with a null map,
        // so both cases can be handled alike.
        final AttributionListener listener = AppsFlyerTracker.Companion.getInstance();
        if (listener != null) {
            listener.onAttributionData(null, null, null, null);
        }
    }
    
    @Override
    public void onConversionDataSuccess(final Map<String, Object> map) {
        if (map != null) {
            for (final Map.Entry<String, Object> entry : map.entrySet()) {
                AttributionLog.Companion.debug("AppsflyerSDK", "conversion_attribute:  " + entry.getKey() + " = " + entry.getValue());
            }
        }
        // These stay null when map is null, so the listener is still called, just with nulls for
        // the derived values.
        String referrer = null;
        String channelType = null;
        String mediaSource = null;
        if (map != null) {
            final Object flagValue = map.get("");
            final Boolean flag = flagValue instanceof Boolean ? (Boolean) flagValue : null;
            final boolean booleanValue = flag != null ? flag : false;
            final Object sourceValue = map.get("media_source");
            // Source, campaign, agency and status are lowercased for comparison; a missing or
            // non-string value becomes null, which TextUtils treats as empty.
            String source = sourceValue instanceof String ? ((String) sourceValue).toLowerCase() : null;
            final Object campaignValue = map.get("campaign");
            String campaign = campaignValue instanceof String ? ((String) campaignValue).toLowerCase() : null;
            final Object agencyValue = map.get("agency");
            final String agency = agencyValue instanceof String ? ((String) agencyValue).toLowerCase() : null;
            final Object statusValue = map.get("af_status");
            final String status = statusValue instanceof String ? ((String) statusValue).toLowerCase() : null;

            // Classifies the install source into a channel type code.
            String type;
            // A set flag or one of the three listed social source names gives 2 or 3 with an empty
            // source; an adwords source, or no source but an agency, gives 4 without an agency or
            // 6 with one and source adwords; any other non-empty source gives 1; no source and no
            // agency gives 0 with source organic.
            if (!booleanValue && !TextUtils.equals("facebook", source) && !TextUtils.equals("facebook ads", source)
                    && !TextUtils.equals("social facebook", source)) {
                if (!TextUtils.equals("adwords", source) && !TextUtils.equals("googleadwords_int", source)
                        && (!TextUtils.isEmpty(source) || TextUtils.isEmpty(agency))) {
                    if (!TextUtils.isEmpty(source)) {
                        type = "1";
                    }
                    else {
                        type = "0";
                        source = "organic";
                    }
                }
                else {
                    if (TextUtils.isEmpty(agency)) {
                        type = "4";
                    }
                    else {
                        type = "6";
                    }
                    source = "adwords";
                }
            }
            else {
                // A null campaign always yields 3; otherwise the prefix test chooses between 2 and
                // 3.
                if (campaign != null && StringsKt.startsWith(campaign, "", false)) {
                    type = "2";
                }
                else {
                    type = "3";
                }
                source = "";
            }
            // Example: no media_source, no agency and no af_status gives 0 above, then 9 here,
            // because only an explicit organic status keeps code 0.
            if (TextUtils.equals(type, "0") && !TextUtils.equals("organic", status)) {
                type = "9";
            }
            // The organic placeholder is left out of the referrer: utm_source is empty for these
            // installs while mediaSource still reports organic.
            final String utmSource = TextUtils.equals("organic", source) ? "" : source;
            if (campaign == null) {
                campaign = "";
            }
            final Object adGroupValue = map.get("adgroup");
            String adGroup = adGroupValue instanceof String ? (String) adGroupValue : null;
            if (adGroup == null) {
                adGroup = "";
            }
            final Object adGroupNameValue = map.get("adgroup_name");
            String adGroupName = adGroupNameValue instanceof String ? (String) adGroupNameValue : null;
            if (adGroupName == null) {
                adGroupName = "";
            }
            final Object adSetValue = map.get("adset");
            String adSet = adSetValue instanceof String ? (String) adSetValue : null;
            if (adSet == null) {
                adSet = "";
            }
            final Object adSetNameValue = map.get("adset_name");
            final String adSetNameRaw = adSetNameValue instanceof String ? (String) adSetNameValue : null;
            final String adSetName = adSetNameRaw == null ? "" : adSetNameRaw;
            // Click id prefers adgroup over adgroup_name and channel prefers adset over
            // adset_name; the fallback is used when the primary is missing, non-string or empty.
            final String clkID = TextUtils.equals(adGroup, "") ? adGroupName : adGroup;
            final String channel = TextUtils.equals(adSet, "") ? adSetName : adSet;
            // Example: media_source X, campaign Spring, adset a1 and no adgroup fields give
            // utm_source=x&utm_medium=banner&utm_campaign=spring&gokey_channel=a1&gokey_click_id=
            // with values appended as-is; only source and campaign are lowercased.
            referrer = "utm_source=" + utmSource + "&utm_medium=banner&utm_campaign=" + campaign + "&gokey_channel="
                    + channel + "&gokey_click_id=" + clkID;
            channelType = type;
            mediaSource = source;
        }
        final AttributionListener listener = AppsFlyerTracker.Companion.getInstance();
        if (listener != null) {
            // The raw map is passed through unchanged alongside the derived values.
            listener.onAttributionData(map, referrer, channelType, mediaSource);
        }
    }
    
    @Override
    public void onAppOpenAttribution(final Map<String, String> map) {
        // App-open attribution is only logged and never reaches the listener.
        if (map != null) {
            for (final Map.Entry<String, String> entry : map.entrySet()) {
                AttributionLog.Companion.debug("AppsflyerSDK", "onAppOpen_attribute: " + entry.getKey() + " = " + entry.getValue());
            }
        }
    }
}
