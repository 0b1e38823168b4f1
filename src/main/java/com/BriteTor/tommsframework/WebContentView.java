/*
 * Displays a web page inside a range frame with back, forward and refresh buttons. setRange
 * inflates the layout and wires the buttons, and must run before loadPage, updateButtons or
 * navigate, since it assigns the WebView and buttons they use. loadFile separately reads a title
 * and URL from a data file, and loadPage sets up the WebView and opens a URL. After each page
 * finishes loading, the button states are refreshed from the WebView's history.
 */
package com.BriteTor.tommsframework;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import java.io.FileInputStream;

public class WebContentView extends RangeFrameLayout
        implements View.OnClickListener
{
    /**
     * Set only by loadFile, once its header check has passed.
     */
    private String title, webUrl;

    public static String FILE_HEADER = "TommsFactory WebEscote Data File Ver 1.7";

    private WebView webView;
    private ImageButton backButton, forwardButton;
    private ImageButton refreshButton;
    /**
     * When positive, one back press steps back this many pages at once; it starts at 0, so a press
     * steps back one page.
     */
    private int backSteps = 0;

    /***
     *  Public Functions.
     */

    public synchronized String getTitle()
    {
        return title;
    }

    public synchronized String getWebURL()
    {
        return webUrl;
    }

    public WebContentView(Context context)
    {
        this(context, null, 0);
    }

    public WebContentView(Context context, AttributeSet attr, int defStyleAttr)
    {
        super(context, attr, defStyleAttr);
    }

    @Override
    public boolean setRange(long startFrame, long endFrame)
    {
        super.setRange(startFrame, endFrame);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.main_share_web, this, true);

        // Find and Init UI.
        webView = findViewById(R.id.main_share_webView_layout);

        backButton = findViewById(R.id.main_share_navigation_back);
        backButton.setOnClickListener(this);
        forwardButton = findViewById(R.id.main_share_navigation_forward);
        forwardButton.setOnClickListener(this);
        refreshButton = findViewById(R.id.main_share_navigation_refresh);
        refreshButton.setOnClickListener(this);

        return true;
    }

    @Override
    public void onClick(View view)
    {
        if (view.getId() == R.id.main_share_navigation_back)
        {
            navigate(true);
        }
        else if (view.getId() == R.id.main_share_navigation_forward)
        {
            navigate(false);
        }
        else if (view.getId() == R.id.main_share_navigation_refresh)
        {
            reloadPage();
        }
    }

    /**
     * Reads the whole file, checks that it starts with FILE_HEADER, then reads two encrypted
     * strings, the title first and the URL second. A header mismatch or any exception returns
     * false. It only reads; the page is not loaded here.
     */
    public boolean loadFile(String filePath)
    {
        try
        {
            // readString is given twice the header's character count, not the count itself.
            int headerLen = FILE_HEADER.length() * 2;

            AppManager sm = AppManager.getInstance();

            FileInputStream fis = new FileInputStream(filePath);
            byte[] data = new byte[fis.available()];
            fis.read(data);
            fis.close();

            PacketBuffer2 buffer = new PacketBuffer2(data);

            String header = buffer.readString(headerLen);
            if (FILE_HEADER.compareTo(header) == 0)
            {
                title = sm.readEncryptedString(buffer, true);
                webUrl = sm.readEncryptedString(buffer, true);
            }
            else
            {
                return false;
            }
        }
        catch (Exception err)
        {
            return false;
        }

        return true;
    }

    void loadPage(String url)
    {
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= 21)
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setWebChromeClient(new WebChromeClient()
        {
        });

        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                DebugLog.info("TFXWebURL", "WEB-VIEW - shouldOverrideUrlLoading() ----------");
                DebugLog.info("TFXWebURL", "           url : " + url);

                // Once there is history, http and https links are loaded in this view and reported
                // as handled; otherwise returning false lets the WebView load the URL itself.
                if (view.canGoBack() &&
                        (url.startsWith("http") || url.startsWith("https")))
                {
                    view.loadUrl(url);
                    return true;
                }

                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);

                // The buttons follow the history after each finished load.
                updateButtons();
            }
        });

        // Clearing history first keeps the back button from returning to pages shown before this
        // URL.
        webView.clearHistory();
        webView.loadUrl(url);

        webView.setVisibility(View.VISIBLE);
    }

    /**
     * Buttons work only while the WebView is visible, and back and forward only when the history
     * allows.
     */
    void updateButtons()
    {
        boolean available = webView.getVisibility() == View.VISIBLE;
        boolean back = webView.canGoBack();
        boolean forward = webView.canGoForward();

        backButton.setEnabled(available && back);
        forwardButton.setEnabled(available && forward);
        refreshButton.setEnabled(available);
    }

    public void navigate(boolean doBack)
    {
        if (webView.getVisibility() == View.VISIBLE &&
                doBack && webView.canGoBack())
        {
            // For example, backSteps 2 calls goBack twice and leaves it at 0, so later presses
            // step back one page.
            if (backSteps > 0)
            {
                while (backSteps > 0)
                {
                    webView.goBack();
                    backSteps -= 1;
                }
            }
            else
            {
                webView.goBack();
            }
        }
        else if (webView.getVisibility() == View.VISIBLE &&
                !doBack && webView.canGoForward())
        {
            webView.goForward();
        }
    }

    /*
     * Private Functions.
     */

    private void reloadPage()
    {
        // Ignored while the WebView is hidden.
        if (webView.getVisibility() == View.VISIBLE)
            webView.reload();
    }
}
