/*
 * Tracks a session's shared contents and their files, maps them to paths on external storage, and
 * moves them through two download stages. Contents are first queued in pendingDownloads, and
 * beginDownload takes one at a time as activeContent and requests its file list. onFileReceived
 * and onFileDownloaded collect list entries until that content is complete, file it into
 * contentsByType and request the next queued content. Once that queue drains, startNextFile
 * transfers file data one file at a time: keys from registerFileKey come first, then pending files
 * of downloadingContent, then the next unlocked incomplete content. onFileDownloadResult and
 * onFileDataReceived drive the active transfer and always end a failed or finished file with
 * finishCurrentFile followed by startNextFile. The static helpers read and write annotation files
 * as a run of stamped records, one of which may carry a rotation angle.
 */
package com.BriteTor.tommsframework;

import android.os.Environment;

import com.BriteTor.tommsframework.util.Crc32Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

public class ContentManager {
	/**
	 * Seven buckets indexed by content type minus one; addContent and removeContentById clamp
	 * types above 7 into the last bucket, index 6.
	 */
	private ArrayList<ContentInfo>[] contentsByType = new ArrayList[7];
	/**
	 * Created lazily by enqueueDownload, so every reader checks for null before locking it.
	 */
	private LinkedList<ContentInfo> pendingDownloads = null;
	/**
	 * Content whose file list is being collected; it also serves as the lock in onFileReceived and
	 * onFileDownloaded.
	 */
	private ContentInfo activeContent = null;
	
	/**
	 * Content that nextFileToDownload keeps drawing pending files from until it has none left.
	 */
	ContentInfo downloadingContent = null;
	/**
	 * The single file in transfer; while it is non-null startNextFile returns 1, and only
	 * finishCurrentFile clears it.
	 */
	ContentFile downloadingFile = null;
	/**
	 * Files asked for out of turn, served first in first out ahead of content order;
	 * registerFileKey keeps each content/file pair at most once.
	 */
	private ArrayList<ContentFileKey> pendingFileKeys = new ArrayList<ContentFileKey>();
	/**
	 * Set when the file-list queue empties; from then on registerFileKey starts transfers by
	 * itself, and reset clears it again.
	 */
	private boolean queueDrained = false;
	
	public static String getDocsPath(){
		// The session code is part of the path, so each session gets its own folder tree.
		String fullPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.BriteTor.tommsframework/" + AppManager.getInstance().sessionInfo.sessionCode + "/docs";
		return fullPath;
	}
	
	public static String getContentRootPath(){
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.BriteTor.tommsframework/" + AppManager.getInstance().sessionInfo.sessionCode;
	}
	
	public static String getContentPath(long contentId){
		// Ids become unpadded lowercase hex, e.g. contentId 255 gives ".../docs/ff".
		return getDocsPath() + "/" + Long.toHexString(contentId);
	}
	
	/**
	 * Example: contentId 0x1a, fileId 0x2b and drawType 1 give docs/1a/2b.tfa, while drawType 0
	 * gives docs/1a/2b. Any drawType other than 0, 1 or 2 returns null, which onFileReceived
	 * checks for.
	 */
	public static String getFilePathByType(long contentId, long fileId, byte drawType){
		String filePath = null;
		switch(drawType){
		case 0:
			filePath = getDocsPath() + "/" + Long.toHexString(contentId) + "/" + Long.toHexString(fileId);
			break;
		case 1:
			filePath = getDocsPath() + "/" + Long.toHexString(contentId) + "/" + Long.toHexString(fileId) + ".tfa";
			break;
		case 2:
			filePath = getDocsPath() + "/" + Long.toHexString(contentId) + "/" + Long.toHexString(fileId) + ".tpd";
			break;
		default:
			break;
		}
		return filePath;
	}
	
