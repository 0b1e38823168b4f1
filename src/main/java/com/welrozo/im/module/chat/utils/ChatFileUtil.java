/*
 * Resolves a chat message's attachment to a local File or a remote URL, and saves attachments to a
 * chosen path. getChatFile picks a resolver by message type. Each resolver prefers a local path
 * stored in the message's extend data, then the message's own URI, and maps a URL to the file name
 * DiskCacheFactory's generator gives it inside the matching FileHelper directory. copyImage and
 * copyFile first ask for storage permissions through RxPermissions, then either copy a local file
 * with UCSMessage.copyFile or queue a download on the shared download manager. Both paths report
 * through copyFileToast.
 */
package com.welrozo.im.module.chat.utils;

import android.Manifest;
import android.text.TextUtils;

import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.utils.SDEmptyUtils;
import com.brameto.base.utils.SDFileUtils;
import com.brameto.base.utils.SDImageUtils;
import com.brameto.base.utils.SDRegexUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrozo.im.UCSChat;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.bean.UCSChatDownloadable;
import com.welrozo.im.module.chat.bean.ChatMessage;
import com.welrozo.im.module.chat.bean.CollectImageInfo;
import com.welrozo.im.module.chat.cache.DiskCacheFactory;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.communication.course.bean.message.UCSImageMessage;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageAudioOffline;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageOfflineFile;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageRichText;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageVideoOffline;
import com.welrozo.im.sdk.communication.course.bean.message.UCSRichTextItem;
import com.welrozo.im.sdk.manager.observer.DownloadObserver;
import com.welrozo.im.utils.PermissionUtil;
import com.welrozo.im.utils.glide.GlideCacheUtils;
import com.welrozo.im.utils.helper.FileHelper;
import com.welrozo.msg.message.UCSMessage;

import java.io.File;
import java.util.List;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageType;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSRichTextItemType;

/**
 * 附件文件处理类
 */
public class ChatFileUtil {

	/** 获取整个文件（包括视频、音频、查看原图） **/
	public static File getChatFile(ChatMessage chatMsg) {
		// Only the four listed message types resolve to a file; any other type returns null.
		File file = null;
		switch (chatMsg.getMessageType()) {
		// 图片
		case UCSMessageType.MSG_TYPE_RICH_TEXT:
			file = getImageFile(chatMsg);
			break;
		// 语音
		case UCSMessageType.MSG_TYPE_AUDIO_OFFLINE:
			file = getAudioFilePath(chatMsg);
			break;
		// 视频
		case UCSMessageType.MSG_TYPE_VIDEO_OFFLINE:
			file = getVideoFilePath(chatMsg);
			break;
		case UCSMessageType.MSG_TYPE_OFFLINE_FILE:
			file = getOfflineFilePath(chatMsg);
			break;

		default:
			break;
		}
		return file;
	}

	/** 获取语音文件 **/
	private static File getAudioFilePath(ChatMessage chatMessage) {
		// Resolution order: a non-URL extend file path is returned at once; otherwise the audio
		// URI, if present, replaces it. A URL is then mapped into the audio cache directory. No
		// existence check is made, so callers get a File that may not be on disk yet.
		File file = null;
		UCSMessageAudioOffline audioInfo = chatMessage.getChatAudio();
		if (audioInfo == null) {
			return null;
		}
		String path = "";

		if (!SDTextUtil.isEmpty(chatMessage.getExtendData().getFilePath())) {
			path = chatMessage.getExtendData().getFilePath();
			if(!SDRegexUtils.isURL(path)){
				file = new File(path);
				return file;
			}
		}

		if(!SDTextUtil.isEmpty(audioInfo.getAudioUri())){
			path = audioInfo.getAudioUri();
		}

		if (SDTextUtil.isEmpty(path)) {
			return file;
		}

		if(SDRegexUtils.isURL(path)){
			path = FileHelper.getAudioFilePath() + File.separator + DiskCacheFactory.getFileNameGenerator().generate(path);
		}
		if(!SDTextUtil.isEmpty(path)) {
			file = new File(path);
		}
		return file;
	}

