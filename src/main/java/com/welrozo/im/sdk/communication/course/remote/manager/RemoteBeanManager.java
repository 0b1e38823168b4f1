/*
 * Declares a public class that has no fields, constructors or methods.
 */
package com.welrozo.im.sdk.communication.course.remote.manager;

public class RemoteBeanManager {

}
