package app.login.contract;

import app.chat.login.country.Country;

/**
 * Told which country the user picked in the country list.
 */
public interface LoginMarker {
    void onCountryPicked(Country country);
}
