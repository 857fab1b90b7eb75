/*
 * Holds one A/B test entry read from the config JSON: a test id, a list of config objects and a
 * filter id, all fixed once set. ABModel.getInfoWithSid has Gson fill the fields by their JSON
 * names.
 */
package com.evnevo.abtest.bean;

import com.google.gson.JsonObject;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public class Infos {
    public final int abtest_id;
    public final List<JsonObject> cfgs;
    public final int filter_id;

    /**
     * A null cfgs list makes the Kotlin intrinsic check throw; the two int ids accept any value.
     */
    public Infos(int abtest_id, List<JsonObject> cfgs, int filter_id) {
        if (cfgs != null) {
            this.abtest_id = abtest_id;
            this.cfgs = cfgs;
            this.filter_id = filter_id;
            return;
        }
        Intrinsics.checkParameterIsNotNull((Object) null, "cfgs");
        throw null;
    }

    public final int getAbtest_id() {
        return this.abtest_id;
    }

    public final List<JsonObject> getCfgs() {
        return this.cfgs;
    }

    public final int getFilter_id() {
        return this.filter_id;
    }

    @Override
    public String toString() {
        return "Infos(abtest_id=" + abtest_id + ", cfgs=" + cfgs + ", filter_id=" + filter_id + ')';
    }
}
