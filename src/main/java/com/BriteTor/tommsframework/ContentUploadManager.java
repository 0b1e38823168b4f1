/*
 * Queues named content uploads, each holding a list of files, and streams them one file at a time
 * to the server through AppManager as server callbacks arrive. submitContent groups each file
 * under its content name and queues it. startIfIdle takes the next content, seals it and sends a
 * prepare request with the file count. onProgress stores the content id the server assigns and
 * opens the first file. onChunkResult then passes each file event to handleFileEvent, which sends
 * chunks, moves to the next file or cancels. When every file is done, completeContent moves the
 * files into the content folder and registers a ContentInfo; finishContent deletes the current
 * file, sends an abort and starts the next content.
 */
package com.BriteTor.tommsframework;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;

public class ContentUploadManager
{
	/**
	 * One file of a content upload; the stream is opened by open, read chunk by chunk, and closed
	 * once every byte has been sent.
	 */
	public static class FileUpload
	{
		/**
		 * Holds the per-file sequence number from nextSequence, not the server's content id;
		 * handleFileEvent matches server file events against this value.
		 */
		private long contentId;
		private long fileId;
		private String fileName;
		private String filePath;
		private boolean closed = false;
		/**
		 * Gives the offset of the next chunk and, compared with fileSize, whether the file is
		 * finished.
		 */
		private long bytesSent = 0;
		/**
		 * Non-null only between a successful open and close; sendChunk returns -1 while it is
		 * null.
		 */
		private FileInputStream stream = null;
		private long fileSize = 0;
		private boolean cancelled = false;
		
		private FileUpload(long contentId, long fileId, String fileName, String filePath)
		{
			this.contentId = contentId;
			this.fileId = fileId;
			this.fileName = fileName;
			this.filePath = filePath;
		}
		
		public long getFileId()
		{
			return this.fileId;
		}
		
		public long getContentId()
		{
			return contentId;
		}
		
		public long getSize()
		{
			return fileSize;
		}
		
		public String getName()
		{
			return fileName;
		}
		
		public String getPath()
		{
			return filePath;
		}
		
		public static FileUpload create(long contentId, long fileId, String fileName, String filePath)
		{
			return new FileUpload(contentId, fileId, fileName, filePath);
		}
		
		public void finalize()
		{
			close();
		}
		
		/**
		 * Returns false if the file is already open, cannot be opened or is empty. An empty file
		 * is closed again at once, so it never stays open.
		 */
		public boolean open()
		{
			if(this.stream != null)
			{
				return false;
			}
			
			try
			{
				stream = new FileInputStream(filePath);
				fileSize = FileUtils2.getFileSize(filePath);
			}
			catch(Exception e)
			{
				DebugLog.verbose("ContentUploadManager", "UploadFileInfo::open() - file open fail. ", e);
				return false;
			}

			DebugLog.info("ContentUploadManager", "Open Content File :" + filePath + " (size : "+ fileSize +")");

			if(fileSize ==0)
			{
				close();
				return false;
			}
			return true;
		}
		
		/**
		 * With no open stream the call fails inside the try and the exception is ignored, so
		 * repeated calls do no harm.
		 */
		public void close()
		{
			try
			{
				stream.close();
				stream = null;
			}
			catch(Exception e)
			{
				
			}
		}
		
		/**
		 * Deletes the source file from disk, so the file cannot be moved into the content folder
		 * afterwards.
		 */
		public void deleteAndClose()
		{
			cancelled = true;
			
			close();
			
			FileUtils2.deleteFile(filePath);
		}

