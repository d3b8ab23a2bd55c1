/*
 * Gathers shared codes as static fields of one class with no methods. The int codes are grouped by
 * prefix, and the string codes include ACTIVITY_KEY values written as decimal digits. Most fields
 * are public static final ints or Strings with constant initialisers, so the compiler copies their
 * values into each class that reads them, and changing a value means rebuilding those classes.
 * FIVE, the TRAIN_SCOPE group and the SIGN_UP_STATE group are static but not final, so they are
 * read at run time and any code can reassign them. The int groups reuse small numbers: a bare 3
 * may be ROLE_TEACHER, CHECK_STATE_REFUSE, RECORDSTATE_DELETE or ASSESS_SCORERULE_QUALIFIED, so
 * keep each value tied to its group's constant.
 */
package com.cytenor.medical.common.global;

/**
 * Holds only static members, so nothing needs an instance of it.
 */
public class M_Constant {

    /**
     * ROLE values run 1 to 3 and no 0 role is defined, so an int left at its default matches none
     * of them.
     */
    public static final int ROLE_MANAGE=1;
    public static final int ROLE_STUDENT=2;
    public static final int ROLE_TEACHER=3;

    public static final String QXBM="QXBM";
    public static final String PXBM="PXBM";
    /**
     * GG holds "TZGG", while the field named TZGG further down holds "SXSGL_TZGG"; match on the
     * value the other side expects, not on the field name.
     */
    public static final String GG="TZGG";

    /**
     * Not final, so not a compile-time constant: it cannot be a switch case label, and an
     * assignment anywhere changes what every later reader sees.
     */
    public static int FIVE=5;

    /**
     * BTN_LJBM holds "BM", not its own name, while the other BTN_ values below match their names
     * after the prefix.
     */
    public static final String BTN_LJBM="BM";
    public static final String BTN_CH="CH";//撤回
    public static final String BTN_XGBM="XGBM";

    public static final String BTN_BMRY="BMRY";
    public static final String BTN_FB="FB";


    /**
     * TRAIN_SCOPE codes run 1 to 4 in declaration order and, like FIVE, are not final.
     */
    public static int TRAIN_SCOPE_GRADLE=1;
    public static int TRAIN_SCOPE_YEAR=2;
    public static int TRAIN_SCOPE_TRAINEE=3;
    public static int TRAIN_SCOPE_USER_DEFINED=4;


    //学生中心
    public static final String SXSGL="SXSGL";//实习生管理
    /**
     * In this group every value starts with "SXSGL_" except SXSGL, QDEWM and QTEWM, so field names
     * alone do not show which strings carry the prefix.
     */
    public static final String QDEWM="QDEWM";//签到二维码
    /**
     * Several names here differ from their values: LYSQ holds "SXSGL_SXSSQ", SXSGL_YXGL holds
     * "SXSGL_HZYX", SXSGL_PXBM holds "SXSGL_PX" and SXPC holds "SXSGL_SXPC"; search by value when
     * tracing where a code is used.
     */
    public static final String LYSQ="SXSGL_SXSSQ";//留院申请
    public static final String KSSQ="SXSGL_KSSQ";//科室申请
    public static final String JCXX="SXSGL_JCXX";//奖惩信息
    public static final String SXSGL_CZKH="SXSGL_CZKH";//操作考核
    public static final String SXSGL_KQGL="SXSGL_KQGL";//考勤管理
    public static final String SXSGL_YXGL="SXSGL_HZYX";
    public static final String TZGG="SXSGL_TZGG";//通知公告
    public static final String SSGL="SXSGL_SSGL";
    /**
     * SXSGL_PXJH, SXSGL_PXQD and SXSGL_KSPJ are different strings from the unprefixed PXJH, PXQD
     * and KSPJ below, so swapping one for the other changes the value.
     */
    public static final String SXSGL_PXJH="SXSGL_PXJH";
    public static final String SXSGL_PXQD="SXSGL_PXQD";//培训签到
    public static final String SXSGL_PXBM="SXSGL_PX";//实习生培训_培训报名
    public static final String SXSGL_CJCX="SXSGL_CJCX";//考试评价_成绩查询
    public static final String SXPC="SXSGL_SXPC";
    public static final String QTEWM="QTEWM";//签退二维码
    public static final String SXSDA="SXSGL_SXSDA";
    public static final String SXSGL_KSPJ="SXSGL_KSPJ";


    //教学中心
    public static final String WKT="JXJY_WKT"; //微考题


