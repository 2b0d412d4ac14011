/*
 * Holds the int ids of the app's views and of the views from the libraries it uses, as
 * compile-time constants grouped under loose headings. There is no behaviour here; other code
 * reads the fields directly. Each field is a static final int set from a literal, so the compiler
 * copies its value into every class that reads it, and a changed value reaches a caller only after
 * that caller is recompiled. The same property lets any field serve as a switch case label, where
 * two fields with equal values in one switch stop it compiling. Values are not spaced evenly and
 * do not follow declaration order, so code should name the field it needs rather than derive one
 * id from another by an offset.
 */
package com.talvaza.gurucalendarproject;

/**
 * View ids used by the app's layouts.
 */
public final class ResourceIds {

	/**
	 * The headings do not group values: the consecutive run 2131099778 to 2131099786 belongs, in
	 * value order, to appname, version, rating, feedback, facebook, description, opensource,
	 * thanksto and changehistory, which are declared in several sections. Before giving a field a
	 * new value, check every section for a clash, not only the nearby one.
	 */
	public static final int opensource = 2131099784;
	public static final int version = 2131099779;
	public static final int feedback = 2131099781;
	public static final int btnSync = 2131099842;
	
	// google map
	public static final int googleMap = 2131099834;

	// top
	public static final int btnSearch = 2131099833;
	public static final int btnVoice = 2131099845;
	
	
	public static final int layout_spreadsheet = 2131099841;
	public static final int layoutBG = 2131100024;
	
	/**
	 * stubTutorial (2131099831) and subTutorial (2131099821) differ by one letter but hold
	 * unrelated values, and subTutorial sits right after stubContent (2131099820). Because both
	 * names exist, a slip between them still compiles and quietly targets the other view.
	 */
	public static final int stubTutorial = 2131099831;
	public static final int stubContent = 2131099820;
	public static final int linearBG = 2131099840;
	
	public static final int layoutMain = 2131099843;
	public static final int layoutView = 2131099830;
	
	
	public static final int dayPickerView	= 2131099792;
	/**
	 * From tvResult (2131099835) to btnVoice (2131099845) the values are consecutive: tvResult,
	 * listAddress, btnCancel, btnConfirm, tvConfirm, linearBG, layout_spreadsheet, btnSync,
	 * layoutMain, etQuickAddTodo, btnVoice. These fields are declared in a different order, spread
	 * across the sections above.
	 */
	public static final int listAddress = 2131099836;
	public static final int tvResult = 2131099835;
	/**
	 * Writing final static instead of static final has the same meaning, so this field is inlined
	 * into its readers like every other one here.
	 */
	public final static int btnCancel = 2131099837;
	public final static int btnConfirm = 2131099838;
	public static final int tvConfirm = 2131099839;
	
	/**
	 * The numbered top borders alternate with top buttons in value: linearTopBorder1 2131099802,
	 * btnTopModify 2131099803, linearTopBorder2 2131099804, btnTopCopy 2131099805,
	 * linearTopBorder3 2131099806, btnTopDelete 2131099807. linearTopBorder1 is declared much
	 * later, with the sliding-menu fields.
	 */
	public final static int linearTopBorder2 = 2131099804;
	public final static int linearTopBorder3 = 2131099806;
	
	
	// popup menu
	public static final int listPopupMenu = 2131100032;
	public static final int tvPopupTitle	= 2131100033;
	
