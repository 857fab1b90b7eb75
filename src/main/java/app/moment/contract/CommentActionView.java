/*
 * Declares the presenter actions a comment screen offers, bound to a CommentListView, on top of
 * the shared moment actions: sending comments and replies, liking comments and reporting results
 * and deletions.
 */
package app.moment.contract;

public interface CommentActionView extends MomentActionView<CommentListView> {

    void setCommentCount(long commentId, Long count);

    void sendComment(long momentId, String content, int type);

    void sendReplyComment(
        long momentId,
        String content,
        int type,
        String replyUserId,
        int commentId
    );

    void likeComment(long commentId);

    void showSendResult(int num, int type, String msg, int state);

    void notifyMomentDeleted(long momentId);
}
