/*
 * Holds the app-wide constants in one class: broadcast action names, key strings, numeric codes
 * for message, source, folder, role and permission kinds, four-character push codes, size limits,
 * relative paths and service base paths. Static final fields with literal or constant initializers
 * are compile-time constants that the compiler copies into each class that reads them, so changing
 * one needs every such class rebuilt. The fields without final are read at run time, and any code
 * may reassign them. FILE_DIR and the two image directories are computed by the class initializer,
 * which calls MyApplication.getInstance() and RxFileTool on the first read of a non-constant
 * member.
 */
package com.cytenor.bedrock.common.global;

import com.cytenor.bedrock.application.MyApplication;
import com.vondear.rxtools.RxFileTool;

/**
 * Every member is static, so values are read as Constant.NAME with no instance involved.
 */
public class Constant {
    /**
     * Private and a compile-time constant, so each PACKAGE + "..." below is folded into one
     * literal when compiled and PACKAGE itself is never read at run time.
     */
    private static final String PACKAGE="com.cytenor.medical";

    public static final String USER_ACCOUNT = "Account";
    /**
     * All 64 bits set, which as a signed long equals -1; a bitwise AND of this mask with any other
     * mask returns that other mask unchanged.
     */
    public static final long HOST_AUTH = 0xFFFFFFFFFFFFFFFFL;
    /**
     * Role name that pairs with HOST_AUTH; the video and normal member roles below use the same
     * name-plus-mask layout.
     */
    public static final String HOST_ROLE = "Host";

    /**
     * Same all-bits value as HOST_AUTH, so comparing this mask with the host mask gives equal.
     */
    public static final long VIDEO_MEMBER_AUTH = 0xFFFFFFFFFFFFFFFFL;
    public static final String VIDEO_MEMBER_ROLE = "VideoMember";


    /**
     * Again the all-bits value, so all three role masks are equal as numbers and only the role
     * name strings tell the roles apart.
     */
    public static final long NORMAL_MEMBER_AUTH = 0xFFFFFFFFFFFFFFFFL;
    public static final String NORMAL_MEMBER_ROLE = "NormalMember";

    /**
     * 动作
     */
    public static final String CMD_KEY = "userAction";
    /**
     * 参数
     */
    public static final String CMD_PARAM = "actionParam";


    public static final int VIDEO_VIEW_MAX=4;
    /**
     * PACKAGE is not this class's own package. Each action here reads like
     * "com.cytenor.medical.ACTION_SCREEN_OPEN_IN_LIVE", and any sender or receiver that spells an
     * action out by hand must use that prefix. Changing PACKAGE changes every action built from
     * it.
     */
    public static final String ACTION_SCREEN_OPEN_IN_LIVE = PACKAGE+".ACTION_SCREEN_OPEN_IN_LIVE";
    /**直播开启摄像头
     * */
    public static final String ACTION_CAMERA_OPEN_IN_LIVE = PACKAGE +".ACTION_CAMERA_OPEN_IN_LIVE";
    /**切换视图
     * */
    public static final String ACTION_SWITCH_VIDEO = PACKAGE +".ACTION_SWITCH_VIDEO";

    /**结束当前界面
     * */
    public static final String ACTION_CLOSE_CONTEXT_COMPLETE = PACKAGE +".ACTION_CLOSE_CONTEXT_COMPLETE";

    public static final String ACTION_SURFACE_CREATED = PACKAGE +".ACTION_SURFACE_CREATED";//视频区域创建完成
    public static final String ACTION_HOST_ENTER = PACKAGE +".ACTION_HOST_ENTER";//连麦时，切换为主播视频区域
    public static final String ACTION_HOST_LEAVE = PACKAGE +".ACTION_HOST_LEAVE";//结束连麦时，从主播视频区域切换会普通视图


   /**
    * 挤人下线
    * */
    public static final String ACCOUNT_CONFLICT = "conflict";//代表账号已经在其他地方登陆了
    /************************登入登出账号相关***************************/
    public static final String DISCONNECTED="onDisconnected";//TIM有关
    /**
     * Holds the same text as DISCONNECTED, so String.equals matches either field, and the two
     * cannot both be case labels in one string switch because the compiler rejects duplicate
     * labels.
     */
    public static final String TX_DISCONNECTED="onDisconnected";//Tx有关
    /************************回复动作常数****************************/
    public static final int CUSTOM_CODE_SHARE_FRIEND=1;//分享个人名片
    /**
     * Module, knowledge base and group cards share this one code, so the payload itself has to
     * carry which of them it is.
     */
    public static final int CUSTOM_CODE_SHARE_MODULEINFO=2;//分享模块/知识库/小组名片
    public static final int CUSTOM_CODE_SHARE_FILE_INFO=3;//分享文件名片
    public static final int HAVE_SENSITIVE_WORD=80001;//带有敏感字符
    public static final int IS_ALREADY_MEMBER=10013;//已经是群成员

    public static final int CUSTOM_CODE_GROUP_TIP=100;//群小灰条

    /**
     * Sits at 7, apart from the 1 to 3 run of share codes above.
     */
    public static final int CUSTOM_CODE_SHARE_LINK=7;//分享链接
    public static final String ENURES_WX_APP_ID="YOUR_ENURSE_WX_APP_ID";
    public static final String MEDICAL_WX_APP_ID="YOUR_MEDICAL_WX_APP_ID";
    /**
     * Read state is 1 and unread is 0, the same 1/0 split used for favorites and new-message state
     * further down.
     */
    public static final int Sound_read=1;//语音
    public static final int Sound_unread=0;

    public static final int SEND_MSG_FAILED_FOR_PEER_NOT_LOGIN=6011;//对方未登录
    public static final int TEXT_MSG_FAILED_FOR_TOO_LOGNG=85;//消息长度超出限制

    public static final String MOBILE_PHONE="MobilePhone";
    public static final String COMPANY_IDNUMBER="IDNumber";

    /**
     * Two-value flag: 0 for a member and 1 for the host.
     */
    public static final int MEMBER=0;
    public static final int HOST=1;
    /******************************常用常数**********************************/
    public static final String EXTRA_IDENTIFIER="identifier";

    public static final int MAX_TEXT_MSG_LENGTH=1024;
    /**
     * Relative and ending in a slash, so a file name is appended directly: PHOTO_PATH + "a.jpg"
     * gives "medical/photo/a.jpg".
     */
    public final static String PHOTO_PATH="medical/photo/";
    /**
     * Same layout as PHOTO_PATH: relative, with a trailing slash for direct concatenation of a
     * file name.
     */
    public final static String FILE_PATH="medical/file/";
    public static final int ZERO=0;
    public static final int ONE=1;
    public static final int TWO=2;
    /**
     * Favorite is 1 and not-favorite 0; HIDE_STAR uses 3, so it can be told apart from both.
     */
    public static final int FAVORITE=1;//已收藏
    public static final int NOT_FAVORITE=0;//未收藏
    public static final int HIDE_STAR=3;
    public static final int NEW_MSG_READ=1;//消息已读
    public static final int NEW_MSG_UNREAD=0;//消息未读
    /**
     * Screen-share apply is 2 and multi-party video apply is 3; a handler has to check for both
     * values to catch either kind of request.
     */
    public static final int MESSAGE_APPLY_TYPE_SCREEN=2;//连麦申请（直播分享桌面）
    public static final int MESSAGE_APPLY_TYPE_VIDEO=3;//连麦（多人音视频通话申请）
    public static final int MEMBER_ENTER=1;//成员进入
    public static final int MEMBER_EXIT=2;//成员离开

