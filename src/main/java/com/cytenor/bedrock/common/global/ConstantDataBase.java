/*
 * Holds the string keys that the rest of the program shares as public static fields: field and
 * parameter names, show-flags, action codes, service names, URL setting names and a few flags and
 * tags. Callers use these instead of repeating literals. Most fields are final and set from a
 * literal, so the compiler copies their values into each caller, and reading them never loads this
 * class. The non-final fields and INDUSTRY_CODE are real fields: the first read of one runs the
 * static initializer, which calls RUtils.getYyCode() once. Keys are case-sensitive, and many
 * constants share a value, so keys with the same value overwrite each other in one map.
 */
package com.cytenor.bedrock.common.global;

import com.cytenor.bedrock.common.util.RUtils;

/**
 * Has no instance state and no explicit constructor. Every member is static, so the class is only
 * ever read through its name and never needs an instance.
 */
public class ConstantDataBase {

    /**
     * Each value is the exact, case-sensitive key string. For example, FIELDNAME_ID gives "Id",
     * which will not match "id" or "ID" in a map lookup or a JSON property.
     */
    public static final String FIELDNAME_BRIEF = "Brief";
    public static final String FIELDNAME_CHANGE_DATE = "ChangeDate";
    public static final String FIELDNAME_CONTENT = "Content";
    public static final String FIELDNAME_ID = "Id";
    /**
     * "Ids" and "Id" differ only by the trailing s. A lookup with the wrong one finds nothing
     * instead of failing loudly.
     */
    public static final String FIELDNAME_IDS = "Ids";
    /**
     * Unlike its capitalised neighbours, this value starts with a lowercase letter ("isSearch").
     * Renaming the constant is safe, but changing the value breaks any peer that expects this
     * spelling.
     */
    public static final String FIELD_NAME_IS_SEARCH = "isSearch";
    public static final String FIELDNAME_ITEMINDEX = "ItemIndex";
    public static final String FIELDNAME_MESSAGE = "Message";
    public static final String FIELDNAME_RECORDSTATE = "RecordState";
    /**
     * Same value as ROWS, so the two constants are interchangeable as keys.
     */
    public static final String FIELDNAME_ROWS = "Rows";
    public static final String FIELDNAME_TOTAL = "Total";
    public static final String FIELDNAME_DEPARTMENTNAME = "DepartmentName";
    /**
     * These two values equal FIELDNAME_PROJECT_START_DATE and FIELDNAME_PROJECT_END_DATE. A map
     * holding a general date and a project date under both names keeps only the value put last.
     */
    public static final String FIELDNAME_EndDate = "EndDate";
    public static final String FIELDNAME_StartDate = "StartDate";
    /**
     * Same value as FIELDNAME_SOURCE_TYPES. Both differ from FIELDNAME_SOURCETYPE ("SourceType")
     * only by the final s.
     */
    public static final String FIELDNAME_SourceTypes = "SourceTypes";
    /**
     * "State" is also the value of FIELDNAME_USER_STATE and FIELDNAME_MESSAGEAPPLY_STATE. If two
     * of them are put into one map, the second put replaces the first.
     */
    public static final String FIELDNAME_STATE = "State";
    public static final String FIELDNAME_PARENTID = "ParentId";
    public static final String FIELDNAME_PARENTPOSTID = "ParentPostId";
    public static final String FIELDNAME_DEPARTMENTID = "DepartmentId";
    public static final String FIELDNAME_DEPARTMENT_INFO = "DepartmentInfo";
    public static final String FIELDNAME_DEPARTMENT_LIST = "DepartmentList";
    public static final String FIELDNAME_AREA_CODE = "AreaCode";
    public static final String FIELDNAME_ALL_SEARCH = "AllSearch";
    public static final String FIELDNAME_CORPORATIONID = "CorporationId";
    public static final String FIELDNAME_RServerFile = "RServerFile";
    public static final String FIELDNAME_LEVEL_CODE = "LevelCode";
    /**
     * The value is the bare "Name", not a group-specific key. It is equal to
     * FIELDNAME_PROJECT_NAME, and both differ from PROJECT_NAME ("ProjectName").
     */
    public static final String FIELDNAME_GROUP_NAME = "Name";
    public static final String FIELDNAME_GROUP_ID = "GroupId";
    /**
     * "TXGroupIds" is plural with an uppercase X, while FIELDNAME_PROJECT_TX_GROUP_ID is
     * "TxGroupId". The two never match each other.
     */
    public static final String FIELDNAME_TXGROUPIDS = "TXGroupIds";
    public static final String FIELDNAME_NEED_SIGN = "NeedSign";
    public static final String FIELDNAME_VERIFY_CODE_TYPE = "CodeType";
    public static final String FIELDNAME_VERIFY_CODE = "VerifyCode";
    public static final String FIELDNAME_SOURCE_IDS = "SourceIds";
    public static final String FIELDNAME_ENTITYNAME = "EntityName";
    public static final String FIELDNAME_ENTITIES = "Entities";
    public static final String FIELDNAME_SIGN = "Sign";
    public static final String FIELDNAME_IS_READ = "IsRead";
    public static final String FIELDNAME_KEY_VALUE = "KeyValue";
    public static final String FIELDNAME_ADVANCE_INFO = "AdvanceInfo";
    public static final String FIELDNAME_ADVANCE_INFO_TYPE = "AdvanceInfoType";
    public static final String FIELDNAME_ATTACHFILEENTITIES = "AttachFileEntities";
    /**
     * The sender keys equal FIELDNAME_SENDER_PEER_ID and FIELDNAME_SENDER_PEER_TX_ID. The receive
     * keys here ("ReceivePeerId", "ReceivePeerTXId") differ from FIELDNAME_RECEIVER_PEER_ID
     * ("ReceiverPeerId"), so those two pairs are not interchangeable.
     */
    public static final String FIELDNAME_MESSAGEAPPLY_SENDERPEERID = "SenderPeerId";
    public static final String FIELDNAME_MESSAGEAPPLY_SENDERPEERTXID = "SenderPeerTXId";
    public static final String FIELDNAME_MESSAGEAPPLY_RECEIVEPEERID = "ReceivePeerId";
    public static final String FIELDNAME_MESSAGEAPPLY_RECEIVEPEERTXID = "ReceivePeerTXId";
    /**
     * Same value as FIELDNAME_CHECKPERMISSION. That one is not final, so if it is reassigned at
     * runtime the two stop agreeing.
     */
    public static final String FIELDNAME_CKECK_PERMISSION = "CheckPermission";

