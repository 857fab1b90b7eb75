/*
 * Fetches A/B test configuration from the server and answers lookups against the last JSON
 * received. getAB signs the request with HMAC-SHA256 over method, path and query, and rxRequest
 * runs it on an IO thread with retries; the response consumers then call decodeConfig, which
 * stores the JSON in the static config field. getInfoWithSid re-parses that string on every lookup
 * into an Infos, and getAbTestId and getConfig read from it, so all three return null until a
 * config has been decoded.
 */
package com.evnevo.abtest.model;

import com.evnevo.abtest.bean.Infos;
import com.evnevo.abtest.main.ABCenterManager;
import com.evnevo.abtest.main.Constants;
import com.evnevo.abtest.network.MainService;
import com.evnevo.abtest.network.RetrofitManager;
import com.evnevo.abtest.utils.ABUtil;
import com.evnevo.abtest.utils.Logger;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.Primitives;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.HmacUtils;

import java.io.IOException;
import java.io.StringReader;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

public final class ABModel {
    public static final ABModel INSTANCE = new ABModel();
    /**
     * Last config JSON received; null until decodeConfig runs. The Rx path writes it on the
     * Android main thread because of observeOn in rxRequest.
     */
    public static String config;

    /**
     * Stores the string as given without parsing it, so malformed JSON only fails later when
     * getInfoWithSid parses it.
     */
    public final void decodeConfig(String json) {
        if (json != null) {
            config = json;
        } else {
            Intrinsics.checkParameterIsNotNull(json, "json");
            throw null;
        }
    }

    public final void getAB(Map<String, String> params, ABCenterManager.ABCallBack callback) {
        if (params != null) {
            Logger.Companion.d(Constants.TAG, "request ab from server...");
            // The signed text is "GET", the path and the query string from genQueryStr, each
            // followed by a newline, keyed with the access key; the same params map is then sent
            // as the query, so the signature covers those values.
            rxRequest(params, sign(ABCenterManager.Companion.getAccessKey(), "GET\n" + Constants.QueryPath + '\n' + ABUtil.Companion.genQueryStr(params) + '\n'), callback);
            return;
        }
        Intrinsics.checkParameterIsNotNull(params, "params");
        throw null;
    }

    /**
     * Gives null for a null sid or when no entry matches; otherwise the boxed test id.
     */
    public final Integer getAbTestId(String sid) {
        Infos infoWithSid = sid != null ? getInfoWithSid(sid) : null;
        if (infoWithSid != null) {
            return Integer.valueOf(infoWithSid.getAbtest_id());
        }
        return null;
    }

    /**
     * Scans the cfgs of the matching entry in order and returns the value of the first object
     * holding configId; e.g. cfgs [{"color":"red"},{"color":"blue"}] with configId "color" gives
     * "red". Each cfg is serialized and parsed again before the lookup. A value that is a JSON
     * object makes getAsString throw.
     */
    public final String getConfig(String sid, String configId) {
        Iterable<JsonObject> cfgs;
        Infos infoWithSid = sid != null ? getInfoWithSid(sid) : null;
        if (!(infoWithSid == null || (cfgs = infoWithSid.getCfgs()) == null)) {
            for (JsonObject cfg : cfgs) {
                StringReader reader = new StringReader(cfg.toString());
                JsonElement element;
                // Parses the whole document and rejects trailing content
                try {
                    JsonReader jsonReader = new JsonReader(reader);
                    element = JsonParser.parseReader(jsonReader);
                    if (!element.isJsonNull() && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonSyntaxException("Did not consume the entire document.");
                    }
                } catch (MalformedJsonException e) {
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    throw new JsonIOException(e);
                } catch (NumberFormatException e) {
                    throw new JsonSyntaxException(e);
                }
                Intrinsics.checkExpressionValueIsNotNull(element, "jsonParser.parse(s.toString())");
                JsonObject json = element.getAsJsonObject();
                if (json.has(configId)) {
                    JsonElement value = json.get(configId);
                    Intrinsics.checkExpressionValueIsNotNull(value, "json.get(configId)");
                    return value.getAsString();
                }
            }
        }
        return null;
    }