    public static final String PXJH="PXJH";
    public static final String PXQD="PXQD";//培训签到
    public static final String XYPJ="XYPJ";
    public static final String KSPJ="KSPJ";
    public static final String KSMYD="KSMYD";
    public static final String HB="HB";
    public static final String WJDC="WJDC";
    /**
     * XCDD holds "JXJY_LCCZDD", a value with a JXJY_ prefix its name lacks, unlike its neighbours,
     * whose values equal their names.
     */
    public static final String XCDD="JXJY_LCCZDD";
    public static final String KQQT="KQQT";
    public static final String ZJJB="ZJJB";



    //考试系统
    public static final String KSQ="KSQ";//考试区
    public static final String CKSQ="CKSQ";//出科申请
    public static final String CXLB="CXLB";//查询列表
    public static final String TJSQ="TJSQ";
    public static final String CHBK="CHBK";
    public static final String NBZL="NBZL";
    //掌上规培
    public static final String WJ="WJ";//文件
    public static final String GBQT="GBQT";
    public static final String YSC="YSC";
    public static final String BQD="BQD";
    public static final String XMGZ="XMGZ";


    //科室管理
    public static final String KQGL_PBGL="KQGL_PBCX";//排班查询
    public static final String KQGL_QJGL="KQGL_QJGL";//请假管理
    public static final String KQGL_HBGL="KQGL_HBGL";
    public static final String KQGL_ZBPB="KQGL_ZBPB";//值班排班
    public static final String KQGL_ZKHLPB_HY="KQGL_ZKHLPB_HY";
    public static final String KQGL_ZKHLPB_SY="KQGL_ZKHLPB_SY";

    //质量管理
    public static final String ZLGL_ZLPJ_DF="ZLGL_ZLPJ_DF"; //质量管理_质量评价




    public static final String HYC="HYC";
    public static final String HYXX="HYXX";//会议信息
    public static final String HYGG="HYGG";//会议公告

    public static final String HYRY="HYRY";//会议人员

    public static final String HYGL="HYGL";//会议管理
    public static final String HYRC="HYRC";//会议日程
    public static final String HYZL="HYZL";//会议资料


    public static final String XZKJ="XZKJ";

    public static final String RC="RC";//日程

    public static final String ZTSX="ZTSX";



    /**
     * Source-type numbers are spread over several spellings: COMPANY_SOURCETYPE_* 251, 252 and
     * 260, SourceType_Employee 250, SourceType_TrainingAccessory 261,
     * SourceType_TrainingCourseware 262, and further down SourceType_User 100,
     * SourceType_Dempartment 205 and SourceType_Trainee 350. All nine differ, so a new one should
     * take a number not yet used.
     */
    public static final int COMPANY_SOURCETYPE_CERTIFICATE=251;
    public static final int COMPANY_SOURCETYPE_ACADEMIC=252;
    public static final int COMPANY_SOURCETYPE_TRAINING=260;

    public static final int WENZHI_VALUE =30;

    public static final String JXJY_LLK_LX="JXJY_LLK_LX";

    /**
     * JXJY_CZK holds "JXJY_CZKH", one letter longer than its name.
     */
    public static final String JXJY_CZK="JXJY_CZKH";//操作考核
    public static final String JXJY_XFSB="JXJY_XFSB";
    public static final String JXJY_XFSH="JXJY_XFSH";

    public static final int SourceType_Employee=250;
    public static final int SourceType_TrainingAccessory=261;
    public static final int SourceType_TrainingCourseware=262;
    /**
     * WORKRECORDINFOTYPE_IN is 1 and WORKRECORDINFOTYPE_OUT is 2; 0 matches neither.
     */
    public static final int WORKRECORDINFOTYPE_IN=1;
    public static final int WORKRECORDINFOTYPE_OUT=2;

    /**
     * ACTIVITY_KEY values are digit strings, not ints; compare them with equals, because == only
     * matches when both sides are the same String object. "30" stands apart from the numbered runs
     * that follow.
     */
    public static final String ACTIVITY_KEY_M_COMPANY_COMMON_SELECT="30";

    /**
     * 349 is declared after 350 here. From 349 to 394 the keys form one unbroken run, 395 to 399
     * are unused, and 400 to 439 form a second run, each value used once, so the next key after
     * the last is "440".
     */
    public static final String ACTIVITY_KEY_M_EMPLOYEEWROKINFOPAGE="350";
    public static final String ACTIVITY_KEY_M_EMPLOYEEBASEINFOPAGE="349";

