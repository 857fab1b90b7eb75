/*
 * Each instance is a Room-persisted record stored as a row in its own table, with the key assigned
 * by Room on insert. The three-argument constructor captures device and app details through
 * DeviceInfo.helper with StatisticManager's context, plus the caller's ai, at and ch. The
 * eleven-argument form chains to it and then copies eight further strings. The field layout
 * matches StatisticBean101; only the starting pn differs.
 */
package com.evnevo.statistic.core.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import app.device2.DeviceInfo;
import app.statistic.StatisticManager;

/**
 * Without an explicit table name, Room uses the class name, so these rows are kept apart from the
 * other beans.
 */
@Entity
public final class StatisticBean104 extends StatisticBase {
    /**
     * A new bean should keep id at 0 so that Room, under autoGenerate, picks the key when
     * inserting.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    /**
     * Fixed at 6 by this initializer; no constructor changes it, unlike ch.
     */
    public int pn = 6;
    /**
     * Default of 1, replaced by the caller's value in both argument constructors.
     */
    public int ch = 1;
    public String ct;
    public String pi;//包名
    public String ui;//AndroidId
    public String ai;
    public String at;
    public String sm;//运营商
    public String vc;//版本编号
    public String vn;//版本名称
    public String op;
    public String oj;
    public String ac;
    public String et;
    public String sr;
    public String tb;
    public String mk;
    public String ob;

    public final String getAc() {
        return ac;
    }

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

    public final String getEt() {
        return et;
    }

    public final int getId() {
        return id;
    }

    public final String getMk() {
        return mk;
    }

    public final String getOb() {
        return ob;
    }

    public final String getOj() {
        return oj;
    }

    public final String getOp() {
        return op;
    }

    public final String getPi() {
        return pi;
    }

    public final int getPn() {
        return pn;
    }

    public final String getSm() {
        return sm;
    }

    public final String getSr() {
        return sr;
    }

    public final String getTb() {
        return tb;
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

    public final void setEt(String et) {
        this.et = et;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setMk(String mk) {
        this.mk = mk;
    }

    public final void setOb(String ob) {
        this.ob = ob;
    }

    public final void setOj(String oj) {
        this.oj = oj;
    }

    public final void setOp(String op) {
        this.op = op;
    }

    public final void setPi(String pi) {
        this.pi = pi;
    }

    public final void setPn(int pn) {
        this.pn = pn;
    }

    public final void setSm(String sm) {
        this.sm = sm;
    }

    public final void setSr(String sr) {
        this.sr = sr;
    }

    public final void setTb(String tb) {
        this.tb = tb;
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

    public StatisticBean104() {
    }

    /**
     * Runs this() so pn and ch hold their initial values before anything else is set; the device
     * values are read once, at construction.
     */
    public StatisticBean104(String ai, String at, int ch) {
        this();
        this.ct = DeviceInfo.helper.getCt();
        this.pi = DeviceInfo.helper.getPackageName(StatisticManager.Companion.getContext());
        this.ui = DeviceInfo.helper.getAndroidId(StatisticManager.Companion.getContext());
        this.ai = ai;
        this.at = at;
        this.sm = DeviceInfo.helper.getSimOperator(StatisticManager.Companion.getContext());
        // String.valueOf turns the version code into text; a code of 7 becomes "7".
        this.vc = String.valueOf(DeviceInfo.helper.getVersionCode(StatisticManager.Companion.getContext()));
        this.vn = DeviceInfo.helper.getVersionName(StatisticManager.Companion.getContext());
        // Set last, so it overrides the initial 1 with whatever the caller passed.
        this.ch = ch;
    }

    /**
     * The eight trailing String arguments bind by position only, so a reordered call compiles but
     * puts values in the wrong columns.
     */
    public StatisticBean104(String ai, String at, int ch, String op, String oj, String ac, String et, String sr, String tb, String mk, String ob) {
        // Delegates first so device and app fields are already filled when the extra values are
        // assigned.
        this(ai, at, ch);
        this.op = op;
        this.oj = oj;
        this.ac = ac;
        this.et = et;
        this.sr = sr;
        this.tb = tb;
        this.mk = mk;
        this.ob = ob;
    }
}
