package com.welrozo.imsdk;

/*
 * Robolectric shadow of com.welrozo.imsdk.service.Session, part of the stand-in for the native
 * library "imsdk" (see ImEngine): sticking, unread counts and removal of the current user's
 * sessions, told to the notify handler as the engine does.
 */

import com.welrozo.imsdk.ImEngine.Conversation;
import com.welrozo.imsdk.service.callback.BaseResultCallback;
import com.welrozo.imsdk.types.RecentSessionOption;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;

@DoNotInstrument
@Implements(className = "com.welrozo.imsdk.service.Session")
public class ShadowSession {

    @Implementation
    protected static int recentSessionMaintain(int sessionId, int sessionType, RecentSessionOption operation,
                                               BaseResultCallback cb) {
        int code = ImEngine.loginState();
        Conversation c = code == ImEngine.OK ? ImEngine.conversation(ImEngine.current, sessionId, sessionType, false) : null;
        if (code == ImEngine.OK && (c == null || c.removed)) {
            code = ImEngine.NOT_FOUND;
        }
        if (code == ImEngine.OK) {
            switch (operation) {
                case FixStick:
                    c.stickTime = ImEngine.now();
                    break;
                case UndoFixStick:
                    c.stickTime = 0;
                    break;
                case ClearBadge:
                    c.unread = 0;
                    break;
                case RemoveContact:
                    c.removed = true;
                    c.unread = 0;
                    c.stickTime = 0;
                    break;
                default:
                    break;
            }
            ImEngine.post(() -> {
                if (ImEngine.notifyHandler != null) {
                    ImEngine.notifyHandler.onRecentSessionUpdate(sessionId, sessionType, operation);
                }
            });
        }
        return ImEngine.answer(cb::onCompleted, code);
    }

    @Implementation
    protected static int sessionClearAllBadge(BaseResultCallback cb) {
        int code = ImEngine.loginState();
        if (code == ImEngine.OK) {
            for (Conversation c : ImEngine.current.sessions.values()) {
                c.unread = 0;
            }
            ImEngine.post(() -> {
                if (ImEngine.notifyHandler != null) {
                    ImEngine.notifyHandler.onSessionClearAllBadge();
                }
            });
        }
        return ImEngine.answer(cb::onCompleted, code);
    }
}