    public static final String FIELDNAME_USER_USERID = "UserId";
    public static final String FIELDNAME_USER_USERIDS = "UserIds";
    public static final String FIELDNAME_USER_TXUSERID = "TXUserId";
    public static final String FIELDNAME_USER_FACEIMAGE = "FaceImage";
    public static final String FIELDNAME_USER_FACEIMAGEID = "FaceImageId";
    public static final String FIELDNAME_USER_SEX = "Sex";
    public static final String FIELDNAME_USER_NICKNAME = "NickName";
    public static final String FIELDNAME_USER_WORKIMGLIFE = "WorkingLife";
    /**
     * Email and MobilePhone carry the same values as FIELDNAME_FRIEND_EMAIL and
     * FIELDNAME_FRIEND_MOBILEPHONE. User and friend data therefore cannot share one map under
     * these keys.
     */
    public static final String FIELDNAME_USER_EMAIL = "Email";
    public static final String FIELDNAME_USER_MOBILEPHONE = "MobilePhone";
    public static final String FIELDNAME_USER_QQ = "QQ";
    public static final String FIELDNAME_USER_CITYNAME = "CityName";
    public static final String FIELDNAME_USER_CITYCODE = "CityCode";
    public static final String FIELDNAME_USER_SIGNTEXT = "SignText";
    public static final String FIELDNAME_USER_STATE = "State";
    public static final String FIELDNAME_USER_ACCOUNT = "Account";
    public static final String FIELDNAME_USER_PASSWORD = "Password";
    /**
     * Distinct from FIELDNAME_USER_PASSWORD. Both are sent or read under their own key.
     */
    public static final String FIELDNAME_USER_PASSWORDHALT = "PasswordHalt";
    public static final String FIELDNAME_USER_ROLEIDS = "RoleIds";
    /**
     * "Address" is capitalised. LOCATION_ADDRESS is "address", and case-sensitive lookups treat
     * the two as different keys.
     */
    public static final String FIELDNAME_USER_ADDRESS = "Address";
    public static final String FIELDNAME_USER_SIG = "Sig";
    public static final String FIELDNAME_USER_ROLE = "Role";
    /**
     * Not final, so this is not a compile-time constant. Any code may reassign it, it cannot
     * appear as a switch case label, and reading it triggers class initialization.
     */
    public static String FIELDNAME_LIST_TYPE = "Type";

