/*
 * Mutable holder for two string values, m and sc, with public fields and plain accessors.
 */
package com.evnevo.statistic.core.bean;

public final class QBResponse {
    public String m;
    public String sc;

    public final String getM() {
        return m;
    }

    public final String getSc() {
        return sc;
    }

    public final void setM(String m) {
        this.m = m;
    }

    public final void setSc(String sc) {
        this.sc = sc;
    }

}
