package app.core.chat.ui.media

import com.tech.chat.chat.presenter.ChatPresenter

/**
 * Opens the album for the chat screen's "picture" item (MoreLayoutAdapter); the picked media
 * comes back to the presenter's onActivityResult.
 */
class PhotoPickerHelper(val presenter: ChatPresenter) {
    fun open(isPrivate: Boolean) {
        presenter.pickAlbum(isPrivate)
    }
}
