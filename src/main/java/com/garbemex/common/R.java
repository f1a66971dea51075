package com.garbemex.common;

public final class R {
    private R () {}

    public static final class string {
        public static final int data_empty = 0x7f1000b0;
        public static final int statue_loading = 0x7f1001c4;
        public static final int statue_refresh = 0x7f1001c5;
        public static final int app_name = 0x7f100040;
        public static final int common_hundred_million = 0x7f10008c;
        public static final int common_mega = 0x7f10008d;
        public static final int common_million = 0x7f10008e;
        public static final int common_must = 0x7f10008f;
        private string() {}
    }

    public static final class layout {
        public static final int layout_exception_defualt = 0x7f0c009a;
        public static final int layout_empty_defualt = 0x7f0c0099;
        public static final int item_udlr_slide = 0x7f0c0098;
        public static final int layout_udlr_slide_row = 0x7f0c009d;
        public static final int layout_loading_defualt = 0x7f0c009c;
        private layout() {}
    }

    public static final class integer {
        public static final int set_dash_board_view_duration = 0x7f0a000e;
        private integer() {}
    }

    public static final class id {
        public static final int text_status_layout_empty_refresh = 0x7f09031b;
        public static final int item_udls_slide_row = 0x7f09018d;
        public static final int text_status_layout_exception_refresh = 0x7f09031c;
        public static final int svg_status_empty = 0x7f0902fe;
        public static final int svg_status_exception = 0x7f0902ff;
        public static final int spread_loading_text = 0x7f0902da;
        public static final int svg_status_loading = 0x7f090300;
        public static final int udlr_row_slide_layout = 0x7f09036d;
        public static final int Backward = 0x7f090004;
        public static final int Forward = 0x7f090009;
        public static final int udlr_row_fix_layout = 0x7f09036c;
        private id() {}
    }

    public static final class drawable {
        public static final int shader_refresh = 0x7f08012e;
        public static final int wheel_val = 0x7f08014b;
        public static final int ic_empty = 0x7f0800af;
        public static final int wheel_bg = 0x7f08014a;
        public static final int ic_exception = 0x7f0800b3;
        private drawable() {}
    }

    public static final class color {
        public static final int bash_board_center_shader = 0x7f060023;
        private color() {}
    }