	// calendar view
	public static final int linearMain	= 2131099721;
    public static final int tvMenuTitle	= 2131099725;
    public static final int linearDate	=	2131100000;
    public static final int tvMonth	=	2131100002;
    /**
     * calendarSwitcher, viewPager, eventTodoSwitcher, viewflowindic and viewflow hold 2131099992
     * to 2131099996 in that order. So viewflowindic is one below viewflow although it is declared
     * after it.
     */
    public static final int calendarSwitcher	=	2131099992;
    public static final int eventTodoSwitcher	=	2131099994;
    public static final int viewflow	=	2131099996;
    public static final int viewflowindic	=	2131099995;
    /**
     * Despite its name, linearTopBorder is outside the 2131099802 to 2131099806 range of the
     * numbered top borders; it sits between tvItemDate (2131100010) and btnMainDisplayYYMM
     * (2131100012).
     */
    public static final int linearTopBorder	=	2131100011;
    public static final int linearDayLine	=	2131100001;
    /**
     * The seven day fields are one of the few runs whose values follow declaration order: dayPast
     * 2131099846 up to dayFuture 2131099852. For example dayToday 2131099847 plus 3 gives
     * 2131099850, which is dayTodayPlus3. This holds only inside this run.
     */
    public static final int dayPast	=	2131099846;
    public static final int dayToday	=	2131099847;
    public static final int dayTodayPlus1	=	2131099848;
    public static final int dayTodayPlus2	=	2131099849;
    public static final int dayTodayPlus3	=	2131099850;
    public static final int dayTodayPlus4	=	2131099851;
    public static final int dayFuture	=	2131099852;
    /**
     * Up to lv08 the lv values interleave with other fields: lh00 2131100182, lv00 2131100183,
     * top00 2131100184, lv01 2131100185, and so on up to lv06 2131100195, top06 2131100196, lv07
     * 2131100197, then lh01 2131100198 and lv08 2131100199.
     */
    public static final int lv00	=	2131100183;
    /**
     * Each index from 00 to 41 owns five consecutive values in a fixed order: cell, dateLinear,
     * tvDate, eventLinear, then one lv. For index 00 these are 2131100200, 2131100201, 2131100202,
     * 2131100203 and lv09 at 2131100204, so tvDateNN equals cellNN plus 2.
     */
    public static final int tvDate00	=	2131100202;
    public static final int lv01	=	2131100185;
    public static final int tvDate01	=	2131100207;
    public static final int lv02	=	2131100187;
    public static final int tvDate02	=	2131100212;
    public static final int lv03	=	2131100189;
    public static final int tvDate03	=	2131100217;
    public static final int lv04	=	2131100191;
    public static final int tvDate04	=	2131100222;
    public static final int lv05	=	2131100193;
    public static final int tvDate05	=	2131100227;
    public static final int lv06	=	2131100195;
    public static final int tvDate06	=	2131100232;
    public static final int lv07	=	2131100197;
    /**
     * lv08 is declared before tvDate07, but its value 2131100199 lies below the whole cell07 run,
     * which starts at 2131100237. Declaration order in this stretch follows neither the index nor
     * the value.
     */
    public static final int lv08	=	2131100199;
    public static final int tvDate07	=	2131100239;
    public static final int tvDate08	=	2131100244;
    /**
     * lv09 to lv15 close the five-value runs of cell00 to cell06, so each is its cell plus 4:
     * cell06 2131100230 plus 4 gives lv15 2131100234.
     */
    public static final int lv09	=	2131100204;
    public static final int lv10	=	2131100209;
    public static final int lv11	=	2131100214;
    public static final int lv12	=	2131100219;
    public static final int lv13	=	2131100224;
    public static final int lv14	=	2131100229;
    public static final int lv15	=	2131100234;
    public static final int tvDate09	=	2131100249;
    public static final int tvDate10	=	2131100254;
    public static final int tvDate11	=	2131100259;
    public static final int tvDate12	=	2131100264;
    public static final int tvDate13	=	2131100269;
    /**
     * After every seven cell runs comes a two-value gap holding one lh and one lv that closes no
     * run. Here lh02 is 2131100235, lv16 is 2131100236, and cell07 starts at 2131100237. lv17 to
     * lv23 then close the runs of cell07 to cell13, as lv17 2131100241 equals 2131100237 plus 4.
     */
    public static final int lv16	=	2131100236;
    public static final int lv17	=	2131100241;
    public static final int lv18	=	2131100246;
    public static final int lv19	=	2131100251;
    public static final int lv20	=	2131100256;
    public static final int lv21	=	2131100261;
    public static final int lv22	=	2131100266;
    public static final int lv23	=	2131100271;
    public static final int tvDate14	=	2131100276;
    /**
     * The gap pattern repeats before cell14: lh03 2131100272, lv24 2131100273, cell14 2131100274.
     * lv25 to lv31 close the runs of cell14 to cell20; lv31 is 2131100308, cell20 2131100304 plus
     * 4.
     */
    public static final int lv24	=	2131100273;
    public static final int tvDate15	=	2131100281;
    public static final int lv25	=	2131100278;
    public static final int tvDate16	=	2131100286;
    public static final int lv26	=	2131100283;
    public static final int tvDate17	=	2131100291;
    public static final int lv27	=	2131100288;
    public static final int tvDate18	=	2131100296;
    public static final int lv28	=	2131100293;
    public static final int tvDate19	=	2131100301;
    public static final int lv29	=	2131100298;
    public static final int tvDate20	=	2131100306;
    public static final int lv30	=	2131100303;
    public static final int tvDate21	=	2131100313;
    public static final int lv31	=	2131100308;
    public static final int lv32	=	2131100310;
    public static final int tvDate22	=	2131100318;
    public static final int lv33	=	2131100315;
    public static final int tvDate23	=	2131100323;
    public static final int lv34	=	2131100320;
    public static final int tvDate24	=	2131100328;
    public static final int lv35	=	2131100325;
    public static final int tvDate25	=	2131100333;
    public static final int lv36	=	2131100330;
    public static final int tvDate26	=	2131100338;
    public static final int lv37	=	2131100335;
    public static final int tvDate27	=	2131100343;
    public static final int lv38	=	2131100340;
    public static final int lv39	=	2131100345;
    public static final int tvDate28	=	2131100350;
    public static final int lv40	=	2131100347;
    public static final int tvDate29	=	2131100355;
    public static final int lv41	=	2131100352;
    public static final int tvDate30	=	2131100360;
    public static final int lv42	=	2131100357;
    public static final int tvDate31	=	2131100365;
    public static final int lv43	=	2131100362;
    public static final int tvDate32	=	2131100370;
    public static final int lv44	=	2131100367;
    public static final int tvDate33	=	2131100375;
    public static final int lv45	=	2131100372;
    public static final int tvDate34	=	2131100380;
    public static final int lv46	=	2131100377;
    public static final int lv47	=	2131100382;
    public static final int tvDate35	=	2131100387;
    public static final int lv48	=	2131100384;
    public static final int tvDate36	=	2131100392;
    public static final int lv49	=	2131100389;
    public static final int tvDate37	=	2131100397;
    public static final int lv50	=	2131100394;
    public static final int tvDate38	=	2131100402;
    public static final int lv51	=	2131100399;
    public static final int tvDate39	=	2131100407;
    public static final int lv52	=	2131100404;
    public static final int tvDate40	=	2131100412;
    public static final int lv53	=	2131100409;
    public static final int tvDate41	=	2131100417;
    public static final int lv54	=	2131100414;
    public static final int lv55	=	2131100419;
    
