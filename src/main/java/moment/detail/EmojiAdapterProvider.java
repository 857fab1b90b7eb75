package moment.detail;

import com.tech.chat.chat.adapter.EmojiListAdapter;
import com.tech.chat.moment.ui.activity.MomentDetailActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the detail screen's emoji list; a tapped emoji goes into the comment input through
 * EmojiInsertListener.
 */
public final class EmojiAdapterProvider extends Lambda<EmojiListAdapter> implements Function0<EmojiListAdapter> {
    public final MomentDetailActivity activity;

    public EmojiAdapterProvider(MomentDetailActivity momentDetailActivity) {
        super(0);
        this.activity = momentDetailActivity;
    }

    @Override
    public EmojiListAdapter invoke() {
        return new EmojiListAdapter(this.activity, new EmojiInsertListener(this));
    }
}
