/*
 * Implements the local file copy by passing both files to SDFileUtils.copyFile and returning its
 * boolean unchanged.
 */
package com.welrozo.msg.message.action.imp;

import com.brameto.base.utils.SDFileUtils;
import com.welrozo.msg.message.action.IMessageLocalAction;

import java.io.File;

public class MessageLocalAction implements IMessageLocalAction {
	public MessageLocalAction() {
	}

	@Override
	public boolean copyFile(File sourceFile, File targetFile) {
		return SDFileUtils.copyFile(sourceFile, targetFile);
	}
}
