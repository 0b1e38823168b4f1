/*
 * Drives a centered popup shown while a voice message is recorded. audioStart takes transient
 * audio focus and starts VoiceTalkback recording into a new file. It also runs a 30 ms main-thread
 * ticker that feeds the volume meter and raises a timeout past MAXTIME. audioFinish stops that
 * ticker, releases focus and ends the recording on an io thread, handing the result to
 * RecorderFinishListener on the main thread. audioStart must run first, because it sets path and
 * startTime, which audioFinish and setSendStatus read; sendStatus decides whether the finished
 * file is delivered or deleted.
 */
package com.welrozo.im.module.chat.dailog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.chat.utils.VoiceTalkback;
import com.welrozo.im.module.chat.widget.VolumeView;
import com.welrozo.im.utils.helper.FileHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TalkPopWindow {
	private View mMenuView;
	private PopupWindow mPopupWindow;
	private Activity mContext;
	private TextView textView;
	private VolumeView volumeView;
	/**
	 * Holds every live subscription (the volume ticker and pending finish work); it is created
	 * lazily by getObservableList and emptied by doDisposeList.
	 */
	private List<Disposable> mObservableList;
	private RecorderFinishListener mRecorderFinishListener;
	private String path = "";
	/**
	 * Recording limit in milliseconds: 60 * 1000 = 60000, which is about 2000 ticks of the 30 ms
	 * ticker.
	 */
	private int MAXTIME = 60 * 1000;
	private long startTime;
	/**
	 * True means the recording is delivered on finish, false means the file is deleted; each
	 * successful audioStart resets it to true.
	 */
	private boolean sendStatus = true;

	public TalkPopWindow(Activity mContext) {
		this.mContext = mContext;
		initView();
	}

	private List<Disposable> getObservableList() {
		if (mObservableList == null) {
			mObservableList = new ArrayList<>();
		}
		return mObservableList;
	}

	private void doDisposeList() {
		for (Disposable disposable : getObservableList()) {
			if (disposable != null && !disposable.isDisposed()) {
				disposable.dispose();
			}
		}
		getObservableList().clear();
	}

	public void setRecorderFinishListener(
			RecorderFinishListener mRecorderFinishListener) {
		this.mRecorderFinishListener = mRecorderFinishListener;
	}

	private void initView() {
		mMenuView = mContext.getLayoutInflater().inflate(
				R.layout.dialog_talkpop, null);
		textView = (TextView) mMenuView.findViewById(R.id.talkpop_text_speak);
		volumeView = (VolumeView) mMenuView.findViewById(R.id.talkpop_volum);
		volumeView.setVolume(0);
		textView.setText(UCSChatApplication.mContext
				.getString(R.string.video_call_get_ready));
		mPopupWindow = new PopupWindow(mMenuView,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mPopupWindow.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0);
		mPopupWindow.setBackgroundDrawable(dw);
		mPopupWindow.setAnimationStyle(android.R.style.Animation_Toast);
		mPopupWindow.getContentView().setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == 0x79) {
                mPopupWindow.dismiss();
                return true;
            }
            return false;
        });
	}

	public void showMenuWindow(View view) {
		// showAtLocation does nothing while the popup is already up, so dismissing first makes a
		// repeated call show it again against the given view.
		if (mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		}
		mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
		mPopupWindow.setFocusable(true);
	}

	/**
	 * Puts the meter and text back to the state initView sets, so one popup can be reused between
	 * recordings.
	 */
	public void initViewValue() {
		volumeView.setVolume(0);
		textView.setText(UCSChatApplication.mContext
				.getString(R.string.video_call_get_ready));
	}

	public void hideWindow() {
		if (mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		}
	}

	private void setvolume(int volume) {
		volumeView.setVolume(volume);
	}

	public boolean audioStart() {
		AudioManager mAudioManager = null;
		try {
			path = FileHelper.getNewAudioFilePath();
			mAudioManager = (AudioManager) UCSChatApplication.mContext
					.getSystemService(Context.AUDIO_SERVICE);
			mAudioManager.requestAudioFocus(null,
					AudioManager.STREAM_RING,
					AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
			mAudioManager.setMode(AudioManager.MODE_NORMAL);
			// A non-zero result counts as failure: focus is given back and the popup closed, and
			// no listener callback is made.
			int result = VoiceTalkback.begin_record(path);
			if (result != 0) {
				mAudioManager.abandonAudioFocus(null);
				if (mPopupWindow != null && mPopupWindow.isShowing()) {
					mPopupWindow.dismiss();
				}
				return false;
			} else {
				sendStatus = true;
				// startTime is set before the ticker starts, so its first comparison is against
				// this recording; setSendStatus reads it too.
				startTime = System.currentTimeMillis();
				textView.setText(UCSChatApplication.mContext
						.getString(R.string.video_call_start_recording));
				Disposable disposable = Observable
						.interval(30, 30, TimeUnit.MILLISECONDS)
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(aLong -> {
                            // Example: 61000 ms after start, 61000 > 60000, so the meter stops
                            // updating. While VoiceTalkback still reports recording, the popup
                            // closes and timeout fires on each tick until audioFinish disposes the
                            // ticker.
                            if (System.currentTimeMillis() - startTime > MAXTIME) {
                                if (VoiceTalkback.is_recording()) {
                                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                                        mPopupWindow.dismiss();
                                    }
                                    if (mRecorderFinishListener != null) {
                                        mRecorderFinishListener.timeout();
                                    }
                                }
                            } else {
                                setvolume(VoiceTalkback
                                        .get_record_volume());
                            }
                        });
				getObservableList().add(disposable);
				return true;
			}
		} catch (IllegalStateException e) {
			if (mAudioManager != null) {
				mAudioManager.abandonAudioFocus(null);
			}
			if (mPopupWindow != null && mPopupWindow.isShowing()) {
				mPopupWindow.dismiss();
			}
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			if (mAudioManager != null) {
				mAudioManager.abandonAudioFocus(null);
			}
			if (mPopupWindow != null && mPopupWindow.isShowing()) {
				mPopupWindow.dismiss();
			}
			postNoAllowPermission();
		}
		return false;
	}

	/**
	 * Anything the listener throws is caught here, so a failing callback cannot escape from
	 * audioStart's catch block or from audioFinish.
	 */
	private void postNoAllowPermission() {
		try {
			if (mRecorderFinishListener != null) {
				mRecorderFinishListener.noAllowPermission();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
	}

	public void audioFinish() {
		// Disposing first stops the ticker, and also drops a finish subscription from an earlier
		// call that has not yet emitted.
		doDisposeList();
		final File file = new File(path);
		AudioManager mAudioManager = (AudioManager) UCSChatApplication.mContext
				.getSystemService(Context.AUDIO_SERVICE);
		if (mAudioManager != null) {
			mAudioManager.abandonAudioFocus(null);
		}
		// An existing but empty file counts as recording without permission: recording is stopped,
		// the listener told, the file removed, and no finish callback sent.
		if (file.exists() && file.length() == 0) {
			if (VoiceTalkback.is_recording()) {
				VoiceTalkback.end_record();
			}
			postNoAllowPermission();
			file.delete();
			return;
		}
		Disposable disposable = Observable
				.<Integer> create(s -> {
                    if (VoiceTalkback.is_recording()) {
                        int result = VoiceTalkback.end_record();
                        if (!sendStatus) {
                            if (file != null) {
                                file.delete();
                            }
                            return;
                        }
                        s.onNext(result);
                    }
                })
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
                        recordResult -> {
                            if (mRecorderFinishListener != null) {
                                long length = 0;
                                if (file != null) {
                                    length = file.length();
                                }
                                // The second argument is the int end_record returned; the size is
                                // read after recording ended, and an exception from recorderFinish
                                // is passed by RxJava to the error consumer below.
                                mRecorderFinishListener.recorderFinish(path, recordResult, length);
                            }
                        },
                        throwable -> {
                            if (mRecorderFinishListener != null) {
                                mRecorderFinishListener.recorderFinishError();
                            }
                        });
		getObservableList().add(disposable);
	}

	public void setSendStatus(boolean sendStatus) {
		this.sendStatus = sendStatus;
		// The text changes only after 1500 ms of recording: 1000 ms in, the flag is stored but the
		// display stays; 2000 ms in, the release or cancel hint shows. startTime > 0 holds once
		// any audioStart succeeded.
		if (startTime > 0
				&& System.currentTimeMillis() - startTime > 1500) {
			if (this.sendStatus) {
				volumeView.toggleCancel(false);
				textView.setText(R.string.loosen_the_end);
			} else {
				volumeView.toggleCancel(true);
				textView.setText(R.string.cancel_send_msg);
			}
		}
	}

	/**
	 * recorderFinish and recorderFinishError arrive on the main thread after audioFinish, and
	 * timeout comes from the ticker. noAllowPermission comes from an unexpected audioStart failure
	 * or an empty file at finish.
	 */
	public interface RecorderFinishListener {
		void recorderFinish(String path, long timeMillis, long size)
				throws IOException;

		void recorderFinishError();

		void timeout();

		void noAllowPermission();
	}
}
