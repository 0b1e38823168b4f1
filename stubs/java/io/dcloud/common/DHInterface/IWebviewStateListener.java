/*
 * Stand-in for the mini-app runtime's page state callback (io.dcloud, not served by any registry):
 * type -1 hands over the page when its view is made, type 1 says the page has loaded.
 */
package io.dcloud.common.DHInterface;

public interface IWebviewStateListener {

    Object onCallBack(int pType, Object pArgs);
}
