/*
 * Keeps a flat list of header rows and file rows describing the session's documents, and shows it
 * in a ListView through the inner adapter, whose backing list is the same object as this class's
 * item list. Callers change rows with addContent, removeContent or clearItems and then call
 * refreshList, which sorts the rows into tree order and redraws. bindList must run before
 * refreshList or a row click has any effect. Tapping a file row remembers its position and opens a
 * popup whose Open and Delete choices act on that row through the application manager. The add
 * methods write a PNG or web file and hand it to the upload manager, while show and hide slide the
 * list panel in and out.
 */
package com.BriteTor.tommsframework;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.BriteTor.tommsframework.util.PathValidator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

/**
 * Most list-touching methods synchronize on this instance, so changes to items, opened and
 * selectedPosition are serialized; dialog and animation callbacks run later, outside those locks.
 */
public class MainDocList implements AdapterView.OnItemClickListener {
	/**
	 * One row of the document list. entryKind 0 is a header row and 1 is a file row. For content
	 * types below 7, a single header with contentId -1 groups all contents of that type. For types
	 * 7 and up, each content gets its own header carrying its contentId, and its file rows follow
	 * it.
	 */
	public class DocItem {
		private byte entryKind = 0; // 0 : content entry, 1 : file entry
		private byte contentType = 0;
		private long contentId = 0;
		private long fileId = 0;
		private String title; 
		
		public DocItem(byte entryKind, byte contentType, long contentId, long fileId, String title) {
			super();
			this.entryKind = entryKind;
			this.contentType = contentType;
			this.contentId = contentId;
			this.fileId = fileId;
			this.title = title;
		}
		
		public byte getContentType() {
			return contentType;
		}
		
		public byte getEntryKind() {
			return entryKind;
		}
		public long getContentId() {
			return contentId;
		}
		public long getFileId() {
			return fileId;
		}
		public String getTitle() {
			return title;
		}
	}
	
	/**
	 * Draws DocItem rows from the list it is given and marks at most one highlighted row.
	 */
	private class DocListAdapter extends ArrayAdapter<DocItem> {
		private ArrayList<DocItem> items;
		private int nItemLayoutId = 0;
		/**
		 * -1 means no row is highlighted.
		 */
		private int highlighted = -1;

		public DocListAdapter(Context context, int textViewResourceId,
				ArrayList<DocItem> objects) {
			super(context, textViewResourceId, objects);
			items = objects;
			nItemLayoutId = textViewResourceId;
		}
		
		/**
		 * Redraws only when the index really changes, so repeated clicks on the same row cost
		 * nothing.
		 */
		public void setHighlighted(int nIndex)
		{
			if(highlighted != nIndex) {
				highlighted = nIndex;
				
				notifyDataSetChanged();
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			if (v == null) {
				LayoutInflater vi = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(nItemLayoutId, null);
				if(v == null) return null;
			}
			
			DocItem item = items.get(position);
			if (item != null) {
				TextView tvUserName = (TextView) v.findViewById(R.id.main_doc_list_item_title);

				int backgroundColor = Color.WHITE;
				
				if (tvUserName != null) {
					
					// Header rows get one leading space, bold white text and a gray background.
					// File rows get three spaces, plain black text and a white background, so
					// files read as indented under their header.
					if( item.getEntryKind() == 0 )
					{
						tvUserName.setText(" " + item.getTitle());
						tvUserName.setTextColor(Color.WHITE); // 글씨가 하얀색
						backgroundColor = Color.GRAY; //배경이 회색
						tvUserName.setTypeface(Typeface.DEFAULT_BOLD); 
					}
					else
					{
						tvUserName.setText("   " + item.getTitle());
						tvUserName.setTextColor(Color.BLACK);   // 글씨가 까맣게
						tvUserName.setTypeface(Typeface.DEFAULT); 
					}
				}
				
				// The highlighted position overrides the row's own background with light gray.
				v.setBackgroundColor(position == highlighted ? Color.LTGRAY : backgroundColor);
			}
			return v;
		}
	}
	
	private Activity activity = null;
	/**
	 * Set by show and cleared by hide. It stops show from running twice and stops hide from
	 * running while the panel is closed.
	 */
	private boolean opened = false;
	
	/**
	 * Shared with the adapter, so every add or remove here is what the ListView draws after the
	 * next refreshList.
	 */
	private ArrayList<DocItem> items = new ArrayList<DocItem>();
	private DocListAdapter adapter= null;
	