    /**
     * dateLinearNN is cellNN plus 1 and eventLinearNN is cellNN plus 3 for every index shown. For
     * index 41 these are 2131100416 and 2131100418, against cell41 at 2131100415.
     */
    public static final int dateLinear00	=	2131100201;
    public static final int eventLinear00	=	2131100203;
    /**
     * Padding fields exist only for indices 00 to 19, in two ranges. For 00 to 09,
     * paddingTopBottom takes 2131100159 to 2131100168 and paddingLeftRight takes the next ten,
     * 2131100169 to 2131100178. The padding values lie outside the cell runs, so
     * paddingLeftRight00 is not cell00 plus any fixed step.
     */
    public static final int paddingLeftRight00	=	2131100169;
    public static final int paddingTopBottom00	=	2131100159;
    public static final int dateLinear01	=	2131100206;
    public static final int eventLinear01	=	2131100208;
    public static final int paddingLeftRight01	=	2131100170;
    public static final int paddingTopBottom01	=	2131100160;
    public static final int dateLinear02	=	2131100211;
    public static final int eventLinear02	=	2131100213;
    public static final int paddingLeftRight02	=	2131100171;
    public static final int paddingTopBottom02	=	2131100161;
    public static final int dateLinear03	=	2131100216;
    public static final int eventLinear03	=	2131100218;
    public static final int paddingLeftRight03	=	2131100172;
    public static final int paddingTopBottom03	=	2131100162;
    public static final int dateLinear04	=	2131100221;
    public static final int eventLinear04	=	2131100223;
    public static final int paddingLeftRight04	=	2131100173;
    public static final int paddingTopBottom04	=	2131100163;
    public static final int dateLinear05	=	2131100226;
    public static final int eventLinear05	=	2131100228;
    public static final int paddingLeftRight05	=	2131100174;
    public static final int paddingTopBottom05	=	2131100164;
    public static final int dateLinear06	=	2131100231;
    public static final int eventLinear06	=	2131100233;
    public static final int paddingLeftRight06	=	2131100175;
    public static final int paddingTopBottom06	=	2131100165;
    public static final int dateLinear07	=	2131100238;
    public static final int eventLinear07	=	2131100240;
    public static final int paddingLeftRight07	=	2131100176;
    public static final int paddingTopBottom07	=	2131100166;
    public static final int dateLinear08	=	2131100243;
    public static final int eventLinear08	=	2131100245;
    public static final int paddingLeftRight08	=	2131100177;
    public static final int paddingTopBottom08	=	2131100167;
    public static final int dateLinear09	=	2131100248;
    public static final int eventLinear09	=	2131100250;
    public static final int paddingLeftRight09	=	2131100178;
    public static final int paddingTopBottom09	=	2131100168;
    public static final int dateLinear10	=	2131100253;
    public static final int eventLinear10	=	2131100255;
    /**
     * From index 10 the order of the two padding kinds is reversed: paddingLeftRight10 to 19 hold
     * 2131100421 to 2131100430 and paddingTopBottom10 to 19 hold 2131100431 to 2131100440. They
     * follow lh07 (2131100420) directly, so an index 10 padding id is far from the index 09 one.
     */
    public static final int paddingLeftRight10	=	2131100421;
    public static final int paddingTopBottom10	=	2131100431;
    public static final int dateLinear11	=	2131100258;
    public static final int eventLinear11	=	2131100260;
    public static final int paddingLeftRight11	=	2131100422;
    public static final int paddingTopBottom11	=	2131100432;
    public static final int dateLinear12	=	2131100263;
    public static final int eventLinear12	=	2131100265;
    public static final int paddingLeftRight12	=	2131100423;
    public static final int paddingTopBottom12	=	2131100433;
    public static final int dateLinear13	=	2131100268;
    public static final int eventLinear13	=	2131100270;
    public static final int paddingLeftRight13	=	2131100424;
    public static final int paddingTopBottom13	=	2131100434;
    public static final int dateLinear14	=	2131100275;
    public static final int eventLinear14	=	2131100277;
    public static final int paddingLeftRight14	=	2131100425;
    public static final int paddingTopBottom14	=	2131100435;
    public static final int dateLinear15	=	2131100280;
    public static final int eventLinear15	=	2131100282;
    public static final int paddingLeftRight15	=	2131100426;
    public static final int paddingTopBottom15	=	2131100436;
    public static final int dateLinear16	=	2131100285;
    public static final int eventLinear16	=	2131100287;
    public static final int paddingLeftRight16	=	2131100427;
    public static final int paddingTopBottom16	=	2131100437;
    public static final int dateLinear17	=	2131100290;
    public static final int eventLinear17	=	2131100292;
    public static final int paddingLeftRight17	=	2131100428;
    public static final int paddingTopBottom17	=	2131100438;
    public static final int dateLinear18	=	2131100295;
    public static final int eventLinear18	=	2131100297;
    public static final int paddingLeftRight18	=	2131100429;
    public static final int paddingTopBottom18	=	2131100439;
    public static final int dateLinear19	=	2131100300;
    public static final int eventLinear19	=	2131100302;
    public static final int paddingLeftRight19	=	2131100430;
    public static final int paddingTopBottom19	=	2131100440;
    /**
     * From index 20 to 41 only dateLinear and eventLinear fields exist, with no padding pair,
     * while cell and tvDate still reach 41.
     */
    public static final int dateLinear20	=	2131100305;
    public static final int eventLinear20	=	2131100307;
    public static final int dateLinear21	=	2131100312;
    public static final int eventLinear21	=	2131100314;
    public static final int dateLinear22	=	2131100317;
    public static final int eventLinear22	=	2131100319;
    public static final int dateLinear23	=	2131100322;
    public static final int eventLinear23	=	2131100324;
    public static final int dateLinear24	=	2131100327;
    public static final int eventLinear24	=	2131100329;
    public static final int dateLinear25	=	2131100332;
    public static final int eventLinear25	=	2131100334;
    public static final int dateLinear26	=	2131100337;
    public static final int eventLinear26	=	2131100339;
    public static final int dateLinear27	=	2131100342;
    public static final int eventLinear27	=	2131100344;
    public static final int dateLinear28	=	2131100349;
    public static final int eventLinear28	=	2131100351;
    public static final int dateLinear29	=	2131100354;
    public static final int eventLinear29	=	2131100356;
    public static final int dateLinear30	=	2131100359;
    public static final int eventLinear30	=	2131100361;
    public static final int dateLinear31	=	2131100364;
    public static final int eventLinear31	=	2131100366;
    public static final int dateLinear32	=	2131100369;
    public static final int eventLinear32	=	2131100371;
    public static final int dateLinear33	=	2131100374;
    public static final int eventLinear33	=	2131100376;
    public static final int dateLinear34	=	2131100379;
    public static final int eventLinear34	=	2131100381;
    public static final int dateLinear35	=	2131100386;
    public static final int eventLinear35	=	2131100388;
    public static final int dateLinear36	=	2131100391;
    public static final int eventLinear36	=	2131100393;
    public static final int dateLinear37	=	2131100396;
    public static final int eventLinear37	=	2131100398;
    public static final int dateLinear38	=	2131100401;
    public static final int eventLinear38	=	2131100403;
    public static final int dateLinear39	=	2131100406;
    public static final int eventLinear39	=	2131100408;
    public static final int dateLinear40	=	2131100411;
    public static final int eventLinear40	=	2131100413;
    public static final int dateLinear41	=	2131100416;
    public static final int eventLinear41	=	2131100418;
    /**
     * cell values rise by 5 within a group of seven indices and by 7 across a group boundary,
     * because the lh and lv pair fills the two extra slots. For example cell06 2131100230 to
     * cell07 2131100237, and cell34 2131100378 to cell35 2131100385.
     */
    public static final int cell00 = 2131100200;
    public static final int cell01 = 2131100205;
    public static final int cell02 = 2131100210;
    public static final int cell03 = 2131100215;
    public static final int cell04 = 2131100220;
    public static final int cell05 = 2131100225;
    public static final int cell06 = 2131100230;
    public static final int cell07 = 2131100237;
    public static final int cell08 = 2131100242; 
    public static final int cell09 = 2131100247;
    public static final int cell10 = 2131100252;
    public static final int cell11 = 2131100257;
    public static final int cell12 = 2131100262;
    public static final int cell13 = 2131100267;
    public static final int cell14 = 2131100274;
    public static final int cell15 = 2131100279; 
    public static final int cell16 = 2131100284;
    public static final int cell17 = 2131100289;
    public static final int cell18 = 2131100294;
    public static final int cell19 = 2131100299;
    public static final int cell20 = 2131100304;
    public static final int cell21 = 2131100311;
    public static final int cell22 = 2131100316; 
    public static final int cell23 = 2131100321;
    public static final int cell24 = 2131100326;
    public static final int cell25 = 2131100331;
    public static final int cell26 = 2131100336;
    public static final int cell27 = 2131100341;
    public static final int cell28 = 2131100348;
    public static final int cell29 = 2131100353; 
    public static final int cell30 = 2131100358;
    public static final int cell31 = 2131100363;
    public static final int cell32 = 2131100368;
    public static final int cell33 = 2131100373;
    public static final int cell34 = 2131100378;
    public static final int cell35 = 2131100385;
    public static final int cell36 = 2131100390; 
    public static final int cell37 = 2131100395;
    public static final int cell38 = 2131100400;
    public static final int cell39 = 2131100405;
    public static final int cell40 = 2131100410;
    public static final int cell41 = 2131100415;
    /**
     * After lh01, each lh is 37 above the one before: one lh, one lv and seven runs of five values
     * give 1 + 1 + 35 = 37. lh01 is 2131100198 and lh02 is 2131100235. lh00 to lh01 is only 16,
     * because the first stretch holds lv00 to lv07 and top00 to top06 instead of cell runs.
     */
    public static final int lh00	=	2131100182;
    public static final int lh01	=	2131100198;
    public static final int lh02	=	2131100235;
    public static final int lh03	=	2131100272;
    public static final int lh04	=	2131100309;
    public static final int lh05	=	2131100346;
    public static final int lh06	=	2131100383;
    public static final int lh07	=	2131100420;
    
