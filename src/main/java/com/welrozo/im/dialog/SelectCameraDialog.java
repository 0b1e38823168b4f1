/*
 * Three-button choice dialog that reports which capture option the user picked. The constructor
 * stores the activity and callback, onCreate inflates the layout and sets the button texts from
 * string resources, and a single onClick dispatches by view id. The capture button reports 0 and
 * the photo button reports 1, each followed by dismissal, while cancel only dismisses.
 */
package com.welrozo.im.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.brameto.activity.R;

/**
 * 选择拍照、录像弹出框
 *
 */
public class SelectCameraDialog extends SupportDialog implements View.OnClickListener {

    private Button cancelBtn;
    private Button captureBtn;
    private Button photoBtn;

    private Activity mContext;
    /**
     * Public and reassignable; onClick reads it at click time, so replacing it changes which
     * callback is told.
     */
    public SelectItemClickCallBack selectItemClickCallBack;

    public SelectCameraDialog(Activity context, SelectItemClickCallBack selectItemClickCallBack) {
        super(context);
        this.mContext = context;
        this.selectItemClickCallBack = selectItemClickCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_selectphoto);
        initComponent();
        initEvent();
    }

    private void initComponent() {
        cancelBtn = (Button) findViewById(R.id.selectphoto_btn_cancel);
        captureBtn = (Button) findViewById(R.id.selectphoto_btn_capture);
        photoBtn = (Button) findViewById(R.id.selectphoto_btn_photo);
        // The capture button shows the select_camera_dialog_photo text and the photo button shows
        // the select_camera_dialog_video text, so flag 1 comes from the button labelled with the
        // video string.
        captureBtn.setText(mContext.getString(R.string.select_camera_dialog_photo));
        photoBtn.setText(mContext.getString(R.string.select_camera_dialog_video));
    }

    private void initEvent() {
        cancelBtn.setOnClickListener(this);
        photoBtn.setOnClickListener(this);
        captureBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.selectphoto_btn_cancel:
                dismiss();
                break;
            case R.id.selectphoto_btn_capture:
                // Here the callback runs before dismiss, the reverse of the order in the other
                // dialogs; a null callback just dismisses.
                if (selectItemClickCallBack != null)
                    selectItemClickCallBack.selected(0);
                dismiss();
                break;
            case R.id.selectphoto_btn_photo:
                if (selectItemClickCallBack != null)
                    selectItemClickCallBack.selected(1);
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Flag values: 0 for the capture button and 1 for the photo button.
     */
    public interface SelectItemClickCallBack {
        public void selected(int flag);
    }
}
