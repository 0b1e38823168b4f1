/*
 * Shows the "my files" catalog as grouped rows. Tapping an item requests storage permissions and
 * then opens a file list. In MY_FILE mode it opens a browsing screen; in any other mode it opens
 * ChooseFileForJsActivity. In JS_SELECT_FILE mode, returning to this page (onRestart) shows a
 * bottom bar with the count and size of the selection held by the shared ChooseFileCache. The send
 * button downloads that selection, and a DownloadFinishEvent closes the page. The event bus is
 * registered in initListener and unregistered in onDestroy, which also resets the cache.
 */
package com.welrozo.im.module.user.file;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.BasePresenter;
import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.SDFileUtils;
import com.brameto.base.widget.HeaderView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrozo.im.module.file.friend.FriendOfflineFilesActivity;
import com.welrozo.im.module.file.js.ChooseFileForJsActivity;
import com.welrozo.im.module.file.js.cache.ChooseFileCache;
import com.welrozo.im.module.file.js.event.DownloadFinishEvent;
import com.welrozo.im.module.file.share.ShareFileListActivity;
import com.welrozo.im.utils.PermissionUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的文件
 */
public class MyFileActivity extends BaseActivity<BasePresenter> {
    /**
     * Values of the "type" extra that choose the mode of this page.
     */
    public static final int JS_SELECT_FILE = 2;
    public static final int MY_FILE = 1;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.layoutCloud_tv_selectSize)
    TextView layoutCloudTvSelectSize;
    @BindView(R.id.layoutCloud_tv_sendFiles)
    TextView layoutCloudTvSendFiles;
    @BindView(R.id.layoutCloud_bottom_ForSendFile)
    RelativeLayout layoutCloudBottomForSendFile;
    @BindView(R.id.mHeaderView)
    HeaderView mHeaderView;
    /**
     * Filled in initData. A row's list index equals its adapter position and item id.
     */
    List<MineFileCatalogBean> mListBean = new ArrayList<>();
    @BindView(R.id.mLVItem)
    ListView mLVItem;
    /**
     * Read from the intent in initView. The default 0 matches neither mode, so clicks take the
     * chooser branch and the bottom bar stays hidden.
     */
    private int type;

    /**
     * @param type MY_FILE 表示从我的文件点击跳入
     *             JS_SELECT_FILE 表示js选择文件那边跳入的
     */
    public static void startThisActivity(Context context, int type) {
        context.startActivity(new Intent(context, MyFileActivity.class).putExtra("type", type));
    }

    @Override
    protected void initView() {
        mHeaderView.setHeaderTitleText(R.string.minefilecatalogactivity_my_document)
                .setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .initShowView(true, false, false, false)
                .setChildClickListener(new HeaderView.OnChildClickListener() {
                    @Override
                    public void onLeft() {
                        // The left header icon acts as back.
                        onBackPressed();
                    }

                    @Override
                    public void onRight1() {

                    }

                    @Override
                    public void onRight2() {

                    }
                });

        // Read here so that the mode is known before onRestart or any click handler runs.
        type = getIntent().getIntExtra("type", 0);

        // Hidden at first; only onRestart shows the bar, after returning from a launched screen
        // with files selected.
        layoutCloudBottomForSendFile.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_file;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (type == MyFileActivity.JS_SELECT_FILE) {
            // For example, three selected files show the selected-size label with their formatted
            // total, and a send label followed by (3).
            if (ChooseFileCache.getInstance().getSelectedFilesNum() > 0) {
                layoutCloudBottomForSendFile.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                String size = getString(R.string.selected_files_size) + SDFileUtils.getFileSize(ChooseFileCache.getInstance().getSelectedFilesSize());
                layoutCloudTvSelectSize.setText(size);
                String str = getString(R.string.send) + "(" + ChooseFileCache.getInstance().getSelectedFilesNum() + ")";
                layoutCloudTvSendFiles.setText(str);

                if (ChooseFileCache.getInstance().getSelectedFilesNum() == 0){
                    layoutCloudTvSendFiles.setEnabled(false);
                }else {
                    layoutCloudTvSendFiles.setEnabled(true);
                }


            } else {
                layoutCloudBottomForSendFile.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }
        } else {
            layoutCloudBottomForSendFile.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The selection cache is a shared singleton; resetting it here means the next visit starts
        // with nothing selected.
        ChooseFileCache.getInstance().reset();
        // Pairs with the register call in initListener.
        SDEventManager.unregister(this);
    }

    @Override
    protected void initData() {
        // Rows in order: title at 0, shared space at 1, group files at 2, spacer at 3, title at 4,
        // sent at 5, received at 6.
        mListBean.add(new MineFileCatalogBean(0, getString(R.string.MineFileCatalogActivity_group_file),
                MineFileCatalogBean.TYPE_TITLE,
                0));
        mListBean.add(new MineFileCatalogBean(0, getString(R.string.minefilecatalogactivity_shared_space),
                MineFileCatalogBean.TYPE_ITME,
                MineFileCatalogBean.CLICKTYPE_SHARE_GROUP));

        mListBean.add(new MineFileCatalogBean(0, getString(R.string.minefilecatalogactivity_talk_about_file),
                MineFileCatalogBean.TYPE_ITME,
                MineFileCatalogBean.CLICKTYPE_OFFLINE_DEP_GROUP));

        //分组之间的空白分隔项
        mListBean.add(new MineFileCatalogBean(0, "",
                MineFileCatalogBean.TYPE_EMPTY,
                0));

        mListBean.add(new MineFileCatalogBean(0, getString(R.string.minefilecatalogactivity_private_chat_file),
                MineFileCatalogBean.TYPE_TITLE,
                0));
        mListBean.add(new MineFileCatalogBean(0, getString(R.string.minefilecatalogactivity_the_file_i_sent),
                MineFileCatalogBean.TYPE_ITME,
                MineFileCatalogBean.CLICKTYPE_OFFLINE_SEND));
        mListBean.add(new MineFileCatalogBean(0, getString(R.string.minefilecatalogactivity_the_file_i_receive),
                MineFileCatalogBean.TYPE_ITME,
                MineFileCatalogBean.CLICKTYPE_OFFLINE_REC));

        // Every row passes icon 0, so the adapter hides all icons.
        mLVItem.setAdapter(new MineFileCatalogAdapter(mListBean, this));
    }

    @Override
    public void initListener() {
        // Needed so that onEventMainThread receives DownloadFinishEvent.
        SDEventManager.register(this);

        layoutCloudTvSendFiles.setOnClickListener(view -> {
            // Completion arrives later as a DownloadFinishEvent, which closes this page.
            ChooseFileCache.getInstance().downloadSelectedFiles(getActivity());
        });

        //根据点击事件 根据clickType的值切换相应的参数
        mLVItem.setOnItemClickListener((parent, itemView, position, id) -> {
            //id 为 -1 的项不处理
            if (id == -1) {
                return;
            }

            // Relies on the adapter returning the position as the id, so this indexes mListBean
            // directly.
            int postion = (int) id;
            new RxPermissions(getActivity())
                    .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(b -> {
                        if (b) {
                            // Title and spacer rows have click type 0 and match no case, so
                            // tapping them does nothing after the permission check. For example,
                            // position 5 is CLICKTYPE_OFFLINE_SEND and opens
                            // FriendOfflineFilesActivity with 4 in MY_FILE mode.
                            switch (mListBean.get(postion).getClickType()) {
                                case MineFileCatalogBean.CLICKTYPE_SHARE_GROUP://共享空间
                                    // Only MY_FILE opens the browsing screens; JS_SELECT_FILE and
                                    // the default 0 both go to the chooser.
                                    if (type == MyFileActivity.MY_FILE) {
                                        ShareFileListActivity.startThisActivity(getActivity(), 0);
                                    } else {
                                        // Shared space passes 7 to the chooser but 0 to
                                        // ShareFileListActivity.
                                        ChooseFileForJsActivity.startThisActivity(getActivity(), 0, 0, 7);
                                    }
                                    break;
                                case MineFileCatalogBean.CLICKTYPE_OFFLINE_SEND://私聊文件-发送文件
                                    if (type == MyFileActivity.MY_FILE) {
                                        FriendOfflineFilesActivity.startThisActivity(getActivity(), 0, 0, 4);
                                    } else {
                                        ChooseFileForJsActivity.startThisActivity(getActivity(), 0, 0, 4);
                                    }
                                    break;
                                case MineFileCatalogBean.CLICKTYPE_OFFLINE_REC://私聊文件-接收文件
                                    if (type == MyFileActivity.MY_FILE) {
                                        FriendOfflineFilesActivity.startThisActivity(getActivity(), 0, 0, 5);
                                    } else {
                                        ChooseFileForJsActivity.startThisActivity(getActivity(), 0, 0, 5);
                                    }
                                    break;
                                case MineFileCatalogBean.CLICKTYPE_OFFLINE_DEP_GROUP://群文件
                                    if (type == MyFileActivity.MY_FILE) {
                                        FriendOfflineFilesActivity.startThisActivity(getActivity(), 0, 0, 6);
                                    } else {
                                        ChooseFileForJsActivity.startThisActivity(getActivity(), 0, 0, 6);
                                    }
                                    break;
                            }
                        } else {
                            // On denial a dialog naming the read permission is shown, and nothing
                            // is opened.
                            PermissionUtil.showCommonPermissionDialog(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
                        }
                    }, Throwable::printStackTrace);

        });
    }

    @Override
    public String getPageRecordTag() {
        return "我的文件";
    }

    /**
     * Runs on the main thread. Any DownloadFinishEvent closes this page, whatever the mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DownloadFinishEvent event) {
        finish();
    }
}