    /**
     * A top-level "infos" object wins over any "infos_"+sid key, so when it exists every sid gets
     * the same entry. E.g. config {"infos_home":{...}} gives that object for sid "home" and null
     * for sid "x". Lenient parsing accepts some malformed JSON, but a root that is not an object
     * throws.
     */
    public final Infos getInfoWithSid(String sid) {
        String json = config;
        if (json == null) {
            return null;
        }
        JsonReader reader = new JsonReader(new StringReader(json));
        reader.setLenient(true);
        JsonElement element = JsonParser.parseReader(reader);
        Intrinsics.checkExpressionValueIsNotNull(element, "JsonParser().parse(reader)");
        JsonObject data = element.getAsJsonObject();
        Intrinsics.checkExpressionValueIsNotNull(data, "JsonParser().parse(reader).asJsonObject");
        JsonObject infos;
        if (data.has("infos")) {
            infos = (JsonObject) data.get("infos");
            Intrinsics.checkExpressionValueIsNotNull(infos, "data.getAsJsonObject(\"infos\")");
        } else {
            String key = "infos_" + sid;
            infos = (JsonObject) data.get(key);
            if (infos == null) {
                return null;
            }
            // Returns null when neither "infos" nor this key exists. A non-object
            // value fails the cast above.
            Intrinsics.checkExpressionValueIsNotNull(infos, "data.getAsJsonObject(\"infos_${sid}\")");
        }
        // Gson maps the object's fields onto Infos by name; the wrap and cast only type the
        // result.
        Object result = new Gson().fromJson(new JsonTreeReader(infos), Infos.class);
        return Primitives.wrap(Infos.class).cast(result);
    }

    /**
     * Same request as rxRequest but made once, without retries, with the result handled by
     * ABCallResponseCallback.
     */
    private final void callRequest(Map<String, String> params, String signature, ABCenterManager.ABCallBack callback) {
        RetrofitManager.Companion.getInstance().getRetrofit().create(MainService.class).getData(signature, params).enqueue(new ABCallResponseCallback(callback));
    }

    private final void rxRequest(Map<String, String> params, String signature, ABCenterManager.ABCallBack callback) {
        // RetryWithDelay(3, 1) allows three retries. Results go to ABRxResponseConsumer, and the
        // error that remains goes to ABRxErrorConsumer.
        RetrofitManager.Companion.getInstance().getRetrofit().create(MainService.class).getRxData(signature, params).retryWhen(new RetryWithDelay(3, 1)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new ABRxResponseConsumer(callback), new ABRxErrorConsumer(callback));
    }

    /**
     * URL-safe Base64 without padding of the HMAC-SHA256 of data under key; the 32-byte MAC always
     * encodes to 43 characters.
     */
    private final String sign(String key, String data) {
        return Base64.encodeBase64URLSafeString(HmacUtils.hmacSha256(key, data));
    }

    public static final class RetryWithDelay implements Function<Observable<? extends Throwable>, Observable<?>> {
        public final int delaySecond;
        public final int maxCount;
        /**
         * Counts errors seen by this instance and is never reset; rxRequest creates a new instance
         * per request, so each request starts at zero.
         */
        public int retryCount;

        public RetryWithDelay(int maxCount, int delaySecond) {
            this.maxCount = maxCount;
            this.delaySecond = delaySecond;
        }

        @Override
        public Observable<?> apply(Observable<? extends Throwable> errors) {
            if (errors != null) {
                Observable<?> retries = errors.flatMap(new Function<Throwable, Observable<Long>>() {
                    @Override
                    public Observable<Long> apply(Throwable throwable) {
                        if (throwable == null) {
                            Intrinsics.checkParameterIsNotNull(throwable, "it");
                            throw null;
                        }
                        retryCount = retryCount + 1;
                        Observable<Long> next;
                        // Waits longer on each retry until maxCount is reached, then passes the error on
                        if (retryCount <= maxCount) {
                            Logger.Companion.d(Constants.TAG, "\u7b2c" + retryCount + "\u6b21\u91cd\u8bd5...");
                            int count = retryCount;
                            // With maxCount 3 and delaySecond 1 the waits before the three retries
                            // are 1, 2 and 3 seconds; the fourth error is re-emitted and ends the
                            // stream.
                            next = Observable.timer(delaySecond * count, TimeUnit.SECONDS);
                        } else {
                            next = Observable.error(throwable);
                        }
                        return next;
                    }
                });
                Intrinsics.checkExpressionValueIsNotNull(retries, "t.flatMap {\n            …          }\n            }");
                return retries;
            }
            Intrinsics.checkParameterIsNotNull(errors, "t");
            throw null;
        }
    }
}
