/*
 * Builds the full request addresses for a server API. A base address is read once from the api.url
 * system property, falling back to a built-in default. Every public field is that base followed by
 * a handler page and an "?action=" query. The fields are computed during class initialization in
 * declaration order, so they depend on the base being set first. getUrl derives a site root from
 * the same base each time it is called, and callers use the fields directly as request targets.
 */
package com.melvonix.medicaltiku.api;

public class AllHttp {
    private static String url = System.getProperty("api.url", "http://data.api.example/Interface/");

    public static String getUrl() {
        return url.replace("/Interface/", "");
    }

    /**
     * 用户登录
     */
    public static String UserLogin = url + "UserApi.ashx?action=UserLogin";
    /**
     * Each address already carries a query string starting with "?action=", so a caller adding
     * parameters must join them with "&" rather than a second "?".
     */
    public static String TestUserLogin = url + "UserApi.ashx?action=TestUserLogin";
    public static String UserReg = url + "UserApi.ashx?action=UserReg";
    public static String GetBackPassword = url + "UserApi.ashx?action=GetBackPassword";
    public static String UpdatePwd = url + "UserApi.ashx?action=UpdatePwd";
    public static String GetUserModel = url + "UserApi.ashx?action=GetUserModel";
    public static String SendSmsCode = url + "SendSmsApi.ashx?action=SendSmsCode";
    public static String VerifySMS = url + "SendSmsApi.ashx?action=VerifySMS";


    /**
     * 报考类型
     */
    public static String SelectKSTKClass = url + "KSTKClassAPI.ashx?action=SelectKSTKClass";
    public static String GetKSTKClassList = url + "KSTKClassAPI.ashx?action=GetKSTKClassList";
    public static String GetKSTKClassByID = url + "KSTKClassAPI.ashx?action=GetKSTKClassByID";


    /**
     * 做题
     */
    public static String getNextExamId = url + "doapi.ashx?action=getNextExamId";
    public static String getExamCon = url + "doapi.ashx?action=getExamCon";
    public static String favExam = url + "doapi.ashx?action=favExam";


    /**
     * 习题记录
     */
    public static String GetKstkZJByID = url + "KstkZJApi.ashx?action=GetKstkZJByID";
    public static String GetKstkTypeNumByTid = url + "kstkApi.ashx?action=GetKstkTypeNumByTid";
    /**
     * Uses the same action name as sj_saveAnswer below but targets doapi.ashx instead of
     * doapi_sj.ashx. Only the handler page tells the two requests apart.
     */
    public static String saveAnswer = url + "doapi.ashx?action=saveAnswer";
    public static String GetUserRecordList = url + "doapi.ashx?action=GetUserRecordList";
    public static String AddUserSubject = url + "UserSubjectApi.ashx?action=AddUserSubject";
    public static String GetZhentiSimulation = url + "doapi_sj.ashx?action=GetZhentiSimulation";
    public static String GetKstkDayByTid = url + "KstkDayApi.ashx?action=GetKstkDayByTid";
    public static String GetUserErrorST = url + "UserSTRecordApi.ashx?action=GetUserErrorST";
    public static String GetUserSTFavorite = url + "FavoriteApi.ashx?action=GetUserSTFavorite";
    public static String GetUserSJFavorite = url + "FavoriteApi.ashx?action=GetUserSJFavorite";
    public static String UserSelectQuestions = url + "UserQueryApi.ashx?action=UserSelectQuestions";
    public static String GetUserQuery = url + "UserQueryApi.ashx?action=GetUserQuery";
    public static String GetUserSubject = url + "UserSubjectApi.ashx?action=GetUserSubject";

    /**
     * 开通VIP
     */
    public static String GetVIPPrice = url + "VIPPriceApi.ashx?action=GetVIPPrice";
    public static String UserBuySubject = url + "OrderApi.ashx?action=UserBuySubject";
    public static String SubjectBalanceUpgrade = url + "OrderApi.ashx?action=SubjectBalanceUpgrade";