	private ListPopupMenu popupMenu = null;
	/**
	 * Written by onItemClick and read later by openSelectedContent and deleteSelectedContent when
	 * a popup choice arrives. -1 means nothing is selected.
	 */
	int selectedPosition = -1;
	
	/**
	 * Hold the target of a delete between showing the confirm dialog and the user's answer. Cancel
	 * resets both to -1.
	 */
	long pendingDeleteContentId = -1;
	long pendingDeleteFileId = -1;
	
	private View.OnClickListener clickListener = null;
	
	
	/**
	 * 문서 목록 ITEM 정렬을 위한 기준 익명클래스
	 */
	Comparator<DocItem> itemComparator = new Comparator<DocItem>()
	{
		@Override
		public int compare(DocItem lhs, DocItem rhs)
		{
			return compareItems(lhs, rhs);
		}

		// Builds a text key "type_contentId_kind_fileId_title" and compares keys as strings. A
		// type-3 header key starts "3_-1_0" and its files start "3_42_1", so the header sorts
		// first because '-' comes before every digit. For type 7, "7_42_0_-1_name" sorts before
		// "7_42_1_..." because kind 0 comes before 1. Numbers compare as text, so contentId 10
		// sorts before 9.
		public int compareItems(DocItem p1, DocItem p2)
		{
			String keyOfItem1 = p1.contentType + "_" + p1.contentId + "_" + p1.entryKind + "_" + p1.fileId + "_" + p1.title;
			String keyOfItem2 = p2.contentType + "_" + p2.contentId + "_" + p2.entryKind + "_" + p2.fileId + "_" + p2.title;
			
			return keyOfItem1.compareTo(keyOfItem2);
		}
	};
	
	private LinearLayout contentLayout = null;

	//view
	private int panelWidth;
	FrameLayout rightMenuLayout;
	public MainDocList(Activity activity, View.OnClickListener clickListener) {
		super();
		this.activity = activity;
		this.clickListener = clickListener;
	}
	
	public synchronized void setOpened(boolean opened) {
		this.opened = opened;
	}	
	
	/**
	 * Types 7 and up always answer false, because they never share a type-wide header. For lower
	 * types, any row with that type, whether header or file, counts as a match.
	 */
	public synchronized boolean containsContentType(byte contentType) {
		if(contentType >= 7) {
			// file type
			return false;
		}
		
		for(int i = 0; i < items.size(); i++) {
			DocItem item = items.get(i);
			if(item.getContentType() == contentType) return true;
		}
		
		return false;
	}	

	// 해당 컨텐츠가 존재하는가?
	public synchronized boolean hasContent(ContentInfo content) {
		for (int i = 0; i < items.size(); i++) {
			DocItem item = items.get(i);
			
			if (item.getEntryKind() == 0)
				continue;
			
			if (item.getContentId() == content.getContentId())
				return true;
		}
		
		return false;
	}

	/**
	 * For a grouped type (below 7) this counts every file row of that type. For a per-content
	 * header (7 and up) it counts file rows with the same contentId. A null entry counts as 0.
	 */
	public synchronized int countFiles(DocItem contentEntry) {
		if (contentEntry == null)
			return 0;
		
		int fileCount = 0;

		if (contentEntry.getContentType() < 7) {
			for (int i = 0; i < items.size(); i++) {
				DocItem item = items.get(i);
				
				if (item.getEntryKind() != 1)
					continue;

				if (item.getContentType() != contentEntry.getContentType())
					continue;
				
				fileCount++;
			}
		} else {
			for (int i = 0; i < items.size(); i++) {
				DocItem item = items.get(i);
				
				if (item.getEntryKind() != 1)
					continue;

				if (item.getContentId() != contentEntry.getContentId())
					continue;
				
				fileCount++;
			}
		}
		
		return fileCount;
	}

	// 파일 항목을 찾는다.
	public synchronized DocItem findFileEntry(ContentInfo content) {
		for (int i = 0; i < items.size(); i++) {
			DocItem item = items.get(i);
			
			if (item.getEntryKind() == 0)
				continue;
			
			if (item.getContentType() != content.getContentType())
				continue;
			
			if (item.getContentId() == content.getContentId())
				return item;
		}
		
		return null;
	}