	public static String getAnnotationFilePath(long contentId, long fileId, boolean annotated){
		// true selects the .tfa annotation path; false selects the raw file path that
		// onFileReceived checksums and the web view loads.
		return annotated == true ?  getFilePathByType(contentId, fileId, (byte) 1)
				: getFilePathByType(contentId, fileId, (byte) 0);
	}
	
	
	/**
	 * Looks only at the first record of the annotation file. It returns 0 when the file is
	 * unknown, is flagged as having no annotations, is empty or fails the stamp or size check, and
	 * also when the first record is not a rotation record.
	 */
	public static byte readRotate(long contentId, long fileId){
		byte prevRotate = 0;
		ContentFile fileInfo = AppManager.getInstance().getDocumentManager().findFile(contentId, fileId);
		if(fileInfo == null) return prevRotate;
		if(fileInfo.hasAnnotation() == false) return prevRotate;		
		String annotationFileName = getAnnotationFilePath(contentId, fileId, true);
		try {			
			long fileSize = FileUtils2.getFileSize(annotationFileName); 
			if(fileSize < 1) return 0;
			FileInputStream stream = new FileInputStream(annotationFileName);
			// The buffer is sized from available() and the whole file is taken in a single read
			// call.
			byte[] buffer = new byte[stream.available()];
			stream.read(buffer);
			stream.close();

			PacketBuffer2 bufferAccess = new PacketBuffer2(buffer);
			if(bufferAccess.getRemaining() < 1) return 0;
			// each annotation record starts with this stamp
			int tpa_stamp = bufferAccess.readInt();
			// Any other leading value means this is not an annotation record.
			if (tpa_stamp != 2018915359) return 0;
			
			int dataSize = bufferAccess.readShort();
			// A size at or above the packet limit is treated as a corrupt record.
			if(dataSize >= PacketBuffer.getMaxPacketSize()) return 0;

			int option = bufferAccess.readShortAsInt();
			// The low 4 bits give the record type, and type 15 keeps its angle in 6 bits starting
			// at bit 7, matching writeAnnotations. Example: option 0x028F gives type 15 and angle
			// 0x028F >> 7 = 5.
			int type = WordBits.readBits(option, 0, 4);
			if(type == 15) {
				prevRotate = (byte)WordBits.readBits(option, 7, 6);
			}
			
		} catch (Exception e) { 
			// Failures are only logged, and the default angle of 0 is returned.
			DebugLog.error("ContentManager", "ContentManager::readRotate() FN : " + annotationFileName + ", Error : " + e.toString());
		}
		
		return prevRotate;
	}
	
	/**
	 * rotate is an out parameter: only rotate[0] is written, and only when a rotation record is
	 * found, so otherwise the caller's value is left as it was. Zero ids, an unknown file or a
	 * file flagged as having no annotations give an empty list without touching the disk.
	 */
	public static ArrayList<DrawObject> readAnnotations(long contentId, long fileId, Integer[] rotate){	

		ArrayList<DrawObject> drawList = new ArrayList<DrawObject>();
		
		if (contentId == 0 || fileId == 0) {
			return drawList;
		}
		
		ContentFile fileInfo = AppManager.getInstance().getDocumentManager().findFile(contentId, fileId);
		if(fileInfo == null) {
			return drawList;
		}
		if(fileInfo.hasAnnotation() == false) {
			DebugLog.info("ContentManager", "readAnnotations fileInfo.hasAnnotation() == false");
			return drawList;
		}
		
		String filePath = getAnnotationFilePath(contentId, fileId, true);
		try {
			FileInputStream fstream = new FileInputStream(filePath);
			byte[] buffer = new byte[fstream.available()];
			fstream.read(buffer);
			fstream.close();
			 
			PacketBuffer2 bufferAccess = new PacketBuffer2(buffer); 
			
			// Parses records back to back until the buffer is used up or a record fails the stamp
			// or size check; an exception keeps the objects parsed so far.
			do {
				int tpa_stamp = (int) bufferAccess.readUnsignedInt();				
				if (tpa_stamp != 2018915359) break;
				
				int dataSize = bufferAccess.readUnsignedShort();
				if (dataSize >= PacketBuffer.getMaxPacketSize()) break;

				int option = bufferAccess.readShortAsInt();
				int type = WordBits.readBits(option, 0, 4);
				
				if(type == 15) {
					rotate[0] = WordBits.readBits(option, 7, 6);
					DebugLog.info("ContentManager", "readAnnotations : read rotate " + rotate[0]);
					// The option word has already been read, so dataSize - 2 bytes remain; the
					// record written by writeAnnotations declares 10 and is followed by 8 bytes,
					// the two trailing stamps.
					bufferAccess.skip(dataSize - 2);
				} else {
					// Rewinds over the option word so the factory parses the record from its
					// option onward; a null result is dropped and parsing goes on.
					bufferAccess.skip(-2);
					DrawObject drawItem = DrawItemFactory.createFromBuffer(type, bufferAccess);
					if (drawItem != null) {
						drawList.add(drawItem);
					}
				}
			} while(bufferAccess.getRemaining() != 0);
			
		} catch (Exception e) {
			DebugLog.error("ContentManager", "ContentManager::readAnnotations() FN : " + filePath, e);
		}
		DebugLog.info("ContentManager", "readAnnotations read complete. " + drawList.size());
		return drawList;
	}
	