    public static final class attr {
        public static final int currentValueUnit = 0x7f040188;
        public static final int longScaleWidth = 0x7f0402b2;
        public static final int loopCount = 0x7f0402b3;
        public static final int circleValueRadiusRatio = 0x7f0400fc;
        public static final int spread_text_value = 0x7f040531;
        public static final int energy_radius = 0x7f0401c7;
        public static final int energy_save_flag_outer_radio_size = 0x7f0401cb;
        public static final int energy_valueCurrent = 0x7f0401df;
        public static final int spread_text_size = 0x7f040530;
        public static final int maxValue = 0x7f0402bb;
        public static final int startAngle = 0x7f040558;
        public static final int energy_unitTextContent = 0x7f0401dd;
        public static final int sliceColor = 0x7f040525;
        public static final int shortScaleCount = 0x7f040517;
        public static final int energy_unitTextSize = 0x7f0401de;
        public static final int energy_save_inner_radio_value = 0x7f0401cf;
        public static final int energy_save_select_ring_color = 0x7f0401d7;
        public static final int energy_valueTextSize = 0x7f0401e1;
        public static final int radius = 0x7f04045c;
        public static final int status_loading_layout = 0x7f040563;
        public static final int pointerColor = 0x7f04033f;
        public static final int energy_save_normal_ring_color = 0x7f0401d4;
        public static final int arcStrokeWidth = 0x7f04003d;
        public static final int shortScaleHeight = 0x7f040518;
        public static final int energy_save_inner_radio_color = 0x7f0401cd;
        public static final int shortScaleWidth = 0x7f040519;
        public static final int scaleTextColor = 0x7f040506;
        public static final int antiAlias = 0x7f040039;
        public static final int currentValue = 0x7f040187;
        public static final int longScaleCount = 0x7f0402b0;
        public static final int minValue = 0x7f0402ca;
        public static final int energy_save_inner_text_color = 0x7f0401d1;
        public static final int longScaleHeight = 0x7f0402b1;
        public static final int autoPlay = 0x7f040043;
        public static final int scaleNumberSpaceHeight = 0x7f040503;
        public static final int energy_valueTextColor = 0x7f0401e0;
        public static final int spread_text_color = 0x7f04052f;
        public static final int energy_titleTextSize = 0x7f0401db;
        public static final int valueTextSize = 0x7f0405f2;
        public static final int valueUnitSize = 0x7f0405f3;
        public static final int energy_save_flag_inner_radio_size = 0x7f0401c9;
        public static final int energy_save_flag_inner_radio_color = 0x7f0401c8;
        public static final int energy_save_ring_width = 0x7f0401d6;
        public static final int energy_save_inner_radius = 0x7f0401d0;
        public static final int status_exception_layout = 0x7f040562;
        public static final int energy_titleTextColor = 0x7f0401d9;
        public static final int status_content_layout = 0x7f040560;
        public static final int energy_titleTextContent = 0x7f0401da;
        public static final int energy_save_inner_radio_size = 0x7f0401ce;
        public static final int fillMode = 0x7f0401fb;
        public static final int energy_save_flag_outer_radio_color = 0x7f0401ca;
        public static final int valueTextColor = 0x7f0405f1;
        public static final int circleColor = 0x7f0400f9;
        public static final int status_empty_layout = 0x7f040561;
        public static final int pointerRadius = 0x7f040340;
        public static final int energy_save_inner_text_content = 0x7f0401d2;
        public static final int clearsAfterStop = 0x7f04010f;
        public static final int energy_outerCircleRadius = 0x7f0401c5;
        public static final int energy_save_radius = 0x7f0401d5;
        public static final int energy_focusLineColor = 0x7f0401c1;
        public static final int energy_baseLineWidth = 0x7f0401c0;
        public static final int energy_save_inner_text_size = 0x7f0401d3;
        public static final int energy_text_space = 0x7f0401d8;
        public static final int arcColor = 0x7f04003b;
        public static final int scaleTextSize = 0x7f040507;
        public static final int source = 0x7f040529;
        public static final int pie_circle_radius = 0x7f040332;
        public static final int pie_ring_space = 0x7f040337;
        public static final int pie_inter_ring_normal_width = 0x7f040334;
        public static final int pie_can_rotate = 0x7f04031e;
        public static final int pie_inter_ring_focus_width = 0x7f040333;
        public static final int pie_marker_line1 = 0x7f040335;
        public static final int pie_text_color = 0x7f040339;
        public static final int pie_text_size = 0x7f04033a;
        public static final int pie_show_radio = 0x7f040338;
        public static final int pie_outer_ring_width = 0x7f040336;
        public static final int pie_chart_ring_select_width = 0x7f040326;
        public static final int pie_chart_value_color = 0x7f040330;
        public static final int pie_chart_inner_circle_space = 0x7f040322;
        public static final int pie_chart_unit_size = 0x7f04032e;
        public static final int pie_chart_marker_line_length = 0x7f040324;
        public static final int pie_chart_can_rotate = 0x7f04031f;
        public static final int pie_chart_text_size = 0x7f040329;
        public static final int pie_chart_show_radio = 0x7f040327;
        public static final int pie_chart_inner_circle_color = 0x7f040321;
        public static final int pie_chart_circle_radius = 0x7f040320;
        public static final int pie_chart_title_color = 0x7f04032a;
        public static final int pie_chart_ring_normal_width = 0x7f040325;
        public static final int pie_chart_title_text = 0x7f04032c;
        public static final int pie_chart_title_size = 0x7f04032b;
        public static final int pie_chart_text_color = 0x7f040328;
        public static final int pie_chart_unit_text = 0x7f04032f;
        public static final int pie_chart_unit_color = 0x7f04032d;
        public static final int pie_chart_marker_line_color = 0x7f040323;
        public static final int pie_chart_value_size = 0x7f040331;
        public static final int bgColor = 0x7f040063;
        public static final int energy_outerCircleColor = 0x7f0401c4;
        public static final int energy_baseLineColor = 0x7f0401bf;
        public static final int pin_title = 0x7f04033b;
        public static final int energy_focusRadius = 0x7f0401c3;
        public static final int energy_outerCircleSpace = 0x7f0401c6;
        public static final int sweepAngle = 0x7f04056e;
        public static final int slide_start = 0x7f040526;
        public static final int energy_save_inner_color = 0x7f0401cc;
        public static final int energy_focusLineWidth = 0x7f0401c2;
        public static final int energy_valueTotal = 0x7f0401e2;
        private attr() {}
    }

