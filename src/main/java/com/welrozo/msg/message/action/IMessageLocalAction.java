package com.welrozo.msg.message.action;

import java.io.File;

/**
 * Local file work that needs no remote call.
 */
public interface IMessageLocalAction {
	/**
	 * Copies sourceFile to targetFile.
	 * @return whether the copy succeeded
	 */
	boolean copyFile(File sourceFile, File targetFile);
}
