package app.gift.popup;

import android.view.View;

public interface ClickListener extends View.OnClickListener {

    void onClickEvent(View view);

    /** Passes the click on to onClickEvent unless it comes too soon after the last one. */
    @Override
    default void onClick(View view) {
        app.chat.listener.ChatUtilsKt.clickWithDebounce(this, view);
    }

    /**
     * Holds one static value, so every reference and the INSTANCE read and write the same number.
     */
    final class SharedValueHolder {

        public static final SharedValueHolder INSTANCE = new SharedValueHolder();

        public static long value;

        public final long getValue() {
            return value;
        }

        public final void setValue(long value) {
            SharedValueHolder.value = value;
        }
    }

    SharedValueHolder sharedHolder = SharedValueHolder.INSTANCE;
}