    /**聊天类型*/
    public static final int CHATTYPE_C2C=0;//单聊
    /**
     * Single chat is 0 and group chat 1, so a default int of 0 reads as single chat.
     */
    public static final int CHATTYPE_GROUP=1;//群聊

    /**消息类型*/
    public static final int RMessageType_Text=1;
    /**
     * Text through Custom run 1 to 8 without gaps, so a range check from 1 to 8 covers all of
     * them.
     */
    public static final int RMessageType_Sound=2;
    public static final int RMessageType_Image=3;
    public static final int RMessageType_Face=4;
    public static final int RMessageType_File=5;
    public static final int RMessageType_System=6;
    public static final int RMessageType_Other=7;
    public static final int RMessageType_Custom=8;
    /**
     * Video stands apart at 99, outside the 1 to 8 run, so a range test for the other message
     * types never includes it.
     */
    public static final int RMessageType_Vedio=99;

    /**二维码类型*/
    public static final int QRCODE_TYPE_PERSON=1;
    /**
     * QR code kinds take 1 to 4: person, project, company and space.
     */
    public static final int QRCODE_TYPE_PROJECT=2;
    public static final int QRCODE_TYPE_COMPANY=3;
    public static final int QRCODE_TYPE_SPACE=4;
    /**
     * 角色权限常数
     * */
    public static int MEMBERTYPE_UNREGISTER=0;
    /**
     * Not final, so these are not constant expressions and cannot be switch case labels; compare
     * them with if. Values rise 0, 10, 20, 25, 30, while YOUKE and ENTERPRISE sit at 4 and 6, so
     * any ordering test on these numbers ranks those two below COMMON_MEMBER.
     */
    public static int MEMBERTYPE_COMMON_MEMBER=10;
    public static int MEMBERTYPE_MANAGER=20;

    public static int MEMBERTYPE_PROJECT_MANAGER=25;
    public static int MEMBERTYPE_CREATER=30;
    public static int MEMBERTYPE_YOUKE=4;
    public static int MEMBERTYPE_ENTERPRISE=6;

    /**
     * Role types 4 to 8 are contiguous and, like the member types, not final, so each read fetches
     * the current field value rather than an inlined literal.
     */
    public static int ROLETYPE_HWJB=4;
    public static int ROLETYPE_ZJ=5;
    public static int ROLETYPE_TYJB =6;
    public static int ROLETYPE_WBCHR=7;
    public static int ROLETYPE_NBCHR=8;

    //资源信息
    public static final int SourceInfo_SourceType_ExternalContacts=3;//外部联系人（手机通讯录导入）
    public static final int SourceInfo_SourceType_Stranger=4;//陌生人（群/组织架构导入）
    public static final int SourceInfo_SourceType_Owner=5;//自己

    //文件资源
    public final static int Cloud_orderField_name = 1;
    /**
     * Sort fields run 1 to 4 (name, size, extension, date) and go with an order mode below, where
     * 0 means ascending and 1 descending.
     */
    public final static int Cloud_orderField_size = 2;
    public final static int Cloud_orderField_ext = 3;
    public final static int Cloud_orderField_date = 4;

    public final static int Cloud_orderMode_asc = 0;
    public final static int Cloud_orderMode_desc = 1;

    public final static int Cloud_limitCount = 0;

    /**
     * A folder is normal at 0 and shared at 1.
     */
    public final static int Cloud_FolderState_Normal = 0;        //正常文件夹
    public final static int Cloud_FolderState_Share = 1;        //分享文件夹

    /**
     * Read-only is 1 and editable is 0, the same numbers as Share and Normal above, so a stored 1
     * means read-only or shared only by which field it came from.
     */
    public final static int Cloud_FolderState_read = 1;        // 分享文件夹只读
    public final static int Cloud_FolderState_write = 0;        // 分享文件夹可编辑

    /**
     * Not shared is 0 and shared is 1, matching the FolderState numbers so both read the same way.
     */
    public final static int Cloud_ShareState_noshare = 0;        // 未分享
    public final static int Cloud_ShareState_share = 1;        // 已分享

    /**
     * Folder types use eleven distinct values, 1 through 7 plus 11, 21, 22 and 99; a new type has
     * to avoid all of them.
     */
    public final static int Cloud_FolderType_Root = 1;        // 根目录
    public final static int Cloud_FolderType_StorageRoot = 2;        // 存储空间目录
    public final static int Cloud_FolderType_PersonalRoot = 3;        // 个人根目录
    public final static int Cloud_FolderType_ProjectRoot = 4;        // 项目根目录
    public final static int Cloud_FolderType_Project = 21;        // 项目目录
    public final static int Cloud_FolderType_Department = 22;        // 部门目录

    public final static int Cloud_FolderType_ShareRoot = 5;        // 分享根目录
    public final static int Cloud_FolderType_SelfShareRoot = 6;        // 自己的共享文件夹
    public final static int Cloud_FolderType_FriendShareRoot = 7;        // 共享给自己的文件夹
    public final static int Cloud_FolderType_ProjectMoreRoot = 11;        // 项目跟目录

    public final static int Cloud_FolderType_Common = 99;        // 公共目录

    /**
     * Unlike FolderState_read/write, here read is 1 and write is 2, with 0 for not shared and -1
     * for the user's own expiry entry; a FolderState write value of 0 read as a ShareMode would
     * come out as None.
     */
    public final static int Cloud_ShareMode_read = 1;        // 权限设置 只读
    public final static int Cloud_ShareMode_write = 2;        // 权限设置 可编辑
    public final static int Cloud_ShareMode_None = 0;        // 权限设置 未分享
    public final static int Cloud_ShareMode_self = -1;        // 权限设置 自己的到期时间

    /**
     * Item kinds: folder 1, file 2, department 3, so one list can hold all three and branch on
     * this code.
     */
    public final static int Cloud_ItemType_Folder = 1;        // 项目类型 目录
    public final static int Cloud_ItemType_File = 2;        // 项目类型 文件
    public final static int Cloud_ItemType_Department = 3;        // 项目类型 部门

    /**
     * Same value as Cloud_FolderType_Root.
     */
    public final static int Cloud_RootType_Root = 1;        // 跟目录


    public static final int CLOUD_APPID = 0;
    public static final int SDK_APPID = 0;
    public static final String NEWSUPDATE_CLOUD_PATH = "";
    public static final String ANTEROOM_CLOUD_URL = "";
    public static final String ANTEROOM_APPDOWNLOAD_URL = "";