	/**
	 * The file is rewritten from scratch, and a rotation record is written only for a positive
	 * angle.
	 */
	public static void writeAnnotations(long contentId, long fileId, byte prev_rotate, ArrayList<DrawObject> drawList) {
		// Zero ids or an unknown file leave any existing annotation file untouched.
		if (contentId == 0 || fileId == 0) return;

		ContentFile fileInfo = AppManager.getInstance().getDocumentManager().findFile(contentId, fileId);
		if(fileInfo == null) {
			return;
		}

		String fileName = getAnnotationFilePath(contentId, fileId, true);
		DebugLog.info("ContentManager", "Annotation file write. (" + fileName + ")");
		
		// Makes sure the content folder exists, then deletes the old file so the new stream starts
		// from an empty file.
		FileUtils2.makeFolder(getContentPath(contentId));
		FileUtils2.deleteFile(fileName);
		
		boolean found = false;
		int option = 0;
		try {
	 		FileOutputStream outputStream = new FileOutputStream(new File(fileName));
	 		
	 		// Rotation record layout: stamp, size 10, option, stamp, stamp, 16 bytes in all. The
	 		// option holds type 15 in bits 0-3, zeros in bits 4-6 and the angle in bits 7-12, e.g.
	 		// prev_rotate 5 gives 0x028F.
	 		if(prev_rotate > 0){
	 			PacketBuffer2 writer = new PacketBuffer2(512);
		 		option = WordBits.writeBits(option, 0, 4, 15);
		 		option = WordBits.writeBits(option, 4, 1, 0);
		 		option = WordBits.writeBits(option, 5, 1, 0);
		 		option = WordBits.writeBits(option, 6, 1, 0);
		 		option = WordBits.writeBits(option, 7, 6, prev_rotate);
		 		DebugLog.info("ContentManager", "writeAnnotations : option : " + Integer.toHexString(option));
		 		
		 		writer.writeInt(2018915359);
		 		writer.writeShortSwapped((short)10); // size
		 		writer.writeShort((short)option);
		 		writer.writeInt(2018915359);
		 		writer.writeInt(2018915359);
		 		
		 		outputStream.write(writer.getBuffer(), 0, writer.getWriteIndex());
		 		found = true;
	 		}
	 		
	 		if(drawList != null){
		 		for(DrawObject drawItem : drawList){
		 			DebugLog.info("ContentManager", "writeAnnotations : " + drawItem.describe());
		 			drawItem.save(outputStream);
		 			found = true;
		 		}
	 		}
	 		outputStream.close();
	 		// The flag records whether anything was written; with no positive angle and no items
	 		// the file is left empty and the flag is cleared. On an exception the flag is not
	 		// updated.
	 		fileInfo.setHasAnnotation(found);
	 		
		} catch (Exception e) {
			DebugLog.error("ContentManager", "ContentManager::writeAnnotations() FN : " + fileName, e);
		}
	}
	
	/**
	 * Types 1 to 6 map to string resources, though not in resource-number order (type 2 uses 0005
	 * and type 3 uses 0004); 0, 7, negatives and values above 7 return null.
	 */
	public static String getContentTypeName(byte contentType){
		
		if(contentType > 7) return null;
		
		String contentTypeName = null;
		
		if(contentType == 1){
			contentTypeName = AppManager.getInstance().getString(R.string.ids_content_list_0003);
		} else if(contentType == 2){
			contentTypeName = AppManager.getInstance().getString(R.string.ids_content_list_0005);
		} else if(contentType == 3){
			contentTypeName = AppManager.getInstance().getString(R.string.ids_content_list_0004);
		} else if(contentType == 4){
			contentTypeName = AppManager.getInstance().getString(R.string.ids_content_list_0006);
		} else if(contentType == 5){
			contentTypeName = AppManager.getInstance().getString(R.string.ids_content_list_0007);
		} else if(contentType == 6){
			contentTypeName = AppManager.getInstance().getString(R.string.ids_content_list_0008);
		}
   		
		return contentTypeName;
	}
	
