/*
 * Static lists of subscription product ids, one array per offer group, plus an empty array for
 * when there is no offer.
 */
package app.pay;

public class SubscriptionProductIds {
    public static final String[] noProductIds = new String[0];

    /**
     * Weekly and monthly ids only; unlike PAY_IDS_2 and PAY_IDS_3, it has no yearly entry.
     */
    public static final String[] PAY_IDS_1_NO_YEAR = new String[]{
            "com.meete.chat.week1",
            "com.meete.chat.month"
    };

    public static final String[] PAY_IDS_2 = new String[]{
            "com.meete.chat.week2",
            "com.meete.chat.month2",
            "com.meete.chat.year2"
    };

    public static final String[] PAY_IDS_3 = new String[]{
            "com.meete.chat.week3",
            "com.meete.chat.month3",
            "com.meete.chat.year3"
    };

    static {
        String[] availableSubscriptions = new String[]{
                "com.meete.chat.week1",
                "com.meete.chat.month1",
                "com.meete.chat.year1"
        };
    }
}
