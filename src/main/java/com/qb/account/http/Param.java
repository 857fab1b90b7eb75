/*
 * Collects validated name/value pairs through Param.Builder and renders them as a URL-encoded
 * query string. Param keeps the builder's own map rather than a copy, so Request's url() and its
 * signing step read the same pairs.
 */
package com.qb.account.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import okhttp3.internal.Util;

/**
 * 请求参数
 */
public final class Param {
    public final Map<String, String> nameAndValues;

    public Param(Builder builder) {
        nameAndValues = builder.getNameAndValues();
    }

    /**
     * Convert Map nameAndValues to string in query param form.
     * @return the query param.
     * @throws UnsupportedEncodingException when Unsupported encoding is applied.
     */
    public final String getQueryParam() throws UnsupportedEncodingException {
        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry<String, String> entry : nameAndValues.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Each part is encoded separately with URLEncoder, so a space becomes '+' and '&'
            // becomes %26. Pair order follows HashMap iteration, not insertion order.
            stringBuilder.append(URLEncoder.encode(key, StandardCharsets.UTF_8.displayName()));
            stringBuilder.append("=");
            stringBuilder.append(URLEncoder.encode(value, StandardCharsets.UTF_8.displayName()));
            stringBuilder.append("&");
        }
        boolean notEmpty = stringBuilder.length() > 0;
        // remove trailing '&'
        if (notEmpty) {
            // Example: pairs a=1 and b=x y give "a=1&b=x+y&" before this step and "a=1&b=x+y"
            // after it (or with b first). An empty map stays "".
            stringBuilder.deleteCharAt(stringBuilder.lastIndexOf("&"));
        }
        return stringBuilder.toString();
    }

    /**
     * Builder of parameter.
     */
    public static final class Builder {
        public final Map<String, String> nameAndValues = new HashMap<>();

        /**
         * Only printable ASCII 0x20 to 0x7e passes in names and values, so tabs, newlines and
         * non-ASCII text such as Chinese raise IllegalArgumentException. An empty value is
         * allowed, but an empty name is not.
         */
        private final void checkNameAndValue(String name, String value) {
            if (name == null) {
                throw new NullPointerException("name == null");
            }
            if (name.isEmpty()) {
                throw new IllegalArgumentException("name is empty");
            }
            for (int i = 0; i < name.length(); i++) {
                char c = name.charAt(i);
                if (c <= '\u001f' || c >= '\u007f') {
                    throw new IllegalArgumentException(Util.format("Unexpected char %#04x at %d in param name: %s",
                            (int) c, i, name));
                }
            }
            if (value == null) {
                throw new NullPointerException("value == null");
            }
            for (int i = 0; i < value.length(); i++) {
                char c = value.charAt(i);
                if (c <= '\u001f' || c >= '\u007f') {
                    throw new IllegalArgumentException(Util.format("Unexpected char %#04x at %d in %s value: %s",
                            (int) c, i, name, value));
                }
            }
        }

        public final Builder addParam(String name, String value) {
            checkNameAndValue(name, value);
            // A repeated name replaces the earlier value.
            nameAndValues.put(name, value);
            return this;
        }

        public final Param build() {
            return new Param(this);
        }

        /**
         * Returns the live map, so changes made to the builder after build() also show in the
         * Param.
         */
        public final Map<String, String> getNameAndValues() {
            return nameAndValues;
        }

        public final Builder removeParam(String name) {
            nameAndValues.remove(name);
            return this;
        }
    }
}