    /**
     * 精讲班
     */
    public static String GetTKClassPrice = url + "KSTKClassAPI.ashx?action=GetTKClassPrice";
    public static String GetUserBuySubject = url + "UserApi.ashx?action=GetUserBuySubject";
    public static String UserPayonline = url + "OrderApi.ashx?action=UserPayonline";

    /**
     * 余额
     */
    public static String GetUserLogMoney = url + "LogMoneyApi.ashx?action=GetUserLogMoney";

    /**
     * 试卷
     */
    public static String GetKSSJByID = url + "doapi_sj.ashx?action=GetKSSJByID";
    public static String ViewAnswer = url + "doapi_sj.ashx?action=ViewAnswer";
    public static String AddFavorites = url + "doapi_sj.ashx?action=AddFavorites";
    /**
     * The sj_ prefix only keeps the field name distinct from saveAnswer; the action string sent to
     * the server is identical.
     */
    public static String sj_saveAnswer = url + "doapi_sj.ashx?action=saveAnswer";
    public static String GetExamCard = url + "doapi_sj.ashx?action=GetExamCard";

    /**
     * 搜索
     */
    public static String GetSouSuoTitle = url + "doapi.ashx?action=GetSouSuoTitle";
    public static String GetUserRecordNum = url + "doapi_sj.ashx?action=GetUserRecordNum";
    public static String GetSearchRecord = url + "UserQueryApi.ashx?action=GetSearchRecord";


    /**
     * Fields are plain public statics, not final, so any code may reassign one. Such a change
     * affects only that field and leaves url and the other addresses as built at class load.
     */
    public static String GetKSTKByTid = url + "kstkApi.ashx?action=GetKSTKByTid";

    public static String GetKSTKClassModelByID = url + "KSTKClassAPI.ashx?action=GetKSTKClassModelByID";

    /**
     * 精品课
     */
    public static String GetClassType = url + "OnlineSchool.ashx?action=GetClassType";
    public static String GetWXCourse = url + "OnlineSchool.ashx?action=GetWXCourse";
    public static String GetWXChapter = url + "OnlineSchool.ashx?action=GetWXChapter";
    public static String GetWXCoursePackage = url + "OnlineSchool.ashx?action=GetWXCoursePackage";

    public static String OnlineSchoolRegMD5 = url + "OnlineSchool.ashx?action=OnlineSchoolRegMD5";

    public static String OnlineSchoolBuyCourse = url + "OnlineSchool.ashx?action=OnlineSchoolBuyCourse";

    public static String OnlineSchoolBuyPackage = url + "OnlineSchool.ashx?action=OnlineSchoolBuyPackage";

    public static String GetUserBuyData = url + "OnlineSchool.ashx?action=GetUserBuyData";
    public static String OnlineSchoolPayVideo = url + "OnlineSchool.ashx?action=OnlineSchoolPayVideo";

    /**
     * 微信登录
     */
    public static String WeiXinUserLogin = url + "UserApi.ashx?action=WeiXinUserLogin";
    public static String DataBindWeiXin = url + "UserApi.ashx?action=DataBindWeiXin";

    /**
     * These three chapter lookups share one handler page and differ only in the action value.
     */
    public static String GetChapterByKSTid = url + "ChapterApi.ashx?action=GetChapterByKSTid";
    public static String GetChapterSonList = url + "ChapterApi.ashx?action=GetChapterSonList";
    public static String GetChapterSonZhiShiList = url + "ChapterApi.ashx?action=GetChapterSonZhiShiList";

    public static String GetHelp = url + "HelpApi.ashx?action=GetHelp";
    public static String GetNewHelp = url + "HelpApi.ashx?action=GetNewHelp";
    public static String examError = url + "doapi.ashx?action=examError";

    public static String UnitExceptionSMS = url + "SendSmsApi.ashx?action=UnitExceptionSMS";
    public static String VerifyUnitException = url + "SendSmsApi.ashx?action=VerifyUnitException";
    public static String GetUserIsExists = url + "UserApi.ashx?action=GetUserIsExists";
    public static String UpdateUserInfo = url + "UserApi.ashx?action=UpdateUserInfo";

    public static String UserPayonlineWXPriPay = url + "OrderApi.ashx?action=UserPayonlineWXPriPay";