    public static final class anim {
        public static final int scale_out = 0x7f010039;
        public static final int fade_in = 0x7f010024;
        public static final int top_in = 0x7f010040;
        public static final int zoom_in = 0x7f010046;
        public static final int zoom_out = 0x7f010047;
        public static final int decelerate_cubic = 0x7f01001c;
        public static final int bottom_in = 0x7f01000e;
        public static final int fade_out = 0x7f010025;
        public static final int bottom_out = 0x7f01000f;
        public static final int popup_enter = 0x7f010034;
        public static final int left_out = 0x7f01002d;
        public static final int scale_in = 0x7f010038;
        public static final int right_in = 0x7f010036;
        public static final int top_out = 0x7f010041;
        public static final int popup_exit = 0x7f010035;
        public static final int left_in = 0x7f01002c;
        public static final int right_out = 0x7f010037;
        private anim() {}
    }

    public static final class styleable {
        public static final int[] SVGAImageView = {0x7f040039, 
        0x7f040043, 
        0x7f04010f, 
        0x7f0401fb, 
        0x7f0402b3, 
        0x7f040529};
        public static final int[] UDLRSlideListView = {0x7f04033b, 
        0x7f040526};
        public static final int SVGAImageView_source = 5;
        public static final int SVGAImageView_antiAlias = 0;
        public static final int SVGAImageView_autoPlay = 1;
        public static final int[] PieChart = {0x7f04031f, 
        0x7f040320, 
        0x7f040321, 
        0x7f040322, 
        0x7f040323, 
        0x7f040324, 
        0x7f040325, 
        0x7f040326, 
        0x7f040327, 
        0x7f040328, 
        0x7f040329, 
        0x7f04032a, 
        0x7f04032b, 
        0x7f04032c, 
        0x7f04032d, 
        0x7f04032e, 
        0x7f04032f, 
        0x7f040330, 
        0x7f040331};
        public static final int SVGAImageView_fillMode = 3;
        public static final int SVGAImageView_loopCount = 4;
        public static final int SVGAImageView_clearsAfterStop = 2;
        public static final int SpreadTextView_spread_text_size = 1;
        public static final int SpreadTextView_spread_text_color = 0;
        public static final int EnergySaveView_energy_save_inner_radio_size = 6;
        public static final int StatusLayout_status_loading_layout = 3;
        public static final int[] DashboardView = {0x7f04003b, 
        0x7f04003d, 
        0x7f040063, 
        0x7f0400f9, 
        0x7f0400fc, 
        0x7f040187, 
        0x7f040188, 
        0x7f0402b0, 
        0x7f0402b1, 
        0x7f0402b2, 
        0x7f0402bb, 
        0x7f0402ca, 
        0x7f04033f, 
        0x7f040340, 
        0x7f04045c, 
        0x7f040503, 
        0x7f040506, 
        0x7f040507, 
        0x7f040517, 
        0x7f040518, 
        0x7f040519, 
        0x7f040525, 
        0x7f040558, 
        0x7f04056e, 
        0x7f0405f1, 
        0x7f0405f2, 
        0x7f0405f3};
        public static final int[] EnergySaveView = {0x7f0401c8, 
        0x7f0401c9, 
        0x7f0401ca, 
        0x7f0401cb, 
        0x7f0401cc, 
        0x7f0401cd, 
        0x7f0401ce, 
        0x7f0401cf, 
        0x7f0401d0, 
        0x7f0401d1, 
        0x7f0401d2, 
        0x7f0401d3, 
        0x7f0401d4, 
        0x7f0401d5, 
        0x7f0401d6, 
        0x7f0401d7};
        public static final int[] EnergyView = {0x7f0401bf, 
        0x7f0401c0, 
        0x7f0401c1, 
        0x7f0401c2, 
        0x7f0401c3, 
        0x7f0401c4, 
        0x7f0401c5, 
        0x7f0401c6, 
        0x7f0401c7, 
        0x7f0401d8, 
        0x7f0401d9, 
        0x7f0401da, 
        0x7f0401db, 
        0x7f0401dc, 
        0x7f0401dd, 
        0x7f0401de, 
        0x7f0401df, 
        0x7f0401e0, 
        0x7f0401e1, 
        0x7f0401e2};
        public static final int[] PieGraph = {0x7f04031e, 
        0x7f040332, 
        0x7f040333, 
        0x7f040334, 
        0x7f040335, 
        0x7f040336, 
        0x7f040337, 
        0x7f040338, 
        0x7f040339, 
        0x7f04033a};
        public static final int[] SpreadTextView = {0x7f04052f, 
        0x7f040530, 
        0x7f040531};
        public static final int[] StatusLayout = {0x7f040560, 
        0x7f040561, 
        0x7f040562, 
        0x7f040563};
        public static final int DashboardView_valueTextSize = 25;
        public static final int DashboardView_scaleTextSize = 17;
        public static final int DashboardView_shortScaleWidth = 20;
        public static final int DashboardView_longScaleHeight = 8;
        public static final int PieGraph_pie_circle_radius = 1;
        public static final int StatusLayout_status_exception_layout = 2;
        public static final int DashboardView_minValue = 11;
        public static final int UDLRSlideListView_slide_start = 1;
        public static final int DashboardView_bgColor = 2;
        public static final int SpreadTextView_spread_text_value = 2;
        public static final int PieChart_pie_chart_inner_circle_space = 3;
        public static final int DashboardView_shortScaleCount = 18;
        public static final int StatusLayout_status_empty_layout = 1;
        public static final int PieChart_pie_chart_can_rotate = 0;
        public static final int DashboardView_longScaleWidth = 9;
        public static final int DashboardView_currentValueUnit = 6;
        public static final int UDLRSlideListView_pin_title = 0;
        public static final int PieChart_pie_chart_text_size = 10;
        public static final int PieChart_pie_chart_value_size = 18;
        public static final int PieChart_pie_chart_unit_size = 15;
        public static final int PieChart_pie_chart_marker_line_length = 5;
        public static final int PieChart_pie_chart_title_size = 12;
        public static final int PieChart_pie_chart_circle_radius = 1;
        public static final int PieChart_pie_chart_text_color = 9;
        public static final int PieGraph_pie_text_color = 8;
        public static final int DashboardView_circleValueRadiusRatio = 4;
        public static final int DashboardView_currentValue = 5;
        public static final int PieChart_pie_chart_title_text = 13;
        public static final int EnergyView_energy_baseLineWidth = 1;
        public static final int DashboardView_radius = 14;
        public static final int DashboardView_pointerColor = 12;
        public static final int DashboardView_valueTextColor = 24;
        public static final int EnergyView_energy_focusLineWidth = 3;
        public static final int EnergyView_energy_valueCurrent = 16;
        public static final int PieChart_pie_chart_marker_line_color = 4;
        public static final int DashboardView_circleColor = 3;
        public static final int DashboardView_longScaleCount = 7;
        public static final int StatusLayout_status_content_layout = 0;
        public static final int PieChart_pie_chart_value_color = 17;
        public static final int PieChart_pie_chart_title_color = 11;
        public static final int PieGraph_pie_marker_line1 = 4;
        public static final int EnergyView_energy_valueTotal = 19;
        public static final int PieChart_pie_chart_unit_color = 14;
        public static final int PieChart_pie_chart_show_radio = 8;
        public static final int EnergyView_energy_valueTextColor = 17;
        public static final int PieChart_pie_chart_ring_normal_width = 6;
        public static final int PieChart_pie_chart_unit_text = 16;
        public static final int DashboardView_arcStrokeWidth = 1;
        public static final int DashboardView_valueUnitSize = 26;
        public static final int DashboardView_pointerRadius = 13;
        public static final int DashboardView_maxValue = 10;
        public static final int DashboardView_arcColor = 0;
        public static final int EnergySaveView_energy_save_inner_radio_color = 5;
        public static final int EnergySaveView_energy_save_flag_inner_radio_color = 0;
        public static final int EnergySaveView_energy_save_flag_inner_radio_size = 1;
        public static final int EnergySaveView_energy_save_flag_outer_radio_color = 2;
        public static final int EnergySaveView_energy_save_flag_outer_radio_size = 3;
        public static final int EnergySaveView_energy_save_inner_color = 4;
        public static final int EnergySaveView_energy_save_inner_radio_value = 7;
        public static final int EnergySaveView_energy_save_radius = 13;
        public static final int EnergySaveView_energy_save_select_ring_color = 15;
        public static final int EnergySaveView_energy_save_normal_ring_color = 12;
        public static final int PieChart_pie_chart_ring_select_width = 7;
        public static final int EnergySaveView_energy_save_inner_text_content = 10;
        public static final int EnergySaveView_energy_save_ring_width = 14;
        public static final int EnergySaveView_energy_save_inner_text_color = 9;
        public static final int EnergyView_energy_unitTextContent = 14;
        public static final int EnergyView_energy_titleTextColor = 10;
        public static final int EnergyView_energy_baseLineColor = 0;
        public static final int EnergySaveView_energy_save_inner_text_size = 11;
        public static final int EnergySaveView_energy_save_inner_radius = 8;
        public static final int EnergyView_energy_focusRadius = 4;
        public static final int PieChart_pie_chart_inner_circle_color = 2;
        public static final int EnergyView_energy_titleTextSize = 12;
        public static final int EnergyView_energy_outerCircleColor = 5;
        public static final int DashboardView_sliceColor = 21;
        public static final int EnergyView_energy_valueTextSize = 18;
        public static final int EnergyView_energy_unitTextColor = 13;
        public static final int EnergyView_energy_outerCircleRadius = 6;
        public static final int DashboardView_startAngle = 22;
        public static final int PieGraph_pie_show_radio = 7;
        public static final int EnergyView_energy_unitTextSize = 15;
        public static final int EnergyView_energy_focusLineColor = 2;
        public static final int EnergyView_energy_outerCircleSpace = 7;
        public static final int EnergyView_energy_text_space = 9;
        public static final int DashboardView_scaleTextColor = 16;
        public static final int EnergyView_energy_radius = 8;
        public static final int DashboardView_sweepAngle = 23;
        public static final int PieGraph_pie_text_size = 9;
        public static final int DashboardView_shortScaleHeight = 19;
        public static final int DashboardView_scaleNumberSpaceHeight = 15;
        public static final int EnergyView_energy_titleTextContent = 11;
        public static final int PieGraph_pie_ring_space = 6;
        public static final int PieGraph_pie_can_rotate = 0;
        public static final int PieGraph_pie_inter_ring_focus_width = 2;
        public static final int PieGraph_pie_inter_ring_normal_width = 3;
        public static final int PieGraph_pie_outer_ring_width = 5;
        private styleable() {}
    }

    public static final class animator {
        public static final int fragment_right_out = 0x7f020006;
        public static final int fragment_left_enter = 0x7f020003;
        public static final int fragment_pop_left_out = 0x7f020004;
        public static final int fragment_pop_right_enter = 0x7f020005;
        private animator() {}
    }

}
