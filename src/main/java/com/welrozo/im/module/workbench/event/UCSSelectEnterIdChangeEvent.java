/*
 * Carries no data; a receiver learns only from its type that it was posted.
 */
package com.welrozo.im.module.workbench.event;

public class UCSSelectEnterIdChangeEvent {
}
