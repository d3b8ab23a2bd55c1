/*
 * Defines the string keys that other classes use for entity field names, show filter flags,
 * operation and permission codes, intent extras and dictionary titles, plus two int action codes,
 * all as public static members. Most are static final literals, which Java inlines into every
 * class that reads them, so a changed value reaches a caller only after that caller is recompiled.
 * The rest are plain static fields that any code may reassign at run time, which changes the value
 * for every later reader. Several names share one value, so two constants can stand for the same
 * key.
 */
package com.cytenor.medical.common.global;

/**
 * Has no instance state and no methods; every member is static and is read through the class name,
 * so creating an instance gains nothing.
 */
public class M_ConstantDataBase {
    //共用字段
    public static final String FIELDNAME_Id="Id";
    public static final String FIELDNAME_Name="Name";
    public static final String FIELDNAME_Mark="Mark";
    /**
     * Unlike most FIELDNAME keys, this value starts in lower case; Java string comparison is case
     * sensitive, so filterKey and FilterKey are different keys.
     */
    public static final String FIELDNAME_FILTER_KEY="filterKey";
    public static final String FIELDNAME_SHOW_MEMBER="showMember";
    public static final String FIELDNAME_Type="Type";

    //ContantFragment筛选字段
    public static final String FILTER_FIELDNAME_SHOWUSER="showUser";
    /**
     * The show flag values start in lower case while the FIELDNAME values start in upper case, so
     * a flag and a field key are never the same string even when they name the same thing.
     */
    public static final String FILTER_FIELDNAME_SHOWGROUP="showGroup";
    /**
     * The constant name has a doubled C but the value is showCanSignIn; search for the value, not
     * the name, when tracing where the flag is matched.
     */
    public static final String FILTER_FIELDNAME_SHOWCCANSIGNIN="showCanSignIn";
    public static final String FILTER_FIELDNAME_SHOWEXAMINERUSER="showExaminerUser";
    /**
     * The value is showInsideWorkRecord, spelled differently from the constant name.
     */
    public static final String FILTER_FIELDNAME_SHOWINDIDEWORKRECORD = "showInsideWorkRecord";
    public static final String FILTER_FIELDNAME_SHOWOUTSIDEWORKRECORD="showOutsideWorkRecord";
    public static final String FILTER_FIELDNAME_SHOWUSERGROUP="showUserGroup";
    /**
     * Although it sits among the filter flags, this and the next two are capitalised field keys
     * like the FIELDNAME group above.
     */
    public static final String FIELDNAME_NativePlace="NativePlace";
    public static final String FIELDNAME_Nation="Nation";
    public static final String FIELDNAME_Sex="Sex";

    public static final String FIELDNAME_BirthDate="BirthDate";
    public static final String FIELDNAME_CompanyName="CompanyName";
    public static final String FIELDNAME_HousePhone="HousePhone";
    public static final String FIELDNAME_EmployeeMobilePhone="EmployeeMobilePhone";
    public static final String FIELDNAME_EmployeeId="EmployeeId";
    public static final String FIELDNAME_IdCard="IdCard";

    public static final String FIELDNAME_SIGN_IN_DATE="SignInDate";
    public static final String FIELDNAME_SIGN_OFF_DATE="SignOffDate";

    public static final String FIELDNAME_CertificateNo="CertificateNo";
    public static final String FIELDNAME_EmployeeFaceImage="EmployeeFaceImage";

    public static final String FIELDNAME_ZipCode="ZipCode";
    public static final String FIELDNAME_Address="Address";
    public static final String FIELDNAME_ClamantContacts="ClamantContacts";
    public static final String FIELDNAME_ClamantContactsPhone="ClamantContactsPhone";

    public static final String FIELDNAME_School="School";
    public static final String FIELDNAME_Degree="Degree";

    public static final String FIELDNAME_Grade="Grade";
    public static final String FIELDNAME_CategoryDate="CategoryDate";//入伍时间
    /**
     * FIELDNAME_CATEGORY further down holds the same Category value, so either name gives the same
     * key.
     */
    public static final String FIELDNAME_Category="Category";

    public static final String FIELDNAME_ProfessionalTitle="ProfessionalTitle";
    public static final String FIELDNAME_ProfessionalTitleDate="ProfessionalTitleDate";//职称获准时间

