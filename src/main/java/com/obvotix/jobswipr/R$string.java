package com.obvotix.jobswipr;

/**
 * Each field is a compile-time constant, so javac copies its value into every class that reads it
 * rather than looking it up here at run time. Any class that uses these ids has to be compiled
 * against this same copy of the class. If a value changes here but an older compiled class still
 * holds the old number, that class will look up whatever string now sits at that number, and no
 * error is raised.
 */
public final class R$string {
    /**
     * Uppercase sorts before lowercase, so this name comes before the abc_ entries even though its
     * value is higher. It is entry 73, since 2131230793 - 2131230720 = 73.
     */
    public static final int ApplyWithProfileApplicationHeader=2131230793;
    /**
     * This is the lowest value in the class. 2131230720 is 0x7F080000, read as 0xPPTTEEEE. The top
     * byte 0x7F is the application package, the next byte 0x08 is the resource type, and the low
     * 16 bits are the entry index, here 0. Every other id below shares the 0x7F08 prefix, so only
     * the index changes.
     */
    public static final int abc_action_bar_home_description=2131230720;
    public static final int abc_action_bar_home_description_format=2131230721;
    public static final int abc_action_bar_home_subtitle_description_format=2131230722;
    public static final int abc_action_bar_up_description=2131230723;
    public static final int abc_action_menu_overflow_description=2131230724;
    public static final int abc_action_mode_done=2131230725;
    public static final int abc_activity_chooser_view_see_all=2131230726;
    public static final int abc_activitychooserview_choose_application=2131230727;
    public static final int abc_capital_off=2131230728;
    public static final int abc_capital_on=2131230729;
    public static final int abc_search_hint=2131230730;
    public static final int abc_searchview_description_clear=2131230731;
    public static final int abc_searchview_description_query=2131230732;
    public static final int abc_searchview_description_search=2131230733;
    public static final int abc_searchview_description_submit=2131230734;
    public static final int abc_searchview_description_voice=2131230735;
    public static final int abc_shareactionprovider_share_with=2131230736;
    public static final int abc_shareactionprovider_share_with_application=2131230737;
    public static final int abc_toolbar_collapse_description=2131230738;
    /**
     * The ids here carry on from entry 74 within the run that ApplyWithProfileApplicationHeader
     * started at entry 73. This shows that values are not grouped by name prefix.
     */
    public static final int accessCode=2131230794;
    public static final int actionDone=2131230795;
    public static final int actionItemMediaSelectNewQuestion=2131230796;
    public static final int actionItemMediaSelectNewTitle=2131230797;
    public static final int actionSettings=2131230798;
    public static final int actionTimeLeft=2131230799;
    public static final int actionTimeOver=2131230800;
    public static final int actionTimeTotal=2131230801;
    public static final int action_settings=2131230802;
    public static final int addProviderButton=2131230803;
    public static final int add_extra_description=2131230804;
    public static final int and=2131230805;
    public static final int app_name=2131230806;
    public static final int applicationHasBeenSentDetailMatchText=2131230807;
    public static final int applyFor=2131230808;
    public static final int applyNow=2131230809;
    public static final int applyNowIntroText=2131230810;
    public static final int applyNowSavedTitle=2131230811;
    public static final int applyNowTitle=2131230812;
    public static final int applyOutsideApp=2131230813;
    public static final int askForApplicationPreview=2131230814;
    public static final int askForApplicationPreviewTitle=2131230815;
    /**
     * This id, 2131231215, is entry 495, which places it after almost all of the surrounding
     * names. Its position in this list says nothing about its value.
     */
    public static final int auth_google_play_services_client_facebook_display_name=2131231215;
    public static final int auth_google_play_services_client_google_display_name=2131231216;
    public static final int bottom_sheet_behavior=2131231217;
    public static final int bullet=2131231218;
    public static final int buttonApply=2131230816;
    public static final int buttonEditFullProfile=2131230817;
    public static final int buttonJobDetails=2131230818;
    public static final int buttonLater=2131230819;
    public static final int buttonLetsDoIt=2131230820;
    public static final int buttonLogout=2131230821;
    public static final int buttonNext=2131230822;
    public static final int buttonProfile=2131230823;
    public static final int character_counter_pattern=2131231219;
    /**
     * This is entry 69, one of four ids from 2131230789 to 2131230792 that sit below the app's own
     * block even though they are spread through the alphabet. Renaming one of them would not by
     * itself change its number.
     */
    public static final int choose_file=2131230789;
    public static final int codeAlreadyRequested=2131230824;
    public static final int codeRequested=2131230825;
    /**
     * The value is an ordinary string id like the rest. Whatever text it resolves to comes from
     * the resource tables of the running build, not from this class.
     */
    public static final int com_crashlytics_android_build_id=2131231220;
    /**
     * The com_facebook_ ids take entries 19 to 34 (2131230739 to 2131230754), straight after the
     * abc_ block.
     */
    public static final int com_facebook_image_download_unknown_error=2131230739;
    public static final int com_facebook_internet_permission_error_message=2131230740;
    public static final int com_facebook_internet_permission_error_title=2131230741;
    public static final int com_facebook_like_button_liked=2131230742;
    public static final int com_facebook_like_button_not_liked=2131230743;
    public static final int com_facebook_loading=2131230744;
    public static final int com_facebook_loginview_cancel_action=2131230745;
    public static final int com_facebook_loginview_log_in_button=2131230746;
    public static final int com_facebook_loginview_log_in_button_long=2131230747;
    public static final int com_facebook_loginview_log_out_action=2131230748;
    public static final int com_facebook_loginview_log_out_button=2131230749;
    public static final int com_facebook_loginview_logged_in_as=2131230750;
    public static final int com_facebook_loginview_logged_in_using_facebook=2131230751;
    public static final int com_facebook_send_button_text=2131230752;
    public static final int com_facebook_share_button_text=2131230753;
    public static final int com_facebook_tooltip_default=2131230754;
    /**
     * The common_ ids take entries 35 to 66 (2131230755 to 2131230786), one contiguous run in name
     * order.
     */
    public static final int common_android_wear_notification_needs_update_text=2131230755;
    public static final int common_android_wear_update_text=2131230756;
    public static final int common_android_wear_update_title=2131230757;
    public static final int common_google_play_services_api_unavailable_text=2131230758;
    public static final int common_google_play_services_enable_button=2131230759;
    public static final int common_google_play_services_enable_text=2131230760;
    public static final int common_google_play_services_enable_title=2131230761;
    public static final int common_google_play_services_error_notification_requested_by_msg=2131230762;
    public static final int common_google_play_services_install_button=2131230763;
    public static final int common_google_play_services_install_text_phone=2131230764;
    public static final int common_google_play_services_install_text_tablet=2131230765;
    public static final int common_google_play_services_install_title=2131230766;
    public static final int common_google_play_services_invalid_account_text=2131230767;
    public static final int common_google_play_services_invalid_account_title=2131230768;
    public static final int common_google_play_services_needs_enabling_title=2131230769;
    public static final int common_google_play_services_network_error_text=2131230770;
    public static final int common_google_play_services_network_error_title=2131230771;
    public static final int common_google_play_services_notification_needs_update_title=2131230772;
    public static final int common_google_play_services_notification_ticker=2131230773;
    public static final int common_google_play_services_sign_in_failed_text=2131230774;
    public static final int common_google_play_services_sign_in_failed_title=2131230775;
    public static final int common_google_play_services_unknown_issue=2131230776;
    public static final int common_google_play_services_unsupported_text=2131230777;
    public static final int common_google_play_services_unsupported_title=2131230778;
    public static final int common_google_play_services_update_button=2131230779;
    public static final int common_google_play_services_update_text=2131230780;
    public static final int common_google_play_services_update_title=2131230781;
    public static final int common_google_play_services_updating_text=2131230782;
    public static final int common_google_play_services_updating_title=2131230783;
    public static final int common_open_on_phone=2131230784;
    public static final int common_signin_button_text=2131230785;
    public static final int common_signin_button_text_long=2131230786;
    public static final int congratulation=2131230826;
    public static final int contactDataUpdatedSuccess=2131230827;
    public static final int contactRequestClose=2131230828;
    public static final int contactRequestContactsYouText=2131230829;
    public static final int contactRequestDetailText=2131230830;
    public static final int contactRequestUpdateContactData=2131230831;
    public static final int contactRequestUpdateContactDetails=2131230832;
    public static final int currentRound=2131230833;
    public static final int day=2131230834;
    public static final int days=2131230835;
    /**
     * Five define_ ids in a row, entries 501 to 505 (2131231221 to 2131231225), belong to the high
     * block that starts at 2131231215 rather than to the app's main block.
     */
    public static final int define_AndroidIconics=2131231221;
    public static final int define_font_fontawesome=2131231222;
    public static final int define_font_googlematerial=2131231223;
    public static final int define_materialdrawer=2131231224;
    public static final int define_materialize=2131231225;
    public static final int detailJobGeneral=2131230836;
    public static final int detailJobTabCompany=2131230837;
    public static final int detailJobTabJobDetails=2131230838;
    public static final int detailJobTabVideo=2131230839;
    public static final int detailJobTabVideoCompany=2131230840;
    public static final int detailJobTabWebsite=2131230841;
    public static final int detailMatchOtherJobText=2131230842;
    public static final int dialogFilterSelectAll=2131230843;
    public static final int dialogTriedToApply=2131230844;
    public static final int dialogTriedToApplyInSaved=2131230845;
    public static final int dialogTriedToApplyInSavedTitle=2131230846;
    public static final int dialogTriedToApplyTitle=2131230847;
    public static final int dialogWhyNotDone=2131230848;
    public static final int dialogWhyNotDoneTitle=2131230849;
    public static final int dialog_complete_profile=2131230850;
    public static final int drawerClose=2131230851;
    public static final int drawerOpen=2131230852;
    public static final int editButton=2131230853;
    public static final int editFilter=2131230854;
    public static final int eduTillToday=2131230855;
    public static final int educationDegree=2131230856;
    public static final int educationField=2131230857;
    public static final int educationInstitut=2131230858;
    public static final int empty_directory=2131230790;
    public static final int endMonth=2131230859;
    public static final int endYear=2131230860;
    public static final int enterCodeMustNotBeEmpty=2131230861;
    public static final int errorNoMailAvailable=2131230862;
    public static final int error_selecting_file=2131230791;
    public static final int explanatinoFirstTimeIncompleteProfile=2131230863;
    public static final int explanatinoFirstTimeMenuClick=2131230864;
    public static final int explanatinoFirstTimeProfileTitle=2131230865;
    public static final int explanationClickOnCardForDetails=2131230866;
    public static final int explanationCloseButton=2131230867;
    public static final int explanationFirstTimeApplyClick=2131230868;
    public static final int explanationFirstTimeDiscardClick=2131230869;
    public static final int explanationFirstTimeFilterClick=2131230870;
    public static final int explanationFirstTimeMenuTitle=2131230871;
    public static final int explanationFirstTimeUndoClick=2131230872;
    public static final int explanationFirstTimeUndoTitle=2131230873;
    public static final int explanationFirstTimesSaveTitle=2131230874;
    public static final int explanationGoButton=2131230875;
    public static final int explanationLeftToDiscard=2131230876;
    public static final int explanationLocationUsage=2131230877;
    public static final int explanationProfileCallToAction=2131230878;
    public static final int explanationProfileGeneral=2131230879;
    public static final int explanationProfileTitle=2131230880;
    public static final int explanationRightToApply=2131230881;
    public static final int extraCantChangeVisibilityDueToMissingContent=2131230882;
    public static final int extraFieldTitleTemplate=2131230883;
    /**
     * This is an id that refers to the string, not the value of the string itself. To get the
     * text, resolve it through the app's Resources. Passing the raw int where text is expected
     * would give a number instead.
     */
    public static final int facebook_app_id=2131231226;
    public static final int feedbackHint=2131230884;
    public static final int feedbackMustNotBeEmpty=2131230885;
    public static final int feedbackTellUsYourIdeas=2131230886;
    public static final int fileChooserPDFTitle=2131230887;
    public static final int fileChooserPictureTitle=2131230888;
    public static final int fileChooserTitle=2131230889;
    public static final int filterResetted=2131230890;
    public static final int filterTitle=2131230891;
    public static final int finalAction=2131230892;
    public static final int finalActionButton=2131230893;
    public static final int finalActionTitle=2131230894;
    public static final int firstLogin=2131230895;
    public static final int firstStartExplainFilterIcon=2131230896;
    public static final int firstStartSearchCritereaTitle=2131230897;
    public static final int followTheIntro=2131230898;
    public static final int generalCancelButton=2131230899;
    public static final int generalError=2131230900;
    public static final int generalErrorTitle=2131230901;
    public static final int generalMessageTextTitle=2131230902;
    public static final int generalOkButton=2131230903;
    public static final int goToProfile=2131230904;
    public static final int gotContactRequest=2131230905;
    public static final int headerViewProfile=2131230906;
    public static final int hello=2131230907;
    public static final int helloUser=2131230908;
    public static final int hello_world=2131230909;
    public static final int hour=2131230910;
    public static final int hours=2131230911;
    public static final int ignore=2131230912;
    public static final int improveYourProfile=2131230913;
    public static final int infoMissing=2131230914;
    public static final int internal_storage=2131231227;
    public static final int invalidCode=2131230915;
    public static final int jobAdManualApplicationHeader=2131230916;
    public static final int jobAdStatus=2131230917;
    public static final int jobApplicationNotSupported=2131230918;
    public static final int jobApplied=2131230919;
    public static final int jobAppliedStatus=2131230920;
    public static final int jobCompany=2131230921;
    public static final int jobDetailVideo=2131230922;
    public static final int jobDetailVideoLoading=2131230923;
    public static final int jobDetailWeOffer=2131230924;
    public static final int jobDetailWeWant=2131230925;
    public static final int jobDetailYourTask=2131230926;
    public static final int jobField=2131230927;
    public static final int jobFilterReset=2131230928;
    public static final int jobFilterType=2131230929;
    public static final int jobFilterWhere=2131230930;
    public static final int jobHasBeenRestored=2131230931;
    public static final int jobHasBeenSaved=2131230932;
    public static final int jobHasNotBeenRestored=2131230933;
    public static final int jobLinkByMail=2131230934;
    public static final int jobLinkByMailSent=2131230935;
    public static final int jobLinkOnPhone=2131230936;
    public static final int jobManualApplied=2131230937;
    public static final int jobMoreInfo=2131230938;
    public static final int jobPosition=2131230939;
    public static final int jobTabCompanyWebsite=2131230940;
    public static final int jobTabOriginalJobPosting=2131230941;
    public static final int jobTillToday=2131230942;
    /**
     * The library_ fields form one dense run of 33 ids, from 2131231228 to 2131231260 (entries 508
     * to 540). Adding or removing one shifts every id after it.
     */
    public static final int library_AndroidIconics_author=2131231228;
    public static final int library_AndroidIconics_authorWebsite=2131231229;
    public static final int library_AndroidIconics_isOpenSource=2131231230;
    public static final int library_AndroidIconics_libraryDescription=2131231231;
    public static final int library_AndroidIconics_libraryName=2131231232;
    public static final int library_AndroidIconics_libraryVersion=2131231233;
    public static final int library_AndroidIconics_libraryWebsite=2131231234;
    public static final int library_AndroidIconics_licenseId=2131231235;
    public static final int library_AndroidIconics_owner=2131231236;
    public static final int library_AndroidIconics_repositoryLink=2131231237;
    public static final int library_AndroidIconics_year=2131231238;
    public static final int library_materialdrawer_author=2131231239;
    public static final int library_materialdrawer_authorWebsite=2131231240;
    public static final int library_materialdrawer_isOpenSource=2131231241;
    public static final int library_materialdrawer_libraryDescription=2131231242;
    public static final int library_materialdrawer_libraryName=2131231243;
    public static final int library_materialdrawer_libraryVersion=2131231244;
    public static final int library_materialdrawer_libraryWebsite=2131231245;
    public static final int library_materialdrawer_licenseId=2131231246;
    public static final int library_materialdrawer_owner=2131231247;
    public static final int library_materialdrawer_repositoryLink=2131231248;
    public static final int library_materialdrawer_year=2131231249;
    public static final int library_materialize_author=2131231250;
    public static final int library_materialize_authorWebsite=2131231251;
    public static final int library_materialize_isOpenSource=2131231252;
    public static final int library_materialize_libraryDescription=2131231253;
    public static final int library_materialize_libraryName=2131231254;
    public static final int library_materialize_libraryVersion=2131231255;
    public static final int library_materialize_libraryWebsite=2131231256;
    public static final int library_materialize_licenseId=2131231257;
    public static final int library_materialize_owner=2131231258;
    public static final int library_materialize_repositoryLink=2131231259;
    public static final int library_materialize_year=2131231260;
    public static final int linkCopiedToClipboard=2131230943;
    public static final int listItemMatchUpcoming=2131230944;
    public static final int loading=2131230945;
    public static final int loadingCalculatingMatches=2131230946;
    public static final int loadingData=2131230947;
    public static final int loadingMatches=2131230948;
    public static final int loadingSavedJobs=2131230949;
    public static final int loggingIn=2131230950;
    public static final int loginDataExplainText=2131230951;
    public static final int loginExplanationLongText=2131230952;
    public static final int loginExplanationTitle=2131230953;
    public static final int loginFailedDialogTitle=2131230954;
    public static final int loginFailedPleaseRelogin=2131230955;
    public static final int loginFailedTryDifferent=2131230956;
    public static final int loginWithFacebook=2131230957;
    public static final int loginWithGoogle=2131230958;
    public static final int loginWithLinkedin=2131230959;
    public static final int loginWithXing=2131230960;
    public static final int matchDescription=2131230961;
    public static final int matchStatus=2131230962;
    public static final int matchSubTitle=2131230963;
    /**
     * These two ids, entries 541 and 542, come straight after the library_ run. They are separate
     * from drawerOpen and drawerClose, so the two pairs are not interchangeable.
     */
    public static final int material_drawer_close=2131231261;
    public static final int material_drawer_open=2131231262;
    public static final int mediaActionPickPhoto=2131230964;
    public static final int mediaActionPickVideo=2131230965;
    public static final int mediaActionStartPhoto=2131230966;
    public static final int mediaActionStartVideo=2131230967;
    public static final int mediaActionTitle=2131230968;
    public static final int mediaActionUploadPhoto=2131230969;
    public static final int mediaActionUploadVideo=2131230970;
    public static final int menuApplications=2131230971;
    public static final int menuApproveSkills=2131230972;
    public static final int menuFeedback=2131230973;
    public static final int menuFindAJob=2131230974;
    public static final int menuInfo=2131230975;
    public static final int menuInviteFriends=2131230976;
    public static final int menuProfile=2131230977;
    public static final int menuSaved=2131230978;
    public static final int menuSettings=2131230979;
    /**
     * This is entry 67 (2131230787), in the low block next to
     * status_bar_notification_info_overflow at 68.
     */
    public static final int messenger_send_button_text=2131230787;
    public static final int minute=2131230980;
    public static final int minutes=2131230981;
    public static final int moreInfoRequested=2131230982;
    public static final int networkError=2131230983;
    public static final int newFileUploadedByWeb=2131230984;
    public static final int newFilterApplied=2131230985;
    public static final int newJobsAvailableForYou=2131230986;
    public static final int newJobsAvailableForYouTitle=2131230987;
    public static final int nextRoundDescription=2131230988;
    public static final int nextRoundSubTitle=2131230989;
    public static final int nextRoundTitle=2131230990;
    public static final int nextTodoApply=2131230991;
    public static final int no=2131230992;
    public static final int noTextButtonOkay=2131230993;
    public static final int noTextCommon=2131230994;
    public static final int noTextTitle=2131230995;
    public static final int no_matches_yet=2131230996;
    public static final int no_saved_yet=2131230997;
    public static final int notificationActionItem1DayLeft=2131230998;
    public static final int notificationActionItem1DayLeftTitle=2131230999;
    public static final int notificationActionItem3hLeft=2131231000;
    public static final int notificationActionItem3hLeftTitle=2131231001;
    public static final int notificationActionItemHalfTime=2131231002;
    public static final int notificationActionItemHalfTimeTitle=2131231003;
    public static final int notificationActionItemTimeIsOver=2131231004;
    public static final int notificationActionItemTimeIsOverTitle=2131231005;
    public static final int notificationItsAMatch=2131231006;
    public static final int openProfileLink=2131231007;
    public static final int openProfileText=2131231008;
    public static final int outdatedVersion=2131231009;
    public static final int outdatedVersionButton=2131231010;
    public static final int outdatedVersionTitle=2131231011;
    public static final int pickFileEmail=2131231012;
    public static final int pickFileMethodTitle=2131231013;
    public static final int pickFilePhone=2131231014;
    public static final int pleaseWait=2131231015;
    /**
     * The four preference_ ids are consecutive (2131231263 to 2131231266). Like every id here,
     * each one is an int that resolves to a string. Storing the int instead of the resolved string
     * would break once ids shift between builds.
     */
    public static final int preference_firststart=2131231263;
    public static final int preference_gcmpush=2131231264;
    public static final int preference_logincreds=2131231265;
    public static final int preference_notifications=2131231266;
    public static final int profileAboutMeTitle=2131231016;
    public static final int profileAddAboutMe=2131231017;
    public static final int profileAddEducationHighlight=2131231018;
    public static final int profileAddJobHighlight=2131231019;
    public static final int profileAddNewExtraSuccess=2131231020;
    public static final int profileAddNewExtraTitle=2131231021;
    public static final int profileAddSkill=2131231022;
    public static final int profileAddTag=2131231023;
    public static final int profileBirthday=2131231024;
    public static final int profileCVadd=2131231025;
    public static final int profileCVconnectLinkedIn=2131231026;
    public static final int profileCVconnectLinkedInDone=2131231027;
    public static final int profileCVconnectLinkedInDoneSub=2131231028;
    public static final int profileCVconnectXing=2131231029;
    public static final int profileCVconnectXingDone=2131231030;
    public static final int profileCVconnectXingDoneSub=2131231031;
    public static final int profileCVexplanation=2131231032;
    public static final int profileCVheader=2131231033;
    public static final int profileCVprovideOne=2131231034;
    public static final int profileCVuploadFile=2131231035;
    public static final int profileCVuploadFileDone=2131231036;
    public static final int profileCVuploadFileDoneSub=2131231037;
    public static final int profileCVuploadFileWaiting=2131231038;
    public static final int profileConnectFacebook=2131231039;
    public static final int profileConnectGoogle=2131231040;
    public static final int profileDone=2131231041;
    public static final int profileEditEducationButton=2131231042;
    public static final int profileEditExtraSuccess=2131231043;
    public static final int profileEditExtraTitle=2131231044;
    public static final int profileEditJobButton=2131231045;
    public static final int profileEducationDegreeMustNotBeEmpty=2131231046;
    public static final int profileEducationFieldMustNotBeEmpty=2131231047;
    public static final int profileEducationInstitutionMustNotBeEmpty=2131231048;
    public static final int profileEmailAddress=2131231049;
    public static final int profileError=2131231050;
    public static final int profileExtraAddButton=2131231051;
    public static final int profileExtraAddNew=2131231052;
    public static final int profileExtraDeleteButton=2131231053;
    public static final int profileExtraHeader=2131231054;
    public static final int profileExtraHeaderFiles=2131231055;
    public static final int profileExtraHeaderLogins=2131231056;
    public static final int profileExtraNotModifiable=2131231057;
    public static final int profileExtraNotModifiableAcknowledge=2131231058;
    public static final int profileExtraOnEmptyText=2131231059;
    public static final int profileExtraSaveButton=2131231060;
    public static final int profileExtraVisible=2131231061;
    public static final int profileFemale=2131231062;
    public static final int profileFileTitleCV=2131231063;
    public static final int profileGender=2131231064;
    public static final int profileGeneralTab=2131231065;
    public static final int profileHighestEducationTitle=2131231066;
    public static final int profileImprove=2131231067;
    public static final int profileInterests=2131231068;
    public static final int profileInvalidInputButtonOkay=2131231069;
    public static final int profileJobAndEducationTab=2131231070;
    public static final int profileJobCompanyMustNotBeEmpty=2131231071;
    public static final int profileJobEducationDescription=2131231072;
    public static final int profileJobFieldMustNotBeEmpty=2131231073;
    public static final int profileJobPositionMustNotBeEmpty=2131231074;
    public static final int profileLastJobTitle=2131231075;
    public static final int profileMale=2131231076;
    public static final int profileNext=2131231077;
    public static final int profileNoEduEntered=2131231078;
    public static final int profileNoJobEntered=2131231079;
    public static final int profileNoValue=2131231080;
    public static final int profileNotificationClose=2131231081;
    public static final int profileNotificationOkay=2131231082;
    public static final int profilePreviewButton=2131231083;
    public static final int profileQuestionRemoveTag=2131231084;
    public static final int profileQuestionRemoveTagTitle=2131231085;
    public static final int profileReconnectAndUpdate=2131231086;
    public static final int profileRemoveExtraSuccess=2131231087;
    public static final int profileSave=2131231088;
    public static final int profileSavedMessage=2131231089;
    public static final int profileSavingChanges=2131231090;
    public static final int profileSelNewPicture=2131231091;
    public static final int profileSettingProfilePreviewOnsave=2131231092;
    public static final int profileSettingsNewJobNotification=2131231093;
    public static final int profileSkillDescription=2131231094;
    public static final int profileSkillListTitle=2131231095;
    public static final int profileSkillTab=2131231096;
    public static final int profileSkillsApproveExplanation=2131231097;
    /**
     * Names with a _DEPRECATED suffix still get an id and are counted in the dense range. Removing
     * one changes the numbering for later entries in the next build.
     */
    public static final int profileSkillsApproveExplanationLong_DEPRECATED=2131231098;
    public static final int profileSkillsApproveExplanation_DEPRECATED=2131231099;
    public static final int profileSkillsApproveLinkButton=2131231100;
    public static final int profileSkillsMinimumText=2131231101;
    public static final int profileSlogan=2131231102;
    public static final int profileTagAddedMessage=2131231103;
    public static final int profileTagCannotBeRemoved=2131231104;
    public static final int profileTagExistsAlready=2131231105;
    public static final int profileTagRemoved=2131231106;
    public static final int profileTelephoneNumber=2131231107;
    public static final int profileTitleMustNotBeEmpty=2131231108;
    public static final int profileUploadCV=2131231109;
    public static final int profileYourName=2131231110;
    public static final int questionReallyQuitBeforeLogin=2131231111;
    public static final int quit=2131231112;
    public static final int rateThisApp=2131231113;
    public static final int rate_dialog_cancel=2131231114;
    public static final int rate_dialog_message=2131231115;
    public static final int rate_dialog_no=2131231116;
    public static final int rate_dialog_ok=2131231117;
    public static final int rate_dialog_title=2131231118;
    public static final int reasonActionItemNotDoneAnotherJob=2131231119;
    public static final int reasonActionItemNotDoneExerciseJobDescriptionMisleading=2131231120;
    public static final int reasonActionItemNotDoneExerciseTooHard=2131231121;
    public static final int reasonActionItemNotDonePhoneBroken=2131231122;
    public static final int reasonActionItemNotDoneSomethingElse=2131231123;
    public static final int reasonActionItemNotDoneTimeTooLess=2131231124;
    public static final int removeMatchButton=2131231125;
    /**
     * This is a string resource id, not the int request code passed to activity results. Its large
     * value, 2131231126, is well outside the 16-bit range that some request-code APIs accept.
     */
    public static final int requestCode=2131231126;
    public static final int requestCodeDesription=2131231127;
    public static final int requestCodeGoButton=2131231128;
    public static final int requestCodeLocationQuestion=2131231129;
    public static final int requestCodeProvideOneField=2131231130;
    public static final int restoreDiscardedJob=2131231131;
    public static final int retry=2131231132;
    public static final int reviewFirstTimeProfileData=2131231133;
    public static final int reviewFirstTimeProfileDataButton=2131231134;
    public static final int savedJobApplyNowQuestion=2131231135;
    public static final int selectFile=2131231136;
    public static final int selectType=2131231137;
    public static final int sendFriendText=2131231138;
    public static final int sendUsFeedback=2131231139;
    public static final int sentFileUploadLink=2131231140;
    public static final int sentFileUploadLinkAcknowledge=2131231141;
    public static final int shareJob=2131231142;
    public static final int shareTagDialog=2131231143;
    public static final int shareTagDialogClipboard=2131231144;
    public static final int shareTagDialogShare=2131231145;
    public static final int shareTagLabel=2131231146;
    public static final int shareTagText=2131231147;
    public static final int showCurrentPicture=2131231148;
    public static final int skipLogin=2131231149;
    public static final int sorryTextDearName=2131231150;
    public static final int startMonth=2131231151;
    public static final int startYear=2131231152;
    public static final int startingUp=2131231153;
    public static final int statusCanceled=2131231154;
    public static final int statusNotAppliedYet=2131231155;
    public static final int statusOtherJob=2131231156;
    /**
     * This id, 2131230788, is entry 68, well below its alphabetical neighbours. As everywhere, the
     * list order and the number are unrelated.
     */
    public static final int status_bar_notification_info_overflow=2131230788;
    public static final int stillStudying=2131231157;
    public static final int stillWorking=2131231158;
    public static final int storage_removed=2131230792;
    public static final int successfullyApplied=2131231159;
    public static final int swipeLoadingJobSuggestions=2131231160;
    public static final int swipeNoSuitableJobFound=2131231161;
    public static final int swipeNoSuitableJobFoundInField=2131231162;
    public static final int swipeNoSuitableJobFoundInFieldTooMany=2131231163;
    public static final int swipeToApply=2131231164;
    public static final int swipeToDiscard=2131231165;
    public static final int swipeToRightQuestion=2131231166;
    public static final int swipeToRightQuestionApply=2131231167;
    public static final int swipeToRightQuestionSaveIt=2131231168;
    public static final int swipeToRightQuestionSendLink=2131231169;
    public static final int swipeToSave=2131231170;
    public static final int switchCompanysCanFindMe=2131231171;
    public static final int takeAPicture=2131231172;
    public static final int thankYouForFeedback=2131231173;
    public static final int thisIsAJobCard=2131231174;
    public static final int timeAgo=2131231175;
    public static final int timeOverDescription=2131231176;
    public static final int titleActivityActionItemFile=2131231177;
    public static final int titleActivityActionItemVideo=2131231178;
    public static final int titleActivityContactDataRequested=2131231179;
    public static final int titleActivityDetailMatch=2131231180;
    public static final int titleActivityMain=2131231181;
    public static final int title_activity_apply_web=2131231182;
    public static final int title_activity_code=2131231183;
    public static final int title_activity_detail_job=2131231184;
    public static final int title_activity_explain_main=2131231185;
    public static final int title_activity_explain_profile=2131231186;
    public static final int title_activity_first_start=2131231187;
    public static final int title_activity_fullscreen_image_view=2131231188;
    /**
     * This is the highest value in the class, 2131231267, entry 547. 547 + 1 = 548 entries, which
     * fits easily in the 16-bit index (maximum 65535).
     */
    public static final int title_activity_hokify_on_boarding=2131231267;
    public static final int title_activity_next_round=2131231189;
    public static final int title_activity_profile_detail=2131231190;
    public static final int title_activity_saved_job=2131231191;
    public static final int title_activity_sorry_you_are_out=2131231192;
    public static final int typeOther=2131231193;
    public static final int typePDF=2131231194;
    public static final int typePhoto=2131231195;
    public static final int typePortfolio=2131231196;
    public static final int typeWebsite=2131231197;
    public static final int unknownUser=2131231198;
    public static final int unsupportedFileProvider=2131231199;
    public static final int updateProfileNotificationTitle=2131231200;
    public static final int uploadMediaTypeError=2131231201;
    public static final int uploadMediaTypeProcess=2131231202;
    public static final int uploadMediaTypeSuccessful=2131231203;
    /**
     * Use the id to fetch a template string, then fill it at run time. The id itself holds none of
     * the template text.
     */
    public static final int urlTemplate=2131231204;
    public static final int user=2131231205;
    public static final int userPositionAtCompany=2131231206;
    public static final int waitingForReview=2131231207;
    public static final int welcomeStart=2131231208;
    public static final int welcomeTextCode=2131231209;
    public static final int whatsnext=2131231210;
    public static final int yearsOld=2131231211;
    public static final int yes=2131231212;
    public static final int yourProfile=2131231213;
    /**
     * This is entry 494 (2131231214), one below the start of the high block at 2131231215. Its
     * place at the end of the list does not follow the name order of the other fields, so do not
     * use field position as a guide to either name order or value.
     */
    public static final int appbar_scrolling_view_behavior=2131231214;

}
