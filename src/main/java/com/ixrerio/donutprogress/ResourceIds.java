/*
 * Defines fixed int constants that pair a table of nineteen attribute ids with the positions of
 * each one in it; a caller indexes the array with one of the named constants, so an index constant
 * and the array order must always change together.
 */
package com.ixrerio.donutprogress;

public final class ResourceIds {
    // Attribute ids of the DonutProgress styleable and each attribute's index in that array
    public static final class DonutProgressStyleable {
        /**
         * Indices run from 0 to 0x12 with no gaps or duplicates, following alphabetical order of
         * the names; inserting an attribute shifts every later index.
         */
        public static final int DonutProgress_donut_background_color = 0x00000000;
        public static final int DonutProgress_donut_circle_starting_degree = 0x00000001;
        public static final int DonutProgress_donut_finished_color = 0x00000002;
        public static final int DonutProgress_donut_finished_stroke_width = 0x00000003;
        public static final int DonutProgress_donut_inner_bottom_text = 0x00000004;
        public static final int DonutProgress_donut_inner_bottom_text_color = 0x00000005;
        public static final int DonutProgress_donut_inner_bottom_text_size = 0x00000006;
        public static final int DonutProgress_donut_max = 0x00000007;
        public static final int DonutProgress_donut_prefix = 0x00000008;
        public static final int DonutProgress_donut_prefix_text = 0x00000009;
        /**
         * Hex 0x0a is decimal 10, so this picks the eleventh entry, 0x7f0400d2.
         */
        public static final int DonutProgress_donut_progress = 0x0000000a;
        public static final int DonutProgress_donut_start_angle = 0x0000000b;
        public static final int DonutProgress_donut_suffix = 0x0000000c;
        public static final int DonutProgress_donut_suffix_text = 0x0000000d;
        public static final int DonutProgress_donut_text = 0x0000000e;
        public static final int DonutProgress_donut_text_color = 0x0000000f;
        public static final int DonutProgress_donut_text_size = 0x00000010;
        public static final int DonutProgress_donut_unfinished_color = 0x00000011;
        /**
         * The highest index, 18, selects the last entry, 0x7f0400da.
         */
        public static final int DonutProgress_donut_unfinished_stroke_width = 0x00000012;
        /**
         * The values rise by one, so entry i equals 0x7f0400c8 plus i.
         */
        public static final int[] DonutProgress = { 0x7f0400c8, 0x7f0400c9, 0x7f0400ca, 0x7f0400cb, 0x7f0400cc,
                                                    0x7f0400cd, 0x7f0400ce, 0x7f0400cf, 0x7f0400d0, 0x7f0400d1,
                                                    0x7f0400d2, 0x7f0400d3, 0x7f0400d4, 0x7f0400d5, 0x7f0400d6,
                                                    0x7f0400d7, 0x7f0400d8, 0x7f0400d9, 0x7f0400da };
    }
}
