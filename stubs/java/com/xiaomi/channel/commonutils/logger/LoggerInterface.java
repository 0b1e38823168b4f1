// Stand-in for the Xiaomi push service (com.xiaomi.channel / com.xiaomi.mipush, not served): where the push
// client writes its log.
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
    void setTag(String tag);

    void log(String content, Throwable t);

    void log(String content);
}