	/**
	 * Narrows the match further by file id, so it can pick out one file among a multi-file
	 * content.
	 */
	public synchronized DocItem findFileEntryById(ContentInfo content, ContentFile file) {
		for (int i = 0; i < items.size(); i++) {
			DocItem item = items.get(i);
			
			if (item.getEntryKind() == 0)
				continue;
			
			if (item.getContentType() != content.getContentType())
				continue;
			
			if (item.getContentId() != content.getContentId())
				continue;

			if (item.getFileId() == file.getFileId())
				return item;
		}
		
		return null;
	}
	
	// 컨텐츠 항목(트리의 루트 항목)을 찾는다.
	public synchronized DocItem findHeaderEntry(ContentInfo content) {
		if (content.getContentType() < 7) {
			for (int i = 0; i < items.size(); i++) {
				DocItem item = items.get(i);
				
				if (item.getEntryKind() != 0)
					continue;
				
				if (item.getContentType() == content.getContentType())
					return item;
			}
		} else {
			for (int i = 0; i < items.size(); i++) {
				DocItem item = items.get(i);
				
				if (item.getEntryKind() != 0)
					continue;
				
				if (item.getContentType() != content.getContentType())
					continue;

				if (item.getContentId() == content.getContentId())
					return item;
			}
		}
		
		return null;
	}
	
	/**
	 * Removes a content's file rows and the header that no longer groups anything. Callers must
	 * call refreshList afterwards to update the view.
	 */
	public synchronized void removeContent(ContentInfo content) {
		DebugLog.info("MainDocList", "MainDocList::removeContent contentID : " + content.getContentId() + " contentType : " + ContentInfo.getContentTypeName(content.getContentType()) + " " + content.getDisplayName());

		if (content.getContentType() < 7) {
			DocItem fileEntry = findFileEntry(content);
			
			if (fileEntry != null)
				items.remove(fileEntry);
			
			DocItem headerEntry = findHeaderEntry(content);
			
			// 헤더 항목에 연결된 파일이 더 이상 없으면 헤더도 지운다.
			if (countFiles(headerEntry) <= 0)
				items.remove(headerEntry);
		} else {
			// Looks each of the content's current files up by file id. File rows whose ids are no
			// longer on the content are not found here.
			for (int i = 0; i < content.getFileCount(); i++) {
				DocItem fileEntry = findFileEntryById(content, content.getFile(i));
				if (fileEntry != null)
					items.remove(fileEntry);
			}
			
			DocItem headerEntry = findHeaderEntry(content);
			
			if (headerEntry != null)
				items.remove(headerEntry);
		}
	}

	/**
	 * Appends rows without sorting. Header-before-file order only appears after refreshList sorts
	 * by itemComparator.
	 */
	public synchronized void insertContent(ContentInfo content) {
		if (content.getContentType() < 7) {
			// 해당 타입의 첫번째 문서이면 타입 항목을 추가한다.
			if (!containsContentType(content.getContentType())) {
				DocItem item = new DocItem((byte)0, content.getContentType(), -1, -1, ContentManager.getContentTypeName(content.getContentType()));
				items.add(item);
				DebugLog.info("MainDocList", "" + "+ " + ContentManager.getContentTypeName(content.getContentType()));
			}
			
			// The file-id slot of this row holds content.getDuration(), and the row's title is the
			// content's display name.
			DocItem item = new DocItem((byte)1, content.getContentType(), content.getContentId(), content.getDuration(), content.getDisplayName());
			items.add(item);
			DebugLog.info("MainDocList", "" + " --> (*) " + content.getDisplayName());
		} else {
			DocItem item = new DocItem((byte)0, content.getContentType(), content.getContentId(), -1, content.getDisplayName());
			items.add(item);
			
			DebugLog.info("MainDocList", "" + "+ " + content.getDisplayName() + " " + content.getFileCount() + " files.");
			
			for (int i = 0; i < content.getFileCount(); i++) {
				ContentFile file = content.getFile(i);
				
				// Null file slots are logged and get no row, so the row count can be smaller than
				// getFileCount.
				if (file == null) {					
					DebugLog.info("MainDocList", "" + " --> #" + i + " null");
				} else {
					item = new DocItem((byte)1, content.getContentType(), content.getContentId(), file.getFileId(), file.getFileName());
					items.add(item);
					
					DebugLog.info("MainDocList", "" + " --> #" + i + " " + file.getFileName());
 				}
			}
		}
	}
	