    public static final String PROJECT_CLOUD_URL = "";
    /**
     * Not final, so code can replace this value at run time and readers see the latest assignment.
     */
    public static  String TestPaper = "";
    public static  String BANNER_URL = "";
    //会议模块服务 用户必须看的
    public static  String MEETING_MUSET_SEE_URL = "";
    //会议模块服务  会议安排
    public static   String MEETING_SCHEDULE_URL = "";
    //会议模块服务 欢迎词
    public static   String MEETING_WELCOME_URL = "";
    //会议模块服务 嘉宾信息
    public static   String MEETING_GUEST_URL = "";

    //会议模块服务 简要信息
    public static   String MEETING_INFO_URL = "";

    /**
     * Not final, like SETTING_ABOUT_US_URL below, so either page address can be swapped at run
     * time without a rebuild of the readers.
     */
    public static String TERMS_SERVICE_URL = "http://portal.example/res/UserAgreement.html";//用户协议
    public static String SETTING_ABOUT_US_URL = "http://portal.example/res/AboutUs.html";//关于我们
    public static  String APP_DOWNLOAD_URL = "";

    /**
     * The value equals the lower-case form of the field name.
     */
    public static  String RBLADMIN = "rbladmin";


    /************************基础路径****************************/
    public static String CONFIGURE_SERVICE_PATH = "http://api.example/api/medical/v1/configureservices/services/";
    /**
     * These service base paths are not final; each read returns whatever value was last assigned,
     * not a literal fixed at compile time.
     */
    public static String COMMON_APP_SERVICE_PATH = "";
    public static String APP_MANAGER_SERVICE_PATH = "";
    public static String CLOUD_FILE_URL = "";
    public static String USER_SERVICE_PATH ="";
    public static String FILE_SERVICE_PATH ="";
    public static String MESSAGE_SERVICE_PATH="";


    public static String PROJECT_SERVICE_PATH="";
    public static String ORGANIZATION_STRUCTURE_SERVICE_PATH="";
    public static String HOME_PAGE_SERVICE_PATH="";
    public static String SCHEDULE_SERVICE_PATH="";
    public static String NOVICE_GUIDE_PATH="";
    public static String NOVICE_GUIDE_PATH_20="";

    /**
     * Same text as PHOTO_PATH but not final, so it can drift from PHOTO_PATH if reassigned, while
     * PHOTO_PATH stays inlined.
     */
    public static String MEDICAL_PHOTO_PATH = "medical/photo/";
    /**
     * ===================================================应用模块key=============================================================
     * <p>
     * 登录页面
     */
    public static final String ACTIVITY_KEY_LOGIN = "01";
    /**
     * 注册页面
     */
    public static final String ACTIVITY_KEY_REGISTER = "02";
    /**
     * 重置密码页面
     */
    public static final String ACTIVITY_KEY_RESET_PASSWORD = "03";
    /**
     * 主页面
     */
    public static final String ACTIVITY_KEY_MAIN = "04";
    /**
     * 选择国家号码页面
     */
    public static final String ACTIVITY_KEY_SELECT_COUNTRY_CODE = "05";

    /**
     * 设置页面
     */
    public static final String ACTIVITY_KEY_SETTING = "06";
    /**
     * 添加联系人页面
     */
    public static final String ACTIVITY_KEY_ADD_CONTACT = "07";
    /**
     * 用户详细信息页面
     */
    public static final String ACTIVITY_KEY_USER_INFO = "08";
    /**
     * 添加联系人搜索页面
     */
    public static final String ACTIVITY_KEY_COMMON_SEARCH = "09";

    /**
     * 好友详细信息页面
     */
    public static final String ACTIVITY_KEY_FRIEND_SIMPLE_INFO = "10";
    /**
     * 发送验证信息页面
     */
    public static final String ACTIVITY_KEY_SEND_VERIFY_MESSAGE = "11";

    /**
     * 我的好友页面
     */
    public static final String ACTIVITY_KEY_MY_FRIEND = "12";
    /**
     * 验证信息页面
     */
    public static final String ACTIVITY_KEY_NEW_VERIFY_MSG = "13";
    /**
     * 我的项目列表页面
     */
    public static final String ACTIVITY_KEY_PROJECT_LIST = "14";
    /**
     * 创建项目页面
     */
    public static final String ACTIVITY_KEY_CREATE_PROJECT = "15";
    /**
     * 项目主页页面
     */
    public static final String ACTIVITY_KEY_PROJECT_HOME = "16";
    /**
     * 项目信息主页页面
     */
    public static final String ACTIVITY_KEY_PROJECT_INFO = "17";
    /**
     * 设置头像页面
     */
    public static final String ACTIVITY_KEY_MY_HEAD_IMAGE = "18";
    /**
     * 剪图页面
     */
    public static final String ACTIVITY_KEY_CLIP_IMAGE = "19";
    /**
     * 关于我们页面
     */
    public static final String ACTIVITY_KEY_ABOUT_US = "20";
    /**
     * 设置备注页面
     */
    public static final String ACTIVITY_KEY_SET_REMARK_INFO = "21";
    /**
     * 查看项目成员列表页面
     */
    public static final String ACTIVITY_KEY_PROJECT_MEMBER = "22";
    /**
     * 好友更多属性页面
     */
    public static final String ACTIVITY_KEY_FRIEND_MORE_INFO = "23";
    /**
     * 选择用户页面
     */
    public static final String ACTIVITY_KEY_SELECT_USER = "24";
    /**
     * 项目组信息详情页面
     */
    public static final String ACTIVITY_KEY_PROJECT_GROUP_INFO = "25";
    /**
     * 我的部门列表页面
     */
    public static final String ACTIVITY_KEY_MY_DEPARTMENT_LIST = "26";
    /**
     * 部门成员列表页面
     */
    public static final String ACTIVITY_KEY_COMPANY_STRUCTURE = "27";
    /**
     * 员工简要信息页面
     */
    public static final String ACTIVITY_KEY_EMPLOYEE_SIMPLE_INFO = "28";
    /**
     * 员工更多属性页面
     */
    public static final String ACTIVITY_KEY_EMPLOYEE_MORE_INFO = "29";
    /**
     * 公共的可以选择组织架构、项目的页面
     */
    public static final String ACTIVITY_KEY_COMPANY_COMMON_SELECT = "30";
    /**
     * 创建公司通知
     */
    public static final String ACTIVITY_KEY_COMPANY_CREATE_NOTICE = "31";
    /**
     * 公司通知列表
     */
    public static final String ACTIVITY_KEY_COMPANY_NOTICE_LIST = "32";
    /**
     * 公司通知详情
     */
    public static final String ACTIVITY_KEY_COMPANY_NOTICE_INFO = "33";
    /**
     * 创建工作日报、周报、月报
     */
    public static final String ACTIVITY_KEY_COMPANY_CREATE_WORK_REPORT = "34";
    /**
     * 工作日报、周报、月报详情
     */
    public static final String ACTIVITY_KEY_COMPANY_WORK_REPORT_INFO = "35";
    /**
     * 首页代办列表页面
     */
    public static final String ACTIVITY_KEY_HOME_PAGE_TO_DO_LIST = "36";
    /**
     * 阅读状况页面
     */
    public static final String ACTIVITY_KEY_READ_STATE_COMPANY_STRUCTURE = "37";
    /**
     * 首页日程列表页面
     */
    public static final String ACTIVITY_KEY_SCHEDULE = "38";
    /**
     * 选择部门页面
     */
    public static final String ACTIVITY_KEY_SELECT_DEPARTMENT = "39";
    /**
     * 创建日程页面
     */
    public static final String ACTIVITY_KEY_COMPANY_CREATE_SCHEDULE = "40";
    /**
     * 日程详情
     */
    public static final String ACTIVITY_KEY_COMPANY_SCHEDULE_INFO = "41";
    /**
     * 选择日程提醒时间页面
     */
    public static final String ACTIVITY_KEY_COMPANY_SCHEDULE_SELECT_ADVANCE_TIME = "42";