    public static final String FIELDNAME_Duty="Duty";
    public static final String FIELDNAME_DutyDate="DutyDate";
    public static final String FIELDNAME_DutyName="DutyName";

    public static final String FIELDNAME_Post="Post";
    /**
     * FIELDNAME_TrainStartDate and FIELDNAME_TrainEndDate hold these same StartDate and EndDate
     * values, so both pairs give the same keys.
     */
    public static final String FIELDNAME_StartDate="StartDate";
    public static final String FIELDNAME_EndDate="EndDate";



    public static final String FIELDNAME_Education="Education";
    public static final String FIELDNAME_GraduationDate="GraduationDate";
    public static final String FIELDNAME_SignUpState="SignUpState";
    public static final String FIELDNAME_SignInState="SignInState";
    public static final String FIELDNAME_SignOffState="SignOffState";
    public static final String FIELDNAME_CreateDate="CreateDate";
    public static final String FIELDNAME_SIGN_TYPE="SignType";
    public static final String FIELDNAME_RecordState="RecordState";

    public static final String FIELDNAME_DomicilePlace="DomicilePlace";
    public static final String FIELDNAME_MaritalStatus="MaritalStatus";

    public static final String FIELDNAME_Political="Political";
    public static final String FIELDNAME_JoinDate="JoinDate";
    public static final String FIELDNAME_LanguageAbility="LanguageAbility";

    public static final String FIELDNAME_EffectiveDate="EffectiveDate";
    public static final String FIELDNAME_CardType="CardType";
    public static final String FIELDNAME_Code="Code";

    public static final String FIELDNAME_DepartmentName="DepartmentName";
    /**
     * The value is WorkingLife, not WorkLife, so code that reads this name gets the longer key.
     */
    public static final String FIELDNAME_WorkLife="WorkingLife";

    /**
     * FIELDNAME_Title, which is not final, holds the same Title value; both names give one key,
     * unless FIELDNAME_Title is reassigned.
     */
    public static final String FIELDNAME_TITLE="Title";
    public static final String IS_EDIT="IsEdit";

    public static final String FIELDNAME_BASEINFO="BaseInfo";
    public static final String FIELDNAME_CONTACTINFO="ContactInfo";
    public static final String FIELDNAME_WorkInfo="WorkInfo";
    public static final String FIELDNAME_AttachFileEntities="AttachFileEntities";
    /**
     * FILTER_FIELDNAME_SHOW_OPERATION further down holds the same showOperation value, so the two
     * names are interchangeable.
     */
    public static final String FILTER_FIELDNAME_SHOWBASEINFO="showBaseInfo";
    public static final String FILTER_FIELDNAME_SHOWBRIEFINFO="showBriefInfo";
    public static final String FILTER_FIELDNAME_SHOWCONTACTINFO="showContactInfo";
    public static final String FILTER_FIELDNAME_SHOWEDUCATION="showEducation";
    public static final String FILTER_FIELDNAME_SHOWOPERATION="showOperation";
    public static final String FILTER_FIELDNAME_SHOWWORKINFO="showWorkInfo";
    public static final String FILTER_FIELDNAME_SHOWACCESSORY="showAccessory";
    public static final String FILTER_FIELDNAME_SHOWCERTIFICATE="showCertificate";
    public static final String FILTER_FIELDNAME_SHOWACADEMICPARTICIPATION="showAcademicParticipation";
    public static final String FIELDNAME_WorkRecordInfoType="WorkRecordInfoType";
    public static final String FIELDNAME_ApproveState="ApproveState";
    //WorkRecornInfo筛选字段
    public static final String FILTER_FIELDNAME_SHOWICREATE="showICreate";
    public static final String FILTER_FIELDNAME_SHOWDETAIL="showDetail";
    public static final String FILTER_FIELDNAME_SHOWUSERLIST="showUserList";
    //操作代码
    public static final String OPERATION_CODE_SZQDFZR="SZQDR";//设置签到负责人
    public static final String OPERATION_CODE_SCGG="SCGG";//删除公告
    public static final String OPERATION_CODE_SCPX="SCPX";//删除培训
    public static final String OPERATION_CODE_XGPX="XGPX";//修改培训
    public static final String OPERATION_CODE_CKGZXX="CKGZXX";//查看工作信息
    public static final String OPERATION_CODE_CKJCXX="CKJBXX";//查看基础信息
    public static final String OPERATION_CODE_JXJYXX="JXJYXX";//继续教育信息
    public static final String OPERATION_CODE_SQBM="SQBM";//申请报名
    public static final String FIELDNAME_State="State";
    public static final String FIELDNAME_LEAVE_TYPE="LeaveType";
    public static final String FIELDNAME_PROJECT_TYPE="ProjectType";
    public static final String FIELDNAME_RemarkName="RemarkName";
    public static final String FIELDNAME_ProjectMemberMobilePhone="ProjectMemberMobilePhone";