    public static String GetUpgradeVIPList = url + "VIPPriceApi.ashx?action=GetUpgradeVIPList";
    /**
     * These pair with AppUserQuickSubject and AppUserQuickUpgrade further down, which call
     * separately named actions on the same OrderApi.ashx page.
     */
    public static String UserQuickUpgrade = url + "OrderApi.ashx?action=UserQuickUpgrade";//升级vip
    public static String UserQuickSubject = url + "OrderApi.ashx?action=UserQuickSubject";//开通vip

    public static String UserUpgrade = url + "OrderApi.ashx?action=UserUpgrade";//升级专业提升

    public static String UserBalanceUpgrade = url + "OrderApi.ashx?action=UserBalanceUpgrade";//余额升级VIP
    public static String UserUpgradeWXPriPay = url + "OrderApi.ashx?action=UserUpgradeWXPriPay";//微信支付 升级VIP
    public static String UserBuySubjectWXPriPay = url + "OrderApi.ashx?action=UserBuySubjectWXPriPay";//微信支付 购买科目

    /**
     * Carries the same trailing note as GetYatiBookPriceList below, but the two call different
     * actions, so the note alone cannot choose between them.
     */
    public static String GetYatiBookPrice = url + "KSSJClassApi.ashx?action=GetYatiBookPrice";//图书类型的报价

    public static String BuyYatiBook = url + "KSSJClassApi.ashx?action=BuyYatiBook";//购买图书

    public static String UserBalanceYatiBook = url + "KSSJClassApi.ashx?action=UserBalanceYatiBook";//余额购买图书

    public static String GetUserBuyYatiBook = url + "UserApi.ashx?action=GetUserBuyYatiBook";//判读用户是否购买了指定图书

    public static String GetBuySJListPrice = url + "KSSJClassApi.ashx?action=GetBuySJListPrice";//图书类型的报价（多选）

    public static String UserBalanceYatiBooks = url + "KSSJClassApi.ashx?action=UserBalanceYatiBooks";//余额购买图书（多选）

    public static String BuyYatiBooks = url + "KSSJClassApi.ashx?action=BuyYatiBooks";//微信支付购买图书（多选）

    public static String QQAppLogin = url + "UserApi.ashx?action=QQAppLogin";//QQ登录

    public static String UserLoginByUserToken = url + "UserApi.ashx?action=UserLoginByUserToken";//Token登录

    public static String GetYatiBookPriceList = url + "KSSJClassApi.ashx?action=GetYatiBookPriceList";//图书类型的报价

    public static String DelUserZJRecord = url + "KstkZJApi.ashx?action=DelUserZJRecord";//删除章节做题记录

    /**
     * Differs from DelUserZJRecord only in the action suffix; both go to KstkZJApi.ashx.
     */
    public static String DelUserZJRecordByTid = url + "KstkZJApi.ashx?action=DelUserZJRecordByTid";//删除章节做题记录

    /**
     * Like most paper-related actions, this one goes to doapi_sj.ashx rather than doapi.ashx.
     */
    public static String GetSJDown = url + "doapi_sj.ashx?action=GetSJDown";//取试卷下载地址

    public static String BindPhone = url + "UserApi.ashx?action=BindPhone";//绑定手机

    public static String AppUserQuickSubject = url + "OrderApi.ashx?action=AppUserQuickSubject";//开通VIP

    public static String AppUserQuickUpgrade = url + "OrderApi.ashx?action=AppUserQuickUpgrade";//升级VIP


    public static String GetHelpType = url + "HelpApi.ashx?action=GetHelpType";//获取帮助类别

    public static String GetUserBuySJ = url + "UserApi.ashx?action=GetUserBuySJ";//用户购买的试卷列表


