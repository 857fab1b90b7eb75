/*
 * Each instance is a Room-persisted record kept as a row in its own table, with a generated key.
 * This bean has no at field. Its single data-filling constructor takes ai and ch together with
 * four caller strings, and reads device and app details from DeviceInfo.helper using
 * StatisticManager's context. The no-argument constructor keeps pn at 2 and ch at 1 and leaves
 * every string null.
 */
package com.evnevo.statistic.core.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import app.device2.DeviceInfo;
import app.statistic.StatisticManager;

/**
 * Room names the table after the class since no name is supplied.
 */
@Entity
public final class StatisticBean45 extends StatisticBase {
    /**
     * Room assigns the key on insert when id is still 0, because autoGenerate is set.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    /**
     * Initialised to 2; no constructor assigns it.
     */
    public int pn = 2;
    public int ch = 1;
    public String ct;
    public String pi;//包名
    public String ui;//AndroidId
    public String ai;
    public String sm;//运营商
    public String vc;//版本编号
    public String vn;//版本名称
    public String af;
    public String aa;
    public String ga;
    public String re;

    public final String getAa() {
        return aa;
    }

    public final String getAf() {
        return af;
    }

    public final String getAi() {
        return ai;
    }

    public final int getCh() {
        return ch;
    }

    public final String getCt() {
        return ct;
    }

    public final String getGa() {
        return ga;
    }

    public final int getId() {
        return id;
    }

    public final String getPi() {
        return pi;
    }

    public final int getPn() {
        return pn;
    }

    public final String getRe() {
        return re;
    }

    public final String getSm() {
        return sm;
    }

    public final String getUi() {
        return ui;
    }

    public final String getVc() {
        return vc;
    }

    public final String getVn() {
        return vn;
    }

    public final void setAa(String aa) {
        this.aa = aa;
    }

    public final void setAf(String af) {
        this.af = af;
    }

    public final void setAi(String ai) {
        this.ai = ai;
    }

    public final void setCh(int ch) {
        this.ch = ch;
    }

    public final void setCt(String ct) {
        this.ct = ct;
    }

    public final void setGa(String ga) {
        this.ga = ga;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setPi(String pi) {
        this.pi = pi;
    }

    public final void setPn(int pn) {
        this.pn = pn;
    }

    public final void setRe(String re) {
        this.re = re;
    }

    public final void setSm(String sm) {
        this.sm = sm;
    }

    public final void setUi(String ui) {
        this.ui = ui;
    }

    public final void setVc(String vc) {
        this.vc = vc;
    }

    public final void setVn(String vn) {
        this.vn = vn;
    }

    public StatisticBean45() {
    }

    /**
     * this() first applies the field defaults; the device values are then read once, at
     * construction time.
     */
    public StatisticBean45(String ai, int ch, String af, String aa, String ga, String re) {
        this();
        this.ct = DeviceInfo.helper.getCt();
        this.pi = DeviceInfo.helper.getPackageName(StatisticManager.Companion.getContext());
        this.ui = DeviceInfo.helper.getAndroidId(StatisticManager.Companion.getContext());
        this.ai = ai;
        this.sm = DeviceInfo.helper.getSimOperator(StatisticManager.Companion.getContext());
        // The version code becomes text via String.valueOf; 9 is stored as "9".
        this.vc = String.valueOf(DeviceInfo.helper.getVersionCode(StatisticManager.Companion.getContext()));
        this.vn = DeviceInfo.helper.getVersionName(StatisticManager.Companion.getContext());
        // Replaces the default of 1 with the caller's value.
        this.ch = ch;
        // The four trailing Strings bind by position, so callers must pass af, aa, ga, re in this
        // order; a swap still compiles.
        this.af = af;
        this.aa = aa;
        this.ga = ga;
        this.re = re;
    }
}