    /**
     * 手机通讯录页面
     */
    public static final String ACTIVITY_KEY_MOBILE_CONTACTS = "43";
    /**
     * 公司通知签收列表
     */
    public static final String ACTIVITY_KEY_COMPANY_NOTICE_SIGN_LIST = "44";
    /**
     * 待阅信息（消息）
     */
    public static final String ACTIVITY_KEY_PROJECT_NEW_MSG_LIST = "45";
    /**
     * 项目组成员列表页面
     */
    public static final String ACTIVITY_KEY_PROJECT_GROUP_MEMBER_LIST = "46";
    /**
     * 创建项目组页面
     */
    public static final String ACTIVITY_KEY_CREATE_PROJECT_GROUP = "47";
    /**
     * 选择项目组成员转为项目成员页面
     */
    public static final String ACTIVITY_KEY_PROJECT_GROUP_TO_MEMBER_PICKER = "48";
    /**
     * 编辑详情页面
     */
    public static final String ACTIVITY_KEY_EDIT_DITAIL = "120";
    /**
     * 群成员列表
     */
    public static final String ACTIVITY_KEY_GROUP_LIST = "320";
    /**
     * 添加群成员列表页面
     */
    public static final String ACTIVITY_KEY_ADD_GROUP_MEMBER = "321";

    /**
     * 删除群成员列表页面
     */
    public static final String ACTIVITY_KEY_DELETE_GROUP_MEMBER = "322";
    /**
     * 群信息
     */
    public static final String ACTIVITY_KEY_GROUP_INFO = "323";
    /**
     * 编辑群信息
     */
    public static final String ACTIVITY_KEY_EDIT_GROUP = "324";
    /**
     * 聊天
     */
    public static final String ACTIVITY_KEY_CHAT = "325";
    /**
     * 写项目备忘
     */
    public static final String ACTIVITY_KEY_WRITE_MEMO = "326";
    /**
     * 选择项目
     */
    public static final String ACTIVITY_KEY_PROJECT_GROUP_PICKER = "327";
    /**
     * 选择项目组成员
     */
    public static final String ACTIVITY_KEY_SELECT_PROJECT_GROUP_MEMBER = "328";
    /**
     * 选择项目
     */
    public static final String ACTIVITY_KEY_PROJECT_PICKER = "329";
    /**
     * 选择位置
     */
    public static final String ACTIVITY_KEY_SELECT_LOCATION = "330";
    /**
     * 项目备忘详情
     */
    public static final String ACTIVITY_KEY_PROJECT_MEMOINFO = "331";
    /**
     * 签收列表
     */
    public static final String ACTIVITY_KEY_PROJECT_SIGNlIST = "332";
    /**
     * 已阅列表
     */
    public static final String ACTIVITY_KEY_PROJECT_READLIST = "333";
    /**
     * 未阅列表
     */
    public static final String ACTIVITY_KEY_PROJECT_UNREADLIST = "334";
    /**
     * 项目日志列表
     */
    public static final String ACTIVITY_KEY_PROJECT_LOGLIST = "335";
    /**
     * 项目文件列表
     */
    public static final String ACTIVITY_KEY_PROJECT_FILES = "336";
    /**
     * 设置用户文件夹权限
     */
    public static final String ACTIVITY_KEY_SET_FOLDER_PERMISSION = "337";
    /**
     * 设置文件夹共享
     */
    public static final String ACTIVITY_KEY_SET_FOLDER_SHARE = "338";
    /**
     * 部门文件列表
     */
    public static final String ACTIVITY_KEY_COMPANY_DEPARTMENT_FILE = "339";
    /**
     * 文件列表
     */
    public static final String ACTIVITY_KEY_COMPANY_FILES = "340";
    /**
     * 文件夹共享
     */
    public static final String ACTIVITY_KEY_COMPANY_FOLDER_SHARE = "341";
    /**
     * 打开 URL
     */
    public static final String ACTIVITY_KEY_WEB_VIEW = "342";

    /**
     * 部门信息
     */

    public static final String ACTIVITY_KEY_DEPARTMENT_INFO = "343";

    /**
     * 文件分享列表
     */

    public static final String ACTIVITY_KEY_FILE_SHARE_LIST = "344";
    /**
     * 分享给谁了，列表
     */
    public static final String ACTIVITY_KEY_COMPANY_FILE_SHARE_LIST = "345";

    /**
     * 项目组更多人员
     */
    public static final String ACTIVITY_KEY_MORE_PROJECTGROUP_MEMBER = "346";

    /**
     * 群组更多人信息
     */
    public static final String ACTIVITY_KEY_MORE_GROUP_MEMBER = "347";
    /**
     * 部门更多人
     */
    public static final String ACTIVITY_KEY_MORE_DEPARTMENT_MEMBER = "348";


    /**新闻详情的key*/
    public static final String ACTIVITY_KEY_M_NOTICEINFO = "365";

    //培训生
    /**
     * 奖惩活动的key
     * */
    public static final String ACTIVITY_KEY_M_COMPANY_CADET_REWARDS_PENALTIES_INFO = "385";


