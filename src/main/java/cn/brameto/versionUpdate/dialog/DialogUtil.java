/*
 * An empty class with only a public no-argument constructor.
 */
package cn.brameto.versionUpdate.dialog;

public class DialogUtil {

    public DialogUtil() {
    }
}
