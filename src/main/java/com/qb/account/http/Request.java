/*
 * Describes one HTTP call as host, path, method, query pairs, headers, JSON text and a tag, and
 * optionally signs it as it is built. Request.Builder collects the values. build() first adds the
 * signature header when sign(true, ...) was set, then freezes headers and params into a Request.
 * AsyncCall later reads url(), method(), headers(), content() and tag() to build the OkHttp
 * request.
 */
package com.qb.account.http;

import com.qb.account.utils.Base64;
import com.qb.account.utils.HmacUtil;
import com.qb.account.utils.Logger;

import java.io.UnsupportedEncodingException;

import okhttp3.Headers;

/**
 * 请求封装类
 */
public final class Request {
    public final String host;
    public final String method;
    public final String path;
    public final String content;
    public final Headers headers;
    public final Object tag;
    public final Param params;

    public Request(Builder builder) {
        host = builder.getHost();
        method = builder.getMethod();
        path = builder.getPath();
        content = builder.getContent();
        // Headers become an immutable snapshot here, so later builder changes do not reach this
        // Request. Params differ: their map stays shared.
        headers = builder.getHeaders().build();
        tag = builder.getTag();
        params = builder.getParams().build();
    }

    public final String content() {
        return content;
    }

    public final Headers headers() {
        return headers;
    }

    public final String method() {
        return method;
    }

    public final String path() {
        return path;
    }

    public final String queryString() {
        try {
            return params != null ? params.getQueryParam() : null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // UTF-8 is a charset every Java platform must support, so this fallback is not
            // expected to run.
            return "";
        }
    }

    public final Object tag() {
        return tag;
    }

    public final String url() {
        // Host and path are joined as given, with no slash added. Host "H" and path "/p" with
        // query a=1 give "H/p?a=1", and an empty query adds no '?'.
        String requestUrl = host + path;
        String queryString = queryString();
        if (queryString.length() > 0) {
            return requestUrl + "?" + queryString;
        }
        return requestUrl;
    }

    /**
     * Request Builder.
     */
    public static final class Builder {
        public String content;
        public String host;
        public boolean needSign;
        public String signHeader;
        public String signKey;
        public Object tag;
        /**
         * Defaults are method GET and an empty path; host stays null until url() sets it.
         */
        public String method = "GET";
        public final Param.Builder params = new Param.Builder();
        public Headers.Builder headers = new Headers.Builder();
        public String path = "";

        /**
         * 请求 方法: get.
         */
        public final Builder get() {
            method = "GET";
            return this;
        }

        /**
         * 请求 方法: post.
         */
        public final Builder post() {
            method = "POST";
            return this;
        }

        /**
         * 请求 方法: put.
         */
        public final Builder put() {
            method = "PUT";
            return this;
        }

        /**
         * 请求 方法: delete.
         */
        public final Builder delete() {
            method = "DELETE";
            return this;
        }

        /**
         * 请求 方法: head.
         */
        public final Builder head() {
            method = "HEAD";
            return this;
        }

        /**
         * 请求 方法: patch.
         */
        public final Builder patch() {
            method = "PATCH";
            return this;
        }

        /**
         * 请求 地址: host.
         */
        public final Builder url(String host) {
            if (host == null) {
                throw new NullPointerException("host == null");
            }
            this.host = host;
            return this;
        }

        /**
         * 请求 路径: path.
         */
        public final Builder path(String path) {
            this.path = path;
            return this;
        }

        /**
         * 新增 请求该请求头.
         */
        public final Builder addHeader(String name, String value) {
            // add keeps any existing header of that name, while header() below replaces all of
            // them.
            headers.add(name, value);
            return this;
        }

        /**
         * 设置 请求头.
         */
        public final Builder header(String name, String value) {
            headers.set(name, value);
            return this;
        }

        /**
         * 移除 某个请求头.
         */
        public final Builder removeHeader(String name) {
            headers.removeAll(name);
            return this;
        }

