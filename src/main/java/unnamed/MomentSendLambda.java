/*
 * Function0 callback for MomentSendActivity that hands work to its SendMomentPresenter. Kind 0
 * previews the activity's selectedImages and kind 1 opens the album, both with request code 1111.
 * A null presenter makes either kind do nothing.
 */
package unnamed;

import g.a.a.momentsend.presenter.SendMomentPresenter;
import com.tech.chat.momentsend.MomentSendActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

//moment发送
final public class MomentSendLambda extends Lambda implements Function0 {
    /**
     * 0 or 1; any other value throws NullPointerException.
     */
    public final int kind;
    public final Object holder;

    public MomentSendLambda(int kind, Object holder) {
        super(0);
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        SendMomentPresenter sendMomentPresenter;
        switch (kind) {
            case 0:
                sendMomentPresenter = ((MomentSendActivity) this.holder).getPresenter();
                if (sendMomentPresenter != null) {
                    MomentSendActivity momentSendActivity = ((MomentSendActivity) this.holder);
                    // selectedImages is read from the activity at call time, so the preview gets
                    // whatever selection exists when the callback runs.
                    sendMomentPresenter.previewImages(momentSendActivity, momentSendActivity.selectedImages, 1111);
                }
                return Unit.INSTANCE;
            case 1:
                sendMomentPresenter = ((MomentSendActivity) this.holder).getPresenter();
                if (sendMomentPresenter != null) {
                    MomentSendActivity momentSendActivity2 = ((MomentSendActivity) this.holder);
                    MomentSendActivity.getSelectMediaRequestCode();
                    sendMomentPresenter.openAlbum(momentSendActivity2, 1111);
                }
                return Unit.INSTANCE;
            default:
                throw null;
        }

    }

}
