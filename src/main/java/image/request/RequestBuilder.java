package image.request;

/**
 * Final and empty; it fixes BaseRequestBuilder's first type argument to RequestBuilder itself.
 */
public final class RequestBuilder<TranscodeType> extends BaseRequestBuilder<RequestBuilder<TranscodeType>, TranscodeType> {
}