    /**
     * Company source types sit in separate bands, such as notices 210 to 212, work report 220,
     * file 230, meeting 300, schedule 400 and project 600.
     */
    public static final int COMPANY_SOURCETYPE_NOTICE=210;//公司通知
    public static final int COMPANY_SOURCETYPE_TRAINNOTICE=211;//公司培训
    public static final int COMPANY_SOURCETYPE_ASSESSNOTICE=212;//公司考核
    public static final int COMPANY_SOURCETYPE_EMPLOYEE_ASSESSNOTICE=680;
    public static final int COMPANY_SOURCETYPE_TRAINEE_ASSESSNOTICE=680;
    public static final int COMPANY_SOURCETYPE_WORK_REPORT = 220;//工作汇报
    /**
     * Day, week and month reports take 13, 14 and 15 in a row, well below the 220 work report
     * code.
     */
    public static final int COMPANY_SOURCETYPE_DAYPAPER = 13;//日报
    public static final int COMPANY_SOURCETYPE_WEEKPAPER = 14;//周报
    public static final int COMPANY_SOURCETYPE_MONTHPAPER = 15;//月报
    public static final int COMPANY_SOURCETYPE_FILE = 230;//模块文件
    public static final int COMPANY_SOURCETYPE_SCHEDULE = 400;//日程
    /**
     * The number 600 is also held by COMPANY_SOURCE_TYPE_TRAINEE_LEAVE and
     * TRAINING_SOURCE_TYPE_LEAVE, so a 600 is read by the field group of the code that produced
     * it.
     */
    public static final int COMPANY_SOURCETYPE_PROJECT  = 600;//项目
    public static final int COMPANY_SOURCETYPE_MEETING = 300;//会议
    public final static int COMPANY_SOURCE_TYPE_CHANGESCHEDULE = 900;//调班申请
    public final static int COMPANY_SOURCE_TYPE_CreditApply = 1100;//学分申请
    /**
     * Differs from COMPANY_SOURCETYPE_SCHEDULE, which is 400; the two schedule codes are separate
     * numbers.
     */
    public static final int SCHEDULE_SOURCE_TYPE=205;//日程

    /**
     * 公司项目的审核
     */
    public final static int COMPANY_SOURCE_TYPE_PROJECT_MEMO_REWARDPUNISHMENT = 315;//培训生的奖惩活动
    /**
     * Trainee codes 312 to 315 fall inside the 310 project memo band, next to the meeting event
     * codes 316 to 321 further down.
     */
    public final static int COMPANY_SOURCE_TYPE_TRAINEE_TRAINING = 312;//培训活动
    public final static int COMPANY_SOURCE_TYPE_TRAINEE_ASSESS = 313;//会议/课程/
    public final static int COMPANY_SOURCE_TYPE_TRAINEE_NOTICE = 314;//取消申请 离职
    public final static int COMPANY_SOURCE_TYPE_TRAINEE_LEAVE = 600;//离职申请
    public final static int COMPANY_SOURCE_TYPE_TRAINEE_DEPARTMENT_APPLY = 700;//部门申请
    /**
     * The credit codes step by ten from 750 to 800, then 801 and 802 follow one apart.
     */
    public final static int COMPANY_SOURCE_TYPE_ONE_CREDIT = 750;//一键申请学分
    public final static int COMPANY_SOURCE_TYPE_OUT_CREDIT = 760;//手动退
    public final static int COMPANY_SOURCE_TYPE_INSIDE_CREDIT = 770;//内部申请
    public final static int COMPANY_SOURCE_TYPE_VIDEO_CREDIT = 780;//视频测试
    public final static int COMPANY_SOURCE_TYPE_GRADE_CREDIT = 790;//改变模块
    public final static int COMPANY_SOURCE_TYPE_RESEARCH_CREDIT = 800;//科研学分
    public final static int COMPANY_SOURCE_TYPE_PAPER_CREDIT=801;//现场自拟
    public final static int COMPANY_SOURCE_TYPE_TASK_CREDIT=802;//社区任务

    /**
     * Peer kinds: person 1, group 2, project group 3, department 4.
     */
    public static final int PEER_TYPE_PERSON=1;//人
    public static final int PEER_TYPE_GROUP=2;//群
    public static final int PEER_TYPE_PROJECT=3;//项目组
    public static final int PEER_TYPE_DEPARTMENT=4;//部门

    /**
     * Repeats PEER_TYPE_* with the same numbers for 1 to 4 and adds Company at 5, so either set
     * can be checked against the same stored value.
     */
    public static final int PeerType_User=1;//人
    public static final int PeerType_Group=2;//群
    public static final int PeerType_ProjectGroup=3;//项目组
    public static final int PeerType_Department=4;//部门
    public static final int PeerType_Company=5;//公司
    /**
     * 个人
     * */
    public static int UserType_Employee=10;
    /**
     * 外部联系人
     * */
    public static int UserType_ExternalContacts=20;

    /**
     * 培训生
     * */
    public static int UserType_Cadet= 60;
    /**我的数据资源分类*/
    public final static int PROJECT_SOURCE_TYPE_CONTACTS = 1;
    /**
     * Contacts are 1 and employees 2 in the project source kinds.
     */
    public final static int PROJECT_SOURCE_TYPE_EMPLOYEE = 2;
    /**
     * Search result kinds take 1 to 4; these numbers overlap the peer types but in a different
     * order, so department here is 1 where PeerType_Department is 4.
     */
    public final static int SEARCH_DATA_TYPE_DEPARTMENT=1;
    public final static int SEARCH_DATA_TYPE_GROUP=2;
    public final static int SEARCH_DATA_TYPE_CONTACT=3;
    public final static int SEARCH_DATA_TYPE_EMPLOYEE=4;
    /**模块数据类型*/
    public final static int PROJECT_SOURCETYPE = 300;//项目
    public final static int PROJECT_SOURCETYPE_MEMO = 310;//项目备忘
    public final static int PROJECT_SOURCETYPE_FILE = 320;//项目文件
    /**项目备忘里的数据事件的类型*/
    public final static int SourceType_ProjectMemoMeetingWelcomeWord = 316;//会议记录里 的数据事件的 会议欢迎词
    public final static int SourceType_ProjectMemoMeetingGuest = 317;//会议记录里 的数据事件的 嘉宾详情
    public final static int SourceType_ProjectMemoMeetingSee = 318;//会议记录里 的数据事件的 用户须知
    public final static int SourceType_ProjectMemoMeetingSchedule = 319;//会议记录里 的数据事件的 会议安排
    public final static int SourceType_ProjectMemoMeetingNotice = 321;//会议记录里 的数据事件的 疫情防控须知
    /**
     * Weekly department scheduling uses 221, just after the 220 work report code.
     */
    public final static int SourceType_DepartmentSchedulingWeek = 221;//部门周排班

    /**
     * Push codes are four-character strings: a letter for the area (C company, F friend, D
     * department, P project, G group, S schedule, T training, R live chat) and three digits;
     * compare them with equals, since == on Strings tests identity.
     */
    public static final String SOCKET_DELETE_COMPANY = "C001";//公司删掉
    /**
     * Among the codes here, a 1 right after the letter marks apply, invite or agree events, while
     * a 0 marks delete, leave or change events.
     */
    public static final String SOCKET_AGREE_APPLY_COMPANY_MEMBER = "C102";//同意申请加入组织
    public static final String SOCKET_ADD_COMPANY_MEMBER = "C103";//邀请员工
    public static final String SOCKET_AGREE_ADD_COMPANY_MEMBER = "C104";//同意个人加入组织
    /**
     * Company codes in use are C001, C004, C005, C006 and C102 to C104.
     */
    public static final String SOCKET_REMOVE_COMPANY = "C004";//离职
    /**
     * C001           公司删掉
     * C005           个人申请退出公司
     */
    public static final String SOCKET_EXIT_COMPANY = "C005";//退出公司