    public static final String FIELDNAME_FRIEND_EMAIL = "Email";
    public static final String FIELDNAME_FRIEND_MOBILEPHONE = "MobilePhone";
    /**
     * "RemarkName" and "Remark" are separate keys. "Remark" also equals FIELDNAME_PROJECT_REMARK.
     */
    public static final String FIELDNAME_FRIEND_REMRARKNAME = "RemarkName";
    public static final String FIELDNAME_FRIEND_FAVORITE = "Favorite";
    public static final String FIELDNAME_FRIEND_Remark = "Remark";

    /**
     * The chat-room peer keys are also the values read by other groups that use "PeerId",
     * "PeerType" and "PeerTXId" directly.
     */
    public static final String FIELDNAME_CHATROOM_PEERID = "PeerId";
    public static final String FIELDNAME_CHATROOM_PEERTYPE = "PeerType";
    public static final String FIELDNAME_CHATROOM_PEERTXID = "PeerTXId";

    public static final String FIELDNAME_OPERATION_TYPE = "OperationType";

    /**
     * "States" is plural, unlike the many "State" keys, so the two never collide.
     */
    public static final String FIELDNAME_CHATAV_STATES = "States";
    public static final String FIELDNAME_CHATAV_TXROOMID = "TXRoomId";
    public static final String FIELDNAME_CHATAV_CHATROOMID = "ChatRoomId";

    /**
     * "Message" is shared by FIELDNAME_MESSAGE, this constant and MESSAGE. All three name the same
     * map entry.
     */
    public static final String FIELDNAME_CHATMESSAGE_MESSAGE = "Message";
    public static final String FIELDNAME_CHATMESSAGE_SENDERID = "SenderId";

    /**
     * Equal to FIELDNAME_CHATAV_CHATROOMID, so both resolve to the same "ChatRoomId" key.
     */
    public static final String FIELDNAME_MESSAGEAPPLY_CHATROOMID = "ChatRoomId";
    public static final String FIELDNAME_MESSAGEAPPLY_STATE = "State";
    public static final String FIELDNAME_MESSAGEAPPLY_CHATAVID = "ChatAVId";
    /**
     * Equal to FIELDNAME_APPLY_TYPE.
     */
    public static final String FIELDNAME_MESSAGEAPPLY_APPLYTYPE = "ApplyType";
    public static final String FIELDNAME_MESSAGEAPPLYID = "MessageApplyId";
    /**
     * "CompanyId" is a different key from FIELDNAME_CORPORATIONID ("CorporationId").
     */
    public static final String FIELDNAME_DEPARTMENT_COMPANYID = "CompanyId";

    public static final String FIELDNAME_FILESIZE = "FileSize";
    public static final String FIELDNAME_FILETYPE = "FileType";
    public static final String FIELDNAME_FILEEXT = "FileExt";
    public static final String FIELDNAME_FILENAME = "FileName";
    public static final String FIELDNAME_FILEPATH = "FilePath";
    public static final String FIELDNAME_FULLFILEURL = "FullFileURL";
    public static final String FIELDNAME_FULLFILEPREVIEW = "FullFilePreview";
    /**
     * Equal to FIELDNAME_PROJECT_SOURCE_TYPE.
     */
    public static final String FIELDNAME_SOURCETYPE = "SourceType";

    /**
     * The values in this group are generic. "Code", "Content", "Title" and "SourceInfo" equal
     * FIELDNAME_PROJECT_CODE, FIELDNAME_CONTENT, MEMO_TITLE and FIELDNAME_PROJECT_SOURCE_INFO, so
     * the prefix on the constant name does not scope the key.
     */
    public static final String READING_REMIND_USER_ID_LIST = "ReadingRemindUserIdList";
    public static final String READING_REMIND_CODE = "Code";
    public static final String READING_REMIND_CONTENT = "Content";
    public static final String READING_REMIND_PRODUCTCODE = "ProductCode";
    public static final String READING_REMIND_IMAGEPATH = "ImagePath";
    public static final String READING_REMIND_SENDERNICKNAME = "SenderNickName";
    public static final String READING_REMIND_SOURCEINFO = "SourceInfo";
    public static final String READING_REMIND_LEAVEMESSAGE = "LeaveMessage";
    public static final String READING_REMIND_TITLE = "Title";
    public static final String READING_REMIND_ENTITIES = "ReadingRemindEntities";
    public static final String READING_REMIND_GROUP_ID_LIST = "ReadingRemindGroupIdList";

    public static final String FIELD_NAME_MEMBER_TYPE = "MemberType";
    public static final String FIELD_NAME_MEMBER_NAME = "MemberName";
    public static final String FIELD_NAME_MEMBER_ID = "MemberId";