	/** 获取视频文件 **/
	private static File getVideoFilePath(ChatMessage chatMessage) {
		// Same order as the audio resolver: a local extend path first, then the video URI. A URL
		// is mapped into FileHelper's video directory by the disk-cache name generator.
		File file = null;
		UCSMessageVideoOffline videoInfo = chatMessage.getChatVideo();
		if (videoInfo == null) {
			return null;
		}
		String path = "";

		if(!SDTextUtil.isEmpty(chatMessage.getExtendData().getFilePath())) {
			path = chatMessage.getExtendData().getFilePath();
			if(!SDRegexUtils.isURL(path)){
				file = new File(path);
				return file;
			}
		}

		if(!SDTextUtil.isEmpty(videoInfo.getVideoUri())) {
			path = videoInfo.getVideoUri();
		}

		if (SDTextUtil.isEmpty(path)) {
			return file;
		}

		if(SDRegexUtils.isURL(path)){
			path = FileHelper.getVideoFilePath() + File.separator + DiskCacheFactory.getFileNameGenerator().generate(path);
		}

		if(!SDTextUtil.isEmpty(path)) {
			file = new File(path);
		}
		return file;
	}

	/** 获取其他文件 **/
	private static File getOfflineFilePath(ChatMessage chatMessage) {
		// Same order as the audio resolver. A URL is mapped into FileHelper's received-files
		// directory, so a file downloaded under the generated name is found again here.
		File file = null;
		UCSMessageOfflineFile offlineFileInfo = chatMessage.getChatFile();
		if (offlineFileInfo == null) return null;
		String path = "";
		if (!SDTextUtil.isEmpty(chatMessage.getExtendData().getFilePath())) {
			path = chatMessage.getExtendData().getFilePath();
			if (!SDRegexUtils.isURL(path)) {
				file = new File(path);
				return file;
			}
		}
		if (!SDTextUtil.isEmpty(offlineFileInfo.getFileUri())) {
			path = offlineFileInfo.getFileUri();
		}
		if (SDTextUtil.isEmpty(path)) {
			return file;
		}
		if (SDRegexUtils.isURL(path)) {
			path = FileHelper.getReceiveFilePath() + File.separator + DiskCacheFactory.getFileNameGenerator().generate(path);
		}
		if (!SDTextUtil.isEmpty(path)) {
			file = new File(path);
		}
		return file;
	}

	/** 获取图片文件（加载原图） **/
	private static File getImageFile(ChatMessage chatMessage) {
		// Only rich text whose real type is image and which has a single item with an image
		// resolves to a file; every other case returns null.
		File file = null;
		UCSMessageRichText richText = chatMessage.getChatRichText();
		if (richText == null || richText.getRealMsgType() != UCSRichTextItemType.RICH_ITEM_TYPE_IMAGE) {
			return null;
		}
		UCSRichTextItem richTextItem = richText.getOnlyUCSRichTextItem();
		if (richTextItem == null) {
			return null;
		}
		UCSImageMessage imageMessage = richTextItem.getImage();
		if (imageMessage == null) {
			return null;
		}

		// Unlike the other resolvers, the extend image path is used as-is without a URL check. A
		// URL image URI is looked up through GlideCacheUtils' cache rather than a FileHelper
		// directory.
		if (!TextUtils.isEmpty(chatMessage.getExtendData().getImagePath())) {
			file = new File(chatMessage.getExtendData().getImagePath());
		} else {
			if (!SDTextUtil.isEmpty(imageMessage.getImageUri())) {
				if (!SDRegexUtils.isURL(imageMessage.getImageUri()))
					file = new File(imageMessage.getImageUri());
				else
					file = GlideCacheUtils.getCacheFile(UCSChatApplication.getContext(), imageMessage.getImageUri());
			}
		}
		return file;
	}