    /**
     * Friend apply and agree take F101 and F102; plain friend changes take F001 to F004.
     */
    public static final String SOCKET_FRIEND_APPLY = "F101";//好友申请
    public static final String SOCKET_FRIEND_AGREEAPPLY = "F102";//好友同意
    public static final String SOCKET_FRIEND_DELETE = "F001";//好友删除
    public static final String SOCKET_FRIEND_FACEIMAGE = "F004";//好友更换头像
    public static final String SOCKET_FRIEND_REMARK_MODIFY = "F003";//好友修改对方备注名
    public static final String SOCKET_FRIEND_MODIFY = "F002";//修改好友名备
    /**
     * Block list changes sit in their own F2xx band.
     */
    public static final String SOCKET_FRIEND_ADDBLACK = "F201";//拉入黑名单
    public static final String SOCKET_FRIEND_REMOVEBLACK = "F202";//拉入白名单名单



    /**
     * Department codes are D002, D004 and D005.
     */
    public static final String SOCKET_JOIN_DEPARTMENT = "D004";//加入部门
    public static final String SOCKET_REMOVE_FROM_DEPARTMENT = "D005";//离开部门或部门离职
    public static final String SOCKET_DELETE_DEPARTMENT = "D002";//删除部门

    /**
     * Shares the C prefix with the company codes above although it concerns one employee record.
     */
    public static final String SOCKET_UPDATE_EMPLOYEE = "C006";//修改员工信息


    /**************************创建和同意加入项目组******************************/
    public static final String SOCKET_PROJECTGROUP_ADDMEMBER = "P014";//(会踢掉在这个项目下的同公共的人)创建项目组含有成员 或申请加入项目组或邀请加入项目组
    /**
     * Project group removal uses P010, next to P008 and P009 for member changes inside a group.
     */
    public static final String SOCKET_PROJECTGROUP_DELETE = "P010";//删除项目组
    public static final String SOCKET_PROJECTGROUP_ADD = "P011";//(踢人)创建项目组
    public static final String SOCKET_PROJECT_ADDMEMBER = "P103";//邀请加入项目  && 申请加入项目
    public static final String SOCKET_PROJECT_AGREEAPPLYMEMBER = "P102";// 用户申请加入项目 的同意
    public static final String SOCKET_PROJECT_AGREEADDMEMBER = "P104";// 用户申请加入项目 的同意
    public static final String SOCKET_PROJECT_REMOVEMEMBER = "P004";// 踢出项目组
    public static final String SOCKET_PROJECT_DELETE = "P001";//删除项目

    /**
     *  项目组拥有者解散项目组通知项目组其他成员
     *  项目组拥有者解散项目通知项目其他成员
     *  P001           删除项目
     *  P004           项目踢人
     *  P005           成员退出项目
     *  P006           成员转让所有权
     *  P008           项目组踢人
     *  P010           项目组删除
     * */


    public static final String SOCKET_PROJECTGROUP_REMOVEMEMBER = "P008";// 项目组踢人
    /**
     * P009 is the group-level member transfer and P006 the project-level one; a handler needs both
     * codes to cover both levels.
     */
    public static final String SOCKET_PROJECTGROUP_MODIFYMEMBER = "P009";// 接受方，成员转让(所有者)
    public static final String SOCKET_PROJECT_MEMBER_MODIFY = "P006";// 接受方，成员转让(所有者)
    public static final String SOCKET_PROJECT_MEMBER_EXIT = "P005";// 成员退出

    /**
     * P013 and P012 continue the P0xx run of project and group changes.
     */
    public static final String SOCKET_PROJECT_MODIFYPROJECTSUPERADMIN = "P013";//接受方,修改所属项目组
    public static final String SOCKET_PROJECTGROUP_MODIFY = "P012";//项目组修改基本信息



    /**
     * Group apply is G101; the other group events use G001 to G006.
     */
    public static final String SOCKET_GROUP_APPLYMEMBER = "G101";//申请加入群聊
    public static final String SOCKET_GROUP_CREATE = "G001";//通讯录群聊 && 项目组会话群聊 创建群聊
    public static final String SOCKET_GROUP_DELETE = "G002";//群被踢人(解散群)
    public static final String SOCKET_GROUP_MEMBER_EXIT = "G005";//群成员退出订阅号
    public static final String SOCKET_GROUP_REMOVEMEMBER = "G004";//群移除成员
    /**
     * G001           群创建
     * G002           群被踢人(解散群)
     * G003           修改群基本信息
     * G004           群移除成员
     * G005           可以剔除也可以退出 群成员退出订阅号
     * */

    public static final String SOCKET_GROUP_MODIFY = "G003";//修改订阅号基本信息
    /**
     * Highest group code defined here.
     */
    public static final String SOCKET_GROUP_MEMBER_MODIFY = "G006";//点击群与项目组的聊天 进入群聊


    /**
     * With these, the P codes cover P001 through P014 without gaps, plus P102 to P104.
     */
    public static final String SOCKET_PROJECT_MODIFY = "P002";//修改项目基本信息
    public static final String SOCKET_PROJECT_SETADMIN = "P003";//设置为项目管理员
    public static final String SOCKET_PROJECT_CREATE = "P007";//新建项目(有成员无需打电话)

    /************************************H5数据********************************/
    public static final String SOCKET_SCHEDULE_CREATE = "S001";//创建日程
    /**
     * Schedule codes run S001 create, S002 edit, S003 delete.
     */
    public static final String SOCKET_SCHEDULE_EDIT = "S002";//修改日程
    public static final String SOCKET_SCHEDULE_DELETE = "S003";//删除日程


    /***************培训**************/
    /**
     * 培训模块
     */
    public final static int TRAINING_SOURCE_TYPE_EMPLOYEE = 250;
    /**
     * 微信课程高清
     * */
    public final static int TRAINING_SOURCE_TYPE_TRAINEE = 350;
    /**
     * 微信课程高清
     * */
    public final static int TRAINING_SOURCE_TYPE_TRAINEE_MYD = 351;



    /**
     * Training codes run T001 to T003: sign in, cancel sign in, refresh registration.
     */
    public static final String SOCKET_REFRESH_TRAIN_SIGN_IN = "T001";//签到
    /**
     * T001           行政签到
     * T002           行政取消签到
     * T003           刷新行政报名
     * */
    public static final String SOCKET_REFRESH_TRAIN_SIGN_OFF = "T002";//取消签到
    public static final String SOCKET_REFRESH_APPLY_TRAIN = "T003";//刷新报名


    /**
     * Holds 600 too, the same number as COMPANY_SOURCETYPE_PROJECT.
     */
    public final static int TRAINING_SOURCE_TYPE_LEAVE = 600;
    /**
     * Record changes are 1 insert, 2 update, 3 delete; 0 is not used by any of them.
     */
    public static final int RECORDSTATE_INSERT=1;//插入
    public static final int RECORDSTATE_UPDATE=2;//修改
    public static final int RECORDSTATE_DELETE=3;//删除

    /***
     * 群的公告字数
     * */
    public final static int MAX_GROUP_NOTICE_LEN=150;

