/*
 * Event codes sent as the resultCode broadcast extra, plus the callback method a listener gets for
 * each event.
 */
package cn.brameto.versionUpdate.listener;

public interface DownloadCallback {
    public final static int DOWNLOAD_START = 0x0001;
    public final static int UPDATE_PROGRESS = 0x0002;
    public final static int DOWNLOAD_COMPLETE = 0x0003;

    public final static int DOWNLOAD_ERROR = 0x0005;

    void onDownloadStart();

    void onUpdateProgress();

    void onDownloadComplete();

    void onDownloadError();
}