    /**
     * These four values, unlike most keys here, begin with an underscore. Any lookup or request
     * parameter must include it, so "count" will not match "_count".
     */
    public static final String MEMO_COUNT = "_count";
    public static final String MEMO_FROM = "_from";
    public static final String MEMO_ORDER = "_order";
    public static final String MEMO_SHOW_TOTAL = "_showTotal";

    public static final String FIELDNAME_FILESOURCE = "FileSource";
    public static final String FIELDNAME_FILESOURCEID = "FileSourceId";
    /**
     * "ReceiverPeerId" (with -er) differs from the "ReceivePeerId" of
     * FIELDNAME_MESSAGEAPPLY_RECEIVEPEERID.
     */
    public static final String FIELDNAME_RECEIVER_PEER_ID = "ReceiverPeerId";
    public static final String FIELDNAME_SENDER_PEER_ID = "SenderPeerId";
    public static final String FIELDNAME_RECEIVER_PEER_TX_ID = "ReceiverPeerTXId";
    public static final String FIELDNAME_SENDER_PEER_TX_ID = "SenderPeerTXId";
    /**
     * Mixed-case "TxGroupId" differs from "TXGroupIds" in FIELDNAME_TXGROUPIDS.
     */
    public static final String FIELDNAME_PROJECT_TX_GROUP_ID = "TxGroupId";

    public static final String FIELDNAME_DYMNAMIC_COUNT = "showDynamicCount";

    /**
     * DNAME and FIELDNAME_DNAME hold the same "DName" and can replace one another.
     */
    public static final String DNAME = "DName";
    public static final String FIELDNAME_DNAME = "DName";

    public static final String FIELDNAME_LINK_TYPE = "LinkType";
    public static final String FIELDNAME_LINK_ID = "LinkId";

    // 项目分组
    public static final String FIELDNAME_PROJECT_GROUP_ID = "ProjectGroupId";
    /**
     * The plural keys end in "Ids" and stand apart from the singular FIELDNAME_PROJECT_GROUP_ID
     * and FIELDNAME_PROJECT_ID.
     */
    public static final String FIELDNAME_PROJECT_GROUP_IDS = "ProjectGroupIds";
    public static final String FIELDNAME_PROJECT_IDS = "ProjectIds";
    public static final String FIELDNAME_PROJECT_ID = "ProjectId";
    /**
     * The project code and name use the bare "Code" and "Name", shared with READING_REMIND_CODE
     * and FIELDNAME_GROUP_NAME.
     */
    public static final String FIELDNAME_PROJECT_CODE = "Code";
    public static final String FIELDNAME_PROJECT_NAME = "Name";
    public static final String FIELDNAME_PROJECT_STATE = "ProjectState";
    public static final String FIELDNAME_PROJECT_TYPE = "ProjectType";
    public static final String FIELDNAME_PROJECT_BUDGET = "Budget";
    public static final String FIELDNAME_PROJECT_START_DATE = "StartDate";
    public static final String FIELDNAME_PROJECT_END_DATE = "EndDate";
    public static final String FIELDNAME_PROJECT_REMARK = "Remark";
    public static final String FIELDNAME_PROJECT_CONCERNED = "Concerned";
    public static final String FIELDNAME_PROJECT_SOURCE_ID = "SourceId";
    public static final String FIELDNAME_PROJECT_SOURCE_TYPE = "SourceType";
    public static final String FIELDNAME_PROJECT_SOURCE_INFO = "SourceInfo";
    public static final String FIELDNAME_PROJECT_RESPONSIBLE_USER_ID = "ResponsibleUserId";
    public static final String FIELDNAME_PROJECT_RESPONSIBLE_TX_USER_ID = "ResponsibleTXUserId";
    public static final String FIELDNAME_PROJECT_RESPONSIBLE_ROLE = "ResponsibleRole";
    public static final String FIELDNAME_PROJECT_RESPONSIBLE_REMARK_NAME = "ResponsibleRemarkName";
    public static final String FIELDNAME_PROJECT_RESPONSIBLE_PROJECT_MEMBER_MOBILE_PHONE = "ResponsibleProjectMemberMobilePhone";
    public static final String FIELDNAME_PROJECT_RESPONSIBLE_SOURCE_INFO = "ResponsibleSourceInfo";
    public static final String FIELDNAME_PROJECT_TAGS = "Tags";
    public static final String FIELDNAME_PROJECT_RESPONSIBLE_PARAMS = "ResponsibleParams";
    /**
     * This is the full string "ProjectMemoDepartmentIds". It does not match MEMO_DEPARTMENTIDS
     * ("DepartmentIds").
     */
    public static final String FIELDNAME_PROJECT_MEMO_DEPARTMENT_IDS = "ProjectMemoDepartmentIds";


