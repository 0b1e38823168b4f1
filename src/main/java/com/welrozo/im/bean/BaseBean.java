package com.welrozo.im.bean;

import java.io.Serializable;

/**
 * base object
 */

public class BaseBean implements Serializable {
}
