package com.evnevo.statistic.core.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import app.device2.DeviceInfo;
import app.statistic.StatisticManager;

/**
 * Room names the table after the class because no name is given here.
 */
@Entity
public final class StatisticBean105 extends StatisticBase {
    /**
     * With autoGenerate, an id of 0 tells Room to assign a fresh key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    /**
     * Starts at 3 and is not changed by any constructor.
     */
    public int pn = 3;
    public int ch = 1;
    public String ct;
    public String pi;//包名
    public String ui;//AndroidId
    public String ai;
    public String at;
    public String sm;//运营商
    public String vc;//版本编号
    public String vn;//版本名称
    public String ap;
    public String ad;
    public String ac;
    public String se;
    public String sr;
    /**
     * A primitive int, so it reads 0 rather than null until the ten-argument constructor or setSa
     * sets it.
     */
    public int sa;
    public String pt;

    public final String getAc() {
        return ac;
    }

    public final String getAd() {
        return ad;
    }

    public final String getAi() {
        return ai;
    }

    public final String getAp() {
        return ap;
    }

    public final String getAt() {
        return at;
    }

    public final int getCh() {
        return ch;
    }

    public final String getCt() {
        return ct;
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

    public final String getPt() {
        return pt;
    }

    public final int getSa() {
        return sa;
    }

    public final String getSe() {
        return se;
    }

    public final String getSm() {
        return sm;
    }

    public final String getSr() {
        return sr;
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

    public final void setAc(String ac) {
        this.ac = ac;
    }

    public final void setAd(String ad) {
        this.ad = ad;
    }

    public final void setAi(String ai) {
        this.ai = ai;
    }

    public final void setAp(String ap) {
        this.ap = ap;
    }

    public final void setAt(String at) {
        this.at = at;
    }

    public final void setCh(int ch) {
        this.ch = ch;
    }

    public final void setCt(String ct) {
        this.ct = ct;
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

    public final void setPt(String pt) {
        this.pt = pt;
    }

    public final void setSa(int sa) {
        this.sa = sa;
    }

    public final void setSe(String se) {
        this.se = se;
    }

    public final void setSm(String sm) {
        this.sm = sm;
    }

    public final void setSr(String sr) {
        this.sr = sr;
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

    public StatisticBean105() {
    }

    /**
     * Calls this() first so the initializers run; device details are then captured once and do not
     * follow later changes on the device.
     */
    public StatisticBean105(String ai, String at, int ch) {
        this();
        this.ct = DeviceInfo.helper.getCt();
        this.pi = DeviceInfo.helper.getPackageName(StatisticManager.Companion.getContext());
        this.ui = DeviceInfo.helper.getAndroidId(StatisticManager.Companion.getContext());
        this.ai = ai;
        this.at = at;
        this.sm = DeviceInfo.helper.getSimOperator(StatisticManager.Companion.getContext());
        // Stored as text; String.valueOf turns a version code of 25 into "25".
        this.vc = String.valueOf(DeviceInfo.helper.getVersionCode(StatisticManager.Companion.getContext()));
        this.vn = DeviceInfo.helper.getVersionName(StatisticManager.Companion.getContext());
        this.ch = ch;
    }

    /**
     * The String arguments after ch bind by position only, and sa is the one int among them, so
     * reordering the strings around it compiles but swaps columns.
     */
    public StatisticBean105(String ai, String at, int ch, String ap, String ad, String ac, String se, String sr, int sa, String pt) {
        // Chaining first means the device fields and ch are set before the seven extra fields are
        // copied.
        this(ai, at, ch);
        this.ap = ap;
        this.ad = ad;
        this.ac = ac;
        this.se = se;
        this.sr = sr;
        this.sa = sa;
        this.pt = pt;
    }
}