    public static final String ACTIVITY_KEY_M_EMPLOYEEBASEINFO="351";
    public static final String ACTIVITY_KEY_M_EMPLOYEECONTACTINFO="352";
    public static final String ACTIVITY_KEY_M_EMPLOYEEWORKINFO="353";
    public static final String ACTIVITY_KEY_M_WORKRECORDINFO="354";
    public static final String ACTIVITY_KEY_M_EDUCATIONINFO="355";
    public static final String ACTIVITY_KEY_M_CERTIFICATElIST="356";
    public static final String ACTIVITY_KEY_M_EDIT_CERTIFICATE="357";

    public static final String ACTIVITY_KEY_M_EDIT_DITAIL="358";
    public static final String ACTIVITY_KEY_M_EMPLOYEE_HEAD="359";
    public static final String ACTIVITY_KEY_M_EMPLOYEE_SELECT_DICTORY="360";
    public static final String ACTIVITY_KEY_M_ACADEMICINFOLIST="361";
    public static final String ACTIVITY_KEY_M_EDIT_ACADEMICINF="362";
    public static final String ACTIVITY_KEY_M_TRAINPLAN="363";
    public static final String ACTIVITY_KEY_M_TRAININFO="364";
    public static final String ACTIVITY_KEY_M_NOTICEINFO="365";
    public static final String ACTIVITY_KEY_M_TRAINSIGNUPLIST="366";
    public static final String ACTIVITY_KEY_M_SELECTTRAINSIGNUPMEMBER="367";
    public static final String ACTIVITY_KEY_M_SIGNINORSINUPMEMBERLIST="368";
    public static final String ACTIVITY_KEY_M_SIGNINQRCODE="369";
    public static final String ACTIVITY_KEY_M_SIGNINRESULT="370";
    public static final String ACTIVITY_KEY_M_TRAININGaCCESSORYlIST="371";

  public static final String ACTIVITY_KEY_M_EDITRAINPLAN="372";
  public static final String ACTIVITY_KEY_M_MEETING_INFO="373";
  public static final String ACTIVITY_KEY_M_CADET_FRAGMENT="374";
  public static final String ACTIVITY_KEY_M_CADETERMANAGER="375";
  public static final String ACTIVITY_KEY_M_CADETERLIST="376";
  public static final String ACTIVITY_KEY_M_CADETER_INFO="377";
  public static final String ACTIVITY_KEY_M_TRAIN_CHECK_MEMBERLIST="378";
  public static final String ACTIVITY_KEY_M_DOCK_POINTS="379";
  public static final String ACTIVITY_KEY_M_SELECT_DEDUCTION="380";
  public static final String ACTIVITY_KEY_M_EDIT_EDUCATION="381";
  public static final String ACTIVITY_KEY_M_COMPANY_SelectDepartmentMemberByDuty="382";
  public static final String ACTIVITY_KEY_M_COMPANY_CADET_APPLAY_INFO="383";
  public static final String ACTIVITY_KEY_M_COMPANY_CADET_DEPARTMENT_APPLAY_INFO="384";
  public static final String ACTIVITY_KEY_M_COMPANY_CADET_REWARDS_PENALTIES_INFO="385";
  public static final String ACTIVITY_KEY_M_COMPANY_CADET_EDIT_APPLAY="386";
  public static final String ACTIVITY_KEY_M_COMPANY_ASSESS_MEMBERS="387";
  public static final String ACTIVITY_KEY_M_COMMON_SEARCH="388";
  public static final String ACTIVITY_KEY_M_SELECT_ROTATION_TEACHER="389";
  public static final String ACTIVITY_KEY_M_SELECT_MY_ROTATION_DEPARTMENT_MEMBER="390";
  public static final String ACTIVITY_KEY_M_SELECT_MY_ROTATION_DEPARTMENT="391";
  public static final String ACTIVITY_KEY_M_SET_DEPARTMENT_EVALUATION="392";
  public static final String ACTIVITY_KEY_M_SELECT_NURSE_HEAD="393";
  public static final String ACTIVITY_KEY_M_SELECT_OTHER_ROTATION_DEPARTMENT="394";

  public static final String  ACTIVITY_KEY_M_SCHOOL_MANAGEMENT="400";
  public static final String  ACTIVITY_KEY_M_SCHOOL_DETAIL="401";
  public static final String  ACTIVITY_KEY_M_CHECK_MANAGE="402";
  public static final String  ACTIVITY_KEY_M_CHECK_MANAGE_DETAIL="403";
  public static final String  ACTIVITY_KEY_M_EDIT_CHECK_MANAGE="404";