		/**
		 * Builds one packet of type 0xC9 with sub-byte 0x0C, followed by the server content id,
		 * this file's id, the offset and then length plus data. Returns -1 when not open, -2 on
		 * end of data or a read error, 100 once every byte is sent, and 0 otherwise.
		 */
		public int sendChunk(long contentId)
		{
			if(this.stream == null)
			{
				return -1;
			}
			
			try
			{
				PacketBuffer buffer = AppManager.getInstance().newPacket((byte)0xC9);
				buffer.writeByte((byte)0x0C);
				buffer.writeInt((int)contentId);
				buffer.writeInt((int)this.contentId);
				buffer.writeInt((int)bytesSent);
				
				// Four bytes are reserved for the length int, which can only be written after the
				// read reports its count.
				long writable = buffer.getWritableSpace() - 4;
				// The data is read straight into the packet's array, just past the reserved length
				// slot.
				int read = stream.read(buffer.getBuffer(), buffer.getWriteIndex() + 4, (int)writable);

				// read is -1 at end of file, or 0 when no space is left; both are reported as -2.
				if(read <= 0)
				{
					return -2;
				}
				
				bytesSent += read;
				
				buffer.writeInt(read);
				buffer.skipWriteBytes(read);
				buffer.finalizeLength();
				
				DebugLog.info("ContentUploadManager", "SEND TCCS_FILE_DATA filesize : "+fileSize +" sent: "+(bytesSent)+"data: "+read);
				AppManager.getInstance().sendToCss(buffer);
			}
			catch(IOException e)
			{
				e.printStackTrace();
				return -2;
			}
			
			// For a 100000-byte file, chunks sent so far adding up to 100000 give 100; anything
			// less gives 0.
			return bytesSent == fileSize ? 100 : 0;
		}
		
		// sends up to 10 chunks in a row
		public int sendAll(long contentId)
		{
			long sent = 0;
			int result;
			// Stops at the first non-zero result (100 when done, negative on failure) or after 10
			// chunks that returned 0. More chunks go out only when handleFileEvent calls sendAll
			// again.
			while(true)
			{
				result = sendChunk(contentId);
				
				if(result != 0)
				{
					break;
				}
				
				sent++;
				if(sent >= 10)
				{
					break;
				}
			}
			
			// Closing on completion frees the stream but keeps the file on disk so buildRequest
			// can move it.
			if(result == 100)
			{
				close();
			}

			return result;
		}
	}
	
	/**
	 * One named content: files holds files not yet started, currentFile is the file being sent,
	 * and pendingFiles holds files already moved past, which buildRequest moves into the content
	 * folder.
	 */
	public static class ContentUpload
	{
		private String contentName;
		private byte contentType;
		private boolean resumable = false;
		/**
		 * Once true, addFile refuses new files; flush sends nothing until it is set.
		 */
		private boolean sealed = false;
		private FileUpload currentFile = null;
		private Object lock = new Object();
		private LinkedList<FileUpload> files = new LinkedList<FileUpload>();
		private LinkedList<FileUpload> pendingFiles = new LinkedList<FileUpload>();
		/**
		 * Stays 0 until onProgress passes in the server-assigned id.
		 */
		private long contentId = 0;
		private boolean failed = false;
		
		private ContentUpload(byte contentType, String name)
		{
			contentName = name;
			this.contentType = contentType;
		}
		
		public String getName()
		{
			return contentName;
		}
		
		public long getId()
		{
			return contentId;
		}
		
		/**
		 * Takes effect only while the id is still 0, so the first non-zero id stays.
		 */
		public void setId(long id)
		{
			if(this.contentId == 0)
			{
				this.contentId = id;
			}
		}
		
		public static ContentUpload create(byte contentType, String name)
		{
			return new ContentUpload(contentType, name);
		}
		
		/**
		 * If the object is collected mid-upload, the file being sent is deleted from disk.
		 */
		public void finalize()
		{
			if(this.currentFile != null)
			{
				this.currentFile.deleteAndClose();
				this.currentFile = null;
			}
		}
		
