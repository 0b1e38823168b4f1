/*
 * Callback for a file download action and a file selection action.
 */
package com.welrozo.im.module.file.friend;

public interface FileOperationListener {
    void fileDownLoad();
    void fileSelect();
}