	 /**
	  * All seven lists are allocated here, so bucket entries are never null; idCounter starts at a
	  * random value from 0 to 999.
	  */
	 public ContentManager() {
		// initialize contents by type
		for(int i=0; i<7; i++){
			contentsByType[i] = new ArrayList<ContentInfo>();
		}
		idCounter = (long) (Math.random() * 1000.0);
	}
	 
	/**
	 * Empties both queues, the active and downloading pointers and all stored contents, and clears
	 * queueDrained so registerFileKey stops starting transfers until the file-list queue drains
	 * again.
	 */
	public void reset() {

		// cancel download & clean up pending
		if(pendingDownloads != null) {
			synchronized(pendingDownloads) {
				pendingDownloads.clear();
			}
		}
		this.activeContent = null;
		
		// cancel current file download
		if (pendingFileKeys != null) {
			synchronized (pendingFileKeys) {
				pendingFileKeys.clear();
			}
		}
		this.downloadingFile = null;
		this.downloadingContent = null;

		// clean up contents
		clearContents();
		
		queueDrained = false;
	}
	
	private long idCounter;
	/**
	 * Synchronized so concurrent callers get distinct, rising ids; the first value is the seed
	 * plus one.
	 */
	public synchronized long nextId() {
		return ++idCounter;
	}

	public void addContent(ContentInfo c) {
		// Types above 7 share bucket index 6 with type 7, e.g. type 9 lands at index 6. An earlier
		// entry with the same id is replaced only if it sits in the same bucket.
		int type = c.getContentType() > 7? 7 : c.getContentType();
		for (ContentInfo key : contentsByType[type-1]) {
			if (key.getContentId() == c.getContentId()) {
				// Stopping right after remove keeps the for-each iterator from advancing over a
				// modified list.
				contentsByType[type-1].remove(key);
				break;
			}
		}

		DebugLog.info("ContentManager", ">>>>>> addContent : " + c.getContentType());
		contentsByType[type-1].add(c);
	}

	public void clearContents(){
		for(int i=0; i<7; i++){
			contentsByType[i].clear();
		}
	}

	public int getContentCount(){
		int count = 0;
		for(int i=0; i<7; i++){
			count += contentsByType[i].size();
		}
		return count;
	}

	/**
	 * Searches only the bucket for contentType, and posts message 61 with the content before
	 * removing it.
	 */
	public void removeContentById(long contentId, byte contentType) {
		int type = contentType > 7? 7: contentType;
		for (ContentInfo c : contentsByType[type-1]) {
			if (c.getContentId() == contentId) {
				AppManager.getInstance().postMessage(61, c);
				contentsByType[type-1].remove(c);
				break;
			}
		}
	}

	public void removeContent(ContentInfo contentInfo){
		removeContentById(contentInfo.getContentId(), contentInfo.getContentType());
	}

	/**
	 * Builds a flat index over all contents in bucket order, counting only the first getPosition()
	 * files of each. Example: content A at position 3 followed by B at position 2, searching B's
	 * second file, gives 3 + 1 = 4. Returns -1 if the file is not found.
	 */
	public int indexOfFile(long contentId, long fileIdHash) {
		int ncontent = 0;
		for (int type=0; type<7; type++) {
			for (ContentInfo c : contentsByType[type]) {
				if (c.getContentId() == contentId) {
					for ( int i=0; i < c.getPosition(); i++ ) {
						if ( c.getFile(i).getFileId() == fileIdHash )
							return ncontent;
						++ncontent;
					}
				} else
					ncontent += c.getPosition();
			}
		}
		return -1;
	}

	/**
	 * The inverse of indexOfFile: with A at 3 and B at 2, index 4 skips A (n = 3), then 3 + 2 > 4
	 * picks B.getFile(1). Negative or too-large indexes give null.
	 */
	public ContentFile getFileAt(int index) {
		int n = 0;
		if ( index < 0 )
			return null;
		for (int type = 0; type<7; type++) {
			for (ContentInfo c : contentsByType[type]) {
				if ( n + c.getPosition() > index )
					return c.getFile(index - n);
				n += c.getPosition();
			}
		}
		return null;
	}
	