		/**
		 * Returns false when the content is sealed or a file with the same per-file id is already
		 * queued, and the duplicate is not added.
		 */
		public boolean addFile(long contentId, long fileId, String fileName, String filePath)
		{
			if(sealed)
			{
				return false;
			}
			
			// The lists are created again if they are null, before the lock is taken.
			if(this.files == null)
			{
				this.files = new LinkedList<FileUpload>();
				this.pendingFiles = new LinkedList<FileUpload>();
			}
			
			synchronized(lock)
			{
				boolean found = false;
				Iterator<FileUpload> iter = this.files.iterator();
				
				// The duplicate check compares per-file ids, not names or paths.
				while(iter.hasNext())
				{
					if(iter.next().getContentId() == contentId)
					{
						found = true;
						break;
					}
				}
				
				if(!found)
				{
					FileUpload file = FileUpload.create(contentId, fileId, fileName, filePath);
					this.files.add(file);
					
					DebugLog.info("ContentUploadManager", "UploadContentInfo::addFile " + fileName);
				}
				
				if(found)
				{
					return false;
				}
			}
			return true;
		}
		
		public void seal()
		{
			sealed = true;
		}
		
		/**
		 * Sends the prepare request with the number of queued files. Nothing is sent when the
		 * content is not sealed or has no files.
		 */
		public void flush()
		{
			if(!sealed)
			{
				return;
			}
			
			long totalFileCount = 0;
			synchronized(lock)
			{
				totalFileCount = this.files.size();
			}
			
			if(totalFileCount == 0)
			{
				return;
			}
			
			AppManager.getInstance().sendContentUploadPrepare(contentType, contentName, totalFileCount, false, true, resumable);
		}
		
		/**
		 * Removes and returns the head of files, or null when none are left.
		 */
		private FileUpload pollFile()
		{
			synchronized(pendingFiles)
			{
				if(files.size() == 0)
				{
					return null;
				}
				
				FileUpload file = files.getFirst();
				files.removeFirst();
				
				return file;
			}
		}
		
		// 100 : no more files
		// 0 : on progress
		// -1 : fail
		private int advanceFile()
		{
			// The finished file goes to pendingFiles before the next is taken, so after the last
			// file pendingFiles holds every sent file.
			if(currentFile != null)
			{
				synchronized(pendingFiles)
				{
					pendingFiles.add(currentFile);
				}
			}
			
			currentFile = pollFile();
			
			if(currentFile == null)
			{
				return 100;
			}
			
			// This also fails for empty files, because open rejects them.
			if(!currentFile.open())
			{
				return -1;
			}
			
			AppManager.getInstance().sendContentFileUploadPrepare(
				contentId,
				currentFile.getContentId(),
				currentFile.getFileId(),
				currentFile.getSize(),
				(byte)10,
				currentFile.getName()
			);
			
			return 0;
		}
		
		/**
		 * Only sends the abort request; the file itself is deleted later, when finishContent calls
		 * close.
		 */
		private void cancelFile(long fileId)
		{
			if(currentFile == null)
			{
				return;
			}
			
			AppManager.getInstance().sendContentFileUploadAbort(contentId, fileId);
		}
		
		// 101 : all files done
		// 0 : on progress
		// negative : fail
		private int handleFileEvent(long type, long id)
		{
			// An event for a file other than the current one cancels that file.
			if(currentFile == null || currentFile.getContentId() != id)
			{
				cancelFile(id);
				return -1;
			}
			
			// Types 2 to 5 all cancel the current file.
			if(type == 2 || type == 3 || type == 4 || type == 5)
			{
				cancelFile(id);
				return -1;
			}
				
			// Type 1 sends the first batch of chunks.
			if(type == 1)
			{
				if(currentFile.sendAll(contentId) < 0)
				{
					cancelFile(id);
					return -2;
				}
			}
			else if(type == 6)
			{
				// Type 6 means the server accepted the whole file. The next file is opened; 101 is
				// returned when none remain, and -4 when it cannot be opened.
				AppManager.getInstance().sendContentFileUploadComplete(contentId, id);
				
				int result = advanceFile();
				
				if(result < 0)
				{
					return -4;
				}
				else if(result == 100)
				{
					return 101;
				}
				
				return 0;
			}
			else if(type == 7)
			{
				// Type 7 sends the next batch.
				if(currentFile.sendAll(contentId) < 0)
				{
					cancelFile(id);
					return -5;
				}
			}
			else
			{
				// The distinct negative codes only mark the cause, because onChunkResult checks
				// only the sign.
				return -6;
			}
			
			
			return 0;
		}
		
