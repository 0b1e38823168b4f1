/*
 * Holds one content item's metadata (title, type, position, lock, visibility, priority) and its
 * list of ContentFile objects. All access to that list synchronizes on the list itself. Adding a
 * file replaces any file with the same id. Files with status 0 count as pending and drive the
 * incomplete flag through updateIncomplete. setPriority also walks the files, marking uploads in
 * progress as cached and rewriting annotations for files with status 2.
 */
package com.BriteTor.tommsframework;

import java.util.ArrayList;

public class ContentInfo {
	private long contentId;
	private String title;
	private byte contentType;

	/**
	 * Doubles as the lock for every read and change of the file list.
	 */
	private ArrayList<ContentFile> files = new ArrayList<ContentFile>();
	private long position;
	private long duration;
	private boolean locked;
	private boolean visible;
	private boolean incomplete;
	private byte priority;

	private long timestamp = 0;

	public ContentInfo(long contentId, String title, byte contentType) {
		this.contentId = contentId;
		this.title = title;
		this.contentType = contentType;

		this.position = 0;
		this.visible = true;
		this.locked = false;
		this.priority = 0;
		this.incomplete = false;

		DebugLog.debug("ContentInfo", "Create ContentInfo : ["
				+ this.contentId + "] " + this.title + "[T:" + this.contentType
				+ "]");
	}

	public ContentInfo(long contentId, String title, byte contentType,
			long position, boolean locked, boolean visible, byte priority) {
		this.contentId = contentId;
		this.title = title;
		this.contentType = contentType;
		this.position = position;
		this.visible = visible;
		this.locked = locked;
		this.priority = priority;

		// Items made with the full constructor start incomplete.
		this.incomplete = true;
		DebugLog.debug("ContentInfo", "Create ContentInfo : ["
				+ this.contentId + "] " + this.title + "[T:" + this.contentType
				+ ", P:" + this.position + "]");
	}

	public static ContentInfo create(long contentId, String title,
			byte contentType) {
		return new ContentInfo(contentId, title, contentType);
	}

	public String getDisplayName() {
		synchronized (files) {
			// Types 7 and up use the title; others use the first file's name, or the title when
			// there is no file.
			if (this.contentType >= 7) {
				return this.title;
			}

			ContentFile contentFile = files.isEmpty() ? null : files.get(0);
			if (contentFile == null) {
				return this.title;
			}

			return contentFile.getFileName();
		}
	}

	public byte getContentType() {
		return contentType;
	}

	public long getContentId() {
		return this.contentId;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		// The type check is only an assert, so with assertions off any type accepts a duration.
		assert (this.contentType == 7);
		this.duration = duration;
	}

	public void setPosition(long position) {
		this.position = position;
	}

	public long getPosition() {
		return position;
	}

	public boolean isLocked() {
		return locked;
	}

	public boolean isIncomplete() {
		return incomplete;
	}

	public boolean isVisible() {
		return visible;
	}

	public byte getPriority() {
		return priority;
	}

	/**
	 * Files belonging to another content id are ignored. A file with the same fileId is replaced,
	 * and the new one goes to the end. Breaking right after the remove keeps the for-each loop
	 * from iterating a list it has just changed.
	 */
	public void addFile(ContentFile contentFile) {
		if (contentFile.getContentId() != this.contentId) {
			return;
		}

		synchronized (files) {
			for (ContentFile cf : files) {
				if (cf.getFileId() == contentFile.getFileId()) {
					files.remove(cf);
					break;
				}
			}
			files.add(contentFile);
		}
	}

	/**
	 * An index outside the list throws from ArrayList.get.
	 */
	public ContentFile getFile(int index) {
		synchronized (files) {
			return files.get(index);
		}
	}

	public ContentFile findFile(long fileId) {
		synchronized (files) {
			for (ContentFile contentFile : files) {
				if (contentFile.getFileId() == fileId) {
					return contentFile;
				}
			}

			return null;
		}
	}

	public int getFileCount() {
		synchronized (files) {
			return files.size();
		}
	}

	/**
	 * Returns the first status-0 file in insertion order, or null if there is none.
	 */
	public ContentFile findPendingFile() {
		synchronized (files) {
			for (ContentFile contentFile : files) {
				int nFileStatus = contentFile.getFileStatus();
				if (nFileStatus != 0) {
					continue;
				}

				return contentFile;
			}

			return null;
		}
	}

	/**
	 * An empty list counts as complete, which sets incomplete to false.
	 */
	public void updateIncomplete() {
		boolean bIncomplete = false;

		synchronized (files) {
			for (ContentFile contentFile : files) {
				int nFileStatus = contentFile.getFileStatus();
				if (nFileStatus == 0) {
					bIncomplete = true;
					break;
				}
			}
		}

		this.incomplete = bIncomplete;
	}

	/**
	 * A flag byte of 0xFF keeps the current value, 0 clears it, and any other value sets it; a
	 * null or empty title keeps the old one.
	 */
	public void updateProperties(String title, byte priority, byte visible,
			byte locked) {
		// 0xFF leaves the flag unchanged
		if (visible != (byte) 0xFF) {
			this.visible = (visible != (byte) 0);
		}

		if (locked != (byte) 0xFF) {
			this.locked = (locked != (byte) 0);
		}

		if (title == null) {
			return;
		}

		if (title.length() == 0) {
			return;
		}

		this.title = title;
	}

	/**
	 * Files with status 1 in upload mode are marked cached. Each file with status 2 gets its
	 * annotations rewritten with its stored rotation and null data. All other files are skipped.
	 */
	public void setPriority(byte priority) {
		this.priority = priority;

		synchronized (files) {
			for (ContentFile contentFile : files) {
				if (contentFile.getFileStatus() == 1) {
					if (contentFile.getTransferMode() == 2) {
						contentFile.setCached(true);
					}
					continue;
				}

				if (contentFile.getFileStatus() != 2) {
					continue;
				}

				byte fRotate = ContentManager.readRotate(this.contentId,
						contentFile.getFileId());
				ContentManager.writeAnnotations(this.contentId,
						contentFile.getFileId(), fRotate, null);
			}
		}
	}

	/**
	 * Any type from 7 up is general. 0 and negative bytes (for example, (byte) 0x80, which is
	 * -128) fall through to unsupported.
	 */
	public static String getContentTypeName(byte contentType) {
		String szTypeName = null;

		if (contentType >= 7) {
			szTypeName = "TFXContentTypeGeneral";
		} else if (contentType == 1) {
			szTypeName = "TFXContentTypeWhiteBoard";
		} else if (contentType == 2) {
			szTypeName = "TFXContentTypeScreenCapture";
		} else if (contentType == 3) {
			szTypeName = "TFXContentTypePolling";
		} else if (contentType == 4) {
			szTypeName = "TFXContentTypeImages";
		} else if (contentType == 5) {
			szTypeName = "TFXContentTypeWebURL";
		} else if (contentType == 6) {
			szTypeName = "TFXContentTypeMovie";
		} else {
			szTypeName = "Unsupported Content Type";
		}

		return szTypeName;
	}
}
