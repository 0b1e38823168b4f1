/*
 * Stand-in for the mini-app runtime's system event listener (io.dcloud, not served by any registry).
 */
package io.dcloud.common.DHInterface;

public interface ISysEventListener {

    enum SysEventType {
        onActivityResult, onCreateOptionMenu, onKeyDown, onKeyUp, onKeyLongPress
    }

    boolean onExecute(SysEventType pEventType, Object pArgs);
}
