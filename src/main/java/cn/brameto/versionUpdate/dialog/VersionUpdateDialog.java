/*
 * An update-prompt dialog that places a custom layout inside the inherited dialog builder and
 * offers setters for the title, version, description, a forced-update notice and up to two
 * buttons. init looks up every view once. After that the setters only change text, listeners and
 * visibility, so they must run after init has assigned the fields. The title, version, description
 * and notice setters return the dialog so calls can be chained, while the two button setters
 * return nothing. init marks the dialog as not cancelable by the back key or by a touch outside
 * it.
 */
package cn.brameto.versionUpdate.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.calnotra.dialog.custom.NiftyDialogBuilder;

import com.brameto.dialog.R;

public class VersionUpdateDialog extends NiftyDialogBuilder {
    TextView titleText;
    TextView versionText;
    TextView descText;
    /**
     * This is the forced-update notice view; setFoceText fills it and makes it visible.
     */
    TextView foceText;
    TextView butText1;
    TextView butText2;
    ViewGroup bottomLayout1;
    ViewGroup bottomLayout2;
    /**
     * Divider between the two button areas; its visibility is copied from whichever area was set
     * up before it.
     */
    private View line;

    public VersionUpdateDialog(Context context) {
        // Uses the dialog_untran style from the com.brameto.dialog resources, while the layout and
        // ids come from com.brameto.autoupdatesdk.
        super(context, R.style.dialog_untran);
    }


    @Override
    protected void init(Context context) {
        super.init(context);
        this.mRootLayout.setPadding(0, 0, 0, 0);
        this.mFrameLayoutCustomView.setPadding(0, 0, 0, 0);
        this.mLinearLayoutView.setBackgroundColor(Color.TRANSPARENT);
        this.setCustomView(com.brameto.autoupdatesdk.R.layout.versionupdate_dialog_update);

        titleText = (TextView) findViewById(com.brameto.autoupdatesdk.R.id.text_title);
        versionText = (TextView) findViewById(com.brameto.autoupdatesdk.R.id.text_version);
        descText = (TextView) findViewById(com.brameto.autoupdatesdk.R.id.text_desc);
        foceText = (TextView) findViewById(com.brameto.autoupdatesdk.R.id.text_foce);
        butText1 = (TextView) findViewById(com.brameto.autoupdatesdk.R.id.bottom_btn1);
        butText2 = (TextView) findViewById(com.brameto.autoupdatesdk.R.id.bottom_btn2);

        bottomLayout1 = (ViewGroup) findViewById(com.brameto.autoupdatesdk.R.id.bottom_layout1);
        bottomLayout2 = (ViewGroup) findViewById(com.brameto.autoupdatesdk.R.id.bottom_layout2);

        line = findViewById(com.brameto.autoupdatesdk.R.id.line);

        // Lets the description scroll inside its TextView when the text is longer than the view.
        descText.setMovementMethod(ScrollingMovementMethod.getInstance());
        this.isCancelable(false);
        this.isCancelableOnTouchOutside(false);
    }

    public VersionUpdateDialog setTitle(String title) {
        titleText.setText(title);
        return this;
    }

    public VersionUpdateDialog setVersion(String version) {
        versionText.setText(version);
        return this;
    }

    public VersionUpdateDialog setDesc(String desc) {
        descText.setText(desc);
        return this;
    }

    public VersionUpdateDialog setDesc(Spanned desc) {
        descText.setText(desc);
        return this;
    }

    public VersionUpdateDialog setFoceText(String foceText) {
        this.foceText.setText(foceText);
        this.foceText.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Shows the first button area, then copies the second area's current visibility onto the
     * divider. So the divider appears here only if the second area is already visible. Example: if
     * setButText2 ran earlier, area 2 is visible and this call shows the divider too.
     */
    public void setButText1(String text, View.OnClickListener listener) {
        butText1.setText(text);
        butText1.setOnClickListener(listener);
        bottomLayout1.setVisibility(View.VISIBLE);
        line.setVisibility(bottomLayout2.getVisibility());
    }

    /**
     * Mirrors setButText1: the divider copies area 1's visibility before area 2 is shown. Calling
     * both setters, in either order, leaves both areas and the divider visible.
     */
    public void setButText2(String text, View.OnClickListener listener) {
        line.setVisibility(bottomLayout1.getVisibility());
        bottomLayout2.setVisibility(View.VISIBLE);
        butText2.setText(text);
        butText2.setOnClickListener(listener);
    }
}