		/**
		 * The file being sent is deleted from disk, not just closed.
		 */
		public void close()
		{
			if(currentFile != null)
			{
				currentFile.deleteAndClose();
			}
			currentFile = null;
		}
		
		/**
		 * Returns null when failed is set, the folder cannot be made or a move fails. Files moved
		 * before a failure stay moved.
		 */
		public ContentInfo buildRequest()
		{
			if(failed)
			{
				return null;
			}
			
			ContentInfo contentInfo = ContentInfo.create(contentId, contentName, contentType);
			contentInfo.setPosition(1);
			
			if(!FileUtils2.makeFolder(ContentManager.getContentPath(contentId)))
			{
				return null;
			}

			synchronized(files)
			{
				Iterator<FileUpload> iter = pendingFiles.iterator();
				while(iter.hasNext())
				{
					FileUpload file = iter.next();
					
					String path = ContentManager.getAnnotationFilePath(contentId, file.getContentId(), false);

					// For content types below 7, the first file's per-file id is stored through
					// setDuration, and completeContent later looks the file up by this value.
					if(contentInfo.getDuration() == 0 && contentType < 7)
					{
						contentInfo.setDuration(file.getContentId());
					}
					
					// Moves rather than copies, so the source path no longer exists afterwards.
					if(FileUtils2.moveFile(file.getPath(), path) == false)
					{
						return null;
					}

					ContentFile fileInfo = new ContentFile(
							contentId,
							file.getContentId(),
							file.getName(),
							file.getName(),
							contentType);

					fileInfo.setFileStatus(2);
					
					contentInfo.addFile(fileInfo);
				}

				return contentInfo;
			}
		}
	}
	
	/**
	 * Starts at a random value from 0 to 999; nextSequence skips 0.
	 */
	private long sequence = (long) (Math.random() * 1000);
	
	private Object lock = new Object();
	
	private LinkedList<ContentUpload> contentQueue = new LinkedList<ContentUpload>();
	/**
	 * Null means idle, which startIfIdle checks before starting another content.
	 */
	ContentUpload currentContent = null;

	public void clearQueue() {
		synchronized(lock) {
			if(contentQueue != null) {
				contentQueue.clear();
			}

			currentContent = null;
		}
	}

	/**
	 * Returns the counter, then increments it; when the counter is 0, it returns 1 and moves on to
	 * 2.
	 */
	private long nextSequence()
	{
		long seq;
		do
		{
			seq = sequence;
			sequence++;
		}while(seq == 0);
		
		return seq;
	}
	
	/**
	 * Returns the first queued content whose name matches exactly, or null.
	 */
	private ContentUpload findContent(String contentName)
	{
		synchronized(contentQueue)
		{
			Iterator<ContentUpload> iter = contentQueue.iterator();
			
			while(iter.hasNext())
			{
				ContentUpload content = iter.next();
				
				if(content.getName().compareTo(contentName) == 0)
				{
					return content;
				}
			}
			
			return null;
		}
	}
	
	/**
	 * A null content is ignored and still reported as success.
	 */
	private boolean addContent(ContentUpload content)
	{
		if(content == null)
		{
			return true;
		}
		
		if(contentQueue == null)
		{
			contentQueue = new LinkedList<ContentUpload>();
		}
		
		synchronized(contentQueue)
		{
			contentQueue.add(content);
			DebugLog.info("ContentUploadManager", "UploadContentInfo::addContent " + content.getName());
		}
		
		return true;
	}
	
