/*
 * Upload bean for files, adding no members to AUploadBean.
 */
package com.welrozo.im.bean;

import com.welrozo.im.sdk.bean.AUploadBean;

public class UCSFileUploadBean extends AUploadBean {

}
