/*
 * Base clickable span that draws its text in one fixed color with no underline; subclasses supply
 * onClick.
 */
package app.gift.popup;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class NoUnderlineSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.parseColor("#313262"));
        ds.setUnderlineText(false);
    }
}
