/*
 * Declares what the moment send screen asks its presenter to do: open the album up to a selection
 * limit, send a SendMomentData post, and preview images from a given position.
 */
package g.a.a.momentsend.presenter;

import android.app.Activity;

import g.a.a.momentsend.media.ImageInfo;
import app.login.BasePresenter2;
import com.tech.chat.momentsend.bean.SendMomentData;

import java.util.ArrayList;

public interface SendMomentPresenter extends BasePresenter2<SendMomentView> {
    public abstract void openAlbum(Activity context,int maxSelect);
    public abstract void sendMoment(Activity context, SendMomentData data);
    public abstract void previewImages(Activity context, ArrayList<ImageInfo> images, int position);
}