	/** 获取图片url **/
	public static String getChatImageURL(ChatMessage chatMessage) {
		// Returns a displayable image location: the local extend image path for the sender's own
		// messages, otherwise the URI carried in the message. Types other than video and rich text
		// return null.
		String url = null;
		switch (chatMessage.getMessageType()) {
			// 视频
			case UCSMessageType.MSG_TYPE_VIDEO_OFFLINE:
				if(chatMessage.isFromMe() && !TextUtils.isEmpty(chatMessage.getExtendData().getImagePath())) {
					url = chatMessage.getExtendData().getImagePath();
					break;
				}
				UCSMessageVideoOffline videoInfo = chatMessage.getChatVideo();
				if (videoInfo != null) {
					url = videoInfo.getImageUri();
					break;
				}
				// 没有视频信息时按图文消息处理
			// 图片
			case UCSMessageType.MSG_TYPE_RICH_TEXT:
				UCSMessageRichText richText = chatMessage.getChatRichText();
				if (richText == null) {
					return null;
				}
				if (richText.getRealMsgType() == UCSRichTextItemType.RICH_ITEM_TYPE_IMAGE) {
					if(chatMessage.isFromMe() && !TextUtils.isEmpty(chatMessage.getExtendData().getImagePath())) {
						url = chatMessage.getExtendData().getImagePath();
					} else {
						// Takes the single rich-text item's image URI; for received images this is
						// normally the remote address.
						UCSRichTextItem richTextItem = richText.getOnlyUCSRichTextItem();
						UCSImageMessage imgInfo = richTextItem.getImage();
						if (imgInfo != null) {
							url = imgInfo.getImageUri();
						}
					}
				}
				break;
		}
		return url;
	}

	/** 获取聊天文件远程url **/
	public static String getChatFileServerURL(ChatMessage chatMessage) {
		// Returns "" rather than null when nothing is found. Audio messages always give "".
		String serverUrl = "";
		switch (chatMessage.getMessageType()) {
		// 视频
		case UCSMessageType.MSG_TYPE_VIDEO_OFFLINE:
			UCSMessageVideoOffline videoInfo = chatMessage.getChatVideo();
			if (videoInfo != null) {
				serverUrl = videoInfo.getVideoUri();
				break;
			}
			// 没有视频信息时按图文消息处理
		// 图片
		case UCSMessageType.MSG_TYPE_RICH_TEXT:
			// A video message without video info falls through to here.
			UCSMessageRichText richText = chatMessage.getChatRichText();
			if (richText == null || richText.getRealMsgType() != UCSRichTextItemType.RICH_ITEM_TYPE_IMAGE)
				return "";
			UCSRichTextItem richTextItem = richText.getOnlyUCSRichTextItem();
			UCSImageMessage imgInfo = richTextItem.getImage();
			if (imgInfo != null) {
				serverUrl = imgInfo.getImageUri();
			}
			break;
		// 语音
		case UCSMessageType.MSG_TYPE_AUDIO_OFFLINE:
			break;
		//文件
		case UCSMessageType.MSG_TYPE_OFFLINE_FILE:
			UCSMessageOfflineFile offlineFileInfo = chatMessage.getChatFile();
			if (offlineFileInfo != null) {
				// A file URI counts only if it is a URL, so a local path stored there yields "".
				if(SDRegexUtils.isURL(offlineFileInfo.getFileUri())) {
					serverUrl = offlineFileInfo.getFileUri();
				}
			}
			break;
		default:
			break;
		}
		return serverUrl;
	}