        /**
         * 设置 请求头.
         */
        public final Builder headers(Headers headers) {
            // Replaces the whole header builder with a copy of the given headers, discarding
            // earlier addHeader and header calls.
            this.headers = headers.newBuilder();
            return this;
        }

        /**
         * 设置 请求参数.
         */
        public final Builder addParams(String name, String value) {
            params.addParam(name, value);
            return this;
        }

        /**
         * 设置 标签.
         */
        public final Builder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        /**
         * 设置 请求内容.
         */
        public final Builder content(String content) {
            this.content = content;
            return this;
        }

        /**
         * 是否 需要签名.
         * @param needSign 是否 需要签名
         * @param signHeader 签名的请求头
         * @param signKey 签名的密钥
         */
        public final Builder sign(boolean needSign, String signHeader, String signKey) {
            // Only records the values. The signature is computed in build(), so path, params,
            // method and content must be final before build is called.
            this.needSign = needSign;
            this.signHeader = signHeader;
            this.signKey = signKey;
            return this;
        }

        /**
         * 生成 请求.
         */
        public final Request build() {
            // Signing runs before new Request(this) so that the signature header is included in
            // the headers snapshot. Each signed build appends one more signature header, because
            // addHeader adds rather than replaces.
            if (needSign) {
                try {
                    signRequest();
                } catch (UnsupportedEncodingException e) {
                    // On an encoding failure the request is still built, without a signature
                    // header.
                    e.printStackTrace();
                }
            }

            return new Request(this);
        }

        public final String getContent() {
            return content;
        }

        public final Headers.Builder getHeaders() {
            return headers;
        }

        public final String getHost() {
            return host;
        }

        public final String getMethod() {
            return method;
        }

        public final Param.Builder getParams() {
            return params;
        }

        public final String getPath() {
            return path;
        }

        public final Object getTag() {
            return tag;
        }

        public final void setContent(String content) {
            this.content = content;
        }

        public final void setHeaders(Headers.Builder headers) {
            this.headers = headers;
        }

        public final void setHost(String host) {
            this.host = host;
        }

        public final void setMethod(String method) {
            this.method = method;
        }

        public final void setPath(String path) {
            this.path = path;
        }

        public final void setTag(Object tag) {
            this.tag = tag;
        }

        /**
         * 签名 请求内容.
         */
        private final void signRequest() throws UnsupportedEncodingException {
            // params.build() wraps the same map, and the map is unchanged between here and url(),
            // so the signed query string matches the one sent in the URL.
            StringBuilder requestStr = new StringBuilder();
            // The signed text is method, path, query string and content joined by newlines. For
            // POST to /p with no params and body {}, it is the four lines POST, /p, an empty query
            // line and {}.
            requestStr.append(method).append('\n')
                    .append(path).append('\n')
                    .append(params.build().getQueryParam()).append('\n')
                    .append(content == null ? "" : content);
            String requestString = requestStr.toString();

            // Logs only the method and path, at error level under the tag REQUEST, not the signed
            // text or the key.
            Logger.Companion.e("REQUEST", method + " " + path);

            String signature = sign(signKey, requestString);

            // A null or invalid signHeader name makes OkHttp's Headers.Builder throw here, from
            // inside build().
            addHeader(signHeader, signature);
        }

        /**
         * Get the signature for the give content, this content is the request body for
         * "POST or PUT method request" or the query part of the URL for "GET or Delete method request"
         * @param key   String type of key
         * @param content String type of query that are used to be signed
         * @return String type of signature
         */
        private final String sign(String key, String content) {
            // The key and text go to HmacUtil.hmacSha256, and the resulting bytes are encoded with
            // the URL-safe Base64 variant.
            byte[] signature = HmacUtil.hmacSha256(key, content);
            return Base64.Companion.encodeBase64URLSafeString(signature);
        }
    }
}
