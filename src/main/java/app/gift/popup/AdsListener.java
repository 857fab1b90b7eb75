/*
 * Callback for an ads load: the response on success, nothing on failure.
 */
package app.gift.popup;

import com.tech.chat.bean.AdsResponse;

public interface AdsListener {

    void onAdsLoaded(AdsResponse adsResponse);

    void onAdsFailed();
}
