/*
 * Shows the notification list screen by adding a FragmentMessage to the content area. The fragment
 * is built from a ModelNotification passed in the intent under "notice" or, when none is passed,
 * from an unread-count request run on a new thread with its result delivered on the main thread.
 * Both paths end in setFragment. When there is no network or the request fails, an empty
 * ModelNotification is used instead.
 */
package com.quareto.sociax.change;

import android.os.Bundle;

import com.quareto.sociax.android.R;
import com.quareto.sociax.component.CustomTitle;
import com.quareto.sociax.component.LeftAndRightTitle;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.android.QuaretoAbscractActivity;
import com.quareto.sociax.t4.android.fragment.FragmentMessage;
import com.quareto.sociax.t4.model.ModelNotification;
import com.quareto.sociax.t4.unit.UnitSociax;
import com.quareto.sociax.thinksnsbase.bean.SociaxItem;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 显示通知列表
 */
public class ActivityMyNotices extends QuaretoAbscractActivity {
	CommonTitleBar title_bar;
	private FragmentMessage fragment;
	ModelNotification notification;

	private void initHeaderView() {
		title_bar = (CommonTitleBar) findViewById(R.id.title_bar);
		title_bar.setTitle(Quareto.mContext.getString(R.string.activitymynotices_initheaderview_text1));
		// Hides the right-hand icon of the title bar.
		title_bar.setRightVisiable(false);
	}

	/* 初始化页面数据 */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreateNoTitle(savedInstanceState);
		initHeaderView();
		// A notification handed in by the caller skips the network request.
		notification = (ModelNotification) getIntent().getSerializableExtra("notice");
		if(notification != null){
			setFragment(notification);
		}else{
			if(UnitSociax.isNetWorkON(this)){
				Observable.create(new ObservableOnSubscribe<SociaxItem>() {
					@Override
					public void subscribe(ObservableEmitter<SociaxItem> emitter) throws Exception {
						try {
							// This runs on the thread chosen by subscribeOn, so the blocking
							// unread-count call stays off the UI thread; any exception it throws
							// is passed to onError.
							SociaxItem item = Quareto.getInstance().getMessages().getUnreadCount();
							emitter.onNext(item);
						} catch (Exception e) {
							emitter.onError(e);
						}
					}
				})
						.map(new Function<SociaxItem, ModelNotification>() {
					 	@Override
						 public ModelNotification apply(SociaxItem sociaxItem) throws Exception {
						  // The cast expects getUnreadCount to return a ModelNotification; if the
						  // cast throws, RxJava routes the exception to onError, which shows an
						  // empty notification.
						  return (ModelNotification) sociaxItem;
						 }
				}).subscribeOn(Schedulers.newThread())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Observer<ModelNotification>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(ModelNotification s) {
						// observeOn moves this callback to the main thread, so the fragment is
						// added from the UI thread.
						ActivityMyNotices.this.setFragment(s);
					}

					@Override
					public void onError(Throwable e) {
						// A failed request still shows a fragment, built from an empty
						// notification.
						setFragment(new ModelNotification());
					}

					@Override
					public void onComplete() {

					}
				});
			}else{
				// Without a network connection, the same empty-notification fallback is used.
				setFragment(new ModelNotification());
			}
		}
	}

	/**
	 * Adds the message fragment to ll_content through the base class's fragmentTransaction.
	 * commitAllowingStateLoss lets the commit go through even if the asynchronous result arrives
	 * after the activity state has been saved.
	 */
	void setFragment(ModelNotification notification){
		fragment = FragmentMessage.newInstance(notification);
		fragmentTransaction.add(R.id.ll_content,fragment);
		fragmentTransaction.commitAllowingStateLoss();
	}

	@Override
	public String getTitleCenter() {
		// Same string resource as the header title set in initHeaderView.
		return Quareto.mContext.getString(R.string.activitymynotices_initheaderview_text1);
	}

	@Override
	protected CustomTitle setCustomTitle() {
		return new LeftAndRightTitle(R.drawable.icon_back_bg, this);
	}
	@Override
	protected int getLayoutId() {
		return R.layout.activity_common;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
