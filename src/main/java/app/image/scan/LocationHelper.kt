/*
 * Gets one device location, reverse-geocodes it into address, city and state, stores the results
 * in Preference-backed properties, and hands them to a single callback. requestLocation picks an
 * enabled provider and uses its last known location right away if there is one; otherwise it
 * registers the shared listener for updates. Each fresh fix goes through reverseGeocode and then
 * stopUpdates, which unregisters the listener and clears the callback, so later updates reach no
 * one. Whenever no fix is available, the callback receives the last stored values instead.
 * requestLocation must run first, because it sets the appContext and locationManager that the
 * other methods rely on.
 */
package app.image.scan

import android.annotation.SuppressLint
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import app.capture.Preference
import app.util.ext.logDebugWithTag
import java.util.Locale

@SuppressLint("StaticFieldLeak")
object LocationHelper {
    /**
     * Holds the application context, not the caller's, which is why the lint warning is suppressed
     * on the object.
     */
    private var appContext: Context? = null
    private var locationManager: LocationManager? = null
    private var provider: String? = null

    /**
     * Only one callback is held at a time, so each requestLocation call replaces the previous one.
     */
    private var callback: ((lon: Double, lat: Double, address: String, city: String, state: String) -> Unit)? =
        null    // (lon, lat, address, city, state)

    private val lastLongitudePref = Preference("LAST_LOGINTUDE",0.0)
    private val lastLatitudePref = Preference("LAST_LATITUDE", 0.0)
    private val addressPref = Preference("LAST_ADDRESS", "")
    private val cityPref = Preference("LAST_CITY", "")
    private val statePref = Preference("LAST_STATE", "")
    /**
     * The defaults of 0.0 and "" are what the fallback paths deliver when no fix has ever been
     * stored.
     */
    private val countryCodePref = Preference("LAST_GEO_COUNTRY", "")

    var lastLongitude by lastLongitudePref
    var lastLatitude by lastLatitudePref
    var lastAddress by addressPref
    var lastCity by cityPref
    var lastState by statePref
    var lastGeoCountryCode by countryCodePref


    @SuppressLint("ServiceCast", "MissingPermission")
    fun requestLocation(context: Context, locationCallback: ((lon: Double, lat: Double, address: String, city: String, state: String) -> Unit)?) {
        appContext = context.applicationContext
        callback = locationCallback

        locationManager = appContext!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Passing true returns only the providers that are currently enabled.
        val providers = locationManager!!.getProviders(true)

        // The network provider is preferred over GPS. If neither is enabled, provider is cleared.
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER // 如果网络定位可用，使用网络定位
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER // 如果网络定位不可用，使用GPS定位
        } else {
            provider = null
        }

        if (null != provider) {
            // A cached fix is stored, geocoded and delivered synchronously, before requestLocation
            // returns.
            val lastKnownLocation = locationManager!!.getLastKnownLocation(provider!!)
            if (lastKnownLocation != null) {
                lastLongitude = lastKnownLocation.longitude
                lastLatitude = lastKnownLocation.latitude
                val (address, city, state) = reverseGeocode(lastKnownLocation)
                lastAddress = address
                lastCity = city
                lastState = state
                logDebugWithTag("user_info", "纬度为：" + lastKnownLocation.latitude + ",经度为：" + lastKnownLocation.longitude)
                callback?.invoke(lastKnownLocation.longitude, lastKnownLocation.latitude, lastAddress, lastCity, lastState)
                stopUpdates()
            } else {
                // 如果没有缓存的位置信息，请求位置更新
                listener?.let {
                    // Asks for updates at most every 3000 ms and only after at least 1 metre of
                    // movement.
                    locationManager!!.requestLocationUpdates(provider!!, 3000, 1f, listener!!)
                }?: kotlin.run { callback?.invoke(lastLongitude, lastLatitude, lastAddress, lastCity, lastState) }
            }
        } else {
            // 两种定位方式都不可用
            callback?.invoke(lastLongitude, lastLatitude, lastAddress, lastCity, lastState)
         }
    }

    // 停止位置更新
    fun stopUpdates() {
        // Clearing the callback also stops the fallback paths in the listener from delivering
        // anything.
        listener?.let { locationManager!!.removeUpdates(it) }
        callback = null
    }

    /**
     * Returns three empty strings for a null location, for no geocoder result, or for any
     * exception, including appContext not yet being set. lastGeoCountryCode is updated only when a
     * result exists.
     */
    fun reverseGeocode(location: Location?): Triple<String, String, String>   {
        var address = ""
        var city = ""
        var state = ""
        try {
            // Locale.US selects the language of the returned address, and maxResults 1 keeps only
            // the best match.
            val addresses: MutableList<Address>? = if (null != location) Geocoder(appContext!!, Locale.US).getFromLocation(
                location.latitude,
                location.longitude,
                1
            ) else null
            if (addresses != null && addresses.isNotEmpty() && addresses[0] != null) {
                val add = addresses[0]
                // Null fields become "", so callers always receive non-null strings.
                address = add.getAddressLine(0) ?: ""
                city = add.locality ?: ""
                state = add.adminArea ?: ""
                lastGeoCountryCode = add.countryCode ?: ""
                logDebugWithTag("user_info", "定位获取国家信息:$lastGeoCountryCode 地址：$address 城市:$city")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return Triple(address, city, state)
    }
    /**
     * Shared with requestLocation and stopUpdates, which register and unregister this same object.
     */
    private var listener: LocationListener? = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                if (location != null) {
                    logDebugWithTag("user_info", "纬度为：" + location.latitude + ",经度为：" + location.longitude)
                    lastLongitude = location.longitude
                    lastLatitude = location.latitude
                    val (address, city, state) = reverseGeocode(location)
                    lastAddress = address
                    lastCity = city
                    lastState = state
                    callback?.invoke(location.longitude, location.latitude, lastAddress, lastCity, lastState)
                    stopUpdates()
                } else {
                    // 如果获取不到定位信息，使用上次的位置信息
                    callback?.invoke(lastLongitude, lastLatitude, lastAddress, lastCity, lastState)
                }
            }

            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
            override fun onProviderEnabled(provider: String) {}
            // Delivers the stored values but does not clear the callback, so a later fix can still
            // invoke it.
            override fun onProviderDisabled(provider: String) {
                // 如果定位提供者被禁用，使用上次的位置信息
                callback?.invoke(lastLongitude, lastLatitude, lastAddress, lastCity, lastState)}
        }
}
