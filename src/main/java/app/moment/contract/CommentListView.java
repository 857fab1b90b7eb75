package app.moment.contract;

import com.tech.chat.bean.Comment;
import com.tech.chat.bean.Moment;

import java.util.List;

public interface CommentListView extends MomentItemView {
    void showLoading7();

    void hideLoading7();

    void showMoment(Moment moment);

    void showComments(List<Comment> comments, Long cursor);

    void showEmpty();

    /**
     * Unlike showComments, this takes one comment's fields rather than Comment objects.
     */
    void addComment(
        Long cursor,
        String content,
        long sendId,
        int commentCount,
        String commentId
    );

    void showCommentCount(int count);

    /** The comment page could not be loaded. */
    void showLoadCommentsFailed();

    /** The own moment shown here was deleted. */
    void onMomentDeleted();

    /** The moment could not be shown: 4003 when it no longer exists, else the server's code or 0. */
    void showMomentError(int code);
}
