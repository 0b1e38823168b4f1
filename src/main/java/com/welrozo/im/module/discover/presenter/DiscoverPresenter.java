/*
 * An empty presenter tied to DiscoverFragment through BasePresenter; it adds no behaviour of its
 * own.
 */
package com.welrozo.im.module.discover.presenter;

import com.brameto.base.BasePresenter;
import com.welrozo.im.module.discover.DiscoverFragment;

public class DiscoverPresenter extends BasePresenter<DiscoverFragment> {

}
