/*
 * View contract for the user detail screen, extending LoginView with callbacks for a finished
 * report, a gift list and a list of moment rows.
 */
package user.detail.contract;

import app.login.LoginView;
import com.tech.chat.bean.GiftDto;
import com.tech.chat.detail.ui.adapter.DetailMomentAdapter;

import java.util.ArrayList;
import java.util.List;

public interface UserDetailView extends LoginView {
    void onReportSubmitted();

    void showGifts(List<GiftDto> giftDtos);

    void showMoments(ArrayList<DetailMomentAdapter.MomentDate> dataList, boolean fromNet);
}
