package app.pay;

public class SubscriptionProductIds {
    /**
     * Shared empty array holding no subscription ids.
     */
    public static final String[] noProductIds = new String[0];

    /**
     * The first tier has no yearly id. The other tiers have week, month and year.
     */
    public static final String[] firstTierSubscriptions = new String[]{
            "com.meete.chat.week1",
            "com.meete.chat.month"
    };

    public static final String[] secondTierSubscriptions = new String[]{
            "com.meete.chat.week2",
            "com.meete.chat.month2",
            "com.meete.chat.year2"
    };

    public static final String[] thirdTierSubscriptions = new String[]{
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