	/**
	 * Searches the buckets in order, and the first id match wins.
	 */
	public ContentInfo findContent(long contentId) {
		for (int type=0; type<7; type++) {
			for (ContentInfo key : contentsByType[type]) {
				if (key.getContentId() == contentId) {
					return key;
				}
			}
		}
		return null;
	}
	
	public ContentFile findFile(long contentId, long fileId) {
		ContentInfo key = findContent(contentId);
		if(key == null) return null;
		return key.findFile(fileId);
	}
	
	/**
	 * Re-queuing an id drops the older entry and appends the new object at the tail, so the
	 * content moves to the back of the queue.
	 */
	public void enqueueDownload(ContentInfo c){
		if(pendingDownloads == null){
			pendingDownloads = new LinkedList<ContentInfo>();
		}
		synchronized(pendingDownloads){
			ContentInfo found = null;
			for(ContentInfo key : pendingDownloads){
				if(key.getContentId() == c.getContentId()){
					found = key;
					break;
				}
			}
			if(found != null){
				pendingDownloads.remove(found);
			}
			pendingDownloads.addLast(c);
		}
	}
	
	public int pendingCount(){
		if(pendingDownloads == null) return 0;
		synchronized(pendingDownloads){
			return pendingDownloads.size();
		}
	}

	/**
	 * First in, first out; returns null when the queue was never created or is empty.
	 */
	public ContentInfo dequeueDownload(){
		if(pendingDownloads == null) return null;
		synchronized(pendingDownloads){
			if(pendingDownloads.size() == 0){
				return null;
			}
			return pendingDownloads.removeFirst();
		}
	}
	
	/**
	 * Does nothing while a content is still collecting its file list; later contents are started
	 * from onFileDownloaded.
	 */
	public void beginDownload(){
		if(activeContent != null) return;
		activeContent = dequeueDownload();
		if(activeContent == null) return;
		synchronized(activeContent){
			AppManager.getInstance().sendContentFileListRequest(activeContent.getContentId());
		}
	}
	
	/**
	 * Files for any content other than activeContent are ignored. A content is complete when its
	 * position reaches its file count; it is then filed, and the next queued content's list is
	 * requested. When the queue is empty, queueDrained is set and data transfer starts.
	 */
	public void onFileDownloaded(ContentFile file) {
		if(activeContent == null) return;

		synchronized(activeContent)
		{
			if(activeContent.getContentId() != file.getContentId()){
				return;
			}
			activeContent.addFile(file);
			if (activeContent.getContentType() != 7) {
				activeContent.setDuration(file.getFileId());
			}
			
			if(activeContent.getPosition() == activeContent.getFileCount()){
				// The content is filed before the next one is taken, so findNextContent can
				// already see it.
				addContent(activeContent);
				activeContent = dequeueDownload();
				if(activeContent != null){
					AppManager.getInstance().sendContentFileListRequest(activeContent.getContentId());
				} else {
					queueDrained = true;
					AppManager.getInstance().getDocumentManager().startNextFile();
				}
			}
		}
	}
	
	/**
	 * Builds a file entry from a file-list record. When the sent CRC is non-zero and matches the
	 * CRC of the raw file already on disk, transfer mode 1 is set, so startNextFile calls
	 * requestUpload for it instead of requestDownload.
	 */
	public void onFileReceived(long contentId, long fileId, String contentTitle, String description, boolean hasAnnotation, int qfCRC) {
		if(activeContent == null) return;
		
		synchronized(activeContent) {
			if(activeContent.getContentId() != contentId){
				return;
			}
			
			ContentFile newfile = new ContentFile(contentId, fileId, contentTitle, description, activeContent.getContentType());
			newfile.setHasAnnotation(hasAnnotation);
			if (qfCRC != 0) {
				String qfPath = getAnnotationFilePath(contentId, fileId, false);
				if (qfPath != null) {
					int validCRC = Crc32Util.computeFileCrc(qfPath);
					DebugLog.info("ContentManager", "## CONTENT FILE CRC Validation : " + Integer.toHexString(qfCRC) + " >> " + Integer.toHexString(validCRC) + " [" + qfPath + "]");
					if (validCRC == qfCRC)
						newfile.setTransferMode(1);
				}
			}
			// onFileDownloaded locks the same activeContent again, which Java's reentrant monitors
			// allow.
			onFileDownloaded(newfile);
		}
	}
	
