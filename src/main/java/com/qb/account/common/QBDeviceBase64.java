/*
 * Collects device and app attributes from QBMachine into a JSON object and can encode that object
 * as URL-safe Base64. base64 calls device(context), which looks up the device ID and passes it to
 * device(deviceId, context). That method fills the fields and returns null if a put fails, and
 * base64 then returns null as well.
 */
package com.qb.account.common;

import android.content.Context;

import com.qb.account.utils.Base64;
import com.qb.account.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class QBDeviceBase64 {
    public static final QBDeviceBase64 INSTANCE = new QBDeviceBase64();

    public final String base64(Context context) {
        try {
            // never runs; lets the checked catch below compile
            if (false) {
                throw (UnsupportedEncodingException) null;
            }
            JSONObject device = device(context);
            if (device != null) {
                Base64.Companion companion = Base64.Companion;
                String json = device.toString();
                Intrinsics.checkExpressionValueIsNotNull((Object) json, "device.toString()");
                Charset charset = Charset.forName("utf-8");
                Intrinsics.checkExpressionValueIsNotNull((Object) charset, "Charset.forName(charsetName)");
                byte[] bytes = json.getBytes(charset);
                Intrinsics.checkExpressionValueIsNotNull((Object) bytes, "(this as java.lang.String).getBytes(charset)");
                // The JSON text is converted to UTF-8 bytes before encoding, so non-ASCII values
                // keep their bytes. The result uses the URL-safe alphabet of the project's Base64
                // helper.
                return companion.encodeBase64URLSafeString(bytes);
            }
        } catch (UnsupportedEncodingException e) {
            Logger.Companion.e("QBDeviceBase64", e.toString());
        }
        return null;
    }

    public static JSONObject device(String deviceId, Context context) {
        try {
            // Every key except did and dtype is filled from QBMachine; did comes from the caller,
            // and dtype is the constant 1.
            JSONObject json = new JSONObject();
            json.put("did", deviceId);
            json.put("dtype", 1);
            json.put("lang", QBMachine.INSTANCE.getLanguage(context));
            json.put("country", QBMachine.INSTANCE.getCountryFromSim(context));
            json.put("net_type", QBMachine.INSTANCE.getNetworkTypeString(context));
            json.put("channel", QBMachine.INSTANCE.getChannel(context));
            json.put("phone_model", QBMachine.INSTANCE.getPhoneModel());
            json.put("app_version_number", QBMachine.INSTANCE.getAppVersion(context));
            json.put("app_version_name", QBMachine.INSTANCE.getVersionName(context));
            json.put("system_version_name", QBMachine.INSTANCE.getSystemVersionName());
            return json;
        } catch (JSONException e) {
            Logger.Companion.e("QBDeviceBase64", e.toString());
            return null;
        }
    }

    /**
     * Convenience overload that uses QBMachine's device ID; a caller that needs a different ID
     * uses the two-argument version.
     */
    public static JSONObject device(Context context) {
        return device(QBMachine.INSTANCE.getDeviceId(context), context);
    }
}