	// 새로운 컨텐츠가 추가되었을때 문서 목록 항목을 갱신한다.
	public synchronized boolean addContent(ContentInfo content) {
		DebugLog.info("MainDocList", "MainDocList::addContent contentID : " + content.getContentId() + " contentType : " + ContentInfo.getContentTypeName(content.getContentType()) + " " + content.getDisplayName());
		
		// A locked content is only removed, never re-inserted.
		if (content.isLocked()) {
			removeContent(content);
			return true;
		}
		
		// 이미 컨텐츠가 추가되어 있으면 지웠다가 다시 넣는다 (갱신).
		if (hasContent(content))
			removeContent(content);
		
		insertContent(content);
		
		return true;
	}
	
	/**
	 * 게시물 목록 모두 삭제
	 */
	public synchronized void clearItems() {
		DebugLog.info("MainDocList", "컨텐츠 목록 전체 항목 삭제");
		items.clear();
	}
	
	/**
	 * 목록 표시 여부를 반환한다.
	 * @return
	 */
	public synchronized boolean isOpened() {
		return this.opened;
	}

	
	@Override
	public synchronized void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		if(!AppManager.getInstance().isReady(0)) return;

		// 맥, 공유 ON 상태에서 문서 뷰 띄우기 금지
		if (AppManager.getInstance().isScreenShareOn() || AppManager.getInstance().isMacOn())
			return;			
		
		if(items==null) return;
		
		DocItem item = items.get(position);
		if(item==null) return;
		
		// Header rows only group files and open no menu.
		if(item.getEntryKind() == 0) return;
		
		adapter.setHighlighted(position);

		// Built on first use and reused for later clicks.
		if( popupMenu == null ) createPopupMenu();
		
		// Stored so the popup's asynchronous choice knows which row it acts on.
		selectedPosition = position;
		
		int nItemCount = 3;
		popupMenu.show( nItemCount );
		
		View itemView = v;
		popupMenu.showAt( itemView );
		
	}
	
	/**
	 * Menu id 1 routes to openSelectedContent and id 2 to deleteSelectedContent. Any other id does
	 * nothing.
	 */
	private void createPopupMenu()
	{
		MenuItem openItem = null;

		openItem = new MenuItem(1, "Open", activity.getResources().getDrawable(R.drawable.doclist_pop_open));

		MenuItem delItem = null;
		delItem = new MenuItem(2, "Delete", activity.getResources().getDrawable(R.drawable.doclist_pop_del));

		popupMenu = new ListPopupMenu(activity);
		popupMenu.addItem( openItem );
		popupMenu.addItem( delItem );

		popupMenu.setOnItemSelectedListener(new ListPopupMenu.OnItemSelectedListener() {
			@Override
			public void onItemSelected(ListPopupMenu dlgMenu, int position,
					int menuID) {
				if( menuID == 1 ) //open 
					openSelectedContent();
				else if( menuID == 2 ) // delete
					deleteSelectedContent();
			}
		});


		popupMenu.setOnDismissListener(new ListPopupMenu.OnDismissListener() {
			@Override
			public void onDismiss() {
				
			}
		});
	}
	
	/**
	 * Resolves the selected row back to a live ContentInfo and ContentFile through the document
	 * manager, so a row for a content that is gone, locked or invisible opens nothing.
	 */
	private synchronized void openSelectedContent() {
		ContentFile file;
		ContentManager docMgr = null;
		ContentInfo parent = null;
		
		if(selectedPosition < 0) return;
		
		DocItem item = items.get(selectedPosition);
		if(item == null) {
			DebugLog.error("MainDocList", "MainDocList::OnOpen() pDoc == null mnPosition : " + selectedPosition);
			return;
		}
		
		// Unregistered sessions can neither open nor delete.
		if (!AppManager.getInstance().sessionInfo.registered) {
			return;
		}

		DebugLog.info("MainDocList", "MainDocList::onOpen item contentID : " + item.getContentId() + " fileID : " + item.getFileId() + " contentType : " + ContentInfo.getContentTypeName(item.getContentType()) + " " + item.getTitle());
		
		docMgr = AppManager.getInstance().getDocumentManager();
		
		parent = docMgr.findContent(item.getContentId());
			
		if (null == parent) {
			DebugLog.error("MainDocList", "MainDocList::onOpen item find fail. contentID : " + item.getContentId() + " fileID : " + item.getFileId() + " contentType : " + ContentInfo.getContentTypeName(item.getContentType()) + " " + item.getTitle());
			return;
		} else if(parent.isLocked() || !parent.isVisible()) {
			DebugLog.debug("MainDocList", "MainDocList::onOpen item cannot access. isDel : " + parent.isLocked() + " isAccessable : " + parent.isVisible());
			return;
		}
		
		file = docMgr.findFile(item.getContentId(), item.getFileId());
		
		if (file == null) {
			DebugLog.error("MainDocList", "MainDocList::OnOpen() file == null mnPostion : " + selectedPosition);
			return;
		}
		
		// Hands the resolved file to the application manager as message 36.
		AppManager.getInstance().postMessage(36, file);
	}
	