    /**
     * Each topNN is one above lvNN for NN 00 to 06, e.g. lv03 2131100189 and top03 2131100190.
     * There are seven top fields against eight lv fields in that stretch, so lv07 has no top after
     * it.
     */
    public static final int top00	=	2131100184;
    public static final int top01	=	2131100186;
    public static final int top02	=	2131100188;
    public static final int top03	=	2131100190;
    public static final int top04	=	2131100192;
    public static final int top05	=	2131100194;
    public static final int top06	=	2131100196;
    
	/**
	 * tvMenuDate, btnAddDate, layoutCalendarName, layoutCalendarNameBorder, layoutRepeat,
	 * linearBorder3 and linearMainActivity hold the consecutive values 2131099771 to 2131099777,
	 * just before the appname run that starts at 2131099778.
	 */
	public static final int tvMenuDate = 2131099771;
	public static final int btnAddDate = 2131099772;
    
	public static final int seekBar = 2131099969;
    
    // slidingmenu
    public static final int btnPreviousActivity = 2131099799;
    public static final int tvTopTitle = 2131099800;
    public static final int btnTopShare = 2131099801;
    /**
     * tvSlideMenuTitle (2131100129) sits between slidingmenu (2131100128) and
     * linearBelowLineSliding (2131100130). The run continues with listview 2131100131 and
     * center_view 2131100132, which are declared in the name-ordered block at the end.
     */
    public static final int tvSlideMenuTitle = 2131100129;
    public static final int listSetting = 2131099789; 
    public static final int linearTopBorder1 = 2131099802;
    public static final int linearContent = 2131099790;
    public static final int linearDateContent = 2131099791;
    public static final int listDayEvent = 2131099794;
    public static final int listEvent = 2131099797;
    public static final int listManage = 2131099787;
    public static final int linearBelowLine = 2131099808;
    public static final int linearBelowLine2 = 2131099793;
    public static final int linearEventInfo = 2131099809;
    public static final int btnTopModify = 2131099803;
    public static final int chkAllDay = 2131099738;
    public static final int tvCalendarName = 2131099814;
    public static final int linearLeft = 2131100153;
    /**
     * tvDisplayName, btnColor, tvAccessLevel, tvAccount, tvTimeZone and etCalendarName hold
     * 2131100053 to 2131100058 in that order, and btnColor and tvAccount are declared elsewhere.
     */
    public static final int tvDisplayName	= 2131100053;
    public static final int tvAccessLevel	= 2131100055;
    public static final int tvTimeZone	= 2131100057;
    
    // Manage calendar
    public static final int listSelectCalendar	= 2131100097;
    /**
     * viewCalendarColor, btnChangeColor, listSelectCalendar, tvHaeya, tvRyan, tvMenuDisplayName
     * and tvMenuEndDate hold 2131100095 to 2131100101. The listing order here differs from that
     * value order.
     */
    public static final int btnChangeColor	= 2131100096;
    public static final int viewCalendarColor	= 2131100095;
    public static final int tvHaeya	= 2131100098;
    public static final int tvRyan	= 2131100099;
    public static final int tvMenuEndDate	= 2131100101;
    public static final int tvMenuDisplayName	= 2131100100;
    public static final int etCalendarName	= 2131100058;
    
    // Event
    public static final int layoutEventListOutter	= 2131100071;
    public static final int scrollEventList	= 2131100072;
    public static final int layoutEventList	= 2131100073;
    /**
     * The values 2131100034 to 2131100042 run tvMenuOriginalDate, tvOriginalDate,
     * layoutCommingDate, tvMenuCommingDate, tvCommingDate, linearCompleteDate, tvMenuDDay,
     * tvMenuRRuleType, tvRRuleType. Several of these are declared outside this section.
     */
    public static final int tvCommingDate	= 2131100038;
    public static final int tvMenuCommingDate	= 2131100037;
    public static final int layoutTarget	= 2131100156;
    public static final int layoutCommingDate	= 2131100036;
    public static final int tvOriginalDate	= 2131100035;
    public static final int tvMenuOriginalDate = 2131100034;
    /**
     * tvPriority through tvCalendarSync hold 2131100102 to 2131100108: tvPriority, tvMenuComplete,
     * tvComplete, tvMenuCompletedDate, tvCompleteDate, tvMenuCalendarSync, tvCalendarSync.
     */
    public static final int tvPriority	= 2131100102;
    public static final int tvCompleteDate	= 2131100106;
    public static final int tvMenuCompletedDate	= 2131100105;
    /**
     * tvMenuCompleted differs from tvMenuComplete by one letter but holds 2131099874, far from
     * that field's 2131100103. It sits between cbComplete (2131099873) and etAccount (2131099875),
     * and both names compile, so a slip between them goes unnoticed.
     */
    public static final int tvMenuCompleted	= 2131099874;
    public static final int	tvComplete	= 2131100104;
    public static final int tvMenuComplete	= 2131100103;
    public static final int tvMenuCalendarSync	= 2131100107;
    public static final int tvCalendarSync	= 2131100108;
    
    // Date picker
    public static final int month_text_view     = 2131099672;
    