    /**
     * The INTENT keys hold lower-case values, unlike the capitalised field keys, and the two
     * groups are never the same string.
     */
    public static final String INTENT_keydesc="keydesc";
    public static final String INTENT_faceImage="faceImage";

    /**
     * Dictionary title values are Chinese literals compared character by character like any Java
     * string, so editing a single character makes the value a different title.
     */
    public static final String DICOORY_TITLE_Professional="职称";
    public static final String DICOORY_TITLE_Duty="职务";
    public static final String DICOORY_TITLE_Post="岗位";
    public static final String DICOORY_TITLE_Post_state="岗位状态";//字典类型
    public static final String DICOORY_TITLE_Education="学历";
    public static final String DICOORY_TITLE_Degree="学位";
    public static final String DICOORY_TITLE_Grade="能级";
    public static final String DICOORY_TITLE_Certificate="证书";
    public static final String DICOORY_TITLE_Political="政治面貌";
    public static final String DICOORY_TITLE_LanguageAbility="外语能力";
    public static final String DICOORY_TITLE_PROJECT_TYPE="项目类别";
    public static final String DICOORY_TITLE_PERSON_Category="人员类别";
    public static final String DICOORY_TITLE_LEAVE_TYPE="实习生请假类型";
    public static final String DICOORY_TITLE_EMPLOYEE_LEAVE_TYPE="员工请假类型";
    public static final String DICOORY_TITLE_LEAVE_STATE="实习生请假状态";

    public static final String DICOORY_TITLE_DEPARRMENT_EVALUATION="科室评价";
    public static final String DICOORY_TITLE_recruitProperty="招聘类型";
    /**
     * This key and many that follow are static but not final: they are not compile-time constants,
     * so they cannot be switch case labels, and assigning to one changes the key for every reader
     * in the process.
     */
    public static String FIELDNAME_Score="Score";
    public static String FIELDNAME_ASSESSID="AssessId";
    /**
     * Final, unlike the non-final keys on either side of it, so its value is fixed at compile
     * time.
     */
    public static final String ASSESS_SCORE_RULE="AssessScoreRule";

    public static String FIELDNAME_ASSESSPROJECTID="AssessProjectId";

    //共用字段
    public static String FIELDNAME_IndustryCode="IndustryCode";
    public static String FIELDNAME_ProductCode="ProductCode";

    //群组字段
    public static String FIELDNAME_GroupTitles="GroupTitles";

    //培训
    public static String INTENT_dictorys="dictories";
    public static String FIELDNAME_TrainingCatagoryId="TrainingCatagoryId";
    public static String INTENT_FRAGMENT_CADET_TYPE="fragment_cadet_type";
    public static String FIELDNAME_TrainPlace="TrainPlace";
    public static String FIELDNAME_NumberUpperLimit="NumberUpperLimit";
    public static String FIELDNAME_Credit="Credit";

