package com.evnevo.statistic.core.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import app.device2.DeviceInfo;
import app.statistic.StatisticManager;

/**
 * No table name is given, so Room uses the class name for this bean's table.
 */
@Entity
public final class StatisticBean19 extends StatisticBase {
    /**
     * For a new row, keep id at 0 so that Room, with autoGenerate, assigns the key.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String re;
    public String se;
    public int pn;
    /**
     * Only 1 or 2 are produced by the constructors; a bean built with no arguments reports 1.
     */
    public int mp;//网络类型：1 移动网络，2 WiFi
    public int uo;
    public int ch;
    public String ct;
    public String pi;//包名
    public String ui;//AndroidId
    public String ai;
    public String at;
    public String os;//操作系统
    public String rm;//ROM厂商
    public String md;//手机型号
    public String sm;//运营商
    public String la;//语言
    public String vc;//版本编号
    public String vn;//版本名称

    public final String getAi() {
        return ai;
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

    public final String getLa() {
        return la;
    }

    public final String getMd() {
        return md;
    }

    public final int getMp() {
        return mp;
    }

    public final String getOs() {
        return os;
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

    public final String getRm() {
        return rm;
    }

    public final String getSe() {
        return se;
    }

    public final String getSm() {
        return sm;
    }

    public final String getUi() {
        return ui;
    }

    public final int getUo() {
        return uo;
    }

    public final String getVc() {
        return vc;
    }

    public final String getVn() {
        return vn;
    }

    public final void setAi(String ai) {
        this.ai = ai;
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

    public final void setLa(String la) {
        this.la = la;
    }

    public final void setMd(String md) {
        this.md = md;
    }

    public final void setMp(int mp) {
        this.mp = mp;
    }

    public final void setOs(String os) {
        this.os = os;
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

    public final void setRm(String rm) {
        this.rm = rm;
    }

    public final void setSe(String se) {
        this.se = se;
    }

    public final void setSm(String sm) {
        this.sm = sm;
    }

    public final void setUi(String ui) {
        this.ui = ui;
    }

    public final void setUo(int uo) {
        this.uo = uo;
    }

    public final void setVc(String vc) {
        this.vc = vc;
    }

    public final void setVn(String vn) {
        this.vn = vn;
    }

    /**
     * These four assignments replace field initializers here; any new constructor must call this()
     * or the four fields start at 0 instead.
     */
    public StatisticBean19() {
        this.pn = 1;
        this.mp = 1;
        this.uo = 1;
        this.ch = 1;
    }

    /**
     * this() runs first so the defaults exist, then every device value is read once and fixed in
     * the bean.
     */
    public StatisticBean19(String ai, String at, int ch) {
        this();
        this.ct = DeviceInfo.helper.getCt();
        this.pi = DeviceInfo.helper.getPackageName(StatisticManager.Companion.getContext());
        this.ui = DeviceInfo.helper.getAndroidId(StatisticManager.Companion.getContext());
        this.ai = ai;
        this.at = at;
        // The OS, ROM and model calls take no context, unlike the calls that read package, ID,
        // network, operator, language and version.
        this.os = DeviceInfo.helper.getOs();
        this.rm = DeviceInfo.helper.getRom();
        this.md = DeviceInfo.helper.getModel();
        // Maps a boolean to the two codes in mp's comment: a mobile connection gives 1, anything
        // else gives 2, for example Wi-Fi.
        this.mp = DeviceInfo.helper.isMobileNetwork(StatisticManager.Companion.getContext()) ? 1 : 2;
        this.sm = DeviceInfo.helper.getSimOperator(StatisticManager.Companion.getContext());
        this.la = DeviceInfo.helper.getLanguage(StatisticManager.Companion.getContext());
        // String.valueOf stores the version code as text, so 40 becomes "40".
        this.vc = String.valueOf(DeviceInfo.helper.getVersionCode(StatisticManager.Companion.getContext()));
        this.vn = DeviceInfo.helper.getVersionName(StatisticManager.Companion.getContext());
        // uo ends up 1 on every constructor path, the same value the no-argument constructor
        // already gave it.
        this.uo = 1;
        // Overrides the default of 1 with the caller's ch.
        this.ch = ch;
    }
}
