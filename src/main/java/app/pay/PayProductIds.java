/*
 * Static lists of in-app product ids, grouped into base, extended and full sets.
 */
package app.pay;

public class PayProductIds {
    public static final String[] baseProductIds = new String[]{
            "com.meete.chat.two",
            "com.meete.chat.two2",
            "com.meete.chat.two3",
            "com.meete.chat.two4",
            "com.meete.chat.two5",
            "com.meete.chat.two6"
    };
    /**
     * Holds the same six ids as baseProductIds in the same order, with one extra at the end, seven
     * in all.
     */
    public static final String[] extendedProductIds = new String[]{
            "com.meete.chat.two",
            "com.meete.chat.two2",
            "com.meete.chat.two3",
            "com.meete.chat.two4",
            "com.meete.chat.two5",
            "com.meete.chat.two6",
            "com.meete.chat.first1"
    };
    /**
     * Fourteen ids that cover every entry of extendedProductIds plus seven others, in a different
     * order from the other two lists.
     */
    public static final String[] allProductIds = new String[]{
            "com.meete.chat.first1",
            "com.meete.chat.three",
            "com.meete.chat.four",
            "com.meete.chat.five",
            "com.meete.chat.six",
            "com.meete.chat.seven",
            "com.meete.chat.five2",
            "com.meete.chat.two",
            "com.meete.chat.two2",
            "com.meete.chat.two3",
            "com.meete.chat.two4",
            "com.meete.chat.two5",
            "com.meete.chat.two6",
            "com.meete.chat.promote1"
    };
}