	public void onFileEvent(long contentId, long fileId, byte eventType, String writePath) {
	}
	
	/**
	 * Content/file id pair held in pendingFileKeys; both ids are fixed at construction.
	 */
	class ContentFileKey {
		private long contentId;
		private long fileId;

		ContentFileKey(long contentId, long fileId) {
			this.contentId = contentId;
			this.fileId = fileId;
		}

		public long getContentId() {
			return contentId;
		}

		public long getFileId() {
			return fileId;
		}
	}
	
	/**
	 * matched stays true only when the pair is not queued yet, so duplicates are skipped. After
	 * queueDrained a transfer is started at once, and startNextFile returns early if one is
	 * already running.
	 */
	public void registerFileKey( long contentId, long fileId ) {
		synchronized ( pendingFileKeys ) {
			boolean matched = true;
			for (ContentFileKey res : pendingFileKeys) {
				if (res.getContentId() == contentId && res.getFileId() == fileId) {
					matched = false;
					break;
				}
			}
			
			if (matched == true) {
				ContentFileKey res = new ContentFileKey(contentId, fileId);
				pendingFileKeys.add(res);
			}
		}

		if (queueDrained == true) {		
			AppManager.getInstance().getDocumentManager().startNextFile();
		}
	}
	
	/**
	 * Returns the first content in bucket order that is not locked and still incomplete, or null
	 * if there is none.
	 */
	public ContentInfo findNextContent() {
		ContentInfo key = null;
		for (int type=0; type<7; type++) {
			synchronized(contentsByType[type]) {
				for (ContentInfo c : contentsByType[type]) {
					if (c.isLocked() == false && c.isIncomplete()) {
						return c;
					}
				}
			}
		}
		return key;
	}

	/**
	 * Picks the next file in this order: a registered key, then a pending file of
	 * downloadingContent, then the first pending file of the next unlocked incomplete content.
	 */
	public ContentFile nextFileToDownload() {
		ContentFile nextFile = null;
		synchronized ( pendingFileKeys ) {
			if ( pendingFileKeys.size() != 0 ) {
				// The key is used up even if its file is no longer found, and the search then
				// falls through to content order.
				ContentFileKey res = pendingFileKeys.remove(0);
				if ( res != null ) {
					nextFile = findFile(res.getContentId(), res.getFileId());
					if( nextFile != null) {
						nextFile.getFileStatus();
					}
				}
			}
		}

		if ( nextFile != null )
			return nextFile;

		long lastContent = 0;
		if ( downloadingContent != null ) {
			lastContent = downloadingContent.getContentId();
			nextFile = downloadingContent.findPendingFile();
			if (nextFile != null) {
				return nextFile;
			}
			downloadingContent = null;
		}

		// lastContent is non-zero only when downloadingContent has just run out of files, so
		// message 60 is posted once for it.
		if (lastContent != 0) {
			// previous content has no more files to download.
			ContentInfo curContent = findContent(lastContent);
			if (curContent != null) {
				DebugLog.info("ContentManager", "### content download complete " + curContent.getDisplayName() + " " + Long.toHexString(curContent.getContentId()) + " " + curContent.getFileCount() + " files " );
				AppManager.getInstance().postMessage(60, curContent);
			}
		}
 
		downloadingContent = findNextContent();

		if (downloadingContent == null) {
			return null;
		}

		nextFile = downloadingContent.findPendingFile();
		// The content is dropped and null is returned; the next call searches again.
		if (nextFile == null) {
			// downloadingContent has no file to download.
			downloadingContent = null;
		}
		return nextFile;
	}
	