    /**
     * The show-flags in this group start with lowercase "show". They do not match keys like
     * FIELDNAME_SHOW_CHAT ("ShowChat") or FIELDNAME_SHOW_CHILD_MEMBER_COUNT, which start with
     * uppercase.
     */
    public static final String FIELDNAME_PROJECT_SHOW_PROJECT_GROUP = "showProjectGroup";
    public static final String FIELDNAME_PROJECT_SHOW_MY_PROJECT = "showMyProject";
    public static final String FIELDNAME_PROJECT_SHOW_MY_PROJECT_GROUP = "showMyProjectGroup";
    public static final String FIELDNAME_PROJECT_SHOW_PROJECT_GROUP_MEMBER = "showProjectGroupMember";
    public static final String FIELDNAME_PROJECT_SHOW_PROJECT_GROUP_MEMBER_SUM_TOTAL = "showProjectGroupMemberSumTotal";
    public static final String FIELDNAME_PROJECT_SHOW_USER = "showUser";
    public static final String FIELDNAME_PROJECT_SHOW_RESPONSIBLE = "showResponsible";
    public static final String FIELDNAME_PROJECT_SHOW_PROJECT_GROUP_PERMISSION = "showProjectGroupPermission";
    public static final String FIELDNAME_PROJECT_SHOW_PROJECT_PERMISSION = "showProjectPermission";
    public static final String FIELDNAME_PROJECT_SHOW_PROJECT_GROUP_OPERATION = "showProjectGroupOperation";
    public static final String FIELDNAME_PROJECT_SHOW_PROJECT_GROUP_MEMBER_OPERATION = "showProjectGroupMemberOperation";
    public static final String FIELDNAME_PROJECT_SHOW_PROJECT_OPERATION = "showProjectOperation";
    public static final String FIELDNAME_PROJECT_SHOW_HAS_UNREAD_MEMO = "showHasUnReadMemo";
    public static final String FIELDNAME_PROJECT_SHOW_PROJECT_SUPPLY = "showProjectSupply";
    /**
     * Despite the IS_FILTER name, the value is "_filter", with the same leading underscore as
     * MEMO_COUNT and its group.
     */
    public static final String FIELDNAME_PROJECT_IS_FILTER = "_filter";


    public static final String FIELDNAME_QUERY_HISTORY = "QueryHistory";
    /**
     * FIELDNAME_SHOW_HISTORY is "History" with no "show" prefix, while FIELDNAME_QUERY_HISTORY
     * keeps its full "QueryHistory".
     */
    public static final String FIELDNAME_SHOW_HISTORY = "History";

    public static final String FIELDNAME_APPLY_TYPE = "ApplyType";
    public static final String FIELDNAME_APPLY_ID = "ApplyId";
    public static final String MESSAGE_TYPE = "MessageType";
    public static final String FIELDNAME_NOTICE_ID = "NoticeId";
    public static final String FIELDNAME_NOTICE_DEPARTMENT_IDS = "NoticeDepartmentIds";
    /**
     * Capital "S", so it does not match the lowercase show-flags.
     */
    public static final String FIELDNAME_SHOW_CHAT = "ShowChat";


    /**
     * The selection keys are plain camel-case words, each distinct from the others.
     */
    public static final String SELECT_DEPARTMENT = "SelectDepartment";
    public static final String SELECT_COMMON_DATA = "SelectData";
    public static final String SELECT_CUSTOM = "SelectCustom";
    public static final String SELECT_FRIEND = "SelectFriend";
    public static final String COMMON_SELEC_TYPE = "CommonSelectType";
    public static final String ADAPTER_SELECT_TYPE = "AdapterSelectType";
    public static final String COMPANY_CONTACTS = "CompanyContacts";

    /**
     * "Title" equals READING_REMIND_TITLE, and "Ticket" is a separate key from
     * FIELDNAME_SCHEDULE_BEGIN_TICKET and FIELDNAME_SCHEDULE_END_TICKET.
     */
    public static final String MEMO_TICKET = "Ticket";
    public static final String MEMO_TITLE = "Title";
    public static final String MEMO_SIGNUSERIDLIST = "SignUserIdList";
    /**
     * "ReaderUserIdList" differs from MEMO_READER_USER_IDS ("ReaderUserIds"). The two keys are not
     * interchangeable.
     */
    public static final String MEMO_READERUSERIDLIST = "ReaderUserIdList";
    public static final String MEMO_SIGNDEPARTMENTIDS = "SignDepartmentIds";
    public static final String MEMO_DEPARTMENTIDS = "DepartmentIds";
    public static final String MEMO_PART_TAKE_USER = "PartakeUserEntities";
    public static final String MEMO_REMINDTYPE = "RemindType";

