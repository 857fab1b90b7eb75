package com.qb.account.login.instagram;

import java.io.Serializable;

/**
 * Ins Login Error
 */
public final class QBInsLoginError implements Serializable {

    /**
     * The meaning of the fields depends on the source. From a redirect they are error,
     * error_reason and error_description. From a JSON body they are error_type, error_message and
     * the numeric code as text. From an exception they are a QBInsLoginConstants error, the
     * exception class name, and the body or "HttpRequestFail".
     */
    public String error;
    public String errorReason;
    public String errorDescription;

    /**
     * @param error error
     * @param errorReason errorReason
     * @param errorDescription errorDescription
     */
    public QBInsLoginError(String error, String errorReason, String errorDescription) {
        this.error = error;
        this.errorReason = errorReason;
        this.errorDescription = errorDescription;
    }

    /**
     * Leaves every field null. toString then prints "null" for each.
     */
    public QBInsLoginError() {
    }

    /**
     * Get error
     * @return the error
     */
    public final String getError() {
        return this.error;
    }

    /**
     * Get error description
     * @return the errorDescription
     */
    public final String getErrorDescription() {
        return this.errorDescription;
    }

    /**
     * Get error reason
     * @return the errorReason
     */
    public final String getErrorReason() {
        return this.errorReason;
    }

    /**
     * To string
     * @return the string
     */
    @Override
    public String toString() {
        String format = "error=%s,errorReason=%s,errorDescription=%s";
        Object[] args = {this.error, this.errorReason, this.errorDescription};
        return String.format(format, args);
    }
}
