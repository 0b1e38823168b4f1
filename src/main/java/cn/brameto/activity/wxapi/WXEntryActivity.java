/*
 * Receives WeChat SDK callbacks after a share or other request. On a successful response, it
 * reports the share to UCSChat using details that arrived earlier over the event bus. onCreate
 * registers for events before building the API object and passing it the launch intent, and
 * onNewIntent feeds later intents the same way. A sticky ShareEventRequest is delivered on
 * registration and kept in mRequest. Both onReq and onResp finish the activity.
 */
package cn.brameto.activity.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brameto.base.eventbus.SDEventManager;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.welrozo.im.UCSChat;
import com.welrozo.im.sdk.communication.course.bean.event.request.ShareEventRequest;
import com.welrozo.im.utils.CustomVersionUtil;

import io.dcloud.common.DHInterface.IReflectAble;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler, IReflectAble {
	private IWXAPI api;
	private ShareEventRequest mRequest;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Registering before the intent is handled lets a sticky ShareEventRequest reach mRequest
		// ahead of onResp.
		SDEventManager.register(this);
		super.onCreate(savedInstanceState);

		api = WXAPIFactory.createWXAPI(this, CustomVersionUtil.getWxKey(), false);

		try {
			Intent intent = getIntent();
			api.handleIntent(intent, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see this one, then hands it to the
		// api built in onCreate.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		// Incoming requests are not processed; the activity just closes.
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		// Only ERR_OK with a stored request reports the share; every other code falls through to
		// finish with no action.
		switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				if (mRequest != null) {
					UCSChat.gatherShareEvent(null,mRequest.getsId(), mRequest.getUrl(), mRequest.getEventCode(), mRequest.getObjectType(), mRequest.getObjectValue(), null);
				}
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				break;
			case BaseResp.ErrCode.ERR_COMM:
				break;
			case BaseResp.ErrCode.ERR_SENT_FAILED:
				break;
			case BaseResp.ErrCode.ERR_UNSUPPORT:
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				break;
		}
		finish();
	}

	/**
	 * Sticky, so the latest request is received even if it was posted before registration; a null
	 * event keeps the previous value.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void onEventMainThread(ShareEventRequest mRequest) {
		if (mRequest != null) {
			this.mRequest = mRequest;
		}
	}

	@Override
	protected void onDestroy() {
		SDEventManager.unregister(this);
		super.onDestroy();
	}
}