	/** 批量添加图片url **/
	public static void addChatImageURL(ChatMessage chatMessage, List<CollectImageInfo> listInfo) {
		// Appends one CollectImageInfo per image item, in message order, and skips other item
		// types. Each entry also carries the sender's avatar, id and name. Null, non-rich-text or
		// empty messages add nothing.
		if (chatMessage == null || chatMessage.getMessageType() != UCSMessageType.MSG_TYPE_RICH_TEXT) {
			return;
		}
		if (chatMessage.getChatRichText() == null)
			return;
		if (SDEmptyUtils.isEmpty(chatMessage.getChatRichText().getRichMessages())) {
			return;
		}
		List<UCSRichTextItem> listRichRxt = chatMessage.getChatRichText().getRichMessages();
		for (UCSRichTextItem richTextItem : listRichRxt) {
			if (richTextItem.getValueType() == UCSRichTextItemType.RICH_ITEM_TYPE_IMAGE) {
				CollectImageInfo temp = new CollectImageInfo();
				// 自己发送的图片优先使用本地路径
				if(chatMessage.isFromMe() && !TextUtils.isEmpty(chatMessage.getExtendData().getImagePath())) {
					temp.setImgUri(chatMessage.getExtendData().getImagePath());
				} else {
					temp.setImgUri(richTextItem.getImage().getImageUri());
				}

				temp.setSenderAvatar(chatMessage.getSenderAvatar());
				temp.setSenderId(chatMessage.getFromId());
				temp.setSenderName(chatMessage.getSenderName());
				listInfo.add(temp);
			}
		}
	}