	/**
	 * Asks for confirmation before posting the delete, checking the same things
	 * openSelectedContent checks first.
	 */
	private synchronized void deleteSelectedContent() {
		ContentFile file;
		ContentManager docMgr = null;
		ContentInfo parent = null;
		
		if(selectedPosition < 0) return;
		
		DocItem item = items.get(selectedPosition);
		if(item == null) {
			DebugLog.error("MainDocList", "MainDocList::onDelete() pDoc == null mnPosition : " + selectedPosition);
			return;
		}
	
		if (!AppManager.getInstance().sessionInfo.registered) {
			return;
		}		
		
		
		docMgr = AppManager.getInstance().getDocumentManager();
		parent = docMgr.findContent(item.getContentId());
		
		if (parent == null) return;
		if(parent.isLocked() || !parent.isVisible()) {
			return;
		}

		file = docMgr.findFile(item.getContentId(), item.getFileId());
		
		if (file == null) {
			DebugLog.error("MainDocList", "MainDocList::onDelete() file == null mnPostion : " + selectedPosition);
			return;
		}
		
		// Saved in fields because the dialog's OK handler runs after this method has returned.
		pendingDeleteContentId = file.getContentId();
		pendingDeleteFileId = file.getFileId();
		
		
		String strMsg;
		
		// Grouped types show the type name and the display name. Multi-file contents show the
		// display name and their file count.
		if (parent.getContentType() < 7) {
			strMsg = AppManager.getInstance().getString(R.string.ids_content_list_0002, ContentManager.getContentTypeName(parent.getContentType()), parent.getDisplayName());
		} else {
			strMsg = AppManager.getInstance().getString(R.string.ids_content_list_0001, parent.getDisplayName(), parent.getFileCount());
		}
		
		// Closes any warning dialog already showing, so only one stays up.
		AppManager.getInstance().dialogManager.warningDialog = DialogManager.dismissAlertDialog(AppManager.getInstance().dialogManager.warningDialog);
		
		AppManager.getInstance().dialogManager.warningDialog = new AlertDialog.Builder(activity)
		.setMessage(strMsg)
		.setPositiveButton(AppManager.getInstance().getString(R.string.ids_app_ok), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Looks the content up again by the saved id and posts message 35 with the whole
				// ContentInfo, not just the selected file.
				AppManager.getInstance().postMessage(35, AppManager.getInstance().getDocumentManager().findContent(pendingDeleteContentId));
			}
		})
		.setNegativeButton(AppManager.getInstance().getString(R.string.ids_app_cancel), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				pendingDeleteContentId = -1;
				pendingDeleteFileId = -1;
				dialog.dismiss();
			}
		})
		.show();
	}

	/**
	 *  목록UI에 어댑터를 연결한다.
	 *
	 */
	public synchronized void bindList() {
		this.adapter = new DocListAdapter(activity, R.layout.main_doc_list_item, items);
		ListView docListView = (ListView)activity.findViewById(R.id.main_doclist);
		docListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		docListView.setAdapter(adapter);
		docListView.setOnItemClickListener(this);
	}
	
	/**
	 * 문서 목록을 새로고침한다.
	 */
	public synchronized void refreshList() {
		if(adapter == null) return;
		
		adapter.sort(this.itemComparator);
		adapter.notifyDataSetChanged();
	}

	/**
	 * 해제
	 */
	public synchronized void release() {
	}

	/**
	 * 비트맵을 암호화 파일로 저장한 뒤 업로드한다.
	 *
	 */
	private void encryptAndUploadBitmap(Bitmap bitmap, byte contentType, String contentName, String filePath) {
		ByteArrayOutputStream stream = FileUtils2.toPngStream(bitmap);
		
		if(AppManager.getInstance().saveStreamToFile(stream, filePath)) {
			DebugLog.info("MainDocList", "MainDocList::encryptAndUpload contentDataToEncryptedFile success");
			
			ContentUploadManager svc = AppManager.getInstance().getContentUploadManager();
			svc.submitContent(contentType, contentName, contentName, filePath);
			svc.startIfIdle();
		} else {
			DebugLog.info("MainDocList", "MainDocList::encryptAndUpload contentDataToEncryptedFile fail");
		}
	}

	/**
	 * Loads a rescaled copy of the picked image and queues it as content type 4 titled with the
	 * original file name.
	 */
	public void appendImageFromGallery(String picturePath) {
		if(picturePath == null)
			return;

		if (!AppManager.getInstance().isReady(0)) {
			AppManager.getInstance().showMessageRes(R.string.ids_app_0308);
			return;
		}

		String fileName = FileUtils2.getFileName(picturePath);
		// The random UUID prefix keeps two uploads of the same file name from sharing one path.
		String fileId = UUID.randomUUID().toString() + "_" + fileName + ".PNG";
		String filePath = ContentManager.getContentRootPath() + "/" + fileId;

		DebugLog.info("MainDocList", "MainDocList::appendImageFromGallery temp file path " + filePath);
		
		try {
			ImageBuffer br = FileUtils2.loadRescaledImage(picturePath);
			encryptAndUploadBitmap(br.bitmap, (byte)4, fileName, filePath);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 화이트보드를 첨부한다.
	 *
	 */
	public void appendWhiteBoard(int r, int g, int b) {
		if(!AppManager.getInstance().isReady(0)) {
			AppManager.getInstance().showMessageRes(R.string.ids_app_0308);
			return;
		}

		Bitmap bitmap = null;
		String filePath = null;
		
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("'W'MM-dd HH.mm.ss");
			String contentTitle = sdf.format(new Date());
			
			String fileName = UUID.randomUUID().toString() + "_" + contentTitle + ".PNG";
			filePath = ContentManager.getContentRootPath() + "/" + fileName;

			DebugLog.info("MainDocList", "MainDocList::appendWhiteBoard temp file path " + filePath);
			
			// Fixed 1024x768 canvas. Alpha 255 makes the fill fully opaque, and r, g and b are
			// passed straight to the paint.
			bitmap = Bitmap.createBitmap(1024, 768, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			Paint paint = new Paint();
			paint.setARGB(255, r, g, b);
			canvas.drawPaint(paint);
			
			encryptAndUploadBitmap(bitmap, (byte)1, contentTitle, filePath);
		} catch (Exception e) {
			DebugLog.error("MainDocList", "MainDocList::appendWhiteBoard() Error : " + e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * 문서 뷰어 모드로 전환한다.
	 */
	public void openViewer() {
		if(!AppManager.getInstance().isReady(0)) {
			AppManager.getInstance().showMessageRes(R.string.ids_app_0308);
			return;
		}
		
		if(AppManager.getInstance().isScreenShareOn()) {
			AppManager.getInstance().showMessageRes(R.string.ids_content_list_0009);
			return;
		}
		
		if(AppManager.getInstance().isMacOn()) {
			AppManager.getInstance().showMessageRes(R.string.ids_content_list_0010);
			return;
		}

		AppManager.getInstance().sessionInfo.viewModeA = 1;
		
		AppManager.getInstance().sessionInfo.mode = 2;
		
		AppManager.getInstance().sendConferenceMode((byte) 2);
		
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("viewNum", 1); // 1 페이지부터 시작
		
		AppManager.getInstance().postMessage(38, params);
	}
	
	/**
	 * Shows a dialog with a text field. On confirm, the typed address is normalised, validated and
	 * passed to appendWebPage.
	 */
	public void appendWebUrl() {
		if(!AppManager.getInstance().isReady(0)) {
			AppManager.getInstance().showMessageRes(R.string.ids_app_0308);
			return;
		}
		
		final EditText urlInput = new EditText(activity);
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(activity.getString(R.string.ids_content_list_0013));
		builder.setView(urlInput);
		
		builder.setPositiveButton(activity.getString(R.string.ids_content_list_0014), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String url = urlInput.getText().toString().trim();
								
				// http 규격이 누락되었으면 추가해준다.
				if(!url.startsWith("http://") && !url.startsWith("https://")) {
					url = "http://" + url;
				}
				
				// URL 뒤에 붙은 / 를 모두 제거한다.
				while(url.endsWith("/")) {
					url = url.substring(0, url.length() - 1);
				}
				
				// An invalid address shows a message and skips appendWebPage.
				if(!PathValidator.isValidUrl(url)) {
					AppManager.getInstance().showMessage(activity.getString(R.string.ids_content_list_0012));
					return;
				}
				
				appendWebPage(url);
				dialog.dismiss();
			}
		});
		
		builder.show();
	}
	
	/**
	 * Writes a small web descriptor file, then queues it as content type 5, with the timestamped
	 * title and the URL as the two name arguments.
	 */
	public void appendWebPage(String url) {
		String filePath;
		String contentTitle;
				
		if(url == null) return;
		
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("'Web'MM-dd HH.mm.ss");
			contentTitle = sdf.format(new Date());
			
			filePath = createWebTempFile(contentTitle, url);
			
			if(filePath == null) return;
			
			ContentUploadManager svc = AppManager.getInstance().getContentUploadManager();
			svc.submitContent((byte)5, contentTitle, url, filePath);
			svc.startIfIdle();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the path of a new .tfw file, or null if any step throws.
	 */
	public String createWebTempFile(String title, String url) {
		AppManager session = AppManager.getInstance();
		
		String fileId = null;
		String filePath = null;
		
		FileOutputStream fos = null;
		
		try {
			 // TFW 파일을 생성한다.
			SimpleDateFormat sdf = new SimpleDateFormat("'WebTemp'MM-dd HH.mm.ss");
			String tempName = sdf.format(new Date());
			
			fileId = UUID.randomUUID().toString() + '_' + tempName;
			filePath = ContentManager.getContentRootPath() + "/" + fileId + ".tfw";
			
			FileUtils2.makeFolder(ContentManager.getContentRootPath());
			// Clears any file already at this path, then writes a fresh one.
			FileUtils2.deleteFile(filePath);
			
			fos = new FileOutputStream(new File(filePath));
			
			PacketBuffer2 pb = new PacketBuffer2(2048);

			pb.writeString(WebContentView.FILE_HEADER, false);
			session.putStringWithFlag(title, pb, false);
			session.putStringWithFlag(url, pb, false);
			
			// Writes only the bytes actually filled: the header string, then the title and the URL
			// as encoded by putStringWithFlag.
			fos.write(pb.getBuffer(), 0, pb.getWriteIndex());
			
			fos.close();
			return filePath;
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * Opens the list panel once; later calls return at once until hide resets opened.
	 */
	public void show(int parentWidth, boolean bAnimation, int nLayoutId) {
		synchronized (this) {
			if (opened) {
				return;
			} else {
				opened = true;
				panelWidth = parentWidth;
				
				// The panel moves left by 45% of the given width. For example, a width of 1000
				// gives an offset of 450.
				final int rightMarginOffset = (int) (panelWidth * 0.45);
				final FrameLayout panel = (FrameLayout) activity.findViewById(nLayoutId); 
					
				rightMenuLayout = (FrameLayout)activity.findViewById(R.id.right_menu_doc_list_layout);
				rightMenuLayout.setVisibility(LinearLayout.VISIBLE);
				// bAnimation 이면 애니메이션 없이 패널을 숨긴다
				if( bAnimation ) {
					panel.setVisibility(FrameLayout.GONE);
				} else {
					final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) panel.getLayoutParams();
					params.width = panelWidth;
					panel.setLayoutParams(params);

					// Slides the panel from its own position to 45% of its own width to the left
					// over 300 ms.
					TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -0.45f,
							Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f);
					animation.setDuration(300);
					animation.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							// Applies the same 45% shift as a right margin with right gravity, so
							// the laid-out position matches where the slide ended before
							// clearAnimation drops the animation.
							if (!bAnimation) {
								params.rightMargin = rightMarginOffset;
								params.gravity = Gravity.RIGHT;
								
								panel.setLayoutParams(params);
								panel.requestLayout();
							} else {
								panel.setVisibility(FrameLayout.GONE);
							}
							panel.clearAnimation();
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

					});

					// The right menu slides in from 45% of its width to its resting place at the
					// same time.
					TranslateAnimation animation2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.45f, Animation.RELATIVE_TO_SELF, 0.0f,
							Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f);
					animation2.setDuration(300);
					animation2.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}
						@Override
						public void onAnimationEnd(Animation animation) {
							rightMenuLayout.clearAnimation();
						}
						@Override
						public void onAnimationRepeat(Animation animation) {
						}
					});
					rightMenuLayout.startAnimation(animation2);
					panel.startAnimation(animation);
				}
				// 편집 권한에 따라 컨텐츠 추가 기능 enable/disable
				if (AppManager.getInstance().isPresenterOrModerator()) {
					ImageButton AddButton = (ImageButton) activity.findViewById(R.id.main_doclist_add);
					AddButton.setEnabled(true);
					AddButton.setOnClickListener(clickListener);

					ImageButton WBButton = (ImageButton) activity.findViewById(R.id.main_doclist_whboard);
					WBButton.setEnabled(true);
					WBButton.setOnClickListener(clickListener);

					ImageButton WebButton = (ImageButton) activity.findViewById(R.id.main_doclist_web);
					WebButton.setEnabled(true);
					WebButton.setOnClickListener(clickListener);

					ImageButton closeButton = (ImageButton) activity.findViewById(R.id.main_doclist_close);
					closeButton.setEnabled(true);
					closeButton.setOnClickListener(clickListener);
				} else {
					ImageButton AddButton = (ImageButton) activity.findViewById(R.id.main_doclist_add);
					AddButton.setEnabled(false);

					ImageButton WBButton = (ImageButton) activity.findViewById(R.id.main_doclist_whboard);
					WBButton.setEnabled(false);

					ImageButton WebButton = (ImageButton) activity.findViewById(R.id.main_doclist_web);
					WebButton.setEnabled(false);

					ImageButton closeButton = (ImageButton) activity.findViewById(R.id.main_doclist_close);
					closeButton.setEnabled(false);
				}
				// This close control and the change-to-user view are wired for every user.
				ImageButton closeButton = (ImageButton) activity.findViewById(R.id.btnDocListClose);
				closeButton.setOnClickListener(clickListener);
				
				TextView changeView = (TextView)activity.findViewById(R.id.main_doclist_change_to_user);
				changeView.setOnClickListener(clickListener);
			}
		}
	}
	
	/**
	 * Reverses show. It always acts on content_view_layer, whatever id was passed to show.
	 */
	public synchronized void hide() {
		if(!opened) return;
		opened = false;
		
		final FrameLayout panel = (FrameLayout)activity.findViewById(R.id.content_view_layer);
		final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)panel.getLayoutParams();
		params.width = panelWidth;
		panel.setLayoutParams(params);
		// Zeroes the margins before sliding, so the panel is laid out at its normal place and
		// slides back from 45% to the left.
		params.rightMargin = 0;
		params.leftMargin = 0;
		panel.setLayoutParams(params);
		panel.requestLayout();
		
		TranslateAnimation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, -0.45f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.ABSOLUTE, 0.0f,
				Animation.ABSOLUTE, 0.0f);
		animation.setDuration(300);
		animation.setAnimationListener(new Animation.AnimationListener(){
				@Override
				public void onAnimationStart(Animation animation) {}
				@Override
				public void onAnimationEnd(Animation animation) {
					panel.clearAnimation();
				}
				@Override
				public void onAnimationRepeat(Animation animation) {}
			});

		final FrameLayout rightMenu = (FrameLayout)activity.findViewById(R.id.right_menu_doc_list_layout);
		TranslateAnimation animation2 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.45f,
				Animation.ABSOLUTE, 0.0f,
				Animation.ABSOLUTE, 0.0f);
		animation2.setDuration(300);
		animation2.setAnimationListener(new Animation.AnimationListener(){
				@Override
				public void onAnimationStart(Animation arg0) {}
				@Override
				public void onAnimationEnd(Animation animation) {
					// The right menu is hidden only after its slide-out ends, so it stays visible
					// during the animation.
					rightMenu.clearAnimation();
					rightMenu.setVisibility(FrameLayout.GONE);
				}
				@Override
				public void onAnimationRepeat(Animation animation) {}
			});
		panel.startAnimation(animation);
		rightMenu.startAnimation(animation2);
	}
}
