/*
 * Tracks one file of a content item while it moves to or from the server, and writes received data
 * to disk. requestDownload or requestUpload sets the transfer mode (1 or 2) and sends the request.
 * prepare then creates the folder, picks the file path, sets status 1, records the expected length
 * for downloads and opens the output. writeChunk appends each payload and returns progress codes.
 * finish closes the output and, for a downloaded file with annotations, starts an upload.
 */
package com.BriteTor.tommsframework;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ContentFile {
	private long contentId;
	private long fileId;
	private String title;
	private String fileName;
	private byte contentType;

	FileOutputStream outputStream = null;
	private long bytesWritten = 0;
	private long packetsSinceReport = 0;
	/**
	 * Limited to 0 through 3; ContentInfo treats 0 as a file still pending.
	 */
	private int fileStatus = 0;
	private int transferMode = 0;
	/**
	 * Set only by prepare in download mode; in any other mode it stays 0, and writeChunk never
	 * returns 100.
	 */
	private long totalLength = 0;
	private boolean hasAnnotation = false;
	private boolean cached = false;

	public ContentFile(long contentId, long fileId, String title,
			String fileName, byte contentType) {
		this.contentId = contentId;
		this.fileId = fileId;
		this.title = title;
		this.fileName = fileName;
		this.contentType = contentType;

		DebugLog.info(
				"ContentFileInfo", "Content file created. ["
						+ Long.toHexString(this.contentId) + "/"
						+ Long.toHexString(this.fileId) + "] "
						+ this.fileName);
	}

	@Override
	public void finalize() {
		DebugLog.info(
				"ContentFileInfo", "Content file destructed. ["
						+ Long.toHexString(this.contentId) + "/"
						+ Long.toHexString(this.fileId) + "] "
						+ this.fileName);
	}

	public synchronized void setHasAnnotation(boolean hasAnnotation) {
		this.hasAnnotation = hasAnnotation;
	}

	public synchronized boolean hasAnnotation() {
		return hasAnnotation;
	}

	public long getContentId() {
		return contentId;
	}

	public long getFileId() {
		return fileId;
	}

	public String getFileName() {
		return fileName;
	}

	/**
	 * Out-of-range values are ignored; the assert fires only when assertions are enabled.
	 */
	public void setFileStatus(int fileStatus) {
		assert (fileStatus >= 0 && fileStatus <= 3);
		if (fileStatus < 0 || fileStatus > 3) {
			return;
		}

		this.fileStatus = fileStatus;
	}

	public int getFileStatus() {
		return fileStatus;
	}

	public int getTransferMode() {
		return transferMode;
	}

	public void setTransferMode(int mode) {
		assert (mode >= 0 && mode <= 2);
		if (mode < 0 || mode > 2) {
			return;
		}

		transferMode = mode;
	}

	public void setCached(boolean cached) {
		this.cached = cached;
	}

	public boolean isCached() {
		return cached;
	}

	public void requestDownload() {
		this.setTransferMode(1);

		boolean bUploadFile = false;
		AppManager.getInstance().sendContentFileDownload(this.contentId,
				this.fileId, bUploadFile, (byte) 0x0a);
	}

	public void requestUpload() {
		this.setTransferMode(2);

		boolean bUploadFile = true;
		AppManager.getInstance().sendContentFileDownload(this.contentId,
				this.fileId, bUploadFile, (byte) 0x0a);
	}

	/**
	 * Returns -1 if an output is already open, and 0 on success after resetting the counters. A
	 * file that cannot be opened throws rather than returning an error code.
	 */
	public int openOutput(String szFilePath) throws Exception {
		if (outputStream != null) {
			return -1;
		}

		File file = new File(szFilePath);
		outputStream = new FileOutputStream(file);
		if (outputStream == null) {
			return -2;
		}

		bytesWritten = 0;
		packetsSinceReport = 0;
		return 0;
	}

	public void closeOutput() {
		if (outputStream != null) {
			try {
				outputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			outputStream = null;
		}

		bytesWritten = 0;
		packetsSinceReport = 0;
	}

	/**
	 * Writes nPacketLength bytes starting at the buffer's read index. It returns -1 with no
	 * output, and -2 for zero length or a failed write (which also closes the output). It returns
	 * 100 when the bytes written reach totalLength, 10 on every tenth chunk, and 0 otherwise. If
	 * the tenth chunk also completes the file, 100 is returned and the chunk counter is not reset.
	 */
	public int writeChunk(PacketBuffer buff, long nPacketLength,
			long lSequenceNumber) throws Exception {
		if (outputStream == null) {
			return -1;
		}

		if (nPacketLength == 0) {
			return -2;
		}

		try {
			outputStream.write(buff.getBuffer(), buff.getReadIndex(),
					(int) nPacketLength);
			outputStream.flush();
		} catch (Exception e) {
			this.closeOutput();
			return -2;
		}

		bytesWritten += nPacketLength;
		packetsSinceReport++;

		if (bytesWritten == totalLength) {
			return 100;
		}

		if (packetsSinceReport == 10) {
			packetsSinceReport = 0;
			return 10;
		}

		return 0;
	}

	/**
	 * The path is computed before the mode is checked; an unknown mode returns -2 without changing
	 * status or opening a file.
	 */
	public int prepare(long nFileSize) throws Exception {
		DebugLog.info("ContentFileInfo",
				"content path : " + ContentManager.getContentPath(contentId));

		DebugLog.info(
				"ContentFileInfo",
				"make path : "
						+ FileUtils2
								.getParentPath(ContentManager
										.getContentPath(contentId)));

		FileUtils2.makeFolder(ContentManager.getContentPath(contentId));

		boolean bUpload = (transferMode == 2);
		String szPath = ContentManager.getAnnotationFilePath(contentId,
				fileId, bUpload);

		if (transferMode != 1 && transferMode != 2) {
			DebugLog.info("ContentFileInfo",
					"RECV FDR_PREPARE_SUCCESS [unknown status]");
			return -2;
		}

		fileStatus = 1;
		if (transferMode == 1) {
			totalLength = nFileSize;
		}

		return openOutput(szPath);
	}

	/**
	 * A file with annotations is followed by an upload request in transfer mode 1, signalled by
	 * returning 1.
	 */
	public int finish() {
		this.closeOutput();

		if (this.hasAnnotation == true) {
			if (this.transferMode == 1) {
				this.requestUpload();
				return 1;
			}
		}

		return 0;
	}

	/**
	 * Same as writeChunk with the length and sequence parameters in swapped order.
	 */
	public int writeChunkReversed(PacketBuffer buff, long lSequenceNumber,
			long nPacketLength) throws Exception {
		return this.writeChunk(buff, nPacketLength, lSequenceNumber);
	}
}