	/**
	 * Returns 1 when a file is already in transfer, 100 when nothing is left and 0 when a file was
	 * taken. Mode 0 requests a download and mode 1 an upload; for any other mode the file is held
	 * as downloadingFile with no request sent.
	 */
	public int startNextFile() {

		if ( downloadingFile != null ) {
			// other file is downloading.
			return 1;
		}
		
		downloadingFile = nextFileToDownload();
		if ( downloadingFile == null ) {
			return 100;
		}
		
		if (downloadingFile.getTransferMode() == 0) {
			downloadingFile.requestDownload();

		} else if (downloadingFile.getTransferMode() == 1) {
			downloadingFile.requestUpload();
		}
		return 0;
	}
	
	/**
	 * Mode 1 sets status 2 on success and 3 on failure, mode 2 always sets 2, and mode 0 keeps its
	 * status. downloadingFile is always cleared at the end, so the next startNextFile can proceed.
	 */
	public void finishCurrentFile(boolean success){
		if (downloadingFile == null) return;
		
		if (downloadingFile.getTransferMode() == 1) {
			downloadingFile.setFileStatus( success == true ? 2 : 3 );
		} else if (downloadingFile.getTransferMode() == 2) {
			downloadingFile.setFileStatus( 2 );
		}
		
		// A cached file from requestFileOpen has its annotation file rewritten once the file is
		// done.
		if (downloadingFile.getFileStatus() == 2 && downloadingFile.isCached()) {
			long contentId = downloadingFile.getContentId();
			long fileId = downloadingFile.getFileId();
			byte rotate = readRotate(contentId, fileId);
			// With a null list, only the rotation record read above survives; an angle of 0 leaves
			// the file empty and clears its annotation flag.
			ContentManager.writeAnnotations(contentId, fileId, rotate, null);
			downloadingFile.setCached(false);
		}
		
		ContentInfo curContent = findContent(downloadingFile.getContentId());
		if (curContent != null) curContent.updateIncomplete();
		// nextFileToDownload posts completion only for downloadingContent, so a content finished
		// through an out-of-turn key is announced here instead.
		if (curContent != null && downloadingContent != curContent && curContent.isIncomplete() == false) {
			DebugLog.info("ContentManager", "### first download content download complete " + curContent.getDisplayName() + " " + Long.toHexString(curContent.getContentId()) + " " + curContent.getFileCount() + " files " );
			AppManager.getInstance().postMessage(60, curContent);
		}

		downloadingFile = null;
	}
	