    //论文
    public static String FIELDNAME_AUTHOR="Author";//论文作者
    public static String FIELDNAME_PERIODICAL="Periodical";//期刊
    /**
     * Holds the same Category value as FIELDNAME_Category, declared final earlier.
     */
    public static String FIELDNAME_CATEGORY="Category";//论文类别
    /**
     * The value is CatagoryId, spelled as in TrainingCatagoryId and not as in the constant name,
     * so matches must use this exact spelling.
     */
    public static String FIELDNAME_CATEGORY_ID="CatagoryId";//论文类别
    public static String FIELDNAME_PERIODICAL_NAME="PeriodicalName";//期刊名称
    public static String FIELDNAME_PUBLISH_DATE="PublishDate";//发刊时间
    public static String FIELDNAME_VOLUME="Volume";//卷
    public static String FIELDNAME_START_PAGE="StartPage";//论文开始页
    public static String FIELDNAME_END_PAGE="EndPage";//论文结束页
    public static String FIELDNAME_YEAR="Year";//年份
    public static String FIELDNAME_MONTH="Month";//月份
    //科研-学术参与
    public static final String INTENT_keyname="keyname";
    public static final String INTENT_value="value";
    public static String FIELDNAME_Lecturer="Lecturer";
    public static String FIELDNAME_LecturerMember="LecturerMember";//学术讲座参与人
    //培训
    public static String FIELDNAME_Title="Title";
    public static final String INTENT_identify="identify";
    public static String FIELDNAME_Content="Content";
    public static String FIELDNAME_SignUpEndDate="SignUpEndDate";
    public static String FIELDNAME_SignInStartDate="SignInStartDate";
    public static String FIELDNAME_TrainingScope="TrainingScope";//事件范围
    public static String FIELDNAME_TrainingScopeValue="TrainingScopeValue";//范围值
    /**
     * The constant name and its value TraineeId are spelled differently.
     */
    public static String FIELDNAME_TrainieeId="TraineeId";//学员Id
    /**
     * Hold the same values as FIELDNAME_StartDate and FIELDNAME_EndDate, but as non-final fields
     * they can be reassigned on their own.
     */
    public static String FIELDNAME_TrainStartDate="StartDate";
    public static String FIELDNAME_TrainEndDate="EndDate";
    /**
     * The values say User while the constant names say Employee: LecturerUserIds and
     * LecturerUserNames.
     */
    public static String FIELDNAME_LecturerEmployeeIds="LecturerUserIds";
    public static String FIELDNAME_LecturerEmployeeNames="LecturerUserNames";
    public static String FIELDNAME_IsJoinRecruit="IsJoinRecruit";
    public static String FIELDNAME_Remark="Remark";
    /**
     * These search keys have no prefix and use their own value as the constant name, with a Like
     * suffix on all but KeyWord.
     */
    public static String TitleLike="TitleLike";
    public static String NameLike="NameLike";
    /**
     * A single key string, even though its value reads as two search terms joined together.
     */
    public static String RemarkNameLikeAndProjectMemberMobilePhoneLike="RemarkNameLikeAndProjectMemberMobilePhoneLike";
    public static String RemarkNameLike="RemarkNameLike";
    public static String KeyWord="KeyWord";
    //筛选字段
    public static final String FILTER_FIELDNAME_SHOWISIGNUP="showISignUp";
    public static final String FILTER_FIELDNAME_SHOWSIGNUPCOUNT="showSignUpCount";
    public static final String FILTER_FIELDNAME_SHOWSIGNINCOUNT="showSignInCount";
    public static final String FILTER_FIELDNAME_SHOWSIGNIOFFCOUNT="showSignOffCount";
    public static final String FILTER_FIELDNAME_SHOWMYSIGNINSTATE="showMySignInState";
    public static final String FILTER_FIELDNAME_SHOWILECTURE="showILecture";

    //培训可提交权限
    public static final String TrainingPermission_CODE_WBMD="WBMD";
    public static final String TrainingPermission_CODE_WPXD="WPXD";
    public static final String TrainingPermission_CODE_WFQD="WFQD";

    //秘书权限显示的选项字段
    public static final String FILTER_FIELDNAME_showEditting="showEditting";//编辑中
    /**
     * Lower-camel flags like the other show values; the comments beside them give each flag's menu
     * meaning.
     */
    public static final String FILTER_FIELDNAME_showAllMenu="showAllMenu";//全部页面
    public static final String FILTER_FIELDNAME_showRedBot="showRedBot";//小红点-待我审批的告警
    public static final String FILTER_FIELDNAME_showUnApproveOpinion="showUnApproveOpinion";//待我审批意见
    public static final String FILTER_FIELDNAME_showLeaveApply="showLeaveApply";//请假申请单
    public static final String FILTER_FIELDNAME_showRotation="showRotation";//轮转
    public static final String FILTER_FIELDNAME_showSignData="showSignData";//考勤统计
    public static final String FILTER_FIELDNAME_showEmployeeTrainingNotice="showEmployeeTrainingNotice";//员工表单
    public static final String FILTER_FIELDNAME_showTraineeTrainingNotice="showTraineeTrainingNotice";//学员表单
    /**
     * The value keeps the same g as the constant name, so it is showEmployeegAssess and not
     * showEmployeeAssess.
     */
    public static final String FILTER_FIELDNAME_showEmployeegAssess="showEmployeegAssess";//员工科室
    public static final String FILTER_FIELDNAME_showTraineeAssess="showTraineeAssess";//学员科室
    public static final String FILTER_FIELDNAME_showSubmitPermission="showSubmitPermission";//可提交人
    public static final String FILTER_FIELDNAME_showEvaluation="showEvaluation";


