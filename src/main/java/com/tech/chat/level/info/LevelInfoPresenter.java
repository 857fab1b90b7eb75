/*
 * Loads the user's level information and the upgrade rules and shows them on the view, first from
 * cached JSON strings and then from two separate server requests. Each successful reply is
 * converted back to JSON and written to its cache field before it is displayed. Rule replies,
 * whether cached or fresh, all go through applyUpgradeRules. That method builds a map from rule
 * type to experience value, keeps only the pendants that have an image, and hands the level and
 * VIP lists to PendantCache. A successful level reply also updates the shared UserInfo level and
 * pendant.
 */
package com.tech.chat.level.info;

import com.tech.chat.bean.LevelPendant;
import com.tech.chat.bean.UpgradeRuleResponse;
import com.tech.chat.bean.UpgradeRules;
import com.tech.chat.bean.UserLevelInfoResponse;
import com.tech.mvpframework.base.BasePresenter;

import app.wallet.UserInfo;
import app.level.avatar.LevelPendantResolver;
import app.level.upgrade.LevelUpgradeApi;
import app.level.upgrade.LevelUpgradePresenter;
import app.level.upgrade.LevelUpgradeView;
import app.chat.listener.ChatUtilsKt;
import app.image.scan.GsonHolder;
import app.image.scan.PendantCache;
import app.capture.Preference;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class LevelInfoPresenter extends BasePresenter<LevelUpgradeView, LevelUpgradeApi> implements LevelUpgradePresenter {

    /**
     * Cached level-info JSON, read and written through delegatedProperties[0]. An empty value
     * means nothing is cached yet, so loadLevelInfo skips the early display.
     */
    public final Preference<String> cacheInfo = new Preference<>("KEY_LEVEL_INFO", "");
    /**
     * Cached rule JSON, accessed through delegatedProperties[1] and checked for emptiness in the
     * same way as cacheInfo.
     */
    public final Preference<String> cacheRules = new Preference<>("KEY_LEVEL_RULE", "");

    /**
     * A null response does nothing at all. The rule map and the pendant list are each built only
     * when their source list is non-empty, and the two are independent of each other.
     */
    public final void applyUpgradeRules(UpgradeRuleResponse ruleResponse) {
        if (ruleResponse != null) {
            if (!ruleResponse.getRule_list().isEmpty()) {
                HashMap<String, Integer> requirements = new HashMap<>();
                for (UpgradeRules rule : ruleResponse.getRule_list()) {
                    // If a rule type appears twice, the later rule wins. For example, ("chat", 10)
                    // followed by ("chat", 20) leaves {"chat": 20}.
                    requirements.put(rule.getType(), rule.getExperience_value());
                }

                LevelUpgradeView view = this.getView();
                if (view != null) {
                    view.showRequirements(requirements);
                }
            }

            if (!ruleResponse.getLevel_list().isEmpty()) {
                LevelUpgradeView view = this.getView();
                if (view != null) {
                    // Only pendants that have an image are listed
                    ArrayList<LevelPendant> pendants = new ArrayList<>();
                    for (LevelPendant pendant : ruleResponse.getLevel_list()) {
                        CharSequence url = pendant.getAvatar_pendant_url();
                        // A null or zero-length URL drops the pendant from the list shown on the
                        // view. PendantCache below still receives the full level list.
                        if (url != null && url.length() > 0) {
                            pendants.add(pendant);
                        }
                    }
                    view.showPendantList(pendants);
                }
            }

            // This call runs for every non-null response, even when both lists are empty and
            // nothing was shown.
            PendantCache pendantCache = PendantCache.instance;
            pendantCache.cachePendants(ruleResponse.getLevel_list(), ruleResponse.getVip_list());
        }
    }

    @Override
    public void loadLevelInfo() {
        // Show the cached data first, then refresh it from the server
        if (this.cacheInfo.getValue(delegatedProperties[0]).length() > 0) {
            LevelUpgradeView view = this.getView();
            if (view != null) {
                view.showLevelInfo(GsonHolder.INSTANCE.getGson().fromJson(this.cacheInfo.getValue(delegatedProperties[0]), UserLevelInfoResponse.class));
            }
        }

        // Cached rules take the same path as fresh ones, so the view and PendantCache are fed
        // identically before the network reply arrives.
        if (this.cacheRules.getValue(delegatedProperties[1]).length() > 0) {
            this.applyUpgradeRules(GsonHolder.INSTANCE.getGson().fromJson(this.cacheRules.getValue(delegatedProperties[1]), UpgradeRuleResponse.class));
        }

        LevelUpgradeApi infoModel = this.getModel();
        if (infoModel != null) {
            // 16 leaves the error callback at its default
            ChatUtilsKt.subscribeBaseResponseWithDefaults(infoModel.getUserLevelInfo(), infoModel, this.getView(), false, new Function1() {
                @Override
                public Object invoke(Object value) {
                    UserLevelInfoResponse levelInfo = (UserLevelInfoResponse) value;
                    String json = GsonHolder.INSTANCE.getGson().toJson(levelInfo);
                    // The fresh reply overwrites the cache before the null check, so the next load
                    // starts from this latest reply.
                    LevelInfoPresenter.this.cacheInfo.setValue(delegatedProperties[0], json);

                    if (levelInfo != null) {
                        UserInfo.Companion.getInstance().setLevelFromCode(levelInfo.getUser_level());
                        // As with the trailing 16 on the subscribe call, the trailing 2 leaves the
                        // resolver's second argument at its default.
                        UserInfo.Companion.getInstance().applyPendant(LevelPendantResolver.Companion.resolvePendant$default(LevelPendantResolver.Companion, levelInfo.getAvatar_pendant(), null, 2));
                    }

                    // The view is looked up again when the reply arrives. If it is null at that
                    // point, display is skipped, but the cache and UserInfo are still updated.
                    LevelUpgradeView view = LevelInfoPresenter.this.getView();
                    if (view != null) {
                        view.showLevelInfo(levelInfo);
                    }

                    return Unit.INSTANCE;
                }
            }, null, 16);
        }

        // This second request is independent of the first. Neither waits for the other, so their
        // callbacks may arrive in either order.
        LevelUpgradeApi rulesModel = this.getModel();
        if (rulesModel != null) {
            ChatUtilsKt.subscribeBaseResponseWithDefaults(rulesModel.getUpgradeRules(), rulesModel, this.getView(), false, new Function1() {
                @Override
                public Object invoke(Object value) {
                    UpgradeRuleResponse ruleResponse = (UpgradeRuleResponse) value;
                    String json = GsonHolder.INSTANCE.getGson().toJson(ruleResponse);
                    LevelInfoPresenter.this.cacheRules.setValue(delegatedProperties[1], json);
                    LevelInfoPresenter.this.applyUpgradeRules(ruleResponse);
                    return Unit.INSTANCE;
                }
            }, null, 16);
        }

    }

    @Override
    public LevelUpgradeApi createModel() {
        return new LevelInfoModel();
    }

    /**
     * Index 0 is cacheInfo and index 1 is cacheRules. The static block must keep this order,
     * because every getValue and setValue call selects its property by these indices.
     */
    public static final KProperty[] delegatedProperties;

    static {
        KProperty[] properties = new KProperty[2];
        PropertyReference1Impl cacheInfoProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LevelInfoPresenter.class), "cacheInfo", "getCacheInfo()Ljava/lang/String;");
        Reflection.property1(cacheInfoProperty);
        properties[0] = cacheInfoProperty;
        PropertyReference1Impl cacheRulesProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LevelInfoPresenter.class), "cacheRules", "getCacheRules()Ljava/lang/String;");
        Reflection.property1(cacheRulesProperty);
        properties[1] = cacheRulesProperty;
        delegatedProperties = properties;
    }
}
