/*
 * Empty ViewModel subclass that serves as the bound for the LiveData bases.
 */
package com.welrozo.im.module.contacts.base;

import android.arch.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
}
