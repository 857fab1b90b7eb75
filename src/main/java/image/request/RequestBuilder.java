package image.request;

/**
 * Final and empty; it fixes BaseRequestOptions' type argument to RequestBuilder itself.
 */
public final class RequestBuilder<TranscodeType> extends com.bumptech.glide.request.BaseRequestOptions<RequestBuilder<TranscodeType>> {
}
