/*
 * Upload bean for images, adding no members to AUploadBean.
 */
package com.welrozo.im.bean;

import com.welrozo.im.sdk.bean.AUploadBean;

public class UCSImageUploadBean extends AUploadBean {
}