    /**
     * 群的人数
     * */
    public static final int MAX_GROUP_MEMBER_NUM=2000;
    /**
     * 群的名字
     * */
    public final static int MAX_GROUP_NAME_LENGTH=30;
    /**
     * 群的介绍
     * */
    public final static int MAX_GROUP_INTRODUCE_LENGTH=120;
    /**
     * 最大昵称长度
     * */
    public final static int MAX_USER_NICK_NAME=64;

    /**
     * Not final, so these share targets are read at run time and cannot be switch case labels.
     */
    public static int SHARE_TO_FRIEND = 1;
    public static int SHARE_TO_PROJECT_GROUP = 2;
    public static int SHARE_TO_PROJECT = 3;

    /***
     * 最大的发送文件大小
     * */
    public final static int MAX_SEND_FILE_LEN=28*1024*1024;
    /***
     * 删除的状态码
     * */
    public final static int DELETE_STATE_CODE=99;

    /***
     * 正常的状态码
     * */
    public final static int NORMAL_STATE_CODE=1;

    /**
     * Project types are declared out of numeric order: 10, 20, 40, then meeting at 30.
     */
    public final static int COMPANY_PROJECT_TYPE_NORMAL_PROJECT=10;//普通项目
    public final static int COMPANY_PROJECT_TYPE_NORMAL_INNER_MEETING=20;
    public final static int COMPANY_PROJECT_TYPE_NORMAL_TRAINEE=40;
    public final static int COMPANY_PROJECT_TYPE_MEETING=30;

    /**
     * Normal is 1 and finished 2, so 0 matches neither state.
     */
    public static final int PROJECT_STATE_NORMAL=1;

    public static final int PROJECT_STATE_FINISH=2;

    /**
     * Custom error codes add a small offset to this base, so DEMO_ERROR_NULL_POINTER is -99999999
     * + 1 = -99999998; the base lies far inside the int range, so small positive offsets cannot
     * overflow.
     */
    public static final int DEMO_ERROR_BASE = -99999999;

    /** 演示代码自定义错误码*/
    public static final int DEMO_ERROR_NULL_POINTER = DEMO_ERROR_BASE + 1;

    // 使用默认模式
    public static final int AUDIO_VOICE_CHAT_MODE = 0;

    //自动退出房间
    public static final int AUTO_EXIT_ROOM = 101;
    //连麦观众 准备就绪
    public static final int AVIMCMD_MULTI = 2048;
    //主播邀请
    public static final int AVIMCMD_MUlTI_HOST_INVITE=2049;
    //取消连麦  主播点叉
    public static final int AVIMCMD_MULTI_CANCEL_INTERACT = 2050;
    //主播响应连麦者进入房间
    public static final int AVIMCMD_MUlTI_JOIN=2051;
    /**直播互动拒绝发起连麦**/
    public static final int AVIMCMD_MUlTI_REFUSE=2052;

   public static final int TEXT_TYPE = 0;

    /**最小语音时长*/
    public static final int MIN_VOICE_RECORD_TIME=1000;

    /**
     * 添加成员都时候直接确认
     * 直接确认模式：只要填群 ID 即可直接确认是否进群成功。
     */
    public final static String QXLLKBM = "QXLLKBM";

    /**添加成员的文本验证*/
    public final static String LLKBM="LLKBM";

    /**
     * Each of these two strings equals its own field name.
     */
    public static final String CKLLK = "CKLLK";
    public static final String LLK = "LLK";
    /**验证通信*/
    public static final int VERIFY_NO_SET_STATE = 0;
    /**
     * Verify states: 0 for not set, 1 for agreed, 2 for refused.
     */
    public static final int VERIFY_AGREE_STATE = 1;
    public static final int VERIFY_REFUSE_STATE = 2;

    /**验证码类型*/
    public static final int VERIFY_CODE_TYPE_REGISTER = 1;//注册
    /**
     * Register is 1 and password reset 2, so a default 0 matches neither type.
     */
    public static final int VERIFY_CODE_TYPE_RETPASSWORD = 2;//找回密码

    /**
     * Apply results run 0 to 5 without gaps, from none through accept, refuse, close and out to
     * busy.
     */
    public final  static int VERIFY_APPLY_NONE = 0;
    public final  static int VERIFY_APPLY_ACCEPT = 1;
    public final  static int VERIFY_APPLY_REFUSE = 2;
    public final  static int VERIFY_APPLY_CLOSE = 3;
    public final  static int VERIFY_APPLY_OUT = 4;
    public final  static int VERIFY_APPLY_BUSY = 5;

    /**
     * R codes defined here are R001 to R011, R013, R014 and R016; a new R code has to avoid these.
     */
    public static final String SOCKET_CHAT_VIDEO_ROOM_VIDEO="R016";//直播多人视频结束
    public static final String SOCKET_CHAT_VIDEO_ROOM_CREATE_VIDEO="R014";//直播多人视频创建
    public static final String SOCKET_CHAT_VIDEO_ROOM_CREATE_SCREEN="R013";//直播多人视频创建
    public static final String SOCKET_CHAT_VIDEOCHATAV_CLOSE="R010";//音视频群聊通话结束
    public static final String SOCKET_CHAT_VIDEO_CLOSE="R011";//视频聊天结束
    /**
     * R005 ends a share that carries audio and video; R006 ends a plain share.
     */
    public static final String SOCKET_CHAT_DESKTOPSHARECHATAV_CLOSE="R005";//桌面共享结束 含有AV
    public static final String SOCKET_CHAT_DESKTOPSHARE_CLOSE="R006";//桌面共享聊天结束（退出登入之前的调用）
    public static final String SOCKET_CHAT_DESKTOPSHARE_APPLY="R001";//桌面共享申请
    public static final String SOCKET_CHAT_DESKTOPSHARE_REFUSEAPPLY="R003";//桌面共享拒绝
    public static final String SOCKET_CHAT_DESKTOPSHARE_AGREEAPPLY="R002";//桌面共享同意
    public static final String SOCKET_CHAT_DESKTOPSHARE_DISCONNECT="R004";//桌面共享异常断开
    /**
     * Video apply, agree and refuse take R007 to R009, the same apply-agree-refuse pattern as R001
     * to R003 for screen share.
     */
    public static final String SOCKET_CHAT_VIDEO_AGREEAPPLY="R008";//视频同意
    public static final String SOCKET_CHAT_VIDEO_REFUSEAPPLY="R009";//视频拒绝
    public static final String SOCKET_CHAT_VIDEO_APPLY="R007";//视频申请

    /***会议***/
    public static final String EXTRA_REMINDINFO_TITLE = "remind_title";//会议的介绍
    /**
     * Key strings for passing meeting reminder values between components; the side that writes and
     * the side that reads must use the same constant so the keys match.
     */
    public static final String EXTRA_REMINDINFO_ID = "remind_id";//会议消息的id值
    public static final String EXTRA_REMINDSRARTHMTIME = "remindstarthmtime";//会议的开始时间
    public static final String EXTRA_REMINDINFO = "remindinfo";//会议的介绍