	/**
	 * Looks in activeContent first, then the pending queue, then the buckets. If a queued entry
	 * matched, only the first bucket is still searched, because the check after each bucket breaks
	 * once contentInfo is set; a match there replaces the queued one. Posts message 44 with the id
	 * after the update.
	 */
	public void updateContent(long contentID, byte isRequest, byte isVisible, byte suppressed, String name) {
		
		ContentInfo contentInfo = null;
		if(activeContent != null && activeContent.getContentId() == contentID){
			contentInfo = activeContent;
		} else {
			if(pendingDownloads != null) synchronized(pendingDownloads){
				for(ContentInfo key : pendingDownloads){
					if(key.getContentId() == contentID){
						contentInfo = key;
						break;
					}
				}
			}
			for(int type=0; type<7; type++){
				synchronized(contentsByType[type]){
					for (ContentInfo key : contentsByType[type]) {
						if (key.getContentId() == contentID) {
							contentInfo = key;
							break;
						}
					}
				}
				if(contentInfo != null) break;
			}
		}
		
		if(contentInfo != null) {
			DebugLog.info("ContentManager", "Content Update >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
			DebugLog.info("ContentManager", " is_accessable [" + contentInfo.isVisible() + " -> " + isVisible + "]");
			DebugLog.info("ContentManager", " is_delete [" + contentInfo.isLocked() + " -> " + suppressed + "]");
			DebugLog.info("ContentManager", " content name [" + contentInfo.getDisplayName() + " -> " + name + "]");
			DebugLog.info("ContentManager", "<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
			contentInfo.updateProperties(name, isRequest, isVisible, suppressed);
			
			AppManager.getInstance().postMessage(44, contentInfo.getContentId());
		}
	}
	
	/**
	 * A result for a file other than downloadingFile aborts it and moves on. Result 1 prepares the
	 * file, 2 finishes it (0 becomes 100), 9 aborts but counts as resolved, and anything else
	 * fails. A non-negative result other than 100 keeps the transfer open for data.
	 */
	public void onFileDownloadResult(long result, long contentId, long fileId, long fileSize) throws Exception {

		// note. sequential downloading only.
		
		if(downloadingFile == null || downloadingFile.getContentId() != contentId
			|| downloadingFile.getFileId() != fileId){
			AppManager.getInstance().sendContentFileDownloadAbort(contentId, fileId);
			finishCurrentFile(false);
			startNextFile();
			return;
		}
		
		int ret = -3;
		if(result == 1){
			ret = downloadingFile.prepare(fileSize);
		
		} else if(result == 2) {
			ret = downloadingFile.finish();
			if (ret == 0)
				ret = 100;

		} else if(result == 9){
			AppManager.getInstance().sendContentFileDownloadAbort(contentId, fileId);
			ret = 100;

		} else {
			DebugLog.info("ContentManager", "RECV OTEHER FILE DOWNLOAD RESULT " + result);
			// other cases is considered to be failure.
			ret = -3;
		}

		if(ret < 0){
			AppManager.getInstance().sendContentFileDownloadAbort(contentId, fileId);
			finishCurrentFile(false);
			startNextFile();
			
		} else if(ret == 100){ // resolved.
			finishCurrentFile(true);
			
			// check open content
			AppManager.ViewSlot openView = AppManager.getInstance().getViewSlot(1);
			// If view slot 1 shows this file, message 37 asks for it to be opened again with the
			// finished data.
			if (openView != null && openView.getContentId() == contentId && openView.getFileId() == fileId) {
				HashMap<Object, Object> hmData = new HashMap<Object, Object>();
				hmData.put("contentID", contentId);
				hmData.put("fileID", fileId);
				hmData.put("viewNum", 1);
				DebugLog.info("ContentManager", "procContentControlSubFileDownloadResult pos HM_OPEN_CONTENT " + hmData);
				AppManager.getInstance().postMessage(37, hmData);
			}
			startNextFile();
		}
	}
	
	/**
	 * A mismatched file is handled as in onFileDownloadResult. A negative result fails the file,
	 * 100 waits for more data, and 10 sends a download-all request with argument 3.
	 */
	public void onFileDataReceived(long contentId, long fileId,	long offset, long length, PacketBuffer buffer) throws Exception {
		
		if(downloadingFile == null || downloadingFile.getContentId() != contentId
			|| downloadingFile.getFileId() != fileId){
			AppManager.getInstance().sendContentFileDownloadAbort(contentId, fileId);
			finishCurrentFile(false);
			startNextFile();
			return;
		}
		
		int ret = downloadingFile.writeChunkReversed(buffer, offset, length);
		if(ret < 0){
			AppManager.getInstance().sendContentFileDownloadAbort(contentId, fileId);
			finishCurrentFile(false);
			startNextFile();
			
		} else if(ret == 100){
			// do nothing 
		} else if(ret == 10){
			AppManager.getInstance().sendContentFileDownloadAll(contentId, fileId, 3L);
		}
	}
	
	/**
	 * Only types 2, 4 and 7 or above pass; invisible content, fileId 0 or an unknown file are
	 * ignored. A file with status 1 in mode 2 is marked cached, so finishCurrentFile rewrites its
	 * annotations later; otherwise the annotation file is rewritten now holding only prevRotate,
	 * with no draw items.
	 */
	public void requestFileOpen(long contentId, long fileId, byte prevRotate){
		ContentInfo contentInfo = findContent(contentId);
		if(contentInfo == null) return;
		
		if (contentInfo.getContentType() < 7 && contentInfo.getContentType() != 2 && contentInfo.getContentType() != 4) {
			return;
		}

		if (contentInfo.isVisible() == false) return;
 
		if (fileId == 0) return;

		ContentFile file = contentInfo.findFile(fileId);
		if (file == null) {
			return;
		}
		
		if (file.getFileStatus() == 1 && file.getTransferMode() == 2) {
			file.setCached(true);
		} else {
			ContentManager.writeAnnotations(contentId, fileId, prevRotate, null);
		}
	}
	
	/**
	 * The fileId argument is matched against content ids, and the byte is passed to setPriority.
	 */
	public void setContentType(long fileId, byte contentType) {
		ContentInfo contentInfo = findContent(fileId);
		if(contentInfo == null) return;
		
		contentInfo.setPriority(contentType);
	}
}