  public static final String  ACTIVITY_KEY_M_SELECT_TRAINEE_MEMBER="405";
  public static final String  ACTIVITY_KEY_M_CHECK_RECORD_DETAIL="406";
  public static final String  ACTIVITY_KEY_M_CONTINUE_EDUCATION="407";
  public static final String  ACTIVITY_KEY_M_SCORE_LIST="408";
  public static final String  ACTIVITY_KEY_M_SELECT_REPAIR_MEMBER="409";

  public static final String  ACTIVITY_KEY_M_CREDIT_APPLY="410";
  public static final String  ACTIVITY_KEY_M_CREDIT_DESCRIPTION="411";
  public static final String  ACTIVITY_KEY_M_EDIT_CREDIT_DESCRIPTION="412";
  public static final String  ACTIVITY_KEY_M_RESEARCH_CREDIT_LIST="413";
  public static final String  ACTIVITY_KEY_M_CREDIT_CHECK_LIST="414";
  public static final String  ACTIVITY_KEY_M_EDIT_TASK_CREDIT="415";
  public static final String  ACTIVITY_KEY_M_TASK_CREDIT_INFO="416";
  public static final String  ACTIVITY_KEY_M_EDIT_PAPER_CREDIT="417";
  public static final String  ACTIVITY_KEY_M_PAPER_CREDIT_INFO="418";
  public static final String  ACTIVITY_KEY_M_THEORY_EXAM="419";
  public static final String  ACTIVITY_KEY_M_CUSTOM_GROUP="420";
  public static final String  ACTIVITY_KEY_M_MEETING_FUNCTION="421";
  public static final String  ACTIVITY_KEY_M_MEETING_MEMBER="422";
  public static final String  ACTIVITY_KEY_M_MEETING_MEMBER_INFO="423";
  public static final String  ACTIVITY_KEY_M_TEST_PAPER_LIST="424";
  public static final String  ACTIVITY_KEY_M_MORE_MEETING_GROUP_MEMBER="425";
  public static final String  ACTIVITY_KEY_M_MEETING_FILE="426";
  public static final String  ACTIVITY_KEY_M_SCHEDULE_SEARCH="427";
  public static final String  ACTIVITY_KEY_M_SCHEDULE_MEMBER="428";
  public static final String  ACTIVITY_KEY_M_CHANGE_SHIFT_LIST="429";
  public static final String  ACTIVITY_KEY_M_CHANGE_SHIFT_INFO="430";
  public static final String  ACTIVITY_KEY_M_SELECT_CHANGE_SHIFT="431";
  public static final String  ACTIVITY_KEY_M_SELECT_SHIFT_MEMBER="432";
  public static final String  ACTIVITY_KEY_M_SCHEDULE_TIPS="433";
  public static final String  ACTIVITY_KEY_M_NURSE_SCHEDULING="434";
  public static final String  ACTIVITY_KEY_M_NURSE_SCHEDULING_MEMBERS="435";
  public static final String  ACTIVITY_KEY_M_SCORE_QUERY="436";
  public static final String  ACTIVITY_KEY_M_ASSESS_SCORE_LIST="437";
  public static final String  ACTIVITY_KEY_M_DEAL_SIGN_UP_MEMBER="438";
  public static final String  ACTIVITY_KEY_M_QUALITY_CHECK_DEPARTMENTLIST="439";
    //审核状态
    public static final int CHECK_STATE_WAIT_SUBMIT =0; //待提交
    /**
     * CHECK_STATE runs 0 to 3 with 0 as its first state, so an int field that was never set reads
     * as CHECK_STATE_WAIT_SUBMIT.
     */
    public static final int CHECK_STATE_WAIT=1;//待审
    public static final int CHECK_STATE_PASS=2;//通过
    public static final int CHECK_STATE_REFUSE=3;//退回

    //审批状态
    public static final int APPROVESATE_UN_SUBMIT=0;//未提交
    /**
     * Only 0 and 1 are defined for approval; any other number matches neither constant.
     */
    public static final int APPROVESATE_SUBMIT=1;//已提交

    //记录状态
    public static final int RECORDSTATE_INSERT=1;//新增
    /**
     * RECORDSTATE starts at 1, so a default 0 matches none of its three values.
     */
    public static final int RECORDSTATE_UPDATE=2;//修改
    public static final int RECORDSTATE_DELETE=3;//删除

    /**
     * THREE is final, unlike FIVE above, so it can be used as a case label.
     */
    public static final int THREE=3;

