/*
 * Binds ChatPresenter to an IFrowardChatView and overrides initListener and onDestroy with empty
 * bodies, so this subclass adds no listeners and no teardown of its own.
 */
package com.welrozo.im.module.contacts.presenter;

import android.arch.lifecycle.LifecycleOwner;

import com.welrozo.im.module.chat.presenter.ChatPresenter;
import com.welrozo.im.module.contacts.dao.IFrowardChatView;

import org.jetbrains.annotations.NotNull;

/**
 * 聊天的 P 层
 */

public class FrowardPresenter extends ChatPresenter<IFrowardChatView> {

    public FrowardPresenter(LifecycleOwner owner, IFrowardChatView chatView) {
        super(owner, chatView);
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onDestroy(@NotNull LifecycleOwner owner) {

    }


}