    /**
     * Same showOperation value as FILTER_FIELDNAME_SHOWOPERATION, so the two names are
     * interchangeable.
     */
    public static final String FILTER_FIELDNAME_SHOW_OPERATION="showOperation";
    public static final String FILTER_FIELDNAME_SHOW_COURSEWARE="showCourseware";
    public static final String FILTER_FIELDNAME_SHOW_ASSESS="showAssess";
    public static final String FILTER_FIELDNAME_showMyDepartment="showMyDepartment";
    public static final String FILTER_FIELDNAME_SHOW_TRAINING="showTraining";
    public static final String FILTER_FIELDNAME_showRewardPunishment="showRewardPunishment";//奖惩登记
    public static final String FILTER_FIELDNAME_SHOW_VIDEO="showVideo";
    public static String FIELDNAME_IS_TEACHER="IsTeacher";
    public static final String INTENT_type="type";
    //课程安排详情 字段
    public static String FIELDNAME_COLLEGE_ID="CollegeId";
    /**
     * The value is headerTtitle, with a doubled T and spelled differently from the constant name;
     * any code that reads or writes this extra must use that exact text.
     */
    public static final String INTENT_HEADTITLE="headerTtitle";
    public static String FIELDNAME_COLLEGE_IDS="CollegeIds";
    //动作
    public static int OPERATION_REVOKE=7;
    /**
     * Like OPERATION_REVOKE above it, this int is not final, so a reader gets whatever was last
     * assigned rather than necessarily the starting value 6.
     */
    public static int OPERATION_PUBLISH=6;
    //视频列表参数
    public static String FIELDNAME_VIDEO_ID="VideoId";
    public static String FIELDNAME_VIDEO_TYPE="VideoType";
    public static String FIELDNAME_DESCRIPTION_ID="DescriptionId";


    public static String FIELDNAME_GroupByGroupName="GroupByGroupName";
    public static String FIELDNAME_MyApps="MyApps";

    public static final String INTENT_SIGNTYPE="sign_type";
    public static final String INTENT_SHOWMEMBERS="showMembers";
    public static final String INTENT_canEdit="canEdit";
    public static final String INTENT_selectType="selectType";

    /**
     * The constant name has a doubled underscore, but the value is userType.
     */
    public static final String INTENT__USERTYPE="userType";//筛选右侧栏
    /**
     * Not final, unlike the intent keys around it, so this value can be reassigned at run time.
     */
    public static String INTENT_need_blank="need_blank";
    /**
     * Starts in upper case, unlike INTENT_SHOWMEMBERS whose value is showMembers, so the two keys
     * never collide.
     */
    public static final String INTENT_MEMBERS="Members";
    //评价记录详情 是否终面评价
    public static String IS_MEETING="isMeeting";
    /**
     * Not final like IS_MEETING before it; both are capitalised differently, isMeeting in lower
     * camel and RecordDetail in upper camel.
     */
    public static String RECORD_DETAIL="RecordDetail";

    //科室筛选字段图标
    public static final String FILTER_FIELDNAME_GROUP_DEPARTMENT="GroupDepartment";

    /**
     * Like the other dictionary titles, an exact Chinese literal; the two below follow the same
     * rule.
     */
    public static final String DICOORY_TITLE_AUTHOR_TYPE= "论文作者";

    public static final String DICOORY_TITLE_VIDEO_TYPE="视频标签";
    public static final String DICOORY_TITLE_MEMBER_INDEX_TYPE="课题组员排序";
    public static final String DICOORY_TITLE_BLACKBOARD_TYPE="小黑板类型";
}