    /**
     * SCORE_TYPE codes run 1 to 5 in declaration order.
     */
    public static final int SCORE_TYPE_TRAINING=1;
    public static final int SCORE_TYPE_WEI_CLASS=2;
    public static final int SCORE_TYPE_ASSESS_INFO=3;
    public static final int SCORE_TYPE_RESEARCH_CREDIT=4;
    public static final int SCORE_TYPE_CHECK_CREDIT=5;

    public static final int ASSESS_SCORERULE_UNITE=1;//统一值
    public static final int ASSESS_SCORERULE_AVG=2;//平均值
    public static final int ASSESS_SCORERULE_QUALIFIED=3;//合格率

    //考试类型
    public static final int ASSESS_TYPE_LILUNKAO=1;
    public static final int ASSESS_TYPE_CAOZUOKAO=2;
    /**
     * ASSESS_TYPE defines 1, 2 and 4 but no 3, so code switching over these constants finds no
     * match for 3.
     */
    public static final int ASSESS_TYPE_QUALITY=4;

    public static final int SourceType_User=100;
    public static final int SourceType_Dempartment=205;
    public static final int SourceType_Trainee=350;

    /**
     * SEARCH codes run 1 to 5; SEARCH_MEETING_MEMBER continues the numbering under a different
     * name pattern.
     */
    public static final int SEARCH_REWARDS_VALUE_SELECT=1;
    public static final int SEARCH_DEPARTMENT_APPLY_VALUE_SELECT=2;
    public static final int SEARCH_CADET_APPLY_VALUE_SELECT=3;
    public static final int SEARCH_DEPARTMENT_PRACTICE_VALUE_SELECT=4;
    public static final int SEARCH_MEETING_MEMBER=5;


    //轮转
    public static final int FRAGMENT_CADET_TYPE_BASE_INFO=1;
    /**
     * FRAGMENT_CADET_TYPE values are not in declaration order: 1 to 6 come first, then 16 and 17,
     * then 7 to 15, then 21 to 24. All 21 values differ and 18 to 20 are unused, so check the
     * whole list before adding one.
     */
    public static final int FRAGMENT_CADET_TYPE_PRACTICE_INFO=2;
    public static final int FRAGMENT_CADET_TYPE_PRACTICE_BATCH=3;
    public static final int FRAGMENT_CADET_TYPE_PRACTICE_PROFILE=4;
    public static final int FRAGMENT_CADET_TYPE_PRACTICE_INTERACTION=5;
    public static final int FRAGMENT_CADET_TYPE_TRAIN_CHECK=6;
    /**
     * 16 and 17 sit beside 6 in the source but follow 15 numerically; code that compares these by
     * number sees that order, not this one.
     */
    public static final int FRAGMENT_CADET_TYPE_CLINICAL_CHECK=16;
    public static final int FRAGMENT_CADET_TYPE_QUALITY_CHECK=17;
    public static final int FRAGMENT_CADET_TYPE_APPLAY=7;
    public static final int FRAGMENT_CADET_TYPE_DEPARTMENT_APPLAY=8;
    public static final int FRAGMENT_CADET_TYPE_REWARDS_PENALTIES=9;
    public static final int FRAGMENT_CADET_TYPE_DEPARTMENT_PRACTICE=10;
    public static final int FRAGMENT_CADET_TYPE_MICRO_CLASS=11;
    public static final int FRAGMENT_CADET_TYPE_CADET_OF_REWARDS_PENALTIES=12;
    public static final int FRAGMENT_CADET_TYPE_CADET_OF_LEAVE_APPLY=13;
    public static final int FRAGMENT_CADET_TYPE_MEETING=14;
    public static final int FRAGMENT_CADET_TYPE_MEETING_NOTICE=15;
    public static final int FRAGMENT_CADET_TYPE_PRACTICE_DORM_INFO=21;
    public static final int FRAGMENT_CADET_TYPE_PRACTICE_DEPARTMENT_ROTATION=22;
    public static final int FRAGMENT_CADET_TYPE_PRACTICE_TRAIN_INFO=23;
    public static final int FRAGMENT_CADET_TYPE_PRACTICE_CHECK_INFO=24;


    //报名状态
    public static  int SIGN_UP_STATE_APPLY_SIGN =3;
    /**
     * Declared in the order 3, 1, 2 and, like FIVE, not final, so these are read at run time and
     * can be reassigned.
     */
    public static  int SIGN_UP_STATE_SIGN =1;
    public static  int SIGN_UP_STATE_CANNEL_SIGN =2;

}
