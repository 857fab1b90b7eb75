/* Stand-in for the Snap Kit Creative SDK (sharing to the Snapchat app, not rebuilt): a media check's failure. */
package com.snapchat.kit.sdk.creative.exceptions;

public class SnapMediaSizeException extends Exception {
    public SnapMediaSizeException(String message) {
        super(message);
    }
}