    /**
     * name (2131099920), email (2131099921) and ivThumb (2131099922) come right after the Facebook
     * SDK run, which ends with com_facebook_usersettingsfragment_login_button at 2131099919.
     */
    public static final int email = 2131099921;
    public static final int profilePicture = 2131099970;
    public static final int name	= 2131099920;
    public static final int btnPostToWall = 2131100145;
    public static final int btnSendMessage = 2131100146;
    public static final int tvUserName = 2131100144;
    /**
     * btnFacebook, tvUserName, btnPostToWall and btnSendMessage hold 2131100143 to 2131100146. The
     * run continues with relativeTutorial, ivFinger, btnDefault, tvSpace, tvEventTime and
     * tvEventTitle up to 2131100152.
     */
    public static final int btnFacebook = 2131100143;
    
    /**
     * wrap_content is a view id like the rest, 2131099648, not a layout size. It does not equal
     * Android's ViewGroup.LayoutParams.WRAP_CONTENT, which is -2, so passing it where a size is
     * expected does not request wrap-content sizing.
     */
    public static final int wrap_content = 2131099648;
    
    public static final int btnDefault	= 2131100149;
    public static final int tvSpace	= 2131100150;
    /**
     * btnFavorite, btnRecent and btnBasic hold 2131100061, 2131100062 and 2131100063, the reverse
     * of the order in which they are declared here.
     */
    public static final int btnBasic	= 2131100063;
    public static final int btnRecent	= 2131100062;
    public static final int btnFavorite	= 2131100061;
    
    // Setting
    public static final int layoutEventPopupDate	= 2131100069;
    /**
     * The values 2131100064 to 2131100075 run listColor, tvContent, tvContent2, datepicker,
     * layoutEventPopup, layoutEventPopupDate, tvEventDate, layoutEventListOutter, scrollEventList,
     * layoutEventList, linearHelp, layoutInputTime. After that come inputtime_1h at 2131100076 and
     * the other time-input keys.
     */
    public static final int layoutEventPopup	= 2131100068;
    public static final int listColor	= 2131100064;
    public static final int layoutInputTime	= 2131100075;
    public static final int linearHelp	= 2131100074;
    public static final int datepicker	= 2131100067;
    public static final int tvDate	= 2131099930;
    public static final int tvTime	= 2131099956;
    public static final int linearVertical	= 2131100155;
    
    
    // left drawer
    public static final int linearLeftDrawer = 2131100003;
    /**
     * linearLeftDrawer, drawerList, calendarSync, taskSync and expandableListView hold 2131100003
     * to 2131100007, with calendarSync declared in the name-ordered block at the end.
     */
    public static final int taskSync = 2131100006;
    public static final int drawerList = 2131100004;
    public static final int expandableListView = 2131100007;
    
	// Main
    public static final int text = 2131100018;
    public static final int map_button = 2131100020;
    public static final int call_button = 2131100021;
    public static final int email_button = 2131100022;
    public static final int snooze_button = 2131100023;
    public static final int layoutCalendarColor = 2131099810;
    
    /**
     * menu1 to menu6 are not consecutive: linearAdditionalRow (2131100028) sits between menu3
     * (2131100027) and menu4 (2131100029). So menu1 plus 3 gives 2131100028, which is
     * linearAdditionalRow rather than menu4.
     */
    public static final int menu1 = 2131100025;
    public static final int menu2 = 2131100026;
    public static final int menu3 = 2131100027;
    public static final int linearAdditionalRow = 2131100028;
    public static final int menu4 = 2131100029;
    public static final int menu5 = 2131100030;
    public static final int menu6 = 2131100031;
    
    public static final int image = 2131100016;
    
    public static final int appname = 2131099778;
    public static final int layoutAddTodoHelp = 2131099856;
    public static final int etAddTodo = 2131099855;
    public static final int linearSearch = 2131099854;
    public static final int listItems = 2131099853;
    public static final int btnAddPriority = 2131099866;
    public static final int layoutBorder = 2131099935;
    public static final int tvMenuPriority = 2131099865;
    public static final int tvMenuNoSelect = 2131099864;
    public static final int btnClearDueDate = 2131099861;
    public static final int btnClearDueTime = 2131099862;
    public static final int linearCompleteDate = 2131100039;
    public static final int cbTodoAdd = 2131099758;
    public static final int tvMenuTodoList = 2131099759;
    public static final int btnAddFolder = 2131099868;
    public static final int tvMenuFolder = 2131099867;
    public static final int btnAddContext = 2131099870;
    public static final int tvMenuContext = 2131099869;
    public static final int cbStar = 2131099871;
    public static final int tvMenuStar = 2131099872;
    public static final int cbComplete = 2131099873;
    public static final int etAccount = 2131099875;
    public static final int etPassword = 2131099876;
    public static final int cbPassword = 2131099877;
    public static final int tvRegister = 2131099878;
    public static final int tvWebsite = 2131099879;
    public static final int pager = 2131099880;
    public static final int page_marker = 2131099881;
    public static final int alert_container = 2131099882;
    public static final int dismiss_all = 2131099883;
    public static final int date_picker_header = 2131099665;
    public static final int date_picker_month_and_day = 2131099667;
    public static final int date_picker_month = 2131099668;
    public static final int date_picker_day = 2131099669;
    public static final int date_picker_year = 2131099670;
    /**
     * The digit keys are in sequence only from 1 to 9: inputtime_1 is 2131100081 and inputtime_9
     * is 2131100089. inputtime_minus1hour takes 2131100090 and inputtime_0 takes 2131100091. So
     * inputtime_1 plus (d minus 1) gives digit d only for 1 to 9; zero needs its own field, and
     * inputtime_1 minus 1 gives inputtime_AMPM (2131100080).
     */
    public static final int inputtime_1 = 2131100081;
    public static final int inputtime_2 = 2131100082;
    public static final int inputtime_3 = 2131100083;
    public static final int inputtime_4 = 2131100084;
    public static final int inputtime_5 = 2131100085;
    public static final int inputtime_6 = 2131100086;
    public static final int inputtime_7 = 2131100087;
    public static final int inputtime_8 = 2131100088;
    public static final int inputtime_9 = 2131100089;
    public static final int inputtime_0 = 2131100091;
    public static final int inputtime_minus1hour = 2131100090;
    public static final int inputtime_plus1hour = 2131100092;
    /**
     * The menu_ fields hold consecutive values in an order unlike their listing: menu_delete
     * 2131100441, menu_complete 2131100442, menu_starred 2131100443, menu_folder 2131100444,
     * menu_context 2131100445. menu_duedate, declared in the name-ordered block, holds 2131100446.
     */
    public static final int menu_folder = 2131100444;
    public static final int menu_starred = 2131100443;
    public static final int menu_complete = 2131100442;
    public static final int menu_delete = 2131100441;
    public static final int menu_context = 2131100445;
    public static final int etSearch = 2131099832;
    public static final int event_title = 2131099885;
    public static final int linearCalendar = 2131099813;
    public static final int color_square = 2131099884;
    public static final int repeat_icon = 2131099887;
    public static final int repeat_switch = 2131100111;
    public static final int tvSubTitle = 2131099958;
    /**
     * The ambilwarna fields hold 2131099889 to 2131099896 in the order viewContainer, viewSatBri,
     * viewHue, cursor, target, state, warnaLama, warnaBaru. They are declared in three separate
     * places.
     */
    public static final int ambilwarna_viewContainer = 2131099889;
    public static final int layoutCalendarName = 2131099773;
    public static final int title = 2131100017;
    public static final int ambilwarna_target = 2131099893;
    public static final int tvDDay = 2131099934;
    public static final int when = 2131099886;
    public static final int linearDayListDate = 2131099999;
    public static final int where = 2131099888;
    public static final int tvDayOfWeek = 2131099929;
    public static final int tvYYYYMMDD = 2131099932;
    public static final int tvContent2 = 2131100066;
    public static final int tvContent = 2131100065;
    public static final int calendar = 2131099898;
    public static final int tvDayListTitle = 2131099942;
    public static final int ambilwarna_warnaLama = 2131099895;
    public static final int ambilwarna_warnaBaru = 2131099896;
    public static final int ambilwarna_state = 2131099894;
    public static final int btnPopupcalendar_cancel = 2131100048;
    public static final int tvDayListLocation = 2131099944;
    public static final int tvName = 2131099931;
    public static final int tvEventDate = 2131100070;
    public static final int tvGroupName = 2131099950;
    /**
     * Although it is declared outside the Facebook SDK section, com_facebook_picker_list_view
     * holds 2131099899, the lowest value of that library's run, one above calendar (2131099898).
     */
    public static final int com_facebook_picker_list_view = 2131099899;
    public static final int ivThumb = 2131099922;
    public static final int ivMessage = 2131099967;
	public static final int ivTwitter = 2131099966;
    public static final int tvTitle = 2131099811;
    public static final int tvLocation = 2131099816;
    public static final int webView = 2131100059;
    
    
    /**
     * normal, listMode, tabMode, useLogo, showHome, homeAsUp, showTitle, showCustom and
     * disableHome hold 2131099649 to 2131099657 in that order. homeAsUp is listed before showHome
     * but is one higher, so the listing is not a guide to the values.
     */
    public static final int normal								= 2131099649;
    public static final int listMode							= 2131099650;
    public static final int tabMode								= 2131099651;
    public static final int useLogo								= 2131099652;
    public static final int homeAsUp								= 2131099654;
    public static final int showHome								= 2131099653;
    public static final int showTitle							= 2131099655;
    public static final int showCustom							= 2131099656;
    public static final int disableHome							= 2131099657;
    
