package com.welrozo.imsdk;

import com.welrozo.imsdk.handler.IEnterpriseSyncHandle;
import com.welrozo.imsdk.handler.IFriendSyncHandler;
import com.welrozo.imsdk.handler.IGroupSyncHandler;
import com.welrozo.imsdk.handler.INotifyHandler;
import com.welrozo.imsdk.handler.IUserSyncHandler;

/**
 * @~chinese
 * @brief IM 运行类。
 *
 * 1. 发起登录请求前，必须调用 initIMSServer 方法初始化 IM 服务地址和端口，使用 GSLB 服务进行地址配置。
 * 2. 必须调用 initialize 方法初始化 SDK 运行环境，才可以进行正常业务
 * 3. initialize 必须调用一次可设置多个回调接口类
 *
 * @warning 非线程安全。
 * @~english
 * @brief IM Running class.
 *
 * Before making a login request, you must call the initIMSServer method to initialize the IM server
 * address and port, and use the GSLB service to configure the address.
 *
 * Must call initialize method to initialize the SDK operating environment to carry out normal business
 *
 * Initialize must call once can set up more than one callback interface class
 *
 * @warning Non-thread safe.
 */
public final class Runtime {

    /*
     * load library
     */
    static {
        // The native library must be loaded before any native method in this class runs; putting
        // it in the static initializer ties loading to first use of Runtime, so if "imsdk" cannot
        // be found the class fails to initialize and every later call here throws instead of
        // failing one at a time.
        System.loadLibrary("imsdk");
    }

    /**
     * @~chinese
     * init ims server
     *
     * @param host    domain, ip or cname
     * @param port    port
     */
    public native static void initIMSServer(String host, int port);

    /**
     * @~chinese
     * initialize
     *
     * @param config           基本配置对象
     * @param client_info      客户话信息对象
     * @param notify           通知类回调接口
     * @param user_data        用户数据回调接口
     * @param group_info       群信息回调接口
     * @param enterprise       企业信息回调接口
     * @param friend_data      好友信息回调接口
     *
     * @note 参数支持传入null
     * @return true = 初始化成功 ，否则为 false
     *
     * @~english
     * initialize
     *
     * @param config                The basic configure of SDK.
     * @param client_info           The client info object
     * @param notify                The notify delegate.
     * @param user_data             The user data delegate.
     * @param group_info            The group info delegate.
     * @param enterprise            The enterprise info delegate.
     * @param friend_data           The friend info delegate.
     *
     * @note Permit parameter input as null
     * @return true = Initialize success , otherwise is false
     */
    public native static boolean initialize(SDKSettings config, SDKClientInfo client_info, INotifyHandler notify,
                                            IUserSyncHandler user_data, IGroupSyncHandler group_info, IEnterpriseSyncHandle enterprise,
                                            IFriendSyncHandler friend_data);
}
