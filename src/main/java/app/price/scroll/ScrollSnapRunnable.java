/*
 * Aligns a ScrollPickerView's offset to a whole item. It keeps the last reading in the picker's
 * lastOffset between runs and reposts the picker's settleRunnable while the offset is still
 * changing.
 */
package app.price.scroll;

import com.tech.chat.femaleSet.ui.pickerview.view.ScrollPickerView;

public class ScrollSnapRunnable implements Runnable {
        public final ScrollPickerView picker;

        public ScrollSnapRunnable(ScrollPickerView picker) {
            this.picker = picker;
        }

        // Polls until the offset stops changing, then snaps to the nearest item.
        public void run() {
            int offset = ScrollPickerView.computeOffset(this.picker);
            if (this.picker.lastOffset != offset) {
                this.picker.lastOffset = ScrollPickerView.computeOffset(this.picker);
                // Re-reads the offset and checks again in 30 ms; snapping waits until two readings
                // 30 ms apart match.
                this.picker.postDelayed(this.picker.settleRunnable, 30L);
            } else {
                // Guards the modulo below, which would throw ArithmeticException for an itemHeight
                // of 0.
                if (this.picker.itemHeight <= 0) {
                    return;
                }

                // Example with itemHeight 100: an offset of 260 leaves 60, which is at least 50,
                // so it scrolls 40 forward to 300; an offset of 230 leaves 30 and scrolls 30 back
                // to 200.
                int justPos = this.picker.lastOffset % this.picker.itemHeight;
                if (justPos == 0) {
                    return;
                }

                int delta = this.picker.itemHeight / 2;
                if (justPos >= delta) {
                    this.picker.smoothScrollBy(0, this.picker.itemHeight - justPos);
                } else if (justPos < delta) {
                    this.picker.smoothScrollBy(0, -justPos);
                }
            }

        }
}
