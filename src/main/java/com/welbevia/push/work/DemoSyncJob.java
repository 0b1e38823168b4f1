package com.welbevia.push.work;

import android.support.annotation.NonNull;
import android.util.Log;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.welbevia.push.UploadLocateService;

import java.util.concurrent.TimeUnit;

/**
 * 定时任务: 检查位置上报服务, 没有运行时重新启动
 */
public class DemoSyncJob extends Job {

	public static final String TAG = "sj_keep_DemoSyncJob";

	@NonNull
	@Override
	protected Result onRunJob(@NonNull Params params) {
		Log.i(TAG, "onRunJob");
		UploadLocateService.restartGpsLocation();
		return Result.SUCCESS;
	}

	/**
	 * 按15分钟的周期安排任务; 已安排时不重复
	 */
	public static void schedule() {
		if (!JobManager.instance().getAllJobRequestsForTag(TAG).isEmpty()) {
			return;
		}
		new JobRequest.Builder(TAG)
				.setPeriodic(TimeUnit.MINUTES.toMillis(15))
				.setUpdateCurrent(true)
				.build()
				.schedule();
	}
}
