/*
 * Value holder for one day in the daily check list: selected and checked flags, reward contents,
 * date and type. equals, hashCode and toString each cover all five fields in declaration order, as
 * a Kotlin data class does. The constructor rejects a null rewardContent through Kotlin's
 * parameter check, which throws before any field is set.
 */
package app.reward;

import com.tech.chat.bean.MissionRewardContent;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DailyCheckBean {
    public boolean isSelected;
    public boolean isChecked;
    public List<MissionRewardContent> rewardContent;
    public int date;
    public int type;

    public DailyCheckBean(boolean isSelected, boolean isChecked, List<MissionRewardContent> rewardContent, int date, int type) {
        if (rewardContent != null) {
            this.isSelected = isSelected;
            this.isChecked = isChecked;
            this.rewardContent = rewardContent;
            this.date = date;
            this.type = type;
            return;
        }
        Intrinsics.checkParameterIsNotNull(rewardContent, "rewardContent");
        throw null;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DailyCheckBean) {
                DailyCheckBean dailyCheckBean = (DailyCheckBean) obj;
                // The lists are compared with equals, so two beans with different list objects
                // holding equal elements are equal.
                if (this.isSelected == dailyCheckBean.isSelected && this.isChecked == dailyCheckBean.isChecked && Intrinsics.areEqual(this.rewardContent, dailyCheckBean.rewardContent)) {
                    if (this.date == dailyCheckBean.date) {
                        if (this.type == dailyCheckBean.type) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines the fields with multiplier 31. For isSelected true, isChecked false, an empty
        // list (hash 1), date 0 and type 0: i3 = (31+0)*31 = 961, then (961+1)*31 = 29822, then
        // 29822*31 + 0 = 924482.
        int i = this.isSelected ? 1 : 0;
        int i2 = i * 31;
        int i3 = (i2 + (this.isChecked ? 1 : 0)) * 31;
        List<MissionRewardContent> list = this.rewardContent;
        return ((((i3 + (list != null ? list.hashCode() : 0)) * 31) + Integer.hashCode(this.date)) * 31) + Integer.hashCode(this.type);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DailyCheckBean(isSelected=");
        sb.append(this.isSelected);
        sb.append(", isChecked=");
        sb.append(this.isChecked);
        sb.append(", rewardContent=");
        sb.append(this.rewardContent);
        sb.append(", date=");
        sb.append(this.date);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(")");
        return sb.toString();
    }
}
