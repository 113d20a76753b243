/*
 * Handles the closing of the bookmark-name dialog. Unless button 2 was pressed, it bookmarks the
 * top frame of the frame stack under the name the validator last accepted. It then stores the
 * bookmark and calls _access$20 on the model with 3.
 */
package com.raltelin.up.ua.common.app;

import com.raltelin.up.ua.common.bookmark.FrameUserBookmark;
import com.raltelin.up.ua.common.event.UaNavSourceContext;
import com.raltelin.up.ua.common.frame.Frame;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.util.ObjectUtil;

class ModalFrameUaAppUiModelImpl$20 implements ModalDialogUiModel.Listener {

    final ModalFrameUaAppUiModelImpl impl;
    
    ModalFrameUaAppUiModelImpl$20(ModalFrameUaAppUiModelImpl impl, ModalDialogUiModel.StringValidator.ValidInputHolder bookmarkNameHolder) {
        this.impl = impl;
        this.bookmarkNameHolder = bookmarkNameHolder;
    }
    private final ModalDialogUiModel.StringValidator.ValidInputHolder bookmarkNameHolder;

    /**
     * {@inheritDoc}
     * @see ModalDialogUiModel.Listener#dismissed(int)
     */
    public void dismissed(int selectedButton) {
        // Button 2 ends the dialog without creating a bookmark.
        if (selectedButton == 2) {
            ModalFrameUaAppUiModelImpl._access$13(impl, null);
            return;
        }
        Frame curFrame = ModalFrameUaAppUiModelImpl._access$6(impl).getTopFrameIfAny();
        // With no top frame there is nothing to bookmark, so the user gets a message.
        if (curFrame == null) {
            ModalFrameUaAppUiModelImpl._access$40(impl, "No data for bookmark.");
            return;
        }
        try {
            String bookmarkName = bookmarkNameHolder.getLastValidInputIfAny();
            // A null or empty name stops here, and the finally block still runs.
            if (!ObjectUtil.notEmpty(bookmarkName)) {
                return;
            }
            FrameUserBookmark bookmark = FrameUserBookmark.createFor(curFrame, bookmarkName, ModalFrameUaAppUiModelImpl._access$36(impl));
            ModalFrameUaAppUiModelImpl._access$22(impl).addUserBookmark(bookmark);
            ModalFrameUaAppUiModelImpl._access$20(impl, 3, UaNavSourceContext.Constants.UNSPECIFIED);
        } catch (Exception ex) {
            Log.warn("Failed to create bookmark", ex);
            ModalFrameUaAppUiModelImpl._access$40(impl, "Could not create bookmark");
        } finally {
            // This runs on success, on failure and on the empty-name return alike.
            ModalFrameUaAppUiModelImpl._access$13(impl, null);
        }
    }
}
