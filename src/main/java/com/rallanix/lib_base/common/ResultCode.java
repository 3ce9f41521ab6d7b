package com.rallanix.lib_base.common;

// 公共请求
public class ResultCode {
    // 修改
    public static final int Update = 100;

    //排序
    public static final int Sort = 101;

    //圈子编辑器返回
    public static final int EditorSelect = 88;

    //附件选择
    public static final int AttachSelect = 4;


    //动作
    public static final int Action = 1;

    // 图片
    public static final int Image = 5;

    // 人员选择
    public static final int PersonSelect = 2;

    // 部门选择
    public static final int DeptSelect = 3;

    //排程日期
    public static final int CRMDateSelect = 12;

    //项目人员选择
    public static final int ProjectSelect = 6;

    //项目成本选择
    public static final int ProjectBillSelect = 7;

    //Crm线索选择
    public static final int ClueSelect = 1000;

    //位置信息选择
    public static final int LocationSelect = 300;

    //AppMenu 菜单选择
    public static final int AppMenuSelect = 1088;

    //拍摄视频选择
    public static final int VideoSelect=77;

    //拍摄照片
    public static final int PaiShe=155;

    //报修 选择
    public static final int RepairSelect=6001;

    //审批 选择
    public static final int ApprovalSelect=6002;

    //文件 选择
    public static final int FileSelect=202;

    //文件标签 选择
    public static final int FileTagSelect=208;

    //文件夹 选择
    public static final int FolderSelect=201;

    //云盘 选择
    public static final int YunPanSelect=200;

    //在线文件
    public static final int OnlineFileSelect=205;

    //拜访
    public static final int VisitSelect=203;

    //工作汇报
    public static final int ReportSelect=198;

    //任务
    public static final int TaskSelect=199;

    //群组选择
    public static final int QunSelect=311;

    /**
     * Request and result codes shared across screens. Values must stay unique within whichever
     * screen compares them.
     */
    public static final int Search = 6701;


    // NFC选择
    public static final int NfcSelect = 4200;

    // PDA选择
    public static final int PdaSelect = 4300;

    /****************************权限类的返回*******************/
    //拍照权限
    public static final int PermissionRequestCamera = 9001;
    //打电话权限
    public static final int PermissionRequestCallPhone = 9002;
    //录音权限
    public static final int PermissionRequestRecordAudio = 9003;
    //读取文件权限
    public static final int PermissionRequestExternalStorage = 9004;
    //通知权限
    public static final int PermissionRequestPostNotifications = 9005;
    //相机存储权限
    public static final int PermissionRequestCameraAndExternalStorage = 9006;







}