    /**
     * A separate key from EXTRA_REMINDINFO, so the two values do not overwrite each other.
     */
    public static final String EXTRA_REMIND_REMIND = "remind_remind";//会议的介绍
    /***会议***/


    /**************获得成员刷新**********************/
    public static final String PROJECT_GROUP_MEMBER_OPERATIONS_QXGLYQX_CODE="QXGLYQX";//"取消管理員權限"
    /**
     * Member operation codes are short strings, each matched with equals against the code the
     * action carries.
     */
    public static final String PROJECT_GROUP_MEMBER_OPERATIONS_SWGLY_CODE="SWGLY";//"設為管理員"
    public static final String PROJECT_GROUP_MEMBER_OPERATIONS_TCXMQ_CODE="TCXMQ";//"踢出項目組"
    public static final String PROJECT_GROUP_MEMBER_OPERATIONS_SZJS_CODE="SZJS";//"設置角色"
    public static final String PROJECT_GROUP_MEMBER_OPERATIONS_SZBZM_CODE="SZBZM";//"設置備註名"
    public static final String PROJECT_GROUP_MEMBER_OPERATIONS_SCCY_CODE="SCCY";//"刪除成員"

    /**输入框回复*/
    public static final int JS_ID_SHOW_INPUT=1001;
    /**回复*/
    public static final int JS_ID_BACK=2;
    /**输入框回复*/
    public static final int JS_ID_COLOSE=3;
    /**通过*/
    public static final int JS_ID_PASS=4;
    /**回复*/
    public static final int JS_ID_SET_MENU=1;
    /**发送消息，实现分享答案*/
    public final static int JS_ID_SEND_MESSAGE=1004;
    /**点击详情*/
    public final static int JS_ID_PICTURE_LONG_PRESS=1005;

   /**
    * Project operation codes are compared as strings, and the comment on GGCJ marks it as the
    * highest priority among them.
    */
   public static final String PROJECT_OPERATIONS_XMCY_CODE="XMCY";
   public static final  String PROJECT_OPERATIONS_GGCJ_CODE="GGCJ";//此优先级最高
   public static final  String PROJECT_OPERATIONS_SCXM_CODE="SCXM";//刪除
   public static final  String PROJECT_OPERATIONS_TCXM_CODE="TCXM";//退出
   public static final  String PROJECT_OPERATIONS_TJXMQ_CODE="TJXMQ";//添加項目組
   public static final String PROJECT_OPERATIONS_ZRXM_CODE="ZRXM";
   public static final String PROJECT_OPERATIONS_XMXG_CODE="XMXG";//修改

   public static final String PROJECT_OPERATIONS_XMGD_CODE="XMGD";
   public static final  String PROJECT_GROUP_OPERATIONS_QMCXG_CODE="QMCXG";
   public static final  String PROJECT_GROUP_OPERATIONS_FQQL_CODE="FQQL";
   public static final  String PROJECT_GROUP_OPERATIONS_TJXMQCY_CODE="TJXMQCY";
   public static final  String PROJECT_GROUP_OPERATIONS_SCXMQ_CODE="SCXMQ";
   /**
    * Kept as the Strings "1" and "2", so compare with equals against a String value, not with the
    * int 1 or 2.
    */
   public static final  String PROJECT_GROUP_INNERCODE_SYSTEM_PROJECT="1";//公共項目組
   public static final String PROJECT_GROUP_INNERCODE_WORK="2";//內部項目組

    /***服务利客***/
    public static final int COMPANY_OPRATION_TYPE_LIKE=1;//点赞
    /**
     * Operation types run 1 to 7 with no gaps.
     */
    public static final int COMPANY_OPRATION_TYPE_POST=2;//评论
    public static final int COMPANY_OPRATION_TYPE_DOWN=3;//下载
    public static final int COMPANY_OPRATION_TYPE_READ=4;//查看
    public static final int COMPANY_OPRATION_TYPE_AGREE=5;//同意
    public static final int COMPANY_OPRATION_TYPE_NO_AGREE=6;//组织领导不同意
    public static final int COMPANY_OPRATION_TYPE_CONFIRM=7;//同意


    /**
     * 资源选择的数据
     * */
    public static String FILE_DIR = RxFileTool.getDiskFileDir(MyApplication.getInstance()) + "/FILE/";
    /**
     * Built once when the class initializes and fixed afterwards unless reassigned; with a disk
     * file dir D, this gives D + "/ORG_IMG/", in the same file directory as FILE_DIR.
     */
    public static String ORG_IMG_CACHE_DIR = RxFileTool.getDiskFileDir(MyApplication.getInstance()) + "/ORG_IMG/";
    /**
     * Built under RxFileTool's cache directory, not the file directory used by the two paths
     * above.
     */
    public static String TH_IMG_CACHE_DIR = RxFileTool.getDiskCacheDir(MyApplication.getInstance()) + "/TH_IMG/";

    /**
     *资源选择的请求状态
     * */
    public static final int CHAT_VALUE_SELECT = 2;//聊天中的资源选择
    /**
     * Together with the codes around it this group takes 1 through 7, each once, so a request code
     * maps to exactly one caller kind.
     */
    public static final int BLACKBOARD_KEY_VALUE_SELECT = 1;//白板的资源选择
    public static final int SEARCH_FRIEND_VALUE_SELECT = 3;//添加通讯人
    public static final int SEARCH_GROUP_VALUE_SELECT = 4;//查找网点
    public static final int SEARCH_CONTACTS_VALUE_SELECT = 5;
    public static final int SEARCH_PROJECT_SELECT = 6;
    public static final int SEARCH_PROJECT_PICKER = 7;

    /**单选模块*/
    public static final int ADAPTER_TYPE_SINGLE=1;//单选模式
    /**
     * 全選模式
     * */
    public static final int ADAPTER_TYPE_MULTIPLE = 2 ;
    /**
     * App types 1001, 1002 and 1004 leave 1003 unassigned.
     */
    public final static int APPTYPE_MEDICAL = 1001;//期刊APP
    public final static int APPTYPE_PLATFORM = 1002;//平台APP
    public final static int APPTYPE_ENURSE = 1004;//家护士


    /**
     * 申请的类型
     *
     * */
    public  static final int APPLYTYPE_SEND_PERSON=1;//向平台发送申请信息
    public  static final int ACCOUNT_TYPE=2511;//账号类型

    /**
     * 操作权限
     * */
    public static int PERMISSION_OPERATION_FULL_CONTROL = 0;
    /**
     * Not final, so these permission values are read at run time and cannot be switch case labels;
     * full control is 0 and the single operations take 1 to 4.
     */
    public static int PERMISSION_OPERATION_GET = 1;
    public static int PERMISSION_OPERATION_ADD = 2;
    public static int PERMISSION_OPERATION_EDIT = 3;
    public static int PERMISSION_OPERATION_DELETE = 4;

    /**
     * Not final and lower-camel named, unlike the keys above, but used the same way as a plain
     * string key.
     */
    public static String canVideo = "canVideo";
}
