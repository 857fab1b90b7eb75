/*
 * Holds the fields of one statistics event, each defaulting to the string "null" until set. It
 * converts them into a StatisticBean104 together with the advertising id.
 */
package app.track;

import com.evnevo.statistic.core.bean.StatisticBean104;

import app.analytics.attribution.AdvertisingIdManager;

public class BaseTrackData {

    public String operateCode = "null";
    public String statisticsObj = "null";
    public String entrance = "null";
    public String tab = "null";
    public String relativeObj = "null";
    public String protocol = "null";
    public String trackType = "1";
    public String ac = "null";
    public String trackVersion = "1";

    public StatisticBean104 toStatisticBean() {
        // Arguments follow the StatisticBean104 constructor order; the slots not filled from
        // fields get fixed literals.
        return new StatisticBean104(AdvertisingIdManager.getInstance().getAdvertisingId(), "1", 1, operateCode, statisticsObj, ac, entrance, "1", tab, "null", relativeObj);
    }

    @Override
    public String toString() {
        // The output lists every field except trackType and trackVersion.
        return "BaseTrackData{" +
                "operateCode='" + operateCode + '\'' +
                ", statisticsObj='" + statisticsObj + '\'' +
                ", entrance='" + entrance + '\'' +
                ", tab='" + tab + '\'' +
                ", relativeObj='" + relativeObj + '\'' +
                ", protocol='" + protocol + '\'' +
                ", ac='" + ac + '\'' +
                '}';
    }

    /**
     * Maps two 0/1 flags to a code: (0,0) gives "1", (0,1) gives "2" and (1,0) gives "3". Every
     * other pair, including (1,1) or any value outside 0 and 1, gives "4".
     */
    public String resolveCode(int count, int itemCount) {
        if (count == 0 && itemCount == 0) {
            return "1";
        }
        if (count == 0 && itemCount == 1) {
            return "2";
        }
        if (count == 1 && itemCount == 0) {
            return "3";
        }
        return "4";
    }
}
