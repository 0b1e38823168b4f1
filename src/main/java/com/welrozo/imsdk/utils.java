package com.welrozo.imsdk;

/**
 * @brief 工具类
 *
 * 提供常用的工具类方法
 *
 * @note 非线程安全
 * @warning 外部线程只能使用 createUUID 方法，其余方法，需在 IM 内部线程调用
 */
public final class utils {

    /**
     * @~chinese
     * @brief 获取当前时间（秒）
     *
     * @return ms 时间戳，单位：秒
     *
     * @~english
     * @brief Get the current time in seconds
     *
     * @return ms timestamp，unit：secend
     */
    public native static long getNowTimeSeconds();


    /**
     * @~chinese
     * @brief 获取当前时间（毫秒）
     *
     * @return ms 时间戳，单位：毫秒
     *
     * @~english
     * @brief Get the current time is the number of milliseconds
     *
     * @return ms timestamp，unit：ms
     */
    public native static long getNowTimeMilliseconds();

    /**
     * @~chinese
     * @brief 获取当前时间（微秒）
     *
     * @return μs 时间戳，单位：微秒
     *
     * @~english
     * @brief Get the current time in microseconds
     *
     * @return μs timestamp，unit：μs
     */
    public native static long getNowTimeMicroseconds();

    /**
     * @~chinese
     * @brief 格式化时间
     *
     * @param t 时间戳
     * @param format 时间格式化类型
     *
     * @return 格式化时间成功后的时间字符串
     *
     * @~english
     * @brief formatting time 
     *
     * @param t time stamp
     * @param format time formatting type
     *
     * @return The time string after the time is successfully formatted
     */
    public native static String formatTime(long t, String format);

    /**
     * @~chinese
     * @brief 创建 UUID
     *
     * @return 创建 UUID 成功后的 UUID 串
     *
     * @~english
     * @brief create UUID
     *
     * @return create UUID string aftre the UUID is successfully created 
     */
    public native static String createUUID();
}
