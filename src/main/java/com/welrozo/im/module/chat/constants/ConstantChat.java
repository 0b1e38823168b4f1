package com.welrozo.im.module.chat.constants;

/**
 * Message view types use odd values for incoming and even values for outgoing. 0x0D and 0x0E are
 * single-direction exceptions.
 */
public interface ConstantChat {
  int MAX_SELECTED_ITEM = 50;//多选最大值

  int REQUEST_CLOSE = 255;//关闭相关界面
  //<editor-fold desc="相关发起界面所需唯一标识,其中basic里面使用了部分">
  int REQUEST_IMAGE_CAPTURE = 0x1;//拍照
  int REQUEST_PHOTO_LIBRARY = 0x2;//照片库
  int REQUEST_CHOOSE_MAN = 0x8;//选择联系人
  //</editor-fold>

  //<editor-fold desc="消息类型Id,格式为（奇：来，偶：去）*完全非局域网所有">
  int CHAT_TYPE_FROM_TEXT_MSG = 0x01;//来
  int CHAT_TYPE_TO_TEXT_MSG = 0x02;//去

  /**
   * Each view type must stay unique, because the chat list tells rows apart by these values.
   */
  int FROM_IMAGE_MSG_VIEW_TYPE = 0x03;//来
  int TO_IMAGE_MSG_VIEW_TYPE = 0x04;//去

  int FROM_VOIP_MSG_VIEW_TYPE = 0x05;//来
  int TO_VOIP_MSG_VIEW_TYPE = 0x06;//去

  int FROM_OFFLINE_FILE_TEXT_MSG_VIEW_TYPE = 0x09;//来
  int TO_OFFLINE_FILE_TEXT_MSG_VIEW_TYPE = 0x0A;//去

  int FROM_AUDIO_TALK_MSG_VIEW_TYPE = 0x0B;//来
  int TO_AUDIO_TALK_MSG_VIEW_TYPE = 0x0C;//去

  int FROM_VIDEO_MSG_VIEW_TYPE = 0x0F;//来
  int TO_VIDEO_MSG_VIEW_TYPE = 0x10;//去

  int FROM_LINK_MSG_VIEW_TYPE = 0x11;//来
  int TO_LINK_MSG_VIEW_TYPE = 0x12;//去
  //</editor-fold>

  //<editor-fold desc="系统类型Id,格式为（奇：来，偶：去）*局域网部分有">
  int FROM_LOCAL_MSG_VIEW_TYPE = 0x07;//来
  int TO_LOCAL_MSG_VIEW_TYPE = 0x08;//去

  int SYS_MSG_VIEW_TYPE = 0x0E;//系统,特殊处理

  int PROMPT_MSG_VIEW_TYPE = 0x0D;//提示, 局域网已使用

  int FROM_CHAT_RECORD_VIEW_TYPE = 0x13;//来
  int TO_CHAT_RECORD_VIEW_TYPE = 0x14;//去

  int UNREAD_MESSAGE_BELOW = 0x15;//会议纪要时显示未读消息在下
  //</editor-fold>

  //小数做参数值预留
  int REQUEST_LOCAL_MAP = 0x3;//地图
  int REQUEST_SCRAWL = 0x5;//涂鸦
  int REQUEST_FILE = 0x6;//文件
  int REQUEST_VIDEO = 0x7;//视频
}