    /**
     * 问答
     */
    public static String Select_AspTopicTopInfo1 = url + "ask/ask_wd_get_wt.ashx?action=Select_AspTopicTopInfo1";
    public static String Select_AspPostsUser = url + "ask/ask_wd_get_phb.ashx?action=Select_AspPostsUser";
    public static String Select_AspTopicInfo = url + "ask/ask_wd_get_wt.ashx?action=Select_AspTopicInfo";
    public static String Select_AspPostsInfoUser = url + "ask/ask_wd_get_hd.ashx?action=Select_AspPostsInfoUser";
    public static String Insert_AspTopicInfo = url + "ask/ask_wd_set.ashx?action=Insert_AspTopicInfo";
    public static String Select_AspPostsInfo = url + "ask/ask_wd_get_hd.ashx?action=Select_AspPostsInfo";
    public static String Insert_AspPostsInfo = url + "ask/ask_wd_set.ashx?action=Insert_AspPostsInfo";
    public static String Update_AspAdopt = url + "ask/ask_wd_set.ashx?action=Update_AspAdopt";
    /**
     * All four Insert_AspPosts_ fields share ask_wd_set.ashx. The QX-prefixed pair calls actions
     * distinct from the DZ and BZC ones rather than passing a flag.
     */
    public static String Insert_AspPosts_DZ = url + "ask/ask_wd_set.ashx?action=Insert_AspPosts_DZ";
    public static String Insert_AspPosts_BZC = url + "ask/ask_wd_set.ashx?action=Insert_AspPosts_BZC";
    public static String Insert_AspPosts_QXDZ = url + "ask/ask_wd_set.ashx?action=Insert_AspPosts_QXDZ";
    public static String Insert_AspPosts_QXBZC = url + "ask/ask_wd_set.ashx?action=Insert_AspPosts_QXBZC";

    /**
     * Written without spaces around the plus sign, but built exactly like the rest: the base, then
     * PhotoSearchApi.ashx and an action.
     */
    public static String GetPhotoSearchPower=url+"PhotoSearchApi.ashx?action=GetPhotoSearchPower";//拍照搜题是否有使用权限
    public static String GetPhotoSearcExam=url+"PhotoSearchApi.ashx?action=GetPhotoSearcExam";//不匹配时试题推荐
    public static String UserByPhotoSearch=url+"PhotoSearchApi.ashx?action=UserByPhotoSearch";//拍照搜题使用次数
    public static String AddUserPhotoSearch=url+"PhotoSearchApi.ashx?action=AddUserPhotoSearch";//拍照搜题（选择拍照还是相册，保存拍的图片到服务器上）
    public static String GetPhotoSearchPrice=url+"PhotoSearchApi.ashx?action=GetPhotoSearchPrice";//拍照搜题购买价格
    public static String UserBalancePhotoSearch=url+"PhotoSearchApi.ashx?action=UserBalancePhotoSearch";//拍照搜题余额支付接口

    /**
     * These upload actions sit on the same ask_wd_set.ashx write page as the posting actions,
     * while Select_File_Img reads from ask_wd_get_hd.ashx.
     */
    public static String Insert_Up_File_Img = url + "ask/ask_wd_set.ashx?action=Insert_Up_File_Img";
    public static String Insert_AspImg = url + "ask/ask_wd_set.ashx?action=Insert_AspImg";
    public static String Select_File_Img = url + "ask/ask_wd_get_hd.ashx?action=Select_File_Img";//查询附件

    /**
     * Pairs with GetUserErrorST above; both target UserSTRecordApi.ashx and differ only in the
     * action.
     */
    public static String DeleteUserErrorST=url+"UserSTRecordApi.ashx?action=DeleteUserErrorST";//删除错题

    /**
     * AvatarSettings and UpdateAvatar are separate actions on UserApi.ashx, the same page that
     * serves login and registration.
     */
    public static String AvatarSettings=url+"UserApi.ashx?action=AvatarSettings";
    public static String UpdateAvatar=url+"UserApi.ashx?action=UpdateAvatar";

    /**
     * Lives on doapi_sj.ashx next to the other paper actions such as GetKSSJByID and GetExamCard.
     */
    public static String GetIsCompleteSJ=url+"doapi_sj.ashx?action=GetIsCompleteSJ";//用户是否做完这张模拟卷

    /**
     * Like every field above it, this address is fixed when the class loads and does not follow
     * later changes to the api.url property.
     */
    public static String UserUnlocked=url+"UserApi.ashx?action=UserUnlocked";//用户是否被锁,解锁
}