	/**
	 * Types other than 1, 4 and 5 are ignored with no error. Only the queue is searched, and
	 * startNext removes content from it, so a file sent under the name of the content now
	 * uploading starts a new queued content.
	 */
	public void submitContent(byte type, String name, String filename, String filepath)
	{
		if(type != 1 &&
				type != 4 &&
				type != 5)
		{
			return;
		}
		
		ContentUpload content = findContent(name);
		
		if(content == null)
		{
			content = ContentUpload.create(type, name);
			content.addFile(nextSequence(), 1, filename, filepath);

			addContent(content);
		}
		else
		{
			content.addFile(nextSequence(), 1, filename, filepath);
		}
	}
	
	/**
	 * Removes and returns the oldest queued content, or null.
	 */
	private ContentUpload pollContent()
	{
		synchronized(contentQueue)
		{
			if(contentQueue.size() == 0)
			{
				return null;
			}
			
			ContentUpload content = contentQueue.getFirst();
			contentQueue.removeFirst();
			
			return content;
		}
	}

	// poll & flush
	private void startNext() 
	{
		currentContent = pollContent();
		
		if(currentContent == null)
		{
			return;
		}
		
		// Sealing must come first, because flush sends nothing for content that is not sealed.
		currentContent.seal();
		currentContent.flush();
	}
	
	public void startIfIdle()
	{
		if(currentContent != null)
		{
			return;
		}
		startNext();
	}
	
	/**
	 * Deletes the current file, tells the server to abort the content, then replaces
	 * currentContent with the next queued content.
	 */
	private void finishContent(long code)
	{
		if(currentContent != null) {
			currentContent.close();
		}
		
		AppManager.getInstance().sendContentUploadAbort(code);
		
		startNext();
	}
	
	/**
	 * Acts only when code matches the current content's id. If building the ContentInfo fails, the
	 * current file is closed. Otherwise the content is registered and message 60 is posted, and
	 * unless isScreenShareOn or isMacOn is true, message 36 is posted with the file found by
	 * content id and stored duration. The next content starts in every case.
	 */
	private void completeContent(long code)
	{
		if (currentContent != null && currentContent.getId() == code)
		{
			AppManager.getInstance().sendContentUploadComplete(code);
			
			ContentInfo content = currentContent.buildRequest();
			
			if (code == 0 || content == null) {
				currentContent.close();
			}
			else
			{
				AppManager.getInstance().getDocumentManager().addContent(content);
				AppManager.getInstance().postMessage(60, content);
				if (!AppManager.getInstance().isScreenShareOn() && !AppManager.getInstance().isMacOn()) {
					ContentFile contentFile = AppManager.getInstance().getDocumentManager().findFile(content.getContentId(), content.getDuration());
					AppManager.getInstance().postMessage(36, contentFile);
				}
			}
		}
		
		startNext();
	}
	
	/**
	 * Handles the reply to the prepare request: hResult 2, no current content, or content that
	 * already has an id all abort. Otherwise the id is stored and the first file opened; a content
	 * with no files, or one whose first file cannot be opened, is aborted too.
	 */
	public void onProgress(long hResult, long code)
	{
		if(hResult == 2)
		{
			finishContent(code);
			return;
		}
		
		if(currentContent == null || currentContent.getId() != 0)
		{
			finishContent(code);
			return;
		}
		
		currentContent.setId(code);
		
		// advance to next
		int result = currentContent.advanceFile();
		
		if(result < 0 || result == 100)
		{
			finishContent(code);
		}
	}
	
	/**
	 * An event for any content id other than the current one aborts. A negative result aborts, and
	 * 100 or more completes the content.
	 */
	public void onChunkResult(long hResult, long contentId, long fileID)
	{
		if(currentContent == null || currentContent.getId() != contentId)
		{
			finishContent(contentId);
			return;
		}
		
		int result = currentContent.handleFileEvent(hResult, fileID);
		
		if(result < 0)
		{
			finishContent(contentId);
		}
		else if(result >= 100)
		{
			completeContent(contentId);
		}
	}
}
