/*
 * Hosts a file chooser opened for a given group, id and file type, and closes itself once a
 * download finishes. The caller fills three intent extras through startThisActivity, and
 * initIntentData reads them back. onCreate then sets the header title from the type and places one
 * of two fragments into R.id.layout_contain: the share chooser for FILE_TYPE_SHARE, otherwise
 * ChooseFileForJsFragment with its arguments. The activity subscribes to the event bus in
 * initListener and unsubscribes in onDestroy, and any DownloadFinishEvent received in between
 * finishes it.
 */
package com.welrozo.im.module.file.js;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.file.js.event.DownloadFinishEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseFileForJsActivity extends BaseActivity {
    /**
     * Intent extra keys; startThisActivity writes them and initIntentData reads them with the same
     * names, so both must change together.
     */
    public static final String SIMBA_ID = "SIMBA_ID";
    public static final String NAME_FILE_TYPE = "FILE_TYPE";
    /**
     * File type codes; each known one picks a header title, FILE_TYPE_SHARE also picks the share
     * fragment, and any other value gets the generic title and the default fragment.
     */
    public static final int FILE_TYPE_SEND = 0X4;
    public static final int FILE_TYPE_REC = 0X5;
    public static final int FILE_TYPE_DEP_GROUP = 0X6;
    public static final int FILE_TYPE_SHARE = 0X7;
    public static final String NAME_GROUP_ID = "GROUP_ID";

    public static void startThisActivity(Context context, int groupId, int simbaId, int fileType) {
        Intent intent = new Intent(context, ChooseFileForJsActivity.class);
        intent.putExtra(SIMBA_ID, simbaId);
        intent.putExtra(NAME_GROUP_ID, groupId);
        intent.putExtra(NAME_FILE_TYPE, fileType);
        context.startActivity(intent);
    }

    @BindView(R.id.mHeaderView)
    HeaderView mHeaderView;

    /**
     * Only one of these two fields is filled by onCreate, chosen by mFileType.
     */
    ChooseFileForJsFragment offlineFileFragment = null;
    ChooseShareFileForJsFragment chooseShareFileForJsFragment = null;
    int simbaId = 0;
    int mFileType = 0;
    /**
     * Held as a long but filled from an int extra and cast back to int for the fragment arguments,
     * so its value stays within int range.
     */
    long mGroupId = 0;
    /**
     * Set to 0 in each known type branch and left untouched in the default branch.
     */
    int receiveId = 0;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        //初始化界面
        initComponentValue();

        FragmentTransaction transaction;
        // Only on a fresh start; on recreation the fragment manager brings the old fragment back,
        // and replacing it here would discard that restored fragment.
        if( savedInstanceState == null ) {
            transaction = getSupportFragmentManager().beginTransaction();
            if( mFileType == FILE_TYPE_SHARE ) {
                chooseShareFileForJsFragment = ChooseShareFileForJsFragment.getInstance( 0 );
                transaction.replace( R.id.layout_contain, chooseShareFileForJsFragment );
            } else {
                offlineFileFragment = new ChooseFileForJsFragment();
                transaction.replace( R.id.layout_contain, offlineFileFragment );

                Bundle bundle = new Bundle();
                // The fragment gets mode 2 plus the caller's values; for example FILE_TYPE_REC
                // arrives as FILETYPE 5.
                bundle.putInt( ChooseFileForJsFragment.MODE, 2 );
                bundle.putInt( ChooseFileForJsFragment.SIMBAID, simbaId );
                bundle.putInt( ChooseFileForJsFragment.GROUPID, ( int ) mGroupId );
                bundle.putInt( ChooseFileForJsFragment.FILETYPE, mFileType );
                offlineFileFragment.setArguments( bundle );

            }
            // Unlike commit(), this does not throw if state was already saved, though the
            // transaction can then be lost on recreation.
            transaction.commitAllowingStateLoss();
        } else {
            if( mFileType == FILE_TYPE_SHARE ) {
                // The lookup uses com.welrozo.voip.R.id.container, while fragments are placed into
                // R.id.layout_contain; the lookup returns null unless both resolve to the same
                // view.
                chooseShareFileForJsFragment = ( ChooseShareFileForJsFragment ) getSupportFragmentManager().findFragmentById( com.welrozo.voip.R.id.container );
            } else {
                offlineFileFragment = ( ChooseFileForJsFragment ) getSupportFragmentManager().findFragmentById( com.welrozo.voip.R.id.container );
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_file_for_js;
    }

    @Override
    protected void onRestoreInstanceState( @NonNull Bundle savedInstanceState ) {
        super.onRestoreInstanceState( savedInstanceState );
        // Runs after onCreate on recreation; the fragment manager has already restored the
        // fragment in R.id.layout_contain with its arguments, so it is looked up and kept.
        Fragment restored = getSupportFragmentManager().findFragmentById( R.id.layout_contain );
        // A null or unrelated fragment matches neither check, so both fields keep their current
        // values.
        if( restored instanceof ChooseShareFileForJsFragment ) {
            chooseShareFileForJsFragment = ( ChooseShareFileForJsFragment ) restored;
        } else if( restored instanceof ChooseFileForJsFragment ) {
            offlineFileFragment = ( ChooseFileForJsFragment ) restored;
        }
    }

    public void initIntentData() {
        Intent intent = getIntent();
        // Missing extras default to 0, so mFileType 0 falls into the default title branch and the
        // non-share fragment.
        simbaId = intent.getIntExtra( SIMBA_ID, 0 );
        mFileType = intent.getIntExtra( NAME_FILE_TYPE, 0 );
        mGroupId = intent.getIntExtra( NAME_GROUP_ID, 0 );
    }

    @Override
    protected void initData() {

    }

    @Override
    public String getPageRecordTag() {
        return "我的文件";
    }

    protected void initComponentValue() {
        initIntentData();
        String title;
        // For example, FILE_TYPE_SEND (4) selects the sent-files title and FILE_TYPE_SHARE (7) the
        // share-space title.
        switch( mFileType ) {
            case FILE_TYPE_SEND:
                receiveId = 0;
                title = getString( R.string.friendofflinefilesactitivty_file_i_sent );
                break;
            case FILE_TYPE_REC:
                receiveId = 0;
                title = getString( R.string.friendofflinefilesactitivty_file_i_recive );
                break;
            case FILE_TYPE_DEP_GROUP:
                receiveId = 0;
                title = getString( ( R.string.friendofflinefilesactitivty_group_chat_file ) );
                break;
            case FILE_TYPE_SHARE:
                receiveId = 0;
                title = getString( ( R.string.share_space) );
                break;
            default :
                title = getString( R.string.friendofflinefilesactitivty_file );
                break;
        }
        // Only the left icon gets a working callback, and it routes to onBackPressed; the two
        // right callbacks do nothing.
        mHeaderView.
                setHeaderTitleText( title ).
                setHeaderLeftIcon( com.welrozo.voip.R.drawable.icon_back_bg ).
                initShowView( true, false, false, false ).setChildClickListener( new HeaderView.OnChildClickListener() {
            @Override
            public void onLeft() {
                onBackPressed();
            }

            @Override
            public void onRight1() {

            }

            @Override
            public void onRight2() {

            }
        } );


    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void initListener() {
        // Paired with the unregister call in onDestroy, so events are only delivered while the
        // activity exists.
        SDEventManager.register( this );
    }


    @Subscribe( threadMode = ThreadMode.MAIN )
    public void onEventMainThread( DownloadFinishEvent event ) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDEventManager.unregister( this );
    }
}
