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
}