    // ActionBarSherlock
    public static final int abs__expand_activities_button = 2131099693;
    /**
     * The fields in this section hold values from 2131099658 (abs__home) to 2131099720
     * (abs__search_voice_btn), but not as one block. edit_query, declared in the name-ordered
     * block, holds 2131099709, between abs__action_mode_bar (2131099708) and abs__search_bar
     * (2131099710).
     */
    public static final int abs__default_activity_button = 2131099695;
    public static final int abs__action_bar_title = 2131099687;
    public static final int abs__action_bar = 2131099703;
    public static final int abs__action_mode_close_button = 2131099691;
    public static final int abs__action_bar_container = 2131099702;
    public static final int abs__action_menu_divider = 2131099660;
    public static final int abs__action_menu_presenter = 2131099661;
    public static final int abs__action_mode_bar = 2131099708;
    public static final int abs__action_bar_subtitle = 2131099688;
    public static final int abs__home = 2131099658;
    public static final int abs__up = 2131099659;
    public static final int abs__action_context_bar = 2131099704;
    public static final int abs__action_mode_bar_stub = 2131099707;
    public static final int abs__activity_chooser_view_content = 2131099692;
    public static final int abs__checkbox = 2131099699;
    public static final int abs__content = 2131099705;
    public static final int abs__icon = 2131099697;
    public static final int abs__image = 2131099694;
    public static final int abs__imageButton = 2131099689;
    public static final int abs__list_item = 2131099696;
    public static final int abs__progress_circular = 2131099662;
    public static final int abs__progress_horizontal = 2131099663;
    public static final int abs__radio = 2131099700;
    public static final int abs__search_badge = 2131099711;
    public static final int abs__search_bar = 2131099710;
    public static final int abs__search_button = 2131099712;
    public static final int abs__search_close_btn = 2131099717;
    public static final int abs__search_edit_frame = 2131099713;
    public static final int abs__search_go_btn = 2131099719;
    public static final int abs__search_mag_icon = 2131099714;
    public static final int abs__search_plate = 2131099715;
    public static final int abs__search_src_text = 2131099716;
    public static final int abs__search_voice_btn = 2131099720;
    public static final int abs__shortcut = 2131099701;
    public static final int abs__split_action_bar = 2131099706;
    public static final int abs__submit_area = 2131099718;
    public static final int abs__textButton = 2131099690;
    public static final int abs__title = 2131099698;

    // Facebook SDK
    public static final int com_facebook_usersettingsfragment_profile_name = 2131099918;
    /**
     * The Facebook SDK values run from 2131099899 to 2131099919. picker_subtitle (2131099914)
     * lacks the com_facebook_ prefix but lies inside that range, between
     * com_facebook_picker_title_bar_stub and com_facebook_picker_title_bar.
     */
    public static final int com_facebook_usersettingsfragment_logo_image = 2131099917;
    public static final int com_facebook_usersettingsfragment_login_button = 2131099919;

    public static final int com_facebook_picker_image = 2131099904;
    public static final int com_facebook_picker_title = 2131099906;
    public static final int com_facebook_picker_checkbox = 2131099903;
    public static final int com_facebook_picker_activity_circle = 2131099900;
    public static final int com_facebook_login_activity_progress_bar = 2131099901;
    public static final int com_facebook_picker_checkbox_stub = 2131099907;
    public static final int com_facebook_picker_divider = 2131099911;
    public static final int com_facebook_picker_done_button = 2131099910;
    public static final int com_facebook_picker_list_section_header = 2131099908;
    public static final int com_facebook_picker_profile_pic_stub = 2131099905;
    public static final int com_facebook_picker_row_activity_circle = 2131099902;
    public static final int com_facebook_picker_search_text = 2131099916;
    public static final int com_facebook_picker_title_bar = 2131099913;
    public static final int com_facebook_picker_title_bar_stub = 2131099912;
    public static final int com_facebook_picker_top_bar = 2131099909;
    public static final int com_facebook_search_bar_view = 2131099915;
    public static final int picker_subtitle = 2131099914;