    /**
     * The value "Share_mode" mixes a capital with an underscore. Lookups must use it exactly.
     */
    public static final String FIELDNAME_SHARE_MODE = "Share_mode";
    public static final String FIELDNAME_SHOW_PERMISSION = "showPermission";

    public static final String FIELDNAME_SHOW_MY_CREATE = "showMyCreate";

    /**
     * Same value as FIELDNAME_ROWS.
     */
    public static final String ROWS = "Rows";
    public static final String INTRODUCTION = "introduction";
    public static final String USERINFO = "UserInfo";
    public static final String USERINFO_LIST = "UserInfoList";
    public static final String EMPLOYEEINFO = "EmployeeInfo";
    public static final String FRIENDINFO = "FriendInfo";
    /**
     * The value is snake_case "current_position", unlike the camel-case keys around it.
     */
    public static final String CURREMT_POSITION = "current_position";
    public static final String NOVICE_GUIDE = "NoviceGuide";

    /**
     * The value is the same uppercase text as the constant name.
     */
    public static final String IS_CHAT = "IS_CHAT";
    public static final String TITLE_TEXT = "TitleText";

    /**
     * "faceImage" starts lowercase, so it does not match FIELDNAME_USER_FACEIMAGE ("FaceImage").
     */
    public static final String INTENT_faceImage = "faceImage";
    public static final String NO_EDIT = "no_edit";
    public static final String INTENT_canEdit = "canEdit";

    /**
     * All location keys are lowercase camel-case, so "cityCode" and "cityName" differ from the
     * user keys "CityCode" and "CityName".
     */
    public static final String LOCATION_LATITUDE = "latitude";
    public static final String LOCATION_LONGITUDE = "longitude";
    /**
     * Not final, unlike its neighbours. It can be reassigned at runtime and is not inlined into
     * callers.
     */
    public static String LOCATION_ADDRESS = "address";
    public static final String LOCATION_MEMO = "memo";
    public static final String LOCATION_POIID = "poiId";
    public static final String LOCATION_CITYCODE = "cityCode";
    public static final String LOCATION_CITYNAME = "cityName";
    public static final String LOCATION_EDITTYPE = "editType";

    public static final String SHOW_HORIZON_TITLE = "ShowHorizonTitle";

    public static final String MEMO_AUTHOR_USER_IDS = "AuthorUserIds";
    public static final String FIELDNAME_MEMO_SHOW_DETAIL = "showDetail";
    /**
     * The constant name ends in NUM but the value is "showPostsSum". The value is what gets
     * matched.
     */
    public static final String FIELDNAME_MEMO_SHOW_POSTS_NUM = "showPostsSum";
    public static final String FIELDNAME_MEMO_SHOW_READ_STATE_LIST = "showReadStateList";
    public static final String FIELDNAME_MEMO_SHOW_SIGN_STATE_LIST = "showSignStateList";
    public static final String FIELDNAME_MEMO_SHOW_PARTAKE_USER = "showPartakeUser";
    public static final String FIELDNAME_MEMO_SHOW_FILES = "showFiles";
    public static final String FIELDNAME_MEMO_SHOW_POSTS = "showPosts";
    public static final String FIELDNAME_MEMO_SHOW_POST_OPERATION_TYPE = "showPostOperationTypes";
    public static final String MEMO_MEMO = "Memo";
    public static final String MEMO_READER_USER_IDS = "ReaderUserIds";

    /**
     * "Sign" here equals FIELDNAME_SIGN. "Signed" and "Sign" are separate action codes.
     */
    public static final String ACTION_CODE_SIGNED = "Signed";
    public static final String ACTION_CODE_SIGN = "Sign";
    public static final String ACTION_CODE_READ = "Read";
    /**
     * Each cancel or remove code is a separate string, not a prefix test. For example,
     * "CancelThumb" and "Thumb" compare unequal with equals.
     */
    public static final String ACTION_CODE_THUMB = "Thumb";
    public static final String ACTION_CODE_CANCEL_THUMB = "CancelThumb";
    public static final String ACTION_CODE_POST_TO_MEMO = "PostToMemo";
    public static final String ACTION_CODE_REMOVE_POST_TO_MEMO = "RemovePostToMemo";
    public static final String ACTION_CODE_POST_TO_POST = "PostToPost";
    public static final String ACTION_CODE_REMOVE_POST_TO_POST = "RemovePostToPost";
    public static final String IS_SCHEDULE_SELECT = "ScheduleSelect";
    /**
     * "ExistPostOperationTypes" and "NotExistPostOperationTypes" are two independent keys.
     */
    public static final String EXIST_POST_OPERATION_TYPES = "ExistPostOperationTypes";
    public static final String NOT_EXIST_POST_OPERATION_TYPES = "NotExistPostOperationTypes";

