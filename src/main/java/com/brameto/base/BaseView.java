/*
 * Toast and progress dialog calls that a presenter makes on its view.
 */
package com.brameto.base;

/**
 * view的基类
 */
public interface BaseView<T>
{
	void showToastShort(int text);

	void showToastLong(int text);

	void showProDialog();

	void dismissProDialog();
}