    /**
     * tvAlarmName, linearAlarmLine and btnAlarmAdd hold 2131099827, 2131099828 and 2131099829.
     */
    public static final int linearAlarmLine = 2131099828;
    public static final int tvAlarmName    = 2131099827;

    /**
     * From here to the end of the class the fields are listed in ASCII name order, with uppercase
     * before lowercase and before underscore, as calendarSync comes before calendar_body. The
     * values follow no order in this block, so find a neighbour by value with a search, not by
     * reading.
     */
    public static final int absoluteTime = 2131099957;
    public static final int ambilwarna_cursor = 2131099892;
    public static final int ambilwarna_viewHue = 2131099891;
    public static final int ambilwarna_viewSatBri = 2131099890;
    public static final int ampm_hitspace = 2131100138;
    public static final int ampm_label = 2131100139;
    public static final int animator = 2131099671;
    public static final int back = 2131099796;
    public static final int border1 = 2131099724;
    public static final int border2 = 2131099731;
    public static final int border3 = 2131099740;
    public static final int border4 = 2131099743;
    public static final int border5 = 2131099746;
    public static final int border6 = 2131099752;
    public static final int border7 = 2131099755;
    /**
     * Several names in this block are common words such as both, left, right, none, fill, small,
     * large and stroke. They hold the run 2131099673 to 2131099686, mixed with satellite, terrain,
     * hybrid, reveal, dismiss and choice.
     */
    public static final int both = 2131099681;
    public static final int btnAddAlarm = 2131099750;
    public static final int btnAddAlarmIcon = 2131099751;
    public static final int btnAddCalendar = 2131099723;
    public static final int btnAddColorToFavorite = 2131099937;
    public static final int btnAddEndDate = 2131099735;
    public static final int btnAddEndTime = 2131099737;
    public static final int btnAddEvent = 2131099765;
    public static final int btnAddRepeat = 2131099745;
    public static final int btnAddStartDate = 2131099734;
    public static final int btnAddStartTime = 2131099736;
    public static final int btnAlarmAdd = 2131099829;
    public static final int btnCancelEvent = 2131099762;
    public static final int btnColor = 2131100054;
    public static final int btnInVisible = 2131099981;
    public static final int btnMainDisplayYYMM = 2131100012;
    public static final int btnMapSearch = 2131099730;
    public static final int btnPopupDisplayYYMM = 2131100045;
    public static final int btnPopupcalendar_set = 2131100050;
    public static final int btnRecognitionMemo = 2131099860;
    public static final int btnRecognitionTitle = 2131099859;
    public static final int btnSetting = 2131099954;
    public static final int btnSpeechRecognition = 2131099729;
    public static final int btnTopCopy = 2131099805;
    public static final int btnTopDelete = 2131099807;
    public static final int btnTopRefresh = 2131100180;
    public static final int btnTopSetting = 2131100157;
    public static final int btnVisible = 2131099980;
    public static final int calendarSync = 2131100005;
    public static final int calendar_body = 2131099897;
    public static final int cbCheck = 2131099959;
    public static final int cbHoliday = 2131099982;
    public static final int cbNoEndDate = 2131099863;
    public static final int cbSetHoliday = 2131099756;
    public static final int center_view = 2131100132;
    public static final int changehistory = 2131099786;
    public static final int choice = 2131099686;
    public static final int day_picker_selected_date_layout = 2131099666;
    public static final int description = 2131099783;
    public static final int dismiss = 2131099685;
    public static final int done = 2131099664;
    /**
     * done (2131099664) and done_button (2131100142) are separate ids far apart in value. Using
     * one in place of the other still compiles, but it refers to a different view.
     */
    public static final int done_button = 2131100142;
    public static final int drawer_layout = 2131099768;
    public static final int edit_query = 2131099709;
    /**
     * The values 2131100110 to 2131100127 are consecutive: freqSpinner, repeat_switch, options,
     * intervalGroup, intervalPreText, interval, intervalPostText, weekGroup, weekGroup2,
     * monthGroup, the two repeatMonthly fields, endGroup, endSpinner, endCount, postEndCount,
     * endDate, spinner_item. In this block they are spread by name order.
     */
    public static final int endCount = 2131100124;
    public static final int endDate = 2131100126;
    public static final int endGroup = 2131100122;
    public static final int endSpinner = 2131100123;
    public static final int end_padding = 2131100019;
    public static final int etAddAttendee = 2131099754;
    public static final int etAddDescription = 2131099742;
    public static final int etAddLocation = 2131099728;
    public static final int etAddTitle = 2131099727;
    public static final int etQuickAddTodo = 2131099844;
    public static final int facebook = 2131099782;
    public static final int fill = 2131099676;
    public static final int freqSpinner = 2131100110;
    public static final int front = 2131099795;
    /**
     * The values 2131100132 to 2131100142 are consecutive: center_view, hour_space, separator,
     * hours, minutes_space, minutes, ampm_hitspace, ampm_label, time_picker_dialog, time_picker,
     * done_button.
     */
    public static final int hour_space = 2131100133;
    public static final int hours = 2131100135;
    public static final int hybrid = 2131099680;
    public static final int imageView = 2131099938;
    public static final int inputtime_1h = 2131100076;
    public static final int inputtime_1m = 2131100078;
    public static final int inputtime_2h = 2131100077;
    public static final int inputtime_2m = 2131100079;
    public static final int inputtime_AMPM = 2131100080;
    public static final int inputtime_cancel = 2131100093;
    public static final int inputtime_set = 2131100094;
    public static final int interval = 2131100115;
    public static final int intervalGroup = 2131100113;
    public static final int intervalPostText = 2131100116;
    public static final int intervalPreText = 2131100114;
    public static final int ivAddressIcon = 2131099923;
    public static final int ivBGImageLandscape = 2131099963;
    public static final int ivBGImagePortrait = 2131099962;
    public static final int ivChecked = 2131099926;
    public static final int ivEmail = 2131099968;
    public static final int ivFinger = 2131100148;
    public static final int ivIcon = 2131099949;
    public static final int ivIndicator = 2131099951;
    public static final int ivKakaoStory = 2131099965;
    public static final int ivKakaoTalk = 2131099964;
    public static final int ivStared = 2131099978;
    public static final int ivSync = 2131099952;
    public static final int ivType = 2131099972;
    public static final int large = 2131099674;
    public static final int layoutAlarm = 2131099748;
    public static final int layoutAlarmInsert = 2131099749;
    public static final int layoutAttendeeInfo = 2131099826;
    public static final int layoutAttendeeList = 2131099823;
    public static final int layoutButtonMain = 2131099998;
    public static final int layoutCalendarNameBorder = 2131099774;
    public static final int layoutColor = 2131099973;
    public static final int layoutComplete = 2131100109;
    public static final int layoutDayListCalendarColor = 2131099941;
    public static final int layoutLocation = 2131099815;
    public static final int layoutOrganizer = 2131099817;
    public static final int layoutOutter = 2131100060;
    public static final int layoutRepeat = 2131099775;
    public static final int layoutTodoLine = 2131100015;
    public static final int layoutTouchTime = 2131099767;
    public static final int layoutUrgentColor = 2131099986;
    public static final int left = 2131099683;
    public static final int linearAteendeeLine = 2131099825;
    public static final int linearBelowLineSliding = 2131100130;
    public static final int linearBorder = 2131099961;
    public static final int linearBorder1 = 2131099760;
    public static final int linearBorder2 = 2131099764;
    public static final int linearBorder3 = 2131099776;
    public static final int linearButtonArea = 2131099761;
    public static final int linearColor = 2131099936;
    public static final int linearDivider = 2131099940;
    public static final int linearMainActivity = 2131099777;
    public static final int linearTop = 2131099798;
    public static final int linearTopLine = 2131099788;
    public static final int listAnniversary = 2131099769;
    public static final int listCalendarColor = 2131100052;
    public static final int listRecentEvent = 2131100013;
    public static final int listTodo = 2131099857;
    public static final int listTodoList = 2131100014;
    public static final int listview = 2131100131;
    public static final int menu_duedate = 2131100446;
    public static final int minutes = 2131100137;
    public static final int minutes_space = 2131100136;
    public static final int monthGroup = 2131100119;
    public static final int none = 2131099677;
    public static final int options = 2131100112;
    public static final int popupcalendar_body = 2131100047;
    public static final int popupcalendar_nextmonth = 2131100046;
    public static final int popupcalendar_prevmonth = 2131100044;
    public static final int postEndCount = 2131100125;
    public static final int rating = 2131099780;
    public static final int rbSpecial = 2131099983;
    public static final int relativeTutorial = 2131100147;
    public static final int repeatMonthlyByNthDayOfMonth = 2131100120;
    public static final int repeatMonthlyByNthDayOfTheWeek = 2131100121;
    public static final int reveal = 2131099684;
    public static final int right = 2131099682;
    public static final int satellite = 2131099678;
    public static final int separator = 2131100134;
    public static final int slidingmenu = 2131100128;
    public static final int small = 2131099673;
    public static final int spinner_item = 2131100127;
    public static final int stroke = 2131099675;
    public static final int subTutorial = 2131099821;
    public static final int terrain = 2131099679;
    public static final int thanksto = 2131099785;
    public static final int time_picker = 2131100141;
    public static final int time_picker_dialog = 2131100140;
    public static final int toplv = 2131100181;
    public static final int tvAccount = 2131100056;
    public static final int tvAccountName = 2131099979;
    public static final int tvAddressDetail = 2131099925;
    public static final int tvAddressName = 2131099924;
    public static final int tvAnniversaryHeader = 2131099927;
    public static final int tvAnniversaryHeaderCount = 2131099928;
    public static final int tvAttendeeName = 2131099824;
    public static final int tvBottomLine = 2131099987;
    public static final int tvButtonTitle = 2131099997;
    public static final int tvCancel = 2131100043;
    public static final int tvCancelEvent = 2131099763;
    public static final int tvConfirmEvent = 2131099766;
    public static final int tvDDayText = 2131099933;
    public static final int tvDateTime = 2131099812;
    public static final int tvDayEventHeader = 2131099947;
    public static final int tvDayEventTail = 2131099955;
    public static final int tvDayListCalendar = 2131099945;
    public static final int tvDayListDescription = 2131099946;
    public static final int tvDayListTime = 2131099943;
    public static final int tvDescription = 2131099822;
    public static final int tvEndDate = 2131099991;
    public static final int tvEvent = 2131100158;
    public static final int tvEventTime = 2131100151;
    public static final int tvEventTitle = 2131100152;
    public static final int tvHeader = 2131099939;
    public static final int tvHelp = 2131100008;
    public static final int tvHoliday = 2131099984;
    public static final int tvItemCount = 2131100009;
    public static final int tvItemDate = 2131100010;
    public static final int tvItemName = 2131099971;
    public static final int tvMainDisplayYYMM = 2131100179;
    public static final int tvMemo = 2131099858;
    public static final int tvMenuAlarm = 2131099747;
    public static final int tvMenuAllDay = 2131099739;
    public static final int tvMenuAttendee = 2131099753;
    public static final int tvMenuCalendar = 2131099722;
    public static final int tvMenuDDay = 2131100040;
    public static final int tvMenuDescription = 2131099741;
    public static final int tvMenuEnd = 2131099733;
    public static final int tvMenuHeader = 2131099960;
    public static final int tvMenuHoliday = 2131099757;
    public static final int tvMenuLocation = 2131099726;
    public static final int tvMenuMemo = 2131099770;
    public static final int tvMenuOrganizer = 2131099818;
    public static final int tvMenuRRuleType = 2131100041;
    public static final int tvMenuRepeat = 2131099744;
    public static final int tvMenuStart = 2131099732;
    public static final int tvOrganizer = 2131099819;
    public static final int tvPlayerName = 2131099948;
    public static final int tvPopupcalendar_cancel = 2131100049;
    public static final int tvPopupcalendar_set = 2131100051;
    public static final int tvRRuleType = 2131100042;
    public static final int tvRecentDate = 2131099977;
    public static final int tvRecentDayOfWeek = 2131099976;
    public static final int tvRecentTime = 2131099975;
    public static final int tvRecentTitle = 2131099974;
    public static final int tvRightBottom = 2131099988;
    public static final int tvSpecial = 2131099985;
    public static final int tvStatus = 2131099953;
    public static final int tvTodoDescription = 2131099989;
    public static final int tvTodoTitle = 2131099990;
    public static final int tvYear = 2131100154;
    /**
     * viewPager (2131099993) and pager (2131099880) are distinct ids. viewPager belongs to the
     * calendarSwitcher run from 2131099992 to 2131099996.
     */
    public static final int viewPager = 2131099993;
    public static final int weekGroup = 2131100117;
    public static final int weekGroup2 = 2131100118;
}
