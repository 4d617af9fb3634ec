package com.zenmevik.lib;

public final class R {
    public static final class anim {
        public static final int fab_press_elevation = 0x7f040017;
    }
    public static final class attr {
        public static final int spaceColor = 0x7f0100a3;
        public static final int leafPosition = 0x7f0100a4;
        public static final int maxLeafCount = 0x7f0100a5;
        public static final int fab_colorPressed = 0x7f0100ae;
        public static final int fab_colorNormal = 0x7f0100af;
        public static final int fab_colorRipple = 0x7f0100b0;
        public static final int fab_colorDisabled = 0x7f0100b1;
        public static final int fab_shadow = 0x7f0100b2;
        public static final int fab_type = 0x7f0100b3;
        public static final int effect = 0x7f0100ba;
        public static final int only_animate_new_items = 0x7f0100bb;
        public static final int only_animate_fling = 0x7f0100bc;
        public static final int simulate_grid_with_list = 0x7f0100bd;
        public static final int max_velocity = 0x7f0100be;
        public static final int layoutManager = 0x7f0100cc;
        public static final int spanCount = 0x7f0100cd;
        public static final int reverseLayout = 0x7f0100ce;
        public static final int stackFromEnd = 0x7f0100cf;
    }
    public static final class color {
        public static final int background_page_title = 0x7f0c0026;
        public static final int background_tab_pressed = 0x7f0c0027;
        public static final int material_blue_500 = 0x7f0c007c;
    }
    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0800e1;
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0800e2;
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f0800e3;
        public static final int fab_elevation_lollipop = 0x7f0800ce;
        public static final int fab_press_translation_z = 0x7f0800cf;
        public static final int fab_scroll_threshold = 0x7f0800d0;
        public static final int fab_shadow_size = 0x7f0800d1;
        public static final int fab_size_mini = 0x7f0800d2;
        public static final int fab_size_normal = 0x7f0800d3;
    }
    public static final class drawable {
        public static final int ic_launcher = 0x7f0200c2;
        public static final int background_tab = 0x7f020077;
        public static final int fab_shadow = 0x7f02008f;
        public static final int fab_shadow_mini = 0x7f020090;
    }
    public static final class id {
        public static final int item_touch_helper_previous_elevation = 0x7f0d000c;
        public static final int normal = 0x7f0d001e;
        public static final int mini = 0x7f0d002e;
        public static final int cards = 0x7f0d002f;
        public static final int curl = 0x7f0d0030;
        public static final int fade = 0x7f0d0031;
        public static final int fan = 0x7f0d0032;
        public static final int flip = 0x7f0d0033;
        public static final int fly = 0x7f0d0034;
        public static final int grow = 0x7f0d0035;
        public static final int helix = 0x7f0d0036;
        public static final int reverse_fly = 0x7f0d0037;
        public static final int slide_in = 0x7f0d0038;
        public static final int standard = 0x7f0d0039;
        public static final int tilt = 0x7f0d003a;
        public static final int twirl = 0x7f0d003b;
        public static final int wave = 0x7f0d003c;
        public static final int zipper = 0x7f0d003d;
    }
    public static final class string {
        public static final int app_name = 0x7f070089;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f09000b;
        public static final int AppTheme = 0x7f0900a5;
    }
    public static final class styleable {
        public static final int[] CurtainView = { 0x7f0100a3, 0x7f0100a4, 0x7f0100a5 };
        public static final int CurtainView_spaceColor = 0;
        public static final int CurtainView_leafPosition = 1;
        public static final int CurtainView_maxLeafCount = 2;
        public static final int[] FloatingActionButton = { 0x7f0100ae, 0x7f0100af, 0x7f0100b0, 0x7f0100b1, 0x7f0100b2, 0x7f0100b3, 0x7f0100b4, 0x7f0100b5, 0x7f0100b6, 0x7f0100b7, 0x7f0100b8, 0x7f0100b9 };
        public static final int FloatingActionButton_fab_colorPressed = 0;
        public static final int FloatingActionButton_fab_colorNormal = 1;
        public static final int FloatingActionButton_fab_colorRipple = 2;
        public static final int FloatingActionButton_fab_colorDisabled = 3;
        public static final int FloatingActionButton_fab_shadow = 4;
        public static final int FloatingActionButton_fab_type = 5;
        public static final int[] JazzyListView = { 0x7f0100ba, 0x7f0100bb, 0x7f0100bc, 0x7f0100bd, 0x7f0100be };
        public static final int JazzyListView_effect = 0;
        public static final int JazzyListView_only_animate_new_items = 1;
        public static final int JazzyListView_only_animate_fling = 2;
        public static final int JazzyListView_simulate_grid_with_list = 3;
        public static final int JazzyListView_max_velocity = 4;
        public static final int[] RecyclerView = { 0x010100c4, 0x010100f1, 0x7f0100cc, 0x7f0100cd, 0x7f0100ce, 0x7f0100cf };
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_stackFromEnd = 5;
        public static final int[] TwoWayView = { 0x01010063, 0x01010064, 0x01010065, 0x01010066, 0x01010067, 0x01010068, 0x01010069, 0x0101007f, 0x010100c4, 0x010100d0, 0x010100d1, 0x010100d2, 0x010100d3, 0x010100d4, 0x010100d5, 0x010100d6, 0x010100d7, 0x010100d8, 0x010100d9, 0x010100da, 0x010100db, 0x010100dc, 0x010100dd, 0x010100de, 0x010100df, 0x010100e0, 0x010100e1, 0x010100e2, 0x010100e3, 0x010100e4, 0x010100e5, 0x010100e6, 0x010100e7, 0x010100e8, 0x010100e9, 0x010100fb, 0x010100fc, 0x0101012b, 0x0101013f, 0x01010140, 0x01010215, 0x01010216, 0x0101024e, 0x0101025e, 0x0101026f, 0x01010273, 0x010102a8, 0x010102a9, 0x010102aa, 0x010102c1, 0x010102c4, 0x0101031f, 0x01010320, 0x01010321, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x01010334, 0x0101033c, 0x01010354, 0x010103a5, 0x010103b0, 0x010103b1, 0x010103b2, 0x010103b3, 0x010103b4 };
        public static final int TwoWayView_android_scrollbarSize = 0;
        public static final int TwoWayView_android_scrollbarThumbHorizontal = 1;
        public static final int TwoWayView_android_scrollbarThumbVertical = 2;
        public static final int TwoWayView_android_scrollbarTrackHorizontal = 3;
        public static final int TwoWayView_android_scrollbarTrackVertical = 4;
        public static final int TwoWayView_android_scrollbarAlwaysDrawHorizontalTrack = 5;
        public static final int TwoWayView_android_scrollbarAlwaysDrawVerticalTrack = 6;
        public static final int TwoWayView_android_scrollbarStyle = 7;
        public static final int TwoWayView_android_orientation = 8;
        public static final int TwoWayView_android_id = 9;
        public static final int TwoWayView_android_tag = 10;
        public static final int TwoWayView_android_scrollX = 11;
        public static final int TwoWayView_android_scrollY = 12;
        public static final int TwoWayView_android_background = 13;
        public static final int TwoWayView_android_padding = 14;
        public static final int TwoWayView_android_paddingLeft = 15;
        public static final int TwoWayView_android_paddingTop = 16;
        public static final int TwoWayView_android_paddingRight = 17;
        public static final int TwoWayView_android_paddingBottom = 18;
        public static final int TwoWayView_android_focusable = 19;
        public static final int TwoWayView_android_focusableInTouchMode = 20;
        public static final int TwoWayView_android_visibility = 21;
        public static final int TwoWayView_android_fitsSystemWindows = 22;
        public static final int TwoWayView_android_scrollbars = 23;
        public static final int TwoWayView_android_fadingEdge = 24;
        public static final int TwoWayView_android_fadingEdgeLength = 25;
        public static final int TwoWayView_android_nextFocusLeft = 26;
        public static final int TwoWayView_android_nextFocusRight = 27;
        public static final int TwoWayView_android_nextFocusUp = 28;
        public static final int TwoWayView_android_nextFocusDown = 29;
        public static final int TwoWayView_android_clickable = 30;
        public static final int TwoWayView_android_longClickable = 31;
        public static final int TwoWayView_android_saveEnabled = 32;
        public static final int TwoWayView_android_drawingCacheQuality = 33;
        public static final int TwoWayView_android_duplicateParentState = 34;
        public static final int TwoWayView_android_listSelector = 35;
        public static final int TwoWayView_android_drawSelectorOnTop = 36;
        public static final int TwoWayView_android_choiceMode = 37;
        public static final int TwoWayView_android_minWidth = 38;
        public static final int TwoWayView_android_minHeight = 39;
        public static final int TwoWayView_android_soundEffectsEnabled = 40;
        public static final int TwoWayView_android_keepScreenOn = 41;
        public static final int TwoWayView_android_isScrollContainer = 42;
        public static final int TwoWayView_android_hapticFeedbackEnabled = 43;
        public static final int TwoWayView_android_onClick = 44;
        public static final int TwoWayView_android_contentDescription = 45;
        public static final int TwoWayView_android_scrollbarFadeDuration = 46;
        public static final int TwoWayView_android_scrollbarDefaultDelayBeforeFade = 47;
        public static final int TwoWayView_android_fadeScrollbars = 48;
        public static final int TwoWayView_android_overScrollMode = 49;
        public static final int TwoWayView_android_filterTouchesWhenObscured = 50;
        public static final int TwoWayView_android_alpha = 51;
        public static final int TwoWayView_android_transformPivotX = 52;
        public static final int TwoWayView_android_transformPivotY = 53;
        public static final int TwoWayView_android_translationX = 54;
        public static final int TwoWayView_android_translationY = 55;
        public static final int TwoWayView_android_scaleX = 56;
        public static final int TwoWayView_android_scaleY = 57;
        public static final int TwoWayView_android_rotation = 58;
        public static final int TwoWayView_android_rotationX = 59;
        public static final int TwoWayView_android_rotationY = 60;
        public static final int TwoWayView_android_verticalScrollbarPosition = 61;
        public static final int TwoWayView_android_nextFocusForward = 62;
        public static final int TwoWayView_android_layerType = 63;
        public static final int TwoWayView_android_requiresFadingEdge = 64;
        public static final int TwoWayView_android_textDirection = 65;
        public static final int TwoWayView_android_textAlignment = 66;
        public static final int TwoWayView_android_layoutDirection = 67;
        public static final int TwoWayView_android_paddingStart = 68;
        public static final int TwoWayView_android_paddingEnd = 69;
    }
}
