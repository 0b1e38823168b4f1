/*
 * Callback pair fired when a dialog is confirmed or cancelled.
 */
package cn.calnotra.dialog.custom;

public interface IDialogListener {
	public void onConfirm();
	public void onCancel();
}
