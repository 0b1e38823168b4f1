// Stand-in for the EasyClient stream-player library (org.easydarwin.easyclient, not served): the error an HTTP
// call of the stream server ends with when it answers with a code other than 2xx (the code is the message).
package org.easydarwin.easyclient.callback;

public class CallbackWrapper {

    public static class HttpCodeErrorExcepetion extends Exception {
        public HttpCodeErrorExcepetion(String code) {
            super(code);
        }
    }
}