    public static final String ADD_SCHEDULE_FROM_MODULE = "AddScheduleFromModule";
    /**
     * The begin and end keys form a pair. Both must be read to get the span.
     */
    public static final String FIELDNAME_SCHEDULE_BEGIN_TICKET = "BeginTicket";
    public static final String FIELDNAME_SCHEDULE_END_TICKET = "EndTicket";
    public static final String FIELDNAME_SCHEDULE_SHOW_SCHEDULE_VERSION = "showScheduleVersion";

    public static final String FIELDNAME_MODULE_INFO = "ModuleInfo";
    public static final String FIELDNAME_MODULE_ID = "ModuleId";
    /**
     * Same value as FIELDNAME_SourceTypes.
     */
    public static final String FIELDNAME_SOURCE_TYPES = "SourceTypes";

    /**
     * The value is "ProjectGroups", not a "List"-suffixed key.
     */
    public static final String FIELDNAME_PROJECT_GROUP_LIST = "ProjectGroups";
    public static final String FIELDNAME_NAME_LIKE = "NameLike";
    public static final String FIELDNAME_SHOW_DEPARTMENT_NAMES = "showDepartmentNames";
    /**
     * Starts with capital "S", unlike FIELDNAME_SHOW_DEPARTMENT_NAMES just above it.
     */
    public static final String FIELDNAME_SHOW_CHILD_MEMBER_COUNT = "ShowChildMemberCount";

    public static final String FIELDNAME_WORK_REPORT_DEPARTMENT_IDS = "WorkReportDepartmentIds";

    public static final String OPERATION_SEND_GROUP_CHAT = "sendGroupChat";
    public static final String OPERATION_ADD_GROUP_MEMBER = "addMember";
    public static final String OPERATION_DELETE_GROUP = "deleteGroup";

    /**
     * This value uses underscores ("Friend_verify_count").
     */
    public static final String FRIEND_VERIFY_COUNT = "Friend_verify_count";
    /**
     * None of these four are final. Each can be reassigned, cannot serve as a switch case label,
     * and loads the class on first read.
     */
    public static String FIELDNAME_ISSELECTFILE = "isSelectFile";
    public static String FIELDNAME_CHECKPERMISSION = "CheckPermission";
    public static String FIELDNAME_INTENT_SIGNINFOS = "signinfos";
    public static String FIELDNAME_INTENT_BROWSEINFOS = "browseinfos";
    /**
     * The two local keys use different styles ("localcountryCodeInfos" against
     * "local_provinceInfos"), so neither can be derived from the other.
     */
    public static final String LOCAL_COUNTRYCODEINOFS = "localcountryCodeInfos";
    public static final String LOCAL_PROVINCEINOFS = "local_provinceInfos";

    /**
     * Each service value equals its name in PascalCase with the "Services" suffix kept.
     */
    public static final String USER_SERVICES = "UserServices";
    public static final String CONFIGURE_SERVICES = "ConfigureServices";
    public static final String FILE_SERVICES = "FileServices";
    public static final String SCHEDULE_SERVICES = "ScheduleServices";
    public static final String PROJECT_SERVICES = "ProjectServices";
    public static final String MESSAGE_SERVICES = "MessageServices";
    public static final String ORGANIZATION_STRUCTURE_SERVICES = "OrganizationStructureServices";
    public static final String COMMON_APP_SERVICES = "CommonAppServices";
    public static final String APPMANAGER_SERVICES = "AppManagerServices";
    public static final String HOME_PAGE_SERVICES = "HomePageServices";

