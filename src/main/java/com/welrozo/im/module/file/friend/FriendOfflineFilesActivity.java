/*
 * Shows offline file records inside a hosted OfflineFileFragment, set up for a friend, a group or
 * the user's own files. startThisActivity puts the ids and file type into the intent. onCreate
 * reads them through initComponentValue, sets the header title, then adds a fragment built by
 * newOfflineFileFragment with those values as arguments. When the activity is recreated,
 * onRestoreInstanceState replaces that fragment with a freshly built one. getPageRecordTag derives
 * a page label from the same type and ids.
 */
package com.welrozo.im.module.file.friend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.widget.HeaderView;

public class FriendOfflineFilesActivity extends BaseActivity {

    /**
     * Intent extra keys shared by startThisActivity and initIntentData.
     */
    public static final String SIMBA_ID = "SIMBA_ID";
    public static final String NAME_FILE_TYPE = "FILE_TYPE";
    public static final String NAME_GROUP_ID = "GROUP_ID";
    /**
     * File type codes carried in the intent; branching on them happens only in initComponentValue
     * and getPageRecordTag.
     */
    public static final int FILE_TYPE_FRIEND = 1;
    public static final int FILE_TYPE_GROUP = 2;
    public static final int FILE_TYPE_ALL = 3;
    public static final int FILE_TYPE_SEND = 4;
    public static final int FILE_TYPE_REC = 5;
    public static final int FILE_TYPE_DEP_GROUP = 6;

    @BindView(R.id.mHeaderView)
    HeaderView mHeaderView;

    OfflineFileFragment offlineFileFragment = null;
    int simbaId = 0;
    int mFileType = 0;
    long mGroupId = 0;
    int receiveId = 0;
    /**
     * mGroupId is an int here, so the extra is stored as an int and matches getIntExtra in
     * initIntentData; a long extra would make that read fall back to 0.
     */
    public static void startThisActivity(Context context, int mGroupId, int simbaId, int fileType) {
        Intent intent = new Intent(context, FriendOfflineFilesActivity.class);

        intent.putExtra(SIMBA_ID, simbaId);
        intent.putExtra(NAME_GROUP_ID, mGroupId);
        intent.putExtra(NAME_FILE_TYPE, fileType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it writes to mHeaderView, which must already be bound
        // by then.
        initComponentValue();
        // A new fragment is added only on first creation, so a restored state does not stack a
        // second copy.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
            offlineFileFragment = newOfflineFileFragment();
            fragmentTransaction.replace(R.id.layout_contain, offlineFileFragment);
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            offlineFileFragment = (OfflineFileFragment) this.getSupportFragmentManager().findFragmentById(com.welrozo.voip.R.id.container);
        }
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        // Replaces the hosted fragment with one that gets the same mode and id values as in onCreate.
        offlineFileFragment = newOfflineFileFragment();
        fragmentTransaction.replace(R.id.layout_contain, offlineFileFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * MODE is fixed at 2, the same value as ModeValue.MODE_NORMAL_MYFILE. The group id is cast
     * back to int without loss, because initIntentData read it as an int, e.g. 1005 stays 1005.
     */
    private OfflineFileFragment newOfflineFileFragment() {
        OfflineFileFragment fragment = new OfflineFileFragment();
        Bundle bun = new Bundle();
        bun.putInt(OfflineFileFragment.MODE, 2);
        bun.putInt(OfflineFileFragment.SIMBAID, simbaId);
        bun.putInt(OfflineFileFragment.GROUPID, (int) mGroupId);
        bun.putInt(OfflineFileFragment.FILETYPE, this.mFileType);
        fragment.setArguments(bun);
        return fragment;
    }

    public void initIntentData() {
        Intent intent = getIntent();
        simbaId = intent.getIntExtra(SIMBA_ID, 0);
        mFileType = intent.getIntExtra(NAME_FILE_TYPE, 0);
        // A missing extra gives 0 for each of these three values.
        mGroupId = intent.getIntExtra(NAME_GROUP_ID, 0);
    }

    /**
     * The BaseActivity hooks are left empty here; this screen does its setup in
     * initComponentValue, called from onCreate.
     */
    @Override
    protected void initView() {
    }

    @Override
    protected int getLayoutId() {
        // This layout must provide both the mHeaderView header and the layout_contain container
        // that the fragment is placed in.
        return R.layout.activity_friend_offline_files;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Picks the header title from the file type. For example, type 4 gives the "sent" title, while
     * 1, 2, 3 or any unknown value falls to the generic file title.
     */
    protected void initComponentValue() {
        initIntentData();
        String title = null;
        switch (mFileType) {
            case FILE_TYPE_DEP_GROUP:
                receiveId = 0;
                title = getString(R.string.friendofflinefilesactitivty_group_chat_file);
                break;
            case FILE_TYPE_SEND:
                receiveId = 0;
                title = getString(R.string.friendofflinefilesactitivty_file_i_sent);
                break;
            case FILE_TYPE_REC:
                receiveId = 0;
                title = getString(R.string.friendofflinefilesactitivty_file_i_recive);
                break;
            default:
                title = getString(R.string.friendofflinefilesactitivty_file);
        }
        // The left header button acts as back through onBackPressed; both right-side callbacks do
        // nothing.
        mHeaderView.setHeaderTitleText(title).setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg).initShowView(true,false,false,false)
                .setChildClickListener(new HeaderView.OnChildClickListener() {
                    @Override
                    public void onLeft() {
                        FriendOfflineFilesActivity.this.onBackPressed();
                    }
                    @Override
                    public void onRight1() {

                    }
                    @Override
                    public void onRight2() {

                    }
                });
    }

    @Override
    public String getPageRecordTag() {
        // For example, FILE_TYPE_FRIEND with simbaId 42 gives "文件记录(42)", and group type uses
        // mGroupId instead. Every other type shares the fixed "我的文件" label.
        String tag = null;
        switch (mFileType) {
            case FILE_TYPE_FRIEND:
                tag = "文件记录(" + simbaId + ")";
                break;
            case FILE_TYPE_GROUP:
                tag = "文件记录(" + mGroupId + ")";
                break;
            default:
                tag = "我的文件";
        }
        return tag;
    }

}
