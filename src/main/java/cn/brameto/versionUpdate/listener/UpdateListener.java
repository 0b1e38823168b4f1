/*
 * Receives the outcome of an update check: no update, an update, or a failure with a type and
 * message.
 */
package cn.brameto.versionUpdate.listener;

public interface UpdateListener {
	void noHasUpdate();
	void hasUpdate();
	void updateFail(int errorType,String msg);
}