    /**
     * These URL setting names are distinct keys. MOBILE_INDEX_URL_20 adds a "_20" suffix to
     * MOBILE_INDEX_URL's value, and MEETING_URL is the bare "Meeting".
     */
    public static final String FILE_URL = "FileUrl";
    public static final String SERVICE_URL = "ServiceUrl";
    public static final String CLOUD_FILE_URL = "CloudFileUrl";
    public static final String BANNER_URL = "BannerUrl";
    public static final String APP_URL = "AppUrl";
    public static final String APPDOWNLOADURL = "AppDownloadUrl";
    public static final String ABOUTUSURL = "AboutUsUrl";
    public static final String USERAGREEMENTURL = "UserAgreementUrl";
    public static final String MOBILE_INDEX_URL = "MobileIndexUrl";
    public static final String MOBILE_INDEX_URL_20 = "MobileIndexUrl_20";
    public static final String MEETING_INFO_URL = "MeetingInfoUrl";
    public static final String MEETING_URL = "Meeting";


    /**
     * These meeting keys are not final. Assigning to one at runtime changes it for every later
     * reader in the same class loader.
     */
    public static String MEETING_WELCOME_URL = "MeetingWelcomeUrl";
    public static String MEETING_GUEST_URL = "MeetingGuestUrl";
    public static String MEETING_MUSET_SEE_URL = "MeetingMustSeeUrl";
    public static String MEETING_SCHEDULE_URL = "MeetingScheduleUrl";
    public static String IS_MEETING = "isMeeting";

    /**
     * The two industry codes are final literals, and the compiler inlines them. Compare them with
     * INDUSTRY_CODE using equals, because that field comes from a method call and need not be the
     * same String instance.
     */
    public static final String INDUSTRY_CODE_YLHY = "YLHY";
    public static final String INDUSTRY_CODE_RJYY = "RJHY";

    /**
     * Set once when the class initializes, by calling RUtils.getYyCode(). Static initializers run
     * in textual order, so the non-final fields declared above are already set. If the call
     * throws, initialization fails with ExceptionInInitializerError, and later uses of the class
     * fail too. The field is not final, so later assignments replace the value.
     */
    public static String INDUSTRY_CODE = RUtils.getYyCode();

    public static final String FIRST_IN = "isFirstIn";

    public static final String ADD_PROJECT_MEMBER = "add_member_from_project";

    /**
     * The constant name is not upper case, but the value "TestPaper" matches it exactly.
     */
    public static final String TestPaper= "TestPaper";


    /**
     * These three are not final, so their values can be changed at runtime.
     */
    public static String FIELDNAME_INTENT_LOGINFOS = "loginfos";
    public static String FIELDNAME_UNREADINFOS = "unreadinfos";
    public static String PROJECT_GROUP_INFOS = "projectGroupInfos";


    /**
     * Each tag value repeats its constant name exactly, including the case.
     */
    public static final String Tag_Profile_Custom_CId = "Tag_Profile_Custom_CId";
    public static final String Tag_Profile_Custom_CNName = "Tag_Profile_Custom_CNName";
    public static final String Tag_Profile_Custom_PeerId = "Tag_Profile_Custom_PeerId";
    public static final String Tag_Profile_Custom_PeerType = "Tag_Profile_Custom_PeerType";

    /**
     * "project_group" is snake_case and differs from FIELDNAME_PROJECT_GROUP_ID
     * ("ProjectGroupId").
     */
    public static final String PROJECT_GROUP = "project_group";
    /**
     * Not final, and equal neither to FIELDNAME_PROJECT_NAME ("Name") nor to any other key here.
     */
    public static String PROJECT_NAME = "ProjectName";
    public static String IMAGE = "Image";
    public static final String PHOTO_LIST = "photo_list";

    /**
     * Not final. Its value "Project" is used nowhere else in this class.
     */
    public static String INTENT_PROJECT = "Project";

    /**
     * Not final.
     */
    public static String FIELDNAME_ScheduleId = "ScheduleId";

    /**
     * These three keys are not final.
     */
    public static String FIELDNAME_TOKEN = "Token";
    public static String FIELDNAME_TRAININGID = "TrainingId";
    public static String FIELDNAME_PLANDATE = "PlanDate";

    /**
     * The month show-flags start with lowercase "show", like the other show-flags.
     */
    public static final String FIELDNAME_showMonthTraining = "showMonthTraining";

    public static final String FIELDNAME_showMonthAssess = "showMonthAssess";

    /**
     * The four report keys are separate capitalised words. "Plan" differs from FIELDNAME_PLANDATE
     * ("PlanDate").
     */
    public static final String REPORT_COMPLETED = "Completed";
    public static final String REPORT_PLAN = "Plan";
    public static final String REPORT_NEED_HELP = "NeedHelp";
    public static final String REPORT_SUMMARY = "Summary";

    /**
     * The third constant whose value is "Message".
     */
    public static final String MESSAGE = "Message";

}
