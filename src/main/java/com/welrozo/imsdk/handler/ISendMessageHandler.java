package com.welrozo.imsdk.handler;

/**
 * @~chinese
 * @brief 发送消息回调
 *
 *
 * @~english
 * @brief Send Message
 *
 *
 */
public interface ISendMessageHandler {
    /**
     * @~chinese
     * 消息上传进度通知
     * @param type            会话类型
     * @param session_id      会话 id
     * @param fid             消息唯一 id
     * @param message_type    消息类型
     * @param total_size      文件总大小
     * @param sent_size       已经发送文件大小
     * @~english
     * upload message progress notification
     * @param type            session type
     * @param session_id      session id
     * @param fid             message id
     * @param message_type    message type
     * @param total_size      total file size
     * @param sent_size       send file size
     */
    public void onUploadProgress(int type,  String session_id,String fid,int message_type,long total_size,long sent_size);

    /**
     * @~chinese
     * 文件上传完成通知
     * @param type            会话类型
     * @param session_id      会话 id
     * @param fid             消息唯一 id
     * @param message_type    消息类型
     * @~english
     * receive file upload completion notification
     * @param type                   session type
     * @param session_id  session id
     * @param fid             message id
     * @param message_type    message type
     */
    public void onUploadSucceeded(int type,  String session_id,String fid,int message_type);

    /**
     * @~chinese
     * 文件上传失败通知
     * @param type            会话类型
     * @param session_id      会话 id
     * @param fid             消息唯一 id
     * @param message_type    消息类型
     * @param result          结果码
     * @param msg             消息内容
     * @~english
     * failed to upload file notification
     * @param type            session type
     * @param session_id      session id
     * @param fid             message id
     * @param message_type    message type
     * @param result          result code
     * @param msg             message content
     */
    public boolean onUploadFailed(int type, String session_id, String fid,int message_type,int result,String msg);

    /**
     * @~chinese
     * 消息发送成功通知
     * @param type            会话类型
     * @param session_id      会话 id
     * @param fid             消息唯一 id
     * @~english
     * send message successful notification
     * @param type            session type
     * @param session_id      session id
     * @param fid             message id
     */
    public void onSendSucceeded(int type,  String session_id,long fid);

    /**
     * @~chinese
     * 消息发送失败通知
     * @param type            会话类型
     * @param session_id      会话 id
     * @param result          消息结果
     * @param errormsg        失败原因
     *
     * @~english
     * send message failure notification
     * @param type            session type
     * @param session_id      session id
     * @param result          result
     * @param errormsg        error message
     */
    public void onSendError(int type, String session_id,int result,String errormsg);

    /**
     * @~chinese
     * 发送消息的会话创建回调
     * @param type            会话类型
     * @param session_id      会话 id

     *
     * @~english
     * create call back of message
     * @param type            session type
     * @param session_id      session id

     */
    public void onThreadAttach(int type, String session_id);
}
