/*
 * Stand-in for the mini-app runtime's bundled image loader (com.nostra13.dcloudimageloader, not served).
 */
package com.nostra13.dcloudimageloader.core.assist;

public enum QueueProcessingType {
    FIFO, LIFO
}