	/**
	 * 复制图片
	 */
	public static void copyImage(BaseActivity context, final String filePath, final String toPtah) {
		// The work runs in the permission subscriber, after the user answers, so the argument
		// checks below happen only once permission is granted.
		RxPermissions rxPermissions = new RxPermissions(context);
		rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
			if (granted) {
				try {
					if (TextUtils.isEmpty(filePath) || context == null) {
						return;
					}
					final File mToFile = new File(toPtah);
					File fromFile = null;
					// A URL source is read from Glide's disk cache, so only an image Glide has
					// already cached can be copied.
					if (!SDRegexUtils.isURL(filePath))
						fromFile = new File(filePath);
					else {
						fromFile = GlideCacheUtils.getCacheFile(UCSChatApplication.getContext(), filePath);
					}
					// A missing source ends here silently, without a toast.
					if(fromFile == null || !fromFile.exists())
					    return;

					UCSMessage.copyFile(context, fromFile, mToFile, new IResultReceiver() {
						@Override
						public void complete(UCSResultBean resultBean) {
							// notifyDCIM runs before the toast whether the copy succeeded or not;
							// the toast then reflects resultBean.
							SDImageUtils.notifyDCIM(context, toPtah);
							copyFileToast(resultBean.isSuccess(), mToFile);
						}

						@Override
						public void onException(Throwable throwable) {
							copyFileToast(false, null);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					copyFileToast(false, null);
				}
			} else {
				// On denial only the write permission is named in the dialog.
				PermissionUtil.showCommonPermissionDialog(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
			}
		});
	}

	/**
	 * 复制文件
	 */
	public static void copyFile(BaseActivity activity, String fromPath, String toPtah, long fileSize) {
		// The branch is chosen with isURL2, not the isURL used elsewhere in this class. Exceptions
		// thrown synchronously by either branch give a failure toast; asynchronous failures are
		// reported by their own callbacks.
		RxPermissions rxPermissions = new RxPermissions(activity);
		rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
			if (granted) {
				try {
					if (!SDRegexUtils.isURL2(fromPath)) {
						copyLocalFileToPath(activity, fromPath, toPtah);
					} else {
						downFileToPath(activity, fromPath, toPtah, fileSize);
					}

				} catch (Exception e) {
					e.printStackTrace();
					copyFileToast(false, null);
				}
			} else {
				PermissionUtil.showCommonPermissionDialog(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
			}
		});
	}

	/**
	 * 复制本地文件到下载目录
	 */
	private static void copyLocalFileToPath(BaseActivity context, String fromPath, final String toPtah) {
		// An empty path, a null context or a missing source file returns without any toast.
		if (TextUtils.isEmpty(fromPath) || context == null) {
			return;
		}
		final File mToFile = new File(toPtah);

		File fromFile = new File(fromPath);
		if (fromFile.exists()) {

			UCSMessage.copyFile(context, fromFile, mToFile, new IResultReceiver() {
				@Override
				public void complete(UCSResultBean resultBean) {
					SDImageUtils.notifyDCIM(context, toPtah);
					copyFileToast(resultBean.isSuccess(), mToFile);
				}

				@Override
				public void onException(Throwable throwable) {
					copyFileToast(false, null);
				}
			});
		}
	}

	/**
	 * 下载网络文件到指定目录
	 */
	private static void downFileToPath(BaseActivity context, String fromPath, final String toPtah, long fileSize) {
		// Copies a remote file by queuing it on the shared download manager. The observer is
		// registered before the task is queued, so a completion that arrives quickly is not
		// missed.
		if (TextUtils.isEmpty(fromPath) || context == null) {
			return;
		}
		final File mToFile = new File(toPtah);

		// Uses the same name generator as the resolvers above, so the downloaded file is named as
		// they expect.
		String completeFileName = DiskCacheFactory.getFileNameGenerator().generate(fromPath);

		UCSChatDownloadable downloadable = new UCSChatDownloadable();
		downloadable.setFileSize(fileSize);
		downloadable.setCompleteFileName(completeFileName);
		downloadable.setLocalPath(toPtah);
		downloadable.setRemoteUrl(fromPath);

		// The manager is shared with other downloads, so the observer removes itself when it is
		// done to avoid piling up listeners.
		UCSChat.getUCSAudioDownloadManager().addObserver(new DownloadObserver<UCSChatDownloadable>() {

			@Override
			public void handlerDownloadProgress(UCSChatDownloadable downloadable) {

			}

			@Override
			public void handlerDownloadError(UCSChatDownloadable downloadable, Throwable e) {
				// A download error removes the observer and reports failure.
				UCSChat.getUCSAudioDownloadManager().removeObserver(this);
				copyFileToast(false, null);
			}

			@Override
			public void handlerDownloadComplete(UCSChatDownloadable downloadable) {
				// Completions of other downloads are ignored by comparing the remote URL. The
				// observer reacts and removes itself only for its own URL.
				if (downloadable.getRemoteUrl().equals(fromPath)) {
					SDImageUtils.notifyDCIM(context, toPtah);
					copyFileToast(true, mToFile);
					UCSChat.getUCSAudioDownloadManager().removeObserver(this);
				}
			}

			@Override
			public void handlerDownloadBefore(UCSChatDownloadable downloadable) {

			}

			@Override
			public void handlerDownloadAfter(UCSChatDownloadable downloadable) throws Exception {

			}
		});
		UCSChat.getUCSAudioDownloadManager().putDownloadTask(downloadable);
	}

	/**
	 * The success branch dereferences toFile. Every success caller passes the target file, and
	 * failure callers pass null.
	 */
	private static void copyFileToast(boolean isSuccess, File toFile) {
		if (isSuccess) {
			SDFileUtils.scanMediaFile(toFile);
			SDToastUtils.showShortToast(UCSChatApplication.getContext().getString(R.string.file_save_success), toFile.getPath());
		} else {
			SDToastUtils.showShortToast(R.string.file_save_fail);
		}
	}

	public static String getChatURL(ChatMessage chatMessage) {
		if (chatMessage == null)
			return null;
		switch (chatMessage.getMessageType()) {
		case UCSMessageType.MSG_TYPE_VIDEO_OFFLINE:
			UCSMessageVideoOffline videoInfo = chatMessage.getChatVideo();
			if (videoInfo == null) {
				return null;
			}
			if (!chatMessage.isFromMe()) {
				return videoInfo.getVideoUri();
			} else {
				String videoUri = videoInfo.getVideoUri();
				if (SDRegexUtils.isURL(videoUri)) {
					return videoUri;
				} else {
					String imgUri = chatMessage.getExtendData().getFilePath();
					if (SDRegexUtils.isURL(imgUri)) {
						return imgUri;
					}
				}
			}
			break;

		default:
			break;
		}
		return null;
	}

}
